/*
 * Builds the form dialog for entering a new product variant: a name, a kitchen name, a sort ID and
 * a colour picked from a spinner. onCreateDialog sets the host activity's keyboard mode, inflates
 * the layout and finds the message box. It then looks up the inputs, wires the cancel and save
 * buttons, and hands the view to an AlertDialog. Each of those steps reads the inflated form
 * field, so the form must be assigned first. The widgets are public fields, reachable by the
 * button listener, which is given this dialog.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductVariantsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.adapter.ColorsSpinnerArrayAdapter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.AddNewProductVariantDialog_ControlButtonsListener;

@SuppressLint({"ValidFragment", "NewApi"})
public class AddNewProductVariantDialog extends BaseDialog {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = AddNewProductVariantDialog.class.getSimpleName();

	private ProductVariantsManagerActivity activity;

	// Assigned by initInputsElements during onCreateDialog, so it is null until the dialog has
	// been created.
	public EditText productVariantName;
	public EditText productVariantKitchenName;
	public EditText productVariantSortID;
	
	public Spinner productVariantColorsList;

	public TextView messageBox;
	public View addNewProductVariantDialogForm;
	
	public Button noButton;
    public Button saveButton;
	
    @SuppressLint("ValidFragment")
	public AddNewProductVariantDialog(ProductVariantsManagerActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// Set on the host activity's window rather than on the dialog's own window, so the soft
		// keyboard is asked to show whenever that window takes focus.
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// Inflated with no parent, so layout parameters on the layout's root element are not
		// applied; the resulting view becomes the dialog's content.
		addNewProductVariantDialogForm = activity.getLayoutInflater().inflate(
				getLayoutResourceID(activity,
						R.layout.add_new_product_variant_dialog), null);

		messageBox = (TextView) findTextViewById(
				addNewProductVariantDialogForm,
				R.id.addNewProductVariantDialogForm_messageBox);

		// Must run after the inflate above, since every lookup inside it searches
		// addNewProductVariantDialogForm.
		initInputsElements();
		
		showControllButtons();

		builder.setView(addNewProductVariantDialogForm);

		return builder.create();
	}
    
	
	public void showControllButtons() {

		noButton = findButtonById(addNewProductVariantDialogForm,
				R.id.addNewProductVariantDialogForm_keyboardNOButton);
		// Both buttons get separate instances of the same listener class, built from the same
		// activity and dialog; the tag is the only part of the setup that differs between them. A
		// touch listener is called for every touch event, not only for a finished click.
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener(new AddNewProductVariantDialog_ControlButtonsListener(activity, this));

		saveButton = findButtonById(addNewProductVariantDialogForm,
				R.id.addNewProductVariantDialogForm_keyboardSaveButton);
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		saveButton.setOnTouchListener(new AddNewProductVariantDialog_ControlButtonsListener(activity, this));

	}
	
	private void initInputsElements() {

		productVariantName = findEditTextById(addNewProductVariantDialogForm,
				R.id.addNewProductVariantDialogForm_productVariantName);
		productVariantKitchenName = findEditTextById(addNewProductVariantDialogForm,
				R.id.addNewProductVariantDialogForm_productVariantKitchenName);
	
		productVariantSortID = findEditTextById(addNewProductVariantDialogForm,
				R.id.addNewProductVariantDialogForm_productVariantSortID);
		
		// Pre-fills the sort ID with 0 so the field is not empty when the dialog opens.
		productVariantSortID.setText("0");
		
		showColorsList();

	}

	
	public void showColorsList() {
		productVariantColorsList = (Spinner) findSpinnerViewById(
				addNewProductVariantDialogForm,
				R.id.addNewProductVariantDialogForm_productVariantColor);

		// One spinner entry per string in the colors_array resource, in resource order, so a
		// selected position indexes straight into that array.
		String[] categoriesColors = getResources().getStringArray(
				R.array.colors_array);

		ColorsSpinnerArrayAdapter<String> adapter = new ColorsSpinnerArrayAdapter<String>(
				activity.getApplicationContext(),
				R.id.addNewProductVariantDialogForm_productVariantColor, categoriesColors,
				Constants.COLORS_SPINNER_ITEMS_HEIGHT);
		// Only rows in the open drop-down use this layout.
		adapter.setDropDownViewResource(R.layout.colors_spinner_dropdown_item);
		productVariantColorsList.setAdapter(adapter);
	}
	
	
}
