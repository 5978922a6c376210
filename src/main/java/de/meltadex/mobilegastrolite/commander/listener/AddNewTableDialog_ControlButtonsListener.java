/*
 * Handles the cancel and OK touches of the dialog that adds a table to a level. When OK is
 * released, every field is checked: name, text, a numeric sort id, a chosen level and at least one
 * chosen user. A table record is then built and saved. Afterwards the activity's table list for
 * that level is reloaded and redrawn, and the dialog closes. Cancel only closes the dialog. The
 * chosen level is resolved through the activity's levelsItemsList, which the level spinner's
 * positions index.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.TablesManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.LevelDetail;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewTableDialog;
import de.meltadex.mobilegastrolite.commander.modul.LevelsDetailModul;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class AddNewTableDialog_ControlButtonsListener implements View.OnTouchListener {
	private final static boolean PRINT_LOG = false;
	private static final String LOG_TAG = "AddNewTableDialog_ControlButtonsListener";

	public TablesManagerActivity activity;
	public AddNewTableDialog parentDialog;

	public AddNewTableDialog_ControlButtonsListener(TablesManagerActivity activity, AddNewTableDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only the finger-up event acts; the touched view's tag decides between cancel and OK.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			TextView textView = (TextView) view;

			if (textView.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();
				return false;
			}
			if (textView.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				/**
				 * Add new table
				 */
				doSaveNewTable();
			}
		}
		// Every path returns false, so the touch is never reported as consumed.
		return false;
	}// onTouch

	private void doSaveNewTable() {
		// On invalid input one generic alert is shown and the dialog stays open with its values.
		if (!checkTablesInput()) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_table_false_values);
			return;
		}

		LevelDetail levelDetail = createTableFromForm();
		// A failed save shows an alert, but the method goes on: the list for the form's level is
		// still reloaded and the dialog dismissed.
		if (!LevelsDetailModul.saveLevelDetail(levelDetail)) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.add_table_save_error);
		}

		// Reloading by the new record's level id shows the tables of the level chosen in the
		// dialog.
		activity.formValues.selectedLevelDetailItemsList = LevelsDetailModul.getLevelDetailsByLevelId(levelDetail.getLevelId());
		activity.showSelectedLevelTablesListView();

		parentDialog.dismiss();
	}

	private boolean checkTablesInput() {

		String levelDetailName = parentDialog.tableName.getEditableText().toString();
		if (levelDetailName == null || levelDetailName.equals("")) {
			return false;
		}

		String levelDetailText = parentDialog.tableText.getEditableText().toString();
		if (levelDetailText == null || levelDetailText.equals("")) {
			return false;
		}

		String levelDetailSortId = parentDialog.tableSortId.getEditableText().toString();
		if (levelDetailSortId == null || levelDetailSortId.equals("")) {
			return false;
		}
		// The sort id must be non-empty and parse as an int, so createTableFromForm can read it as
		// a number.
		if (!ParserUtils.isIntString(levelDetailSortId)) {
			return false;
		}

		int tablesLevelListPosition = parentDialog.tableLevelsList.getSelectedItemPosition();
		// Position -1 means no level is selected. This check keeps createTableFromForm from
		// indexing levelsItemsList with -1.
		if (tablesLevelListPosition == -1) {
			return false;
		}

		String tablesUsersItems = parentDialog.tableUsersList.getSelectedItemsAsString();
		if (tablesUsersItems == null || tablesUsersItems.trim().equals("")) {
			return false;
		}

		// The selected users come back as one string joined with STRING_ARRAYS_SEPARATER and are
		// split here. A string holding only separators gives an empty array and is rejected.
		String[] levelDetailUserArray = tablesUsersItems.split(Constants.STRING_ARRAYS_SEPARATER);
		if (levelDetailUserArray == null || levelDetailUserArray.length == 0) {
			return false;
		}

		return true;
	}

	private LevelDetail createTableFromForm() {
		LevelDetail levelDetail = new LevelDetail();

		String levelDetailName = parentDialog.tableName.getEditableText().toString();
		levelDetail.setLevelDetailName(levelDetailName);

		String levelDetailText = parentDialog.tableText.getEditableText().toString();
		levelDetail.setLevelDetailText(levelDetailText);

		String levelDetailSortId = parentDialog.tableSortId.getEditableText().toString();
		levelDetail.setSortId(ParserUtils.getIntFromString(levelDetailSortId));

		// The color spinner position indexes colors_array directly, e.g. position 0 stores
		// colors[0].
		int selectedItemPosition = parentDialog.tableColorsList.getSelectedItemPosition();
		String[] colors = activity.getResources().getStringArray(R.array.colors_array);
		String levelDetailColor = colors[selectedItemPosition];
		levelDetail.setLevelDetailColor(levelDetailColor);

		int tablesLevelListPosition = parentDialog.tableLevelsList.getSelectedItemPosition();
		// The levels spinner must list formValues.levelsItemsList in the same order, since its
		// position picks the level id from that list.
		int levelId = activity.formValues.levelsItemsList.get(tablesLevelListPosition).getLevelId();
		levelDetail.setLevelId(levelId);

		String tablesUsersItems = parentDialog.tableUsersList.getSelectedItemsAsString();
		String[] levelDetailPersonalArray = tablesUsersItems.split(Constants.STRING_ARRAYS_SEPARATER);
		// The selected user logins are translated to user ids. If that yields null, the table's
		// personal list is left unset.
		String[] userIdArray = UsersModul.getUsersIDArrayFromUsersLoginArray(levelDetailPersonalArray);
		if (userIdArray != null) {
			levelDetail.setLevelDetailPersonal(userIdArray);
		}

		return levelDetail;
	}

}
