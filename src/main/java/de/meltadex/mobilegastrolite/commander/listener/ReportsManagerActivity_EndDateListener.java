/*
 * Stores the end of the chosen day as activity.endDateObject and refreshes the activity's date
 * display.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import de.meltadex.mobilegastrolite.commander.ReportsManagerActivity;

import java.util.Calendar;
import java.util.Date;

@SuppressLint("NewApi")
public class ReportsManagerActivity_EndDateListener implements
		DatePickerDialog.OnDateSetListener {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = "EndDateListener";

	@SuppressWarnings("unused")
	private static final boolean PRINT_LOG = false;

	public ReportsManagerActivity activity;

	public ReportsManagerActivity_EndDateListener(ReportsManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		
		// getInstance() starts from the current time in the default zone; every field from year
		// down to millisecond is then overwritten. The month stays 0-based, as DatePicker passes
		// it.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		
		// read date of the day 23:59
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		// Setting the last millisecond makes the end cover the whole day, e.g. picking 31 Jan
		// gives 31 Jan 23:59:59.999.
		calendar.set(Calendar.MILLISECOND, 999);

		activity.endDateObject = new Date(calendar.getTimeInMillis());
		
		activity.setStartEndDateView();

	}
}
