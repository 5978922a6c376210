/*
 * Dispatches taps on the product manager's control buttons by tag on ACTION_UP. Other settings,
 * new product and change product open dialogs; clear calls ProductsModul.clearAllProductConsisted;
 * back starts the dates manager; delete removes the selected product. New product is refused with
 * an alert when CategoriesModul returns no categories. Change and delete require
 * selectedCategorieProductsItem, which the category products list listener sets. A successful
 * delete is logged with the logged-in user, and then the category's products are reloaded and
 * redrawn.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.DatesManagerActivity;
import de.meltadex.mobilegastrolite.commander.ProductsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeProductsDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.OtherProductSettingsDialog;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductsModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

@SuppressLint("NewApi")
public class ProductsManagerActivity_ControlButtonsListener implements
		android.view.View.OnTouchListener {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "ProductsManagerActivity_ControlButtonsListener";

	public ProductsManagerActivity activity = null;

	public ProductsManagerActivity_ControlButtonsListener(
			ProductsManagerActivity homeActivity) {
		this.activity = homeActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == android.view.MotionEvent.ACTION_UP) {

			TextView categorieButton = (TextView) v;

			if (categorieButton
					.getTag()
					.toString()
					.equals(Constants.CONTROL_OTHER_PRODUCTS_SETTINGS_BUTTON_TAG)) {
				showOtherProductSettingsDialog();
				return false;
			}

			if (categorieButton
					.getTag()
					.toString()
					.equals(Constants.CONTROL_CLEAR_PRODUCTS_CONSISTED_BUTTON_TAG)) {
				// Runs at once, with no confirmation and no refresh of this screen's lists.
				ProductsModul.clearAllProductConsisted();
				return false;
			}

			if (categorieButton.getTag().toString()
					.equals(Constants.CATEGORIE_BACK_BOTTON_TAG)) {
				showDatesManagerActivity();
				return false;
			}
			if (categorieButton.getTag().toString()
					.equals(Constants.CONTROL_NEW_CATEGORIE_PRODUCT_BUTTON_TAG)) {

				Vector<Categorie> categoriesList = CategoriesModul
						.getAllCategories();
				// A null vector and an empty one are treated alike and show the same alert.
				if (categoriesList == null || categoriesList.size() == 0) {
					StringsUtil.showAlertMessageFromResource(activity,
							R.string.add_product_no_categories_exist);
					return false;
				} else {
					showAddNewProductDialog();
					return false;
				}
			}
			if (categorieButton
					.getTag()
					.toString()
					.equals(Constants.CONTROL_DELETE_CATEGORIE_PRODUCT_BUTTON_TAG)) {
				if (activity.formValues.selectedCategorieProductsItem == null) {
					StringsUtil.showAlertMessageFromResource(activity,
							R.string.delete_product_not_selected_item);
					return false;
				} else {
					boolean isDeleted = deleteSelectedCategorieProduct();
					if (!isDeleted) {
						StringsUtil.showAlertMessageFromResource(activity,
								R.string.delete_product_error);
					}
					// Each handled branch returns false straight away, so at most one action runs
					// per release.
					return false;
				}
			}
			if (categorieButton
					.getTag()
					.toString()
					.equals(Constants.CONTROL_CHANGE_CATEGORIE_PRODUCT_BUTTON_TAG)) {
				if (activity.formValues.selectedCategorieProductsItem == null) {
					StringsUtil.showAlertMessageFromResource(activity,
							R.string.change_product_not_selected_item);
					return false;
				} else {
					showChangeProductDialog();
					return false;
				}
			}
		}

		return false;
	}

	private boolean deleteSelectedCategorieProduct() {

		boolean isDeleted = false;

		Product categorieProduct = activity.formValues.selectedCategorieProductsItem;

		// No null check here, because onTouch calls this only after confirming the selection is
		// non-null.
		isDeleted = ProductsModul.deleteProduct(categorieProduct);
		if (isDeleted) {

			// The log entry uses the deleted product's toString and the session's logged user, and
			// is written only when the module reports success.
			CommunicateModul.saveToLog(categorieProduct.toString(),
					activity.activitysSession.getLoggedUser(),
					LogUtils.DELETE_PRODUCT_ACTION);

			// The category id comes from the just-deleted product still held in
			// selectedCategorieProductsItem, so the reload targets that product's category. The
			// selection itself is left pointing at the deleted product.
			activity.formValues.selectedCategorieProductItemsList = ProductsModul
					.getAllProductsByCategorieId(activity.formValues.selectedCategorieProductsItem
							.getCategorieId());
			activity.showSelectedCategorieProductsListView();
		}

		return isDeleted;
	}

	private void showChangeProductDialog() {

		ChangeProductsDialog dialog = new ChangeProductsDialog(activity);
		dialog.show(activity.getFragmentManager(), "ChangeProductsDialog");
	}

	private void showAddNewProductDialog() {

		AddNewProductDialog dialog = new AddNewProductDialog(activity);
		dialog.show(activity.getFragmentManager(), "AddNewProductDialog");
	}

	private void showOtherProductSettingsDialog() {

		OtherProductSettingsDialog dialog = new OtherProductSettingsDialog(
				activity);
		dialog.show(activity.getFragmentManager(), "OtherProductSettingsDialog");
	}

	private void showDatesManagerActivity() {
		Class<?> otherActivity = DatesManagerActivity.class;
		activity.startOtherActivity(otherActivity);
	}

}
