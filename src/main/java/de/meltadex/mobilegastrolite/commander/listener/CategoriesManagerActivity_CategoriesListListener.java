/*
 * Stores the tapped row of the categories list as the current selection: its position and the
 * Categorie at that position in formValues.categoriesItemsList. It also marks the row checked, and
 * the categories control buttons read this selection for change and delete.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.CategoriesManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;

public class CategoriesManagerActivity_CategoriesListListener implements AdapterView.OnItemClickListener {

	private final static String LOG_TAG = CategoriesManagerActivity_CategoriesListListener.class.getSimpleName();
	private final static boolean PRINT_LOG = false;

	public CategoriesManagerActivity activity = null;

    public CategoriesManagerActivity_CategoriesListListener(CategoriesManagerActivity activity) {
    	this.activity = activity;
    }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.formValues.selectedCategorieItemIndex = position;
		// The cast relies on the list holding Categorie objects at the same positions as the rows
		// shown.
		Categorie selectedCategorieItem = (Categorie)activity.formValues.categoriesItemsList.get(position);
		activity.formValues.selectedCategorieItem = selectedCategorieItem;
		activity.categoriesListView.setItemChecked(position, true);
	}

}
