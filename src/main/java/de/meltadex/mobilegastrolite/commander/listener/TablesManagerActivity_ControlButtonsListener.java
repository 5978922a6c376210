/*
 * Dispatches the control buttons of the tables manager by each view's tag: back to the dates
 * screen, add a table, change a table, or delete one. Change and delete work on
 * activity.formValues.selectedLevelDetailsItem, which the table list listener sets. A missing
 * selection is reported by an alert and nothing else happens. Deletion is also refused while the
 * selected table still has order items. After a successful delete, the table list of the same
 * level is reloaded and redrawn.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.DatesManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.TablesManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.CompositeOrderItem;
import de.meltadex.mobilegastrolite.commander.bean.LevelDetail;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewTableDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeTableDialog;
import de.meltadex.mobilegastrolite.commander.modul.CompositeOrderItemModul;
import de.meltadex.mobilegastrolite.commander.modul.LevelsDetailModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

@SuppressLint("NewApi")
public class TablesManagerActivity_ControlButtonsListener implements View.OnTouchListener {

	private static final String LOG_TAG = "TablesManagerActivity_ControlButtonsListener";

	private static final boolean PRINT_LOG = false;

	public TablesManagerActivity activity;

	public TablesManagerActivity_ControlButtonsListener(TablesManagerActivity theActivity) {
		activity = theActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent theArgs) {
		int eventAction = theArgs.getAction();
		switch (eventAction) {
		case MotionEvent.ACTION_UP:
			String textViewTag = "";
			// Acts only on ACTION_UP. A tag matching none of the four constants is ignored.
			textViewTag = ((TextView) view).getTag().toString();

			if (textViewTag.equals(Constants.CATEGORIE_BACK_BOTTON_TAG)) {
				showDatesManagerActivity();

			} else if (textViewTag.equals(Constants.CONTROL_NEW_TABLE_BUTTON_TAG)) {
				showAddNewTableDialog();
				
			} else if (textViewTag.equals(Constants.CONTROL_CHANGE_TABLE_BUTTON_TAG)) {

				if (activity.formValues.selectedLevelDetailsItem == null) {
					StringsUtil.showAlertMessageFromResource(activity, R.string.change_level_table_not_selected_item);
					// Returning early after the alert keeps the same unconsumed false result as
					// the normal path.
					return false;
				}
				showChangeTableDialog();
				
			} else if (textViewTag.equals(Constants.CONTROL_DELETE_TABLE_BUTTON_TAG)) {

				if (activity.formValues.selectedLevelDetailsItem == null) {
					StringsUtil.showAlertMessageFromResource(activity, R.string.delete_level_table_not_selected_item);
					return false;
				}
				
				// Looks up order items by the table's level-detail id. Any non-empty result blocks
				// deletion; a null result counts as empty.
				Vector<CompositeOrderItem> selectedTableOrderItemsList = CompositeOrderItemModul.getAllCompositeOrderItemsByTableID(activity.formValues.selectedLevelDetailsItem.getLevelDetailId());
				if (selectedTableOrderItemsList != null && selectedTableOrderItemsList.size()>0) {
					StringsUtil.showAlertMessageFromResource(activity, R.string.delete_level_table_selected_item_not_empty);
					return false;
				}
				
				
				boolean operationResult = deleteSelectedTable();
				if (!operationResult) {
					StringsUtil.showAlertMessageFromResource(activity, R.string.delete_level_table_error);
				}
			}

			break;
		}
		return false;
	}



	private void showDatesManagerActivity() {
		activity.startOtherActivity(DatesManagerActivity.class);
	}

	private void showAddNewTableDialog() {
		AddNewTableDialog addNewTableDialog = new AddNewTableDialog(activity);
		addNewTableDialog.show(activity.getFragmentManager(), "AddNewTableDialog");
	}

	private void showChangeTableDialog() {
		ChangeTableDialog addNewTableDialog = new ChangeTableDialog(activity);
		addNewTableDialog.show(activity.getFragmentManager(), "ChangeTableDialog");
	}

	

	/**
	 * Deletes the selected table and reports whether LevelsDetailModul.deleteLevelDetail
	 * succeeded. On false, no further cleanup or redraw happens and the caller shows an error
	 * alert.
	 */
	private boolean deleteSelectedTable() {

		boolean operationResult = false;

		LevelDetail selectedLevelDetail = activity.formValues.selectedLevelDetailsItem;
		if (selectedLevelDetail == null) {
			return false;
		}

		operationResult = LevelsDetailModul.deleteLevelDetail(selectedLevelDetail);
		if (operationResult) {

			// Removes order items for the deleted id only once the table itself has been deleted.
			CompositeOrderItemModul.deleteAllCompositeOrderItemsByTableID(selectedLevelDetail.getLevelDetailId());

			// The table selection is reset and the level's tables reloaded before the list is
			// redrawn, so no removed table stays selected.
			activity.formValues.selectedLevelDetailsItem = null;
			// The list is reloaded through the deleted table's level id, so the view stays on the
			// same level.
			activity.formValues.selectedLevelDetailItemsList = LevelsDetailModul.getLevelDetailsByLevelId(selectedLevelDetail.getLevelId());
			
			activity.showSelectedLevelTablesListView();
			
			// Runs after the redraw, as the last step of a successful delete.
			CompositeOrderItemModul.cleanLoseTables();
			
		}
		
		return operationResult;
	}

	
	
}
