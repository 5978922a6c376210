/*
 * Handles the buttons of the time period Z part payment dialog when they are released. Cancel
 * dismisses the dialog, and print passes the dialog's timePeriodZPartPaymentReport to PrintModul.
 * Neither branch returns early, and the touch event is never consumed.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.BaseActivity;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.TimePeriodZPartPaymentDialog;
import de.meltadex.mobilegastrolite.commander.modul.PrintModul;

@SuppressLint("NewApi")
public class TimePeriodZPartPaymentDialog_ControlButtonsListener implements
		View.OnTouchListener {
	
	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "TimePeriodZPartPaymentDialog_ControlButtonsListener";
	
	public BaseActivity activity; 
	public TimePeriodZPartPaymentDialog parentDialog; 
	
	public TimePeriodZPartPaymentDialog_ControlButtonsListener(BaseActivity activity, TimePeriodZPartPaymentDialog dialog) {
		this.activity = activity;
		this.parentDialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			TextView button = (TextView) v;
			if (button.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)){
				parentDialog.dismiss();
			}

			if (button.getTag().toString().equals(Constants.CONTROL_PRINT_ZPARTPAYMENT_BOTTON_TAG)){
				doPrintTimePeriodZPartPayment();
			}
		}

		return false;
	}

	/**
	 * Prints whatever report the dialog currently holds; nothing is recomputed here.
	 */
	private void doPrintTimePeriodZPartPayment(){
		PrintModul.printTimePeriodZPartPayment(parentDialog.timePeriodZPartPaymentReport);
	}
}
