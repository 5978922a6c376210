/*
 * Records the tapped row of the areas list as the current selection. It stores the position and
 * the Area at that position in the activity's formValues list, then shows the row as checked, so
 * the control buttons can act on it.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.AreasManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.Area;

public class AreasManagerActivity_AreasListListener implements AdapterView.OnItemClickListener {

	private final static String LOG_TAG = AreasManagerActivity_AreasListListener.class.getSimpleName();
	private final static boolean PRINT_LOG = false;

	public AreasManagerActivity activity = null;

    public AreasManagerActivity_AreasListListener(AreasManagerActivity activity) {
    	this.activity = activity;
    }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.formValues.selectedAreaItemIndex = position;
		Area selectedAreaItem = (Area)activity.formValues.areasItemsList.get(position);
		activity.formValues.selectedAreaItem = selectedAreaItem;
		activity.areasListView.setItemChecked(position, true);
	}
	
}
