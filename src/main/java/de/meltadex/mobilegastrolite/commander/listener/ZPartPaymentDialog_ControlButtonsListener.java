/*
 * Handles the Z part payment dialog buttons. Cancel dismisses the dialog. Print first prints the
 * dialog's zPartPaymentReport, then passes the same report, with the logged-in user, to
 * ReportsModul to save it to an FTP server.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ZPartPaymentDialog;
import de.meltadex.mobilegastrolite.commander.modul.PrintModul;
import de.meltadex.mobilegastrolite.commander.modul.ReportsModul;

@SuppressLint("NewApi")
public class ZPartPaymentDialog_ControlButtonsListener implements
		View.OnTouchListener {
	
	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "XPartPaymentDialogButtonsListener";
	
	public MainActivity activity; 
	public ZPartPaymentDialog parentDialog; 
	
	public ZPartPaymentDialog_ControlButtonsListener(MainActivity activity, ZPartPaymentDialog dialog) {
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

			// Printing comes before the FTP save. Both calls run inside this touch callback, so
			// the save starts only after the print call returns.
			if (button.getTag().toString().equals(Constants.CONTROL_PRINT_ZPARTPAYMENT_BOTTON_TAG)){
				doPrintZPartPayment();
				doSaveZPartPaymentToFTP();
			}
		}

		return false;
	}

	private void doPrintZPartPayment(){
		PrintModul.printZPartPayment(parentDialog.zPartPaymentReport);
	}
	
	private void doSaveZPartPaymentToFTP(){
		ReportsModul.saveZPartPaymentToFTPServer(parentDialog.zPartPaymentReport, activity.activitysSession.getLoggedUser());
	}
}
