/*
 * Shows a Z report for a period chosen on the reports screen. onCreateDialog inflates the same
 * layout and looks up the same view ids as ZPartPaymentDialog, and fills the monospace text from
 * ZPartPaymentDialog.getZPartPaymentString. It then tags the print and cancel buttons and gives
 * each its own instance of this dialog's listener class, built with the reports activity and this
 * dialog.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.ReportsManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.TimePeriodZPartPaymentDialog_ControlButtonsListener;

/**
 * Shows the Z report made for the period chosen on the reports screen (same form as the day
 * closing's ZPartPaymentDialog), with print and cancel buttons.
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class TimePeriodZPartPaymentDialog extends BaseDialog {

	private static final String LOG_TAG = "TimePeriodZPartPaymentDialog";
	private static final boolean PRINT_LOG = false;

	// Public, as are the views, so code holding this dialog, such as its button listener, can
	// reach the report.
	public ZPartPayment timePeriodZPartPaymentReport;
	public View timePeriodZPartPaymentDialogForm;
	public TextView zReport;
	public Button printButton;
	public Button noButton;

	private ReportsManagerActivity activity;

	@SuppressLint("ValidFragment")
	public TimePeriodZPartPaymentDialog(ReportsManagerActivity activity, ZPartPayment timePeriodZPartPaymentReport) {
		this.activity = activity;
		this.timePeriodZPartPaymentReport = timePeriodZPartPaymentReport;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		timePeriodZPartPaymentDialogForm = activity.getLayoutInflater().inflate(getLayoutResourceID(activity, R.layout.zpart_payment_dialog), null);
		zReport = findTextViewById(timePeriodZPartPaymentDialogForm, R.id.zpartPaymentDialogForm_zReport);
		zReport.setTypeface(Typeface.MONOSPACE);
		// A null report gives an empty text here rather than an error.
		zReport.setText(ZPartPaymentDialog.getZPartPaymentString(activity, timePeriodZPartPaymentReport));

		printButton = findButtonById(timePeriodZPartPaymentDialogForm, R.id.zpartPaymentDialogForm_keyboardPrintButton);
		// Same tag as in ZPartPaymentDialog, but the listener class here is a different one, so
		// the action behind the tag is decided there.
		printButton.setTag(Constants.CONTROL_PRINT_ZPARTPAYMENT_BOTTON_TAG);
		printButton.setOnTouchListener(new TimePeriodZPartPaymentDialog_ControlButtonsListener(activity, this));
		noButton = findButtonById(timePeriodZPartPaymentDialogForm, R.id.zpartPaymentDialogForm_keyboardNOButton);
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener(new TimePeriodZPartPaymentDialog_ControlButtonsListener(activity, this));

		builder.setView(timePeriodZPartPaymentDialogForm);
		return builder.create();
	}
}
