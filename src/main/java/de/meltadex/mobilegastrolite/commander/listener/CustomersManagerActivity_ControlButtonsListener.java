/*
 * Handles touches on the customers manager buttons: back navigation, add, change, delete, search
 * and refresh. It works only on ACTION_UP and dispatches by the view's tag. Its state is shared
 * through activity.formValues. selectedCustomerItem is set by the list click listener, and
 * customersItemsList is what showCustomersListView draws. Change and delete need a selected
 * customer and show an alert otherwise. Delete, search and refresh all reset the temporary values
 * and redraw the list.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.CustomersManagerActivity;
import de.meltadex.mobilegastrolite.commander.DatesManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Customer;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewCustomerDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeCustomerDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.CustomersModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class CustomersManagerActivity_ControlButtonsListener implements View.OnTouchListener 
{
	private final static String LOG_TAG = "CustomersManagerActivity_ControlButtonsListener"; 
	
	private final static boolean PRINT_LOG = false;
	
	public CustomersManagerActivity activity; 

	
	
	
	public CustomersManagerActivity_ControlButtonsListener(CustomersManagerActivity activity)
	{
		super();

		this.activity = activity;

	}

	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		 int Action = event.getAction();
		 // Holds the search text; it is filled only in the search branch.
		 String sdlag;

	      if( Action == MotionEvent.ACTION_UP )
		  {
	    	  TextView keySymbol = (TextView)v;
	    	  
			  // Back to DatesManagerActivity:
			  if(keySymbol.getTag().toString().equals(Constants.BACK_BOTTON_TAG))
			  {
				  showDatesManagerActivity();
				
				  return false;
			  }
			  
			  
			  
			  // Show AddNewCustomerDialog:
			  if(keySymbol.getTag().toString().equals(Constants.CONTROL_NEW_CUSTOMER_BUTTON_TAG))
			  {
				  showAddNewCustomerDialog();
				
				  return false;
			  }
			  
			  // Delete Customer:
			  if( keySymbol.getTag().toString().equals(Constants.CONTROL_DELETE_CUSTOMER_BUTTON_TAG) )
			  {
				  // The check shows its own "not selected" alert, so only a failed deletion needs
				  // a message here.
				  if( checkSelectedToDeletedCustomer() == true )
				  {
					  if( deleteSelectedCustomer() == false )
					  {
						  StringsUtil.showAlertMessageFromResource(activity, R.string.delete_customer_error);
					  }
				  }
				  
				  return false;
			  }
	    	  
			  // Change Customer:
			  if(keySymbol.getTag().toString().equals(Constants.CONTROL_CHANGE_CUSTOMER_BUTTON_TAG))
			  {
				  // Change checks the selection inline instead of through a helper, then stops
				  // with an alert.
				  if( activity.formValues.selectedCustomerItem == null )
				  {
					  StringsUtil.showAlertMessageFromResource(activity, R.string.change_customer_not_selected_item);
					  return false;
				  }
				  
				  showChangeCustomerDialog();
				
				  return false;
			  }
	    	  
	    	  // Search Customer:
			  if( keySymbol.getTag().toString().equals(Constants.CONTROL_SEARCH_CUSTOMER_BUTTON_TAG) )
			  {
				  // Get search creteria:
				  sdlag = activity.customerNumberCardName.getEditableText().toString();

				  // The search result is ignored. When no customer matches, the list stays as it
				  // was and no message is shown.
				  doSearchCustomer(sdlag);
			  }
			  
			  // Refresh Customers List:
			  if( keySymbol.getTag().toString().equals(Constants.CONTROL_REFRESH_CUSTOMERS_LIST_BUTTON_TAG) )
			  {
				  // Like search, this branch has no early return and reaches the shared return
				  // false.
				  doRefreshCustomersList();
			  }
	    	  
		  }
	      	      
	      
	      
		return false;
	}
	
	
	// Refresh Customers List:
	private void doRefreshCustomersList() 
	{
		// Clears the search box, resets the selection and temporary values, then redraws the full
		// list.
		activity.customerNumberCardName.setText("");
	    activity.formValues.initTempValues();
	    activity.showCustomersListView();
	}

	// Search Customer:
	private boolean doSearchCustomer(String sdlag) 
	{
		// Looks up a single Customer from the entered text; a null result means no match.
		Customer searchCriteria = CustomersModul.getCustomerByNumberCartName(sdlag);

		if( searchCriteria == null )
		{
			return false;	
		}
		
		// Show Result:
		
		activity.formValues.initTempValues();
		
		// The list is emptied and filled with only the match, so a successful search shows exactly
		// one row.
		activity.formValues.customersItemsList.clear();
		activity.formValues.customersItemsList.add(searchCriteria);
		
		activity.showCustomersListView();
		
		return true;
	}
	
	
	// Activities:
	private void showDatesManagerActivity()
	{
		activity.startOtherActivity(DatesManagerActivity.class);
	}

	private void showAddNewCustomerDialog() 
	{
		AddNewCustomerDialog searchDialog = new AddNewCustomerDialog(activity);
		searchDialog.show(activity.getFragmentManager(), "AddNewCustomerDialog");
	}

	private void showChangeCustomerDialog() 
	{
		ChangeCustomerDialog serachDialog = new ChangeCustomerDialog(activity);
		serachDialog.show(activity.getFragmentManager(), "ChangeCustomerDialog");
	}
	
	

	private boolean checkSelectedToDeletedCustomer() 
	{
		if( activity.formValues.selectedCustomerItem == null )
		{
			StringsUtil.showAlertMessageFromResource(activity, R.string.delete_customer_not_selected_item);
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * Repeats the null check so the method stays safe on its own. A log record with the customer's
	 * text and the logged-in user is written only when deletion succeeds.
	 */
	private boolean deleteSelectedCustomer() 
	{
		Customer selectedItem = activity.formValues.selectedCustomerItem;
		
		if( selectedItem == null )
		{
			return false;
		}
		
		// Delete Customer:
		
		boolean result = CustomersModul.deleteCustomer(selectedItem); 
		
		if( result == true )
		{
			// Add LogRecord:
	    	 CommunicateModul.saveToLog(""+selectedItem.toString(), activity.activitysSession.getLoggedUser(), LogUtils.DELETE_CUSTOMER_ACTION);
	    	 

		}
		
		// Clear selected Item:
		activity.formValues.initTempValues();
		
		
		activity.showCustomersListView();

		// A false result here makes onTouch show delete_customer_error.
		return result;
	}


}
