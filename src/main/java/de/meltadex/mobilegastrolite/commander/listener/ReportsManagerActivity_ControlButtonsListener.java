/*
 * Handles releases on the report screen's buttons and turns each button's tag into one of five
 * actions: return to the main activity, open the products dialog, build a time-period Z part
 * payment, build a paid-articles report, or start an export run by SaveDatevDemon. The two report
 * actions read activity.startDateObject and activity.endDateObject, which the date listeners in
 * this package set, and they run the ReportsModul query on a new thread. The progressDialog field
 * links the UI thread, which shows the spinner, to that thread, which dismisses it. The export
 * hands the same dates to SaveDatevDemon and then resets the activity's temporary form values.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.ReportsManagerActivity;
import de.meltadex.mobilegastrolite.commander.async.SaveDatevDemon;
import de.meltadex.mobilegastrolite.commander.bean.PaidArtikelsReport;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ProductsConsistedReportDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.TimePeriodPaidArtikelsReportDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.TimePeriodZPartPaymentDialog;
import de.meltadex.mobilegastrolite.commander.modul.ReportsModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NewApi")
public class ReportsManagerActivity_ControlButtonsListener implements View.OnTouchListener {

	@SuppressWarnings("unused")
	private final static String LOG_TAG = "ReportsManagerActivity_ControlButtonsListener";

	@SuppressWarnings("unused")
	private final static boolean PRINT_LOG = false;

	/**
	 * Source of the date range, the logged-in session, the fragment manager and the form values
	 * used by every action below.
	 */
	public ReportsManagerActivity activity;
	
	/**
	 * Assigned by each report method just before its worker thread starts; the worker dismisses it
	 * on success and on exception.
	 */
	private ProgressDialog progressDialog;

	public ReportsManagerActivity_ControlButtonsListener(
			ReportsManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent motion) {

		// Only ACTION_UP is acted on, so a button fires once, on release; DOWN, MOVE and other
		// actions fall straight to the final return.
		switch (motion.getAction()) {
		case MotionEvent.ACTION_UP:

			TextView currentTextView = (TextView) v;

			// Precondition: the touched view must be a TextView with a non-null tag, because both
			// the cast and toString() are unguarded.
			String signButtonTag = currentTextView.getTag().toString();
		
			if (signButtonTag.equals(Constants.CATEGORIE_BACK_BOTTON_TAG)) {
				
				// back to the main activity
				showMainActivity();
				
				// Every path returns false, so the touch is never reported as consumed and the
				// view's own touch handling still runs.
				return false;
			}
			
			
			if (signButtonTag.equals(Constants.PRODUCTS_CONSISTED_REPORT_BOTTON_TAG)) {
				
				// showProductsConsistedReport
				showProductsConsistedReportDialog();
				
				return false;
			}

			if (signButtonTag.equals(Constants.TIME_PERIOD_ZPARTPAYMENT_REPORT_BOTTON_TAG)) {
				
				// show TimePeriodZReport
				showTimePeriodZReportDialog();				
				
				return false;
			}
			
			if (signButtonTag.equals(Constants.TIME_ARTIKEL_REPORT_BOTTON_TAG)) {
				
				// show TimeArtikelReport
				showTimeArtikelReportDialog();				
				
				return false;
			}
			
			// This branch has no return of its own; it leaves through the break and the final
			// return false, which gives the same result.
			if (signButtonTag.equals(Constants.DATEV_EXPORT_BOTTON_TAG)) {
				
				// start DATEV Export
				doDatevExport();				
			}
			
			break;
		}

		return false;
	}	

	private void showMainActivity() {
		// Delegates to the activity's startOtherActivity with MainActivity as the target.
		activity.startOtherActivity(MainActivity.class);
	}
	
	private void showProductsConsistedReportDialog() {
		ProductsConsistedReportDialog dialog = new ProductsConsistedReportDialog(activity);
		dialog.show(activity.getFragmentManager(), "ProductsConsistedReportDialog");
	}
	
	private void showTimePeriodZReportDialog() {
		
		String title = StringsUtil.getStringFromResource(activity, R.string.app_name);
		String message = StringsUtil.getStringFromResource(activity, R.string.time_period_zpart_payment_check);
				
		// The last argument true makes the spinner indeterminate, since the query gives no
		// progress; it is shown on the UI thread before the worker starts.
		progressDialog = ProgressDialog.show(activity, title, message, true);	
		
		// The ReportsModul query runs off the UI thread so the screen is not blocked while the
		// report is computed.
		new Thread() {
		    @Override
		    public void run() {
		    	try {

		    		ZPartPayment zPartPayment = ReportsModul.makeTimePeriodZPartPayment(
		    			activity.startDateObject, activity.endDateObject
		    		);
		    		
		    		// A null report is let through: the user is set only on a real report, but the
		    		// dialog is still created and shown with null.
		    		if (zPartPayment!=null) {
		    			zPartPayment.setUser(activity.activitysSession.getLoggedUser());
		    		}		    		

		    		progressDialog.dismiss();
		    		
		    		TimePeriodZPartPaymentDialog dialog = new TimePeriodZPartPaymentDialog(activity, zPartPayment);
		    		dialog.show(activity.getFragmentManager(), "TimePeriodZPartPaymentDialog");
		    		
		    	} catch (Exception e) {
		    		e.printStackTrace();
		    		progressDialog.dismiss();
		    	}
		    }
		  }.start();
	}

	/**
	 * Same flow as showTimePeriodZReportDialog, using makeTimeArtikelReport and the paid-articles
	 * dialog instead.
	 */
	private void showTimeArtikelReportDialog() {
		
		String title = StringsUtil.getStringFromResource(activity, R.string.app_name);
		String message = StringsUtil.getStringFromResource(activity, R.string.time_artikel_payment_check);
				
		progressDialog = ProgressDialog.show(activity, title, message, true);	
		
		new Thread() {
		    @Override
		    public void run() {
		    	try {

		    		PaidArtikelsReport paidArtikelsReport = ReportsModul.makeTimeArtikelReport(
		    			activity.startDateObject, activity.endDateObject
		    		);
		    		
		    		if (paidArtikelsReport!=null) {
		    			paidArtikelsReport.setUser(activity.activitysSession.getLoggedUser());
		    		}		    		

		    		progressDialog.dismiss();
		    		
		    		TimePeriodPaidArtikelsReportDialog dialog = new TimePeriodPaidArtikelsReportDialog(activity, paidArtikelsReport);
		    		dialog.show(activity.getFragmentManager(), "TimePeriodArtikelsReportDialog");
		    		
		    	} catch (Exception e) {
		    		e.printStackTrace();
		    		progressDialog.dismiss();
		    	}
		    }
		  }.start();
	}	

	private void doDatevExport() {
		
		// Stamping the directory name with the current time gives each export its own folder:
		// <external storage root>/DATEV-Export_<now formatted with BON_FILE_DATE_FORMAT>.
		SimpleDateFormat dateFormat = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);

		Date nowDate = new Date();

		String saveDateTimeText = dateFormat.format(nowDate);

		String datevDirName = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ "DATEV-Export_" + saveDateTimeText;

		SaveDatevDemon saveDattevDemon = new SaveDatevDemon();

		saveDattevDemon.setDirName(datevDirName);
		// The current Date objects are handed over here; the date listeners replace these fields
		// with new Date objects rather than changing them, so a later pick does not alter this
		// export's range.
		saveDattevDemon.setStartDate(activity.startDateObject);
		saveDattevDemon.setEndDate(activity.endDateObject);
		
		// start save datev export as asynchron method
		saveDattevDemon.execute();
		
		StringsUtil.showAlertMessageFromResource(activity, R.string.start_datev_asynchron_export);
		
		// reset temp form values
		activity.formValues.initTempValues();
	}	
	
}
