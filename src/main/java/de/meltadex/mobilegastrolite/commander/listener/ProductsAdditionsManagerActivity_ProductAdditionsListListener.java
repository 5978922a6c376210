/*
 * Records which product addition was tapped, storing both its index and its item in formValues so
 * the control-buttons listener can change or delete it, then marks the row checked.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.ProductsAdditionsManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.ProductAddition;

public class ProductsAdditionsManagerActivity_ProductAdditionsListListener implements AdapterView.OnItemClickListener {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "ProductAdditionsManagerActivity_ProductAdditionsListListener";

	public ProductsAdditionsManagerActivity activity = null;

	public ProductsAdditionsManagerActivity_ProductAdditionsListListener(
			ProductsAdditionsManagerActivity homeActivity) {
		this.activity = homeActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// The position indexes productsAdditionsItemsList directly, so that list must match
			// the adapter's row order. If the position is out of range, get throws and the empty
			// catch swallows it, leaving the new index set but the previous item still selected.
			activity.formValues.selectedProductsAdditionItemIndex = position;
			ProductAddition item = activity.formValues.productsAdditionsItemsList
					.get(activity.formValues.selectedProductsAdditionItemIndex);
			activity.formValues.selectedProductsAdditionItem = item;

			activity.productsAdditionsListView.setItemChecked(position, true);

		} catch (Exception ex) {
		}
	}

}
