/*
 * Records which row of the activity's levels list was clicked, storing both its index and the
 * Level at that index in formValues and marking the row as checked. The control buttons listener
 * reads selectedLevelItem from formValues, so its change and delete actions act on whatever this
 * listener stored last.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.LevelsManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.Level;

public class LevelsManagerActivity_LevelsListListener implements AdapterView.OnItemClickListener {
	
	private static final String LOG_TAG = "LevelsManagerActivity_LevelsListListener";
	private static final boolean PRINT_LOG = false;
	
    public LevelsManagerActivity activity;
    
    public LevelsManagerActivity_LevelsListListener(LevelsManagerActivity activity) {
		this.activity = activity;
	}
	
    public void onItemClick(AdapterView<?> parent, View view, int itemIndex, long id) {
		
		activity.formValues.selectedLevelItemIndex = itemIndex;
		// itemIndex is used directly on levelsItemsList, so that list must hold the same items in
		// the same order as the list view shows.
		Level selectedLevel = activity.formValues.levelsItemsList.get(itemIndex);
    	activity.formValues.selectedLevelItem = selectedLevel;
		activity.levelsListView.setItemChecked(itemIndex, true);
	}
}
