/*
 * Handles the open-tables dialog's buttons. Cancel only closes the dialog. The ZResults button
 * asks PaymentModul whether there is new sales volume, then either shows an alert that there is
 * none or starts a new ZPart payment run through a fresh ControlButtonsListener, and it closes the
 * dialog in both cases.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.OpennedTablesDialog;
import de.meltadex.mobilegastrolite.commander.modul.PaymentModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi") public class OpennedTablesDialog_ControlButtonsListener implements View.OnTouchListener {
    
	private static final String LOG_TAG = "OpennedTablesDialog_ControlButtonsListener";
	private static final boolean PRINT_LOG = false;
	
	public OpennedTablesDialog parentDialog;
	public MainActivity activity;
    
	public OpennedTablesDialog_ControlButtonsListener(MainActivity activity, OpennedTablesDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}
	
	public boolean onTouch(View v, MotionEvent motionEvent) {
		if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
				TextView v1 = (TextView)v;	
				
				// There is no return after this branch, so the ZResults check below also runs;
				// since the tags differ, at most one branch acts.
				if(v1.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) 
				{
					// Schließen den Dialog mit dem offenen Tischen
					parentDialog.dismiss();
				}
				
				if(v1.getTag().toString().equals(Constants.CONTROL_ZRESULTS_BOTTON_TAG)) 
				{
					// Without new sales volume the alert replaces the ZPart run, so the run never
					// starts with nothing to report.
					if(!PaymentModul.isNewSalesVolume()) {
						StringsUtil.showAlertMessageFromResource(this.activity, R.string.zpart_payment_ist_empty);
					} else {
						schowZPartPaymentDialog();  	
					}	
					
					// Schließen den Dialog
					parentDialog.dismiss();
				}
			}
			
		
		return false;  
	}
	
	/**
	 * Creates a ControlButtonsListener bound to the same MainActivity only to call its
	 * makeNewZPartPaymentProgress; no reference to that listener is kept.
	 */
	public void schowZPartPaymentDialog() {
		ControlButtonsListener controlButtonsListener = new ControlButtonsListener(this.activity);
		
		controlButtonsListener.makeNewZPartPaymentProgress();
	}
	
}
