/*
 * Builds the dialog for entering a new customer on behalf of CustomersManagerActivity.
 * onCreateDialog forces the soft keyboard visible, inflates the form and finds the message box. It
 * then binds nine text inputs and a birthday view, and last wires tagged touch listeners to the
 * cancel and save buttons. The birthday is not typed in: its view carries a picker tag and sends
 * clicks to AddNewCustomerDialog_DateAndBirthDayListener, which receives this dialog.
 * customerBirthDayDate starts null and nothing in this class assigns it, so any value reaches it
 * through the public field.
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
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.AddNewCustomerDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.listener.AddNewCustomerDialog_DateAndBirthDayListener;

import java.util.Date;

@SuppressLint({"ValidFragment", "NewApi"})
public class AddNewCustomerDialog extends BaseDialog {
	
	
	private final static String LOG_TAG = "AddNewCustomerDialog";
	private final static boolean PRINT_LOG = false;
	
	public View addNewCustomerDialogForm;

	public EditText customerNumber;
	public EditText customerFirma;
	public EditText customerName;
	public EditText customerStreet;
	public EditText customerZip;
	public EditText customerCity;
	public EditText customerCard;
	public EditText customerDiscount;
	public EditText customerComment;
	// Shown as a TextView rather than an EditText, because its value is set through the click
	// listener attached in initInputsElements.
	public TextView customerBirthDay;
	
	// Holds the picked birthday as a Date beside the text shown in customerBirthDay. It is null
	// until assigned from outside, so anything reading it must handle null.
	public Date customerBirthDayDate = null;
	
    public TextView messageBox;
    
    public Button saveButton;
	public Button noButton;
    
	// Host activity. It is used as the dialog context and inflater source, and is passed to both
	// the button and birthday listeners.
	private CustomersManagerActivity activity = null;
	
	
	@SuppressLint("ValidFragment")
	public AddNewCustomerDialog( CustomersManagerActivity activity ) {
		this.activity = activity;
	}
	

	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// Makes the soft keyboard show whenever the host window has focus, so the many text inputs
		// are ready for typing.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		AlertDialog.Builder builder = new AlertDialog.Builder( activity );
        // The form is inflated from the id that getLayoutResourceID returns for the activity.
        // Everything bound below is looked up inside this view.
        addNewCustomerDialogForm = activity.getLayoutInflater().inflate( getLayoutResourceID ( activity, R.layout.add_new_customer_dialog ) , null );        
        messageBox = findTextViewById( addNewCustomerDialogForm, R.id.addNewCustomerDialogForm_messageBox );
        // Must follow inflation, because every lookup searches addNewCustomerDialogForm.
        initInputsElements();
        showControllButtons();
        builder.setView( addNewCustomerDialogForm );
        return builder.create();
	}


	
    // Two separate instances of one listener class serve cancel and save. The tag on each button
    // is what separates the two actions.
    public void showControllButtons() {
		
    	noButton = findButtonById( addNewCustomerDialogForm, R.id.addNewCustomerDialogForm_keyboardNOButton );
		noButton.setTag( Constants.CONTROL_CANCEL_BOTTON_TAG  );
		noButton.setOnTouchListener( new AddNewCustomerDialog_ControlButtonsListener( activity, this ) );
			
		saveButton = findButtonById( addNewCustomerDialogForm, R.id.addNewCustomerDialogForm_keyboardSaveButton );
		saveButton.setTag( Constants.KEYBOARD_OK_BOTTON_TAG );
		saveButton.setOnTouchListener( new AddNewCustomerDialog_ControlButtonsListener( activity, this ) );
	}
    
    
	// Binds every input in form order; none of them is given a starting value here.
	private void initInputsElements() {
		
	    customerNumber = findEditTextById( addNewCustomerDialogForm, R.id.addNewCustomerDialogForm_customerNumber );
	    customerFirma = findEditTextById( addNewCustomerDialogForm, R.id.addNewCustomerDialogForm_customerFirma );
	    customerName = findEditTextById( addNewCustomerDialogForm, R.id.addNewCustomerDialogForm_customerName );
	    customerStreet = findEditTextById( addNewCustomerDialogForm, R.id.addNewCustomerDialogForm_customerStreet );
	    customerZip = findEditTextById( addNewCustomerDialogForm, R.id.addNewCustomerDialogForm_customerZip );
	    customerCity = findEditTextById( addNewCustomerDialogForm, R.id.addNewCustomerDialogForm_customerCity );
	    customerCard = findEditTextById( addNewCustomerDialogForm, R.id.addNewCustomerDialogForm_customerCard );
	    customerDiscount = findEditTextById( addNewCustomerDialogForm, R.id.addNewCustomerDialogForm_customerDiscount );
	    customerComment = findEditTextById( addNewCustomerDialogForm, R.id.addNewCustomerDialogForm_customerComment );
	    customerBirthDay = findTextViewById( addNewCustomerDialogForm, R.id.addNewCustomerDialogForm_customerBirthDay );
	    // The tag marks this view as the birthday picker, so the date listener can recognise which
	    // control fired.
	    customerBirthDay.setTag ( Constants.CONTROL_CUSTOMER_BIRTHDAY_PICKER_TAG );
	    // A click listener, unlike the touch listeners on the buttons, so it fires once per
	    // completed tap.
	    customerBirthDay.setOnClickListener( new AddNewCustomerDialog_DateAndBirthDayListener( activity, this ) );
	}		
}
