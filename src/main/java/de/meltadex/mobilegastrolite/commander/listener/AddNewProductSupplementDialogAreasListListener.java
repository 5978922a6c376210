/*
 * Reacts to a selection in the add-supplement dialog's area spinner by looking up the Area whose
 * name is shown at that position, storing its mode on the dialog as selectedAreaModeId and
 * rebuilding the dialog's category list for that mode.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.ProductSupplementsManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductSupplementDialog;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;

/*
 * ListView Spinner Listener für Areas in der Produktzusatzverwaltung
 */
@SuppressLint("NewApi")
public class AddNewProductSupplementDialogAreasListListener implements
		AdapterView.OnItemSelectedListener {
	private static final String LOG_TAG = "ChangeProductSupplementDialogAreasListListener";

	// Parent activity...
	public ProductSupplementsManagerActivity activity;

	// Parent Dialog...
	public AddNewProductSupplementDialog parentDialog;

	//
	// Konstruktor...
	//
	public AddNewProductSupplementDialogAreasListListener(
			ProductSupplementsManagerActivity activity,
			AddNewProductSupplementDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	// automatisch...
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// If no area matches the displayed name, the dialog keeps its previous mode and category
		// list; clearing the selection likewise changes nothing.
		Area area = AreasModul.getAreaByName(parent.getItemAtPosition(position)
				.toString());
		if (area != null) {
			parentDialog.selectedAreaModeId = area.getAreaMode();
			parentDialog.showProductSupplementCategoriesList();
		}
	}

	// automatisch...
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
