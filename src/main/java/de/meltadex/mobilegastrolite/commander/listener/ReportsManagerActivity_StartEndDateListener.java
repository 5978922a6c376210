/*
 * Opens a date picker for one of the two date controls on the report screen. Each picker gets its
 * own StartDate or EndDate listener, which writes the picked date into the activity and refreshes
 * its display.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.view.View;

import de.meltadex.mobilegastrolite.commander.ReportsManagerActivity;
import de.meltadex.mobilegastrolite.commander.config.Constants;

import java.util.Calendar;

@SuppressLint("NewApi")
public class ReportsManagerActivity_StartEndDateListener implements View.OnClickListener {

	@SuppressWarnings("unused")
	private final static String LOG_TAG = "ReportsManagerActivity_StartEndDateListener";

	@SuppressWarnings("unused")
	private final static boolean PRINT_LOG = false;

	public ReportsManagerActivity activity;

	public ReportsManagerActivity_StartEndDateListener(ReportsManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The view must carry a non-null tag; the two checks are independent ifs, and a tag that
		// matches neither does nothing.
		String signButtonTag = v.getTag().toString();		
		if (signButtonTag.equals(Constants.CONTROL_START_DATE_PICKER_TAG)) {

			showStartDateDialog();
		}
		
		if (signButtonTag.equals(Constants.CONTROL_END_DATE_PICKER_TAG)) {

			showEndDateDialog();
		}
	}
	
	private void showStartDateDialog() {
		
		// A new listener is created for each dialog; it holds only the activity reference.
		ReportsManagerActivity_StartDateListener startDatePickerListener = new ReportsManagerActivity_StartDateListener(activity);
		
		Calendar calendar = Calendar.getInstance();

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		// The start picker preselects yesterday, e.g. on 15 May it opens on 14 May; it does not
		// reflect the start date already chosen in the activity.
		int day = calendar.get(Calendar.DATE) -1;
		
		DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
				startDatePickerListener, year, month, day);
		datePickerDialog.show();	
	}
	
	private void showEndDateDialog() {
		
		ReportsManagerActivity_EndDateListener endDatePickerListener = new ReportsManagerActivity_EndDateListener(activity);
		
		Calendar calendar = Calendar.getInstance();

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		// The end picker preselects today, regardless of the end date already stored in the
		// activity.
		int day = calendar.get(Calendar.DATE);
		
		DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
				endDatePickerListener, year, month, day);
		datePickerDialog.show();		
	}

}
