/*
 * Builds the dialog for adding a new level on behalf of LevelsManagerActivity. onCreateDialog
 * forces the soft keyboard visible, inflates the form and finds the message box. It then binds the
 * name, sort and text inputs plus the color spinner, wires tagged cancel and save touch listeners,
 * and only then fills the mode spinner and the multi-selection user list. The sort input starts at
 * "0", and every user login starts out selected, so saving without changes keeps all users. The
 * public fields let the listener, which receives this dialog, read the form.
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.LevelsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.adapter.ColorsSpinnerArrayAdapter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.AddNewLevelDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;
import de.meltadex.mobilegastrolite.views.MultiSelectionSpinner;

@SuppressLint({"ValidFragment", "NewApi"})
public class AddNewLevelDialog extends BaseDialog {
	
	private final static String LOG_TAG = "AddLevelLevelDialog";
	private final static boolean PRINT_LOG = false;
	
	public View addNewLevelDialogForm;
    public TextView messageBox;
    public EditText levelName;
    public EditText levelSortID;
    public EditText levelText;
    public Spinner levelColorsList;
    public Spinner levelModeList;
    // A MultiSelectionSpinner holds several chosen logins at once, unlike the single-choice
    // spinners above.
    public MultiSelectionSpinner levelUsersList;
    
    
    public Button saveButton;
	public Button noButton;
    
	// Host activity; it is used as the builder context, inflater and adapter context, and is
	// handed to each button listener.
	private LevelsManagerActivity activity = null;
	
	
	@SuppressLint("ValidFragment")
	public AddNewLevelDialog( LevelsManagerActivity activity ) {
		this.activity = activity;
	}
	

	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// Shows the soft keyboard whenever the host window is focused, so the name can be typed
		// right away.
		activity.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );
		
		AlertDialog.Builder builder = new AlertDialog.Builder( activity );
        // Inflates the id that getLayoutResourceID returns for this activity. Every later lookup,
        // including the two spinners filled after the buttons, searches this view.
        addNewLevelDialogForm = activity.getLayoutInflater().inflate( getLayoutResourceID( activity, R.layout.add_new_level_dialog ) , null );        
        messageBox = findTextViewById( addNewLevelDialogForm, R.id.addNewLevelDialogForm_messageBox );
        initInputsElements();
        showControllButtons();
        // The mode and user lists are filled after the buttons are wired, outside
        // initInputsElements; they depend only on the form existing.
        showLevelModesList();
        showLevelUsersList();
        builder.setView( addNewLevelDialogForm );
        return builder.create();
	}


	
    // Both buttons get separate instances of AddNewLevelDialog_ControlButtonsListener. Each
    // button's tag is what tells cancel apart from save.
    public void showControllButtons() {
		
    	noButton = findButtonById( addNewLevelDialogForm, R.id.addNewLevelDialogForm_keyboardNOButton );
		noButton.setTag( Constants.CONTROL_CANCEL_BOTTON_TAG  );
		noButton.setOnTouchListener( new AddNewLevelDialog_ControlButtonsListener( activity, this ) );
			
		saveButton = findButtonById( addNewLevelDialogForm, R.id.addNewLevelDialogForm_keyboardSaveButton );
		saveButton.setTag( Constants.KEYBOARD_OK_BOTTON_TAG );
		saveButton.setOnTouchListener( new AddNewLevelDialog_ControlButtonsListener( activity, this ) );
	}
    
    
	private void initInputsElements() {
		
		levelName = findEditTextById( addNewLevelDialogForm, R.id.addNewLevelDialogForm_levelName );
		levelSortID = findEditTextById( addNewLevelDialogForm, R.id.addNewLevelDialogForm_levelSortID );
		// Prefills the sort position with 0, so the field is not empty if the user leaves it
		// untouched.
		levelSortID.setText("0");
		levelText = findEditTextById( addNewLevelDialogForm, R.id.addNewLevelDialogForm_levelText );
		showLevelColorsList();
		
	}	

	
	// Fills the color spinner from R.array.colors_array through ColorsSpinnerArrayAdapter, using
	// Constants.COLORS_SPINNER_ITEMS_HEIGHT as the item height argument, with
	// colors_spinner_dropdown_item for the drop-down rows.
	public void showLevelColorsList(){

		// Colors come from the string array resource
		levelColorsList = (Spinner) addNewLevelDialogForm.findViewById( R.id.addNewLevelDialogForm_levelColor);
		String[] colorsArray = getResources().getStringArray(R.array.colors_array);

		ColorsSpinnerArrayAdapter<String> adapterColors = new ColorsSpinnerArrayAdapter<String>( activity.getApplicationContext(), R.id.addNewLevelDialogForm_levelColor, colorsArray, Constants.COLORS_SPINNER_ITEMS_HEIGHT );
		adapterColors.setDropDownViewResource( R.layout.colors_spinner_dropdown_item );
		levelColorsList.setAdapter( adapterColors );
	}	
	

	// Mode choices are the AreasModul area names in returned order, so a selected position indexes
	// that array. One resolved layout serves both the spinner and its rows.
	public void showLevelModesList(){
		
		levelModeList = (Spinner) addNewLevelDialogForm.findViewById( R.id.addNewLevelDialogForm_levelModeList );
		String[] areaNamesArray =  AreasModul.getAllAreaNamesArray();
		
		int modesLayoutID = getLayoutResourceID( activity, R.layout.add_level_spinner_dropdown_modes_item );		
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>( activity.getApplicationContext(), modesLayoutID, areaNamesArray);
		adapter.setDropDownViewResource( modesLayoutID );
		levelModeList.setAdapter( adapter );
	}
	

	public void showLevelUsersList(){
		
		// The cast requires the layout to declare this id as a MultiSelectionSpinner; any other
		// view type throws ClassCastException.
		levelUsersList = (MultiSelectionSpinner) addNewLevelDialogForm.findViewById( R.id.addNewLevelDialogForm_levelUserList );
		String[] usersNamesArray =  UsersModul.getAllUsersLoginStringArray();
		
		// The items must be set before setSelection, because the selection indexes refer into this
		// array.
		levelUsersList.setItems( usersNamesArray );
		StringsUtil.getIndexOfString( usersNamesArray, "admin" );
		int notFoundIndex = Constants.NO_FIND_INDEX;
		
		// All users are preselected
		int[] selectedIndexes;
		// Builds the indexes 0 to n-1 so every login is preselected. With three users the array is
		// {0, 1, 2}; with no users it is empty and nothing is selected.
		selectedIndexes = new int[usersNamesArray.length]; 
		for ( int i = 0; i < usersNamesArray.length; i++ ) {selectedIndexes[i] = i; };
		levelUsersList.setSelection( selectedIndexes ) ;
	}
}
