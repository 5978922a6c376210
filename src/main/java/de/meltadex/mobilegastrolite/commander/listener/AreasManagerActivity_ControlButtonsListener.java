/*
 * Dispatches the back, new, delete and change buttons of the areas screen by the tag of the
 * released view. New and change open fragment dialogs, and back starts the dates screen. Delete
 * first runs checkSelectedToDeleteArea, then deleteSelectedArea, which removes the area through
 * AreasModul and rebuilds the list. Delete and change both depend on formValues.selectedAreaItem,
 * which the areas list listener sets.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.AreasManagerActivity;
import de.meltadex.mobilegastrolite.commander.DatesManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewAreaDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeAreaDialog;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class AreasManagerActivity_ControlButtonsListener implements View.OnTouchListener {

	@SuppressWarnings("unused")
	private final static String LOG_TAG = AreasManagerActivity_ControlButtonsListener.class.getSimpleName();
	private final static boolean PRINT_LOG = false;
	
	public AreasManagerActivity activity = null;
			
	public AreasManagerActivity_ControlButtonsListener(AreasManagerActivity activity) {
    	this.activity = activity;
    }

	/**
	 * Reacts only on ACTION_UP and returns false, which leaves the event unconsumed.
	 */
	public boolean onTouch(View v, @SuppressWarnings("unused") MotionEvent m) {
		if (m.getAction() == MotionEvent.ACTION_UP) {
			TextView tv = (TextView)v;

			if (tv.getTag().toString().equals(Constants.BACK_BOTTON_TAG)) {
				showDatesManagerActivity();
			}  else if (tv.getTag().toString().equals(Constants.CONTROL_NEW_AREA_BUTTON_TAG)) {
				showAddNewAreaDialog();
			}  else if (tv.getTag().toString().equals(Constants.CONTROL_DELETE_AREA_BUTTON_TAG)) {
				boolean checkSelectedToDelete = checkSelectedToDeleteArea();
				if (checkSelectedToDelete == true) {
					boolean deleteAreaOk = deleteSelectedArea();
					// A failed deletion shows an alert, and deleteSelectedArea has already
					// refreshed the list in either case.
					if (deleteAreaOk == false) {
						StringsUtil.showAlertMessageFromResource(activity, R.string.delete_area_error);
					}
				}
			}  else if (tv.getTag().toString().equals(Constants.CONTROL_CHANGE_AREA_BUTTON_TAG)) {
				// Change needs a selected area; without one, an alert is shown and no dialog
				// opens.
				if (activity.formValues.selectedAreaItem == null) {
					StringsUtil.showAlertMessageFromResource(activity, R.string.change_area_not_selected_item);
				} else {
				    showChangeAreaDialog();
				}
			}
			
		}

		return false;
	} // end method onTouch
	
	
	private void showDatesManagerActivity() {
		activity.startOtherActivity(DatesManagerActivity.class);
	}


	private void showAddNewAreaDialog() {
		AddNewAreaDialog dialog = new AddNewAreaDialog(activity);
		dialog.show(activity.getFragmentManager(), "AddNewAreaDialog");
	}


	private void showChangeAreaDialog() {
		ChangeAreaDialog dialog = new ChangeAreaDialog(activity);
		dialog.show(activity.getFragmentManager(), "ChangeAreaDialog");
	}


	/**
	 * Shows an alert and refuses when nothing is selected or when the area has mode 1 or 2. It
	 * returns true only for a selected area of any other mode.
	 */
	private boolean checkSelectedToDeleteArea() {
		Area selectedItem = activity.formValues.selectedAreaItem;
		if (selectedItem == null) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.delete_area_not_selected_item);
			return false;
		}
		
		// modes 1 and 2 are the foods and drinks areas, which cannot be deleted
		int areaMode = selectedItem.getAreaMode();
		if (areaMode == 1  || areaMode == 2) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.delete_area_foods_drinks_not_possible);
			return false;
		}
		
		return true;
	}


	private boolean deleteSelectedArea() {
		Area selectedItem = activity.formValues.selectedAreaItem;
		if (selectedItem == null) {
			return false;
		}
		
		// The result of deleteArea is kept, and formValues is reset and the list view rebuilt
		// before that result is returned, whether or not the deletion succeeded.
		boolean deleteResult = AreasModul.deleteArea(selectedItem); 
		activity.formValues.initTempValues();
		activity.showAreasListView();
		
		return deleteResult;			
	}


}
