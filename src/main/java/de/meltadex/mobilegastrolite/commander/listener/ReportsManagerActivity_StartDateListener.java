/*
 * Stores the start of the chosen day as activity.startDateObject and refreshes the activity's date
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
public class ReportsManagerActivity_StartDateListener implements
		DatePickerDialog.OnDateSetListener {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = "StartDatePickerListener";

	@SuppressWarnings("unused")
	private static final boolean PRINT_LOG = false;

	public ReportsManagerActivity activity;

	public ReportsManagerActivity_StartDateListener(ReportsManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		
		// The calendar starts at the current time; the year, month (0-based, as DatePicker passes
		// it) and day are replaced.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		
		// read date of the day 00:00:05
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		// Milliseconds are not set, so they keep the current millisecond; picking 1 Mar gives 1
		// Mar 00:00:05.xxx, and anything stamped in the first five seconds of that day lies before
		// this start.
		calendar.set(Calendar.SECOND, 5);

		activity.startDateObject = new Date(calendar.getTimeInMillis());
		
		activity.setStartEndDateView();

	}
}
