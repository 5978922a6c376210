/*
 * Handles taps on the product-addition manager's control buttons, choosing the action from each
 * button's tag when the finger lifts. Back starts the dates manager, new opens the add dialog, and
 * change and delete act on formValues.selectedProductsAdditionItem, which the additions list
 * listener sets. When nothing is selected, change and delete show an alert instead. After a
 * successful delete the form's temporary values are reset and the list is redrawn.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.DatesManagerActivity;
import de.meltadex.mobilegastrolite.commander.ProductsAdditionsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.ProductAddition;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductAdditionDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeProductAdditionDialog;
import de.meltadex.mobilegastrolite.commander.modul.ProductAdditionModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class ProductsAdditionsManagerActivity_ControlButtonsListener implements android.view.View.OnTouchListener {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "ProductsAdditionsManagerActivity_ControlButtonsListener";

	public ProductsAdditionsManagerActivity activity = null;

	public ProductsAdditionsManagerActivity_ControlButtonsListener(ProductsAdditionsManagerActivity homeActivity) {
		this.activity = homeActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Only ACTION_UP is handled, so a button acts once per tap rather than on press, move and
		// release. Every path returns false, so the event is never consumed.
		if (event.getAction() == android.view.MotionEvent.ACTION_UP) {

			// The cast and getTag().toString() require every view wired to this listener to be a
			// TextView with a non-null tag.
			TextView categorieButton = (TextView) v;

			if (categorieButton.getTag().toString().equals(Constants.CATEGORIE_BACK_BOTTON_TAG)) {
				showDatesManagerActivity();
				return false;
			}
			if (categorieButton.getTag().toString().equals(Constants.CONTROL_NEW_PRODUCT_ADDITION_BUTTON_TAG)) {
				showAddNewProductAdditionDialog();
				return false;
			}
			if (categorieButton.getTag().toString().equals(Constants.CONTROL_CHANGE_PRODUCT_ADDITION_BUTTON_TAG)) {
				if (activity.formValues.selectedProductsAdditionItem == null) {
					StringsUtil.showAlertMessageFromResource(activity, R.string.change_product_addition_not_selected_item);
					return false;
				} else {
					showChangeProductAdditionDialog();
					return false;
				}
			}
			if (categorieButton.getTag().toString()
					.equals(Constants.CONTROL_DELETE_PRODUCT_ADDITION_BUTTON_TAG)) {
				if (activity.formValues.selectedProductsAdditionItem == null) {
					StringsUtil.showAlertMessageFromResource(activity, R.string.delete_product_addition_not_selected_item);
					return false;
				} else {
					// A null selection never reaches this call, so false here means the module
					// reported that the delete failed.
					boolean isDeleted = deleteSelectedProductAddition();
					if (!isDeleted) {
						StringsUtil.showAlertMessageFromResource(activity, R.string.delete_product_addition_error);
					}
				}
			}
		}

		return false;
	}

	private void showDatesManagerActivity() {
		Class<?> otherActivity = DatesManagerActivity.class;
		activity.startOtherActivity(otherActivity);
	}

	private void showAddNewProductAdditionDialog() {
		AddNewProductAdditionDialog dialog = new AddNewProductAdditionDialog(activity);
		dialog.show(activity.getFragmentManager(), "AddNewProductAdditionDialog");
	}

	private void showChangeProductAdditionDialog() {
		ChangeProductAdditionDialog dialog = new ChangeProductAdditionDialog(activity);
		dialog.show(activity.getFragmentManager(), "showChangeProductAdditionDialog");
	}

	private boolean deleteSelectedProductAddition() {
		boolean isDeleted = false;
		ProductAddition addition = activity.formValues.selectedProductsAdditionItem;
		// Repeats the null check so the method reports false instead of passing null to the
		// module.
		if (addition == null)
			return isDeleted;

		isDeleted = ProductAdditionModul.deleteProductAddition(addition);
		if (isDeleted) {
			// Resets the form's temporary values first, then redraws the list from the activity's
			// data.
			activity.formValues.initTempValues();
			activity.showProductsAdditionsListView();
		}
		return isDeleted;
	}

}
