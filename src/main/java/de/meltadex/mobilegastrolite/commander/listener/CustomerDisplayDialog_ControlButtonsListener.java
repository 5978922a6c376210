/*
 * Handles touches on the customer display dialog's buttons. It acts only when the finger is
 * lifted, and it picks the action by comparing the touched view's tag with constants. Test reads
 * the address, port, start message and left margin from the dialog's fields and hands them to
 * CustomerDisplayModul to print. Cancel closes the dialog. Ok stores six settings through
 * SettingsParameterModul and then closes the dialog. Every value is read straight from the
 * dialog's input fields, so those views must already exist when a touch arrives.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.PrintersManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.CustomerDisplayDialog;
import de.meltadex.mobilegastrolite.commander.modul.CustomerDisplayModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;

@SuppressLint("NewApi")
public class CustomerDisplayDialog_ControlButtonsListener implements View.OnTouchListener 
{
	private final static String LOG_TAG = "CustomerDisplayDialog_ControlButtonsListener"; 
	private final static boolean PRINT_LOG = true;
	
	

	public PrintersManagerActivity activity; 
	/**
	 * The dialog whose input fields supply every value read here, and which Cancel and Ok close.
	 */
	public CustomerDisplayDialog parentDialog;

	
	
	
	public CustomerDisplayDialog_ControlButtonsListener(PrintersManagerActivity activity, CustomerDisplayDialog dialog)
	{
		super();

		this.activity = activity;
		
		parentDialog = dialog;
	}

	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		 // Only ACTION_UP triggers an action, so down and move events of the same gesture fall
		 // through to the final return.
		 int Action = event.getAction();

	      if( Action == MotionEvent.ACTION_UP )
		  {
	    	  // Every view registered with this listener must be a TextView and must carry a tag,
	    	  // or the cast or getTag().toString() throws.
	    	  TextView keySymbol = (TextView)v;
	    	  
			  // Test:
			  if( keySymbol.getTag().toString().equals(Constants.CUSTOMER_DISPLAY_TEST_BOTTON_TAG) )
			  {
				  doCustomerDisplayTest();
				  // Returning early stops the remaining tag checks. Returning false tells Android
				  // the touch was not consumed.
				  return false;
			  }
			  
			  // Cancel:
			  if( keySymbol.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG) )
			  {
				  parentDialog.dismiss();
				  
				  return false;
			  }
			  
			  // Ok:
			  if( keySymbol.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG) )
			  {
				  // Ok has no early return and reaches the shared return below after saving and
				  // closing.
				  doSaveDevicesSettings();
			  }
		  }  
	      
		// Every path returns false, so no touch is ever reported as consumed.
		return false;
	}
	

	
	
	/**
	 * Uses the current, unsaved text of the fields, so a test can be run before Ok stores
	 * anything. The port and left margin are turned into ints by ParserUtils.getIntFromString
	 * before printing.
	 */
	private void doCustomerDisplayTest() 
	{
		// Config:
		
		String netAddress = parentDialog.customerDisplayNetAddress.getEditableText().toString();
		int port = ParserUtils.getIntFromString( parentDialog.customerDisplayPort.getEditableText().toString() );
		
		String StartMessage = parentDialog.customerDisplayStartMessage.getEditableText().toString();
		@SuppressWarnings("unused")
		int CharsProLine = ParserUtils.getIntFromString( parentDialog.customerDisplayCharsProLine.getEditableText().toString() );
		int LeftMargin   = ParserUtils.getIntFromString( parentDialog.customerDisplayLeftMargin.getEditableText().toString() );
		
		// Print Customer Display:
		
		CustomerDisplayModul.printCustomerDisplayMessage(netAddress, port, StartMessage, LeftMargin);
	}
	
	/**
	 * Saving runs first, while the dialog is still open and its fields hold the entered values.
	 * The dialog is closed only afterwards.
	 */
	private void doSaveDevicesSettings() 
	{
		// Save to Config:	
		
		saveToConfig();
		

		parentDialog.dismiss();
	}
	
	
	/**
	 * Each setting is stored as a name and string value pair, one saveSettingsParameter call per
	 * setting. The one SettingsParameter variable is reused for all six.
	 */
	private void saveToConfig()
	{
		// Save Settings to Config:
		SettingsParameter searchCriteria = null;
		
		// ShowOnlyTotalSummOnCustomerDisplayValue:
		boolean showOnlyTotalSumm = parentDialog.showOnlySummOnCustomerDisplay.isChecked();
		
		// Appending "" turns the checkbox state into text, so a ticked box is stored as "true" and
		// an empty one as "false".
		searchCriteria = new SettingsParameter(Constants.CONFIG_SHOW_ONLY_SUMM_ON_CUSTOMER_DISPLAY_SETTINGS_NAME, showOnlyTotalSumm+""); 
 		SettingsParameterModul.saveSettingsParameter(searchCriteria);
		

		// CustomerDisplayServerIP:
 		String customerDisplayServerIP = parentDialog.customerDisplayNetAddress.getEditableText().toString();
		
		// Stored as the raw field text without parsing, unlike the test path, which parses the
		// port. For example, typing 9100 stores the string "9100".
		searchCriteria = new SettingsParameter(Constants.CONFIG_CUSTOMER_DISPLAY_SERVER_IP_SETTINGS_NAME, customerDisplayServerIP); 
 		SettingsParameterModul.saveSettingsParameter(searchCriteria);
 		

		// CustomerDisplayServerPort:
 		String customerDisplayServerPort = parentDialog.customerDisplayPort.getEditableText().toString();
		
		searchCriteria = new SettingsParameter(Constants.CONFIG_CUSTOMER_DISPLAY_SERVER_PORT_SETTINGS_NAME, customerDisplayServerPort); 
 		SettingsParameterModul.saveSettingsParameter(searchCriteria);
 		

		// CustomerDisplayCharsProLine:
 		String customerDisplayCharsProLine = parentDialog.customerDisplayCharsProLine.getEditableText().toString();
		
		searchCriteria = new SettingsParameter(Constants.CONFIG_CUSTOMER_DISPLAY_CHARS_PRO_LINE_SETTINGS_NAME, customerDisplayCharsProLine); 
 		SettingsParameterModul.saveSettingsParameter(searchCriteria);
 		

		// CustomerDisplayLeftMargin:
 		String customerDisplayLeftMargin = parentDialog.customerDisplayLeftMargin.getEditableText().toString();
		
		// The left margin field is saved under the LEFT_CHARS_COUNT setting name.
		searchCriteria = new SettingsParameter(Constants.CONFIG_CUSTOMER_DISPLAY_LEFT_CHARS_COUNT_SETTINGS_NAME, customerDisplayLeftMargin); 
 		SettingsParameterModul.saveSettingsParameter(searchCriteria);
 		

		// CustomerDisplayStartMessage:
 		String customerDisplayStartMessage = parentDialog.customerDisplayStartMessage.getEditableText().toString();
		
		searchCriteria = new SettingsParameter(Constants.CONFIG_CUSTOMER_DISPLAY_START_MESSAGE_SETTINGS_NAME, customerDisplayStartMessage); 
 		SettingsParameterModul.saveSettingsParameter(searchCriteria);
	}
}
