/*
 * Handles the touch releases of the add-product dialog's Cancel and OK buttons, told apart by view
 * tag. OK runs two checks in order, field validity and then PLU uniqueness, each with its own
 * alert; only when both pass does it build a Product from the form, save it, log the addition for
 * the logged-in user, reload the product list of the product's category and close the dialog. The
 * tax and category spinner positions serve as indices into the activity's taxesList and
 * categoriesItemsList, so both spinners must mirror those lists.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductsModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

/*
 * Kontroll Buttons für Add New Product Dialog
 */
@SuppressLint("NewApi")
public class AddNewProductDialog_ControlButtonsListener implements
		View.OnTouchListener {

	private static final String LOG_TAG = "AddNewProductDialog_ControlButtonsListener";

	// Konfiguration
	private static final boolean PRINT_LOG = false;

	// Parent activity...
	public ProductsManagerActivity activity;

	// Parent Dialog...
	public AddNewProductDialog parentDialog;

	//
	// Konstruktor...
	//
	public AddNewProductDialog_ControlButtonsListener(
			ProductsManagerActivity activity, AddNewProductDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	/**
	 * Acts only on ACTION_UP and returns false, leaving the event unconsumed; the view must be a
	 * TextView with a non-null tag, and any other tag is ignored.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent e) {

		if (e.getAction() == MotionEvent.ACTION_UP) {

			TextView tb = (TextView) v;

			// Cancel Button
			if (tb.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();

			}
			// OK Button
			else if (tb.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doSaveNewProduct();
			}
		}

		return false;
	}

	//
	// Neues Produkt speichern
	//
	private void doSaveNewProduct() {

		// Bisherige Daten prüfen...
		if (!checkProductsInput()) {
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.add_product_false_values);
		} else if (!checkProductsPLU()) {
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.double_product_plu_values);
		} else {

			// A failed save shows an alert but still reloads the list and closes the dialog; the
			// log entry, holding the product's string form, is written only when the save
			// succeeded.
			Product product = createProductFromForm();
			// Neues Produkt speichern.
			boolean isSaveOk = ProductsModul.saveProduct(product);
			if (!isSaveOk) {
				StringsUtil.showAlertMessageFromResource(activity,
						R.string.change_product_save_error);
			}

			// Logging...
			if (isSaveOk)
				CommunicateModul.saveToLog(product.toString(),
						activity.activitysSession.getLoggedUser(),
						LogUtils.ADD_NEW_PRODUCT_ACTION);

			// The list reloaded is that of the new product's category, taken from the built
			// object, so the shown list is the one the product was added to.
			activity.formValues.selectedCategorieProductItemsList = ProductsModul
					.getAllProductsByCategorieId(product.getCategorieId());
			activity.showSelectedCategorieProductsListView();

			// und Dialog schliessen
			parentDialog.dismiss();
		}
	}

	//
	// Die Produkt PLU Nummer überprüfen...
	//
	private boolean checkProductsPLU() {

		// Starts as false, so an empty PLU also fails; checkProductsInput already rejects that
		// case before this runs. The lookup uses the PLU as typed, but a found product counts as a
		// duplicate only when its PLU equals the trimmed input: typing "12 " while a product has
		// PLU "12" is rejected, while a lookup result with a different PLU is not.
		boolean isFormOk = false;

		String productPLU = parentDialog.productPLU.getEditableText()
				.toString();
		if ((productPLU != null) && (!productPLU.equals(""))) {
			// existieren bereits ein Produkt mit gleicher PLU?
			Product existProduct = ProductsModul.getProductByPLU((productPLU));
			if ((existProduct != null)
					&& (existProduct.getPLU().equals(productPLU.trim()))) {
				isFormOk = false;
			} else {
				isFormOk = true;
			}
		}

		return isFormOk;
	}

	//
	// Die Eingabenwerte überprüfen...
	//
	private boolean checkProductsInput() {

		// All checks run without stopping early and any failure gives false. PLU and name need
		// only be non-empty; prices and max discount must parse as floats, consisted count and
		// sort id as ints.
		boolean isFormOk = true;

		String productPLU = parentDialog.productPLU.getEditableText()
				.toString();
		// Prüfen, ob...
		if ((productPLU == null) || (productPLU.equals(""))) {
			isFormOk = false;
		}

		String productName = parentDialog.productName.getEditableText()
				.toString();
		// Prüfen, ob...
		if ((productName == null) || (productName.equals(""))) {
			isFormOk = false;
		}

		String productPrice = parentDialog.productPrice.getEditableText()
				.toString();
		// Prüfen, ob...
		if ((productPrice == null) || (!ParserUtils.isFloatString(productPrice))) {
			isFormOk = false;
		}

		String productPriceHH = parentDialog.productPriceHH
				.getEditableText().toString();
		// Prüfen, ob...
		if ((productPriceHH == null) || (!ParserUtils.isFloatString(productPriceHH))) {
			isFormOk = false;
		}

		String productConsisted = parentDialog.productConsisted
				.getEditableText().toString();
		// Prüfen, ob...
		if (!ParserUtils.isIntString(productConsisted)) {
			isFormOk = false;
		}

		String productMaxDiscount = parentDialog.productMaxDiscount
		.getEditableText().toString();
		// Prüfen, ob...
		if (!ParserUtils.isFloatString(productMaxDiscount)) {
			isFormOk = false;
		}

		String sortId = parentDialog.productSortID.getEditableText()
				.toString();
		// Prüfen, ob...
		if (!ParserUtils.isIntString(sortId)) {
			isFormOk = false;
		}

		// Prüfen, ob Tax-Position aktuell im Tax-Spinner selektiert ist...
		if (parentDialog.productTaxesList
				.getSelectedItemPosition() == -1)
			isFormOk = false;

		// Prüfen, ob Categorie-Position aktuell im Categories-Spinner
		// selektiert ist...
		if (parentDialog.productCategoriesList
				.getSelectedItemPosition() == -1)
			isFormOk = false;

		// The tax and category spinner checks above are needed because createProductFromForm uses
		// both positions as list indices, so a missing selection must be stopped before it.
		return isFormOk;
	}

	//
	// Das Product-Objekt anhand der Formular-Daten erzeugen...
	//
	private Product createProductFromForm() {

		Product product = new Product();

		product.setPLU(parentDialog.productPLU.getEditableText()
				.toString());
		product.setProductName(parentDialog.productName.getEditableText()
				.toString());
		product.setProductKitchenName(parentDialog.productKitchenName
				.getEditableText().toString());
		product.setProductPrice(ParserUtils.getFloatFromString(parentDialog.productPrice
				.getEditableText().toString()));
		product.setProductHappyHourPrice(ParserUtils.getFloatFromString(parentDialog.productPriceHH
				.getEditableText().toString()));
		product.setProductWithSupplement(parentDialog.productWithSupplement
				.isChecked());
		product.setProductWithVariablePrice(parentDialog.productWithVariablePrice
				.isChecked());

		product.setProductConsisted(ParserUtils.getIntFromString(parentDialog.productConsisted
				.getEditableText().toString()));
		
		product.setMaxProductDiscount(ParserUtils.getFloatFromString(parentDialog.productMaxDiscount
				.getEditableText().toString()));		
		product.setStaticTax(parentDialog.productWithStaticTax.isChecked());

		// The color position indexes R.array.colors_array directly, so the color spinner must list
		// colors in that array's order and have a selection.
		int colorId = parentDialog.productColorsList.getSelectedItemPosition();
		String pc[] = activity.getResources().getStringArray(
				R.array.colors_array);
		product.setProductColor(pc[colorId]);

		product.setProductSortIndex(ParserUtils.getIntFromString(parentDialog.productSortID
				.getEditableText().toString()));

		// Taxen...
		int taxId = parentDialog.productTaxesList.getSelectedItemPosition();
		// The tax position selects a Tax from formValues.taxesList, and the product stores both
		// that Tax's id and its rate; e.g. position 0 stores the id and rate of the list's first
		// entry.
		Tax selectedTax = activity.formValues.taxesList.get(taxId);
		int taxIdInt = selectedTax.getId();

		product.setProductTaxId((taxIdInt));
		product.setProductTax(selectedTax.getTax());

		// Categorien...
		int categorieId = parentDialog.productCategoriesList
				.getSelectedItemPosition();
		// Likewise the category position selects from formValues.categoriesItemsList, and only the
		// category id is stored.
		Categorie selectedCategorie = activity.formValues.categoriesItemsList
				.get(categorieId);
		int categorieIdInt = selectedCategorie.getCategorieId();

		product.setCategorieId(categorieIdInt);

		return product;
	}
}
