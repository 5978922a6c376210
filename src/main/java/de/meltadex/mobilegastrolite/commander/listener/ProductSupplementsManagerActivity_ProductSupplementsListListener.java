/*
 * Records the tapped supplement row: stores its position and the ProductSupplement at that
 * position in the activity's formValues, where the control-button listener reads the selection for
 * change and delete, then marks the row checked in the list view.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.ProductSupplementsManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.ProductSupplement;

/*
ProductSupplementsManagerActivity_ProductSupplementsListListener
Listener für die Beilagenliste
*/
public class ProductSupplementsManagerActivity_ProductSupplementsListListener implements AdapterView.OnItemClickListener {

    private static final String LOG_TAG = ProductSupplementsManagerActivity_ProductSupplementsListListener.class.getSimpleName();
    private static final boolean PRINT_LOG = false;
    public ProductSupplementsManagerActivity activity;

    public ProductSupplementsManagerActivity_ProductSupplementsListListener(ProductSupplementsManagerActivity f) {
        activity = f;
    }

    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

        activity.formValues.selectedProductSupplementItemIndex = position;
        // The adapter position indexes productSupplementsItemsList directly, so that list must
        // hold the rows in display order.
        ProductSupplement currentClickedProductSupplement = activity.formValues.productSupplementsItemsList.get(position);
        activity.formValues.selectedProductSupplementItem = currentClickedProductSupplement;
        activity.productSupplementsListView.setItemChecked(position, true);

    }

}
