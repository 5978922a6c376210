/*
 * Handles the Cancel and OK buttons of the dialog that edits a table of a level. OK validates the
 * form and builds a LevelDetail that carries the ID of
 * activity.formValues.selectedLevelDetailsItem plus the dialog's values. It then saves it, reloads
 * the tables of the level chosen in the form, redraws that list and dismisses the dialog. Selected
 * users arrive as login strings and are turned into user IDs through UsersModul before being
 * stored on the table.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.TablesManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.LevelDetail;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeTableDialog;
import de.meltadex.mobilegastrolite.commander.modul.LevelsDetailModul;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class ChangeTableDialog_ControlButtonsListener implements
		View.OnTouchListener {

	private final static String LOG_TAG = "ChangeTableDialog_ControlButtonsListener";
	private static final boolean PRINT_LOG = false;

	public TablesManagerActivity activity;
	public ChangeTableDialog parentDialog;

	public ChangeTableDialog_ControlButtonsListener(
			TablesManagerActivity activity, ChangeTableDialog parentDialog) {
		super();
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	/**
	 * Acts only on ACTION_UP, so a tap triggers one action. The view is cast to TextView and its
	 * tag must be non-null; other tags are ignored and the event is never consumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (PRINT_LOG)
			Log.d(LOG_TAG, "onTouch_with_keyboard.v=" + v);
		if (PRINT_LOG)
			Log.d(LOG_TAG, "onTouch_with_keyboard.MotionEvent=" + event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			TextView clickedTextView = (TextView) v;
			if (PRINT_LOG)
				Log.d(LOG_TAG, "TAG=" + v.getTag());

			if (clickedTextView.getTag().toString()
					.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				if (PRINT_LOG)
					Log.d(LOG_TAG, "doCancelChangeTable");
				parentDialog.dismiss();

			} else if (clickedTextView.getTag().toString()
					.equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doSaveTable();
			}
		}
		return false;
	}

	/**
	 * A failed validation returns before any write. A failed save shows an alert, but the list is
	 * still reloaded and the dialog still closes.
	 */
	private void doSaveTable() {
		if (PRINT_LOG)
			Log.d(LOG_TAG, "doSaveTable");
		boolean checkInput = checkTablesInput();
		if (!checkInput) {
			if (PRINT_LOG)
				Log.d(LOG_TAG, "false values");
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.change_table_false_values);
			return;
		}

		LevelDetail levelDetail = createTableFromForm();
		// save
		boolean saveOk = LevelsDetailModul.saveLevelDetail(levelDetail);
		if (PRINT_LOG)
			Log.d(LOG_TAG, "saveOk=" + saveOk);
		if (!saveOk) {
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.add_table_save_error);
		}

		// Now get All Level Tables Lists by this Level ID
		activity.formValues.selectedLevelDetailItemsList = LevelsDetailModul
				.getLevelDetailsByLevelId(levelDetail.getLevelId());
		if (PRINT_LOG)
			Log.d(LOG_TAG, "selectedLevelDetailItemsList.size before="
					+ activity.formValues.selectedLevelDetailItemsList.size());

		// show level tables
		activity.showSelectedLevelTablesListView();

		parentDialog.dismiss();

	}

	/**
	 * Name, text and sort ID must be non-empty, and the sort ID must parse as an int. A level must
	 * be selected, and the users multi-select must yield a non-blank string. The colour spinner is
	 * not checked.
	 */
	private boolean checkTablesInput() {
		String tables_name = parentDialog.tableName.getEditableText()
				.toString();
		if (tables_name == null || tables_name.equals(""))
			return false;

		String table_text = parentDialog.tableText.getEditableText().toString();
		if (table_text == null || table_text.equals(""))
			return false;

		String table_sort_id = parentDialog.tableSortId.getEditableText()
				.toString();
		if (table_sort_id == null || table_sort_id.equals(""))
			return false;

		if (!ParserUtils.isIntString(table_sort_id))
			return false;

		int levelSelectedItem = parentDialog.tableLevelsList
				.getSelectedItemPosition();
		if (levelSelectedItem == AdapterView.INVALID_POSITION)
			return false;

		String selectedUserLoginIDItemsString = parentDialog.tableUsersList
				.getSelectedItemsAsString();

		if (selectedUserLoginIDItemsString == null
				|| selectedUserLoginIDItemsString.trim().equals(""))
			return false;

		String[] selectedUserLoginIDItems = selectedUserLoginIDItemsString
				.split(Constants.STRING_ARRAYS_SEPARATER);
		if (selectedUserLoginIDItems == null
				|| selectedUserLoginIDItems.length == 0)
			return false;

		return true;
	}

	/**
	 * Builds a new object that keeps only the ID of the selected table; name, text, sort ID,
	 * colour, level and users all come from the form.
	 */
	private LevelDetail createTableFromForm() {
		LevelDetail levelDetail = new LevelDetail();

		levelDetail.setLevelDetailId(activity.formValues.selectedLevelDetailsItem.getLevelDetailId());

		String table_name = parentDialog.tableName.getEditableText()
				.toString();
		levelDetail.setLevelDetailName(table_name);

		String table_text = parentDialog.tableText.getEditableText().toString();
		levelDetail.setLevelDetailText(table_text);

		String table_sort_id = parentDialog.tableSortId.getEditableText()
				.toString();
		levelDetail.setSortId(ParserUtils.getIntFromString(table_sort_id));

		// The colour spinner position indexes colors_array directly, so both must list entries in
		// the same order.
		int colorIndex = parentDialog.tableColorsList.getSelectedItemPosition();
		String color = activity.getResources().getStringArray(
				R.array.colors_array)[colorIndex];
		levelDetail.setLevelDetailColor(color);

		// The level spinner position indexes formValues.levelsItemsList, so the spinner must be
		// filled from that list in the same order; checkTablesInput has already excluded
		// INVALID_POSITION.
		int levelSelectedItem = parentDialog.tableLevelsList
				.getSelectedItemPosition();
		levelDetail.setLevelId(activity.formValues.levelsItemsList
				.get(levelSelectedItem).getLevelId());

		String selectedUserLoginIDItemsString = parentDialog.tableUsersList
				.getSelectedItemsAsString();
		String[] selectedUserLoginIDItems = selectedUserLoginIDItemsString
				.split(Constants.STRING_ARRAYS_SEPARATER);
		String[] usersIDArray = UsersModul
				.getUsersIDArrayFromUsersLoginArray(selectedUserLoginIDItems);
		// If the login-to-ID conversion returns null, the personal list is simply not set on the
		// new object.
		if (usersIDArray != null)
			levelDetail.setLevelDetailPersonal(usersIDArray);

		return levelDetail;
	}
}
