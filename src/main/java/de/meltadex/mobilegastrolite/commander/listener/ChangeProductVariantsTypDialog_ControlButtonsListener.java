/*
 * Handles the Cancel and OK buttons of the dialog that edits an existing product variants type.
 * Cancel only dismisses the dialog. OK validates the form and builds a new type object that
 * carries the selected item's ID, then saves it. It then replaces the type's category links: all
 * links for that type ID are deleted, and one link is saved per selected category name that
 * resolves to a category. Last, it resets the activity's temporary form values, redraws the types
 * list and dismisses the dialog. Both the dialog widgets and activity.formValues are read
 * directly, so they must be filled before OK is pressed.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductVariantsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTyp;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTypInCategorie;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeProductVariantsTypDialog;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductVariantsTypsModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

@SuppressLint("NewApi")
public class ChangeProductVariantsTypDialog_ControlButtonsListener implements
		View.OnTouchListener {

	private final static String LOG_TAG = "ChangeProductVariantsTypDialog_ControlButtonsListener";
	/**
	 * Guards every Log.d call in this class; with false none of them run.
	 */
	private static final boolean PRINT_LOG = false;

	public ProductVariantsManagerActivity activity;
	public ChangeProductVariantsTypDialog parentDialog;

	public ChangeProductVariantsTypDialog_ControlButtonsListener(
			ProductVariantsManagerActivity activity,
			ChangeProductVariantsTypDialog parentDialog) {
		super();
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	/**
	 * Acts only on ACTION_UP, so a tap triggers one action rather than one per down or move event.
	 * The touched view is cast to TextView and its tag must be non-null; tags other than the two
	 * button constants are ignored. Returning false leaves the event unconsumed, so the view's own
	 * touch handling still runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (PRINT_LOG)
			Log.d(LOG_TAG, "onTouch_with_keyboard.v=" + v);
		if (PRINT_LOG)
			Log.d(LOG_TAG, "onTouch_with_keyboard.MotionEvent=" + event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			TextView clickedTextView = (TextView) v;
			if (PRINT_LOG)
				Log.d(LOG_TAG, "TAG=" + v.getTag());

			if (clickedTextView.getTag().toString()
					.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				if (PRINT_LOG)
					Log.d(LOG_TAG, "doCancelChangeProductVariantsTyp");
				parentDialog.dismiss();

			} else if (clickedTextView.getTag().toString()
					.equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doSaveChangeProductVariantsTyp();
			}
		}
		return false;
	}

	/**
	 * A failed validation shows an alert and returns before anything is written. A failed type
	 * save shows an alert but does not return, so the category links are still rewritten and the
	 * dialog still closes.
	 */
	private void doSaveChangeProductVariantsTyp() {
		if (PRINT_LOG)
			Log.d(LOG_TAG, "doSaveChangeProductVariantsTyp");
		boolean checkInput = checkChangeProductVariantsTypInput();
		if (!checkInput) {
			if (PRINT_LOG)
				Log.d(LOG_TAG, "false values");
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.change_categorie_false_values);
			return;
		}

		ProductVariantsTyp changeProductVariantsTyp = createProductVariantsTypFromForm();
		boolean saveOk = ProductVariantsTypsModul
				.saveProductVariantsTyp(changeProductVariantsTyp);
		if (PRINT_LOG)
			Log.d(LOG_TAG, "saveOk=" + saveOk);
		if (!saveOk) {
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.change_categorie_save_error);
		}
		
		// Links are replaced rather than merged: every existing link for this type ID is deleted
		// first, then one row per resolved category is saved. If no selected name resolved to a
		// category, the type is left with no links.
		Vector<ProductVariantsTypInCategorie> productVariantsTypInCategorieList = getProductVariantsTypInCategorieListFromForm(changeProductVariantsTyp);
		if(productVariantsTypInCategorieList != null){
			if (PRINT_LOG)
				Log.d(LOG_TAG, "productVariantsTypInCategorieList.size=" +productVariantsTypInCategorieList.size());
			ProductVariantsTypsModul.deleteProductVariantsTypInCategorieByTypID(changeProductVariantsTyp.getProductVariantTypId());
			for(int i=0; i<productVariantsTypInCategorieList.size(); i++){
				ProductVariantsTypInCategorie productVariantsTypInCategorie = productVariantsTypInCategorieList.get(i);
				if (PRINT_LOG)
					Log.d(LOG_TAG, "productVariantsTypInCategorie=" +productVariantsTypInCategorie);					
				if(productVariantsTypInCategorie != null){
					ProductVariantsTypsModul.saveProductVariantsTypInCategorie(productVariantsTypInCategorie);
				}
			}
		}
		
		// init all temp values
		activity.formValues.initTempValues();

		// show product variants types
		activity.showProductVariantsTypsListView();

		parentDialog.dismiss();
	}
	
	/**
	 * Splits the multi-select spinner's selected-items string on the shared separator, trims each
	 * name and looks the category up by that name. Names with no matching category are skipped
	 * without any message. For example, if two names are selected and only one matches, the
	 * returned list holds a single link with that category's ID and the type's ID.
	 */
	private Vector<ProductVariantsTypInCategorie> getProductVariantsTypInCategorieListFromForm(ProductVariantsTyp productVariantsTyp){
		String selectedCategoriesNamesString = parentDialog.productVariantsTypsCategories.getSelectedItemsAsString();		
		String[] selectedCategoriesNamesStringArray = selectedCategoriesNamesString
				.split(Constants.STRING_ARRAYS_SEPARATER);		
		Vector<ProductVariantsTypInCategorie> productVariantsTypInCategorieList = new Vector<ProductVariantsTypInCategorie>();
		for (int i = 0; i < selectedCategoriesNamesStringArray.length; i++) {
			String selectedCategorieName = selectedCategoriesNamesStringArray[i];
			Categorie categorie = CategoriesModul.getCategorieByName(selectedCategorieName.trim());
			if(categorie != null){
				ProductVariantsTypInCategorie productVariantsTypInCategorie = new ProductVariantsTypInCategorie();
				productVariantsTypInCategorie.setCategorieId(categorie.getCategorieId());
				productVariantsTypInCategorie.setProductVariantTypId(productVariantsTyp.getProductVariantTypId());
				productVariantsTypInCategorieList.add(productVariantsTypInCategorie);
			}
		}
		return productVariantsTypInCategorieList;
	}

	/**
	 * Rejects an empty name or an empty category selection. It then allows a name that is either
	 * unused or already owned by the type being edited, so keeping the current name passes while
	 * taking another type's name fails. The name is looked up exactly as typed, without trimming.
	 */
	private boolean checkChangeProductVariantsTypInput() {
		ProductVariantsTyp oldProductVariantsTyp = activity.formValues.selectedProductVariantsTypItem;

		String productVariantsTypName = parentDialog.productVariantsTypName
				.getEditableText().toString();

		if (productVariantsTypName == null
				|| productVariantsTypName.equals(""))
			return false;
		
		String selectedCategoriesString = parentDialog.productVariantsTypsCategories
				.getSelectedItemsAsString();
		if (selectedCategoriesString == null
				|| selectedCategoriesString.trim().equals(""))
			return false;

		ProductVariantsTyp productVariantsTyp = ProductVariantsTypsModul
				.getProductVariantsTypByName(productVariantsTypName);

		// For example, when editing type 5, a name owned by type 7 gives 5 != 7 and fails, while a
		// name owned by type 5 passes.
		if (productVariantsTyp != null) {
			long oldProductVariantsTypID = oldProductVariantsTyp
					.getProductVariantTypId();
			long newProductVariantsTypID = productVariantsTyp
					.getProductVariantTypId();
			if (oldProductVariantsTypID != newProductVariantsTypID) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Builds a fresh object instead of changing the selected one. Only the ID comes from
	 * activity.formValues.selectedProductVariantsTypItem, which ties the save to that record;
	 * every other field comes from the dialog widgets.
	 */
	private ProductVariantsTyp createProductVariantsTypFromForm() {
		ProductVariantsTyp oldProductVariantsTyp = activity.formValues.selectedProductVariantsTypItem;

		ProductVariantsTyp productVariantsTyp = new ProductVariantsTyp();
		productVariantsTyp.setProductVariantTypId(oldProductVariantsTyp
				.getProductVariantTypId());
		productVariantsTyp.setProductVariantTypName(parentDialog.productVariantsTypName
				.getEditableText().toString());
		productVariantsTyp.setProductVariantTypKitchenName(parentDialog.productVariantsTypKitchenName
				.getEditableText().toString());

		// The colour spinner position is used directly as an index into the colors_array resource,
		// so the spinner must list its entries in the same order as that array.
		int colorIndex = parentDialog.productVariantsTypColorsList.getSelectedItemPosition();
		String color = activity.getResources().getStringArray(
				R.array.colors_array)[colorIndex];
		productVariantsTyp.setProductVariantTypColor(color);

		// The sort ID text is not validated by checkChangeProductVariantsTypInput, so whatever was
		// typed goes straight to ParserUtils.getIntFromString.
		int sort_id = ParserUtils
				.getIntFromString(parentDialog.productVariantsTypSortID
						.getEditableText().toString());
		productVariantsTyp.setProductVariantTypSortID(sort_id);
		
		boolean isConsisted = parentDialog.productVariantsTypsConsisted
				.isChecked();
		productVariantsTyp.setProductVariantTypConsisted(isConsisted);
		
		return productVariantsTyp;
	}
}
