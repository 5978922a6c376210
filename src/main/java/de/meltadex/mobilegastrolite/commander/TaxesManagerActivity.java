/*
 * Shows the tax entries from formValues as one list of formatted strings and wires the new,
 * change, delete and back control buttons to a shared touch-listener class. It also wires a
 * keyboard-hide button. Creation stops with an alert and a hand-off to the login screen when the
 * inherited session lacks a user name or user. After the screen is built, it makes sure a default
 * tax is set in the configuration. List clicks and button touches are handled by listener classes
 * that receive this activity.
 */
package de.meltadex.mobilegastrolite.commander;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.adapter.ListAdapter;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.TaxesManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.TaxesManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.listener.TaxesManagerActivity_TaxesListListener;
import de.meltadex.mobilegastrolite.commander.modul.TaxesModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Untermenu: <br>
 * Grafische Oberfläche für das USTs-Management.
 */
public class TaxesManagerActivity extends BaseActivity {

	private static final String LOG_TAG = "UsersManagerActivity";
	private static final boolean PRINT_LOG = false;

	public Bundle bundleSavedInstanceState;

	/**
	 * Supplies taxesItemsList, the vector each showTaxesListView call turns into rows.
	 */
	public TaxesManagerFormValues formValues = new TaxesManagerFormValues();

	public TextView messageBox;
	public ImageButton hideKayboardButton;
	public Button controlNewTaxButton;
	public Button controlDeleteTaxButton;
	public Button controlChangeTaxButton;
	public Button controlBackButton;
	public Button okButton;
	public Button noButton;

	public ListView taxesListView;
	/**
	 * Row strings for the taxes adapter, rebuilt as a new list in vector order on each show call.
	 */
	public ArrayList<String> taxesListViewArrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(bundleSavedInstanceState);
		// A failed session check returns before setContentView, so the layout is never inflated
		// and nothing below runs.
		if (!checkSession()) {
			StringsUtil
					.showAlertMessage(TaxesManagerActivity.this, "Session Time Out");
			startOtherActivity(LoginActivity.class);
			return;
		}
		setContentView(R.layout.taxes_manager);
		messageBox = (TextView) findTextViewById(R.id.taxesManagerForm_messageBox);
		initTaxesListView();
		showTaxesListView();
		showControllButtons();

		// Runs after the screen is built and writes the default tax only when TaxesModul reports
		// none is set, so an existing default is left as it is.
		if (!TaxesModul.isDefaultTaxInConfigSetted()) {
			TaxesModul.setConfigDefaultTax();
		}
	}

	public void showControllButtons() {
		controlBackButton = (Button) findButtonById(R.id.taxesManagerForm_controlBackButton);
		// The four control buttons share one listener class; their tag constants are what
		// distinguish them.
		controlBackButton.setTag(Constants.BACK_BOTTON_TAG);
		controlBackButton.setOnTouchListener(new TaxesManagerActivity_ControlButtonsListener(
				this));
		controlChangeTaxButton = (Button) findButtonById(R.id.taxesManagerForm_controlChangeTaxButton);
		controlChangeTaxButton.setTag(Constants.CONTROL_CHANGE_TAX_BUTTON_TAG);
		controlChangeTaxButton
				.setOnTouchListener(new TaxesManagerActivity_ControlButtonsListener(
						this));
		controlNewTaxButton = (Button) findButtonById(R.id.taxesManagerForm_controlNewTaxButton);
		controlNewTaxButton.setTag(Constants.CONTROL_NEW_TAX_BUTTON_TAG);
		controlNewTaxButton
				.setOnTouchListener(new TaxesManagerActivity_ControlButtonsListener(
						this));
		controlDeleteTaxButton = (Button) findButtonById(R.id.taxesManagerForm_controlDeleteTaxProductButton);
		controlDeleteTaxButton.setTag(Constants.CONTROL_DELETE_TAX_BUTTON_TAG);
		controlDeleteTaxButton
				.setOnTouchListener(new TaxesManagerActivity_ControlButtonsListener(
						this));
		hideKayboardButton = (ImageButton) findImageButtonById(R.id.taxesManagerForm_hideKayboard);
		// Hides the soft keyboard for the focused view; when nothing has focus the null from
		// getCurrentFocus throws, and the empty catch turns the tap into a no-op.
		hideKayboardButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					((InputMethodManager) getSystemService("input_method"))
							.hideSoftInputFromWindow(
									TaxesManagerActivity.this.getCurrentFocus()
									.getWindowToken(), 0);
				} catch (Exception localException) {
				}
			}
		});
		setControlButtonsVisibility();
	}

	public void setControlButtonsVisibility() {

	}

	public void initTaxesListView() {
		taxesListView = (ListView) findListViewById(R.id.taxesManagerForm_taxesListView);
		taxesListView
				.setOnItemClickListener(new TaxesManagerActivity_TaxesListListener(this));

		// The list jumps to its last row whenever its data changes, rows stack from the top, and
		// single-choice mode allows one checked row.
		taxesListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		taxesListView.setStackFromBottom(false);
		taxesListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	public void showTaxesListView() {
		// A new list on each call keeps rows from doubling on refresh; no taxes gives an empty
		// adapter.
		taxesListViewArrayList = new ArrayList<>();
		Vector<Tax> taxesItemsList = formValues.taxesItemsList;
		for (int i = 0; i < taxesItemsList.size(); i++) {
			refreshUsersViewByAdd((Tax) taxesItemsList.get(i));
		}
		// The view is fetched again by id, so the adapter goes to the layout's list view without
		// relying on initTaxesListView having set the field.
		taxesListView = (ListView) findListViewById(R.id.taxesManagerForm_taxesListView);
		taxesListView.setAdapter(new ListAdapter(this,
				android.R.layout.simple_list_item_1, taxesListViewArrayList));
	}

	private void refreshUsersViewByAdd(Tax newItemOfList) {
		String newOrderItemText = makeTaxItemText(newItemOfList);
		taxesListViewArrayList.add(newOrderItemText);
	}

	private String makeTaxItemText(Tax newOrderItem) {

		// Stays empty for ordinary taxes, so the fourth pattern argument adds nothing to their
		// row.
		String fillString = "";
		if (TaxesModul.isInHouseTax(newOrderItem)){
			fillString = StringsUtil.getStringFromResource(this, R.string.tax_in_house_item);
		}
		// Fills taxes_list_item with name, getTax value, description and the in-house text; for an
		// in-house tax the fourth argument is the tax_in_house_item resource string.
		return StringsUtil.formatString(StringsUtil.getStringFromResource(this,
				R.string.taxes_list_item),
				new Object[] { newOrderItem.getName(),
							   newOrderItem.getTax(),
							   newOrderItem.getDescription(),
							   fillString
						     });
	}

	/**
	 * Returns true only when the session, its user name and its user are all non-null; the chain
	 * stops at the first null, so no null session is dereferenced.
	 */
	private boolean checkSession() {
		boolean result = true;
		if (this.activitysSession == null) {
			result = false;
		} else if (this.activitysSession.getLoggedUserName() == null) {
			result = false;
		} else if (this.activitysSession.getLoggedUser() == null) {
			result = false;
		}
		return result;
	}

	/**
	 * No call to super, so the system back key has no effect on this screen.
	 */
	public void onBackPressed() {
		// Back button deactivated
		return;
	}

	/**
	 * Reloads the properties through Constants and passes this class to startOtherActivity
	 * whenever the configuration changes.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Constants.readProperties(getApplicationContext());
		startOtherActivity(TaxesManagerActivity.class);
	}

	/**
	 * Holds the thread for 501 milliseconds before the superclass pause; any exception from the
	 * sleep is ignored.
	 */
	protected void onPause() {
		try {
			Thread.sleep(501L);
		} catch (Exception localException) {
		}
		super.onPause();
	}

}
