/*
 * Handles the control buttons of the Z reports manager screen. Back returns to the main activity.
 * Show all reloads every Z part payment into the form values and redraws the list. Show needs a
 * selected Z report: it recalculates that report on a worker thread behind a progress dialog,
 * stores the result as the new selection and opens it in ShowZReportDialog.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.ZReportsManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ShowZReportDialog;
import de.meltadex.mobilegastrolite.commander.modul.ReportsModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class ZReportsManagerActivity_ControlButtonsListener implements
		View.OnTouchListener {
	
	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "ZReportsManagerActivity_ControlButtonsListener";
	
	public ZReportsManagerActivity activity; 
	/**
	 * Holds the progress dialog of the latest recalculation; the worker thread dismisses it on
	 * every exit path.
	 */
	private ProgressDialog progressDialog;

	public ZReportsManagerActivity_ControlButtonsListener(ZReportsManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			TextView button = (TextView) v;
			if (button.getTag().toString().equals(Constants.BACK_BOTTON_TAG)){
				showMainActivity();
				return false;
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_SHOW_ALL_ZREPORT_BUTTON_TAG)){
				showAllZPayments();
				return false;
			}	
			
			if (button.getTag().toString().equals(Constants.CONTROL_SHOW_ZREPORT_BUTTON_TAG)){
				// Without a selected report, only an alert is shown and no thread is started.
				if(this.activity.formValues.selectedZReportItem==null){
					StringsUtil.showAlertMessageFromResource(activity, R.string.show_zreport_not_selected_item);						
					return false;
				}
				
				remakeZPartPaymentProgress();
			}	
		}
		
		return false;
	}

	// Recalculates the selected Z report in a background thread while a progress dialog is shown
	public void remakeZPartPaymentProgress(){

		String titleString = StringsUtil.getStringFromResource(this.activity, R.string.app_name);
		String messageString = StringsUtil.getStringFromResource(this.activity, R.string.time_period_zpart_payment_check);

		// The indeterminate progress dialog is assigned before the thread starts, so the thread
		// always finds it set when it dismisses it.
		progressDialog = ProgressDialog.show(this.activity, titleString, messageString , true);
		new Thread() {
			@Override
			public void run() {
				try{
					
					// The selection is read again inside the thread; if it is null by then, the
					// progress dialog is closed and nothing is shown.
					ZPartPayment sourceZPartPayment = activity.formValues.selectedZReportItem;
					if(sourceZPartPayment == null){
						progressDialog.dismiss();
						return;
					}

					// Each remake step falls back to the source report when it returns null. For
					// example, if the tax-product step returns null, the statistics step works on
					// the original selection.
					ZPartPayment resultZPartPayment = ReportsModul.remakeZPartPaymentBonTaxProducts(sourceZPartPayment);
					if(resultZPartPayment == null){
						resultZPartPayment = sourceZPartPayment;						
					}
	  									
					// User and user ID are copied from the source onto the result, whichever
					// object the first step produced.
					resultZPartPayment.setUser(sourceZPartPayment.getUser());
					resultZPartPayment.setUserID(sourceZPartPayment.getUserID());
									
	  				resultZPartPayment = ReportsModul.remakeZPartPaymentStatistics(resultZPartPayment);
					if(resultZPartPayment == null){
						resultZPartPayment = sourceZPartPayment;						
					}					
	

					// The recalculated report replaces the selection, so the next show starts from
					// it.
					activity.formValues.selectedZReportItem = resultZPartPayment;
					
	  				progressDialog.dismiss();
	  				showSelectedZReportDialog(resultZPartPayment);
	  				
			    } catch (java.lang.Exception ex) {
   		        	progressDialog.dismiss();
			    }
		   }
		}.start();
	 }

	private void showSelectedZReportDialog(ZPartPayment zPartPayment){
		ShowZReportDialog dialog = new ShowZReportDialog(activity, zPartPayment);
		dialog.show(activity.getFragmentManager(), "ShowZReportDialog");
	}
	
	private void showMainActivity(){
		activity.startOtherActivity(MainActivity.class);
	}
	
	private void showAllZPayments(){
		// Loads all Z part payments, passing Constants.NO_FIND_INDEX as the argument, then
		// rebuilds the list view from the new list.
		activity.formValues.zReportsItemsList = ReportsModul.getAllZPartPayment(Constants.NO_FIND_INDEX); 
		activity.showZReportsListView();
	}
}
