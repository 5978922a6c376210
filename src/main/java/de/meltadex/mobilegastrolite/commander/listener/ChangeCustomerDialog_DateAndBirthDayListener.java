/*
 * Handles clicks in the change-customer dialog. Only the view tagged as the birthday picker does
 * anything: it opens a date picker whose chosen date is handled by
 * `ChangeCustomerDialog_BirthDayListener`, which writes into the same dialog. Clicks on views with
 * other tags are ignored, and any clicked view must carry a non-null tag.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.view.View;

import de.meltadex.mobilegastrolite.commander.CustomersManagerActivity;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeCustomerDialog;

import java.util.Calendar;

@SuppressLint("NewApi")
public class ChangeCustomerDialog_DateAndBirthDayListener implements View.OnClickListener {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "ChangeCustomerDialog_DateAndBirthDayListener"; 

	public CustomersManagerActivity activity;
	public ChangeCustomerDialog dialog;
	
	public ChangeCustomerDialog_DateAndBirthDayListener(CustomersManagerActivity activity, ChangeCustomerDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {

		String tag = v.getTag().toString();
		if(tag.equals(Constants.CONTROL_CUSTOMER_BIRTHDAY_PICKER_TAG)) {
			showBirthDayDialog();
		} 
		
	}


	private void showBirthDayDialog() {
		ChangeCustomerDialog_BirthDayListener datePickerListener = 
				new ChangeCustomerDialog_BirthDayListener(dialog); 
		
		// The picker opens on today's month and day, 30 years back. `Calendar.MONTH` is
		// zero-based, which matches what `DatePickerDialog` expects, so no adjustment is needed.
		Calendar actualCalendar = Calendar.getInstance();
		int currentYear = actualCalendar.get(Calendar.YEAR);
		int currentMonth = actualCalendar.get(Calendar.MONTH);
		int currentDay = actualCalendar.get(Calendar.DAY_OF_MONTH);

		// picker starts 30 years back from today
		DatePickerDialog datePickerDialog =
				new DatePickerDialog(activity, datePickerListener, currentYear-30, currentMonth, currentDay);
		
		
		datePickerDialog.show();
	}

	
        
}
