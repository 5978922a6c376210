/*
 * Handles the cancel and OK buttons of the dialog that edits a product supplement. Cancel closes
 * the dialog. OK validates the name and sort id, builds a ProductSupplement from the dialog's
 * fields with the id of the activity's selected supplement, and saves it. It then reloads the
 * activity's list and closes the dialog. The chosen category is resolved through the area mode id
 * held by the dialog, which the area spinner listener keeps current.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductSupplementsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.ProductSupplement;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeProductSupplementDialog;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductSupplementModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint({ "NewApi" })
public class ChangeProductSupplementDialog_ControlButtonsListener implements View.OnTouchListener {

	@SuppressWarnings("unused")
	private final static String LOG_TAG = "ChangeProductSupplementDialog_ControlButtonsListener";
    @SuppressWarnings("unused")
	private static final boolean PRINT_LOG = false;
	
	public ProductSupplementsManagerActivity activity;
	public ChangeProductSupplementDialog parentDialog;
	

	public ChangeProductSupplementDialog_ControlButtonsListener(ProductSupplementsManagerActivity myactivity, ChangeProductSupplementDialog parentDialog) {
		this.activity = myactivity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the release of a touch triggers an action, and returning false lets the view's
		// normal handling continue.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (((TextView) v).getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();
			} else if (((TextView) v).getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doSaveProductSupplement();
			}
		}
		return false;
	}

	// The alert for bad input is shown here, not in the check. After a failed save the alert is
	// shown, and the list is still reloaded and the dialog closed.
	private void doSaveProductSupplement() {
		
		boolean testInput = checkProductSupplementsInput();
		if (!testInput) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_product_supplement_false_values);
			return;
		}
		boolean saveResult = ProductSupplementModul.saveProductSupplement(
				createProductSupplementFromForm()
				);
		if (!saveResult) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_product_supplement_save_error);
		}
		
		activity.formValues.productSupplementsItemsList =  ProductSupplementModul.getAllProductSupplements();
		activity.showProductSupplementsListView();
		parentDialog.dismiss();
	}
	
	
	// Requires a non-empty name and a sort id that parses as an int. The kitchen name, color, area
	// and category are not checked here.
	private boolean checkProductSupplementsInput() {

		boolean result = true;
		
		String productSupplementName = (parentDialog.productSupplementName.getEditableText().toString());
		if ((productSupplementName==null)||(productSupplementName.equals(""))) {	
			result = false;
		} 
		
		if (!ParserUtils.isIntString(parentDialog.productSupplementSortID.getEditableText().toString())) {
			result = false;
		}

		return result;
	}
	
	private ProductSupplement createProductSupplementFromForm() {
		
		ProductSupplement result = new ProductSupplement();

		// Keeping the selected item's id makes the save apply to that supplement. The selected
		// item must not be null.
		result.setId(activity.formValues.selectedProductSupplementItem.getId());

		result.setProductSupplementName(parentDialog.productSupplementName.getEditableText().toString());
		result.setProductSupplementKitchenName(parentDialog.productSupplementKitchenName.getEditableText().toString());
		
		int colorPos = parentDialog.productSupplementColorsList.getSelectedItemPosition();
		String colorName = activity.getResources().getStringArray(R.array.colors_array)[colorPos];
		result.setProductSupplementColor(colorName);
		
		result.setProductSupplementConsisted(
				parentDialog.productSupplementConsisted.isChecked()
				);
		
		result.setProductSupplementSortId(
				ParserUtils.getIntFromString(parentDialog.productSupplementSortID.getEditableText().toString())
				);
		

		// A negative position means no area is chosen, and the mode id is then left unset.
		// Otherwise the position indexes the full area names array.
		int arreasPos = parentDialog.productSupplementModesList.getSelectedItemPosition();
		String areaName = arreasPos < 0 ? null : AreasModul.getAllAreaNamesArray()[arreasPos];
		Area area = areaName == null ? null : AreasModul.getAreaByName(areaName);
		if (area!=null) {
			result.setProductSupplementModeId(area.getAreaMode());
		}
		
		// The names array is rebuilt for the dialog's current mode id, so the category spinner
		// must list that mode's categories in the same order for the position to hit the right
		// name. For example, position 2 picks the third name of that array, and a negative
		// position leaves the category unset.
		int posCat = parentDialog.productSupplementCategoriesList.getSelectedItemPosition();
		String categorieName = posCat < 0 ? null : CategoriesModul.getCategoriesNamesArrayFromCategoriesByAreaModeID(parentDialog.selectedAreaModeId)[posCat];
		Categorie categorie = categorieName == null ? null : CategoriesModul.getCategorieByName(categorieName);
		if (categorie!=null) {
			result.setProductSupplementCategorieId(categorie.getCategorieId());
		}
		
		return result;
	}

	
}
