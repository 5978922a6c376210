/*
 * Handles the release of a touch on the change-customer dialog's buttons. Cancel closes the
 * dialog. OK checks the required fields, the picked birthday, and that the customer number and
 * card are not used by another customer. The first failure's text goes into `errorMessage` and is
 * shown as one alert. When the checks pass, a Customer is built from the form, saved, logged for
 * the logged-in user if the save succeeded, and the activity's customer list is reloaded and
 * redrawn before the dialog closes. `selectedCustomerItem` may be null; then the customer gets no
 * id from a selection.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.CustomersManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.bean.Customer;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeCustomerDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.CustomersModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Date;

@SuppressLint("NewApi")
public class ChangeCustomerDialog_ControlButtonsListener implements View.OnTouchListener {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "ChangeCustomerDialog_ControlButtonsListener"; 
	
	public ChangeCustomerDialog parentDialog;
	public CustomersManagerActivity activity;
	/**
	 * Shared between `doSaveCustomer`, which shows it, and `checkCustomersInput`, which fills it.
	 */
	private String errorMessage = "";

	public ChangeCustomerDialog_ControlButtonsListener(CustomersManagerActivity activity, ChangeCustomerDialog parentDialog) {
		super();
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		
		// Only the finger-up event acts; the touched view must be a `TextView` with a non-null
		// tag.
		if(event.getAction() == MotionEvent.ACTION_UP) {
			
			TextView tv = (TextView)v;
			String tag = tv.getTag().toString();
			if(tag.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				// Cancel button 
				parentDialog.dismiss();
				result = false;
			} else if(tag.equals(Constants.KEYBOARD_OK_BOTTON_TAG)){
				// do save, user has clicked on button OK
				doSaveCustomer();
			}
		}
			
		return result;
	}
	 
	private void doSaveCustomer() {
		
		// Reset on every attempt so text from an earlier failed attempt is not shown again with
		// the new one.
		errorMessage = "";
		
		boolean checkResult = checkCustomersInput();
		if(!checkResult) {
			StringsUtil.showAlertMessage(activity, errorMessage);
			
			return;
		}

		Customer customer = createCustomerFromForm();
		boolean saveResult = CustomersModul.saveCustomer(customer);
		if(!saveResult) {
			// On a failed save the alert is shown, yet the list is still reloaded and the dialog
			// closed below.
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_customer_save_error);
		}		
			
		if(saveResult) {
			// save operation in log table
			String logMessage = customer.toString();
			User userName = activity.activitysSession.getLoggedUser();
			String logAction = LogUtils.CHANGE_CUSTOMER_ACTION;
			CommunicateModul.saveToLog(logMessage, userName, logAction);
		}		
		
		activity.formValues.customersItemsList = CustomersModul.getAllCustomers();
		activity.showCustomersListView();

		parentDialog.dismiss();					
	}	

	private boolean checkCustomersInput() {

		boolean result = false;
		// All seven required fields feed one flag; firma and comment are not required. Empty means
		// exactly "", so spaces pass.
		boolean missingValues = false;
		
		String customerNumber = parentDialog.customerNumber.getEditableText().toString();
		if (customerNumber == null || customerNumber.equals("") ) {
			missingValues = true;
		} 

		String customerName = parentDialog.customerName.getEditableText().toString();
		if (customerName == null || customerName.equals("") ) {
			missingValues = true;
		} 
		
		String customerStreet = parentDialog.customerStreet.getEditableText().toString();
		if (customerStreet == null || customerStreet.equals("") ) {
			missingValues = true;
		} 

		String customerZip = parentDialog.customerZip.getEditableText().toString();
		if (customerZip == null || customerZip.equals("") ) {
			missingValues = true;
		} 
		
		String customerCity = parentDialog.customerCity.getEditableText().toString();
		if (customerCity == null || customerCity.equals("") ) {
			missingValues = true;
		} 
		
		String customerCard = parentDialog.customerCard.getEditableText().toString();
		if (customerCard == null || customerCard.equals("") ) {
			missingValues = true;
		} 

		String customerDiscount = parentDialog.customerDiscount.getEditableText().toString();
		if (customerDiscount == null || customerDiscount.equals("") ) {
			missingValues = true;
		} 

		// The birthday Date is set only by the picker listener. A missing birthday and missing
		// fields produce the same message, and the method returns at the first failure, so
		// `errorMessage` holds one line.
		if(missingValues || parentDialog.customerBirthDayDate == null) {
			String falseValuesMsg = activity.getResources().getString(R.string.change_customer_false_values);
			errorMessage = errorMessage + falseValuesMsg + Constants.LINE_END;
			return result;
		}
		
		// If no customer is selected, any match found by the uniqueness checks below is a duplicate.
		Customer selectedCustomerItem = activity.formValues.selectedCustomerItem;

		// check on free customer number
		Customer alredyCustomerWithNumber = CustomersModul.getCustomerByNumber(customerNumber);
		// A number match is accepted only when it is the customer being edited. For example,
		// editing customer 7 and keeping its number finds id 7 and passes, while a number held by
		// customer 9 is rejected.
		if(alredyCustomerWithNumber != null && (selectedCustomerItem == null
				|| selectedCustomerItem.getId() != alredyCustomerWithNumber.getId())) {
			// customer with given customer number alredy exist
			String existMsg = activity.getResources().getString(R.string.change_customer_number_alredy_exist);
			errorMessage = errorMessage + existMsg + Constants.LINE_END;
			return result;
		}
		
		// check on free card
		Customer alredyCustomerWithCard = CustomersModul.getCustomerByCard(customerCard);
		// This is the same rule as for the number, applied to the card value. It is checked only
		// after the number passes.
		if(alredyCustomerWithCard != null && (selectedCustomerItem == null
				|| selectedCustomerItem.getId() != alredyCustomerWithCard.getId())) {
			// customer with given customer card alredy exist
			String existMsg = activity.getResources().getString(R.string.change_customer_card_alredy_exist);
			errorMessage = errorMessage + existMsg + Constants.LINE_END;
			result = false;
			return result; 
		}

		result = true;
		
		return result;
	}


	/**
	 * The id is copied only when a customer is selected; otherwise the new Customer keeps its
	 * default id.
	 */
	private Customer createCustomerFromForm() {

		Customer actualCustomer = new Customer();
		
		Customer selectedCustomerItem = activity.formValues.selectedCustomerItem;
		if(selectedCustomerItem != null) {
			actualCustomer.setId(selectedCustomerItem.getId());
		}
		
		actualCustomer.setCustomerNumber(parentDialog.customerNumber.getEditableText().toString());
		actualCustomer.setCustomerFirma(parentDialog.customerFirma.getEditableText().toString());
		actualCustomer.setCustomerName(parentDialog.customerName.getEditableText().toString());
		actualCustomer.setCustomerStreet(parentDialog.customerStreet.getEditableText().toString());
		actualCustomer.setCustomerZipCode(parentDialog.customerZip.getEditableText().toString());
		actualCustomer.setCustomerCity(parentDialog.customerCity.getEditableText().toString());
		actualCustomer.setCustomerCart(parentDialog.customerCard.getEditableText().toString());

		String customerDiscount = parentDialog.customerDiscount.getEditableText().toString();
		// Only non-emptiness of the discount was checked; the float conversion is left to
		// `ParserUtils`.
		actualCustomer.setCustomerDiscount(ParserUtils.getFloatFromString(customerDiscount));

		actualCustomer.setCustomerComment(parentDialog.customerComment.getEditableText().toString());
		
		// The customer date is set to the current time on every save.
		actualCustomer.setCustomerDate(new Date());
		actualCustomer.setCustomerBirthDay(parentDialog.customerBirthDayDate);

		return actualCustomer;
	}	
	
		
}
