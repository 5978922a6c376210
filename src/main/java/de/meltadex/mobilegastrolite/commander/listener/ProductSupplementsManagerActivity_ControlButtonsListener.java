/*
 * Handles touch releases on the product supplement manager's control buttons and dispatches on
 * each button's tag. The back button opens the dates manager, another button opens the product
 * variants manager, and the rest add, change or delete supplements. Change and delete depend on
 * the selection that the supplement list listener stores in activity.formValues, and show an alert
 * when there is none. A successful delete resets the form values and redraws the supplement list;
 * a failed one shows an error and leaves both unchanged.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.DatesManagerActivity;
import de.meltadex.mobilegastrolite.commander.ProductSupplementsManagerActivity;
import de.meltadex.mobilegastrolite.commander.ProductVariantsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.ProductSupplement;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductSupplementDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeProductSupplementDialog;
import de.meltadex.mobilegastrolite.commander.modul.ProductSupplementModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

/*
ProductSupplementsManagerActivity_ControlButtonsListener
Button Listener
 */
@SuppressLint("NewApi")
public class ProductSupplementsManagerActivity_ControlButtonsListener implements View.OnTouchListener {

    private static final String LOG_TAG = "ProductSupplementManagerActivity_ControlButtonsListener";
    private static final boolean PRINT_LOG = false;
    /**
     * Owning screen. It shares formValues with the supplement list listener and supplies
     * navigation and the list redraw.
     */
    public ProductSupplementsManagerActivity activity;

    public ProductSupplementsManagerActivity_ControlButtonsListener(ProductSupplementsManagerActivity f) {
        activity = f;
    }

    /**
     * Reacts only on ACTION_UP. Every path returns false, which leaves the touch unconsumed, so
     * the view's own handling still runs.
     */
    public boolean onTouch(View v, MotionEvent event) {

        int action = 0;

        action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_UP:

                TextView textView = null;
                // Every button wired to this listener must be a TextView with a non-null tag, or
                // the cast or toString throws.
                textView = (TextView) v;
                String button_action = "";
                button_action = textView.getTag().toString();

                // The shared back-button tag is resolved per screen; here it leads to the dates
                // manager.
                if (button_action.equals(Constants.CATEGORIE_BACK_BOTTON_TAG)) {
                    showDatesManagerActivity();
                    return false;
                }

                if (button_action.equals(Constants.CONTROL_PRODUCT_VARIANTS_MANAGER_BUTTON_TAG)) {
                    showProductVariantsManagerActivity();
                    return false;
                }

                if (button_action.equals(Constants.CONTROL_NEW_PRODUCT_SUPPLEMENT_BUTTON_TAG)) {
                    showAddNewProductSupplementDialog();
                    return false;
                }

                if (button_action.equals(Constants.CONTROL_CHANGE_PRODUCT_SUPPLEMENT_BUTTON_TAG)) {

                    if (activity.formValues.selectedProductSupplementItem == null) {
                        StringsUtil.showAlertMessageFromResource(activity, R.string.change_product_supplement_not_selected_item);
                        return false;
                    }

                    showChangeProductSupplementDialog();
                    return false;
                }

                // No usage check comes before this delete, unlike the printer screen; the module
                // call alone decides the outcome.
                if (button_action.equals(Constants.CONTROL_DELETE_PRODUCT_SUPPLEMENT_BUTTON_TAG)) {

                    if (activity.formValues.selectedProductSupplementItem == null) {
                        StringsUtil.showAlertMessageFromResource(activity, R.string.delete_product_supplement_not_selected_item);
                        return false;
                    }

                    boolean isSelectedProductSupplementDeleted = false;
                    isSelectedProductSupplementDeleted = deleteSelectedProductSupplement();

                    // Success is silent; the redrawn list is the feedback.
                    if (!isSelectedProductSupplementDeleted) {
                        StringsUtil.showAlertMessageFromResource(activity, R.string.delete_product_supplement_error);
                        return false;
                    }

                    return false;
                }

                break;
        }
        return false;
    }

    private void showProductVariantsManagerActivity() {
        activity.startOtherActivity(ProductVariantsManagerActivity.class);
    }

    private void showDatesManagerActivity() {
        activity.startOtherActivity(DatesManagerActivity.class);
    }

    private void showAddNewProductSupplementDialog() {
        AddNewProductSupplementDialog mNewDialog = new AddNewProductSupplementDialog(this.activity);
        mNewDialog.show(activity.getFragmentManager(), "AddNewProductSupplementDialog");
    }

    private void showChangeProductSupplementDialog() {
        ChangeProductSupplementDialog changeProductSupplementDialog = new ChangeProductSupplementDialog(this.activity);
        changeProductSupplementDialog.show(activity.getFragmentManager(), "showChangeProductSupplementDialog");
    }

    /**
     * Passes the selected supplement to ProductSupplementModul. Only on success are the temporary
     * form values reset and the supplement list redrawn, so after a failure the selection stays in
     * place for another attempt. A null selection returns false before any storage call.
     */
    private boolean deleteSelectedProductSupplement() {

        ProductSupplement currentProductSupplementItem = activity.formValues.selectedProductSupplementItem;
        if (currentProductSupplementItem == null) {
            return false;
        }

        boolean isSelectedPrinterDeleted = false;
        isSelectedPrinterDeleted = ProductSupplementModul.deleteProductSupplement(currentProductSupplementItem);

        if (isSelectedPrinterDeleted) {
            activity.formValues.initTempValues();
            activity.showProductSupplementsListView();
        }

        return isSelectedPrinterDeleted;
    }


}
