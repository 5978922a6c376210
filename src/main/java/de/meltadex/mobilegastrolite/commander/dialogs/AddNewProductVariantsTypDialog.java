/*
 * Builds the form dialog for a new product variant type: name, kitchen name, sort ID, a colour
 * spinner and a spinner for choosing a category. onCreateDialog sets the activity's keyboard mode,
 * inflates the layout and finds the message box. initInputsElements then looks up the text fields
 * and fills both spinners, and showControllButtons attaches the cancel and save listeners. Every
 * lookup searches the inflated form, so the inflate step has to come first. The category spinner
 * lists the categories as they are at the moment the dialog is created.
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductVariantsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.adapter.ColorsSpinnerArrayAdapter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.AddNewProductVariantsTypDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;

@SuppressLint({"ValidFragment", "NewApi"})
public class AddNewProductVariantsTypDialog extends BaseDialog {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = AddNewProductVariantsTypDialog.class.getSimpleName();

	private ProductVariantsManagerActivity activity;

	// Assigned during onCreateDialog, so it is null until the dialog has been created.
	public EditText productVariantsTypName;
	public EditText productVariantsTypKitchenName;
	public EditText productVariantsTypSortID;
	
	public Spinner productVariantsTypColorsList;
	public Spinner categoriesList;

	public TextView messageBox;
	public View addNewProductVariantsTypDialogForm;
	
	public Button noButton;
    public Button saveButton;
	
    @SuppressLint("ValidFragment")
	public AddNewProductVariantsTypDialog(ProductVariantsManagerActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// Set on the host activity's window, not the dialog's, so the soft keyboard is asked to
		// show whenever that window takes focus.
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// Inflated without a parent, so root layout parameters from the XML are not applied; this
		// view becomes the dialog's content.
		addNewProductVariantsTypDialogForm = activity.getLayoutInflater().inflate(
				getLayoutResourceID(activity,
						R.layout.add_new_product_variants_typ_dialog), null);

		messageBox = (TextView) findTextViewById(
				addNewProductVariantsTypDialogForm,
				R.id.addNewProductVariantsTypDialogForm_messageBox);

		initInputsElements();
		
		showControllButtons();

		builder.setView(addNewProductVariantsTypDialogForm);

		return builder.create();
	}
    
	
	public void showControllButtons() {

		noButton = findButtonById(addNewProductVariantsTypDialogForm,
				R.id.addNewProductVariantsTypDialogForm_keyboardNOButton);
		// Each button gets its own listener instance built from the same activity and dialog; the
		// tag is what tells the cancel button apart from the save button.
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener(new AddNewProductVariantsTypDialog_ControlButtonsListener(activity, this));

		saveButton = findButtonById(addNewProductVariantsTypDialogForm,
				R.id.addNewProductVariantsTypDialogForm_keyboardSaveButton);
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		saveButton.setOnTouchListener(new AddNewProductVariantsTypDialog_ControlButtonsListener(activity, this));

	}
	
	private void initInputsElements() {

		productVariantsTypName = findEditTextById(addNewProductVariantsTypDialogForm,
				R.id.addNewProductVariantsTypDialogForm_productVariantsTypName);
		productVariantsTypKitchenName = findEditTextById(addNewProductVariantsTypDialogForm,
				R.id.addNewProductVariantsTypDialogForm_productVariantsTypKitchenName);
	
		productVariantsTypSortID = findEditTextById(addNewProductVariantsTypDialogForm,
				R.id.addNewProductVariantsTypDialogForm_productVariantsTypSortID);
		
		// Defaults the sort ID to 0 so the field opens with a value.
		productVariantsTypSortID.setText("0");
		
		// The colour and category spinners are filled independently, but both need the inflated
		// form, so they run here rather than earlier.
		showCategorieColorsList();

		showCategoriesList();
	}
	
	public void showCategorieColorsList() {
		productVariantsTypColorsList = (Spinner) findSpinnerViewById(
				addNewProductVariantsTypDialogForm,
				R.id.addNewProductVariantsTypDialogForm_productVariantsTypColor);

		// One entry per string in colors_array, in resource order, so a spinner position indexes
		// directly into that array.
		String[] categoriesColors = getResources().getStringArray(
				R.array.colors_array);

		ColorsSpinnerArrayAdapter<String> adapter = new ColorsSpinnerArrayAdapter<String>(
				activity.getApplicationContext(),
				R.id.addNewProductVariantsTypDialogForm_productVariantsTypColor, categoriesColors,
				Constants.COLORS_SPINNER_ITEMS_HEIGHT);
		adapter.setDropDownViewResource(R.layout.colors_spinner_dropdown_item);
		productVariantsTypColorsList.setAdapter(adapter);
	}
	
	public void showCategoriesList() {

		categoriesList = (Spinner) findSpinnerViewById(
				addNewProductVariantsTypDialogForm,
				R.id.addNewProductVariantsTypDialogForm_productVariantsTypsCategorie);

		// Converts every category returned by getAllCategories into its name. The spinner shows
		// the names in array order, so position 2 is the third name in the array. If there are no
		// categories, the spinner has nothing to select and getSelectedItem returns null.
		String[] categoriesNamesArray = CategoriesModul
				.getCategoriesNamesArrayFromCategories(CategoriesModul
						.getAllCategories());

		// The same layout serves both as the closed spinner's view and as each drop-down row.
		int categoriesLayout = getLayoutResourceID(activity,
				R.layout.add_product_variants_typ_spinner_dropdown_categories_item);

		ArrayAdapter<String> categoriesArrayAdapter = new ArrayAdapter<String>(
				activity.getApplicationContext(), 
					categoriesLayout,
					categoriesNamesArray);

		// Layout für Kategorien
		categoriesArrayAdapter.setDropDownViewResource(categoriesLayout);
		// Set die Kategorien Adapter ins Spinner
		categoriesList.setAdapter(categoriesArrayAdapter);
}
	
}
