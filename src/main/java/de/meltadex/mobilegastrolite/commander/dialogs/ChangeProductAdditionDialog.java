/*
 * Builds the create-or-edit form for one product addition as a dialog owned by
 * ProductsAdditionsManagerActivity. onCreateDialog inflates the layout and finds the message box.
 * initInputsElements then binds and fills the text fields and the consisted checkbox, and fills
 * the colour and mode spinners, and showControllButtons wires save and cancel. All values come
 * from the activity's formValues.selectedProductsAdditionItem; when it is null, the form opens
 * with empty texts and the consisted box ticked. Spinner rows are chosen by matching text: the
 * stored colour against the colours string array, and the stored mode's area name against all area
 * names.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductsAdditionsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.adapter.ColorsSpinnerArrayAdapter;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.bean.ProductAddition;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ChangeProductAdditionDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint({ "ValidFragment", "NewApi" })
public class ChangeProductAdditionDialog extends BaseDialog {
	private static final String LOG_TAG = "ChangeProductAdditionDialog";
	private static final boolean PRINT_LOG = false;

	public Button saveButton;
	public Button noButton;

	public Spinner productAdditionColorsList;
	public Spinner productAdditionModesList;

	public View changeProductAdditionDialogForm;

	public TextView messageBox;

	public CheckBox productAdditionConsisted;
	public EditText productAdditionName;
	public EditText productAdditionKitchenName;
	public EditText productAdditionPrice1;
	public EditText productAdditionPrice2;
	public EditText productAdditionPrice3;
	public EditText productAdditionPrice4;
	public EditText productAdditionSortID;

	private ProductsAdditionsManagerActivity activity;

	// Every later step reaches the layout inflater, window and formValues through this activity
	// reference.
	@SuppressLint("ValidFragment")
	public ChangeProductAdditionDialog(ProductsAdditionsManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Forces the soft keyboard to stay visible on the activity window while the form is open.
		this.activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Inflated without a parent; builder.setView below puts it inside the dialog.
		changeProductAdditionDialogForm = activity
				.getLayoutInflater()
				.inflate(
						getLayoutResourceID(activity,
								R.layout.change_product_addition_dialog), null);

		messageBox = findTextViewById(changeProductAdditionDialogForm,
				R.id.changeProductAdditionDialogForm_messageBox);

		// Both helpers look their views up inside changeProductAdditionDialogForm, so they must
		// follow the inflate above.
		initInputsElements();
		showControllButtons();

		builder.setView(changeProductAdditionDialogForm);

		return builder.create();
	}

	// Save and cancel each get their own listener instance, told apart by the tag set on the
	// button (KEYBOARD_OK_BOTTON_TAG or CONTROL_CANCEL_BOTTON_TAG). The listener receives the
	// activity and this dialog.
	public void showControllButtons() {
		noButton = findButtonById(changeProductAdditionDialogForm,
				R.id.changeProductAdditionDialogForm_keyboardNOButton);
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener(new ChangeProductAdditionDialog_ControlButtonsListener(
				activity, this));

		saveButton = findButtonById(changeProductAdditionDialogForm,
				R.id.changeProductAdditionDialogForm_keyboardSaveButton);
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		saveButton
				.setOnTouchListener(new ChangeProductAdditionDialog_ControlButtonsListener(
						activity, this));

	}

	// Binds the text inputs and the checkbox, fills them only when an item is selected, and fills
	// both spinners in either case.
	private void initInputsElements() {
		productAdditionName = findEditTextById(changeProductAdditionDialogForm,
				R.id.changeProductAdditionDialogForm_productAdditionName);
		productAdditionKitchenName = findEditTextById(
				changeProductAdditionDialogForm,
				R.id.changeProductAdditionDialogForm_productAdditionKitchenName);

		productAdditionPrice1 = findEditTextById(changeProductAdditionDialogForm,
				R.id.changeProductAdditionDialogForm_productAdditionPrice1);
		productAdditionPrice2 = findEditTextById(changeProductAdditionDialogForm,
				R.id.changeProductAdditionDialogForm_productAdditionPrice2);
		productAdditionPrice3 = findEditTextById(changeProductAdditionDialogForm,
				R.id.changeProductAdditionDialogForm_productAdditionPrice3);
		productAdditionPrice4 = findEditTextById(changeProductAdditionDialogForm,
				R.id.changeProductAdditionDialogForm_productAdditionPrice4);

		productAdditionSortID = findEditTextById(changeProductAdditionDialogForm,
				R.id.changeProductAdditionDialogForm_productAdditionSortID);

		productAdditionConsisted = findCheckBoxById(
				changeProductAdditionDialogForm,
				R.id.changeProductAdditionDialogForm_productAdditionConsisted);

		// Ticked up front so that a blank form defaults to consisted; an existing item overwrites
		// this value inside the null check below.
		productAdditionConsisted.setChecked(true);

		ProductAddition selectedProductsAdditionItem = activity.formValues.selectedProductsAdditionItem;

		// With no selected item, the text fields keep the layout's empty content and only the
		// spinners are set up.
		if (selectedProductsAdditionItem != null) {
			productAdditionName.setText(selectedProductsAdditionItem
					.getProductAdditionName());
			productAdditionKitchenName
					.setText(selectedProductsAdditionItem
							.getProductAdditionKitchenName());

			// Each price is written with its default string form through concatenation with an
			// empty string.
			productAdditionPrice1.setText(""
					+ selectedProductsAdditionItem.getProductAdditionPrice1());
			productAdditionPrice2.setText(""
					+ selectedProductsAdditionItem.getProductAdditionPrice2());
			productAdditionPrice3.setText(""
					+ selectedProductsAdditionItem.getProductAdditionPrice3());
			productAdditionPrice4.setText(""
					+ selectedProductsAdditionItem.getProductAdditionPrice4());

			productAdditionSortID.setText(""
					+ selectedProductsAdditionItem.getProductAdditionSortID());
			productAdditionConsisted
					.setChecked(selectedProductsAdditionItem
							.isProductAdditionConsisted());
		}

		showProductAdditionColorsList();
		showProductAdditionModesList();
	}

	// Fills the colour spinner from the colours_array resource and selects the row whose text
	// equals the item's stored colour.
	public void showProductAdditionColorsList() {
		productAdditionColorsList = (Spinner) changeProductAdditionDialogForm
				.findViewById(R.id.changeProductAdditionDialogForm_productAdditionColor);
		String[] colors = getResources().getStringArray(R.array.colors_array);
		// ColorsSpinnerArrayAdapter takes the spinner's id, the colour strings and
		// COLORS_SPINNER_ITEMS_HEIGHT; the drop-down rows use colors_spinner_dropdown_item.
		ArrayAdapter aa = new ColorsSpinnerArrayAdapter<String>(activity
				.getApplicationContext(),
				R.id.changeProductAdditionDialogForm_productAdditionColor,
				colors, Constants.COLORS_SPINNER_ITEMS_HEIGHT);

		aa.setDropDownViewResource(R.layout.colors_spinner_dropdown_item);

		productAdditionColorsList.setAdapter(aa);

		// Stays empty when no item is selected, and the row then comes from whatever
		// StringsUtil.getIndexOfString returns for it.
		String currentProductAdditionColor = "";
		ProductAddition selectedProductsAdditionItem = activity.formValues.selectedProductsAdditionItem;
		if (selectedProductsAdditionItem != null) {
			// Prefixing with an empty string turns the colour value into text, so it can be
			// compared with the entries of the colours array.
			currentProductAdditionColor = ""
					+ selectedProductsAdditionItem.getProductAdditionColor();
		}

		ArrayAdapter<String> myAdap = (ArrayAdapter<String>) productAdditionColorsList
				.getAdapter();
		// The match is by exact string, so a stored colour must equal one of the colours_array
		// entries to select its row.
		int spinnerPosition = StringsUtil.getIndexOfString(colors,
				currentProductAdditionColor);

		productAdditionColorsList.setSelection(spinnerPosition);

	}

	// Lists every area name and selects the area that belongs to the item's stored mode.
	public void showProductAdditionModesList() {
		productAdditionModesList = (Spinner) changeProductAdditionDialogForm
				.findViewById(R.id.changeProductAdditionDialogForm_productAdditionMode);
		String[] areas = AreasModul.getAllAreaNamesArray();

		// The same item layout serves both the closed spinner and its drop-down rows.
		ArrayAdapter aa = new ArrayAdapter(activity.getApplicationContext(),
				getLayoutResourceID(activity,
						R.layout.add_categorie_spinner_dropdown_modes_item),
				areas);

		aa.setDropDownViewResource(getLayoutResourceID(activity,
				R.layout.add_categorie_spinner_dropdown_modes_item));

		productAdditionModesList.setAdapter(aa);

		String currentProductAdditionMode = "";

		ProductAddition selectedProductsAdditionItem = activity.formValues.selectedProductsAdditionItem;
		if (selectedProductsAdditionItem != null) {
			// The item stores a mode, not a name, so the mode is first mapped to its Area. If no
			// area has that mode, the search name stays empty.
			Area productAddtionArea = AreasModul
					.getAreaByMode(selectedProductsAdditionItem
							.getProductAdditionMode());
			if (productAddtionArea != null)
				currentProductAdditionMode = productAddtionArea.getAreaName();
		}

		ArrayAdapter<String> myAdap = (ArrayAdapter<String>) productAdditionModesList
				.getAdapter();
		// The position found in the names array is the spinner row, because the adapter was built
		// from that same array in the same order.
		int spinnerPosition = StringsUtil.getIndexOfString(areas,
				currentProductAdditionMode);

		productAdditionModesList.setSelection(spinnerPosition);

	}

}
