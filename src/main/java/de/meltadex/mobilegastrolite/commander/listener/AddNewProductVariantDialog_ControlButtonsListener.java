/*
 * Handles the cancel and OK touches of the dialog that adds a product variant. When OK is
 * released, the name is checked to be non-empty and unused. The variant is then built from the
 * dialog fields, saved, and read back by name to learn its stored id. It is linked to the product
 * variants type selected in the activity. Finally the activity's type list and that type's variant
 * list are reloaded and redrawn, and the dialog closes. Cancel only closes the dialog. The
 * activity's formValues and the dialog's widgets are read and changed in place, so both must still
 * be live while the listener runs.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductVariantsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariant;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsInTyp;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductVariantDialog;
import de.meltadex.mobilegastrolite.commander.modul.ProductVariantsTypsModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class AddNewProductVariantDialog_ControlButtonsListener implements View.OnTouchListener {
	private final static boolean PRINT_LOG = false;
	private static final String LOG_TAG = "AddNewProductVariantDialog_ControlButtonsListener";

	public ProductVariantsManagerActivity activity;
	public AddNewProductVariantDialog parentDialog;

	/**
	 * Keeps the activity whose form state and list views are refreshed after a save, and the
	 * dialog whose fields are read and which gets dismissed.
	 */
	public AddNewProductVariantDialog_ControlButtonsListener(ProductVariantsManagerActivity activity, AddNewProductVariantDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only the finger-up event acts, so one tap triggers one save or cancel. The button is
		// told apart by the view's tag, not by its text.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			TextView textView = (TextView) view;

			if (textView.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();
				return false;
			}
			if (textView.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				/**
				 * Add new product variant
				 */
				doSaveNewProductVariant();
			}
		}
		// Every path returns false, so the touch is never reported as consumed here.
		return false;
	}// onTuch

	private void doSaveNewProductVariant() {
		// Validation runs before anything is written. On failure one generic error is shown and
		// the dialog stays open for correction.
		if (!checkProductVariantInput()) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_product_variants_typ_false_values_error);
			return;
		}

		/**
		 * Create and save the new product variant
		 */
		ProductVariant productVariant = createProductVariantFromForm();
		// A failed save returns before linking or refreshing, so no type link is created for a
		// variant that was not stored.
		if (!ProductVariantsTypsModul.saveProductVariant(productVariant)) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_product_variants_typ_save_error);
			return;
		}

		/**
		 * Assign the new product variant to the selected product variants type
		 */
		ProductVariant newProductVariant = ProductVariantsTypsModul.getProductVariantByName(productVariant.getProductVariantName());
		// The variant is fetched again by the name just saved to get its stored id. The uniqueness
		// check in checkProductVariantInput is what lets this name lookup stand for the new row.
		ProductVariantsInTyp productVariantsInTyp = getProductVariantsInTypFromForm(newProductVariant.getProductVariantId());
		ProductVariantsTypsModul.insertProductVariantsInTyp(productVariantsInTyp);

		/**
		 * Refresh the product variants types list and the variants list of the type
		 */
		activity.formValues.productVariantsTypsItemsList = ProductVariantsTypsModul.getAllProductVariantsTyps();
		activity.showProductVariantsTypsListView();

		// The variant list is reloaded for the type id written into the new link, which is the
		// type selected in the activity.
		activity.formValues.selectedProductVariantsTypItemsList = ProductVariantsTypsModul.getAllProductVariantsByTypID(productVariantsInTyp
				.getProductVariantTypId());
		activity.showSelectedProductVariantsTypVariantsListView();

		parentDialog.dismiss();
	}

	private ProductVariantsInTyp getProductVariantsInTypFromForm(int productVariantId) {

		ProductVariantsInTyp productVariantsInTyp = new ProductVariantsInTyp();

		// The type id comes from the activity's selected type item, so a type must be selected
		// before this dialog can save.
		productVariantsInTyp.setProductVariantTypId(activity.formValues.selectedProductVariantsTypItem.getProductVariantTypId());
		productVariantsInTyp.setProductVariantId(productVariantId);

		return productVariantsInTyp;
	}

	private boolean checkProductVariantInput() {

		String productVariantName = parentDialog.productVariantName.getEditableText().toString();
		// An empty name fails at once. The name is not trimmed, so a name made only of spaces
		// passes this test.
		if (productVariantName == null || productVariantName.equals("")) {
			return false;
		}

		/**
		 * Check whether a product variant with this name already exists
		 */
		ProductVariant productVariant = ProductVariantsTypsModul.getProductVariantByName(productVariantName);
		// Returns true only when no variant with this exact name exists, so duplicate names are
		// rejected.
		if (productVariant == null) {
			return true;
		}

		return false;
	}

	private ProductVariant createProductVariantFromForm() {
		ProductVariant productVariant = new ProductVariant();
		String productVariantName = parentDialog.productVariantName.getEditableText().toString();
		productVariant.setProductVariantName(productVariantName);

		String productVariantKitchenName = parentDialog.productVariantKitchenName.getEditableText().toString();
		productVariant.setProductVariantKitchenName(productVariantKitchenName);

		// The spinner position indexes colors_array directly; for example, position 2 stores
		// colors[2]. The spinner must therefore list that array's entries in the same order.
		int selectedItemPosition = parentDialog.productVariantColorsList.getSelectedItemPosition();
		String[] colors = activity.getResources().getStringArray(R.array.colors_array);
		String productVariantsColor = colors[selectedItemPosition];
		productVariant.setProductVariantsColor(productVariantsColor);

		// Every new variant is stored with its consisted flag set to true.
		productVariant.setProductVariantConsisted(true);
		String productSortId = parentDialog.productVariantSortID.getEditableText().toString();
		// The sort id field is not validated beforehand, so whatever ParserUtils.getIntFromString
		// returns for its text is stored.
		productVariant.setProductVariantSortID(ParserUtils.getIntFromString(productSortId));

		return productVariant;
	}

}
