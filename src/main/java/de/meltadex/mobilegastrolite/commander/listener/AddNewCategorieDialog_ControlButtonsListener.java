/*
 * Reacts to touches on the new-category dialog's control buttons. Cancel closes the dialog. OK
 * checks the name and sort index and builds a Categorie from the name, the color and area spinners
 * and the sort index, then saves it. It then maps the selected printer to the saved category, logs
 * a successful save, reloads the activity's list and closes the dialog. When input is invalid, an
 * alert is shown and the dialog stays open.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.CategoriesManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.bean.PrintersInCategorie;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewCategorieDialog;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.PrinterDriversModul;
import de.meltadex.mobilegastrolite.commander.modul.PrintersInCategorieModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class AddNewCategorieDialog_ControlButtonsListener implements
		View.OnTouchListener {

	private static final String LOG_TAG = AddNewCategorieDialog_ControlButtonsListener.class
			.getSimpleName();
	@SuppressWarnings("unused")
	private static final boolean PRINT_LOG = false;
	
	public CategoriesManagerActivity activity;
	public AddNewCategorieDialog parentDialog;

	public AddNewCategorieDialog_ControlButtonsListener(CategoriesManagerActivity activity,
			AddNewCategorieDialog parentDialog) {
		super();
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {
			TextView keyboardKnopf = (TextView) v;
			if (keyboardKnopf.getTag().toString()
					.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();
				return false;
			}
			if (keyboardKnopf.getTag().toString()
					.equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				// Dismissal happens inside doSaveNewCategorie, and only after validation passes.
				doSaveNewCategorie();
			}
		}
		return false;

	}

	private void doSaveNewCategorie() {
		
		boolean IS_CORRECT_DATA_INPUT=checkCategoriesInput();
		if(!IS_CORRECT_DATA_INPUT) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_categorie_false_values);
			return;
		}
		
		Categorie newCategorie = createCategorieFromForm();
		boolean isChangeCategorieSaveSuccessfull=CategoriesModul.saveCategorie(newCategorie);
		if (!isChangeCategorieSaveSuccessfull) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_categorie_save_error);
		}
		
		//save printer for this categorie to PrintersInCategorie table :
		PrintersInCategorie printersInCategorie = getPrintersInCategorieFromForm(newCategorie);
		// Runs even when the category save failed. The category is then looked up by name, and if
		// no category with that name exists no ids are set and nothing is saved.
		if(printersInCategorie!=null &&
				printersInCategorie.getCategorieId()>0 && printersInCategorie.getPrinterId()>0) {
			//save printers-categories mapping in db :
			PrintersInCategorieModul.savePrintersInCategorie(printersInCategorie);
		}

		// The log entry is written only when the category was actually saved.
		if(isChangeCategorieSaveSuccessfull) {
			CommunicateModul.saveToLog(newCategorie.toString(), activity.activitysSession.getLoggedUser(),
					LogUtils.ADD_NEW_CATEGORIE_ACTION);
		}
		
		// The list is reloaded whether or not the save succeeded.
		activity.formValues.categoriesItemsList=CategoriesModul.getAllCategories();
		activity.showCategoriesListView();
		
		parentDialog.dismiss();
	
	}
	
	/**
	 * The spinner position indexes the printer driver names array, so the spinner must list
	 * drivers in that array's order. With no printer defined, or if the driver or category is not
	 * found, the returned object gets no ids.
	 */
	private PrintersInCategorie getPrintersInCategorieFromForm(Categorie newCategorie) {
		
		// getSelectedItemPosition returns a negative position when the spinner has nothing
		// selected.
		int selectedPrinterID=parentDialog.printersList.getSelectedItemPosition();
		if (selectedPrinterID < 0) return new PrintersInCategorie();
		PrinterDriver selectedPrinterDriver = PrinterDriversModul.getPrinterDriverByName(
				PrinterDriversModul.getAllPrinterDriverNamesArray()[selectedPrinterID]);
		
		Categorie selectedCategorie = CategoriesModul.getCategorieByName(newCategorie.getCategorieName());
		
		PrintersInCategorie printersInCategorie = new PrintersInCategorie();
		
		if(selectedPrinterDriver!=null && selectedCategorie!=null) {
			
			// This getter has a side effect: it deletes the category's existing printer mappings
			// before the new ids are set. Only the one mapping saved afterwards remains from this
			// dialog.
			PrintersInCategorieModul.deleteAllPrintersInCategoriesByCategorieId(selectedCategorie.getCategorieId());
					
			printersInCategorie.setCategorieId(selectedCategorie.getCategorieId());
			printersInCategorie.setPrinterId(selectedPrinterDriver.getPrinterId());
		}

		return printersInCategorie;
	}


	private boolean checkCategoriesInput() {

		String categorieName= parentDialog.categorieName.getEditableText().toString();
		// The name is not trimmed, so a name of only spaces passes this check.
		if (categorieName==null || categorieName.equals("")) return false;
		
		String categorieSortID= parentDialog.categorieSortID.getEditableText().toString();
		// The sort index must parse as an int, so that createCategorieFromForm can convert it
		// later.
		if (!ParserUtils.isIntString(categorieSortID)) return false;

		return true;
	}

	private Categorie createCategorieFromForm() {
		
		Categorie newCategorie = new Categorie();
		
		String categorieNameString= parentDialog.categorieName.getEditableText().toString();
		newCategorie.setCategorieName(categorieNameString);

		// The spinner position indexes colors_array, so the color spinner must list that array in
		// the same order.
		int selectedColor = parentDialog.categorieColorsList.getSelectedItemPosition();
		String selectedColorString = activity.getResources().getStringArray(R.array.colors_array)[selectedColor];
		newCategorie.setCategorieColor(selectedColorString);
	
		int selectedArea = parentDialog.categorieModesList.getSelectedItemPosition();
		// The area spinner must list names in the order of getAllAreaNamesArray. With no
		// selection, or a name that is not found, the category mode is left unset.
		String selectedAreaName = selectedArea < 0 ? null : AreasModul.getAllAreaNamesArray()[selectedArea];
		Area selectedArea2 = selectedAreaName == null ? null : AreasModul.getAreaByName(selectedAreaName);
		if(selectedArea2!=null) newCategorie.setCategorieMode(selectedArea2.getAreaMode());
		
		// The text already passed isIntString in checkCategoriesInput before this method is
		// reached.
		newCategorie.setCategorieSortIndex(ParserUtils.getIntFromString(parentDialog.categorieSortID.getEditableText().toString()));

		return newCategorie;
		
	}

}
