/*
 * Dialog form for creating or editing a customer record, hosted by CustomersManagerActivity.
 * onCreateDialog forces the soft keyboard visible, inflates the layout variant and looks up the
 * message box. initInputsElements then binds nine text fields and a birthday label and hooks the
 * label to a date listener. When formValues.selectedCustomerItem is set, it also copies that
 * customer's values into the fields. showControllButtons attaches cancel and save. The listeners
 * receive both the activity and this dialog, which exposes its widgets and the birthday Date as
 * public fields.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.CustomersManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Customer;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ChangeCustomerDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.listener.ChangeCustomerDialog_DateAndBirthDayListener;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;

import java.util.Date;

@SuppressLint({"ValidFragment", "NewApi" })
public class ChangeCustomerDialog extends BaseDialog {

	private static final String LOG_TAG = "ChangeCustomerDialog";
	private static final boolean PRINT_LOG = false;
	
	private CustomersManagerActivity activity = null;
	
	public View changeCustomerDialogForm = null;
	public TextView messageBox = null;

	public EditText customerNumber = null;
	public EditText customerFirma = null;
	public EditText customerName = null;
	public EditText customerStreet  = null;
	public EditText customerZip  = null;
	public EditText customerCity  = null;
	public EditText customerCard = null;
	public EditText customerDiscount  = null;
	public EditText customerComment  = null;
	// A TextView rather than an EditText, because the birthday is chosen through its click
	// listener instead of being typed.
	public TextView customerBirthDay = null;

	// The Date behind the birthday label's text. It is set from the selected customer and stays
	// null when none is selected.
	public Date customerBirthDayDate = null;

	public Button saveButton = null;
	public Button noButton = null;
	
	@SuppressLint("ValidFragment")
	public ChangeCustomerDialog(CustomersManagerActivity activity){
		super();
		if (PRINT_LOG) android.util.Log.d(LOG_TAG, "ChangeCustomerDialog");
		this.activity = activity;
	}
	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Requested on the activity window before the dialog is built, so the keyboard is up for
		// the text fields.
		activity.getWindow().setSoftInputMode(
		        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		AlertDialog.Builder builder = null;
		
		builder = new AlertDialog.Builder(activity);
		
		// Must precede every lookup below, which all search changeCustomerDialogForm.
		changeCustomerDialogForm = activity.getLayoutInflater().inflate(getLayoutResourceID(activity, R.layout.change_customer_dialog), null);

    	messageBox = findTextViewById(changeCustomerDialogForm, R.id.changeCustomerDialogForm_messageBox);

		initInputsElements();
		
		showControllButtons();
		
		builder.setView(changeCustomerDialogForm);
		
		return builder.create();
	}
	
	

    public void showControllButtons(){
    	if (PRINT_LOG) android.util.Log.d(LOG_TAG, "showControllButtons");

		noButton = findButtonById(changeCustomerDialogForm, R.id.changeCustomerDialogForm_keyboardNOButton);	
		// The tags let the one listener class tell cancel from save.
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
    	noButton.setOnTouchListener(new ChangeCustomerDialog_ControlButtonsListener(activity, this));
    	
		saveButton = findButtonById(changeCustomerDialogForm, R.id.changeCustomerDialogForm_keyboardSaveButton);	
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG); 
		saveButton.setOnTouchListener(new ChangeCustomerDialog_ControlButtonsListener(activity, this));

	}	
	
	
	private void initInputsElements() {
    	if (PRINT_LOG) android.util.Log.d(LOG_TAG, "initInputsElements");

    	// Null for a new customer, in which case every field below is left empty.
    	Customer selectedCustomerItem = activity.formValues.selectedCustomerItem;
    	
    	// Each lookup goes through BaseDialog, so a missing id yields a detached widget instead of
    	// null and the setText calls below still run.
    	customerNumber = findEditTextById(changeCustomerDialogForm, R.id.changeCustomerDialogForm_customerNumber);
    	customerFirma = findEditTextById(changeCustomerDialogForm, R.id.changeCustomerDialogForm_customerFirma);
    	customerName = findEditTextById(changeCustomerDialogForm, R.id.changeCustomerDialogForm_customerName);
    	customerStreet  = findEditTextById(changeCustomerDialogForm, R.id.changeCustomerDialogForm_customerStreet);
    	customerZip  = findEditTextById(changeCustomerDialogForm, R.id.changeCustomerDialogForm_customerZip);
    	customerCity  = findEditTextById(changeCustomerDialogForm, R.id.changeCustomerDialogForm_customerCity);
    	customerCard = findEditTextById(changeCustomerDialogForm, R.id.changeCustomerDialogForm_customerCard);
    	customerDiscount  = findEditTextById(changeCustomerDialogForm, R.id.changeCustomerDialogForm_customerDiscount);
    	customerComment  = findEditTextById(changeCustomerDialogForm, R.id.changeCustomerDialogForm_customerComment);
    	customerBirthDay = findTextViewById(changeCustomerDialogForm, R.id.changeCustomerDialogForm_customerBirthDay);

    	//this tag marks the view that opens the DatePicker dialog!
    	customerBirthDay.setTag(Constants.CONTROL_CUSTOMER_BIRTHDAY_PICKER_TAG);
    	// The listener receives both the activity and this dialog, the same pair the button
    	// listeners get.
    	customerBirthDay.setOnClickListener(new ChangeCustomerDialog_DateAndBirthDayListener(activity, this));

    	if (selectedCustomerItem != null){

    		customerNumber.setText(selectedCustomerItem.getCustomerNumber());
    		customerFirma.setText(selectedCustomerItem.getCustomerFirma());
    		customerName.setText(selectedCustomerItem.getCustomerName());
    		customerStreet.setText(selectedCustomerItem.getCustomerStreet());
    		customerZip.setText(selectedCustomerItem.getCustomerZipCode());
    		customerCity.setText(selectedCustomerItem.getCustomerCity());
    		customerCard.setText(selectedCustomerItem.getCustomerCart());
    		// Concatenation converts the discount value into text for the field.
    		customerDiscount.setText(""+selectedCustomerItem.getCustomerDiscount());
    		customerComment.setText(selectedCustomerItem.getCustomerComment());
    			    		
    		// The raw Date is kept next to its formatted label.
    		customerBirthDayDate = selectedCustomerItem.getCustomerBirthDay();

    		// DateUtils.getDayString turns the same birthday into the label's text.
    		String dateStringStr = DateUtils.getDayString(selectedCustomerItem.getCustomerBirthDay());

    		customerBirthDay.setText(dateStringStr);

    	}

	    }		
	
	
	

}
