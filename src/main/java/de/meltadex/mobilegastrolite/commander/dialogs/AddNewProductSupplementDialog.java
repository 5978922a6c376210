/*
 * Builds the form dialog for a new product supplement, shown over a
 * ProductSupplementsManagerActivity. onCreateDialog inflates the form and binds the message box.
 * initInputsElements then binds the name, kitchen name and sort inputs, ticks the consisted
 * checkbox and fills the colour and area-mode spinners, after which showControllButtons attaches
 * the cancel and save listeners. The mode spinner carries an
 * AddNewProductSupplementDialogAreasListListener that receives this dialog. The category spinner
 * is filled by a separate public method that filters categories by selectedAreaModeId.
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

import de.meltadex.mobilegastrolite.commander.ProductSupplementsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.adapter.ColorsSpinnerArrayAdapter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.AddNewProductSupplementDialogAreasListListener;
import de.meltadex.mobilegastrolite.commander.listener.AddNewProductSupplementDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;

@SuppressLint({ "ValidFragment", "NewApi" })
public class AddNewProductSupplementDialog extends BaseDialog {

	private static final String LOG_TAG = "AddNewProductSupplementDialog";
	private final static boolean PRINT_LOG = false;

	
	private ProductSupplementsManagerActivity activity;

	// Root of the inflated form; null until onCreateDialog runs, and every lookup in this class
	// searches inside it.
	public View addNewProductSupplementDialogForm;
	
	public EditText productSupplementName;
	public EditText productSupplementKitchenName;
	public EditText productSupplementSortID;
	
	public CheckBox productSupplementConsisted;
	
	public Spinner productSupplementColorsList;
	public Spinner productSupplementModesList;
	public Spinner productSupplementCategoriesList;

	// Area mode id used to filter the category list. It starts at 1 and is public, so code outside
	// this class can change it before showProductSupplementCategoriesList is called.
	public int selectedAreaModeId = 1;
	
	public TextView messageBox;

	public Button noButton;
	public Button saveButton;

	@SuppressLint("ValidFragment")
	public AddNewProductSupplementDialog(ProductSupplementsManagerActivity activity) {
		this.activity = activity;
	}

	// The form is inflated first because initInputsElements and showControllButtons search it for
	// their widgets. The keyboard mode is set on the activity's window, not the dialog's.
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// keep the soft keyboard visible for the input fields
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		AlertDialog.Builder builderAddProductSupplement = new AlertDialog.Builder(
				activity);
		LayoutInflater inflaterAddProductSupplement = activity.getLayoutInflater();

		int addNewProductSupplementDialogResource = getLayoutResourceID(activity,
				R.layout.add_new_product_supplement_dialog);
		addNewProductSupplementDialogForm = inflaterAddProductSupplement.inflate(
				addNewProductSupplementDialogResource, null);

		messageBox = findTextViewById(addNewProductSupplementDialogForm,
				R.id.addNewProductSupplementDialogForm_messageBox);

		initInputsElements();
		
		// #####################################
		// ##### Control buttons ##############
		// ##### noButton #####################
		showControllButtons();

		builderAddProductSupplement.setView(addNewProductSupplementDialogForm);

		return builderAddProductSupplement.create();

	}

	// The two buttons get separate instances of one listener class, and the tag set on each is the
	// only value that differs. Touch listeners receive every touch event rather than click
	// callbacks.
	public void showControllButtons(){
		// #####################################
		// ##### Cancel button ########
		noButton = findButtonById(addNewProductSupplementDialogForm,
				R.id.addNewProductSupplementDialogForm_keyboardNOButton);
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener(new AddNewProductSupplementDialog_ControlButtonsListener(
				activity, this));

		// #####################################
		// ##### Save - ok button ########
		saveButton = findButtonById(addNewProductSupplementDialogForm,
				R.id.addNewProductSupplementDialogForm_keyboardSaveButton);
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		saveButton
				.setOnTouchListener(new AddNewProductSupplementDialog_ControlButtonsListener(
						activity, this));
	}
	
	private void initInputsElements(){
		productSupplementName = findEditTextById(addNewProductSupplementDialogForm, R.id.addNewProductSupplementDialogForm_productSupplementName);
		productSupplementKitchenName = findEditTextById(addNewProductSupplementDialogForm, R.id.addNewProductSupplementDialogForm_productSupplementKitchenName);
		productSupplementSortID = findEditTextById(addNewProductSupplementDialogForm, R.id.addNewProductSupplementDialogForm_productSupplementSortID);
		
		
		productSupplementConsisted = findCheckBoxById(addNewProductSupplementDialogForm, R.id.addNewProductSupplementDialogForm_productSupplementConsisted);
		// Consisted starts ticked, so a new supplement counts as consisted unless the user clears
		// it.
		productSupplementConsisted.setChecked(true);
		
		// Only the colour and mode spinners are filled here; the category spinner is not filled
		// during dialog creation.
		showProductSupplementColorsList();
		
		showProductSupplementModesList();
	}
	
	// Fills the colour spinner from the colors_array resource through the custom adapter with the
	// configured item height. Dropdown rows use colors_spinner_dropdown_item.
	public void showProductSupplementColorsList() {
		productSupplementColorsList = (Spinner) addNewProductSupplementDialogForm
				.findViewById(R.id.addNewProductSupplementDialogForm_productSupplementColor);
		
		String[] colorsArray = getResources().getStringArray(
				R.array.colors_array);
		ColorsSpinnerArrayAdapter<CharSequence> colorsAdapter = new ColorsSpinnerArrayAdapter<CharSequence>(
				activity.getApplicationContext(),
				R.id.addNewProductSupplementDialogForm_productSupplementColor,
				colorsArray, Constants.COLORS_SPINNER_ITEMS_HEIGHT);

		colorsAdapter
				.setDropDownViewResource(R.layout.colors_spinner_dropdown_item);

		productSupplementColorsList.setAdapter(colorsAdapter);
	}

	// Attaches the selection listener before setting the adapter. The listener gets this dialog,
	// which gives it the public selectedAreaModeId field and showProductSupplementCategoriesList.
	// All area names are listed, and one layout serves both the closed view and the dropdown rows.
	public void showProductSupplementModesList() {
		productSupplementModesList = (Spinner) addNewProductSupplementDialogForm
		.findViewById(R.id.addNewProductSupplementDialogForm_productSupplementMode);


		productSupplementModesList.setOnItemSelectedListener(new AddNewProductSupplementDialogAreasListListener(
				activity, this));
		
		String[] list_array = AreasModul.getAllAreaNamesArray();

		int modesItemsSpinnerResource = getLayoutResourceID(activity, R.layout.add_categorie_spinner_dropdown_modes_item);
		
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity.getApplicationContext(), modesItemsSpinnerResource,
				list_array);
		
		spinnerArrayAdapter
				.setDropDownViewResource(modesItemsSpinnerResource);

		productSupplementModesList.setAdapter(spinnerArrayAdapter);
	}
	
	// Reads selectedAreaModeId at call time, so the field must hold the wanted area mode before
	// the call. With the default of 1, the list shows the categories CategoriesModul returns for
	// area mode 1. Each call sets a new adapter, replacing the previous entries.
	public void showProductSupplementCategoriesList() {
		productSupplementCategoriesList = (Spinner) addNewProductSupplementDialogForm
		.findViewById(R.id.addNewProductSupplementDialogForm_productSupplementCategorie);


		String[] list_array = CategoriesModul.getCategoriesNamesArrayFromCategoriesByAreaModeID(selectedAreaModeId);

		int modesItemsSpinnerResource = getLayoutResourceID(activity, R.layout.add_categorie_spinner_dropdown_modes_item);
		
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity.getApplicationContext(), modesItemsSpinnerResource,
				list_array);
		
		spinnerArrayAdapter
				.setDropDownViewResource(modesItemsSpinnerResource);

		productSupplementCategoriesList.setAdapter(spinnerArrayAdapter);
	} 
	
	
}
