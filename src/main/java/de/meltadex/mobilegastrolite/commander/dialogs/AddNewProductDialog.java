/*
 * Builds the form dialog for a new product, shown over a ProductsManagerActivity. onCreateDialog
 * inflates the form and binds the message box. initInputsElements binds the text inputs and
 * checkboxes and fills the colour, tax and category spinners, and showControllButtons attaches the
 * cancel and save listeners before the form goes into an AlertDialog. The tax and category
 * spinners read their entries from the activity's formValues, so that state must be filled before
 * the dialog is created. The category spinner also preselects formValues.selectedCategorieItem
 * when one is set.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.adapter.ColorsSpinnerArrayAdapter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.AddNewProductDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.TaxesModul;

@SuppressLint({ "ValidFragment", "NewApi" })
public class AddNewProductDialog extends BaseDialog {

	private static final String LOG_TAG = "AddNewProductDialog";
	private final static boolean PRINT_LOG = false;

	
	private ProductsManagerActivity activity;

	// Root of the inflated form; null until onCreateDialog runs, and every widget lookup below
	// searches inside it.
	public View addNewProductDialogForm;
	
	public EditText productPLU;
	public EditText productName;
	public EditText productKitchenName;
	
	public EditText productPrice;
	public EditText productPriceHH;
	public CheckBox productWithSupplement;
	public CheckBox productWithVariablePrice;
	
	public EditText productConsisted;
	public EditText productMaxDiscount;
	
	public CheckBox productWithStaticTax;
	public EditText productSortID;
	
	public Spinner productColorsList;
	public Spinner productTaxesList;
	public Spinner productCategoriesList;

	public TextView messageBox;

	public Button noButton;
	public Button saveButton;

	@SuppressLint("ValidFragment")
	public AddNewProductDialog(ProductsManagerActivity activity) {
		this.activity = activity;
	}

	// Inflation must come before initInputsElements and showControllButtons, since both look up
	// views inside the form. The keyboard mode is set on the activity's window and is not reset
	// here when the dialog closes.
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// keep the soft keyboard visible for the input fields
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		AlertDialog.Builder builderAddProduct = new AlertDialog.Builder(
				activity);
		LayoutInflater inflaterAddProduct = activity.getLayoutInflater();

		int addNewProductDialogResource = getLayoutResourceID(activity,
				R.layout.add_new_product_dialog);
		addNewProductDialogForm = inflaterAddProduct.inflate(
				addNewProductDialogResource, null);

		messageBox = findTextViewById(addNewProductDialogForm,
				R.id.addNewProductDialogForm_messageBox);

		initInputsElements();
		
		// #####################################
		// ##### Control buttons ##############
		// ##### noButton #####################
		showControllButtons();

		builderAddProduct.setView(addNewProductDialogForm);

		return builderAddProduct.create();
	}

	// Each button gets a separate instance of the same listener class, and the tag set on each
	// button is the only value that tells them apart. The listeners receive raw touch events.
	public void showControllButtons(){
		// #####################################
		// ##### Cancel button ########
		noButton = findButtonById(addNewProductDialogForm,
				R.id.addNewProductDialogForm_keyboardNOButton);
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener(new AddNewProductDialog_ControlButtonsListener(
				activity, this));

		// #####################################
		// ##### Save - ok button ########
		saveButton = findButtonById(addNewProductDialogForm,
				R.id.addNewProductDialogForm_keyboardSaveButton);
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		saveButton
				.setOnTouchListener(new AddNewProductDialog_ControlButtonsListener(
						activity, this));
	}
	
	// No checkbox gets a default value here, so the supplement, variable price and static tax
	// checkboxes start as the layout defines them.
	private void initInputsElements(){
		productPLU = findEditTextById(addNewProductDialogForm, R.id.addNewProductDialogForm_productPLU);
		productName = findEditTextById(addNewProductDialogForm, R.id.addNewProductDialogForm_productName);
		productKitchenName = findEditTextById(addNewProductDialogForm, R.id.addNewProductDialogForm_productKitchenName);
		
		
		productPrice = findEditTextById(addNewProductDialogForm, R.id.addNewProductDialogForm_productPrice);
		productPriceHH = findEditTextById(addNewProductDialogForm, R.id.addNewProductDialogForm_productPriceHH);
		productWithSupplement = findCheckBoxById(addNewProductDialogForm, R.id.addNewUserDialogForm_productWithSupplement);
		productWithVariablePrice = findCheckBoxById(addNewProductDialogForm, R.id.addNewUserDialogForm_productWithVariablePrice);
		
		productConsisted = findEditTextById(addNewProductDialogForm, R.id.addNewProductDialogForm_productConsisted);
		productMaxDiscount = findEditTextById(addNewProductDialogForm, R.id.addNewProductDialogForm_productMaxDiscount);
		productWithStaticTax = findCheckBoxById(addNewProductDialogForm, R.id.addNewProductDialogForm_productWithStaticTax);
		productSortID = findEditTextById(addNewProductDialogForm, R.id.addNewProductDialogForm_productSortID);

		// Colours come from a string resource, while taxes and categories come from the activity's
		// formValues, so those lists must already be loaded.
		showProductColorsList();
		showProductTaxesList();
		showCategoriesList();
	}
	
	// Fills the colour spinner from the colors_array string resource through the custom adapter,
	// passing COLORS_SPINNER_ITEMS_HEIGHT along with the array. Dropdown rows use
	// colors_spinner_dropdown_item.
	public void showProductColorsList() {
		productColorsList = (Spinner) addNewProductDialogForm
				.findViewById(R.id.addNewProductDialogForm_productColor);
		
		String[] colorsArray = getResources().getStringArray(
				R.array.colors_array);
		ColorsSpinnerArrayAdapter<CharSequence> colorsAdapter = new ColorsSpinnerArrayAdapter<CharSequence>(
				activity.getApplicationContext(),
				R.id.addNewProductDialogForm_productColor,
				colorsArray, Constants.COLORS_SPINNER_ITEMS_HEIGHT);

		colorsAdapter
				.setDropDownViewResource(R.layout.colors_spinner_dropdown_item);

		productColorsList.setAdapter(colorsAdapter);
	}
	
	
    // Entries are the names TaxesModul builds from formValues.taxesList, in that order, so a
    // selected spinner position indexes that name array. One layout serves both the closed view
    // and the dropdown rows.
    public void showProductTaxesList() {
		productTaxesList = (Spinner) addNewProductDialogForm
				.findViewById(R.id.addNewProductDialogForm_productTaxesList);

		String[] list_array = TaxesModul.getTaxNamesArrayFromTaxes(activity.formValues.taxesList);

		int taxesItemsSpinnerResource = getLayoutResourceID(
				activity, R.layout.add_new_product_spinner_dropdown_taxes_item);
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				activity.getApplicationContext(), taxesItemsSpinnerResource,
				list_array);

		spinnerArrayAdapter.setDropDownViewResource(taxesItemsSpinnerResource);

		productTaxesList.setAdapter(spinnerArrayAdapter);
	}
    
    // Builds names from formValues.categoriesItemsList and sets the adapter. When a category is
    // already selected, it then moves the spinner to that category by matching its name.
    public void showCategoriesList() {
		productCategoriesList = (Spinner) addNewProductDialogForm
				.findViewById(R.id.addNewProductDialogForm_productCategoriesList);

		String[] list_array = CategoriesModul.getCategoriesNamesArrayFromCategories(activity.formValues.categoriesItemsList);

		int categoriesItemsSpinnerResource = getLayoutResourceID(activity,
				R.layout.add_new_product_spinner_dropdown_categories_item);

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				activity.getApplicationContext(), categoriesItemsSpinnerResource,
				list_array);

		spinnerArrayAdapter.setDropDownViewResource(categoriesItemsSpinnerResource);

		productCategoriesList.setAdapter(spinnerArrayAdapter);
		
		// Auswahl einer Kategorie - falls das Produkt einer Kategorie zugewiesen ist
		if(activity.formValues.selectedCategorieItem!=null){
			// getPosition finds the first entry equal to the name and returns -1 when none
			// matches. For example, with entries Drinks, Food, Desserts and a selected category
			// named Food, the spinner moves to position 1. Duplicate names resolve to the first
			// one.
			int position = spinnerArrayAdapter.getPosition(activity.formValues.selectedCategorieItem.getCategorieName());
			productCategoriesList.setSelection(position);
		}
		
	}
    
}
