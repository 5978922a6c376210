/*
 * Dialog form for editing an area's name, hosted by AreasManagerActivity. onCreateDialog forces
 * the soft keyboard visible, inflates the layout variant and binds the message box. It then
 * prefills the name from the activity's formValues.selectedAreaItem and wires cancel and save to
 * one listener class that receives both the activity and this dialog. The public widget fields are
 * what that listener gets to work with.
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
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.AreasManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ChangeAreaDialog_ControlButtonsListener;

@SuppressLint({"ValidFragment", "NewApi" })
public class ChangeAreaDialog extends BaseDialog {

	private static final String LOG_TAG = "ChangeAreaDialog";
	private static final boolean PRINT_LOG = false;
	
	// Set by the constructor. It supplies the window, the inflater and the selected area used
	// while building the dialog.
	private AreasManagerActivity activity = null;
	
	public View changeAreaDialogForm = null;
	public TextView messageBox = null;

	public EditText areaName  = null;
	public Spinner weekDaysList = null;
	
	
	public Button saveButton = null;
	public Button noButton = null;
	

	@SuppressLint("ValidFragment")
	public ChangeAreaDialog(AreasManagerActivity activity){
		super();
		if (PRINT_LOG) android.util.Log.d(LOG_TAG, "ChangeAreaDialog");
		this.activity = activity;
	}
	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Set on the activity window before the dialog is created, so the keyboard is open for the
		// name field.
		activity.getWindow().setSoftInputMode(
		        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		AlertDialog.Builder builder = null;
		
		builder = new AlertDialog.Builder(activity);
		
		// Inflation has to come first, because every lookup below reads from changeAreaDialogForm.
		changeAreaDialogForm = activity.getLayoutInflater().inflate(getLayoutResourceID(activity, R.layout.change_area_dialog), null);

    	messageBox = findTextViewById(changeAreaDialogForm, R.id.changeAreaDialogForm_messageBox);

		initInputsElements();
		
		showControllButtons();
		
		builder.setView(changeAreaDialogForm);
		
		return builder.create();
	}
	
	

	public void showControllButtons(){
    	if (PRINT_LOG) android.util.Log.d(LOG_TAG, "showControllButtons");

		noButton = findButtonById(changeAreaDialogForm, R.id.changeAreaDialogForm_keyboardNOButton);	
		// Both buttons get the same listener class, so these tags are what tell cancel from save.
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
    	noButton.setOnTouchListener(new ChangeAreaDialog_ControlButtonsListener(activity, this));
    	
		saveButton = findButtonById(changeAreaDialogForm, R.id.changeAreaDialogForm_keyboardSaveButton);	
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG); 
		saveButton.setOnTouchListener(new ChangeAreaDialog_ControlButtonsListener(activity, this));

	}	
	
	
	private void initInputsElements() {
    	if (PRINT_LOG) android.util.Log.d(LOG_TAG, "initInputsElements");

    	areaName = findEditTextById(changeAreaDialogForm, R.id.changeAreaDialogForm_areaName);
    	
    	Area selectedAreaItem = activity.formValues.selectedAreaItem;
    	
    	// With no selected area the name field stays empty, as for a new entry.
    	if (selectedAreaItem != null){	
    		areaName.setText(selectedAreaItem.getAreaName());
    	}
	}
	
	
}
