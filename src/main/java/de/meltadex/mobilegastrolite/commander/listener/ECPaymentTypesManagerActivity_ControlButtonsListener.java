/*
 * Handles touches on the EC payment types manager: back to MainActivity, adding, changing and
 * deleting payment types, and saving the EC cash connection settings. It acts on ACTION_UP and
 * dispatches by the view's tag. The selection comes from
 * activity.formValues.selectedECPaymentTypeItem, which the list click listener sets. Change and
 * delete need a selection and show an alert otherwise. After a delete attempt, the temporary
 * values are reset and the list is redrawn. Save stores four settings as strings.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ECPaymentTypesManagerActivity;
import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.ECPaymentType;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewECPaymentTypeDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeECPaymentTypeDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.ECPaymentTypesModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class ECPaymentTypesManagerActivity_ControlButtonsListener implements View.OnTouchListener 
{
	private final static String LOG_TAG = "ECPaymentTypesManagerActivity_ControlButtonsListener"; 
	
	private final static boolean PRINT_LOG = false;
	
	/**
	 * The manager activity that supplies the selection, the settings fields and the list redraw.
	 */
	public ECPaymentTypesManagerActivity activity; 

	
	
	
	public ECPaymentTypesManagerActivity_ControlButtonsListener(ECPaymentTypesManagerActivity activity)
	{
		super();

		this.activity = activity;

	}

	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		 int Action = event.getAction();

	      if( Action == MotionEvent.ACTION_UP )
		  {
	    	  // Each view using this listener must be a TextView with a tag, or the cast or
	    	  // toString() throws.
	    	  TextView keySymbol = (TextView)v;
	    		
			  // Back to MainActivity:
			  if(keySymbol.getTag().toString().equals(Constants.CATEGORIE_BACK_BOTTON_TAG))
			  {
				  showMainActivity();
				
				  return false;
			  }
			  
			  
	    	  // Show AddNewECPaymentTypeDialog:
			  if(keySymbol.getTag().toString().equals(Constants.CONTROL_NEW_ECPAYMENTTYPE_BUTTON_TAG))
			  {
				  showAddNewECPaymentTypeDialog();
				
				  return false;
			  }
			  
	    	  // Show ChangeECPaymentTypeDialog:
			  if( keySymbol.getTag().toString().equals(Constants.CONTROL_CHANGE_ECPAYMENTTYPE_BUTTON_TAG) )
			  {
				  // With nothing selected, the change dialog would have no item to edit, so the
				  // alert ends the touch here.
				  if( activity.formValues.selectedECPaymentTypeItem == null )
				  {
					  StringsUtil.showAlertMessageFromResource(activity, R.string.change_ec_payment_type_not_selected_item);
					  return false;
				  }
				  
				  showChangeECPaymentTypeDialog();
				  return false;
			  }
			  
			  
			  // Delete Selected ECPaymentType:
			  if(keySymbol.getTag().toString().equals(Constants.CONTROL_DELETE_ECPAYMENTTYPE_BUTTON_TAG))
			  {
				  // check Selected ECPaymentType:
				  if( activity.formValues.selectedECPaymentTypeItem == null )
				  {
					  StringsUtil.showAlertMessageFromResource(activity, R.string.delete_ec_payment_type_not_selected_item);
					  return false;
				  }
				  
				  // An alert is shown only when the delete call returns false.
				  if( deleteSelectedECPaymentType() == false )
				  {
					  StringsUtil.showAlertMessageFromResource(activity, R.string.delete_categorie_error);
				  }
				  return false;
			  }
			  
			  
			  
			  // Save Devices Settings:
			  if(keySymbol.getTag().toString().equals(Constants.SETTINGS_SAVE_BOTTON_TAG))
			  {
				  // Save neither closes nor refreshes anything and reaches the shared return
				  // false.
				  saveToConfig();
				  
			  }
			  
			  
		  }
	      	      
	      
	      
		return false;
	}
	
	
		
	// Activities:
	private void showMainActivity()
	{
		activity.startOtherActivity(MainActivity.class);
	}


	private void showAddNewECPaymentTypeDialog() 
	{
		AddNewECPaymentTypeDialog searchDialog = new AddNewECPaymentTypeDialog(activity);
		searchDialog.show(activity.getFragmentManager(), "AddNewECPaymentTypeDialog");
	}

	private void showChangeECPaymentTypeDialog() 
	{
		ChangeECPaymentTypeDialog serachDialog = new ChangeECPaymentTypeDialog(activity);
		serachDialog.show(activity.getFragmentManager(), "showChangeECPaymentTypeDialog");
	}
	
	
	
	/**
	 * The null check is repeated so the method holds up if called directly. The log record with
	 * the item's text and the logged-in user is written only on success.
	 */
	private boolean deleteSelectedECPaymentType() 
	{
		ECPaymentType selectedItem = activity.formValues.selectedECPaymentTypeItem;
		int selectedIndex = activity.formValues.selectedECPaymentTypeItemIndex;
		
		if( selectedItem == null )
		{
			return false;
		}
		
		// Delete ECPaymentType:
		
		boolean result = ECPaymentTypesModul.deleteECPaymentType(selectedItem); 

		if( result == true )
		{
			 // Add LogRecord:
	    	 CommunicateModul.saveToLog(""+selectedItem.toString(), activity.activitysSession.getLoggedUser(), LogUtils.DELETE_EC_PAYMENT_TYP_ACTION);
		}
		
		// Runs whether or not deletion succeeded: it clears the selection and redraws the list
		// from the current data.
		activity.formValues.initTempValues();
		activity.showECPaymentTypesListView();

		return result;
	}
	
	
	

	/**
	 * Writes four settings, one saveSettingsParameter call each. The IP, port and register command
	 * are raw field text. The register-needed checkbox is stored as "true" or "false".
	 */
	private void saveToConfig()
	{
		// Save Settings to Config:
		
		// ECCashServerIP:
 		String ecCashServerIP = activity.ecCashNetAddress.getEditableText().toString();
		SettingsParameter searchCriteria = new SettingsParameter(Constants.CONFIG_EC_CASH_SERVER_IP_SETTINGS_NAME, ecCashServerIP); 
 		SettingsParameterModul.saveSettingsParameter(searchCriteria);
 		

		// ECCashServerPort:
 		String ecCashServerPort = activity.ecCashPort.getEditableText().toString();
		// The port is saved unparsed, so text such as "20007" is stored exactly as typed.
		searchCriteria = new SettingsParameter(Constants.CONFIG_EC_CASH_SERVER_PORT_SETTINGS_NAME, ecCashServerPort); 
 		SettingsParameterModul.saveSettingsParameter(searchCriteria);
 		
 		// NeedRegister:
		boolean itIsNeedRegisterByEC = activity.ecCashNeedRegister.isChecked();
		// Appending "" turns the checkbox state into the stored text "true" or "false".
		searchCriteria = new SettingsParameter(Constants.CONFIG_EC_CASH_NEED_REGISTER_SETTINGS_NAME, itIsNeedRegisterByEC+""); 
 		SettingsParameterModul.saveSettingsParameter(searchCriteria);
 		
 		// RegisterCommand:
		String registerCommand = activity.ecCashRegisterCommand.getEditableText().toString();
		searchCriteria = new SettingsParameter(Constants.CONFIG_EC_CASH_REGISTER_COMMAND_SETTINGS_NAME, ""+registerCommand); 
 		SettingsParameterModul.saveSettingsParameter(searchCriteria);
	}
}
