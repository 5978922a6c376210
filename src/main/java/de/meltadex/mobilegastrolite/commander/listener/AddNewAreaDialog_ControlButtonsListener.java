/*
 * Reacts to touches on the new-area dialog's control buttons. Cancel closes the dialog. OK checks
 * that the name is non-empty and not already used, saves a new Area with a random mode, reloads
 * the activity's area list and closes the dialog. When input is invalid, an alert is shown and the
 * dialog stays open so the user can correct it.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.AreasManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewAreaDialog;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Random;

@SuppressLint("NewApi")
public class AddNewAreaDialog_ControlButtonsListener implements
		View.OnTouchListener {

	private static final String LOG_TAG = AddNewAreaDialog_ControlButtonsListener.class
			.getSimpleName();
	@SuppressWarnings("unused")
	private static final boolean PRINT_LOG = false;
	
	public AreasManagerActivity activity;
	public AddNewAreaDialog parentDialog;

	public AddNewAreaDialog_ControlButtonsListener(AreasManagerActivity activity,
			AddNewAreaDialog parentDialog) {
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
				// Unlike cancel, OK does not dismiss here. doSaveNewArea closes the dialog only
				// when the input passes the checks.
				doSaveNewArea();
			}
		}
		return false;

	}

	private void doSaveNewArea() {
		
		boolean IS_CORRECT_DATA_INPUT=checkAreaInput();
		if(!IS_CORRECT_DATA_INPUT) return;
		
		boolean isChangeCategorieSaveSuccessfull=AreasModul.saveArea(createAreaFromForm());
		// A failed save only shows an alert. The list is still reloaded and the dialog closed.
		if (!isChangeCategorieSaveSuccessfull) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_product_save_error);
		}
		// Reloading from the store makes the list show the area as it was saved, not as it was
		// built from the form.
		activity.formValues.areasItemsList=AreasModul.getAllAreas();
		activity.showAreasListView();
		
		parentDialog.dismiss();
	}

	private boolean checkAreaInput() {

		boolean IS_CORRECT_INPUT=false;
		String areaNameString= parentDialog.areaName.getEditableText().toString();
		
		// The name is not trimmed, so a name of only spaces passes, and the duplicate lookup uses
		// the text exactly as typed.
		if (areaNameString==null || areaNameString.equals("")) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_area_false_values);
			return IS_CORRECT_INPUT;
		} 	else {

			Area newArea = AreasModul.getAreaByName(areaNameString);
			
			if (newArea != null) {
				StringsUtil.showAlertMessageFromResource(activity, R.string.area_alredy_exist);
				return IS_CORRECT_INPUT;
			} 
		}
		
		IS_CORRECT_INPUT=true;
		return IS_CORRECT_INPUT;
	}

	private Area createAreaFromForm() {

		Area newArea = new Area();
		
		String areaNameString= parentDialog.areaName.getEditableText().toString();
		newArea.setAreaName(areaNameString);

		// The area mode is drawn at random rather than derived from existing areas. Math.abs turns
		// a negative draw positive.
		Random randomGenerator = new Random();
		int rndValue=Math.abs(randomGenerator.nextInt());
		newArea.setAreaMode(rndValue);
		
		return newArea;
		
	}

}
