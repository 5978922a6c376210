/*
 * Dialog form for creating or editing a category: name, sort index, two saldo check boxes, a color
 * spinner, an area spinner and a printer multi-select. onCreateDialog inflates the layout first.
 * initInputsElements then fills the text fields and check boxes from
 * formValues.selectedCategorieItem and builds the color list, and showControllButtons ties cancel
 * and save to one listener class. The area and printer lists are filled last. Area names come from
 * AreasModul; printer drivers and their assignments to the category come from PrinterDriversModul
 * and PrintersInCategorieModul. Every step reads changeCategorieDialogForm, so inflation must
 * precede them all.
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

import de.meltadex.mobilegastrolite.commander.CategoriesManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.adapter.ColorsSpinnerArrayAdapter;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.bean.PrintersInCategorie;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ChangeCategorieDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.PrinterDriversModul;
import de.meltadex.mobilegastrolite.commander.modul.PrintersInCategorieModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;
import de.meltadex.mobilegastrolite.views.MultiSelectionSpinner;

import java.util.Vector;

@SuppressLint({"ValidFragment", "NewApi" })
public class ChangeCategorieDialog extends BaseDialog {

	private static final String LOG_TAG = "ChangeCategoriesDialog";
	private static final boolean PRINT_LOG = false;
	
	// Source of the selected category, and of the window, inflater and contexts used while
	// building the form.
	private CategoriesManagerActivity activity = null;
	
	public View changeCategorieDialogForm = null;
	public TextView messageBox = null;

	public EditText categorieName  = null;
	public EditText categorieSortID  = null;
	
	public Spinner categorieModesList = null;
	public Spinner categorieColorsList = null;
	public MultiSelectionSpinner categoriePrintersList = null;
	public CheckBox categorieNotPrintSaldoSetting = null;
	public CheckBox categoriePrintAllwasSingleSaldoSetting = null;

	
	public Button saveButton = null;
	public Button noButton = null;

	@SuppressLint("ValidFragment")
	public ChangeCategorieDialog(CategoriesManagerActivity activity){
		super();
		if (PRINT_LOG) android.util.Log.d(LOG_TAG, "ChangeCategorieDialog");
		this.activity = activity;
	}
	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Keeps the soft keyboard open while the name and sort index are edited.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		AlertDialog.Builder builder = null;
		
		builder = new AlertDialog.Builder(activity);
		
		// Inflated before anything else, since initInputsElements and the show... methods all look
		// up views in this form.
		changeCategorieDialogForm = activity.getLayoutInflater().inflate(getLayoutResourceID(activity, R.layout.change_categorie_dialog), null);

    	messageBox = findTextViewById(changeCategorieDialogForm, R.id.changeCategorieDialogForm_messageBox);


		initInputsElements();
		
		showControllButtons();

		showCategorieModesList();
		showPrintersList();
    	
		builder.setView(changeCategorieDialogForm);

		return builder.create();
	}
	
	
    public void showControllButtons(){

		noButton = findButtonById(changeCategorieDialogForm, R.id.changeCategorieDialogForm_keyboardNOButton);	
		// The shared listener class tells the two buttons apart by these tags.
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
    	noButton.setOnTouchListener(new ChangeCategorieDialog_ControlButtonsListener(activity, this));
    	
		saveButton = findButtonById(changeCategorieDialogForm, R.id.changeCategorieDialogForm_keyboardSaveButton);	
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG); 
		saveButton.setOnTouchListener(new ChangeCategorieDialog_ControlButtonsListener(activity, this));

	}	


	
	private void initInputsElements() {
    	if (PRINT_LOG) android.util.Log.d(LOG_TAG, "initInputsElements");

    	Categorie selectedCategorieItem = activity.formValues.selectedCategorieItem;
    	
    	// With no selection, a fresh Categorie supplies the initial values, so every field below
    	// is filled either way.
    	if (null == selectedCategorieItem){
    		selectedCategorieItem = new Categorie();
    	}
    	
    	categorieName = findEditTextById(changeCategorieDialogForm, R.id.changeCategorieDialogForm_categorieName);
    	categorieSortID = findEditTextById(changeCategorieDialogForm, R.id.changeCategorieDialogForm_categorieSortID);

    	categorieNotPrintSaldoSetting = findCheckBoxById(changeCategorieDialogForm, R.id.changeCategorieDialogForm_categorieNotPrintSaldoSetting);
    	categoriePrintAllwasSingleSaldoSetting = findCheckBoxById(changeCategorieDialogForm, R.id.changeCategorieDialogForm_categoriePrintAllwasSingleSaldoSetting);

    	categorieName.setText(selectedCategorieItem.getCategorieName());
     	// String concatenation turns the sort index into text for the EditText.
     	categorieSortID.setText(""+selectedCategorieItem.getCategorieSortIndex());
        
     	categorieNotPrintSaldoSetting.setChecked(selectedCategorieItem.isNotPrintSaldo());
     	categoriePrintAllwasSingleSaldoSetting.setChecked(selectedCategorieItem.isAllwaySingleSaldo());
    	
    	// Called from here, after inflation, because it reads the same form.
    	showCategorieColorsList();
    }
	
	
    public void showCategorieColorsList(){
    
        // Unlike the widgets above, this one is cast straight from findViewById without the
        // BaseDialog fallback.
        categorieColorsList = (Spinner) changeCategorieDialogForm.findViewById(R.id.changeCategorieDialogForm_categorieColor);
        // The same array backs the adapter and the position search below, so spinner positions and
        // array indexes line up.
        String[] colorsArray = getResources().getStringArray(R.array.colors_array);

        ArrayAdapter<String> spinnerArrayAdapter = new ColorsSpinnerArrayAdapter<String>(
        		activity.getApplicationContext(), R.id.changeCategorieDialogForm_categorieColor, colorsArray, Constants.COLORS_SPINNER_ITEMS_HEIGHT);

		spinnerArrayAdapter.setDropDownViewResource(R.layout.colors_spinner_dropdown_item);
        categorieColorsList.setAdapter(spinnerArrayAdapter);
        
    	Categorie selectedCategorieItem = activity.formValues.selectedCategorieItem;
    	
        ArrayAdapter<String> myAdap = (ArrayAdapter<String>) categorieColorsList.getAdapter();
    	
    	// Stays empty when no category is selected. Otherwise it holds the category's color as a
    	// string, to be matched against the array entries.
    	String selectedCategorieColorStr = "";
    	
    	if (selectedCategorieItem != null){  
    		selectedCategorieColorStr = ""+selectedCategorieItem.getCategorieColor();
    	}
    	
    	// The position is found by string match in colorsArray through StringsUtil and then
    	// applied to the spinner.
    	int spinnerPosition = StringsUtil.getIndexOfString(colorsArray, selectedCategorieColorStr);
        categorieColorsList.setSelection(spinnerPosition);

    }


    public void showCategorieModesList(){
        categorieModesList = (Spinner) changeCategorieDialogForm.findViewById(R.id.changeCategorieDialogForm_categorieMode);
        
        // The spinner lists area names, while a category stores a mode. The selection is found by
        // mapping that mode to its area's name.
        String[] areaNames = AreasModul.getAllAreaNamesArray();

        // One resolved layout serves both the closed spinner item and its dropdown rows.
        int spinnerDropdownItemID = getLayoutResourceID(activity, R.layout.add_categorie_spinner_dropdown_modes_item);
    	ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
    			activity.getApplicationContext(), spinnerDropdownItemID, areaNames);
    	spinnerArrayAdapter.setDropDownViewResource(spinnerDropdownItemID);
    	categorieModesList.setAdapter(spinnerArrayAdapter);
        
    	Categorie selectedCategorieItem = activity.formValues.selectedCategorieItem;
    	String selectedCatgorieModeStr = "";

    	if (null != selectedCategorieItem){    		
        	// If no area has the category's mode, the name stays empty and the search below runs
        	// with an empty string.
        	Area selectedArea = AreasModul.getAreaByMode(selectedCategorieItem.getCategorieMode());
        	if (selectedArea != null){
        		selectedCatgorieModeStr = selectedArea.getAreaName();
        	}
    	}
    	
    	int spinnerPosition = StringsUtil.getIndexOfString(areaNames, selectedCatgorieModeStr);
        categorieModesList.setSelection(spinnerPosition);

    }

    
	
	// Fills the printer multi-select. The first assignment is the default printer; a category with
	// no printer assignment takes the first printer driver.
	public void showPrintersList(){

    	if (PRINT_LOG) android.util.Log.d(LOG_TAG, "showPrintersList");
    	
    	Categorie selectedCategorieItem = activity.formValues.selectedCategorieItem;
    	
	    categoriePrintersList = (MultiSelectionSpinner) changeCategorieDialogForm.findViewById(R.id.changeCategorieDialogForm_categoriePrintersList);
	
	    Vector<PrinterDriver> allPrinters = PrinterDriversModul.getAllPrinterDrivers();

	    // With no printer drivers the multi-select is left as it is, with no items set.
	    if ((null != allPrinters)
	    		&& (0 != allPrinters.size())	    		
	    		)
	    {
	    	
		    // The assignments of this category. Their order matters, since the first entry becomes
		    // the default.
		    Vector<PrintersInCategorie> selectedPrinters = PrintersInCategorieModul.getAllPrintersInCategoriesByCategoryId(selectedCategorieItem.getCategorieId());

		    String[] printerNames = new String[allPrinters.size()];
		    // Holds one index per driver: the driver's own index k when it is assigned, otherwise
		    // the default printer's index.
		    int[] selectedPrintersIndexes = new int[allPrinters.size()];

		    // With no assignments the default is the first driver at index 0, so every entry of
		    // the index array ends up 0 and only that driver is selected.
		    PrinterDriver defaultPrinter = selectedPrinters.isEmpty() ? allPrinters.get(0) : selectedPrinters.get(0).getPrinterDriver();
		    
		    int defaltPrinterIndex = 0;
		    
		    // Matches by printer name. If several drivers share the default's name, the last
		    // matching index wins, because the loop does not stop early.
		    for (int k = 0; k < allPrinters.size(); k++) {
	
		    	PrinterDriver pInit = allPrinters.get(k);

		    	if (defaultPrinter.getPrinterName().equals(pInit.getPrinterName())){
		    		defaltPrinterIndex = k;
		    	}
		    }
		    for (int k = 0; k < allPrinters.size(); k++) {

		    	PrinterDriver p = allPrinters.get(k);
		    	// A null driver leaves its name null and its index 0, the int default.
		    	if (null != p){
			    		
				    printerNames[k] = p.getPrinterName();
			    	// Starts at the default index, so an unassigned driver contributes the default
			    	// printer rather than itself.
			    	selectedPrintersIndexes[k] = defaltPrinterIndex;
					    
				    for (int i = 0; i < selectedPrinters.size(); i++) {
				    	PrintersInCategorie pic = selectedPrinters.get(i);
				    	if (null != pic){
				    		if (pic.getPrinterDriver().getPrinterName().equals(p.getPrinterName())){
				    			// Example: drivers A, B, C with assignments C then A. The default
				    			// is C at index 2. A becomes 0, B stays 2 and C becomes 2, so the
				    			// array is {0,2,2} and A and C are selected.
				    			selectedPrintersIndexes[k] = k;
				    		}
				    	}	    	
				    }
		    	}
		    
		    }   	
		
		    // Items go in before the selection indexes, which point into printerNames.
		    categoriePrintersList.setItems(printerNames);
		    categoriePrintersList.setSelection(selectedPrintersIndexes);
		    
	    }
	}
	
	
	
}
