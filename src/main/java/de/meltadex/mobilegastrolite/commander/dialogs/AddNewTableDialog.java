/*
 * Builds the form dialog for a new table: name, text, sort ID, a colour spinner, a level spinner
 * and a multi-selection list of users. onCreateDialog inflates the layout and finds the message
 * box. It then sets up the text fields, the buttons and the three lists, each of which searches
 * the inflated form. The level names come from the activity's formValues, and the level already
 * chosen in the activity is preselected. The users list is filled from UsersModul with every user
 * ticked.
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

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.TablesManagerActivity;
import de.meltadex.mobilegastrolite.commander.adapter.ColorsSpinnerArrayAdapter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.AddNewTableDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.LevelsModul;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;
import de.meltadex.mobilegastrolite.views.MultiSelectionSpinner;

@SuppressLint({"ValidFragment", "NewApi"})
public class AddNewTableDialog extends BaseDialog {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = AddNewTableDialog.class.getSimpleName();

	// Typed as TablesManagerActivity rather than a plain Context, because showLabelsList reads its
	// formValues.
	private TablesManagerActivity activity;

	public EditText tableName;
	public EditText tableText;
	public EditText tableSortId;
	
	public Spinner tableColorsList;
	public Spinner tableLevelsList;
	public MultiSelectionSpinner tableUsersList;

	public TextView messageBox;
	public View addNewTableDialogForm;

	public Button noButton;
    public Button saveButton;
	
    @SuppressLint("ValidFragment")
	public AddNewTableDialog(TablesManagerActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// Applied to the host activity's window, not the dialog's, so the soft keyboard is
		// requested whenever that window gets focus.
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		addNewTableDialogForm = activity.getLayoutInflater().inflate(
				getLayoutResourceID(activity,
						R.layout.add_new_table_dialog), null);

		messageBox = (TextView) findTextViewById(
				addNewTableDialogForm,
				R.id.addNewTableDialogForm_messageBox);

		initInputsElements();
		
		// These calls only look up and fill views inside addNewTableDialogForm, so they must come
		// after the inflate above.
		showControllButtons();
		showTableColorsList();
		showLabelsList();
		showTableUsersList();
		
		builder.setView(addNewTableDialogForm);

		return builder.create();
	}
    
	
	public void showControllButtons() {

		noButton = findButtonById(addNewTableDialogForm,
				R.id.addNewTableDialogForm_keyboardNOButton);
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		// Both buttons share the same listener class and constructor arguments; the tag set just
		// before is what distinguishes cancel from save.
		noButton.setOnTouchListener(new AddNewTableDialog_ControlButtonsListener(activity, this));

		saveButton = findButtonById(addNewTableDialogForm,
				R.id.addNewTableDialogForm_keyboardSaveButton);
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		saveButton.setOnTouchListener(new AddNewTableDialog_ControlButtonsListener(activity, this));

	}
	
	private void initInputsElements() {

		tableName = findEditTextById(addNewTableDialogForm,
				R.id.addNewTableDialogForm_tableName);
		tableText = findEditTextById(addNewTableDialogForm,
				R.id.addNewTableDialogForm_tableText);
	
		tableSortId = findEditTextById(addNewTableDialogForm,
				R.id.addNewTableDialogForm_tableSortID);
		
		// Defaults the sort ID to 0 so the field never opens empty.
		tableSortId.setText("0");
	}

	
	public void showTableColorsList() {
		// Looked up and cast directly; the cast throws ClassCastException if the view with this ID
		// is not a Spinner.
		tableColorsList = (Spinner) addNewTableDialogForm.findViewById(R.id.addNewTableDialogForm_tableColor);

		// One entry per string in colors_array, in resource order.
		String[] categoriesColors = getResources().getStringArray(R.array.colors_array);
		
		ColorsSpinnerArrayAdapter<String> adapter = new ColorsSpinnerArrayAdapter<String>(
				activity.getApplicationContext(),
				R.id.addNewTableDialogForm_tableColor, categoriesColors,
				Constants.COLORS_SPINNER_ITEMS_HEIGHT);
		adapter.setDropDownViewResource(R.layout.colors_spinner_dropdown_item);
		tableColorsList.setAdapter(adapter);
	}
	
	public void showLabelsList() {

		tableLevelsList = (Spinner) addNewTableDialogForm.findViewById(R.id.addNewTableDialogForm_tableLevel);
		
		// Level names in the order of activity.formValues.levelsItemsList, so the activity must
		// have filled that list before this dialog is built.
		String[] levelsNamesArray = LevelsModul.getLevelNamesArrayFromLevels(activity.formValues.levelsItemsList);

		int levelsLayout = getLayoutResourceID(activity,
				R.layout.add_new_table_spinner_dropdown_level_item);

		ArrayAdapter<String> levelsArrayAdapter = new ArrayAdapter<String>(
				activity.getApplicationContext(), levelsLayout,
				levelsNamesArray);

		// Layout für Ebenen
		levelsArrayAdapter.setDropDownViewResource(levelsLayout);
		// Set die Ebenen Adapter ins Spinner
		tableLevelsList.setAdapter(levelsArrayAdapter);

		// preselect the level currently chosen in the activity
		if (activity.formValues.selectedLevelItem != null) {
			// getPosition returns the first entry equal to the selected level's name. For example,
			// names [Hall, Terrace] with Terrace selected give 1; with duplicate names the first
			// match wins. When no level is selected, the spinner keeps its first entry.
			int levelIndex = levelsArrayAdapter.getPosition(activity.formValues.selectedLevelItem.getLevelName());
			tableLevelsList.setSelection(levelIndex);
		}
	}
	
	public void showTableUsersList() {
		tableUsersList = (MultiSelectionSpinner) addNewTableDialogForm.findViewById(R.id.addNewTableDialogForm_tableUserList);

		// One entry per user login, in the order UsersModul returns them; setItems comes before
		// setSelection so the indexes built below refer to these entries.
		String[] usersNames = UsersModul.getAllUsersLoginStringArray();
 
        tableUsersList.setItems(usersNames);

        int adminIndex = StringsUtil.getIndexOfString(usersNames, "admin");
        if (adminIndex == Constants.NO_FIND_INDEX) {
        	adminIndex = 0;
        }
        
        // all users are selected by default
        int[] usersIndexes = new int[usersNames.length];
        // Fills the array with 0 to n-1, so three users give [0, 1, 2]; with no users the array
        // stays empty.
        for (int u=0; u < usersNames.length; u++) {
        	usersIndexes[u] = u;
        }
        
        tableUsersList.setSelection(usersIndexes);
        
        return;
	}
}
