/*
 * Handles a tap on a category. It stores the category and its index in formValues, loads that
 * category's products from ProductsModul into selectedCategorieProductItemsList, checks the row
 * and has the activity redraw the product list.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.ProductsManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.modul.ProductsModul;

public class ProductsManagerActivity_CategoriesListListener implements AdapterView.OnItemClickListener {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "CategoriesListListener";

	public ProductsManagerActivity activity = null;

	public ProductsManagerActivity_CategoriesListListener(ProductsManagerActivity homeActivity) {
		this.activity = homeActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		activity.formValues.selectedCategorieItemIndex = position;
		Categorie item = activity.formValues.categoriesItemsList.get(activity.formValues.selectedCategorieItemIndex);
		activity.formValues.selectedCategorieItem = item;

		// Replaces the product list, but leaves the product selection fields alone, so
		// selectedCategorieProductsItem can still hold a product from the previously chosen
		// category.
		activity.formValues.selectedCategorieProductItemsList = ProductsModul
				.getAllProductsByCategorieId(activity.formValues.selectedCategorieItem.getCategorieId());

		activity.categoriesListView.setItemChecked(position, true);

		// Runs after the load so the redraw uses the newly chosen category's products.
		activity.showSelectedCategorieProductsListView();
	}

}
