/*
 * Shows the day-closing Z report and holds the static text builders that the report dialogs share.
 * onCreateDialog inflates the form, sets the monospace text from getZPartPaymentString, then tags
 * the print and cancel buttons and gives each its own listener built with MainActivity and this
 * dialog. getZPartPaymentString stitches together rows turned into lines by getReportLines,
 * per-rate lines from getTaxLines, and statistic strings taken as they are from the report. The
 * helpers keep no state: every call returns new text built from its arguments, the string
 * resources and, in getZPartPaymentString, the currency setting.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.BonTaxProducts;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ZPartPaymentDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Shows the Z report just made by the day closing (MainActivity), with print and cancel buttons.
 * The report text is built by the static helpers, which the time-period dialogs share.
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class ZPartPaymentDialog extends BaseDialog {

	private static final String LOG_TAG = "ZPartPaymentDialog";
	private static final boolean PRINT_LOG = false;

	public ZPartPayment zPartPaymentReport;
	public View zPartPaymentDialogForm;
	public TextView zReport;
	public Button printButton;
	public Button noButton;

	private MainActivity activity;

	@SuppressLint("ValidFragment")
	public ZPartPaymentDialog(MainActivity activity, ZPartPayment zPartPaymentReport) {
		this.activity = activity;
		this.zPartPaymentReport = zPartPaymentReport;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		zPartPaymentDialogForm = activity.getLayoutInflater().inflate(getLayoutResourceID(activity, R.layout.zpart_payment_dialog), null);
		zReport = findTextViewById(zPartPaymentDialogForm, R.id.zpartPaymentDialogForm_zReport);
		zReport.setTypeface(Typeface.MONOSPACE);
		// The text is built once, when the dialog is created; a later change to the report does
		// not show until the dialog is created again.
		zReport.setText(getZPartPaymentString(activity, zPartPaymentReport));

		printButton = findButtonById(zPartPaymentDialogForm, R.id.zpartPaymentDialogForm_keyboardPrintButton);
		printButton.setTag(Constants.CONTROL_PRINT_ZPARTPAYMENT_BOTTON_TAG);
		printButton.setOnTouchListener(new ZPartPaymentDialog_ControlButtonsListener(activity, this));
		noButton = findButtonById(zPartPaymentDialogForm, R.id.zpartPaymentDialogForm_keyboardNOButton);
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener(new ZPartPaymentDialog_ControlButtonsListener(activity, this));

		builder.setView(zPartPaymentDialogForm);
		return builder.create();
	}

	/**
	 * The report's head, sums and statistics as text, with the labels of ShowZReportDialog. A
	 * null report gives "".
	 */
	public static String getZPartPaymentString(Activity activity, ZPartPayment report) {
		if (report == null) {
			return "";
		}
		String currency = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		// The head includes the report number, which the paid-articles report does not show.
		String text = getReportLines(activity, new Object[][] {
				{ R.string.zpartpayment_report_id, report.getReportNumber() },
				{ R.string.zpartpayment_report_user, report.getUserName() },
				{ R.string.zpartpayment_report_startdate, DateUtils.getFormatedString(report.getStartDate(), Config.BON_DATE_FORMAT) },
				{ R.string.zpartpayment_report_enddate, DateUtils.getFormatedString(report.getEndDate(), Config.BON_DATE_FORMAT) } });
		// The category statistics and the users' payment statistics are inserted as ready-made
		// text between blank lines; Java string concatenation writes "null" for a missing value.
		text += "\n" + report.getTotalCategoriesStatictic()
				+ "\n\n" + report.getValueFromMap(ZPartPayment.USERS_PAYMENT_STATISTIC) + "\n\n";
		text += getReportLines(activity, new Object[][] {
				{ R.string.zpartpayment_total_price, report.getTotalPrice(), currency } });
		// The same tax map is used twice. Here absoluteTax is false, giving the gross per rate
		// under the total price; after the total tax it is true, giving the tax per rate.
		text += getTaxLines(activity, report.getBonTaxProductsList(), currency, false);
		text += getReportLines(activity, new Object[][] {
				{ R.string.zpartpayment_total_price_without_tax, report.getTotalPriceWithoutTax(), currency },
				{ R.string.zpartpayment_total_tax, report.getTotalTax(), currency } });
		text += getTaxLines(activity, report.getBonTaxProductsList(), currency, true);
		text += getReportLines(activity, new Object[][] {
				{ R.string.zpartpayment_total_price_cash, report.getTotalPriceCashPayment(), currency },
				{ R.string.zpartpayment_total_tax, report.getTotalTaxCashPayment(), currency },
				{ R.string.zpartpayment_total_price_ec, report.getTotalPriceECPayment(), currency },
				{ R.string.zpartpayment_total_tax, report.getTotalTaxECPayment(), currency } });
		text += report.getValueFromMap(ZPartPayment.EC_PAYMENT_STATISTIC) + "\n";
		text += getReportLines(activity, new Object[][] {
				{ R.string.zpartpayment_total_storno, report.getTotalPriceStorno(), currency },
				{ R.string.zpartpayment_total_storno_tax, report.getTotalTaxPriceStorno(), currency },
				{ R.string.zpartpayment_total_storno_products_count, report.getTotalStornoProductsCount() },
				{ R.string.zpartpayment_total_invoices_count, report.getTotalInvoicesCount() },
				{ R.string.zpartpayment_total_sold_products_count, report.getTotalSoldProductsCount() },
				{ R.string.zpartpayment_total_input_money_count, report.getTotalInputMoneyCount() },
				{ R.string.zpartpayment_total_input_money, report.getTotalInputMoney(), currency },
				{ R.string.zpartpayment_total_output_money_count, report.getTotalOutputMoneyCount() },
				{ R.string.zpartpayment_total_output_money, report.getTotalOutputMoney(), currency },
				{ R.string.zpartpayment_start_money_in_cash_box, report.getStartCashInCashBox(), currency },
				{ R.string.zpartpayment_money_in_cash_box, report.getCashInCashBox(), currency },
				{ R.string.zpartpayment_start_bon_number, report.getStartBonNumber() },
				{ R.string.zpartpayment_end_bon_number, report.getEndBonNumber() } });
		// The last statistic is appended with no newline after it, so the text ends with whatever
		// that string ends with.
		return text + report.getValueFromMap(ZPartPayment.USERS_BONS_SALDOS_STORNO_STATISTIC);
	}

	/**
	 * One line per tax rate with a non-zero gross: its gross, or with absoluteTax its tax.
	 */
	public static String getTaxLines(Activity activity, HashMap<String, BonTaxProducts> taxProductsList, String currency, boolean absoluteTax) {
		String lines = "";
		// HashMap iteration order is not defined, so the rate lines are not sorted by rate and may
		// come in any order. Null entries and rates with a gross of 0 are skipped.
		for (BonTaxProducts taxProducts : taxProductsList.values()) {
			if (taxProducts != null && taxProducts.getTotalBrutto() != 0) {
				// Rates below 10 take the one-character format and all others the two-character
				// one; for example, 7 takes the first and 19 the second.
				int format = taxProducts.getTax() < 10 ? R.string.zpartpayment_tax_format_1char : R.string.zpartpayment_tax_format_2chars;
				// Each row is format, rate, amount and currency, so the chosen format gets three
				// arguments.
				lines += getReportLines(activity, new Object[][] { { format, taxProducts.getTax(),
						absoluteTax ? taxProducts.getTotalAbsoluteTax() : taxProducts.getTotalBrutto(), currency } });
			}
		}
		return lines;
	}

	/**
	 * One line per row: the row's first entry is a format string resource, the others its
	 * arguments.
	 */
	public static String getReportLines(Activity activity, Object[][] rows) {
		StringBuilder lines = new StringBuilder();
		for (Object[] row : rows) {
			// The first entry must be an Integer resource id; any other type throws a
			// ClassCastException here.
			String format = StringsUtil.getStringFromResource(activity, (Integer) row[0]);
			// The remaining entries become the format arguments: a row { id, 12.5, currency }
			// formats the resource with 12.5 and the currency, and a one-entry row formats it with
			// no arguments. Each line ends with a newline, so an empty rows array gives an empty
			// string.
			lines.append(StringsUtil.formatString(format, Arrays.copyOfRange(row, 1, row.length))).append("\n");
		}
		return lines.toString();
	}
}
