/*
 * Handles touch releases on the product variants manager's control buttons, which manage two
 * linked kinds of item: variant types and the variants assigned to a type. Each button's tag
 * selects one action: back navigation to the supplements manager, or add, change or delete for a
 * type or a variant. Two list listeners write the type and variant selections into
 * activity.formValues, and each action first checks the selection it needs, showing an alert when
 * it is missing. Each delete removes the item, then its link rows, then refreshes the affected
 * lists.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductSupplementsManagerActivity;
import de.meltadex.mobilegastrolite.commander.ProductVariantsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariant;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTyp;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductVariantDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductVariantsTypDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeProductVariantDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeProductVariantsTypDialog;
import de.meltadex.mobilegastrolite.commander.modul.ProductVariantsTypsModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

/*
ProductVariantsManagerActivity_ControlButtonsListener
Button Listener
 */
@SuppressLint("NewApi")
public class ProductVariantsManagerActivity_ControlButtonsListener implements View.OnTouchListener {

    private static final String LOG_TAG = ProductVariantsManagerActivity_ControlButtonsListener.class.getSimpleName();
    private static final boolean PRINT_LOG = false;
    /**
     * Owning screen. Its formValues holds the selected type, the selected variant and the variant
     * list of that type, all shared with the two list listeners.
     */
    public ProductVariantsManagerActivity activity;

    public ProductVariantsManagerActivity_ControlButtonsListener(ProductVariantsManagerActivity f) {
        activity = f;
    }

    /**
     * Acts only on ACTION_UP and returns false on every path, so the touch is never marked
     * consumed and the view's onTouchEvent still runs. Each view must be a TextView with a
     * non-null tag.
     */
    public boolean onTouch(View v, MotionEvent event) {

        int action = 0;

        action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_UP:

                TextView textView = null;
                textView = (TextView) v;
                String button_action = "";
                button_action = textView.getTag().toString();

                // On this screen the shared back tag leads to the product supplements manager.
                if (button_action.equals(Constants.CATEGORIE_BACK_BOTTON_TAG)) {
                    showProductSupplementsManagerActivity();
                    return false;
                }

                // Adding a type needs no selection.
                if (button_action.equals(Constants.CONTROL_NEW_PRODUCT_VARIANT_TYP_BUTTON_TAG)) {
                    showAddNewProductVariantsTypDialog();
                    return false;
                }

                // Adding a variant needs at least one stored type and a selected type. With zero
                // stored types the first alert fires; with types but no selection the second one
                // does. A null list from the module counts as no types.
                if (button_action.equals(Constants.CONTROL_NEW_PRODUCT_VARIANT_BUTTON_TAG)) {

                    Vector<ProductVariantsTyp> allProductVariantsTyps = null;
                    allProductVariantsTyps = ProductVariantsTypsModul.getAllProductVariantsTyps();

                    if ((allProductVariantsTyps == null) || (allProductVariantsTyps.size() == 0)) {
                        StringsUtil.showAlertMessageFromResource(activity, R.string.add_product_variant_no_typ_exist);
                        return false;
                    }

                    if ((activity.formValues.selectedProductVariantsTypItem == null) || (allProductVariantsTyps.size() == 0)) {
                        StringsUtil.showAlertMessageFromResource(activity, R.string.product_variant_typ_not_selected_item);
                        return false;
                    }

                    showAddNewProductVariantDialog();
                    return false;
                }

                if (button_action.equals(Constants.CONTROL_CHANGE_PRODUCT_VARIANT_TYP_BUTTON_TAG)) {

                    if (activity.formValues.selectedProductVariantsTypItem == null) {
                        StringsUtil.showAlertMessageFromResource(activity, R.string.product_variant_typ_not_selected_item);
                        return false;
                    }

                    showChangeProductVariantsTypDialog();
                    return false;
                }

                // Only the variant selection is checked. It is cleared whenever another type is
                // picked, so a variant must be selected again after a type change.
                if (button_action.equals(Constants.CONTROL_CHANGE_PRODUCT_VARIANT_BUTTON_TAG)) {

                    if (activity.formValues.selectedProductVariantsItem == null) {
                        StringsUtil.showAlertMessageFromResource(activity, R.string.product_variant_not_selected_item);
                        return false;
                    }

                    showChangeProductVariantDialog();
                    return false;
                }


                if (button_action.equals(Constants.CONTROL_DELETE_PRODUCT_VARIANT_TYP_BUTTON_TAG)) {

                    if (activity.formValues.selectedProductVariantsTypItem == null) {
                        StringsUtil.showAlertMessageFromResource(activity, R.string.delete_product_variant_typ_not_selected_item);
                        return false;
                    }

                    // Both delete branches reuse the delete_product_error message on failure and
                    // show nothing on success.
                    boolean isSelectedProductVariantsTypDeleted = false;
                    isSelectedProductVariantsTypDeleted = deleteSelectedProductVariantsTyp();
                    if (!isSelectedProductVariantsTypDeleted) {
                        StringsUtil.showAlertMessageFromResource(activity, R.string.delete_product_error);
                    }

                    return false;
                }

                if (button_action.equals(Constants.CONTROL_DELETE_PRODUCT_VARIANT_BUTTON_TAG)) {

                    if (activity.formValues.selectedProductVariantsItem == null) {
                        StringsUtil.showAlertMessageFromResource(activity, R.string.delete_product_variant_not_selected_item);
                        return false;
                    }

                    boolean isSelectedProductVariantDeleted = false;
                    isSelectedProductVariantDeleted = deleteSelectedProductVariant();
                    if (!isSelectedProductVariantDeleted) {
                        StringsUtil.showAlertMessageFromResource(activity, R.string.delete_product_error);
                    }

                    return false;
                }


                break;
        }
        return false;
    }

    /**
     * Deletes the type through ProductVariantsTypsModul, and only then uses its id to remove its
     * category links and its variant assignments, so a failed type delete leaves every link in
     * place. After success it resets the form values, reloads the type list from storage and
     * redraws the list view. Returns the module result; a null selection returns false without
     * touching storage.
     */
    private boolean deleteSelectedProductVariantsTyp() {


        ProductVariantsTyp currentProductVariantsTypItem = activity.formValues.selectedProductVariantsTypItem;
        if (currentProductVariantsTypItem == null) {
            return false;
        }

        boolean isSelectedProductVariantsTypDeleted = false;
        isSelectedProductVariantsTypDeleted = ProductVariantsTypsModul.deleteProductVariantsTyp(currentProductVariantsTypItem);

        // These link removals run only when the typ delete succeeded.
        if (isSelectedProductVariantsTypDeleted) {
            ProductVariantsTypsModul.deleteProductVariantsTypInCategorieByTypID(
                    currentProductVariantsTypItem.getProductVariantTypId());

            // also delete the variant assignments of this typ
            ProductVariantsTypsModul.deleteProductVariantsInTypByTypID(currentProductVariantsTypItem.getProductVariantTypId());
        }


        if (isSelectedProductVariantsTypDeleted) {
            activity.formValues.initTempValues();
            // Reloading before the redraw keeps row positions in step with the list that the types
            // list listener indexes.
            activity.formValues.productVariantsTypsItemsList = ProductVariantsTypsModul.getAllProductVariantsTyps();
            activity.showProductVariantsTypsListView();
        }

        return isSelectedProductVariantsTypDeleted;
    }

    /**
     * Deletes the selected variant, then removes its type assignments, but only if the variant
     * delete reported success. Afterwards it clears only the variant selection and keeps the
     * selected type. It then reloads that type's variants by id, so the displayed list and the
     * positions used by the variants list listener match storage again. For example, deleting one
     * of three variants in type 5 reloads type 5's list with two entries.
     */
    private boolean deleteSelectedProductVariant() {


        ProductVariant currentProductVariantsItem = activity.formValues.selectedProductVariantsItem;
        if (currentProductVariantsItem == null) {
            return false;
        }

        boolean isSelectedProductVariantDeleted = false;
        isSelectedProductVariantDeleted = ProductVariantsTypsModul.deleteProductVariant(currentProductVariantsItem);

        // also delete the typ assignments of this variant
        if (isSelectedProductVariantDeleted) {
            ProductVariantsTypsModul.deleteProductVariantsInTypByVariantID(currentProductVariantsItem.getProductVariantId());
        }

        if (isSelectedProductVariantDeleted) {
            activity.formValues.selectedProductVariantsItem = null;
            int currentProductVariantsTypId = activity.formValues.selectedProductVariantsTypItem.getProductVariantTypId();
            activity.formValues.selectedProductVariantsTypItemsList = ProductVariantsTypsModul.getAllProductVariantsByTypID(currentProductVariantsTypId);
            activity.showSelectedProductVariantsTypVariantsListView();
        }

        return isSelectedProductVariantDeleted;
    }

    /**
     * Each show method builds its dialog with the activity and adds it to the activity's
     * FragmentManager under the given tag string.
     */
    private void showChangeProductVariantDialog() {

        ChangeProductVariantDialog changeProductVariantDialog = new ChangeProductVariantDialog(this.activity);
        changeProductVariantDialog.show(activity.getFragmentManager(), "ChangeProductVariantDialog");

    }

    private void showChangeProductVariantsTypDialog() {

        ChangeProductVariantsTypDialog changeProductVariantsTypDialog = new ChangeProductVariantsTypDialog(this.activity);
        changeProductVariantsTypDialog.show(activity.getFragmentManager(), "ChangeProductVariantsTypDialog");

    }

    private void showAddNewProductVariantsTypDialog() {

        AddNewProductVariantsTypDialog dialogNewProductVariantsTyp = new AddNewProductVariantsTypDialog(this.activity);
        dialogNewProductVariantsTyp.show(activity.getFragmentManager(), "AddNewProductVariantsTypDialog");

    }

    private void showAddNewProductVariantDialog() {

        AddNewProductVariantDialog dialogAddNewProductVariant = new AddNewProductVariantDialog(this.activity);
        dialogAddNewProductVariant.show(activity.getFragmentManager(), "AddNewProductVariantDialog");

    }

    private void showProductSupplementsManagerActivity() {
        activity.startOtherActivity(ProductSupplementsManagerActivity.class);
    }

}
