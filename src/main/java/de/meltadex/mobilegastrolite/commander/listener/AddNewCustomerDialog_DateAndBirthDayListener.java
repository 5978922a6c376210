/*
 * Opens a date picker for the customer's birthday when a view tagged as the birthday picker is
 * clicked, starting thirty years before the current date. The chosen date goes to an
 * AddNewCustomerDialog_BirthDayListener bound to the add-customer dialog.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.view.View;

import de.meltadex.mobilegastrolite.commander.CustomersManagerActivity;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewCustomerDialog;

import java.util.Calendar;

/**
 * listener for the birthday picker of the add new customer dialog.
 *
 */
@SuppressLint("NewApi") public class AddNewCustomerDialog_DateAndBirthDayListener implements View.OnClickListener {

	private static final boolean PRINT_LOG = false;

	private static final String LOG_TAG = AddNewCustomerDialog_DateAndBirthDayListener.class.getSimpleName();


	public CustomersManagerActivity activity;
	public AddNewCustomerDialog dialog; 
	
	public AddNewCustomerDialog_DateAndBirthDayListener(CustomersManagerActivity activity, AddNewCustomerDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Clicks from views with any other tag do nothing.
		if ((view.getTag().toString().equals(Constants.CONTROL_CUSTOMER_BIRTHDAY_PICKER_TAG))) {
			showBirthDayDialog();
			return;
		}
	}

	private void showBirthDayDialog() {
		// Here dialog still means the AddNewCustomerDialog field; the local DatePickerDialog
		// declared below shadows it only from its declaration on.
		AddNewCustomerDialog_BirthDayListener listener = new AddNewCustomerDialog_BirthDayListener(dialog);
		Calendar birthDayCalendar = Calendar.getInstance();
		// picker starts 30 years back
		DatePickerDialog dialog = new DatePickerDialog(activity, listener,
        		birthDayCalendar.get(Calendar.YEAR)-30, 
        		birthDayCalendar.get(Calendar.MONTH),
                birthDayCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
	}

	
	

}
