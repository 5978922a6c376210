/*
 * Builds the form dialog for a new tax with three text inputs for name, value and description.
 * onCreateDialog sets the host activity's keyboard mode, inflates the layout and finds the message
 * box. It then looks up the inputs and wires the cancel and save buttons to
 * AddNewTaxDialog_ControlButtonsListener. No field gets a default value here, so all three open
 * with whatever text the layout defines.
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

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.TaxesManagerActivity;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.AddNewTaxDialog_ControlButtonsListener;

@SuppressLint({"ValidFragment", "NewApi"})
public class AddNewTaxDialog extends BaseDialog {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = AddNewTaxDialog.class.getSimpleName();

	private TaxesManagerActivity activity;

	// Assigned in initInputsElements during onCreateDialog, so they are null before the dialog is
	// created.
	public EditText taxName;
	public EditText taxValue;
	public EditText taxDescription;

	public TextView messageBox;
	public View addNewTaxDialogForm;

	public Button noButton;
    public Button saveButton;
	
    @SuppressLint("ValidFragment")
	public AddNewTaxDialog(TaxesManagerActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// Affects the host activity's window, not the dialog's, so the keyboard is requested
		// whenever that window takes focus.
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// Inflated with no parent, so root layout parameters are not applied; the view becomes the
		// dialog's content.
		addNewTaxDialogForm = activity.getLayoutInflater().inflate(
				getLayoutResourceID(activity,
						R.layout.add_new_tax_dialog), null);

		messageBox = (TextView) findTextViewById(
				addNewTaxDialogForm,
				R.id.addNewTaxDialogForm_messageBox);

		// Must follow the inflate, since the lookups search addNewTaxDialogForm.
		initInputsElements();
		
		showControllButtons();

		builder.setView(addNewTaxDialogForm);

		return builder.create();
	}
    
	
	public void showControllButtons() {

		noButton = findButtonById(addNewTaxDialogForm,
				R.id.addNewTaxDialogForm_keyboardNOButton);
		// Cancel and save get separate instances of the same listener; the tag is the only
		// difference in their setup.
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener(new AddNewTaxDialog_ControlButtonsListener(activity, this));

		saveButton = findButtonById(addNewTaxDialogForm,
				R.id.addNewTaxDialogForm_keyboardSaveButton);
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		saveButton.setOnTouchListener(new AddNewTaxDialog_ControlButtonsListener(activity, this));

	}
	
	private void initInputsElements() {

		taxName = findEditTextById(addNewTaxDialogForm,
				R.id.addNewTaxDialogForm_taxName);
		taxValue = findEditTextById(addNewTaxDialogForm,
				R.id.addNewTaxDialogForm_taxValue);
	
		taxDescription = findEditTextById(addNewTaxDialogForm,
				R.id.addNewTaxDialogForm_taxDescription);
	
	}

}
