/*
 * Handles a tap in the tables manager's level list. It records the selected level and its
 * position, marks the row as checked, then loads that level's tables and redraws the table list.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.TablesManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.Level;
import de.meltadex.mobilegastrolite.commander.modul.LevelsDetailModul;

public class TablesManagerActivity_LevelsListListener implements AdapterView.OnItemClickListener {

	private static final String LOG_TAG = "TablesManagerActivity_LevelsListListener";

	private static final boolean PRINT_LOG = false;

	public TablesManagerActivity activity;

	public TablesManagerActivity_LevelsListListener(TablesManagerActivity theActivity) {
		activity = theActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int selectedLevelItemIndex, long id) {

		activity.formValues.selectedLevelItemIndex = selectedLevelItemIndex;
		activity.formValues.selectedLevelItem = activity.formValues.levelsItemsList
				.get(selectedLevelItemIndex);

		activity.levelsListView.setItemChecked(selectedLevelItemIndex, true);


		Level selectedLevel = activity.formValues.selectedLevelItem;

		if (selectedLevel != null) {
			// Tables are fetched by the level's id and replace selectedLevelDetailItemsList. The
			// table listener indexes into that list. A null level leaves the current table list
			// unchanged.
			activity.formValues.selectedLevelDetailItemsList = LevelsDetailModul
					.getLevelDetailsByLevelId(selectedLevel.getLevelId());

			activity.showSelectedLevelTablesListView();

		}

	}

}
