/*
 * Shows a tax edit form in an AlertDialog, filled from the TaxesManagerActivity's selected tax. It
 * shows the name, the tax value as read-only text, the description, and a checkbox that is ticked
 * when TaxesModul reports the tax as the in-house tax. The save and cancel buttons get touch
 * listeners that receive this dialog, through which the public widget fields can be reached.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.TaxesManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ChangeTaxDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.TaxesModul;

@SuppressLint({"ValidFragment", "NewApi"})
public class ChangeTaxDialog extends BaseDialog {
	
	private static final String LOG_TAG = "ChangeTaxDialog";
	private static final boolean PRINT_LOG = false;
	
	public View changeTaxDialogForm;
	public TextView messageBox;
	public EditText taxName;
	public TextView taxValue;
	public EditText taxDescription;
	public CheckBox taxIsDefaultInHouseSetting;
	
	public Button noButton;
	public Button saveButton;
	
	private TaxesManagerActivity activity;
	
	@SuppressLint("ValidFragment")
	public ChangeTaxDialog( final TaxesManagerActivity activity ) {
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Keeps the soft keyboard visible on the activity's window while the dialog is open.
		activity.getWindow().setSoftInputMode( LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		changeTaxDialogForm = activity.getLayoutInflater().inflate( getLayoutResourceID( activity, R.layout.change_tax_dialog ), null);
		messageBox = findTextViewById( changeTaxDialogForm, R.id.changeTaxDialogForm_messageBox );
		initInputsElements();
		showControllButtons();
		builder.setView(changeTaxDialogForm);
		return builder.create();
	}

	public void showControllButtons(){
		noButton = findButtonById( changeTaxDialogForm, R.id.changeTaxDialogForm_keyboardNOButton );
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener( new ChangeTaxDialog_ControlButtonsListener( activity, this) );
		saveButton = findButtonById( changeTaxDialogForm, R.id.changeTaxDialogForm_keyboardSaveButton );
		saveButton.setTag( Constants.KEYBOARD_OK_BOTTON_TAG );
		saveButton.setOnTouchListener( new ChangeTaxDialog_ControlButtonsListener( activity, this) );
	}

	// formValues.selectedTaxItem must be set before the dialog is created, since its getters are
	// called without a null check.
	private void initInputsElements(){
		Tax tax = activity.formValues.selectedTaxItem; 
		taxName = findEditTextById( changeTaxDialogForm, R.id.changeTaxDialogForm_taxName );
		taxName.setText( tax.getName() );
		taxValue = findTextViewById( changeTaxDialogForm, R.id.changeTaxDialogForm_taxValue );
		// The value is shown in a TextView, not an EditText, so the rate is displayed but cannot
		// be typed over; concatenation gives its text form.
		taxValue.setText( "" + tax.getTax() );
		taxDescription = findEditTextById( changeTaxDialogForm, R.id.changeTaxDialogForm_taxDescription );
		taxDescription.setText( tax.getDescription() );
		taxIsDefaultInHouseSetting = findCheckBoxById( changeTaxDialogForm, R.id.changeTaxDialogForm_taxIsDefaultInHouseSetting );
		// The checkbox is only ever ticked here, never cleared, so for other taxes it keeps the
		// state defined in the layout.
		if( TaxesModul.isInHouseTax( tax ) ){
			taxIsDefaultInHouseSetting.setChecked( true );
		}
	}
	
	
}
