/*
 * Shows the stored Z reports as a single-choice list and wires three control buttons to it.
 * onCreate first requires a logged-in session; without one it alerts, switches to the login screen
 * and stops before any layout is set. The rows come from formValues.zReportsItemsList through
 * showZReportsListView, which can be called again to rebuild the list after that field changes.
 * The back, show-all and show-one buttons each get a tag and their own touch listener, and the
 * list gets a click listener; all of these are built with this activity.
 */
package de.meltadex.mobilegastrolite.commander;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import de.meltadex.mobilegastrolite.commander.adapter.ListAdapter;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.ZReportsManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.ZReportsManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.listener.ZReportsManagerActivity_ZReportsListListener;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.ArrayList;

/**
 * Untermenu: <br>
 * List of the stored Z reports (the last SHOW_LAST_COUNT, or all), one of which can be shown
 * recalculated in ShowZReportDialog.
 */
public class ZReportsManagerActivity extends BaseActivity {

	private static final String LOG_TAG = "ZReportsManagerActivity";
	private static final boolean PRINT_LOG = false;

	/**
	 * Shared form state. showZReportsListView reads zReportsItemsList from it on every call, so
	 * the items must be set here before the list is rebuilt.
	 */
	public ZReportsManagerFormValues formValues = new ZReportsManagerFormValues();

	public Button controlBackButton;
	public Button controlShowAllZReportsButton;
	public Button controlShowZReportButton;

	public ListView zreportsListView;
	/**
	 * Row texts in the same order as zReportsItemsList, so row i shows item i. A new list replaces
	 * it on each rebuild.
	 */
	public ArrayList<String> zreportsListViewArrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// As on the other screens, no saved state is handed on: the dialogs can't be rebuilt from it.
		super.onCreate(bundleSavedInstanceState);
		// Both the user name and the user object must be present; either one being null counts as
		// a timed-out session.
		if (activitysSession.getLoggedUserName() == null || activitysSession.getLoggedUser() == null) {
			StringsUtil.showAlertMessage(this, "Session Time Out");
			startOtherActivity(LoginActivity.class);
			// Returns before setContentView, so none of the views below exist on this path.
			return;
		}
		setContentView(R.layout.zreports_manager);

		zreportsListView = findListViewById(R.id.zreportsManagerForm_zreportsListView);
		// The click listener is set before the first fill. Single choice keeps at most one report
		// marked.
		zreportsListView.setOnItemClickListener(new ZReportsManagerActivity_ZReportsListListener(this));
		zreportsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		showZReportsListView();

		controlBackButton = findButtonById(R.id.zreportsManagerForm_controlBackButton);
		// The tag is set before the listener is attached. All three buttons use the same listener
		// class, each with its own instance.
		controlBackButton.setTag(Constants.BACK_BOTTON_TAG);
		controlBackButton.setOnTouchListener(new ZReportsManagerActivity_ControlButtonsListener(this));
		controlShowAllZReportsButton = findButtonById(R.id.zreportsManagerForm_controlShowAllZReportsButton);
		controlShowAllZReportsButton.setTag(Constants.CONTROL_SHOW_ALL_ZREPORT_BUTTON_TAG);
		controlShowAllZReportsButton.setOnTouchListener(new ZReportsManagerActivity_ControlButtonsListener(this));
		controlShowZReportButton = findButtonById(R.id.zreportsManagerForm_controlShowZReportButton);
		controlShowZReportButton.setTag(Constants.CONTROL_SHOW_ZREPORT_BUTTON_TAG);
		controlShowZReportButton.setOnTouchListener(new ZReportsManagerActivity_ControlButtonsListener(this));
	}

	/**
	 * One row per entry of formValues.zReportsItemsList, in order (null counts as empty).
	 */
	public void showZReportsListView() {
		// Currency and row format are read once per rebuild and used for every row.
		String currency = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		String rowFormat = StringsUtil.getStringFromResource(this, R.string.screens_zreports_list_item);
		zreportsListViewArrayList = new ArrayList<String>();
		// A null list gives no rows, but an adapter is still set below, so the previous rows are
		// cleared.
		if (formValues.zReportsItemsList != null) {
			for (ZPartPayment zReport : formValues.zReportsItemsList) {
				// Arguments follow the row format: report number, start and end date in
				// BON_DATE_FORMAT, user name, total price, then currency.
				zreportsListViewArrayList.add(StringsUtil.formatString(rowFormat, zReport.getReportNumber(),
						DateUtils.getFormatedString(zReport.getStartDate(), Config.BON_DATE_FORMAT),
						DateUtils.getFormatedString(zReport.getEndDate(), Config.BON_DATE_FORMAT),
						zReport.getUserName(), zReport.getTotalPrice(), currency));
			}
		}
		// A new adapter over the new list replaces the old one on each call.
		zreportsListView.setAdapter(new ListAdapter(this, android.R.layout.simple_list_item_1, zreportsListViewArrayList));
	}

	/**
	 * The hardware back key has no effect here, as on the other manager screens.
	 */
	@Override
	public void onBackPressed() {
	}
}
