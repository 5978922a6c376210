/*
 * Records which table the user tapped in the tables manager's list, storing both its position and
 * the item. The tables button listener relies on this selection for its change and delete actions.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.TablesManagerActivity;

@SuppressLint("NewApi")
public class TablesManagerActivity_LevelsDetailsListListener implements AdapterView.OnItemClickListener {

	private static final String LOG_TAG = "TablesManagerActivity_LevelsDetailsListListener";

	private static final boolean PRINT_LOG = false;

	public TablesManagerActivity activity;




	public TablesManagerActivity_LevelsDetailsListListener(TablesManagerActivity theActivity) {
		activity = theActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int selectedLevelDetailItemIndex, long id) {

		activity.formValues.selectedLevelDetailsItemIndex = selectedLevelDetailItemIndex;
		// The item is taken from selectedLevelDetailItemsList by the clicked position, so that
		// list must be the one currently shown. Both listeners that reload it also redraw the
		// view.
		activity.formValues.selectedLevelDetailsItem = activity.formValues.selectedLevelDetailItemsList
				.get(selectedLevelDetailItemIndex);
		activity.selectedLevelTablesListView.setItemChecked(selectedLevelDetailItemIndex, true);

	}

}
