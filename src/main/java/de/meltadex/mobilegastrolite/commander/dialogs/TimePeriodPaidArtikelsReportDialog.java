/*
 * Shows a paid-articles report for a chosen period. The constructor only stores the activity and
 * the report. onCreateDialog inflates the form, sets the monospace report text from
 * getReportString, then tags the print, export and cancel buttons and gives each a fresh listener
 * built with this dialog. The text is built by ZPartPaymentDialog's static helpers, getReportLines
 * for fixed rows and getTaxLines for the per-rate tax lines, so a change to those helpers changes
 * this report too.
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
import de.meltadex.mobilegastrolite.commander.bean.PaidArtikelsReport;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.TimePeriodPaidArtikelsReportDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;

/**
 * Shows the sums of the paid-articles report (Kassenprotokoll) for the chosen period, with print,
 * export (CSV into a chosen folder) and cancel buttons.
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class TimePeriodPaidArtikelsReportDialog extends BaseDialog {

	private static final String LOG_TAG = "TimePeriodPaidArtikelsReportDialog";
	private static final boolean PRINT_LOG = false;

	// Public, as are the views below, so code holding this dialog, such as its button listener,
	// can reach the report being shown.
	public PaidArtikelsReport timeArtikelsReport;
	public View timePeriodPaidArtikelsReportDialogForm;
	public TextView report;
	public Button printButton;
	public Button exportButton;
	public Button noButton;

	private ReportsManagerActivity activity;

	@SuppressLint("ValidFragment")
	public TimePeriodPaidArtikelsReportDialog(ReportsManagerActivity activity, PaidArtikelsReport timeArtikelsReport) {
		this.activity = activity;
		this.timeArtikelsReport = timeArtikelsReport;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View form = activity.getLayoutInflater().inflate(getLayoutResourceID(activity, R.layout.time_period_paid_artikels_report_dialog), null);
		timePeriodPaidArtikelsReportDialogForm = form;
		report = findTextViewById(form, R.id.timePeriodPaidArtikelsReportDialogForm_report);
		// Monospace gives each character the same width, which keeps text laid out in columns
		// aligned.
		report.setTypeface(Typeface.MONOSPACE);
		report.setText(getReportString());

		printButton = findButtonById(form, R.id.timePeriodPaidArtikelsReportDialogForm_keyboardPrintButton);
		// The print button reuses the Z report's print tag; this dialog's own listener class
		// decides what that tag does here.
		printButton.setTag(Constants.CONTROL_PRINT_ZPARTPAYMENT_BOTTON_TAG);
		exportButton = findButtonById(form, R.id.timePeriodPaidArtikelsReportDialogForm_exportButton);
		exportButton.setTag(Constants.CONTROL_EXPORT_TIME_PERIOD_PAID_ARTIKEL_REPORT_BOTTON_TAG);
		noButton = findButtonById(form, R.id.timePeriodPaidArtikelsReportDialogForm_keyboardNOButton);
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		// Each of the three buttons gets its own listener instance, all built with the same
		// activity and this dialog.
		for (Button button : new Button[] { printButton, exportButton, noButton }) {
			button.setOnTouchListener(new TimePeriodPaidArtikelsReportDialog_ControlButtonsListener(activity, this));
		}

		builder.setView(form);
		return builder.create();
	}

	// Same labels as the Z report; a null report gives "".
	private String getReportString() {
		if (timeArtikelsReport == null) {
			return "";
		}
		PaidArtikelsReport r = timeArtikelsReport;
		// The currency is read once per build and passed as the last argument of every money row.
		// Rows for the user, dates, counts and bon numbers have no currency argument.
		String currency = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		// The text has three parts. First come the head and totals, then one line per tax rate
		// with its tax amount (absoluteTax true), then payment types, storno, counts, cash in and
		// out, and the bon number range. Compared with getZPartPaymentString it leaves out the
		// report id, the category and user statistics, the gross per rate and the cash box rows.
		// Each row becomes one line ending in a newline, and a rate whose gross is 0 gets no line.
		return ZPartPaymentDialog.getReportLines(activity, new Object[][] {
				{ R.string.zpartpayment_report_user, r.getUserName() },
				{ R.string.zpartpayment_report_startdate, DateUtils.getFormatedString(r.getStartDate(), Config.BON_DATE_FORMAT) },
				{ R.string.zpartpayment_report_enddate, DateUtils.getFormatedString(r.getEndDate(), Config.BON_DATE_FORMAT) },
				{ R.string.zpartpayment_total_price, r.getTotalPrice(), currency },
				{ R.string.zpartpayment_total_price_without_tax, r.getTotalPriceWithoutTax(), currency },
				{ R.string.zpartpayment_total_tax, r.getTotalTax(), currency } })
			+ ZPartPaymentDialog.getTaxLines(activity, r.getBonTaxProductsList(), currency, true)
			+ ZPartPaymentDialog.getReportLines(activity, new Object[][] {
				{ R.string.zpartpayment_total_price_cash, r.getTotalPriceCashPayment(), currency },
				{ R.string.zpartpayment_total_tax, r.getTotalTaxCashPayment(), currency },
				{ R.string.zpartpayment_total_price_ec, r.getTotalPriceECPayment(), currency },
				{ R.string.zpartpayment_total_tax, r.getTotalTaxECPayment(), currency },
				{ R.string.zpartpayment_total_storno, r.getTotalPriceStorno(), currency },
				{ R.string.zpartpayment_total_storno_tax, r.getTotalTaxPriceStorno(), currency },
				{ R.string.zpartpayment_total_storno_products_count, r.getTotalStornoProductsCount() },
				{ R.string.zpartpayment_total_invoices_count, r.getTotalInvoicesCount() },
				{ R.string.zpartpayment_total_sold_products_count, r.getTotalSoldProductsCount() },
				{ R.string.zpartpayment_total_input_money_count, r.getTotalInputMoneyCount() },
				{ R.string.zpartpayment_total_input_money, r.getTotalInputMoney(), currency },
				{ R.string.zpartpayment_total_output_money_count, r.getTotalOutputMoneyCount() },
				{ R.string.zpartpayment_total_output_money, r.getTotalOutputMoney(), currency },
				{ R.string.zpartpayment_start_bon_number, r.getStartBonNumber() },
				{ R.string.zpartpayment_end_bon_number, r.getEndBonNumber() } });
	}
}
