/*
 * Dispatches the control buttons of the taxes manager by view tag: back to the main screen, add a
 * tax, delete the selected tax, or change it. Delete and change need
 * activity.formValues.selectedTaxItem, which the tax list listener sets. Deletion is refused for
 * the tax that TaxesModul reports as in-house. Deletion sets a status and saves the tax rather
 * than removing it, then resets the form selection and redraws the list.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.TaxesManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewTaxDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeTaxDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.TaxesModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class TaxesManagerActivity_ControlButtonsListener implements View.OnTouchListener {

	private static final String LOG_TAG = "TaxesManagerActivity_ControlButtonsListener";

	private static final boolean PRINT_LOG = false;

	public TaxesManagerActivity activity;

	public TaxesManagerActivity_ControlButtonsListener(TaxesManagerActivity theActivity) {
		activity = theActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent theArgs) {
		int eventAction = theArgs.getAction();
		switch (eventAction) {
		case MotionEvent.ACTION_UP:
			String textViewTag = "";
			textViewTag = ((TextView) view).getTag().toString();

			if (textViewTag.equals(Constants.BACK_BOTTON_TAG)) {
				showMainActivity();

			} else if (textViewTag.equals(Constants.CONTROL_NEW_TAX_BUTTON_TAG)) {
				showAddNewTaxDialog();

			} else if (textViewTag.equals(Constants.CONTROL_DELETE_TAX_BUTTON_TAG)) {

				// The check shows its own alert when it refuses. The delete-error alert appears
				// only when the save itself fails.
				boolean isToDelete = checkSelectedToDeletedTax();

				if (isToDelete) {
					boolean operationResult = deleteSelectedTax();
					if (!operationResult) {
						StringsUtil.showAlertMessageFromResource(activity, R.string.delete_tax_error);
					}
				}
			} else if (textViewTag.equals(Constants.CONTROL_CHANGE_TAX_BUTTON_TAG)) {

				if (activity.formValues.selectedTaxItem == null) {
					StringsUtil.showAlertMessageFromResource(activity, R.string.change_tax_not_selected_item);
					return false;
				}

				showChangeTaxDialog();
			}

			break;
		}
		return false;
	}

	private void showMainActivity() {
		activity.startOtherActivity(MainActivity.class);
	}

	private void showAddNewTaxDialog() {
		AddNewTaxDialog addNewTaxDialog = new AddNewTaxDialog(activity);
		addNewTaxDialog.show(activity.getFragmentManager(), "AddNewTaxDialog");
	}

	private void showChangeTaxDialog() {
		ChangeTaxDialog changeTaxDialog = new ChangeTaxDialog(activity);
		changeTaxDialog.show(activity.getFragmentManager(), "ChangeTaxDialog");
	}

	/**
	 * Returns false, after an alert, when no tax is selected or when the selected tax is the
	 * in-house tax. Otherwise it returns true.
	 */
	private boolean checkSelectedToDeletedTax() {

		if (activity.formValues.selectedTaxItem == null) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.delete_tax_not_selected_item);
			return false;
		}
		if (TaxesModul.isInHouseTax(activity.formValues.selectedTaxItem)) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.delete_default_tax_not_possible);
			return false;
		}
		return true;
	}

	private boolean deleteSelectedTax() {

		boolean operationResult = false;

		Tax selectedTax = activity.formValues.selectedTaxItem;
		if (selectedTax == null) {
			return false;
		}


		// status 2 marks the tax as deleted
		selectedTax.setStatus(2);
		// The change is written with saveTax. A log entry with the logged-in user and
		// DELETE_TAX_ACTION is written only when the save succeeds.
		operationResult = TaxesModul.saveTax(selectedTax);

		if (operationResult) {
			CommunicateModul.saveToLog(selectedTax.toString(), activity.activitysSession.getLoggedUser(),
					LogUtils.DELETE_TAX_ACTION);
		}

		// Temporary form values are reset and the list redrawn whether or not the save succeeded.
		activity.formValues.initTempValues();
		activity.showTaxesListView();

		return operationResult;
	}

}
