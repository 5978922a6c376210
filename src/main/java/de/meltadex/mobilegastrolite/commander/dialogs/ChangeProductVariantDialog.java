/*
 * Builds the edit form for one product variant from the activity's currently selected variant. The
 * name, kitchen name, sort ID and consisted check box are filled from that variant, a color
 * spinner is set to its stored color, and a multi-selection spinner lists every variant typ with
 * the typs linked to the variant marked. onCreateDialog inflates the layout first, then fills the
 * inputs, then wires the cancel and save buttons, since both steps look up views inside the
 * inflated form. The widgets are kept in public fields so that the
 * ChangeProductVariantDialog_ControlButtonsListener on both buttons, which receives this dialog,
 * can read them and the message box.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductVariantsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.adapter.ColorsSpinnerArrayAdapter;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariant;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsInTyp;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTyp;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ChangeProductVariantDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.ProductVariantsTypsModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;
import de.meltadex.mobilegastrolite.views.MultiSelectionSpinner;

import java.util.Vector;

@SuppressLint({ "ValidFragment", "NewApi" })
public class ChangeProductVariantDialog extends BaseDialog
{
	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "ChangeProductVariantDialog";

	// Supplies the layout inflater, the dialog context and formValues, whose selected variant is
	// read while the dialog is built.
	private ProductVariantsManagerActivity activity;
	
	// These fields stay null until onCreateDialog has run; they are assigned there and read
	// afterwards through the dialog handed to the button listener.
	public View changeProductVariantDialogForm;
	public TextView messageBox;
	public Button noButton;
	public Button saveButton;
	
	public EditText productVariantName;
	public EditText productVariantKitchenName;
	public EditText productVariantSortID;
	public CheckBox productVariantConsisted;
	public Spinner productVariantColorsList;
	public MultiSelectionSpinner productVariantsTyps;


	// Only stores the activity and reads nothing from it yet, so
	// formValues.selectedProductVariantsItem must be in place before the dialog is created.
	@SuppressLint("ValidFragment")
	public ChangeProductVariantDialog(ProductVariantsManagerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();

		changeProductVariantDialogForm = inflater
				.inflate(
						getLayoutResourceID(activity,
								R.layout.change_product_variant_dialog), null);
		
		// messageBox used for validate request in the
		// DialogControlButtonsListener:
		messageBox = findTextViewById(changeProductVariantDialogForm, R.id.changeProductVariantDialogForm_messageBox);

		// Both this call and showControllButtons look up views inside
		// changeProductVariantDialogForm, so they must come after the inflate call.
		initInputsElements();
		
		showControllButtons();

		builder.setView(changeProductVariantDialogForm);

		return builder.create();
	}
	
	// Each button gets its own instance of the same listener class, and the two buttons carry
	// different tags so that the listener can tell them apart.
	public void showControllButtons()
	{
		// set onTouchListener and tag to standard noButton
		// for usage this button in DialogControlButtonsListener:
		noButton = findButtonById(
				changeProductVariantDialogForm,
				R.id.changeProductVariantDialogForm_keyboardNOButton);
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		
		noButton.setOnTouchListener(new ChangeProductVariantDialog_ControlButtonsListener(
				activity, this));

		// set onTouchListener and tag to standard saveButton
		// for usage this button in DialogControlButtonsListener:
		saveButton = findButtonById(
				changeProductVariantDialogForm,
				R.id.changeProductVariantDialogForm_keyboardSaveButton);
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		
		saveButton.setOnTouchListener(new ChangeProductVariantDialog_ControlButtonsListener(
				activity, this));
	}
	

	private void initInputsElements()
	{
		ProductVariant productVariant = activity.formValues.selectedProductVariantsItem;
		if (productVariant == null)
		{
			// With no selected variant, the inputs are filled from a freshly constructed
			// ProductVariant instead of failing on null.
			productVariant = new ProductVariant();
		}
		
		productVariantName = findEditTextById(changeProductVariantDialogForm, R.id.changeProductVariantDialogForm_productVariantName);
		productVariantKitchenName = findEditTextById(changeProductVariantDialogForm, R.id.changeProductVariantDialogForm_productVariantKitchenName);
		productVariantSortID = findEditTextById(changeProductVariantDialogForm, R.id.changeProductVariantDialogForm_productVariantSortID);
		productVariantConsisted = findCheckBoxById(changeProductVariantDialogForm, R.id.changeProductVariantDialogForm_productVariantConsisted);
		
		productVariantName.setText(productVariant.getProductVariantName());
		productVariantKitchenName.setText(productVariant.getProductVariantKitchenName());
		// Appending an empty string turns the sort ID into text; if the sort ID is an int, passing
		// it directly would call the setText(int) overload, which treats the value as a string
		// resource ID.
		productVariantSortID.setText( productVariant.getProductVariantSortID() + "");
		productVariantConsisted.setChecked( productVariant.isProductVariantConsisted() );
	
		showColorsList();
		showTypsList();
	}
	
	public void showColorsList()
	{
		productVariantColorsList = findSpinnerViewById(changeProductVariantDialogForm, R.id.changeProductVariantDialogForm_productVariantColor);
		// The entries of colors_array are both the spinner items and the strings searched below
		// for the variant's current color.
		String[] colorsSpinnerValues = getResources().getStringArray(R.array.colors_array);
		ArrayAdapter<String> arrayAdapter = new ColorsSpinnerArrayAdapter(activity.getApplicationContext(), R.id.changeProductVariantDialogForm_productVariantColor, colorsSpinnerValues, Constants.COLORS_SPINNER_ITEMS_HEIGHT);
		arrayAdapter.setDropDownViewResource(R.layout.colors_spinner_dropdown_item);
		
		productVariantColorsList.setAdapter(arrayAdapter);
		
		ProductVariant productVariant = activity.formValues.selectedProductVariantsItem;
		String itemName = "";
		if (productVariant!=null)
		{
			// prepare String value of the color
			// for processing of getIndexOfString
			itemName = productVariant.getProductVariantsColor() + "";
		}

		// select actual color in colorsList:
		ArrayAdapter arAdapter = (ArrayAdapter) productVariantColorsList.getAdapter();
		// The position is the index that StringsUtil.getIndexOfString finds for the color's string
		// form among the same entries that fill the spinner.
		int defaultPosition = StringsUtil.getIndexOfString(colorsSpinnerValues, itemName);
		productVariantColorsList.setSelection(defaultPosition);
	}
	
	
	public void showTypsList()
	{
		// The selected variant's ID decides which typ links are loaded below.
		ProductVariant productVariant = activity.formValues.selectedProductVariantsItem;

		productVariantsTyps = (MultiSelectionSpinner) changeProductVariantDialogForm.findViewById(R.id.changeProductVariantDialogForm_productVariantTyps);
		Vector<ProductVariantsTyp> productVariantsTypsList =ProductVariantsTypsModul.getAllProductVariantsTyps();
		
		// With no typs at all, the method returns before setItems and setSelection are called, so
		// this dialog leaves the spinner unfilled.
		if (productVariantsTypsList== null || productVariantsTypsList.size()==0 )
		{
			return;
		}

		Vector<ProductVariantsInTyp> productVariantsInTypList = ProductVariantsTypsModul.getAllProductVariantsInTypByVariantID( productVariant.getProductVariantId() );

		String[] productVariantTyps = new String[productVariantsTypsList.size()];
		int[] selectedProductVariantTyps = new int[productVariantsTypsList.size()];
		
		// defaultItem is the index of the typ that matches the first link in
		// productVariantsInTypList, or 0 when there are no links or no typ matches; if several
		// typs share that ID, the loop keeps the last one.
		int defaultItem = 0;
		ProductVariantsInTyp firstProductVariantsInTypItem = productVariantsInTypList.isEmpty() ? null : productVariantsInTypList.get(0);
		for (int i=0; i< productVariantsTypsList.size(); i++)
		{	
			ProductVariantsTyp productVariantsTypItem = productVariantsTypsList.get(i);
			if (
					firstProductVariantsInTypItem != null && firstProductVariantsInTypItem.getProductVariantTypId() == productVariantsTypItem.getProductVariantTypId()
				)
			{
				defaultItem = i;
			}
		}
		
		// Each slot of selectedProductVariantTyps holds a typ index, not a flag: its own index
		// when the typ is linked to the variant, otherwise defaultItem. With typ IDs 5, 7, 9 and
		// links to 7 then 5, defaultItem is 1 and the array becomes 0, 1, 1; with no links every
		// slot is 0.
		for (int i=0; i< productVariantsTypsList.size(); i++)
		{	
			ProductVariantsTyp productVariantsTypItem = productVariantsTypsList.get(i);
			// A null typ leaves its name slot null and its selection slot 0.
			if (productVariantsTypItem != null)
			{				
				productVariantTyps[i]= productVariantsTypItem.getProductVariantTypName();
				selectedProductVariantTyps[i]= defaultItem;
					
				for (int b=0; b< productVariantsInTypList.size(); b++)
				{
					ProductVariantsInTyp productVariantsInTypItem = productVariantsInTypList.get(b);
					if (productVariantsInTypItem != null)
					{
						if (productVariantsInTypItem.getProductVariantTypId() == productVariantsTypItem.getProductVariantTypId() )
						{
							// typ is assigned to the variant, so select its own index:
							selectedProductVariantTyps[i] = i;
						}
					}
				}
			}
		}
			
		// The names are set before the selection array, whose values index into them.
		productVariantsTyps.setItems(productVariantTyps);
		productVariantsTyps.setSelection(selectedProductVariantTyps);

	}	
}
