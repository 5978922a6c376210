/*
 * Reacts to a new choice in the supplement dialog's area spinner. The chosen entry's text is
 * looked up as an area name. When an area matches, its mode is stored on the dialog and the
 * dialog's category list is redrawn for that mode.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.ProductSupplementsManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeProductSupplementDialog;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;

@SuppressLint({ "NewApi" })
public class ChangeProductSupplementDialogAreasListListener implements AdapterView.OnItemSelectedListener {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = "ChangeProductSupplementDialogAreasListListener";
	
	public ProductSupplementsManagerActivity activity;
	public ChangeProductSupplementDialog parentDialog;
	
	public ChangeProductSupplementDialogAreasListListener(ProductSupplementsManagerActivity myactivity, ChangeProductSupplementDialog parentDialog) {
		this.activity = myactivity;
		this.parentDialog = parentDialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		String areaName = parent.getItemAtPosition(pos).toString();
		Area area = AreasModul.getAreaByName(areaName);
		// An entry with no matching area leaves the stored mode id and the category list as they
		// were.
		if (area!=null) {
			parentDialog.selectedAreaModeId = area.getAreaMode();
			parentDialog.showProductSupplementCategoriesList();
		}
	}
	
	private void setSelectedLevelsTables(String areaName) {

	}
	
	// Clearing the selection keeps the last stored mode id.
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
