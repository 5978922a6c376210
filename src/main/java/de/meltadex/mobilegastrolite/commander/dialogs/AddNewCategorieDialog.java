/*
 * Builds the form dialog for entering a new category on behalf of CategoriesManagerActivity.
 * onCreateDialog forces the soft keyboard visible on the host window, inflates the form and finds
 * its message box. It then binds the name and sort inputs and fills three spinners: colors from a
 * string array resource, modes from AreasModul area names, and printers from PrinterDriversModul
 * driver names. Last, it attaches tagged touch listeners to the cancel and save buttons. The view
 * fields are public, so the listener, which receives this dialog, can reach them.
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

import de.meltadex.mobilegastrolite.commander.CategoriesManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.adapter.ColorsSpinnerArrayAdapter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.AddNewCategorieDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.PrinterDriversModul;

/**
 * Lint's ValidFragment check is suppressed because the dialog receives its activity through a
 * constructor argument instead of a no-argument constructor.
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class AddNewCategorieDialog extends BaseDialog {
	
	private final static String LOG_TAG = "AddNewCategorieDialog";
	private final static boolean PRINT_LOG = false;
	
	// Root of the inflated form, where every lookup below searches; it is set in onCreateDialog
	// before any input or button is bound.
	public View addNewCategorieDialogForm;
    public TextView messageBox;
    public EditText categorieName;
    public EditText categorieSortID;
    public Spinner categorieColorsList;
    public Spinner categorieModesList;
    public Spinner printersList;
    
    
    public Button saveButton;
	public Button noButton;
    
	// Host activity given at construction. It serves as the builder context, inflater and adapter
	// context source, and is handed to each button listener.
	private CategoriesManagerActivity activity = null;
	
	
	@SuppressLint("ValidFragment")
	public AddNewCategorieDialog( CategoriesManagerActivity activity ) {
		this.activity = activity;
	}
	

	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// Asks the host window to show the soft keyboard whenever it takes input focus, so the
		// text inputs are ready for typing as soon as the dialog appears.
		activity.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );
		
		AlertDialog.Builder builder = new AlertDialog.Builder( activity );
        // The layout id is passed through getLayoutResourceID together with the activity, and its
        // result is what gets inflated. The null parent leaves the root unattached until
        // builder.setView places it.
        addNewCategorieDialogForm = activity.getLayoutInflater().inflate( getLayoutResourceID( activity, R.layout.add_new_categorie_dialog ) , null );        
        messageBox = findTextViewById( addNewCategorieDialogForm, R.id.addNewCategorieDialogForm_messageBox );
        // Inputs and buttons are bound only after the form exists; running either step first would
        // search a null view.
        initInputsElements();
        showControllButtons();
        builder.setView( addNewCategorieDialogForm );
        return builder.create();
	}


	
    // Each button gets its own instance of the same listener class, so the tag set here is what
    // tells cancel apart from save. Because this is a touch listener, it receives raw touch events
    // rather than clicks.
    public void showControllButtons() {
		
    	noButton = findButtonById( addNewCategorieDialogForm, R.id.addNewCategorieDialogForm_keyboardNOButton );
		noButton.setTag( Constants.CONTROL_CANCEL_BOTTON_TAG  );
		noButton.setOnTouchListener( new AddNewCategorieDialog_ControlButtonsListener( activity, this ) );
			
		saveButton = findButtonById( addNewCategorieDialogForm, R.id.addNewCategorieDialogForm_keyboardSaveButton );
		saveButton.setTag( Constants.KEYBOARD_OK_BOTTON_TAG );
		saveButton.setOnTouchListener( new AddNewCategorieDialog_ControlButtonsListener( activity, this ) );
	}
    
    
	private void initInputsElements() {
		
		categorieName = findEditTextById( addNewCategorieDialogForm, R.id.addNewCategorieDialogForm_categorieName);
		categorieSortID = findEditTextById( addNewCategorieDialogForm, R.id.addNewCategorieDialogForm_categorieSortID );
		showCategorieColorsList();
		showCategorieModesList();	
		showPrintersList();
	}	

	
	// The color spinner shows every entry of R.array.colors_array through
	// ColorsSpinnerArrayAdapter, with Constants.COLORS_SPINNER_ITEMS_HEIGHT passed as the
	// adapter's item height argument. Drop-down rows use colors_spinner_dropdown_item.
	public void showCategorieColorsList(){

		// Colors come from the string array resource
		categorieColorsList = (Spinner) addNewCategorieDialogForm.findViewById(R.id.addNewCategorieDialogForm_categorieColor);
		String[] colorsArray = getResources().getStringArray(R.array.colors_array);

		// The adapter is built on the application context rather than on the activity.
		ColorsSpinnerArrayAdapter<String> adapterColors = new ColorsSpinnerArrayAdapter<String>( activity.getApplicationContext(), R.id.addNewCategorieDialogForm_categorieColor, colorsArray, Constants.COLORS_SPINNER_ITEMS_HEIGHT );
		adapterColors.setDropDownViewResource( R.layout.colors_spinner_dropdown_item );
		categorieColorsList.setAdapter( adapterColors );
	}	
	

	// Mode choices are the area names in the order AreasModul returns them, so a spinner position
	// is an index into that array. The same resolved layout serves both the closed spinner and its
	// drop-down rows.
	public void showCategorieModesList(){
		
		// The cast requires the layout to declare this id as a Spinner; any other view type throws
		// ClassCastException.
		categorieModesList = (Spinner) addNewCategorieDialogForm.findViewById( R.id.addNewCategorieDialogForm_categorieMode );
		String[] areaNamesArray =  AreasModul.getAllAreaNamesArray();
		
		int modesLayoutID = getLayoutResourceID( activity, R.layout.add_categorie_spinner_dropdown_modes_item );		
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>( activity.getApplicationContext(), modesLayoutID, areaNamesArray);
		adapter.setDropDownViewResource( modesLayoutID );
		categorieModesList.setAdapter( adapter );
	}		

	
	// Works like the mode list, but is filled with printer driver names from PrinterDriversModul.
	// A selected position indexes that names array.
	public void showPrintersList(){
		
		printersList = (Spinner) addNewCategorieDialogForm.findViewById( R.id.addNewCategorieDialogForm_categoriesPrinter );
		String[] printerDriverNamesArray =  PrinterDriversModul.getAllPrinterDriverNamesArray();
		
		int printersLayoutID = getLayoutResourceID( activity, R.layout.add_categorie_spinner_dropdown_printers_item );		
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>( activity.getApplicationContext(), printersLayoutID, printerDriverNamesArray );
		adapter.setDropDownViewResource( printersLayoutID );
		printersList.setAdapter( adapter );
	}		
}
