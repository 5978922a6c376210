/*
 * Builds the create-or-edit form for one product supplement as a dialog owned by
 * ProductSupplementsManagerActivity. After inflating the layout, initInputsElements fills the
 * name, kitchen name, sort id and consisted box from formValues.selectedProductSupplementItem when
 * one is set. It then fills three spinners: colour, area mode and category. The mode and category
 * spinners are linked through selectedAreaModeId: the mode setup stores the matched area's id
 * there, and the category spinner lists only the categories for that id. showControllButtons then
 * wires save and cancel to listeners that receive both the activity and this dialog.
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

import de.meltadex.mobilegastrolite.commander.ProductSupplementsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.adapter.ColorsSpinnerArrayAdapter;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.ProductSupplement;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ChangeProductSupplementDialogAreasListListener;
import de.meltadex.mobilegastrolite.commander.listener.ChangeProductSupplementDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint({ "ValidFragment", "NewApi" })
public class ChangeProductSupplementDialog extends BaseDialog {
	private static final String LOG_TAG = "ChangeProductSupplementDialog";
	private static final boolean PRINT_LOG = false;

	public Button saveButton;
	public Button noButton;

	public Spinner productSupplementColorsList;
	public Spinner productSupplementModesList;
	public Spinner productSupplementCategoriesList;

	public View changeProductSupplementDialogForm;

	public TextView messageBox;

	// Area id used to filter the category spinner. It starts at 1, so a blank form, or an item
	// whose mode maps to no area, lists the categories for id 1 unless something else changes it.
	// The areas listener receives this dialog.
	public int selectedAreaModeId = 1;

	public CheckBox productSupplementConsisted;
	public EditText productSupplementName;
	public EditText productSupplementKitchenName;
	public EditText productSupplementSortID;

	private ProductSupplementsManagerActivity activity;

	@SuppressLint("ValidFragment")
	public ChangeProductSupplementDialog(
			ProductSupplementsManagerActivity activity) {
		// Every later step reads the window, layout inflater and formValues through this activity
		// reference.
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Keeps the soft keyboard showing on the activity window while the form is open.
		this.activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		changeProductSupplementDialogForm = activity
				.getLayoutInflater()
				.inflate(
						getLayoutResourceID(activity,
								R.layout.change_product_supplement_dialog),
						null);

		messageBox = findTextViewById(changeProductSupplementDialogForm,
				R.id.changeProductSupplementDialogForm_messageBox);

		// Both helpers search changeProductSupplementDialogForm for their views, so they run only
		// after it is inflated.
		initInputsElements();
		showControllButtons();

		builder.setView(changeProductSupplementDialogForm);

		return builder.create();
	}

	// Save and cancel each get their own listener instance, distinguished by the tag set on the
	// button.
	public void showControllButtons() {
		noButton = findButtonById(changeProductSupplementDialogForm,
				R.id.changeProductSupplementDialogForm_keyboardNOButton);
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener(new ChangeProductSupplementDialog_ControlButtonsListener(
				activity, this));

		saveButton = findButtonById(changeProductSupplementDialogForm,
				R.id.changeProductSupplementDialogForm_keyboardSaveButton);
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		saveButton
				.setOnTouchListener(new ChangeProductSupplementDialog_ControlButtonsListener(
						activity, this));
	}

	private void initInputsElements() {
		// Read once here for the text inputs; each spinner helper reads it again on its own.
		ProductSupplement selectedProductSupplementItem = activity.formValues.selectedProductSupplementItem;

		productSupplementName = findEditTextById(
				changeProductSupplementDialogForm,
				R.id.changeProductSupplementDialogForm_productSupplementName);

		productSupplementKitchenName = findEditTextById(
				changeProductSupplementDialogForm,
				R.id.changeProductSupplementDialogForm_productSupplementKitchenName);

		productSupplementSortID = findEditTextById(
				changeProductSupplementDialogForm,
				R.id.changeProductSupplementDialogForm_productSupplementSortID);

		productSupplementConsisted = findCheckBoxById(
				changeProductSupplementDialogForm,
				R.id.changeProductSupplementDialogForm_productSupplementConsisted);

		// Unlike the consisted box in the addition dialog, no default is forced here, so a blank
		// form shows the checkbox in the layout's own state.
		if (selectedProductSupplementItem != null) {
			productSupplementName.setText(selectedProductSupplementItem
					.getProductSupplementName());
			productSupplementKitchenName
					.setText(selectedProductSupplementItem
							.getProductSupplementKitchenName());
			// The sort id becomes text through concatenation with an empty string.
			productSupplementSortID
					.setText(""
							+ selectedProductSupplementItem
									.getProductSupplementSortId());

			productSupplementConsisted
					.setChecked(selectedProductSupplementItem
							.isProductSupplementConsisted());
		}

		showProductSupplementColorsList();
		// the modes list sets selectedAreaModeId, which the categories list uses
		showProductSupplementModesList();
		showProductSupplementCategoriesList();
	}

	// Fills the colour spinner from colours_array and selects the row whose text equals the
	// supplement's stored colour.
	public void showProductSupplementColorsList() {
		productSupplementColorsList = (Spinner) changeProductSupplementDialogForm
				.findViewById(R.id.changeProductSupplementDialogForm_productSupplementColor);

		String[] colors = getResources().getStringArray(R.array.colors_array);

		ArrayAdapter aa = new ColorsSpinnerArrayAdapter<String>(activity
				.getApplicationContext(),
				R.id.changeProductSupplementDialogForm_productSupplementColor,
				colors, Constants.COLORS_SPINNER_ITEMS_HEIGHT);

		aa.setDropDownViewResource(R.layout.colors_spinner_dropdown_item);

		productSupplementColorsList.setAdapter(aa);

		String currentProductAdditionColor = "";
		ProductSupplement selectedProductSupplementItem = activity.formValues.selectedProductSupplementItem;
		if (selectedProductSupplementItem != null) {
			// Concatenation with an empty string turns the stored colour into text for comparison
			// with the colours array; with no item, the search text stays empty.
			currentProductAdditionColor = ""
					+ selectedProductSupplementItem
							.getProductSupplementColor();
		}

		int spinnerPosition = StringsUtil.getIndexOfString(colors,
				currentProductAdditionColor);

		int positionToSet = spinnerPosition;

		productSupplementColorsList.setSelection(positionToSet);

	}

	// Lists all area names, selects the supplement's area, and records that area's id for the
	// category filter.
	public void showProductSupplementModesList() {

		productSupplementModesList = (Spinner) changeProductSupplementDialogForm
				.findViewById(R.id.changeProductSupplementDialogForm_productSupplementMode);

		// The listener is attached before the adapter is set. What happens on a selection is
		// defined in ChangeProductSupplementDialogAreasListListener, which receives the activity
		// and this dialog.
		productSupplementModesList
				.setOnItemSelectedListener(new ChangeProductSupplementDialogAreasListListener(
						activity, this));

		String[] areas = AreasModul.getAllAreaNamesArray();

		ArrayAdapter aa = new ArrayAdapter(activity.getApplicationContext(),
				getLayoutResourceID(activity,
						R.layout.add_categorie_spinner_dropdown_modes_item),
				areas);

		aa.setDropDownViewResource(getLayoutResourceID(activity,
				R.layout.add_categorie_spinner_dropdown_modes_item));

		productSupplementModesList.setAdapter(aa);

		String currentProductAdditionMode = "";

		ProductSupplement selectedProductSupplementItem = activity.formValues.selectedProductSupplementItem;
		if (selectedProductSupplementItem != null) {
			// The stored mode id is mapped to an Area. Its id feeds the category filter and its
			// name picks the spinner row. For example, if the mode resolves to an area with id 3,
			// selectedAreaModeId becomes 3 and the category list below shows that area's
			// categories.
			Area productAddtionArea = AreasModul
					.getAreaByMode(selectedProductSupplementItem
							.getProductSupplementModeId());
			if (productAddtionArea != null) {
				selectedAreaModeId = productAddtionArea.getAreaId();
				currentProductAdditionMode = productAddtionArea.getAreaName();
			}
		}

		ArrayAdapter<String> myAdap = (ArrayAdapter<String>) productSupplementModesList
				.getAdapter();

		// The row index matches the adapter position because the adapter was built from this same
		// areas array.
		int spinnerPosition = StringsUtil.getIndexOfString(areas,
				currentProductAdditionMode);
		productSupplementModesList.setSelection(spinnerPosition);

	}

	// Lists only the categories of selectedAreaModeId and selects the supplement's current
	// category by name.
	public void showProductSupplementCategoriesList() {
		productSupplementCategoriesList = (Spinner) changeProductSupplementDialogForm
				.findViewById(R.id.changeProductSupplementDialogForm_productSupplementCategorie);

		// The filter reads selectedAreaModeId at this moment, so calling this before the mode list
		// setup would use the initial value of 1.
		String[] categories = CategoriesModul
				.getCategoriesNamesArrayFromCategoriesByAreaModeID(selectedAreaModeId);

		ArrayAdapter aa = new ArrayAdapter(activity.getApplicationContext(),
				getLayoutResourceID(activity,
						R.layout.add_categorie_spinner_dropdown_modes_item),
				categories);

		aa.setDropDownViewResource(getLayoutResourceID(activity,
				R.layout.add_categorie_spinner_dropdown_modes_item));

		productSupplementCategoriesList.setAdapter(aa);

		String currentProductAdditionCategorie = "";
		ArrayAdapter<String> myAdap;

		ProductSupplement selectedProductSupplementItem = activity.formValues.selectedProductSupplementItem;
		if (selectedProductSupplementItem != null) {
			// The category is looked up by the supplement's stored id and matched by name. An
			// unknown id leaves the search name empty.
			Categorie currentCategorie = CategoriesModul
					.getCategorieById(selectedProductSupplementItem
							.getProductSupplementCategorieId());
			if (currentCategorie != null) {
				currentProductAdditionCategorie = currentCategorie
						.getCategorieName();
			}
		}

		myAdap = (ArrayAdapter<String>) productSupplementModesList.getAdapter();

		// The search runs over the filtered names, so a category that belongs to a different area
		// than selectedAreaModeId is not among the rows.
		int spinnerPosition = StringsUtil.getIndexOfString(categories,
				currentProductAdditionCategorie);
		productSupplementCategoriesList.setSelection(spinnerPosition);

	}

}
