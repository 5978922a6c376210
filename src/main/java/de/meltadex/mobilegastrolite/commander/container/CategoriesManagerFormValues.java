/*
 * Keeps the state of a categories form: the chosen Categorie, its list index, and all categories
 * loaded through CategoriesModul. Both init methods reset the choice and reload the list.
 */
package de.meltadex.mobilegastrolite.commander.container;

import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;

import java.util.Vector;

/**
 * CategoriesManagerFormValues
 * mobileGastroLite
 * 
 */
public class CategoriesManagerFormValues {
	
	public Categorie selectedCategorieItem;
	/**
	 * Paired with selectedCategorieItem; ORDER_ITEM_UNSELECTED means nothing is chosen.
	 */
	public int selectedCategorieItemIndex;
	public Vector<Categorie> categoriesItemsList;

	public CategoriesManagerFormValues() {
		init();
	}

	public void init() {
		selectedCategorieItem = null;
		selectedCategorieItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		
		// Each call runs a new query and replaces the Vector reference, so holders of the old
		// Vector keep stale data.
		categoriesItemsList = CategoriesModul.getAllCategories();
	}

	public void initTempValues() {
		selectedCategorieItem = null;
		selectedCategorieItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		
		categoriesItemsList = CategoriesModul.getAllCategories();
	}

}
