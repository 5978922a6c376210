/*
 * Records the tapped variant row of the currently selected type: stores the position and the
 * ProductVariant at that position of selectedProductVariantsTypItemsList in formValues, where the
 * control-button listener reads it for change and delete, then checks the row.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.ProductVariantsManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariant;

/*
ProductVariantsManagerActivity_ProductVariantsListListener
Listener für die Variantenliste
*/
@SuppressLint("NewApi")
public class ProductVariantsManagerActivity_ProductVariantsListListener implements AdapterView.OnItemClickListener {

    private static final String LOG_TAG = ProductVariantsManagerActivity_ProductVariantsListListener.class.getSimpleName();
    private static final boolean PRINT_LOG = false;
    public ProductVariantsManagerActivity activity;

    public ProductVariantsManagerActivity_ProductVariantsListListener(ProductVariantsManagerActivity f) {
        activity = f;
    }

    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

        // The index is stored before the lookup, and the row is checked even if the lookup throws;
        // in that case selectedProductVariantsItem keeps its previous value.
        activity.formValues.selectedProductVariantsItemIndex = position;
        try {
            ProductVariant currentClickedProductVariantsItem = activity.formValues.selectedProductVariantsTypItemsList.get(position);
            activity.formValues.selectedProductVariantsItem = currentClickedProductVariantsItem;
        } catch (Exception e) {
        }

        activity.selectedProductVariantsTypVariantsListView.setItemChecked(position, true);
    }

}
