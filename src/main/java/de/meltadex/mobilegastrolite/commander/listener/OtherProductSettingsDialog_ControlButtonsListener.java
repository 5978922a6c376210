/*
 * Checks and stores the other-product settings entered in OtherProductSettingsDialog. On OK,
 * checkOtherProductSettings requires the kitchen and theke printer ids to name existing printer
 * drivers and both tax values to match existing taxes; only then does doSaveOtherProductSettings
 * write the product name text and those four fields as settings parameters and close the dialog.
 * Any failed check shows one shared alert and leaves the dialog open, and cancel closes it without
 * saving.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.OtherProductSettingsDialog;
import de.meltadex.mobilegastrolite.commander.modul.PrinterDriversModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.modul.TaxesModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi") public class OtherProductSettingsDialog_ControlButtonsListener implements View.OnTouchListener {
        	
	private static final String LOG_TAG = "OtherProductSettingsDialog_ControlButtonsListener";
	private static final boolean PRINT_LOG = false;
	
	public ProductsManagerActivity activity;
	public OtherProductSettingsDialog parentDialog;
	
    
	public OtherProductSettingsDialog_ControlButtonsListener(ProductsManagerActivity activity, OtherProductSettingsDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}
	
	public boolean onTouch(View v, MotionEvent motionEvent) {
		if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
				TextView v1 = (TextView)v;
								
				if(v1.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
					parentDialog.dismiss();
					return false;
				}
								
				if(v1.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
					
					// Checking comes before saving, so no parameter is written unless all four
					// fields pass.
					boolean checkResult = checkOtherProductSettings(); 
			 	   	
			 	   	if(checkResult) {
			 	   		doSaveOtherProductSettings();			 	   		
			 	   	} else {
			 	   		StringsUtil.showAlertMessageFromResource(activity, R.string.other_products_theke_kitchen_value_error);
			 	   	}
				}
			
		}
		return false;  
    }
	
	/**
	 * Checks run in field order and stop at the first failure: kitchen printer id, kitchen tax,
	 * theke printer id, theke tax. Each field must be non-blank and its parsed value must be
	 * found; for example a kitchen printer text of "3" passes only if getPrinterDriverById(3)
	 * returns a driver.
	 */
	private boolean checkOtherProductSettings() {
		
		String kitchenPrinterIDText = parentDialog.otherProductKitchenPrinterID.getEditableText().toString();
		String kitchenTaxValueText = parentDialog.otherProductKitchenTaxValue.getEditableText().toString();
		String thekePrinterIDText = parentDialog.otherProductThekePrinterID.getEditableText().toString();
		String thekeTaxValueText = parentDialog.otherProductThekeTaxValue.getEditableText().toString();

		if((kitchenPrinterIDText == null) || (kitchenPrinterIDText.trim().equals(""))) {
			return false;}
		// The blank check comes first, so ParserUtils never receives empty text here; for any
		// other text the lookup result, not the parse, decides validity.
		if(PrinterDriversModul.getPrinterDriverById(ParserUtils.getIntFromString(kitchenPrinterIDText)) == null) {
			return false;}
		if((kitchenTaxValueText == null) || (kitchenTaxValueText.trim().equals(""))) {
			return false;}
		// Taxes are matched by value as a float: for example "7" is parsed and passed to
		// getTaxByValue, and a null result rejects the input.
		if(TaxesModul.getTaxByValue(ParserUtils.getFloatFromString(kitchenTaxValueText)) == null) {
			return false;}
		if((thekePrinterIDText == null) || (thekePrinterIDText.trim().equals(""))) {
			return false;}
		if(PrinterDriversModul.getPrinterDriverById(ParserUtils.getIntFromString(thekePrinterIDText)) == null) {
			return false;}
		if((thekeTaxValueText == null) || (thekeTaxValueText.trim().equals(""))) {
			return false;}
		if(TaxesModul.getTaxByValue(ParserUtils.getFloatFromString(thekeTaxValueText)) == null) {
			return false;}
		
		return true;
    }
	
	private void doSaveOtherProductSettings() {
			
		// The product name text is not part of the check and is saved even when empty.
		String otherProductsStartTextText = parentDialog.productNameText.getEditableText().toString();
		String kitchenPrinterIDText = parentDialog.otherProductKitchenPrinterID.getEditableText().toString();
		String kitchenTaxValueText = parentDialog.otherProductKitchenTaxValue.getEditableText().toString();
		String thekePrinterIDText = parentDialog.otherProductThekePrinterID.getEditableText().toString();
		String thekeTaxValueText = parentDialog.otherProductThekeTaxValue.getEditableText().toString();
				
		// Сохранить данные 
		if(otherProductsStartTextText != null) {
			// Each value is stored untrimmed under its own settings name; trimming in the check is
			// used only to detect blank input.
			SettingsParameterModul.saveSettingsParameter(new SettingsParameter(Constants.CONFIG_OTHER_PRODUCTS_START_TEXT_SETTINGS_NAME, otherProductsStartTextText ));
		}
		if(kitchenPrinterIDText != null) {
			SettingsParameterModul.saveSettingsParameter(new SettingsParameter(Constants.CONFIG_OTHER_PRODUCTS_KITCHEN_PRINTER_ID_SETTINGS_NAME, kitchenPrinterIDText ));
		}
		if(kitchenTaxValueText != null) {
			SettingsParameterModul.saveSettingsParameter(new SettingsParameter(Constants.CONFIG_OTHER_PRODUCTS_KITCHEN_TAX_SETTINGS_NAME, kitchenTaxValueText ));
		}
		if(thekePrinterIDText != null) {
			SettingsParameterModul.saveSettingsParameter(new SettingsParameter(Constants.CONFIG_OTHER_PRODUCTS_THEKE_PRINTER_ID_SETTINGS_NAME, thekePrinterIDText ));
		}
		if(thekeTaxValueText != null) {
			SettingsParameterModul.saveSettingsParameter(new SettingsParameter(Constants.CONFIG_OTHER_PRODUCTS_THEKE_TAX_SETTINGS_NAME, thekeTaxValueText ));
		}		
		 	   		
		// The dialog closes only after all five parameters have been passed to
		// SettingsParameterModul.
		parentDialog.dismiss();
	}
	   
}
