/*
 * Handles the add-happy-hour dialog's buttons. Cancel closes the dialog. OK validates the start
 * and end times and the discount, builds a HappyHour from the form and saves it. It saves once for
 * the chosen weekday, or once per weekday when the entire-week box is checked. Bad input leaves
 * the dialog open with an alert. Once validation passes, the list is reloaded from HappyHoursModul
 * and redrawn and the dialog is dismissed, even if building or saving failed.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.HappyHourManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.HappyHour;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewHappyHourDialog;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.HappyHoursModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

/**
 * listener for the control buttons of the add new happy hour dialog.
 *
 */
@SuppressLint("NewApi") public class AddNewHappyHourDialog_ControlButtonsListener implements View.OnTouchListener {

	private static final boolean PRINT_LOG = false;

	private static final String LOG_TAG = AddNewHappyHourDialog_ControlButtonsListener.class.getSimpleName();


	public HappyHourManagerActivity activity;
	public AddNewHappyHourDialog parentDialog;
	
	public AddNewHappyHourDialog_ControlButtonsListener(HappyHourManagerActivity activity, AddNewHappyHourDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only finger-up triggers an action, and false is returned on every path.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			
			// Attach this listener only to tagged TextViews, because the cast and
			// getTag().toString() rely on it.
			TextView textView = (TextView) v;
				
			if (textView.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG) ) {
				// cancel
				parentDialog.dismiss();
				return false;
			} else if (textView.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG) ) {
				doSaveNewHappyHour();
			}
		}
		return false;
	}

	
	private void doSaveNewHappyHour() {
		// check values
		if (!checkHappyHoursInput()) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_happyhour_false_values);
			return;
		}
		
		HappyHour hh_new = createHappyHourFromForm();
		
		// A null form object, which comes from a category lookup that threw, skips saving and is
		// reported like a failed save.
		boolean result = (hh_new != null) && saveHappyHour(hh_new);
		
		if (!result) {
			// error message
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_happyhour_save_error);
		}
		// update form values
		activity.formValues.happyHoursItemsList = HappyHoursModul.getAllHappyHours();
		activity.showHappyHoursListView();
		
		parentDialog.dismiss();
	}

	private boolean saveHappyHour(HappyHour hh_new) {
		boolean result = false; 
		// When the entire-week box is checked, it overrides the weekday that
		// createHappyHourFromForm took from the spinner.
		boolean isEntireWeek = parentDialog.happyHourEntireWeekCheckBox.isChecked();
		if (isEntireWeek) {
			// one entry per weekday
			for (int i=1; i<=7; i++) {
				// The same object is passed seven times with only its weekday number changed,
				// using 1 to 7 like the spinner position plus one below; result keeps the outcome
				// of the seventh save only.
				hh_new.setWeekDayNumber(i);
				result = HappyHoursModul.saveHappyHour(hh_new);
			}
		} else {
			result = HappyHoursModul.saveHappyHour(hh_new);
		}
		return result;
	}
	
	private boolean checkHappyHoursInput() {
		
		// Each field is checked in turn and the first bad one returns false; times are checked for
		// format and range before the discount and the start-end order.
		String beginnHourString =  parentDialog.happyHourStartHour.getEditableText().toString();
		if (!checkHappyHoursHour(beginnHourString)) {
			return false;
		}
		String beginnMinuteString =  parentDialog.happyHourStartMinute.getEditableText().toString();
		if (!checkHappyHoursMinute(beginnMinuteString)) {
			return false;
		}

		String endHourString =  parentDialog.happyHourEndHour.getEditableText().toString();
		if (!checkHappyHoursHour(endHourString)) {
			return false;
		}
		String endMunuteString =  parentDialog.happyHourEndMinute.getEditableText().toString();
		if (!checkHappyHoursMinute(endMunuteString)) {
			return false;
		}
		
		String discountString =  parentDialog.happyHourDiscount.getEditableText().toString();
		if (!ParserUtils.isFloatString(discountString)) {
			return false;
		}
		float discount = ParserUtils.getFloatFromString(discountString);
		// The discount must lie above 0 and at most 100: 0 is rejected, while 0.5 and 100 are
		// accepted.
		if ((discount <= 0.0f) || (discount > 100.0f)) {
			return false;
		}
		// Start and end are compared in minutes of the day, so 10:30 to 10:00 and 11:00
		// to 10:59 both fail.
		int startTime = ParserUtils.getIntFromString(beginnHourString) * 60 + ParserUtils.getIntFromString(beginnMinuteString);
		int endTime = ParserUtils.getIntFromString(endHourString) * 60 + ParserUtils.getIntFromString(endMunuteString);
				 
		// Equal times pass, for example 10:00 to 10:00 gives 600 and 600.
		if (startTime > endTime) {
			return false;
		} 
		
		return true;
	}	

	private boolean checkHappyHoursHour(String hourString) {
		if (!ParserUtils.isIntString(hourString)) {
			return false;
		}
		int hour = ParserUtils.getIntFromString(hourString);
		// Hours are limited to 0 to 23, so 24 fails even as an end hour.
		if ((hour < 0) || (hour > 23)) {
			return false;
		}
		return true;
	}	

	private boolean checkHappyHoursMinute(String minuteString) {
		if (!ParserUtils.isIntString(minuteString)) {
			return false;
		}
		int minute = ParserUtils.getIntFromString(minuteString);
		// Minutes must be 0 to 59, checked the same way as hours.
		if ((minute < 0) || (minute > 59)) {
			return false;
		}
		return true;
	}	

	private HappyHour createHappyHourFromForm() {
		HappyHour hh_new = new HappyHour();
		// These texts have already passed checkHappyHoursInput, so the parses see numbers in
		// range.
		hh_new.setBeginnHour(ParserUtils.getIntFromString(parentDialog.happyHourStartHour.getEditableText().toString()));
		hh_new.setBeginnMinute(ParserUtils.getIntFromString(parentDialog.happyHourStartMinute.getEditableText().toString()));
		hh_new.setEndHour(ParserUtils.getIntFromString(parentDialog.happyHourEndHour.getEditableText().toString()));
		hh_new.setEndMinute(ParserUtils.getIntFromString(parentDialog.happyHourEndMinute.getEditableText().toString()));
		hh_new.setDiscount(ParserUtils.getFloatFromString(parentDialog.happyHourDiscount.getEditableText().toString()));
		Vector<Categorie> categoriesList = CategoriesModul.getAllCategories();
		CategoriesModul.getCategoriesNamesArrayFromCategories(categoriesList);
		try {
			// The spinner position indexes the getAllCategories result, so the spinner must list
			// categories in that order. Any exception makes this method return null.
			int catPos = parentDialog.productCategoriesList.getSelectedItemPosition();
			int catID = categoriesList.get(catPos).getCategorieId();
			hh_new.setCategorieId(catID);
		} catch(Exception e) {
			return null;
		}
		
		activity.getResources().getStringArray(R.array.weekday_array);
		// Spinner positions start at 0, so the first weekday entry becomes 1 and the seventh
		// becomes 7.
		hh_new.setWeekDayNumber(parentDialog.weekDaysList.getSelectedItemPosition() + 1);
		return hh_new;
	}	
}
