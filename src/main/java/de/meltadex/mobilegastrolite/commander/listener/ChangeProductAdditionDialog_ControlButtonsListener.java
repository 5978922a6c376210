/*
 * Handles the cancel and OK buttons of the dialog that edits a product addition. A touch ending on
 * the cancel-tagged view closes the dialog. A touch ending on the OK-tagged view validates the
 * form fields, builds a new ProductAddition from them with the id of the activity's selected item,
 * and saves it. It then reloads the activity's addition list and closes the dialog. The activity's
 * form state and the dialog's input views are reached through the two public fields set in the
 * constructor.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductsAdditionsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.bean.ProductAddition;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeProductAdditionDialog;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductAdditionModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint({ "Api", "NewApi" })
public class ChangeProductAdditionDialog_ControlButtonsListener implements View.OnTouchListener {

	private final static String LOG_TAG = "AddProductAdditionDialog_ControlButtonsListener";
    private static final boolean PRINT_LOG = false;
	
	// Holds the shared form state: the selected addition supplies the id to keep, and the reloaded
	// list is written back into it.
	public ProductsAdditionsManagerActivity activity;
	public ChangeProductAdditionDialog parentDialog;
	

	public ChangeProductAdditionDialog_ControlButtonsListener(ProductsAdditionsManagerActivity myactivity, ChangeProductAdditionDialog parentDialog) {
		this.activity = myactivity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only when the finger is lifted, so each tap runs at most one cancel or save. The
		// touched view must be a TextView with a non-null tag whose text names the button.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (((TextView) v).getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();
			} else if (((TextView) v).getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doSaveProductAddition();
			}
		}
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}

	// When validation fails nothing is saved, and validation has already shown its alert. A failed
	// save only adds an alert: the list is still reloaded and the dialog closed either way.
	private void doSaveProductAddition() {
		
		boolean testInput = checkProductAdditionsInput();
		if (!testInput) {
			return;
		}
		
		boolean saveResult = ProductAdditionModul.saveProductAddition(
				createProductAdditionFromForm()
				);
		if (!saveResult) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_product_addition_save_error);
		}
		
		// The whole list is fetched again from the module rather than patched, so the view shows
		// what storage now holds.
		activity.formValues.productsAdditionsItemsList =  ProductAdditionModul.getAllProductAdditions();
		activity.showProductsAdditionsListView();
		parentDialog.dismiss();
	}
	
	
	// Returns true only when the name is non-empty and not taken by another addition, all four
	// prices parse as floats, and the sort id parses as an int. Each field is still checked after
	// an earlier one fails, and a single general alert follows. A name clash instead shows its own
	// alert and returns at once.
	private boolean checkProductAdditionsInput() {

		boolean result = true;
		
		ProductAddition currentProductAddition = activity.formValues.selectedProductsAdditionItem;
		ProductAddition newdProductAddition = null;		
		
		String productAdditionName = (parentDialog.productAdditionName.getEditableText().toString());
		if ((productAdditionName==null)||(productAdditionName.equals(""))) {	
			result = false;
		} 
		
		if (result) {
			newdProductAddition = ProductAdditionModul.getProductAdditionByName(productAdditionName);
			// A name found with the same id as the selected item is the item being edited, so
			// keeping its name is allowed. With no selected item the clash check is skipped.
			if ((newdProductAddition!=null)&&(currentProductAddition!=null)) {
				if (newdProductAddition.getId()!=currentProductAddition.getId()) {
					result = false;
					StringsUtil.showAlertMessageFromResource(activity, R.string.change_product_addition_name_allredy_exist);
					return result;
				}
			}
		}
		
		if (!ParserUtils.isFloatString(parentDialog.productAdditionPrice1.getEditableText().toString())) {	
			result = false;
		}
		if (!ParserUtils.isFloatString(parentDialog.productAdditionPrice2.getEditableText().toString())) {	
			result = false;
		}
		if (!ParserUtils.isFloatString(parentDialog.productAdditionPrice3.getEditableText().toString())) {	
			result = false;
		}
		if (!ParserUtils.isFloatString(parentDialog.productAdditionPrice4.getEditableText().toString())) {	
			result = false;
		}
		
		if (!ParserUtils.isIntString(parentDialog.productAdditionSortID.getEditableText().toString())) {
			result = false;
		}

		if (!result) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_product_addition_false_values);
		}
		
		return result;
	}
	
	// Copies the dialog's fields into a fresh ProductAddition whose id comes from the activity's
	// selected item, so saving applies to that item. The selected item must be non-null here.
	private ProductAddition createProductAdditionFromForm() {
		
		ProductAddition currentProductAddition = activity.formValues.selectedProductsAdditionItem;
		ProductAddition result = new ProductAddition();
		
		result.setId(currentProductAddition.getId());
		result.setProductAdditionName(parentDialog.productAdditionName.getEditableText().toString());
		result.setProductAdditionKitchenName(parentDialog.productAdditionKitchenName.getEditableText().toString());
		
		// The spinner position is used directly as an index into the colors array, so the spinner
		// entries must be in the same order as that array.
		int colorPos = parentDialog.productAdditionColorsList.getSelectedItemPosition();
		String colorName = activity.getResources().getStringArray(R.array.colors_array)[colorPos];
		result.setProductAdditionColor(colorName);

		result.setProductAdditionPrice1(
				ParserUtils.getFloatFromString(parentDialog.productAdditionPrice1.getEditableText().toString())
				);
		result.setProductAdditionPrice2(
				ParserUtils.getFloatFromString(parentDialog.productAdditionPrice2.getEditableText().toString())
				);
		result.setProductAdditionPrice3(
				ParserUtils.getFloatFromString(parentDialog.productAdditionPrice3.getEditableText().toString())
				);
		result.setProductAdditionPrice4(
				ParserUtils.getFloatFromString(parentDialog.productAdditionPrice4.getEditableText().toString())
				);
		
		result.setProductAdditionConsisted(
				parentDialog.productAdditionConsisted.isChecked()
				);
		
		result.setProductAdditionSortID(
				ParserUtils.getIntFromString(parentDialog.productAdditionSortID.getEditableText().toString())
				);
		

		// An unselected spinner gives a negative position, and then no mode is set. Otherwise the
		// position indexes the full area names array, and the mode is copied from the area found
		// by that name.
		int areasPos = parentDialog.productAdditionModesList.getSelectedItemPosition();
		String areaName = areasPos < 0 ? null : AreasModul.getAllAreaNamesArray()[areasPos];
		Area area = areaName == null ? null : AreasModul.getAreaByName(areaName);
		if (area!=null) {
			result.setProductAdditionMode(area.getAreaMode());
		}
		
		return result;
	}
}
