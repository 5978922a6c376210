/*
 * Shows a table edit form in an AlertDialog. It fills the name, text and sort ID fields, a color
 * spinner, a level spinner and a multi-selection user spinner from the TablesManagerActivity's
 * formValues. onCreateDialog inflates the layout, then fills the text fields, wires the cancel and
 * save buttons and fills the three lists, all by lookups inside the inflated view. When no table
 * (LevelDetail) is selected, the text fields and the color spinner keep their layout defaults, and
 * the user list preselects only the admin user or the first user.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.TablesManagerActivity;
import de.meltadex.mobilegastrolite.commander.adapter.ColorsSpinnerArrayAdapter;
import de.meltadex.mobilegastrolite.commander.bean.LevelDetail;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ChangeTableDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.LevelsModul;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;
import de.meltadex.mobilegastrolite.views.MultiSelectionSpinner;

@SuppressLint({"ValidFragment", "NewApi"})
public class ChangeTableDialog extends BaseDialog {
	
	private static final String LOG_TAG = "ChangeTableDialog";
	private static final boolean PRINT_LOG = false;
	
	public View changeTableDialogForm;
	public TextView messageBox;
	public EditText tableName;
	public EditText tableText;
	public EditText tableSortId;

	public Spinner tableColorsList;
	public Spinner tableLevelsList;
	public MultiSelectionSpinner tableUsersList;
	
	public Button noButton;
	public Button saveButton;
	
	// Provides formValues (selected table, selected level, level list), the inflater and the
	// context for the adapters.
	private TablesManagerActivity activity;
	
	@SuppressLint("ValidFragment")
	public ChangeTableDialog( final TablesManagerActivity activity  ) {
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Keeps the soft keyboard visible on the activity's window while the form is open.
		activity.getWindow().setSoftInputMode( LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		changeTableDialogForm = activity.getLayoutInflater().inflate( getLayoutResourceID( activity, R.layout.change_table_dialog ), null);
		messageBox = findTextViewById( changeTableDialogForm, R.id.changeTableDialogForm_messageBox );
		initInputsElements();
		showControllButtons();
		showTableColorsList();
		showLevelsList();
		showTableUsersList();
		builder.setView(changeTableDialogForm);
		return builder.create();
	}
	
	public void showControllButtons(){
		noButton = findButtonById( changeTableDialogForm, R.id.changeTableDialogForm_keyboardNOButton );
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener( new ChangeTableDialog_ControlButtonsListener( activity, this) );
		saveButton = findButtonById( changeTableDialogForm, R.id.changeTableDialogForm_keyboardSaveButton );
		saveButton.setTag( Constants.KEYBOARD_OK_BOTTON_TAG );
		saveButton.setOnTouchListener( new ChangeTableDialog_ControlButtonsListener( activity, this) );
	}
	
	private void initInputsElements(){
		tableName = findEditTextById( changeTableDialogForm, R.id.changeTableDialogForm_tableName );
		tableText = findEditTextById( changeTableDialogForm, R.id.changeTableDialogForm_tableText );
		tableSortId = findEditTextById( changeTableDialogForm, R.id.changeTableDialogForm_tableSortID );
		// Without a selected table the three fields are left as the layout defines them.
		if( activity.formValues.selectedLevelDetailsItem != null ){
			String tableName1Value = activity.formValues.selectedLevelDetailsItem.getLevelDetailName();
			tableName.setText( tableName1Value );
			String tableTextValue = activity.formValues.selectedLevelDetailsItem.getLevelDetailText();
			tableText.setText( tableTextValue );
			int tableSortIdValue = activity.formValues.selectedLevelDetailsItem.getSortId();
			// Concatenation turns the int sort ID into text; setText(int) would treat it as a
			// resource id.
			tableSortId.setText( "" + tableSortIdValue );
		}
	}
	
	public void showTableColorsList(){
		tableColorsList = (Spinner) changeTableDialogForm.findViewById( R.id.changeTableDialogForm_tableColor );
		String[] colorsList = getResources().getStringArray(R.array.colors_array);
		ColorsSpinnerArrayAdapter<String> dataAdapter = new ColorsSpinnerArrayAdapter<String>( 
			    activity.getApplicationContext(), R.id.changeTableDialogForm_tableColor, colorsList, Constants.COLORS_SPINNER_ITEMS_HEIGHT );
		dataAdapter.setDropDownViewResource( R.layout.colors_spinner_dropdown_item );
		tableColorsList.setAdapter(dataAdapter);
		
		// The color is only preselected for an existing table, matched by exact string against the
		// color resource array.
		if( activity.formValues.selectedLevelDetailsItem != null ){
			String tableColor = activity.formValues.selectedLevelDetailsItem.getLevelDetailColor();
			int index = StringsUtil.getIndexOfString( colorsList, tableColor );
			tableColorsList.setSelection(index);
		}
	}
	
	public void showLevelsList(){
		tableLevelsList = (Spinner) changeTableDialogForm.findViewById( R.id.changeTableDialogForm_tableLevel );
		String[] levelsList = LevelsModul.getLevelNamesArrayFromLevels( activity.formValues.levelsItemsList );
		int spinerLayoutID = getLayoutResourceID( activity, R.layout.change_table_spinner_dropdown_level_item );
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>( 
			    activity.getApplicationContext(), spinerLayoutID, levelsList);
			dataAdapter.setDropDownViewResource( spinerLayoutID );
			tableLevelsList.setAdapter(dataAdapter);
			
		// The level is matched by name against the level list, so renaming a level without
		// reloading that list breaks the preselection.
		if( activity.formValues.selectedLevelItem != null ){
			String levelName = activity.formValues.selectedLevelItem.getLevelName();
			int index = StringsUtil.getIndexOfString( levelsList, levelName );
			tableLevelsList.setSelection(index);
		}
	}
	
	public void showTableUsersList(){
		tableUsersList = (MultiSelectionSpinner) changeTableDialogForm.findViewById( R.id.changeTableDialogForm_tableUserList );
		// Logins and IDs are fetched as separate arrays, and index i in one must refer to the same
		// user as index i in the other, because IDs are matched below but the selection indexes
		// the login list.
		String[] usersLoginList = UsersModul.getAllUsersLoginStringArray();
		String[] usersIDList = UsersModul.getAllUsersIDStringArray();
		tableUsersList.setItems( usersLoginList );
		String adminLoginDefault = "admin";
		// Defaults the selection to the user with login "admin", or to index 0 when no such login
		// exists.
		int adminLoginDefaultIndex = StringsUtil.getIndexOfString( usersLoginList, adminLoginDefault );
		if( adminLoginDefaultIndex == Constants.NO_FIND_INDEX ) adminLoginDefaultIndex = 0;
		tableUsersList.setSelection( new int[] { adminLoginDefaultIndex } );
		
		LevelDetail levelDetail = activity.formValues.selectedLevelDetailsItem; 
		// With no selected table the admin default is the final selection.
		if( levelDetail == null ) return;
		
		String[] activePErsonals = levelDetail.getLevelDetailPersonal();
		// Collects the indices of users assigned to the table; checkedCount is the next free slot
		// and, at the end, the number of matches.
		int isChecked[] = new int[ usersLoginList.length ];
		int checkedCount = 0;
		for( int i = 0; i < usersIDList.length; i++ ){
			String userID = usersIDList[i];
			if( userID != null ){
				for( int j = 0; j < activePErsonals.length; j++ ){
					String activePErsonal = activePErsonals[j];
					if( activePErsonal != null ){
						// Both sides are trimmed, so " 3" in the table's personal list matches
						// user ID "3"; the break adds each user at most once even if their ID
						// repeats in that list.
						if( userID.trim().equals( activePErsonal.trim()) ){
							isChecked[ checkedCount++ ] = i;
							break;
						}
					}
				}
			}
		}
		// Trims the buffer to the matches found, e.g. IDs {"1","2","3"} and personal {"3","1"}
		// give indices {0, 2}; this call comes after the admin default and is given only the
		// matched users.
		tableUsersList.setSelection( Arrays.copyOf( isChecked, checkedCount ) );
	}
	
}
