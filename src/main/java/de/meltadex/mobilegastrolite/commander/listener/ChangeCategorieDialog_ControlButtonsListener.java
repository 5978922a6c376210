/*
 * Handles the release of a touch on the change-category dialog's buttons. Cancel closes the
 * dialog. OK validates the name and sort index, then builds a Categorie from the form and the
 * activity's `selectedCategorieItem`, and saves it. It then replaces that category's printer
 * assignments with the printers selected in the dialog, writes a log entry for the logged-in user
 * if the save succeeded, resets the activity's temporary form values, redraws the list and closes
 * the dialog. The printer links are keyed by the category id, so they are built from the category
 * object after it is created.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.CategoriesManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.bean.PrintersInCategorie;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeCategorieDialog;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.PrinterDriversModul;
import de.meltadex.mobilegastrolite.commander.modul.PrintersInCategorieModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

@SuppressLint("NewApi")
public class ChangeCategorieDialog_ControlButtonsListener implements View.OnTouchListener {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "AddNewCategorieDialog_ControlButtonsListener";
	
	public ChangeCategorieDialog parentDialog;
	public CategoriesManagerActivity activity;

	public ChangeCategorieDialog_ControlButtonsListener(CategoriesManagerActivity activity, 
			ChangeCategorieDialog parentDialog) {
		super();
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		
		// Only the finger-up event acts; the view must be a `TextView` with a non-null tag.
		if(event.getAction() == MotionEvent.ACTION_UP) {
			
			TextView tv = (TextView)v;
			String tag = tv.getTag().toString();
			if(tag.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				// Cancel button 
				parentDialog.dismiss();
				result = false;
			} else if(tag.equals(Constants.KEYBOARD_OK_BOTTON_TAG)){
				// do save, user has clicked on button OK
				doSaveChangedCategorie();
			}
		}
			
		// Always false, so the touch is not reported as consumed.
		return result;
	}
	 
	private void doSaveChangedCategorie() {
		// check input
		boolean checkResult = checkCategoriesInput();
		if(!checkResult) {
			// Both validation failures, an empty name and a non-integer sort index, share this
			// single message.
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_categorie_false_values);
			return;
		}

		// save categorie to DB
		Categorie categorie = createCategorieFromForm();
		boolean saveResult = CategoriesModul.saveCategorie(categorie);
		// A failed save shows an alert but does not stop the printer update, the list refresh or
		// the dismissal.
		if(!saveResult) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_categorie_save_error);
		}

		// The returned vector is never null, so every OK that passes validation deletes the old
		// links and stores the new ones. An empty selection therefore removes all printers from
		// the category. Deleting first keeps deselected printers from surviving.
		Vector<PrintersInCategorie> pricList = getPrintersInCategorieListFromForm(categorie);
		if(pricList != null) {
			// 1. delete all existing printers in categories by categorie id
			PrintersInCategorieModul.deleteAllPrintersInCategoriesByCategorieId(categorie.getCategorieId());
	
			// 2. save PrintersInCategorie list in DB
			PrintersInCategorieModul.savePrintersInCategorieList(pricList);
		}
	
		// The log entry is written only when the category itself was saved.
		if(saveResult) {
			// save operation in log table
			String logMessage = categorie.toString();
			User userName = activity.activitysSession.getLoggedUser();
			String logAction = LogUtils.CHANGE_CATEGORIE_ACTION;
			CommunicateModul.saveToLog(logMessage, userName, logAction);
		}					   
	
		activity.formValues.initTempValues();
		activity.showCategoriesListView();

		parentDialog.dismiss();					
	}	

	/**
	 * Splits the selected printer names on the separator, trims each name, and looks up a printer
	 * driver by that name. Names with no matching driver are skipped, so the result can be shorter
	 * than the selection or empty. For example, two names of which only one matches give one
	 * entry. An empty selection string splits into a single empty name.
	 */
	private Vector<PrintersInCategorie> getPrintersInCategorieListFromForm(Categorie categorie) {

		String selectetPrinterNames = parentDialog.categoriePrintersList.getSelectedItemsAsString();
		String[] names = selectetPrinterNames.split(Constants.STRING_ARRAYS_SEPARATER);
	
		Vector<PrintersInCategorie> result = new Vector<PrintersInCategorie>();
		
		for(int i=0; i < names.length; i++) {
			String name = names[i];
			PrinterDriver printer = PrinterDriversModul.getPrinterDriverByName(name.trim());
			if(printer != null) {
				PrintersInCategorie pic = new PrintersInCategorie();
				pic.setCategorieId(categorie.getCategorieId());
				pic.setPrinterId(printer.getPrinterId());
				result.add(pic);
			}
		}
		
		return result;
	}
	
	private boolean checkCategoriesInput() {

		boolean result = false;
		
		// Only an empty name fails; whitespace-only names pass.
		String categorieName = parentDialog.categorieName.getEditableText().toString();
		if (categorieName == null || categorieName.equals("") ) {
			return result;
		} 

		String categorieSortIDStr = parentDialog.categorieSortID.getEditableText().toString();
		// The sort index must be an integer string as judged by `ParserUtils`, which lets
		// `createCategorieFromForm` parse it without a further check.
		if(!ParserUtils.isIntString(categorieSortIDStr)) {
			return result;
		}
				
		result = true;
		
		return result;
	}


	/**
	 * The id comes from `selectedCategorieItem`, which must be non-null; everything else is read
	 * from the dialog's widgets.
	 */
	private Categorie createCategorieFromForm() {

		Categorie oldSelectedCategorieItem = activity.formValues.selectedCategorieItem;

		Categorie actualCategorie = new Categorie();
		actualCategorie.setCategorieId(oldSelectedCategorieItem.getCategorieId());
		actualCategorie.setCategorieName(parentDialog.categorieName.getEditableText().toString());

		int pos = parentDialog.categorieColorsList.getSelectedItemPosition();
		// The spinner position is used directly as an index into `colors_array`, so the colour
		// list must follow that array's order and have a selection; a position of -1 would be out
		// of range.
		String selectedColor = activity.getResources().getStringArray(R.array.colors_array)[pos];
		actualCategorie.setCategorieColor(selectedColor);

		pos = parentDialog.categorieModesList.getSelectedItemPosition();
		// The mode spinner's position indexes the array of all area names, so the spinner must
		// list areas in that same order. With no selection (-1), or with no area of that name, the
		// category mode is left at the Categorie default.
		String selectedCategorieMode = pos < 0 ? null : AreasModul.getAllAreaNamesArray()[pos];
		Area selectedArea = selectedCategorieMode == null ? null : AreasModul.getAreaByName(selectedCategorieMode);
		if (selectedArea != null) actualCategorie.setCategorieMode(selectedArea.getAreaMode());

		String categorieSortIDStr = parentDialog.categorieSortID.getEditableText().toString();
		// This string was already checked by `checkCategoriesInput`, so it parses as an int here.
		int categorieSortID = ParserUtils.getIntFromString(categorieSortIDStr);
		actualCategorie.setCategorieSortIndex(categorieSortID);

		// The two saldo flags are copied straight from the dialog's check boxes.
		actualCategorie.setNotPrintSaldo(parentDialog.categorieNotPrintSaldoSetting.isChecked());
		actualCategorie.setAllwaySingleSaldo(parentDialog.categoriePrintAllwasSingleSaldoSetting.isChecked());

		return actualCategorie;
	}	
	
		
}
