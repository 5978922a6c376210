/*
 * Builds the dialog for defining a new happy hour on behalf of HappyHourManagerActivity.
 * onCreateDialog forces the soft keyboard visible, inflates the form and finds the message box. It
 * then binds separate hour and minute inputs for start and end, an entire-week checkbox, a
 * discount input, a weekday spinner and a product category spinner. Last, it wires tagged cancel
 * and save touch listeners. No value is checked or combined here: start, end, discount and choices
 * are left in their views for the listener, which receives this dialog.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.HappyHourManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.AddNewHappyHourDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;

@SuppressLint({"ValidFragment", "NewApi"})
public class AddNewHappyHourDialog extends BaseDialog {
	
	private final static String LOG_TAG = "AddNewHappyHourDialog";
	private final static boolean PRINT_LOG = false;
	
	public View addNewHappyHourDialogForm;
    public TextView messageBox;
    // Start and end times are split into hour and minute fields, so a time such as 17:30 is
    // entered as 17 and 30 in two separate inputs.
    public EditText happyHourStartHour;
    public EditText happyHourStartMinute;
    public EditText happyHourEndHour;
    public EditText happyHourEndMinute;
    // Bound with findCheckBoxById; this class only reads it, and never links it to the weekday
    // spinner.
    public CheckBox happyHourEntireWeekCheckBox;
    public Spinner weekDaysList;
    public EditText happyHourDiscount;
    public Spinner productCategoriesList;
    public Button saveButton;
	public Button noButton;
	
	// Host activity; it supplies the builder context, inflater and adapter context, and is passed
	// to both button listeners.
	private HappyHourManagerActivity activity = null;
	
	
	@SuppressLint("ValidFragment")
	public AddNewHappyHourDialog( HappyHourManagerActivity activity ) {
		this.activity = activity;
	}
	

	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// Keeps the soft keyboard open whenever the host window has focus, since most inputs here
		// are numeric text fields.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		AlertDialog.Builder builder = new AlertDialog.Builder( activity );
        // The id from getLayoutResourceID decides which layout is inflated. All the bindings below
        // search inside the result.
        addNewHappyHourDialogForm = activity.getLayoutInflater().inflate( getLayoutResourceID( activity, R.layout.add_new_happyhour_dialog ) , null );        
        messageBox = findTextViewById( addNewHappyHourDialogForm, R.id.addNewHappyHourDialogForm_messageBox );
        initInputsElements();
        showControllButtons();
        builder.setView( addNewHappyHourDialogForm );
        return builder.create();
	}


	
    // Cancel and save use separate instances of one listener class; the tag on each button carries
    // the intended action.
    public void showControllButtons() {
		
    	noButton = findButtonById( addNewHappyHourDialogForm, R.id.addNewHappyHourDialogForm_keyboardNOButton );
		noButton.setTag( Constants.CONTROL_CANCEL_BOTTON_TAG  );
		noButton.setOnTouchListener( new AddNewHappyHourDialog_ControlButtonsListener( activity, this ) );
			
		saveButton = findButtonById( addNewHappyHourDialogForm, R.id.addNewHappyHourDialogForm_keyboardSaveButton );
		saveButton.setTag( Constants.KEYBOARD_OK_BOTTON_TAG );
		saveButton.setOnTouchListener( new AddNewHappyHourDialog_ControlButtonsListener( activity, this ) );
	}
    
    
	// The text inputs and checkbox are bound first, then both spinners are filled. None of them
	// receives a default value.
	private void initInputsElements() {
		
		happyHourStartHour = findEditTextById( addNewHappyHourDialogForm, R.id.addNewHappyHourDialogForm_happyHourStartHour);
		happyHourStartMinute = findEditTextById( addNewHappyHourDialogForm, R.id.addNewHappyHourDialogForm_happyHourStartMinute );
		happyHourEndHour = findEditTextById( addNewHappyHourDialogForm,R.id.addNewHappyHourDialogForm_happyHourEndHour );
		happyHourEndMinute = findEditTextById( addNewHappyHourDialogForm,R.id.addNewHappyHourDialogForm_happyHourEndMinute );
		happyHourEntireWeekCheckBox = findCheckBoxById( addNewHappyHourDialogForm,R.id.addNewHappyHourDialogForm_happyHourEntireWeekCheckBox );
		happyHourDiscount = findEditTextById( addNewHappyHourDialogForm,R.id.addNewHappyHourDialogForm_happyHourDiscount );
		showWeekDaysList();
		showCategoriesList();
	}
	
	// Weekday names come straight from R.array.weekday_array in resource order, so a selected
	// position is the index into that array. The same resolved layout is used for the closed
	// spinner and the drop-down rows.
	public void showWeekDaysList(){

		// The cast requires this id to be a Spinner in the layout; any other view type throws
		// ClassCastException.
		weekDaysList = (Spinner) addNewHappyHourDialogForm.findViewById( R.id.addNewHappyHourDialogForm_happyHourWeekDaysList );
		String[] weekDaysArray = getResources().getStringArray( R.array.weekday_array );

		int weekDaysLayoutID = getLayoutResourceID( activity, R.layout.weekdays_spinner_dropdown_item );		
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>( activity.getApplicationContext(), weekDaysLayoutID, weekDaysArray);
		adapter.setDropDownViewResource( weekDaysLayoutID );
		weekDaysList.setAdapter( adapter );
	}
	
	// Category names are produced by passing the full list from CategoriesModul.getAllCategories
	// to getCategoriesNamesArrayFromCategories, so each spinner position is an index into that
	// names array.
	public void showCategoriesList(){

		productCategoriesList = (Spinner) addNewHappyHourDialogForm.findViewById( R.id.addNewHappyHourDialogForm_productCategoriesList );
		String[] catagoriesArray = CategoriesModul.getCategoriesNamesArrayFromCategories(CategoriesModul.getAllCategories());
		
		// Reuses the drop-down row layout named for the new-product category spinner, resolved
		// through getLayoutResourceID.
		int categoriesLayoutID = getLayoutResourceID( activity, R.layout.add_new_product_spinner_dropdown_categories_item );		
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>( activity.getApplicationContext(), categoriesLayoutID, catagoriesArray);
		adapter.setDropDownViewResource( categoriesLayoutID );
		productCategoriesList.setAdapter( adapter );
	}
}
