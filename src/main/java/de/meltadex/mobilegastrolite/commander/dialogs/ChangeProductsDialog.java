/*
 * Shows a product edit form in an AlertDialog and fills it from the product currently selected in
 * the owning ProductsManagerActivity. If no product is selected, a default-constructed Product
 * supplies the values instead. onCreateDialog inflates the layout, and initInputsElements then
 * finds and fills the text fields and checkboxes before filling the color, tax and category
 * spinners. showControllButtons attaches touch listeners to the cancel and save buttons. Each
 * listener is given this dialog, and the widgets are public fields so they can be reached from it;
 * all of them stay null until onCreateDialog has run.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.adapter.ColorsSpinnerArrayAdapter;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ChangeProductsDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.TaxesModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

/**
 * ValidFragment is suppressed because the dialog takes its activity through a constructor argument
 * rather than a no-argument constructor.
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class ChangeProductsDialog extends BaseDialog {
	
	private static final String LOG_TAG = "ChangeProductsDialog";
	private static final boolean PRINT_LOG = false;
	
	
	public Spinner productColorsList;
	public Spinner productTaxesList;
	public Spinner productCategoriesList;
	// Root of the inflated layout: every find*ById call and findViewById in this class searches
	// inside it, so it must be assigned before any widget lookup.
	public View changeProductDialogForm;
	public TextView messageBox;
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
	
	public Button noButton;
	public Button saveButton;
	
	// Source of formValues (the selected product, the selected category, the tax and category
	// lists), the inflater and the application context used by the adapters.
	private ProductsManagerActivity activity;
	
	@SuppressLint("ValidFragment")
	public ChangeProductsDialog( final ProductsManagerActivity activity ) {
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Sets the soft keyboard on the activity's window, not the dialog's, to stay visible so
		// the text fields can be typed into straight away.
		activity.getWindow().setSoftInputMode( LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Inflated with a null parent because builder.setView attaches it to the dialog
		// afterwards.
		changeProductDialogForm = activity.getLayoutInflater().inflate( getLayoutResourceID( activity, R.layout.change_product_dialog ), null);
		messageBox = findTextViewById( changeProductDialogForm, R.id.changeProductDialogForm_messageBox );
		initInputsElements();
		showControllButtons();
		builder.setView(changeProductDialogForm);
		return builder.create();
	}

	public void showControllButtons(){
		noButton = findButtonById( changeProductDialogForm, R.id.changeProductDialogForm_keyboardNOButton );
		// Both buttons get the same listener class, so this tag is what tells the cancel touch
		// apart from the save touch.
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener( new ChangeProductsDialog_ControlButtonsListener( activity, this) );
		saveButton = findButtonById( changeProductDialogForm, R.id.changeProductDialogForm_keyboardSaveButton );
		saveButton.setTag( Constants.KEYBOARD_OK_BOTTON_TAG );
		saveButton.setOnTouchListener( new ChangeProductsDialog_ControlButtonsListener( activity, this) );
	}
	
	private void initInputsElements(){
		// A null selection is replaced here so the setters below never dereference null; the
		// spinner methods read the selection again and handle null on their own.
		Product product = activity.formValues.selectedCategorieProductsItem;
		if( product == null ){
			product = new Product();
		}
		productPLU = findEditTextById( changeProductDialogForm, R.id.changeProductDialogForm_productPLU );
		productName = findEditTextById( changeProductDialogForm, R.id.changeProductDialogForm_productName );
		productKitchenName = findEditTextById( changeProductDialogForm, R.id.changeProductDialogForm_productKitchenName );
		productPrice = findEditTextById( changeProductDialogForm, R.id.changeProductDialogForm_productPrice );
		productPriceHH = findEditTextById( changeProductDialogForm, R.id.changeProductDialogForm_productPriceHH );
		productWithSupplement = findCheckBoxById( changeProductDialogForm, R.id.changeProductDialogForm_productWithSupplement );
		productWithVariablePrice = findCheckBoxById( changeProductDialogForm, R.id.changeProductDialogForm_productWithVariablePrice );
		productConsisted = findEditTextById( changeProductDialogForm, R.id.changeProductDialogForm_productConsisted );
		productMaxDiscount = findEditTextById( changeProductDialogForm, R.id.changeProductDialogForm_productMaxDiscount );
		productWithStaticTax = findCheckBoxById( changeProductDialogForm, R.id.changeProductDialogForm_productWithStaticTax );
		productSortID = findEditTextById( changeProductDialogForm, R.id.changeProductDialogForm_productSortID );

		productPLU.setText( product.getPLU() );
		productName.setText( product.getProductName() );
		productKitchenName.setText( product.getProductKitchenName() );
		// String concatenation gives the text form of the number; passing an int straight to
		// setText would pick the resource-id overload instead.
		productPrice.setText( "" + product.getProductPrice() );
		productPriceHH.setText( "" + product.getProductHappyHourPrice() );
		productWithSupplement.setChecked( product.isProductWithSupplement() );
		productWithVariablePrice.setChecked( product.isProductWithVariablePrice() );
		productConsisted.setText( "" + product.getProductConsisted() );
		productMaxDiscount.setText( "" + product.getMaxProductDiscount() );
		productWithStaticTax.setChecked( product.isStaticTax() );
		productSortID.setText( "" + product.getProductSortIndex() );
		
		// The spinners are filled after the text fields, and each one reads its preselection from
		// formValues rather than from the local product.
		showProductColorsList();
		showProductTaxesList();
		showCategoriesList();
	}
	
	public void showProductColorsList(){
		productColorsList = (Spinner) changeProductDialogForm.findViewById( R.id.changeProductDialogForm_productColor );
		// Color names come from a string array resource, and the same array is searched for the
		// product's color below.
		String[] colorsList = getResources().getStringArray(R.array.colors_array);
		ColorsSpinnerArrayAdapter<String> dataAdapter = new ColorsSpinnerArrayAdapter<String>( 
			    activity.getApplicationContext(), R.id.addNewProductDialogForm_productColor, colorsList, Constants.COLORS_SPINNER_ITEMS_HEIGHT );
			dataAdapter.setDropDownViewResource( R.layout.colors_spinner_dropdown_item );
			productColorsList.setAdapter(dataAdapter);
			
			Product product = activity.formValues.selectedCategorieProductsItem;
			// With no selected product the search string stays "", so the selection depends on how
			// getIndexOfString treats a string that is not in the list.
			String productColor = "";
			if( product != null ) 
				productColor = "" + product.getProductColor();
			
			// Matching is done on the text form of the product's color, so it must equal one of
			// the resource strings exactly to be preselected.
			int index = StringsUtil.getIndexOfString( colorsList, productColor );
			productColorsList.setSelection(index);
	}

	public void showProductTaxesList(){
		productTaxesList = (Spinner) changeProductDialogForm.findViewById( R.id.changeProductDialogForm_productTaxesList );
		// Tax names come from the activity's tax list, and the product's tax is matched against
		// these names as text, e.g. a tax value whose text form equals a listed name selects that
		// row.
		String[] taxesList = TaxesModul.getTaxNamesArrayFromTaxes( activity.formValues.taxesList );
		// One layout serves both the closed spinner and its dropdown rows.
		int spinerLayoutID = getLayoutResourceID( activity, R.layout.change_product_spinner_dropdown_taxes_item );
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>( 
			    activity.getApplicationContext(), spinerLayoutID, taxesList );
		dataAdapter.setDropDownViewResource( spinerLayoutID );
		productTaxesList.setAdapter( dataAdapter );
			
		Product product = activity.formValues.selectedCategorieProductsItem;
		String productTax = "";
		if( product != null ) 
			productTax = "" + product.getProductTax();
			
		int index = StringsUtil.getIndexOfString( taxesList, productTax );
		productTaxesList.setSelection(index);
	}
	
	public void showCategoriesList(){
		productCategoriesList = (Spinner) changeProductDialogForm.findViewById( R.id.changeProductDialogForm_productCategoriesList );
		// Category names come from the activity's category list, in that list's order.
		String[] categoriesList = CategoriesModul.getCategoriesNamesArrayFromCategories( activity.formValues.categoriesItemsList );
		int spinerLayoutID = getLayoutResourceID( activity, R.layout.change_product_spinner_dropdown_categories_item );
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>( 
			    activity.getApplicationContext(), spinerLayoutID, categoriesList );
		dataAdapter.setDropDownViewResource( spinerLayoutID  );
		productCategoriesList.setAdapter( dataAdapter );
			
		// The preselected category is the activity's selected category, not one read from the
		// product, so the form opens on the category the user is currently browsing.
		Categorie categorie = activity.formValues.selectedCategorieItem;
		String categorieName = "";
		if( categorie != null ) categorieName = categorie.getCategorieName();
			
		int index = StringsUtil.getIndexOfString( categoriesList, categorieName );
		productCategoriesList.setSelection(index);
	}
}
