/*
 * Handles the cancel and OK touches of the dialog that adds a product variants type. When OK is
 * released, the type name is checked to be non-empty and unused. The type is then built from the
 * dialog fields, saved, and read back by name for its stored id. It is linked to the category
 * picked in the dialog's category spinner, and the activity's type list is reloaded and redrawn
 * before the dialog closes. Cancel only closes the dialog. The dialog's widgets and the activity's
 * formValues are read and changed in place.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductVariantsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTyp;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTypInCategorie;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductVariantsTypDialog;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductVariantsTypsModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class AddNewProductVariantsTypDialog_ControlButtonsListener implements View.OnTouchListener {
	private final static boolean PRINT_LOG = false;
	private static final String LOG_TAG = "AddNewProductVariantsTypDialog_ControlButtonsListener";

	public ProductVariantsManagerActivity activity;
	public AddNewProductVariantsTypDialog parentDialog;

	/**
	 * Keeps the activity whose type list is refreshed after a save, and the dialog whose fields
	 * are read and which gets dismissed.
	 */
	public AddNewProductVariantsTypDialog_ControlButtonsListener(ProductVariantsManagerActivity activity, AddNewProductVariantsTypDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only the finger-up event acts, so a tap runs one save or cancel; the tag of the touched
		// view selects the action.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			TextView textView = (TextView) view;

			if (textView.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();
				return false;
			}
			if (textView.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				/**
				 * Add new producttyp
				 */
				doSaveNewProductVariantsTyp();
			}
		}
		// Every path returns false, so the touch is never reported as consumed.
		return false;
	}

	private void doSaveNewProductVariantsTyp() {

		// Nothing is written unless validation passes; on failure a generic error is shown and the
		// dialog stays open.
		if (!checkProductVariantsTypInput()) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_product_variants_typ_false_values_error);
			return;
		}

		/**
		 * Create and save the new product variants type
		 */
		ProductVariantsTyp productVariantstyp = createProductVariantsTypFromForm();
		// When the save fails the method returns before the category link and the refresh, so no
		// link points at an unsaved type.
		if (!ProductVariantsTypsModul.saveProductVariantsTyp(productVariantstyp)) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_product_variants_typ_save_error);
			return;
		}

		/**
		 * Assign the new product variants type to the selected category
		 */
		ProductVariantsTyp newProductVariantsTyp = ProductVariantsTypsModul.getProductVariantsTypByName(productVariantstyp.getProductVariantTypName());
		// The saved type is read back by name to get its stored id; this works as a lookup of the
		// new row because checkProductVariantsTypInput rejects names already in use.
		ProductVariantsTypInCategorie productVariantsTypsInCategorie = getProductVariantsTypInCategorieFromForm(newProductVariantsTyp.getProductVariantTypId());
		ProductVariantsTypsModul.insertProductVariantsTypInCategorie(productVariantsTypsInCategorie);

		/**
		 * Refresh the product variants types list
		 */
		activity.formValues.productVariantsTypsItemsList = ProductVariantsTypsModul.getAllProductVariantsTyps();
		// Only the type list is refreshed here; the selected type's variant list is left as it
		// was.
		activity.showProductVariantsTypsListView();

		parentDialog.dismiss();
	}

	private ProductVariantsTypInCategorie getProductVariantsTypInCategorieFromForm(int productVariantTypId) {

		ProductVariantsTypInCategorie productVariantsTypInCategorie = new ProductVariantsTypInCategorie();

		// The category spinner position indexes a names array rebuilt from all categories. The
		// spinner must list categories in the same order as getCategoriesNamesArrayFromCategories
		// returns them. For example, position 1 picks the second name, which is then resolved to
		// its category id by name.
		int selectedItemPosition = parentDialog.categoriesList.getSelectedItemPosition();
		String[] categoriesNamesArrayFromCategories = CategoriesModul.getCategoriesNamesArrayFromCategories(CategoriesModul.getAllCategories());
		int parentCategorieId = CategoriesModul.getCategorieByName(categoriesNamesArrayFromCategories[selectedItemPosition]).getCategorieId();
		productVariantsTypInCategorie.setCategorieId(parentCategorieId);

		productVariantsTypInCategorie.setProductVariantTypId(productVariantTypId);

		return productVariantsTypInCategorie;
	}

	private boolean checkProductVariantsTypInput() {

		String productVariantsTypName = parentDialog.productVariantsTypName.getEditableText().toString();
		// An empty name fails at once; it is not trimmed, so a name of spaces passes this test.
		if (productVariantsTypName == null || productVariantsTypName.equals("")) {
			return false;
		}

		/**
		 * Check whether a product variants type with this name already exists
		 */
		ProductVariantsTyp productVariantsTyp = ProductVariantsTypsModul.getProductVariantsTypByName(productVariantsTypName);
		// True only when no type with this exact name exists, so duplicates are refused.
		if (productVariantsTyp == null) {
			return true;
		}

		return false;
	}

	private ProductVariantsTyp createProductVariantsTypFromForm() {
		ProductVariantsTyp productVariantsTyp = new ProductVariantsTyp();
		String productVariantsTypName = parentDialog.productVariantsTypName.getEditableText().toString();
		productVariantsTyp.setProductVariantTypName(productVariantsTypName);

		String productVariantsTypKitchenName = parentDialog.productVariantsTypKitchenName.getEditableText().toString();
		productVariantsTyp.setProductVariantTypKitchenName(productVariantsTypKitchenName);

		// The color spinner position indexes colors_array directly, e.g. position 3 stores
		// colors[3], so the spinner must mirror that array's order.
		int selectedItemPosition = parentDialog.productVariantsTypColorsList.getSelectedItemPosition();
		String[] colors = activity.getResources().getStringArray(R.array.colors_array);
		String productVariantsTypColor = colors[selectedItemPosition];
		productVariantsTyp.setProductVariantTypColor(productVariantsTypColor);

		// Each new type is stored with its consisted flag set to true.
		productVariantsTyp.setProductVariantTypConsisted(true);
		String productVariantsTypSortId = parentDialog.productVariantsTypSortID.getEditableText().toString();
		// The sort id text is not validated before this, so the stored number is whatever
		// ParserUtils.getIntFromString yields for it.
		productVariantsTyp.setProductVariantTypSortID(ParserUtils.getIntFromString(productVariantsTypSortId));

		return productVariantsTyp;
	}

}
