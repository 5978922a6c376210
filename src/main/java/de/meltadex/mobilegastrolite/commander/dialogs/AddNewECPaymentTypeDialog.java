/*
 * Builds a one-field dialog for naming a new EC payment type on behalf of
 * ECPaymentTypesManagerActivity. onCreateDialog forces the soft keyboard visible, inflates the
 * form, binds the message box and the name input, and then tags and wires the cancel and save
 * buttons. Both buttons use separate instances of
 * AddNewECPaymentTypeDialog_ControlButtonsListener, which receive this dialog.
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

import de.meltadex.mobilegastrolite.commander.ECPaymentTypesManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.AddNewECPaymentTypeDialog_ControlButtonsListener;

@SuppressLint({"ValidFragment", "NewApi"})
public class AddNewECPaymentTypeDialog extends BaseDialog {
	
	private final static String LOG_TAG = "AddNewECPaymentTypeDialog";
	private final static boolean PRINT_LOG = false;
	
	public View addNewECPaymentTypeDialogForm;

	public EditText ecPaymentTypeName;
	
	public TextView messageBox;
    
    public Button saveButton;
	public Button noButton;
    
	// Host activity; it is the builder context and inflater, and is handed to each button
	// listener.
	private ECPaymentTypesManagerActivity activity = null;
	
	
	@SuppressLint("ValidFragment")
	public AddNewECPaymentTypeDialog( ECPaymentTypesManagerActivity activity ) {
		this.activity = activity;
	}
	

	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// The keyboard is shown as soon as the host window has focus, since the only input is a
		// text field.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		AlertDialog.Builder builder = new AlertDialog.Builder( activity );
        // The layout id goes through getLayoutResourceID before inflation. The later lookups for
        // the message box, name input and buttons all search this view.
        addNewECPaymentTypeDialogForm = activity.getLayoutInflater().inflate( getLayoutResourceID( activity, R.layout.add_new_ec_payment_type_dialog ) , null );        
        messageBox = findTextViewById( addNewECPaymentTypeDialogForm, R.id.addNewECPaymentTypeDialogForm_messageBox );
        initInputsElements();
        showControllButtons();
        builder.setView( addNewECPaymentTypeDialogForm );
        return builder.create();
	}


	
    // The cancel and OK tags are what the shared listener class relies on to choose an action, so
    // each button keeps its own tag.
    public void showControllButtons() {
		
    	noButton = findButtonById( addNewECPaymentTypeDialogForm, R.id.addNewECPaymentTypeDialogForm_keyboardNOButton );
		noButton.setTag( Constants.CONTROL_CANCEL_BOTTON_TAG  );
		noButton.setOnTouchListener( new AddNewECPaymentTypeDialog_ControlButtonsListener( activity, this ) );
			
		saveButton = findButtonById( addNewECPaymentTypeDialogForm, R.id.addNewECPaymentTypeDialogForm_keyboardSaveButton );
		saveButton.setTag( Constants.KEYBOARD_OK_BOTTON_TAG );
		saveButton.setOnTouchListener( new AddNewECPaymentTypeDialog_ControlButtonsListener( activity, this ) );
	}
    
    
	private void initInputsElements() {
		
		// The only input in this form; nothing is prefilled.
		ecPaymentTypeName = findEditTextById( addNewECPaymentTypeDialogForm, R.id.addNewECPaymentTypeDialogForm_ECPaymentTypeName ); 
	}		
}
