/*
 * Handles the Cancel and OK buttons of the dialog that edits an existing product. OK runs two
 * checks in order: first that every field parses and both spinners have a selection, then that the
 * PLU is not held by another product. Only then does it build a Product from the widgets and save
 * it. After a successful save the change is written to the operation log with the logged-in user.
 * After any save attempt, the activity's product list is reloaded for the saved product's category
 * and the dialog closes. The selected product, tax list and category list all come from
 * activity.formValues, which must be filled before OK is pressed.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeProductsDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductsModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class ChangeProductsDialog_ControlButtonsListener implements
		View.OnTouchListener {

	private final static String LOG_TAG = "ChangeProductsDialog_ControlButtonsListener";
	private static final boolean PRINT_LOG = true;

	public ProductsManagerActivity activity;
	public ChangeProductsDialog parentDialog;

	public ChangeProductsDialog_ControlButtonsListener(
			ProductsManagerActivity activity, ChangeProductsDialog parentDialog) {
		super();
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	/**
	 * Acts only on ACTION_UP, so a tap triggers one action. The view is cast to TextView and its
	 * tag must be non-null; tags other than the two button constants are ignored. Returning false
	 * leaves the event unconsumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			TextView clickedTextView = (TextView) v;

			if (clickedTextView.getTag().toString()
					.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();

			} else if (clickedTextView.getTag().toString()
					.equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doSaveProduct();
			}
		}
		return false;
	}

	/**
	 * Each failed check shows its own alert resource and returns before anything is written. The
	 * PLU uniqueness check runs only after the general field check has passed.
	 */
	private void doSaveProduct() {
		boolean checkInput = checkProductsInput();
		if (!checkInput) {
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.change_product_false_values);
			return;
		} else {
			// check PLU
			checkInput = checkProductsPLU();
			if (!checkInput) {
				StringsUtil.showAlertMessageFromResource(activity,
						R.string.double_product_plu_values);
				return;
			}
		}

		Product changeProduct = createProductFromForm();
		boolean saveOk = ProductsModul.saveProduct(changeProduct);
		// products are saved keyed by PLU: a changed PLU leaves the old row, so it is removed
		if (saveOk && !activity.formValues.selectedCategorieProductsItem.getPLU().equals(changeProduct.getPLU()))
			ProductsModul.deleteProduct(activity.formValues.selectedCategorieProductsItem);
		if (!saveOk) {
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.change_product_save_error);
		}
		
		// save operation to log
		if(saveOk){
			CommunicateModul.saveToLog(changeProduct.toString(), activity.activitysSession.getLoggedUser(), LogUtils.CHANGE_PRODUCT_ACTION);
		}

		// Now get All Products Lists by this categorie ID
		activity.formValues.selectedCategorieProductItemsList = ProductsModul
				.getAllProductsByCategorieId(changeProduct.getCategorieId());

		// show Products
		activity.showSelectedCategorieProductsListView();

		parentDialog.dismiss();

	}

	/**
	 * Passes when no product has this PLU, or when the product that has it is the one being
	 * edited, compared by id. For example, when editing id 12, a PLU found on id 12 passes; found
	 * on id 30 it fails, and the duplicate-PLU alert is shown.
	 */
	private boolean checkProductsPLU() {
		String productPLUString = parentDialog.productPLU.getEditableText()
				.toString();

		Product oldProduct = activity.formValues.selectedCategorieProductsItem;

		if (productPLUString == null || productPLUString.equals(""))
			return false;

		Product product = ProductsModul.getProductByPLU(productPLUString);

		if (product != null) {
			long oldProductID = oldProduct.getId();
			long newProductID = product.getId();
			if (oldProductID != newProductID) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Requires a non-empty PLU and name, and float-parseable price, happy-hour price and max
	 * discount. Consisted and sort ID must parse as int, and both the tax and category spinners
	 * must have a selection. The kitchen name and colour are not checked. These checks protect
	 * createProductFromForm, which parses the same strings and indexes lists by spinner position
	 * without checking again.
	 */
	private boolean checkProductsInput() {

		String shortcutSelectedCategorie = parentDialog.productPLU
				.getEditableText().toString();
		if (shortcutSelectedCategorie == null
				|| shortcutSelectedCategorie.equals(""))
			return false;

		String productName = parentDialog.productName.getEditableText()
				.toString();
		if (productName == null || productName.equals(""))
			return false;

		String productPrice = parentDialog.productPrice.getEditableText()
				.toString();
		if (!ParserUtils.isFloatString(productPrice)) {
			return false;
		}

		String productPriceHH = parentDialog.productPriceHH.getEditableText()
				.toString();
		if (!ParserUtils.isFloatString(productPriceHH)) {
			return false;
		}

		String productConsisted = parentDialog.productConsisted
				.getEditableText().toString();
		if (!ParserUtils.isIntString(productConsisted)) {
			return false;
		}

		String productDiscountMax = parentDialog.productMaxDiscount
				.getEditableText().toString();
		if (!ParserUtils.isFloatString(productDiscountMax)) {
			return false;
		}

		String productSortID = parentDialog.productSortID.getEditableText()
				.toString();
		if (!ParserUtils.isIntString(productSortID)) {
			return false;
		}

		int taxSelectedItem = parentDialog.productTaxesList
				.getSelectedItemPosition();
		if (taxSelectedItem == AdapterView.INVALID_POSITION)
			return false;
		
		int categorieSelectedItem = parentDialog.productCategoriesList
				.getSelectedItemPosition();
		if (categorieSelectedItem == AdapterView.INVALID_POSITION)
			return false;

		return true;
	}

	/**
	 * Builds a new Product entirely from the dialog widgets and formValues lists, copying no field
	 * from the selected product.
	 */
	private Product createProductFromForm() {
		Product product = new Product();

		String productPLU = parentDialog.productPLU.getEditableText()
				.toString();
		product.setPLU(productPLU);

		String productName = parentDialog.productName.getEditableText()
				.toString();
		product.setProductName(productName);

		String productKitchenName = parentDialog.productKitchenName
				.getEditableText().toString();
		product.setProductKitchenName(productKitchenName);

		String productPriceString = parentDialog.productPrice.getEditableText()
				.toString();
		float price = ParserUtils.getFloatFromString(productPriceString);
		product.setProductPrice(price);

		String productPriceHHString = parentDialog.productPriceHH
				.getEditableText().toString();
		float priceHH = ParserUtils.getFloatFromString(productPriceHHString);
		product.setProductHappyHourPrice(priceHH);

		boolean supplement = parentDialog.productWithSupplement.isChecked();
		product.setProductWithSupplement(supplement);

		boolean withVarPrice = parentDialog.productWithVariablePrice
				.isChecked();
		product.setProductWithVariablePrice(withVarPrice);

		String productConsisted = parentDialog.productConsisted
				.getEditableText().toString();
		int consisted = ParserUtils.getIntFromString(productConsisted);
		product.setProductConsisted(consisted);

		// max product discount
		String productDiscountMax = parentDialog.productMaxDiscount
				.getEditableText().toString();
		float discountMax = ParserUtils.getFloatFromString(productDiscountMax);
		product.setMaxProductDiscount(discountMax);

		boolean isStaticTaxEN = parentDialog.productWithStaticTax.isChecked();
		product.setStaticTax(isStaticTaxEN);
		
		// The colour spinner position is used directly as an index into the colors_array resource,
		// so both must list their entries in the same order.
		int colorIndex = parentDialog.productColorsList.getSelectedItemPosition();
		String color = activity.getResources().getStringArray(
				R.array.colors_array)[colorIndex];
		product.setProductColor(color);

		String productSortID = parentDialog.productSortID.getEditableText()
				.toString();
		int sort_id = ParserUtils.getIntFromString(productSortID);
		product.setProductSortIndex(sort_id);

		// The tax and category spinner positions index formValues.taxesList and
		// categoriesItemsList. Each spinner must therefore be filled from the matching list in the
		// same order; INVALID_POSITION has already been excluded by checkProductsInput.
		int taxSelectedItem = parentDialog.productTaxesList
				.getSelectedItemPosition();
		Tax tax = activity.formValues.taxesList.get(taxSelectedItem);
		product.setProductTaxId(tax.getId());
		product.setProductTax(tax.getTax());
		
		int categoriesSelectedItem = parentDialog.productCategoriesList.getSelectedItemPosition();
		Categorie categorie = activity.formValues.categoriesItemsList.get(categoriesSelectedItem);
		product.setCategorieId(categorie.getCategorieId());

		return product;
	}
}
