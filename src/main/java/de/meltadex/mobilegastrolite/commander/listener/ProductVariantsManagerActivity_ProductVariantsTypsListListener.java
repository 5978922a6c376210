/*
 * Handles a tap in the variant-type list. It makes the tapped type the current selection, clears
 * the variant selection, loads that type's variants from storage and redraws the variant list, so
 * the variant list always belongs to the checked type.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.ProductVariantsManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTyp;
import de.meltadex.mobilegastrolite.commander.modul.ProductVariantsTypsModul;

/*
ProductVariantsManagerActivity_ProductVariantsTypsListListener
Listener für die Variantentypenliste
*/
@SuppressLint("NewApi")
public class ProductVariantsManagerActivity_ProductVariantsTypsListListener implements AdapterView.OnItemClickListener {

    private static final String LOG_TAG = ProductVariantsManagerActivity_ProductVariantsTypsListListener.class.getSimpleName();
    private static final boolean PRINT_LOG = false;
    public ProductVariantsManagerActivity activity;

    public ProductVariantsManagerActivity_ProductVariantsTypsListListener(ProductVariantsManagerActivity f) {
        activity = f;
    }

    public void onItemClick(AdapterView<?> parent, final View view, int selectedProductVariantsTypItemIndex, long id) {

        activity.formValues.selectedProductVariantsTypItemIndex = selectedProductVariantsTypItemIndex;
        ProductVariantsTyp currentClickedProductVariantsTypItem = activity.formValues.productVariantsTypsItemsList.get(selectedProductVariantsTypItemIndex);
        activity.formValues.selectedProductVariantsTypItem = currentClickedProductVariantsTypItem;
        // Clearing here stops a variant of the previous type from staying selected, since the
        // change and delete variant buttons would otherwise act on it.
        activity.formValues.selectedProductVariantsItem = null;

        int selectedProductVariantsTypId = activity.formValues.selectedProductVariantsTypItem.getProductVariantTypId();
        // The loaded list replaces selectedProductVariantsTypItemsList, which the variants list
        // listener indexes by row position, so it must be set before the list view is redrawn
        // below.
        activity.formValues.selectedProductVariantsTypItemsList = ProductVariantsTypsModul.getAllProductVariantsByTypID(selectedProductVariantsTypId);


        activity.productsVariantTypsListView.setItemChecked(selectedProductVariantsTypItemIndex, true);

        activity.showSelectedProductVariantsTypVariantsListView();


    }

}
