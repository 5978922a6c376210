/*
 * Handles touch releases on the happy hour manager's buttons. They return to the dates screen,
 * open a dialog to add or change a happy hour, or delete the selected one. Change and delete rely
 * on formValues.selectedHappyHourItem, which the list listener sets, and show an alert when
 * nothing is selected. A successful delete resets formValues and redraws the list.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.DatesManagerActivity;
import de.meltadex.mobilegastrolite.commander.HappyHourManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.HappyHour;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewHappyHourDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeHappyHourDialog;
import de.meltadex.mobilegastrolite.commander.modul.HappyHoursModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class HappyHoursManagerActivity_ControlButtonsListener implements
		View.OnTouchListener {
	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = HappyHoursManagerActivity_ControlButtonsListener.class.getSimpleName();

	public HappyHourManagerActivity activity;

	public HappyHoursManagerActivity_ControlButtonsListener(
			HappyHourManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent arg1) {
		if (arg1.getAction() == MotionEvent.ACTION_UP) {
			// Each view this listener is attached to must be a TextView with a non-null tag, or
			// the cast or the toString() call throws.
			TextView view = (TextView) v;
			// The back button is recognised by the CATEGORIE_BACK_BOTTON_TAG constant.
			if (view.getTag().toString()
					.equals(Constants.CATEGORIE_BACK_BOTTON_TAG)) {
				showDatesManagerActivity();
				return false;
			}
			if (view.getTag().toString()
					.equals(Constants.CONTROL_NEW_HAPPYHOUR_BUTTON_TAG)) {
				showAddNewHappyHourDialog();
				return false;
			}
			if (view.getTag().toString()
					.equals(Constants.CONTROL_CHANGE_HAPPYHOUR_BUTTON_TAG)) {
				if (activity.formValues.selectedHappyHourItem == null) {
					StringsUtil.showAlertMessageFromResource(activity,
							R.string.change_happyhour_not_selected_item);
				} else {
					showChangeHappyHourDialog();
				}
				return false;
			}
			if (view.getTag().toString()
					.equals(Constants.CONTROL_DELETE_HAPPYHOUR_BUTTON_TAG)) {
				if (activity.formValues.selectedHappyHourItem == null) {
					StringsUtil.showAlertMessageFromResource(activity,
							R.string.delete_happyhour_not_selected_item);
				} else {
					// A false result here means the deletion in HappyHoursModul failed, because
					// the null case was already handled above.
					if (!deleteSelectedHappyHour()) {
						StringsUtil.showAlertMessageFromResource(activity,
								R.string.delete_happyhour_error);
					}
				}
				return false;
			}
		}
		return false;
	}

	private void showDatesManagerActivity() {
		activity.startOtherActivity(DatesManagerActivity.class);
	}
	private void showAddNewHappyHourDialog() {
		DialogFragment addNewHappyHourDialog = new AddNewHappyHourDialog(
				activity);
		addNewHappyHourDialog.show(activity.getFragmentManager(),
				"AddNewHappyHourDialog");
	}

	private void showChangeHappyHourDialog() {
		DialogFragment changeHappyHourDialog = new ChangeHappyHourDialog(
				activity);
		changeHappyHourDialog.show(activity.getFragmentManager(),
				"ChangeHappyHourDialog");
	}

	private boolean deleteSelectedHappyHour() {
		HappyHour deleteHappyHourItem = activity.formValues.selectedHappyHourItem;
		// This repeats the caller's check so that deleteHappyHour never receives null, even when
		// this method is called without going through onTouch.
		if (deleteHappyHourItem == null) {
			return false;
		}
		boolean deleteResult = HappyHoursModul
				.deleteHappyHour(deleteHappyHourItem);
		// On failure the selection and the list stay as they were, so the user can try again.
		if (deleteResult) {
			activity.formValues
					.initTempValues();
			activity.showHappyHoursListView();
		}
		return deleteResult;
	}

}
