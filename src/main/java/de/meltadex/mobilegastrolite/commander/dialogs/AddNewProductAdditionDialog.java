/*
 * Builds the form dialog for a new product addition, shown over a
 * ProductsAdditionsManagerActivity. onCreateDialog inflates the form and binds the message box.
 * initInputsElements then binds the name, kitchen name, four price and sort inputs, ticks the
 * consisted checkbox and fills the colour and mode spinners. Finally showControllButtons attaches
 * the cancel and save listeners before the form is wrapped in an AlertDialog. All widgets are
 * public fields, and each button listener receives both the activity and this dialog.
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

import de.meltadex.mobilegastrolite.commander.ProductsAdditionsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.adapter.ColorsSpinnerArrayAdapter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.AddNewProductAdditionDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;

@SuppressLint({ "ValidFragment", "NewApi" })
public class AddNewProductAdditionDialog extends BaseDialog {

	private static final String LOG_TAG = "AddNewProductAdditionDialog";
	private final static boolean PRINT_LOG = false;

	
	private ProductsAdditionsManagerActivity activity;

	// Root of the inflated form; null until onCreateDialog runs, and every lookup below searches
	// inside it.
	public View addNewProductAdditionDialogForm;
	
	public EditText productAdditionName;
	public EditText productAdditionKitchenName;
	
	public EditText productAdditionPrice1;
	public EditText productAdditionPrice2;
	public EditText productAdditionPrice3;
	public EditText productAdditionPrice4;
	public EditText productAdditionSortID;
	
	
	public CheckBox productAdditionConsisted;
	
	public Spinner productAdditionColorsList;
	public Spinner productAdditionModesList;

	public TextView messageBox;

	public Button noButton;
	public Button saveButton;

	@SuppressLint("ValidFragment")
	public AddNewProductAdditionDialog(ProductsAdditionsManagerActivity activity) {
		this.activity = activity;
	}

	// The steps run in a fixed order: inflate, bind inputs, bind buttons, then hand the form to
	// the builder. Both binding calls depend on the form field being set first. The keyboard mode
	// is changed on the activity's window, not the dialog's.
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// keep the soft keyboard visible for the input fields
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		AlertDialog.Builder builderAddProductAddition = new AlertDialog.Builder(
				activity);
		LayoutInflater inflaterAddProductAddition = activity.getLayoutInflater();

		int addNewProductAdditionhDialogResource = getLayoutResourceID(activity,
				R.layout.add_new_product_addition_dialog);
		addNewProductAdditionDialogForm = inflaterAddProductAddition.inflate(
				addNewProductAdditionhDialogResource, null);

		messageBox = findTextViewById(addNewProductAdditionDialogForm,
				R.id.addNewProductAdditionDialogForm_messageBox);

		initInputsElements();
		
		// #####################################
		// ##### Control buttons ##############
		// ##### noButton #####################
		showControllButtons();

		builderAddProductAddition.setView(addNewProductAdditionDialogForm);

		return builderAddProductAddition.create();

	}

	// Both buttons share one listener class with separate instances, and the tag set on each
	// button is the only value that differs between them. OnTouchListener is used, so the listener
	// sees raw touch events rather than click callbacks.
	public void showControllButtons(){
		// #####################################
		// ##### Cancel button ########
		noButton = findButtonById(addNewProductAdditionDialogForm,
				R.id.addNewProductAdditionDialogForm_keyboardNOButton);
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener(new AddNewProductAdditionDialog_ControlButtonsListener(
				activity, this));

		// #####################################
		// ##### Save - ok button ########
		saveButton = findButtonById(addNewProductAdditionDialogForm,
				R.id.addNewProductAdditionDialogForm_keyboardSaveButton);
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		saveButton
				.setOnTouchListener(new AddNewProductAdditionDialog_ControlButtonsListener(
						activity, this));
	}
	
	private void initInputsElements(){
		productAdditionName = findEditTextById(addNewProductAdditionDialogForm, R.id.addNewProductAdditionDialogForm_productAdditionName);
		productAdditionKitchenName = findEditTextById(addNewProductAdditionDialogForm, R.id.addNewProductAdditionDialogForm_productAdditionKitchenName);
		
		productAdditionPrice1 = findEditTextById(addNewProductAdditionDialogForm, R.id.addNewProductAdditionDialogForm_productAdditionPrice1);
		productAdditionPrice2 = findEditTextById(addNewProductAdditionDialogForm, R.id.addNewProductAdditionDialogForm_productAdditionPrice2);
		productAdditionPrice3 = findEditTextById(addNewProductAdditionDialogForm, R.id.addNewProductAdditionDialogForm_productAdditionPrice3);
		productAdditionPrice4 = findEditTextById(addNewProductAdditionDialogForm, R.id.addNewProductAdditionDialogForm_productAdditionPrice4);
		productAdditionSortID = findEditTextById(addNewProductAdditionDialogForm, R.id.addNewProductAdditionDialogForm_productAdditionSortID);
		productAdditionConsisted = findCheckBoxById(addNewProductAdditionDialogForm, R.id.addNewProductAdditionDialogForm_productAdditionConsisted);
		// The consisted checkbox starts ticked, so a new addition counts as consisted unless the
		// user unticks it.
		productAdditionConsisted.setChecked(true);
		
		// The spinners are filled after the text inputs, and each looks up its own view inside the
		// form.
		showProductAdditionColorsList();
		
		showProductAdditionModesList();
	}
	
	// Fills the colour spinner from the colors_array string resource. COLORS_SPINNER_ITEMS_HEIGHT
	// goes to the custom adapter along with the array, and dropdown rows use the
	// colors_spinner_dropdown_item layout.
	public void showProductAdditionColorsList() {
		productAdditionColorsList = (Spinner) addNewProductAdditionDialogForm
				.findViewById(R.id.addNewProductAdditionDialogForm_productAdditionColor);
		
		String[] colorsArray = getResources().getStringArray(
				R.array.colors_array);
		ColorsSpinnerArrayAdapter<CharSequence> colorsAdapter = new ColorsSpinnerArrayAdapter<CharSequence>(
				activity.getApplicationContext(),
				R.id.addNewProductAdditionDialogForm_productAdditionColor,
				colorsArray, Constants.COLORS_SPINNER_ITEMS_HEIGHT);

		colorsAdapter
				.setDropDownViewResource(R.layout.colors_spinner_dropdown_item);

		productAdditionColorsList.setAdapter(colorsAdapter);
	}

	// Lists every area name from AreasModul, not a filtered set. The same layout resource serves
	// both the closed spinner and its dropdown rows. No selection is set, so a non-empty spinner
	// shows the first name.
	public void showProductAdditionModesList() {
		productAdditionModesList = (Spinner) addNewProductAdditionDialogForm
		.findViewById(R.id.addNewProductAdditionDialogForm_productAdditionMode);


		String[] list_array = AreasModul.getAllAreaNamesArray();

		int modesItemsSpinnerResource = getLayoutResourceID(activity, R.layout.add_categorie_spinner_dropdown_modes_item);
		
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity.getApplicationContext(), modesItemsSpinnerResource,
				list_array);
		
		spinnerArrayAdapter
				.setDropDownViewResource(modesItemsSpinnerResource);

		productAdditionModesList.setAdapter(spinnerArrayAdapter);
	}     
}
