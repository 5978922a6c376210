/*
 * Handles the Cancel and OK buttons of the dialog that edits a tax. OK clears errorMessage and
 * validates the name; checkTaxInput writes the reason for any failure into errorMessage, which is
 * then shown. If validation passes, the form values are written into the selected tax object and
 * saved. After a successful save it stores the tax as the default in-house tax when that box is
 * checked, and writes the change to the operation log. The tax list is then reloaded, the view
 * redrawn and the dialog dismissed.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.TaxesManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeTaxDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.modul.TaxesModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class ChangeTaxDialog_ControlButtonsListener implements
		View.OnTouchListener {

	private final static String LOG_TAG = "ChangeTaxDialog_ControlButtonsListener";
	private static final boolean PRINT_LOG = false;
	
	/**
	 * Text of the last failed check, set by checkTaxInput. It is cleared at the start of each OK
	 * so an old message is never shown.
	 */
	private String errorMessage = "";

	public TaxesManagerActivity activity;
	public ChangeTaxDialog parentDialog;

	public ChangeTaxDialog_ControlButtonsListener(TaxesManagerActivity activity, ChangeTaxDialog parentDialog) {
		super();
		this.activity = activity;
		this.parentDialog = parentDialog;
		errorMessage = "";
	}

	/**
	 * Acts only on ACTION_UP, so a tap triggers one action. The view is cast to TextView and its
	 * tag must be non-null; other tags are ignored and the event is never consumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (PRINT_LOG)
			Log.d(LOG_TAG, "onTouch_with_keyboard.v=" + v);
		if (PRINT_LOG)
			Log.d(LOG_TAG, "onTouch_with_keyboard.MotionEvent=" + event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			TextView clickedTextView = (TextView) v;
			if (PRINT_LOG)
				Log.d(LOG_TAG, "TAG=" + v.getTag());

			if (clickedTextView.getTag().toString()
					.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();

			} else if (clickedTextView.getTag().toString()
					.equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doSaveChangedTax();
			}
		}
		return false;
	}

	private void doSaveChangedTax() {
		errorMessage = "";
		boolean checkInput = checkTaxInput();
		if (!checkInput) {
			StringsUtil.showAlertMessage(activity, errorMessage);
			return;
		}

		Tax changedTax = createTaxFromForm();
		if (PRINT_LOG)
			Log.d(LOG_TAG, "changeTax.=" + changedTax );
		
		boolean saveOk = TaxesModul.saveTax(changedTax);
		
		if (!saveOk) {
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.tax_change_tax_save_error);
		}
		
		// if as default tax
		if(saveOk && parentDialog.taxIsDefaultInHouseSetting.isChecked()){
			doSaveChangedTaxInConfigAsInHouseTax(changedTax);
		}
		
		// save operation to log
		if(saveOk){
			CommunicateModul.saveToLog(changedTax.toString(), activity.activitysSession.getLoggedUser(), LogUtils.CHANGE_TAX_ACTION);
		}

		activity.formValues.taxesItemsList = TaxesModul.getAllTaxes();

		// update adapter
		activity.showTaxesListView();

		parentDialog.dismiss();
	}
	
	/**
	 * Stores two settings parameters, the tax id and the tax value, each turned into a string by
	 * concatenation with an empty string. Returns without writing anything when the tax is null.
	 */
	private void doSaveChangedTaxInConfigAsInHouseTax(Tax changedTax){
		if (PRINT_LOG)
			Log.d(LOG_TAG, "doSaveChangedTaxInConfigAsInHouseTax. changedTax=" + changedTax);
		if(changedTax == null) return;
		
		// save tax id and tax value as default settings parameters
		SettingsParameter taxDefaultIdSettingsParameter = new SettingsParameter(Constants.CONFIG_PRODUCT_TAX_ID_DEFAULT_VALUE_SETTINGS_NAME, ""+changedTax.getId());
		if (PRINT_LOG)
			Log.d(LOG_TAG, "1.saveSettingsParameter");
		SettingsParameterModul.saveSettingsParameter(taxDefaultIdSettingsParameter);
		

		SettingsParameter taxDefaultSettingsParameter = new SettingsParameter(Constants.CONFIG_PRODUCT_TAX_DEFAULT_VALUE_SETTINGS_NAME, ""+changedTax.getTax());
		if (PRINT_LOG)
			Log.d(LOG_TAG, "2.saveSettingsParameter");
		SettingsParameterModul.saveSettingsParameter(taxDefaultSettingsParameter);		
				
	}

	/**
	 * Runs in order: an empty check on the trimmed name, then uniqueness, then length. Uniqueness
	 * allows a name whose owner is the tax being edited. For example, editing tax 2 with a name
	 * held by tax 3 fails with the already-exists message.
	 */
	private boolean checkTaxInput() {

		Tax oldTax = activity.formValues.selectedTaxItem;

		String newTaxName = this.parentDialog.taxName.getEditableText()
				.toString();
		
		if (newTaxName == null
				|| newTaxName.trim().equals("")){
			errorMessage = StringsUtil.getStringFromResource(activity, R.string.tax_name_is_empty);
			return false;
		}
		
		newTaxName = newTaxName.trim();

		Tax tax = TaxesModul.getTaxByName(newTaxName);
		
		// The found tax only counts as a clash when its stored name equals the trimmed input
		// exactly.
		if (tax != null && tax.getName().equals(newTaxName)) {
			long oldCategorieID = oldTax.getId();
			long newCategorieID = tax.getId();
			if (oldCategorieID != newCategorieID) {
				errorMessage = StringsUtil.getStringFromResource(activity, R.string.tax_alredy_exist);
				return false;
			}
		}

		// check tax form rules
		if(newTaxName.length() > 1){
			errorMessage = StringsUtil.getStringFromResource(activity, R.string.tax_name_length_error);
			return false;	
		}

		return true;
	}

	/**
	 * Changes the selected tax in place instead of copying it, so the object in
	 * activity.formValues keeps the new name and description even if the save fails. The name is
	 * stored as typed, untrimmed, while the check used the trimmed form.
	 */
	private Tax createTaxFromForm() {
		Tax tax = activity.formValues.selectedTaxItem;

		String taxName = parentDialog.taxName.getEditableText()
				.toString();
		tax.setName(taxName);

		String taxDescription = parentDialog.taxDescription
				.getEditableText().toString();
		tax.setDescription(taxDescription);

		return tax;
	}
}
