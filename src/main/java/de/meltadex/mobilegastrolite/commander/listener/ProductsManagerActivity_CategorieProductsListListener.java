/*
 * Stores the tapped product of the selected category in formValues, both index and item, and
 * checks its row. The products control-buttons listener reads selectedCategorieProductsItem for
 * change and delete.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.ProductsManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.Product;

@SuppressLint("NewApi")
public class ProductsManagerActivity_CategorieProductsListListener implements AdapterView.OnItemClickListener {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "CategorieProductsListListener";

	public ProductsManagerActivity activity = null;

	public ProductsManagerActivity_CategorieProductsListListener(ProductsManagerActivity homeActivity) {
		this.activity = homeActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// There is no try/catch here, so a position outside selectedCategorieProductItemsList
		// throws, and by then the index has already been updated.
		activity.formValues.selectedCategorieProductsItemIndex = position;
		Product item = activity.formValues.selectedCategorieProductItemsList
				.get(activity.formValues.selectedCategorieProductsItemIndex);
		activity.formValues.selectedCategorieProductsItem = item;

		activity.selectedCategorieProductsListView.setItemChecked(position, true);
	}

}
