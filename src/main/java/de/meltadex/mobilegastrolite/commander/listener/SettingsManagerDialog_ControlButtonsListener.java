/*
 * Handles releases on the settings dialog's buttons: the TSE button opens a TSE settings dialog
 * over this one, cancel closes it, and OK saves the settings and then closes it. saveToConfig
 * reads each checkbox and text field of parentDialog, builds a SettingsParameter from a Constants
 * name and a string value, and stores it through SettingsParameterModul.saveSettingsParameter.
 * Checkbox states are stored as the strings "true" or "false", text is trimmed, and the warning
 * threshold is kept at 1 or above. Every value is read from the dialog before the dialog is
 * dismissed.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.SettingsManagerDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.TSESettingsManagerDialog;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;

@SuppressLint("NewApi")
public class SettingsManagerDialog_ControlButtonsListener implements View.OnTouchListener {

	@SuppressWarnings("unused")
	private final static String LOG_TAG = "SettingsManagerDialog_ControlButtonsListener";

	@SuppressWarnings("unused")
	private final static boolean PRINT_LOG = false;

	/**
	 * Used only as the host for the TSE settings dialog and its fragment manager.
	 */
	public MainActivity activity;
	/**
	 * Supplies the input widgets that saveToConfig reads, and is dismissed by cancel and by OK.
	 */
	public SettingsManagerDialog parentDialog;

	public SettingsManagerDialog_ControlButtonsListener(MainActivity activity, SettingsManagerDialog parentDialog) {
		super();
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent motion) {

		// Only the release of a touch triggers an action; all other motion actions fall through to
		// return false.
		switch (motion.getAction()) {
		case MotionEvent.ACTION_UP:

			TextView currentTextView = (TextView) v;
			
			// Precondition: the view must be a TextView with a non-null tag, because the cast and
			// toString() are unguarded.
			String signButtonTag = currentTextView.getTag().toString();
			
			if (signButtonTag.equals(Constants.CONTROL_TEST_TSE_BOTTON_TAG)) {
				
				// start test TSE
				showTSEDialog();
				
				return false;
			}
			
			if (signButtonTag.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				
				// Cancel closes the dialog without calling saveToConfig, so changes made in the
				// widgets are not stored.
				parentDialog.dismiss();
				
				return false;
			}
			
			
			if (signButtonTag.equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				
				doSaveSettings();
				
				
				return false;
			}
			
			
			// A tag that matches none of the three buttons does nothing and is not reported as
			// consumed.
			break;
		}

		return false;
	}
	
	private void doSaveSettings() {
		// Saving runs before the dismiss. Because each parameter is saved separately, an exception
		// part way stops the remaining saves and the dismiss, while parameters already saved stay
		// as they were written.
		saveToConfig();				
		
		// close dialog
		parentDialog.dismiss();
	}
	
	private void saveToConfig() {
		
		// One variable is reused for every parameter; each SettingsParameter is a new object
		// passed on at once.
		SettingsParameter tmpSettingsParameter = null;
		
		// use TSE Server
		boolean readValue = parentDialog.useTSEServer.isChecked();
		// Concatenating with "" turns the boolean into "true" or "false", the string form used for
		// every checkbox below.
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_USE_TSE_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);	
		
		// use show Product Consistance function
		readValue = parentDialog.showProductConsisted.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_SHOW_PRODUCT_CONSISTED_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);	
				
		// use check Product Consistance function
		readValue = parentDialog.checkProductConsisted.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_CHECK_PRODUCT_CONSISTED_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);	
				
		// use no add product by minus Consistance function
		readValue = parentDialog.noAddProductByConsistedMinus.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_NO_ADD_PRODUCTS_BY_CONSISTED_MINUS_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);	
				
		// save message by Product Consistance little as value
		String string_MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS = parentDialog.messageByProductConsistedLittleAs.getEditableText().toString();
		// Whatever ParserUtils returns for text that is not a number, a result of 0 or less is
		// replaced by 1 on the next line.
		int int_MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS = ParserUtils.getIntFromString(string_MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS);
		// Keeps the threshold at least 1, e.g. "0" or "-3" is stored as 1 and "5" stays 5.
		int_MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS = (int_MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS<=0)?1:int_MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS;		
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS_SETTINGS_NAME, "" + int_MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS);
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);			
		
		// print saldo single Products
		readValue = parentDialog.printSingleSaldoProducts.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_PRINT_SALDO_SINGLE_PRODUCTS_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);
		
		// print saldo single Products after saldo list
		readValue = parentDialog.printSaldoSingleProductsAfterList.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.PRINT_SALDO_SINGLE_PRODUCTS_AFTER_LIST_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);
		
		// save currency name
		String currencyName = parentDialog.currencyName.getEditableText().toString();
		// A null text becomes empty and surrounding blanks are trimmed, e.g. "  EUR " is stored as
		// "EUR"; an empty field is stored as an empty string.
		currencyName = (currencyName!=null)?currencyName:"";
		currencyName = currencyName.trim();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME, currencyName);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);		
				
		// check network function
		readValue = parentDialog.checkNetworkFunction.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_CHECK_NETWORK_CONNECT_SETTINGS_NAME, "" + readValue);
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);	
		
		// SSID name
		String ssidName = parentDialog.networkSSIDName.getEditableText().toString();
		// Same handling as the currency name: null becomes empty, then the value is trimmed before
		// storing.
		ssidName = (ssidName!=null)?ssidName:"";
		ssidName = ssidName.trim();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_SSID_NAME_SETTINGS_NAME, ssidName);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);

		// use drink money function
		readValue = parentDialog.useDrinkMoneyFunction.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_USE_DRINKMONEY_FUNCTION_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);

		// saldo without print function
		readValue = parentDialog.saldoWithoutPrintFunction.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_SALDO_WITHOUT_PRINT_FUNCTION_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);
		
		// open cashbox by saldos function
		readValue = parentDialog.saldoOpenCashbox.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_SALDO_OPEN_CASHBOX_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);
		
		// use replace umlauts function
		readValue = parentDialog.replaceUmlautsFunction.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_REPLACE_UMLAUTS_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);			
		
		// use only first table user can serve
		readValue = parentDialog.useOnlyFirstTableUserFunction.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_ONLY_FIRSRT_USER_CAN_SERVE_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);			

		// use condence BON Products function
		readValue = parentDialog.useCondenceBonProductsFunction.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_USE_CONDENCE_BON_PRODUCTS_FUNCTION_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);			

		// use condence SALDO Products function
		readValue = parentDialog.useCondenceSaldoProductsFunction.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_USE_CONDENCE_SALDO_PRODUCTS_FUNCTION_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);

		// allow No SALDO Items PAYMENT Function function
		readValue = parentDialog.allowNoSaldoItemsPaymentFunction.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_ALLOW_NO_SALDO_ITEMS_PAYMENT_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);			
										
		// print single BON Items After Bon Function function
		readValue = parentDialog.printSingleSaldoItemsAfterBonFunction.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_PRINT_SINGLE_BON_ITEMS_AFTER_BON_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);			
		
		// use No Bon Function
		readValue = parentDialog.useNoBonFunction.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_USE_NO_BON_FUNCTION_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);			

		// use Bon Storno Function
		readValue = parentDialog.useBonStronoFunction.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_USE_BON_STORNO_FUNCTION_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);			
		
		// logout after Bon Function
		readValue = parentDialog.useLogoutAfterBon.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_LOGOUT_AFTER_BON_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);			
		
		// Go To Tables After Bon Function
		readValue = parentDialog.useGoToTablesAfterBon.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_GOTO_TABLES_AFTER_BON_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);			
		
		// Go To Levels After Bon Function
		readValue = parentDialog.useGoToLevelsAfterBon.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_GOTO_LEVELS_AFTER_BON_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);			
		
		// logout after Saldo Function
		readValue = parentDialog.useLogoutAfterSaldo.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_LOGOUT_AFTER_SALDO_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);			
		
		// Go To Tables After Saldo Function
		readValue = parentDialog.useGoToTablesAfterSaldo.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_GOTO_TABLES_AFTER_SALDO_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);			
		
		// Go To Levels After Saldo Function
		readValue = parentDialog.useGoToLevelsAfterSaldo.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_GOTO_LEVELS_AFTER_SALDO_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);			
		
		// store the default Behaviour of not print BON
		readValue = parentDialog.defaultNotPrintBon.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_BON_WITHOUT_PRINT_FUNCTION_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);
		
		// store the Print QRCode setting
		readValue = parentDialog.printQRCode.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_PRINT_QRCODE_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);

		// store use multiply supplements function		
		readValue = parentDialog.useMultiplySuppliments.isChecked();
		tmpSettingsParameter = new SettingsParameter(
				Constants.CONFIG_USE_MULTIPLY_SUPPLEMENTS_SETTINGS_NAME, "" + readValue);		
		SettingsParameterModul.saveSettingsParameter(tmpSettingsParameter);		

	}	
	
	/**
	 * Opens the TSE dialog with the main activity as host; the settings dialog is not dismissed
	 * and stays open beneath it.
	 */
	private void showTSEDialog() {
		TSESettingsManagerDialog dialog = new TSESettingsManagerDialog(activity);
		dialog.show(activity.getFragmentManager(), "TSESettingsManagerDialog");
	}	
		
}
