/*
 * Builds the edit form for one product variant typ from the activity's selected typ. The name,
 * kitchen name, sort ID and consisted check box are filled from that typ, a color spinner is
 * positioned on its stored color, and a multi-selection spinner lists every category with the
 * categories the typ is linked to marked. onCreateDialog inflates the layout, then fills the
 * inputs, then wires the cancel and save buttons, since both steps search the inflated form for
 * their views. The widgets sit in public fields so that the
 * ChangeProductVariantsTypDialog_ControlButtonsListener on both buttons, which is handed this
 * dialog, can read the entered values and use the message box.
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
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTyp;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTypInCategorie;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ChangeProductVariantsTypDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductVariantsTypsModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;
import de.meltadex.mobilegastrolite.views.MultiSelectionSpinner;

import java.util.Vector;

@SuppressLint({ "ValidFragment", "NewApi" })
public class ChangeProductVariantsTypDialog extends BaseDialog
{
	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "ChangeProductVariantsTypDialog";

	// Source of the inflater, the dialog context and formValues.selectedProductVariantsTypItem.
	private ProductVariantsManagerActivity activity;
	
	// Null until onCreateDialog assigns them; the button listener reads them through this dialog
	// after that.
	public View changeProductVariantsTypDialogForm;
	public TextView messageBox;
	public Button noButton;
	public Button saveButton;
	
	public EditText productVariantsTypName;
	public EditText productVariantsTypKitchenName;
	public EditText productVariantsTypSortID;
	public CheckBox productVariantsTypsConsisted;
	public Spinner productVariantsTypColorsList;
	public MultiSelectionSpinner productVariantsTypsCategories;


	// Nothing is read from the activity here, so the selected typ in formValues has to be set
	// before the dialog is created.
	@SuppressLint("ValidFragment")
	public ChangeProductVariantsTypDialog(ProductVariantsManagerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();

		changeProductVariantsTypDialogForm = inflater
				.inflate(
						getLayoutResourceID(activity,
								R.layout.change_product_variants_typ_dialog), null);
		
		// messageBox used for validate request in the
		// DialogControlButtonsListener:
		messageBox = findTextViewById(changeProductVariantsTypDialogForm, R.id.changeProductVariantsTypDialogForm_messageBox);

		// The inputs and the buttons are both looked up in changeProductVariantsTypDialogForm, so
		// the layout must already be inflated at this point.
		initInputsElements();
		
		showControllButtons();

		builder.setView(changeProductVariantsTypDialogForm);

		return builder.create();
	}
	
	// The two buttons share one listener class but each gets its own instance; their different
	// tags are how that listener separates cancel from save.
	public void showControllButtons()
	{
		// set onTouchListener and tag to standard noButton
		// for usage this button in DialogControlButtonsListener:
		noButton = findButtonById(
				changeProductVariantsTypDialogForm,
				R.id.changeProductVariantsTypDialogForm_keyboardNOButton);
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		
		noButton.setOnTouchListener(new ChangeProductVariantsTypDialog_ControlButtonsListener(
				activity, this));

		// set onTouchListener and tag to standard saveButton
		// for usage this button in DialogControlButtonsListener:
		saveButton = findButtonById(
				changeProductVariantsTypDialogForm,
				R.id.changeProductVariantsTypDialogForm_keyboardSaveButton);
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		
		saveButton.setOnTouchListener(new ChangeProductVariantsTypDialog_ControlButtonsListener(
				activity, this));
	}
	

	private void initInputsElements()
	{
		ProductVariantsTyp productVariantsTyp = activity.formValues.selectedProductVariantsTypItem;
		if (productVariantsTyp == null)
		{
			// A missing selection falls back to a freshly constructed typ, so the inputs are
			// filled from its values instead of failing on null.
			productVariantsTyp = new ProductVariantsTyp();
		}
		
		productVariantsTypName = findEditTextById(changeProductVariantsTypDialogForm, R.id.changeProductVariantsTypDialogForm_productVariantsTypName);
		productVariantsTypKitchenName = findEditTextById(changeProductVariantsTypDialogForm, R.id.changeProductVariantsTypDialogForm_productVariantsTypKitchenName);
		productVariantsTypSortID = findEditTextById(changeProductVariantsTypDialogForm, R.id.changeProductVariantsTypDialogForm_productVariantsTypSortID);
		productVariantsTypsConsisted = findCheckBoxById(changeProductVariantsTypDialogForm, R.id.changeProductVariantsTypDialogForm_productVariantsTypsConsisted);
		
		productVariantsTypName.setText(productVariantsTyp.getProductVariantTypName());
		productVariantsTypKitchenName.setText(productVariantsTyp.getProductVariantTypKitchenName());
		// Concatenating with an empty string makes the sort ID a String; if the sort ID is an int,
		// passing it directly would reach setText(int), which expects a resource ID.
		productVariantsTypSortID.setText( productVariantsTyp.getProductVariantTypSortID() + "");
		productVariantsTypsConsisted.setChecked( productVariantsTyp.isProductVariantTypConsisted() );
	
		showProductVariantsTypColorsList();
		showCategoriesList();
	}
	
	public void showProductVariantsTypColorsList()
	{
		productVariantsTypColorsList = findSpinnerViewById(changeProductVariantsTypDialogForm, R.id.changeProductVariantsTypDialogForm_productVariantsTypColor);
		// The same colors_array entries fill the spinner and are searched for the typ's current
		// color.
		String[] colorsSpinnerValues = getResources().getStringArray(R.array.colors_array);
		ArrayAdapter<String> arrayAdapter = new ColorsSpinnerArrayAdapter(activity.getApplicationContext(), R.id.changeProductVariantsTypDialogForm_productVariantsTypColor, colorsSpinnerValues, Constants.COLORS_SPINNER_ITEMS_HEIGHT);
		arrayAdapter.setDropDownViewResource(R.layout.colors_spinner_dropdown_item);
		
		productVariantsTypColorsList.setAdapter(arrayAdapter);
		
		ProductVariantsTyp productVariantsTyp = activity.formValues.selectedProductVariantsTypItem;
		String itemName = "";
		if (productVariantsTyp!=null)
		{
			// prepare String value of the color
			// for processing of getIndexOfString
			itemName = productVariantsTyp.getProductVariantTypColor() + "";
		}

		// select actual color in colorsList:
		ArrayAdapter arAdapter = (ArrayAdapter) productVariantsTypColorsList.getAdapter();
		// The typ's color, turned into text with + "", is matched against those entries, and the
		// index found becomes the spinner position.
		int defaultPosition = StringsUtil.getIndexOfString(colorsSpinnerValues, itemName);
		productVariantsTypColorsList.setSelection(defaultPosition);
	}
	
	public void showCategoriesList()
	{
		// This reads the typ straight from formValues for its ID, not the fallback object created
		// locally in initInputsElements.
		ProductVariantsTyp typ = activity.formValues.selectedProductVariantsTypItem;

		productVariantsTypsCategories = (MultiSelectionSpinner) changeProductVariantsTypDialogForm.findViewById(R.id.changeProductVariantsTypDialogForm_productVariantsTypsCategorie);
		Vector<Categorie> categoriesList = CategoriesModul.getAllCategories();
		// Without categories, the method returns before any items or selection are given to the
		// multi-selection spinner.
		if (categoriesList== null || categoriesList.size()==0 )
		{
			return;
		}

		Vector<ProductVariantsTypInCategorie> productVariantsTypsInCategorieList = ProductVariantsTypsModul.getAllProductVariantsTypsInCategorieByTypID(typ.getProductVariantTypId());

		String[] categories = new String[categoriesList.size()];
		int[] selectedCategories = new int[categoriesList.size()];
		
		// defaultItem becomes the index of the category matching the first link, keeping the last
		// index if several categories match. The loop condition also tests
		// firstProductVariantsTypInCategorieItem, so with no links no category is read and
		// defaultItem stays 0.
		int defaultItem = 0;
		ProductVariantsTypInCategorie firstProductVariantsTypInCategorieItem = productVariantsTypsInCategorieList.isEmpty() ? null : productVariantsTypsInCategorieList.get(0);
		for (int i=0; firstProductVariantsTypInCategorieItem != null && i< categoriesList.size(); i++)
		{	
			Categorie categorieItem = categoriesList.get(i);
			if ( firstProductVariantsTypInCategorieItem.getCategorieId() == categorieItem.getCategorieId() )
			{
				defaultItem = i;
			}
		}
		
		// Every slot of selectedCategories is a category index: its own index if the typ is linked
		// to that category, else defaultItem. For category IDs 3, 4, 8 and links to 8 then 3,
		// defaultItem is 2 and the result is 0, 2, 2.
		for (int i=0; i< categoriesList.size(); i++)
		{	
			Categorie categorieItem = categoriesList.get(i);
			// A null category leaves a null name and a selection value of 0 in its slots.
			if (categorieItem != null)
			{				
				categories[i]= categorieItem.getCategorieName();
				selectedCategories[i]= defaultItem;
					
				for (int b=0; b< productVariantsTypsInCategorieList.size(); b++)
				{
					ProductVariantsTypInCategorie productVariantsTypInCategorieItem = productVariantsTypsInCategorieList.get(b);
					if (productVariantsTypInCategorieItem != null)
					{
						if (productVariantsTypInCategorieItem.getCategorieId() == categorieItem.getCategorieId() )
						{
							// typ is assigned to the categorie, so select its own index:
							selectedCategories[i] = i;
						}
					}
				}
			}
		}
		
			
		// The names go in first, since the values in selectedCategories are positions within that
		// array.
		productVariantsTypsCategories.setItems(categories);
		productVariantsTypsCategories.setSelection(selectedCategories);
	}	
}
