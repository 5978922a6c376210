/*
 * Receives the date picked in a DatePickerDialog and stores it on the customer dialog, both as a
 * Date value and as the text shown in the birthday field.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import de.meltadex.mobilegastrolite.commander.dialogs.AddNewCustomerDialog;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;

/**
 * OnDateSetListener implementation class
 */
@SuppressLint("NewApi")
public class AddNewCustomerDialog_BirthDayListener implements DatePickerDialog.OnDateSetListener {

    private static final String LOG_TAG = AddNewCustomerDialog_BirthDayListener.class.getSimpleName();
    private static final boolean PRINT_LOG = false;

    public AddNewCustomerDialog dialog  = null;

	public AddNewCustomerDialog_BirthDayListener(AddNewCustomerDialog dialog) {

        this.dialog=dialog;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// DatePicker months count from zero, so 1 is added; for example, January arrives as 0 and
		// is passed as 1. The last three arguments are fixed at 12, 0, 0.
		dialog.customerBirthDayDate = DateUtils.createDate (day, (month+1), year, 12, 0, 0);
        // The shown text is derived from the stored date, so the field and the value always match.
        dialog.customerBirthDay.setText(DateUtils.getDayString(dialog.customerBirthDayDate));
	}
}
