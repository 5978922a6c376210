/*
 * Handles touches on the add-customer dialog's buttons. Releasing the cancel-tagged button closes
 * the dialog. Releasing the OK-tagged button validates the form, builds a Customer, saves it
 * through CustomersModul and logs the action. Validation writes its reason into errorMessage,
 * which doSaveNewCustomer clears before each attempt and shows in an alert when a check fails.
 * Once the checks pass, the activity's customer list is reloaded and redrawn and the dialog is
 * dismissed, whether the save worked or not.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.CustomersManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Customer;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewCustomerDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.CustomersModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Date;

/**
 * listener for the control buttons of the add new customer dialog.
 *
 */
@SuppressLint("NewApi") public class AddNewCustomerDialog_ControlButtonsListener implements View.OnTouchListener {

	private static final boolean PRINT_LOG = false;

	private static final String LOG_TAG = AddNewCustomerDialog_ControlButtonsListener.class.getSimpleName();


	/**
	 * Both references are set once in the constructor: the activity receives the refreshed list,
	 * and the dialog supplies the form fields.
	 */
	public CustomersManagerActivity activity;
	public AddNewCustomerDialog parentDialog;
	
	/**
	 * Collects the validation message; it is reset at the start of every save so text from an
	 * earlier failed attempt is not shown again.
	 */
	private String errorMessage = "";
	
	public AddNewCustomerDialog_ControlButtonsListener(CustomersManagerActivity activity, AddNewCustomerDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the finger-up event acts, so one tap runs the action once rather than also on down
		// and move events; false is returned on every path, so the touch is never marked consumed.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			
			// The listener must only be attached to TextViews that carry a tag, since the cast and
			// getTag().toString() need both.
			TextView textView = (TextView) v;
				
			if (textView.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG) ) {
				// cancel
				parentDialog.dismiss();
				return false;
			} else if (textView.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG) ) {
				doSaveNewCustomer();
			}
		}
		return false;
	}

	
	private void doSaveNewCustomer() {
		errorMessage = "";
		// check values
		if (!checkCustomersInput()) {
			StringsUtil.showAlertMessage(activity, errorMessage);
			return;
		}
		Customer customer = createCustomerFromForm();
		boolean result = CustomersModul.saveCustomer(customer);
		// A failed save raises the alert and then still falls through to the list refresh and
		// dismiss below, so the dialog closes either way.
		if (!result) {
			// error message
			StringsUtil.showAlertMessageFromResource(activity, R.string.add_new_customer_save_error);
		} 
		if (result) {
			// Only a successful save is logged, using the customer's text form and the session's
			// logged-in user.
			CommunicateModul.saveToLog(customer.toString(), activity.activitysSession.getLoggedUser(), LogUtils.ADD_NEW_CUSTOMER_ACTION);
		}
		// update form values
		activity.formValues.customersItemsList = CustomersModul.getAllCustomers();
		activity.showCustomersListView();
		
		parentDialog.dismiss();
	}
	
	private boolean checkCustomersInput() {
		// Checks run in a fixed order and return at the first failure: a missing field, then a
		// taken number, then a taken card, so errorMessage gets exactly one line.
		boolean result = false;
		
		// result becomes true as soon as a required value is missing
		String customerNumberValue = parentDialog.customerNumber.getEditableText().toString();
		result = (customerNumberValue == null) || customerNumberValue.equals("");
		
		String customerNameValue = parentDialog.customerName.getEditableText().toString();
		result = result || (customerNameValue == null) || customerNameValue.equals("");
		
		String customerStreetValue = parentDialog.customerStreet.getEditableText().toString();
		result = result || (customerStreetValue == null) || customerStreetValue.equals("");
		
		String customerZipValue = parentDialog.customerZip.getEditableText().toString();
		result = result || (customerZipValue == null) || customerZipValue.equals("");
		
		String customerCityValue = parentDialog.customerCity.getEditableText().toString();
		result = result || (customerCityValue == null) || customerCityValue.equals("");
		
		String customerCartValue = parentDialog.customerCard.getEditableText().toString();
		result = result || (customerCartValue == null) || customerCartValue.equals("");	

		String cumtomerDiscountValue = parentDialog.customerDiscount.getEditableText().toString();
		result = result || (cumtomerDiscountValue == null) || cumtomerDiscountValue.equals("");	
		
		// Firma and comment are not checked, so they may stay empty; the birthday counts as
		// missing while customerBirthDayDate is null.
		result = result || (parentDialog.customerBirthDayDate == null);
		
		if (result) {
			errorMessage += activity.getResources().getString(R.string.add_new_customer_false_values) + Constants.LINE_END;
			return false;
		}
				
		// check Number
		Customer customerByNumber = CustomersModul.getCustomerByNumber(customerNumberValue);
		result = (customerByNumber != null);
		if (result) {
			errorMessage += activity.getResources().getString(R.string.add_new_customer_number_alredy_exist) + Constants.LINE_END;
			return false;
		}
		
		// check Card
		Customer customerByCard = CustomersModul.getCustomerByCard(customerCartValue);
		result = (customerByCard != null);
		if (result) {
			errorMessage += activity.getResources().getString(R.string.add_new_customer_card_alredy_exist) + Constants.LINE_END;
			return false;
		}
		
		return true;
	}	
	
	private Customer createCustomerFromForm() {
		Customer customer = new Customer();
		customer.setCustomerNumber(parentDialog.customerNumber.getEditableText().toString());
		customer.setCustomerFirma(parentDialog.customerFirma.getEditableText().toString());
		customer.setCustomerName(parentDialog.customerName.getEditableText().toString());
		customer.setCustomerStreet(parentDialog.customerStreet.getEditableText().toString());
		customer.setCustomerZipCode(parentDialog.customerZip.getEditableText().toString());
		customer.setCustomerCity(parentDialog.customerCity.getEditableText().toString());
		customer.setCustomerCart(parentDialog.customerCard.getEditableText().toString());
		// Before this parse the discount text was only checked for being non-empty.
		customer.setCustomerDiscount(ParserUtils.getFloatFromString(parentDialog.customerDiscount.getEditableText().toString()));
		customer.setCustomerComment(parentDialog.customerComment.getEditableText().toString());
		// The creation date is the current time when the form is saved, not a value from the form.
		customer.setCustomerDate(new Date());
		customer.setCustomerBirthDay(parentDialog.customerBirthDayDate);
		return customer;
	}	
}
