/*
 * Turns button releases on the levels manager screen into actions, choosing each one by comparing
 * the touched view's tag with constants from Constants. Back starts the dates manager activity,
 * new opens an add-level dialog, change opens a change-level dialog when a level is selected, and
 * delete checks the selected level and then removes it. The change and delete actions read the
 * selection that the levels list listener stores in the activity's formValues, and deleting clears
 * that selection again. onTouch returns false on every path, so the touch is never consumed here.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.DatesManagerActivity;
import de.meltadex.mobilegastrolite.commander.LevelsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Level;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewLevelDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeLevelDialog;
import de.meltadex.mobilegastrolite.commander.modul.LevelsDetailModul;
import de.meltadex.mobilegastrolite.commander.modul.LevelsModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi") public class LevelsManagerActivity_ControlButtonsListener implements View.OnTouchListener {
        	
	private static final String LOG_TAG = "LevelsManagerActivity_ControlButtonsListener";
	private static final boolean PRINT_LOG = false;
	
	public LevelsManagerActivity activity;
    
	public LevelsManagerActivity_ControlButtonsListener(LevelsManagerActivity activity) {
		this.activity = activity;
	}
	
	public boolean onTouch(View v, MotionEvent motionEvent) {
		// Only ACTION_UP triggers an action, so one press and release gives exactly one action
		// rather than one per DOWN or MOVE event.
		if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
				// Every view registered with this listener must be a TextView with a non-null tag,
				// because both the cast and getTag().toString() depend on it.
				TextView v1 = (TextView)v;	
				
				if(v1.getTag().toString().equals(Constants.BACK_BOTTON_TAG)) {
					showDatesManagerActivity();
					return false;
				}				
				
				if(v1.getTag().toString().equals(Constants.CONTROL_NEW_LEVEL_BUTTON_TAG)) {
					showAddNewLevelDialog();	
					return false;
				} 
				
				if(v1.getTag().toString().equals(Constants.CONTROL_DELETE_LEVEL_BUTTON_TAG)) {
					
					// checkSelectedToDeletedLevel shows its own alert when it refuses, so the
					// alert below covers only a delete that was allowed but failed.
					if(checkSelectedToDeletedLevel()) {
						if(!deleteSelectedLevel()) {
							StringsUtil.showAlertMessageFromResource(this.activity, R.string.delete_level_error);
						}
					}
										
					return false;
				}
				
				if(v1.getTag().toString().equals(Constants.CONTROL_CHANGE_LEVEL_BUTTON_TAG)) {
					// Without a selection the user gets an alert and no dialog; with one, the
					// change dialog opens and control falls through to the final return false.
					if(activity.formValues.selectedLevelItem == null) {
						StringsUtil.showAlertMessageFromResource(activity, R.string.change_level_not_selected_item);
						return false; 
					} else {
						showChangeLevelDialog();
					}
				}
			
		}
		return false;  
    }
	
	private void showDatesManagerActivity() {
        this.activity.startOtherActivity(DatesManagerActivity.class);
	}
	
	private void showAddNewLevelDialog() {
		AddNewLevelDialog dialog = new AddNewLevelDialog(this.activity);
		dialog.show(this.activity.getFragmentManager(), "AddNewLevelDialog");
    }
	
	private void showChangeLevelDialog() {
		ChangeLevelDialog dialog = new ChangeLevelDialog(this.activity);
		dialog.show(this.activity.getFragmentManager(), "ChangeLevelDialog");
    }
	
	/**
	 * Returns true only when a level is selected and LevelsDetailModul reports no level details
	 * with orders for its id; each refusal shows its own alert resource first.
	 */
	private boolean checkSelectedToDeletedLevel() {
		Level selectedFloor = activity.formValues.selectedLevelItem;
		
		if(selectedFloor == null) {
			StringsUtil.showAlertMessageFromResource(this.activity, R.string.delete_level_not_selected_item);
			return false;
		}
		
		if(LevelsDetailModul.isLevelDetailsWithOrdersByLevelID(selectedFloor.getLevelId())) {
			StringsUtil.showAlertMessageFromResource(this.activity, R.string.delete_level_have_not_empty_table);
			return false;
		}
		
		return true;  
	}
	
	/**
	 * The temp values are reset and the list is redrawn whether or not the delete succeeded, so
	 * the selection is always cleared once a delete has been attempted.
	 */
	private boolean deleteSelectedLevel() {
		Level selectedFloor = activity.formValues.selectedLevelItem;
		
		if(selectedFloor == null) {
			return false;
		}
		
		boolean deleteResult = LevelsModul.deleteLevel(selectedFloor);
		
		// The level's details with orders are removed only after LevelsModul reports the level
		// itself as deleted, so a failed delete leaves them untouched.
		if(deleteResult) {
			LevelsDetailModul.deleteAllLevelDetailsWithOrdersByLevelID(selectedFloor.getLevelId());
		}
		
		activity.formValues.initTempValues();
		activity.showLevelsListView();
		
		return deleteResult;
	}
	
}
