/*
 * Receives the date chosen in the birthday picker and stores it on the dialog as a Date at
 * 12:00:00. The picker's zero-based month is raised by one, so March arrives as 2 and is passed on
 * as 3. The date is also shown formatted in the birthday text field.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import de.meltadex.mobilegastrolite.commander.dialogs.ChangeCustomerDialog;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;

@SuppressLint("NewApi")
public class ChangeCustomerDialog_BirthDayListener implements DatePickerDialog.OnDateSetListener {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "AddNewCustomerDialog_BirthDayListener"; 
	
	public ChangeCustomerDialog dialog;

	public ChangeCustomerDialog_BirthDayListener(ChangeCustomerDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

		// birthday is stored at noon
		dialog.customerBirthDayDate = DateUtils.createDate(dayOfMonth, monthOfYear+1, year, 
				12, 
				0,
				0);  

		// The Date field, not this text, is what the change-customer validation checks and saves.
		String birthDayStr = DateUtils.getDayString(dialog.customerBirthDayDate);
		dialog.customerBirthDay.setText(birthDayStr);		
	}

}
