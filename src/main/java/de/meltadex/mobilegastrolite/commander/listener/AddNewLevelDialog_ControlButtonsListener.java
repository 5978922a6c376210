/*
 * Handles the add-level dialog's buttons. Cancel closes the dialog. OK checks the name, the sort
 * index and the selected users, then builds a Level from the form and saves it through
 * LevelsModul. Color and mode are read by spinner position, from a resource array and from the
 * area-name list, and the selected user logins are turned into user IDs. A failed check keeps the
 * dialog open. After a passing check, the level list is reloaded and redrawn and the dialog closes
 * whether or not the save worked.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.LevelsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.bean.Level;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewLevelDialog;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.LevelsModul;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

/**
 * listener for dialog.
 *
 */
@SuppressLint("NewApi") public class AddNewLevelDialog_ControlButtonsListener implements View.OnTouchListener {

	private static final boolean PRINT_LOG = false;

	private static final String LOG_TAG = AddNewLevelDialog_ControlButtonsListener.class.getSimpleName();


	public LevelsManagerActivity activity;
	public AddNewLevelDialog parentDialog;
	
	public AddNewLevelDialog_ControlButtonsListener(LevelsManagerActivity activity, AddNewLevelDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only on finger-up; false is returned on every path.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			
			// Attach this listener only to tagged TextViews, because the cast and
			// getTag().toString() rely on it.
			TextView textView = (TextView) v;
				
			if (textView.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG) ) {
				// cancel
				parentDialog.dismiss();
				return false;
			} else if (textView.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG) ) {
				doSaveNewLevel();
			}
		}
		return false;
	}

	
	private void doSaveNewLevel() {
		// check values
		if (!checkLevelsInput()) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_level_false_values);
			return;
		}
		
		Level level_new = createLevelFromForm();
		
		boolean result = LevelsModul.saveLevel(level_new);
		
		if (!result) {
			// error message
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_level_save_error);
		}
		// update form values
		activity.formValues.levelsItemsList = LevelsModul.getAllLevels();
		activity.showLevelsListView();
		
		parentDialog.dismiss();
	}

	
	private boolean checkLevelsInput() {
		
		String levelName = parentDialog.levelName.getEditableText().toString();
		if ((levelName == null) || (levelName.equals(""))) {
			return false;
		}

		String sortIDValue = parentDialog.levelSortID.getEditableText().toString();
		// Only the format is checked, so any integer, including a negative one, is accepted as a
		// sort index.
		boolean sortIndexValue = ParserUtils.isIntString(sortIDValue);
		if (!sortIndexValue) {
			return false;
		}

		String userValuesString = parentDialog.levelUsersList.getSelectedItemsAsString();
		// At least one user must be selected; an empty or blank selection fails.
		if ((userValuesString != null) && (!userValuesString.trim().equals(""))) {
			String[] userValuesArray = userValuesString.split(Constants.STRING_ARRAYS_SEPARATER);
			if ((userValuesArray == null) || (userValuesArray.length == 0)){
				return false;
			}
		} else {
			return false;
		}
		
		
		return true;
	}	
	
	private Level createLevelFromForm() {
		Level level_new = new Level();
		level_new.setLevelName(parentDialog.levelName.getEditableText().toString());
		
		int colorValuePos = parentDialog.levelColorsList.getSelectedItemPosition();
		String[] colorArray = activity.getResources().getStringArray(R.array.colors_array);
		// The spinner position indexes colors_array, so the color spinner must list the same
		// entries in the same order.
		level_new.setLevelColor(colorArray[colorValuePos]);
		
		int sortIndex = ParserUtils.getIntFromString(parentDialog.levelSortID.getEditableText().toString());
		level_new.setLevelSortIndex(sortIndex);
		level_new.setLevelText(parentDialog.levelText.getEditableText().toString());
		
		int modusValuePos = parentDialog.levelModeList.getSelectedItemPosition();
		String[] modeNamesArray = AreasModul.getAllAreaNamesArray();
		// The mode spinner must list areas in the order of getAllAreaNamesArray; if no area
		// matches the name, setLevelMode is skipped.
		Area area = AreasModul.getAreaByName(modeNamesArray[modusValuePos]);
		if (area != null) {
			level_new.setLevelMode(area.getAreaMode());
		}
		
		// The selection string was already checked to be non-blank, so splitting yields the chosen
		// login names.
		String[] userValuesArray = parentDialog.levelUsersList.getSelectedItemsAsString().split(Constants.STRING_ARRAYS_SEPARATER);
		String[] userIDs = UsersModul.getUsersIDArrayFromUsersLoginArray(userValuesArray);
		// If no IDs come back, the level's personnel is left unset.
		if (userIDs != null) {
			level_new.setLevelPersonal(userIDs);
		}
		
		return level_new;
	}	
}
