/*
 * Handles the release of a touch on the change-area dialog's buttons. The Cancel button closes the
 * dialog. The OK button checks the entered name, saves an Area built from that name plus the
 * activity's `selectedAreaItem`, reloads the activity's area list and redraws it, then closes the
 * dialog. The activity's `formValues.selectedAreaItem` is shared state and must be set before OK
 * is pressed, because both the duplicate check and the new Area's id and mode come from it.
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
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeAreaDialog;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class ChangeAreaDialog_ControlButtonsListener implements View.OnTouchListener {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "AddNewAreaDialog_ControlButtonsListener"; 
	
	public ChangeAreaDialog parentDialog;
	public AreasManagerActivity activity;

	public ChangeAreaDialog_ControlButtonsListener(AreasManagerActivity activity, ChangeAreaDialog parentDialog) {
		super();
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		
		// Only `ACTION_UP` is handled, so one press-and-release runs the action once; down and
		// move events fall through and return false.
		if(event.getAction() == MotionEvent.ACTION_UP) {
			
			TextView tv = (TextView)v;
			// The view's tag tells the buttons apart. The view must be a `TextView` with a
			// non-null tag, or the cast or `toString()` throws.
			String tag = tv.getTag().toString();
			if(tag.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				// Cancel button 
				parentDialog.dismiss();
				result = false;
			} else if(tag.equals(Constants.KEYBOARD_OK_BOTTON_TAG)){
				// do save, user has clicked on button OK
				doChangeArea();
			}
		}
			
		// False is returned on every path, so the touch is never reported as consumed.
		return result;
	}
	 
	/**
	 * Validation runs first and stops the save on failure; `checkAreaInput` has already shown its
	 * own alert.
	 */
	private void doChangeArea() {
		// check input
		boolean checkResult = checkAreaInput();
		if(!checkResult) {
			return;
		}

		// save area to DB
		Area area = createAreaFromForm();
		boolean saveResult = AreasModul.saveArea(area);
		// A failed save only shows an alert; the list is still reloaded and the dialog still
		// closed below.
		if(!saveResult) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_product_save_error);
		}
		
		// The list is re-read from storage, so the view shows what was actually stored rather than
		// the form contents.
		activity.formValues.areasItemsList = AreasModul.getAllAreas();
		activity.showAreasListView();
		
		parentDialog.dismiss();		
	}

	private boolean checkAreaInput() {

		boolean result = false;
		
		String areaName = parentDialog.areaName.getEditableText().toString();
		// Only an empty name is rejected; a name made of spaces passes.
		if (areaName == null || areaName.equals("") ) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_area_false_values);
			return result;
		} else {
			result = true;
		}
		
		Area oldSelectedAreaItem = activity.formValues.selectedAreaItem;
		Area selectedArea = AreasModul.getAreaByName(areaName);
		// A name match is allowed only for the area being edited. For example, if area 3 keeps its
		// own name, the match has id 3 and passes. A name that belongs to area 5 is rejected.
		// `selectedAreaItem` must be non-null whenever a match is found.
		if(selectedArea != null && selectedArea.getAreaId() != oldSelectedAreaItem.getAreaId()) {
			// area already exist
			StringsUtil.showAlertMessageFromResource(activity, R.string.area_alredy_exist);
			result = false;
			return result;
		}
				
		return result;
	}


	/**
	 * Only the name comes from the form; the id and mode are copied from the selected area, so the
	 * saved Area keeps the existing id.
	 */
	private Area createAreaFromForm() {

		Area area = new Area();
		
		Area oldSelectedAreaItem = activity.formValues.selectedAreaItem;
		area.setAreaId(oldSelectedAreaItem.getAreaId());
		area.setAreaName(parentDialog.areaName.getEditableText().toString());
		area.setAreaMode(oldSelectedAreaItem.getAreaMode());
		
		return area;
	}	
	
		
}
