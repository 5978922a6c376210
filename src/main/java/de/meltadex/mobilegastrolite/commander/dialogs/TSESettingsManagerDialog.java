/*
 * Fills a TSE settings form from stored settings parameters and attaches one listener class to its
 * test, cancel and save buttons. onCreateDialog inflates the layout and finds the message box.
 * initInputsElements then copies each stored value into its view, and showControllButtons tags
 * each button and gives it a TSESettingsManagerDialog_ControlButtonsListener that holds the
 * activity and this dialog. Because the input fields are public, code handed this dialog, such as
 * those listeners, can read what the user typed. The dialog itself writes nothing back to the
 * settings.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.BaseActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.TSESettingsManagerDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;

@SuppressLint({"ValidFragment","NewApi"})
public  class TSESettingsManagerDialog extends BaseDialog {
	
	private static final String LOG_TAG = TSESettingsManagerDialog.class.getSimpleName();
	
	private static final boolean PRINT_LOG = false;

	// Typed as BaseActivity, so any activity of that type can host the dialog and is passed on to
	// the listeners.
	private BaseActivity activity;
	
	public View tseSettingsManagerDialogForm;

	public TextView messageBox;	
	// The init string has a TextView rather than an EditText, so the form shows it without making
	// it editable.
	public TextView tseInitString;    
	public EditText tseServerIP;
	public EditText tsePin;
	public EditText tsePuk;
	public EditText tseTimeAdminPin;
	public EditText tseTimeAdminPuk;	
	public EditText tseCasseName;
	public EditText tsePath;
	public CheckBox useSwissBit;
	public Button testTSEButton;
	public Button saveButton;
	public Button noButton;
	
	public String publicKey = "";
	public String signatureAlgorithm = "";


	
	@SuppressLint("ValidFragment")
	public TSESettingsManagerDialog(BaseActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    // Get the layout inflater
	    LayoutInflater inflater = activity.getLayoutInflater();
	        	
	    tseSettingsManagerDialogForm = inflater.inflate(getLayoutResourceID(activity, R.layout.tse_settings_manager_dialog), null);
	    	    	    
	    messageBox = (TextView)findTextViewById(tseSettingsManagerDialogForm, R.id.tseSettingsManagerDialogForm_messageBox);
	              
	    // Both of these calls look up views in the inflated form, so they must follow the inflate
	    // call above.
	    initInputsElements();
	    
	    showControllButtons();
	    
	    builder.setView(tseSettingsManagerDialogForm);

	    return builder.create();
    }
	
	// Each button gets its own listener instance built from the same arguments; the tag set on the
	// button is the only difference between them. The save button carries KEYBOARD_OK_BOTTON_TAG
	// rather than a save-specific tag.
	public void showControllButtons(){
		
		
		testTSEButton = (Button)findButtonById(tseSettingsManagerDialogForm, R.id.tseSettingsManagerDialogForm_testTSEButton);
		
        testTSEButton.setTag(Constants.CONTROL_TEST_TSE_BOTTON_TAG);

        testTSEButton.setOnTouchListener(new TSESettingsManagerDialog_ControlButtonsListener(activity, this));
        		
		noButton = (Button)findButtonById(tseSettingsManagerDialogForm, R.id.tseSettingsManagerDialogForm_keyboardNOButton);		        
        noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);		
		noButton.setOnTouchListener(new TSESettingsManagerDialog_ControlButtonsListener(activity, this));
		
		saveButton = (Button)findButtonById(tseSettingsManagerDialogForm, R.id.tseSettingsManagerDialogForm_keyboardSaveButton);

        saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
        
        saveButton.setOnTouchListener(new TSESettingsManagerDialog_ControlButtonsListener(activity, this));

	}
	
	// Reads each setting by its name constant and puts the value into the matching view.
	private void initInputsElements() {
		
    	tseInitString = (TextView)findTextViewById(tseSettingsManagerDialogForm, R.id.tseSettingsManagerDialogForm_tseInitString);
    	String tseInitStringValue = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_TSE_INIT_STRING_SETTINGS_NAME);
    	tseInitString.setText(tseInitStringValue);

    	tseServerIP = (EditText)findEditTextById(tseSettingsManagerDialogForm, R.id.tseSettingsManagerDialogForm_tseServerIP);
    	String tseServerIPValue = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_TSE_SERVER_IP_SETTINGS_NAME);
    	// Only the server IP is checked for null before use; every other text value is passed to
    	// setText as returned.
    	if(tseServerIPValue!=null){
    		tseServerIP.setText(tseServerIPValue);    		
    	}

    	tsePin = (EditText)findEditTextById(tseSettingsManagerDialogForm, R.id.tseSettingsManagerDialogForm_tsePin);
    	String tsePinValue = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_TSE_PIN_SETTINGS_NAME);
    	tsePin.setText(tsePinValue);
    	
    	tsePuk = (EditText)findEditTextById(tseSettingsManagerDialogForm, R.id.tseSettingsManagerDialogForm_tsePuk);
    	String tsePukValue = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_TSE_PUK_SETTINGS_NAME);
    	tsePuk.setText(tsePukValue);    	

    	tseTimeAdminPin = (EditText)findEditTextById(tseSettingsManagerDialogForm, R.id.tseSettingsManagerDialogForm_tseTimeAdminPin);
    	String tseTimeAdminPinValue = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_TSE_TIME_ADMIN_PIN_SETTINGS_NAME);
    	tseTimeAdminPin.setText(tseTimeAdminPinValue);    	
    	
    	tseTimeAdminPuk = (EditText)findEditTextById(tseSettingsManagerDialogForm, R.id.tseSettingsManagerDialogForm_tseTimeAdminPuk);
    	String tseTimeAdminPukValue = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_TSE_TIME_ADMIN_PUK_SETTINGS_NAME);
    	tseTimeAdminPuk.setText(tseTimeAdminPukValue);    	
    	
    	tseCasseName = (EditText)findEditTextById(tseSettingsManagerDialogForm, R.id.tseSettingsManagerDialogForm_tseCasseName);
    	String tseCasseNameValue = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_TSE_CASSE_NAME_SETTINGS_NAME);
    	tseCasseName.setText(tseCasseNameValue);    	
    	
    	tsePath = (EditText)findEditTextById(tseSettingsManagerDialogForm, R.id.tseSettingsManagerDialogForm_tsePath);
    	String tsePathValue = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_TSE_PATH_SETTINGS_NAME);
    	tsePath.setText(tsePathValue);
    	
    	useSwissBit = (CheckBox)findCheckBoxById(tseSettingsManagerDialogForm, R.id.tseSettingsManagerDialogForm_useSwissBit);
    	// The flag is read through the boolean getter rather than as text.
    	boolean useSwissBitValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_TSE_USE_SWISSBIT_SETTINGS_NAME);
		// The box is only ever checked here, never unchecked, so when the flag is false it keeps
		// the state the layout gives it.
		if(useSwissBitValue){
			useSwissBit.setChecked(true);    				
		}
    	
    	
	}

    
}
