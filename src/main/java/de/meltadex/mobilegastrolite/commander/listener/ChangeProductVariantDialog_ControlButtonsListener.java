/*
 * Handles the cancel and OK buttons of the dialog that edits a product variant. OK validates the
 * name and the multi-select of variant types, then saves a ProductVariant built from the fields
 * under the selected variant's id. It then rewrites that variant's links to types: the old links
 * are deleted, and one ProductVariantsInTyp is saved for each selected type found by name. Finally
 * the variants of the activity's selected type are reloaded and the dialog closed.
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
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTyp;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeProductVariantDialog;
import de.meltadex.mobilegastrolite.commander.modul.ProductVariantsTypsModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

@SuppressLint({ "NewApi" })
public class ChangeProductVariantDialog_ControlButtonsListener implements View.OnTouchListener {

	private final static String LOG_TAG = "ChangeProductVariantDialog_ControlButtonsListener";
	private static final boolean PRINT_LOG = false;
	
	public ProductVariantsManagerActivity activity;
	public ChangeProductVariantDialog parentDialog;
	

	public ChangeProductVariantDialog_ControlButtonsListener(ProductVariantsManagerActivity myactivity, ChangeProductVariantDialog parentDialog) {
		this.activity = myactivity;
		this.parentDialog = parentDialog;
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only a touch release acts, and false is returned so the view keeps handling the event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (((TextView) v).getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();
			} else if (((TextView) v).getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doSaveChangeProductVariant();
			}
		}
		return false;
	}

	private void doSaveChangeProductVariant() {
		
		boolean testInput = checkChangeProductVariantInput();
		if (!testInput) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_categorie_false_values);
			return;
		}
		
		ProductVariant pv = createProductVariantFromForm();
		
		boolean saveResult = ProductVariantsTypsModul.saveProductVariant(
				pv
				);
		if (!saveResult) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_categorie_save_error);
		}
		
		// The links are built from pv, whose id was copied from the selected variant, so they
		// attach to the record just saved. This step runs even when the save reported failure.
		Vector<ProductVariantsInTyp> pviList = getProductVariantInTypListFromForm(pv);
		if (pviList!=null) {
			// Deleting before saving makes the stored links match the current selection exactly,
			// so types deselected in the dialog lose their link. Reversing the order would delete
			// the new links.
			ProductVariantsTypsModul.deleteProductVariantsInTypByVariantID(pv.getProductVariantId());
			for (int i=0;i<pviList.size();i++) {
				ProductVariantsInTyp pvi = pviList.get(i);
				if (pvi!=null) {
					ProductVariantsTypsModul.saveProductVariantInTyp(pvi);
				}
			}
		}
		
		// The selected type's variants are reloaded before the list is shown again.
		activity.formValues.selectedProductVariantsTypItemsList = ProductVariantsTypsModul.getAllProductVariantsByTypID(activity.formValues.selectedProductVariantsTypItem.getProductVariantTypId());
		activity.showSelectedProductVariantsTypVariantsListView();
		parentDialog.dismiss();
	}
	
	// Splits the selected names on the shared separator and trims each one. Names with no matching
	// type are dropped, so three names of which one is unknown give two links. Split is called
	// without a null check; this holds because validation rejects a null selection first.
	private Vector<ProductVariantsInTyp> getProductVariantInTypListFromForm(ProductVariant pv) {
		
		String selectedNames = parentDialog.productVariantsTyps.getSelectedItemsAsString();
		String[] selectedNamesArray = selectedNames.split(Constants.STRING_ARRAYS_SEPARATER);
		Vector<ProductVariantsInTyp> result = new Vector<ProductVariantsInTyp>();
		for (int i=0;i<selectedNamesArray.length;i++) {
			ProductVariantsTyp pvt = ProductVariantsTypsModul.getProductVariantsTypByName(selectedNamesArray[i].trim());
			if (pvt!=null) {
				ProductVariantsInTyp pvi = new ProductVariantsInTyp();
				pvi.setProductVariantTypId(pvt.getProductVariantTypId());
				pvi.setProductVariantId(pv.getProductVariantId());
				result.add(pvi);
			}
		}
		return result;
	}
	
	// Fails on an empty name or when no type is selected. A selection string of only whitespace
	// counts as none.
	private boolean checkChangeProductVariantInput() {

		boolean result = true;
		
		String productVariantName = (parentDialog.productVariantName.getEditableText().toString());
		if ((productVariantName==null)||(productVariantName.equals(""))) {	
			result = false;
		} 

		String productVariantsTypsSelectedItemsAsString = parentDialog.productVariantsTyps.getSelectedItemsAsString();
		if (productVariantsTypsSelectedItemsAsString==null) {
			result = false;
		} else if (productVariantsTypsSelectedItemsAsString.trim().equals("")) {
			result = false;
		}
		
		
		return result;
	}
	
	// Copies only the id, names, color, sort id and the consisted flag; the type links are stored
	// separately. The color spinner position indexes the colors array, so both must share the same
	// order.
	private ProductVariant createProductVariantFromForm() {
		
		ProductVariant currentProductVariant = activity.formValues.selectedProductVariantsItem;
		ProductVariant result = new ProductVariant();
		
		result.setProductVariantId(currentProductVariant.getProductVariantId());
		result.setProductVariantName(parentDialog.productVariantName.getEditableText().toString());
		result.setProductVariantKitchenName(parentDialog.productVariantKitchenName.getEditableText().toString());
		
		int colorPos = parentDialog.productVariantColorsList.getSelectedItemPosition();
		String colorName = activity.getResources().getStringArray(R.array.colors_array)[colorPos];
		result.setProductVariantsColor(colorName);
		
		result.setProductVariantSortID(
				ParserUtils.getIntFromString(parentDialog.productVariantSortID.getEditableText().toString())
				);
		
		result.setProductVariantConsisted(
				parentDialog.productVariantConsisted.isChecked()
				);
		
		return result;
	}
}
