/*
 * Handles releases on the Z report dialog's buttons: cancel closes the dialog, and print prints
 * the Z part payment selected in the activity's form values and then passes it, with the logged-in
 * user, to ReportsModul.saveZPartPaymentToFTPServer.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ZReportsManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ShowZReportDialog;
import de.meltadex.mobilegastrolite.commander.modul.PrintModul;
import de.meltadex.mobilegastrolite.commander.modul.ReportsModul;

@SuppressLint("NewApi")
public class ShowZReportDialog_ControlButtonsListener implements View.OnTouchListener {

	@SuppressWarnings("unused")
	private final static String LOG_TAG = "ShowZReportDialog_ControlButtonsListener";

	@SuppressWarnings("unused")
	private final static boolean PRINT_LOG = false;

	/**
	 * Holds the selected report in formValues and the session that gives the logged-in user.
	 */
	public ZReportsManagerActivity activity;
	public ShowZReportDialog parentDialog;

	public ShowZReportDialog_ControlButtonsListener(ZReportsManagerActivity activity, ShowZReportDialog parentDialog) {
		super();
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent motion) {

		switch (motion.getAction()) {
		case MotionEvent.ACTION_UP:

			TextView currentTextView = (TextView) v;

			// The two tag checks are separate ifs with no return; the view must be a TextView with
			// a non-null tag.
			if (currentTextView.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				
				parentDialog.dismiss();
			}

			if (currentTextView.getTag().toString().equals(Constants.CONTROL_PRINT_ZPARTPAYMENT_BOTTON_TAG)) {
				
				// Printing comes first, then the FTP save; the dialog stays open after both.
				doPrintZPartPayment();
				
				doSaveZPartPaymentToFTP();
			}
			
			break;
		}

		return false;
	}
			
	private void doPrintZPartPayment() {
		
		ZPartPayment zPartPayment = activity.formValues.selectedZReportItem;
		
		// Without a selected report, printing is skipped silently.
		if (zPartPayment==null) {
			return;
		}
		PrintModul.printZPartPayment(zPartPayment);
	}
	
	private void doSaveZPartPaymentToFTP() {
		// There is no null check here, so the selected item, null or not, is passed on together
		// with the logged-in user.
		ReportsModul.saveZPartPaymentToFTPServer(activity.formValues.selectedZReportItem, activity.activitysSession.getLoggedUser());
	}

}
