/*
 * Dispatches the back, new, change and delete buttons of the categories screen by the tag of the
 * released view. Change and delete need formValues.selectedCategorieItem, which the categories
 * list listener sets, and they show an alert when it is null. Deleting runs a cascade in
 * deleteSelectedCategorie: the modules remove the category's products, printer links and happy
 * hours before the category itself. A log entry and a list refresh follow only when this succeeds.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.CategoriesManagerActivity;
import de.meltadex.mobilegastrolite.commander.DatesManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewCategorieDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeCategorieDialog;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.HappyHoursModul;
import de.meltadex.mobilegastrolite.commander.modul.PrintersInCategorieModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductsModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class CategoriesManagerActivity_ControlButtonsListener implements View.OnTouchListener {

	@SuppressWarnings("unused")
	private final static String LOG_TAG = CategoriesManagerActivity_ControlButtonsListener.class.getSimpleName();
	private final static boolean PRINT_LOG = false;
	
	public CategoriesManagerActivity activity = null;

    public CategoriesManagerActivity_ControlButtonsListener(CategoriesManagerActivity activity) {
    	this.activity = activity;
    }

	/**
	 * Acts only on ACTION_UP and returns false, so the event stays unconsumed.
	 */
	public boolean onTouch(View v, @SuppressWarnings("unused") MotionEvent m) {
		if (m.getAction() == MotionEvent.ACTION_UP) {
			TextView tv = (TextView)v;

			if (tv.getTag().toString().equals(Constants.CATEGORIE_BACK_BOTTON_TAG)) {
				showDatesManagerActivity();
			} else if (tv.getTag().toString().equals(Constants.CONTROL_NEW_CATEGORIE_BUTTON_TAG)) {
				showAddNewCategorieDialog();
			} else if (tv.getTag().toString().equals(Constants.CONTROL_CHANGE_CATEGORIE_BUTTON_TAG)) {
				if (activity.formValues.selectedCategorieItem == null) {
					StringsUtil.showAlertMessageFromResource(activity, R.string.change_categorie_not_selected_item);
				} else {
				    showChangeCategorieDialog();
				}
			} else if (tv.getTag().toString().equals(Constants.CONTROL_DELETE_CATEGORIE_BUTTON_TAG)) {
				if (activity.formValues.selectedCategorieItem == null) {
					StringsUtil.showAlertMessageFromResource(activity, R.string.delete_categorie_not_selected_item);
				} else {
					boolean deleteError = deleteSelectedCategorie();
					// deleteSelectedCategorie returns true on success, so a false result shows the
					// delete error.
					if (deleteError == false) {
						StringsUtil.showAlertMessageFromResource(activity, R.string.delete_categorie_error);
					}
				}
			}
			
		}

		return false;
	} // end method onTouch
	
	
	private void showDatesManagerActivity() {
		activity.startOtherActivity(DatesManagerActivity.class);
	}


	private void showAddNewCategorieDialog() {
		AddNewCategorieDialog dialog = new AddNewCategorieDialog(activity);
		dialog.show(activity.getFragmentManager(), "AddNewCategorieDialog");
	}


	private void showChangeCategorieDialog() {
		ChangeCategorieDialog dialog = new ChangeCategorieDialog(activity);
		dialog.show(activity.getFragmentManager(), "showChangeCategorieDialog");
	}

	
	private boolean deleteSelectedCategorie() {
		Categorie selectedItem = activity.formValues.selectedCategorieItem;
		if (selectedItem == null) {
			return false;
		}
		
		// Only the printer-link removal and the category removal decide the result; the return
		// values of the product and happy-hour deletions are not checked.
		boolean deleteResult = true;
		
		ProductsModul.deleteProductsByCategorieId(selectedItem.getCategorieId());		
		deleteResult = PrintersInCategorieModul.deleteAllPrintersInCategoriesByCategorieId(selectedItem.getCategorieId());
		
		HappyHoursModul.deleteHappyHoursByCategorieId(selectedItem.getCategorieId());		
		
		// The category is removed only if its printer links were removed. A failure there keeps
		// the category, while its products and happy hours are already gone.
		if (deleteResult == true) {
		    deleteResult = CategoriesModul.deleteCategorie(selectedItem);
		}
		
		// Logging, resetting formValues and rebuilding the list happen only on success; on failure
		// the list view stays as it was.
		if (deleteResult == true) {
			CommunicateModul.saveToLog(selectedItem.toString(), activity.activitysSession.getLoggedUser(), LogUtils.DELETE_CATEGORIE_ACTION);
			activity.formValues.initTempValues();
			activity.showCategoriesListView();
		}
		
		return deleteResult;			
	}
	
	
}
