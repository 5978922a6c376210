/*
 * Builds the dialog for editing local settings. onCreateDialog inflates one form view, fills every
 * input from SettingsParameterModul under its Constants key, then wires the test, cancel and save
 * buttons to SettingsManagerDialog_ControlButtonsListener instances that are handed this dialog.
 * Widget fields stay null until onCreateDialog has run, so any code reading them through the
 * dialog must come after the dialog is created. Both setup methods search inside
 * settingsManagerDialogForm, so they only work once it has been inflated. The widgets are public
 * fields, so code holding this dialog can read the entered values from them.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.SettingsManagerDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;

/*
 * Custom Dialog for 
 * local Settings parameters
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class SettingsManagerDialog extends BaseDialog {
	
	@SuppressWarnings("unused")
	private static final String LOG_TAG = "SettingsManagerDialog";
	@SuppressWarnings("unused")
	private static final boolean PRINT_LOG = false;
	
	// Host activity, set only by the constructor. It supplies the window, the inflater and the
	// builder context, and it is passed to every button listener, so a null value makes
	// onCreateDialog fail on its first statement.
	private MainActivity activity;
	
	// Root of the inflated layout and the search root for every widget lookup in this class; it is
	// replaced each time onCreateDialog runs.
	public View settingsManagerDialogForm;
	public TextView messageBox;
	// Each of the three buttons carries a Constants tag, so one listener class can tell which
	// button fired.
	public Button testTSEButton;
	public Button noButton;
	public Button saveButton;
	
	// Check boxes mirror boolean settings; this class only ever sets them to checked, never clears
	// them.
	public CheckBox useTSEServer;
	public CheckBox showProductConsisted;
	public CheckBox checkProductConsisted;
	public CheckBox printSingleSaldoProducts;
	public CheckBox printSaldoSingleProductsAfterList;
	// Free text filled with the stored string setting; whatever the user types here is not read
	// back within this class.
	public EditText currencyName;
	public CheckBox checkNetworkFunction;
	public EditText networkSSIDName;
	public CheckBox useDrinkMoneyFunction;
	public CheckBox saldoWithoutPrintFunction;
	public CheckBox saldoOpenCashbox;
	public CheckBox replaceUmlautsFunction;
	public CheckBox useOnlyFirstTableUserFunction;
	public CheckBox useCondenceBonProductsFunction;
	public CheckBox useCondenceSaldoProductsFunction;
	public CheckBox allowNoSaldoItemsPaymentFunction;
	public CheckBox printSingleSaldoItemsAfterBonFunction;
	public CheckBox noAddProductByConsistedMinus;
	// Integer setting displayed as editable text, so the value read back from it is a string that
	// has to be parsed again.
	public EditText messageByProductConsistedLittleAs;
	
	// Second group of boolean switches, covering bon handling and the navigation to run after a
	// bon or saldo, filled the same way as the first group.
	public CheckBox useNoBonFunction;
	public CheckBox useBonStronoFunction;
	public CheckBox useLogoutAfterBon;
	public CheckBox useGoToTablesAfterBon;
	public CheckBox useGoToLevelsAfterBon;
	public CheckBox useLogoutAfterSaldo;
	public CheckBox useGoToTablesAfterSaldo;
	public CheckBox useGoToLevelsAfterSaldo;
	public CheckBox defaultNotPrintBon;
	public CheckBox printQRCode;
	public CheckBox useMultiplySuppliments;
	
	// The only constructor shown takes the activity directly; the ValidFragment suppression
	// silences the lint check on fragments that take constructor arguments.
	@SuppressLint("ValidFragment")
	public SettingsManagerDialog(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// The soft input mode is set on the activity's window, not the dialog's, so it stays in
		// force after the dialog closes; nothing in this class restores the previous mode.
		activity.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		// Get the layout inflater
	    LayoutInflater inflater = activity.getLayoutInflater();
	    
	    
		// Inflate and set the layout for the dialog
		// Pass null as the parent view because its going in the dialog layout
	    settingsManagerDialogForm = inflater.inflate(getLayoutResourceID(activity, R.layout.settings_manager_dialog), null);
	    
	    // Looked up right after inflation, before the inputs and buttons are wired.
	    messageBox = findTextViewById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_messageBox);
	    
	    
	    // Both setup calls must follow the inflate above, because every lookup searches
	    // settingsManagerDialogForm.
	    initInputsElements();
		
		showControllButtons();
		
	    // The view is handed to the builder only after all widgets are filled and wired, so the
	    // dialog opens with the stored values already shown.
	    builder.setView(settingsManagerDialogForm);
	    
	    // By the time the dialog is returned, every public widget field refers to a view inside
	    // this dialog's form.
	    return builder.create();
	}
	
	
	// Public, and it can be called again: each call looks up the buttons anew and gives each one a
	// new listener instance, replacing the previous one, because setOnTouchListener keeps a single
	// listener per view.
	public void showControllButtons() {
		
		testTSEButton = findButtonById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_testTSEButton);
		testTSEButton.setTag(Constants.CONTROL_TEST_TSE_BOTTON_TAG);
		// A touch listener receives every event of a gesture (down, moves, up), not one completed
		// click, so deciding when the action runs is left to the listener.
		testTSEButton.setOnTouchListener(new SettingsManagerDialog_ControlButtonsListener(activity, this));
		
		noButton = findButtonById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_keyboardNOButton);
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		// Each button gets its own listener instance; the instances differ only through the tag
		// set on the button.
		noButton.setOnTouchListener(new SettingsManagerDialog_ControlButtonsListener(activity, this));

		saveButton = findButtonById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_keyboardSaveButton);
		// The save button reuses the keyboard OK tag rather than a separate save tag, so the
		// listener handles save under that constant.
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		saveButton.setOnTouchListener(new SettingsManagerDialog_ControlButtonsListener(activity, this));
		
	}
	
	
	// Every setting follows the same three steps: find the widget, read the value by its Constants
	// key, apply it. A false boolean leaves the check box as the layout defines it, so a box
	// checked in the XML stays checked even when the stored value is false.
	private void initInputsElements(){
		
		// Shared scratch values; each one is overwritten right before it is used, so the initial
		// values never reach a widget.
		boolean isParaValue = false;
		int paraIntValue = 0;
		String paraStrValue = "";
		
		// use TSE Server:
		useTSEServer = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_useTSEServer);		
		// For example, if the TSE setting reads true the box is checked; if it reads false,
		// setChecked is skipped entirely.
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_USE_TSE_SETTINGS_NAME);
		if (isParaValue){
			useTSEServer.setChecked(true);
		} 
		
		// Bestand anzeigen:
		showProductConsisted = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_showProductConsisted);		
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_SHOW_PRODUCT_CONSISTED_SETTINGS_NAME);
		if (isParaValue){
			showProductConsisted.setChecked(true);
		} 
		
		// Bestand pruefen:
		checkProductConsisted = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_checkProductConsisted);		
		// Checking stock and merely showing stock are stored under separate keys and can be
		// switched on independently.
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_CHECK_PRODUCT_CONSISTED_SETTINGS_NAME);
		if (isParaValue){
			checkProductConsisted.setChecked(true);
		} 
		
		// Keine Produkte hinzufuegen bei negativem Bestand:
		noAddProductByConsistedMinus = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_noAddProductByConsistedMinus);		
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_NO_ADD_PRODUCTS_BY_CONSISTED_MINUS_SETTINGS_NAME);
		if (isParaValue){
			noAddProductByConsistedMinus.setChecked(true);
		} 
		
		// Meldung wenn Bestand kleiner als:
		messageByProductConsistedLittleAs = findEditTextById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_messageByProductConsistedLittleAs);
		// The threshold is read as an int, so the text box always shows a whole number, possibly
		// negative, never an empty string.
		paraIntValue = SettingsParameterModul.getSettingsParameterIntValueByName(Constants.CONFIG_MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS_SETTINGS_NAME);
		// Concatenating with "" turns the int into decimal text (5 becomes "5", -3 becomes "-3").
		// Calling setText with the bare int would pick the setText(int) overload, which treats the
		// number as a string resource id.
		messageByProductConsistedLittleAs.setText(""+paraIntValue);
		
		
		// print single Saldo Products:
		printSingleSaldoProducts = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_printSinngleSaldoProducts);		
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_PRINT_SALDO_SINGLE_PRODUCTS_SETTINGS_NAME);
		if (isParaValue){
			printSingleSaldoProducts.setChecked(true);
		} 
		
		// print Summe aller Produkte nach Einzelpositionen:
		printSaldoSingleProductsAfterList = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_printSaldoSingleProductsAfterList);		
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.PRINT_SALDO_SINGLE_PRODUCTS_AFTER_LIST_SETTINGS_NAME);
		if (isParaValue){
			printSaldoSingleProductsAfterList.setChecked(true);
		} 
		
		// Name der Waehrung:
		currencyName = findEditTextById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_currencyName);
		// String settings are read with the untyped getter and shown exactly as stored, replacing
		// any text the layout provided.
		paraStrValue = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		currencyName.setText(paraStrValue);
		
		
		
		// check Netzwerk Funktion
		checkNetworkFunction = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_checkNetworkFunction);		
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_CHECK_NETWORK_CONNECT_SETTINGS_NAME);
		if (isParaValue){
			checkNetworkFunction.setChecked(true);
		} 
		
		// SSID Name der WLAN Verbindung:
		networkSSIDName = findEditTextById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_networkSSIDName);
		// The network name is shown as stored, with no trimming or validation.
		paraStrValue = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_SSID_NAME_SETTINGS_NAME);
		networkSSIDName.setText(paraStrValue);
		
		
		
		
		// Flag ob eine Trinkgeldzahlung der Bedienung moeglich ist:
		useDrinkMoneyFunction = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_useDrinkMoneyFunction);
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_USE_DRINKMONEY_FUNCTION_SETTINGS_NAME);
		if (isParaValue){
			useDrinkMoneyFunction.setChecked(true);
		} 
		
		// Flag ob die Bezahlung der Saldoliste ohne Bonausdruck erfolgt: 
		saldoWithoutPrintFunction = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_saldoWithoutPrintFunction);
		// Leaves the box unchecked for false, like all the other flags here.
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_SALDO_WITHOUT_PRINT_FUNCTION_SETTINGS_NAME);
		if (isParaValue){
			saldoWithoutPrintFunction.setChecked(true);
		} 
		
		// Flag ob bei Bezahlung der Saldoliste die Kasse geoeffnet wird: 
		saldoOpenCashbox = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_saldoOpenCashbox);
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_SALDO_OPEN_CASHBOX_SETTINGS_NAME);
		if (isParaValue){
			saldoOpenCashbox.setChecked(true);
		} 
		
		// Flag ob Umlaute auf dem Bon ersetzt werden (also zB. ae statt Umlaut): 
		replaceUmlautsFunction = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_replaceUmlautsFunction);
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_REPLACE_UMLAUTS_SETTINGS_NAME);
		if (isParaValue){
			replaceUmlautsFunction.setChecked(true);
		} 
		
		// Flag ob nur der erste User am Tisch bedienen darf: 
		useOnlyFirstTableUserFunction = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_useOnlyFirstTableUserFunction);
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_ONLY_FIRSRT_USER_CAN_SERVE_SETTINGS_NAME);
		if (isParaValue){
			useOnlyFirstTableUserFunction.setChecked(true);
		} 

		// use Condence Bon Products:
		useCondenceBonProductsFunction = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_useCondenceBonProductsFunction);
		// The bon and saldo condensing flags below use separate keys, so each list can be
		// condensed on its own.
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_USE_CONDENCE_BON_PRODUCTS_FUNCTION_SETTINGS_NAME);
		if (isParaValue){
			useCondenceBonProductsFunction.setChecked(true);
		} 
		
		// use Condence Saldo Products:
		useCondenceSaldoProductsFunction = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_useCondenceSaldoProductsFunction);
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_USE_CONDENCE_SALDO_PRODUCTS_FUNCTION_SETTINGS_NAME);
		if (isParaValue){
			useCondenceSaldoProductsFunction.setChecked(true);
		} 

		// allow payment without selected Saldo items:
		allowNoSaldoItemsPaymentFunction = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_allowNoSaldoItemsPaymentFunction);
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_ALLOW_NO_SALDO_ITEMS_PAYMENT_SETTINGS_NAME);
		if (isParaValue){
			allowNoSaldoItemsPaymentFunction.setChecked(true);
		} 

		// print single Saldo products also after Bon-Print:
		printSingleSaldoItemsAfterBonFunction = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_printSingleSaldoItemsAfterBonFunction);
		// Widget and key names differ here (SaldoItems versus BON_ITEMS), so find this setting by
		// its key constant rather than by the field name.
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_PRINT_SINGLE_BON_ITEMS_AFTER_BON_SETTINGS_NAME);
		if (isParaValue){
			printSingleSaldoItemsAfterBonFunction.setChecked(true);
		} 
		
		// use No-Bon-Function:
		useNoBonFunction = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_useNoBonFunction);
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_USE_NO_BON_FUNCTION_SETTINGS_NAME);
		if (isParaValue){
			useNoBonFunction.setChecked(true);
		} 
		
		// use Bon-Storno-Function:
		useBonStronoFunction = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_useBonStronoFunction);
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_USE_BON_STORNO_FUNCTION_SETTINGS_NAME);
		if (isParaValue){
			useBonStronoFunction.setChecked(true);
		} 
		
		// Logout after Bon:
		useLogoutAfterBon = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_useLogoutAfterBon);
		// The three after-bon navigation flags are filled independently; nothing here stops more
		// than one of them from being checked at once.
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_LOGOUT_AFTER_BON_SETTINGS_NAME);
		if (isParaValue){
			useLogoutAfterBon.setChecked(true);
		} 
		
		// goto Tables after Bon:
		useGoToTablesAfterBon = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_useGoToTablesAfterBon);
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_GOTO_TABLES_AFTER_BON_SETTINGS_NAME);
		if (isParaValue){
			useGoToTablesAfterBon.setChecked(true);
		} 
		
		// goto Levels after Bon:
		useGoToLevelsAfterBon = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_useGoToLevelsAfterBon);
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_GOTO_LEVELS_AFTER_BON_SETTINGS_NAME);
		if (isParaValue){
			useGoToLevelsAfterBon.setChecked(true);
		} 
		
		// Logout after Saldo:
		useLogoutAfterSaldo = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_useLogoutAfterSaldo);
		// The same applies to the three after-saldo flags that follow.
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_LOGOUT_AFTER_SALDO_SETTINGS_NAME);
		if (isParaValue){
			useLogoutAfterSaldo.setChecked(true);
		} 
		
		// goto Tables after Saldo:
		useGoToTablesAfterSaldo = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_useGoToTablesAfterSaldo);
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_GOTO_TABLES_AFTER_SALDO_SETTINGS_NAME);
		if (isParaValue){
			useGoToTablesAfterSaldo.setChecked(true);
		} 
		
		// goto Levels after Saldo:
		useGoToLevelsAfterSaldo = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_useGoToLevelsAfterSaldo);
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_GOTO_LEVELS_AFTER_SALDO_SETTINGS_NAME);
		if (isParaValue){
			useGoToLevelsAfterSaldo.setChecked(true);
		} 
		
		// default not print Bon:
		defaultNotPrintBon = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_defaultNotPrintBon);
		// This box is filled from the BON_WITHOUT_PRINT key, not from a key named after the field.
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_BON_WITHOUT_PRINT_FUNCTION_SETTINGS_NAME);
		if (isParaValue){
			defaultNotPrintBon.setChecked(true);
		} 
		
		// print QRCode:
		printQRCode = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_printQRCode);
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_PRINT_QRCODE_SETTINGS_NAME);
		if (isParaValue){
			printQRCode.setChecked(true);
		} 
		
		// use multiply Supplements:
		useMultiplySuppliments = findCheckBoxById(settingsManagerDialogForm, R.id.settingsManagerDialogForm_useMultiplySuppliments);
		// Last setting filled. Any new setting added to the layout also needs its own
		// lookup-and-apply block in this method, or its widget field stays null.
		isParaValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_USE_MULTIPLY_SUPPLEMENTS_SETTINGS_NAME);
		if (isParaValue){
			useMultiplySuppliments.setChecked(true);
		} 
		
	}
	
}
