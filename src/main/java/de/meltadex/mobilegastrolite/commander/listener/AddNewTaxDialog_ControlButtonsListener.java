/*
 * Handles the cancel and OK touches of the dialog that adds a tax. When OK is released, the name
 * and value are validated, and the first failing check stores its message in errorMessage, which
 * is then shown. On a successful save the tax is also written to the action log with the logged-in
 * user. After any save attempt, the activity's tax list is reloaded and redrawn and the dialog
 * closes. Cancel only closes the dialog.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.TaxesManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewTaxDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.TaxesModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class AddNewTaxDialog_ControlButtonsListener implements View.OnTouchListener {
	private final static boolean PRINT_LOG = false;
	private static final String LOG_TAG = "AddNewTaxDialog_ControlButtonsListener";

	public TaxesManagerActivity activity;
	public AddNewTaxDialog parentDialog;

	/**
	 * Holds the message of the first validation check that failed. It is cleared at the start of
	 * each save so that an earlier message is not shown again.
	 */
	private String errorMessage = "";

	public AddNewTaxDialog_ControlButtonsListener(TaxesManagerActivity activity, AddNewTaxDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
		this.errorMessage = "";
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only the finger-up event acts; the view's tag selects cancel or save.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			TextView textView = (TextView) view;

			if (textView.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();
				return false;
			}
			if (textView.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				/**
				 * Add new tax
				 */
				doSaveNewTax();
			}
		}
		// Every path returns false, so the touch is never reported as consumed.
		return false;
	}

	private void doSaveNewTax() {
		this.errorMessage = "";

		if (!checkTaxInput()) {
			StringsUtil.showAlertMessage(activity, errorMessage);
			return;
		}

		/**
		 * Создать новый item
		 */
		Tax tax = createTaxFromForm();
		// The log entry is written only when the save succeeds, so failed attempts leave no log
		// record.
		boolean result = TaxesModul.saveTax(tax);
		if (!result) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.tax_add_new_tax_save_error);
		}

		if (result) {
			// saveToLog
			CommunicateModul.saveToLog(tax.toString(), activity.activitysSession.getLoggedUser(), LogUtils.ADD_NEW_TAX_ACTION);
		}

		/**
		 * Обновить список items
		 */
		activity.formValues.taxesItemsList = TaxesModul.getAllTaxes();
		// The list is reloaded and the dialog closed after the save attempt whatever its result.
		activity.showTaxesListView();

		parentDialog.dismiss();
	}

	private boolean checkTaxInput() {
		String taxName = parentDialog.taxName.getEditableText().toString();
		if (taxName == null || taxName.trim().equals("")) {
			errorMessage = StringsUtil.getStringFromResource(activity, R.string.tax_name_is_empty);
			return false;
		}

		// The trimmed name is used only for the checks below; createTaxFromForm reads the field
		// again and stores its text as typed.
		taxName = taxName.trim();
		Tax localTax = TaxesModul.getTaxByName(taxName);
		// A duplicate is an existing tax whose stored name equals the trimmed input exactly.
		if (localTax != null && localTax.getName().equals(taxName)) {
			errorMessage = StringsUtil.getStringFromResource(activity, R.string.tax_alredy_exist);
			return false;
		}

		// Names longer than one character are rejected, so "A" passes and "AB" fails.
		if (taxName.length() > 1) {
			errorMessage = StringsUtil.getStringFromResource(activity, R.string.tax_name_length_error);
			return false;
		}

		String taxValueString = parentDialog.taxValue.getEditableText().toString();
		if (!ParserUtils.isFloatString(taxValueString)) {
			errorMessage = StringsUtil.getStringFromResource(activity, R.string.tax_values_format_error);
			return false;
		}

		float taxValue = ParserUtils.getFloatFromString(taxValueString);
		// The value must lie between 0 and 100 inclusive: "7.5" passes, while "-1" and "120" fail.
		if (taxValue < 0 || taxValue > 100) {
			errorMessage = StringsUtil.getStringFromResource(activity, R.string.tax_values_error);
			return false;
		}

		return true;
	}

	private Tax createTaxFromForm() {
		Tax tax = new Tax();

		String taxName = parentDialog.taxName.getEditableText().toString();
		tax.setName(taxName);

		String taxDescription = parentDialog.taxDescription.getEditableText().toString();
		tax.setDescription(taxDescription);

		String taxValueString = parentDialog.taxValue.getEditableText().toString();
		// The text was already checked by isFloatString in checkTaxInput, so parsing it again here
		// gives the validated value.
		float taxValue = ParserUtils.getFloatFromString(taxValueString);
		tax.setTax(taxValue);

		return tax;
	}
}
