/*
 * Builds a read-only Z report for one ZPartPayment and shows it in an alert dialog with a print
 * button and a cancel button. onCreateDialog inflates the layout and finds the report view. It
 * then calls initZPartReport, which sets a digit font and fills the view with the text from
 * getZReportString. That method joins localized, formatted lines from the payment's totals, counts
 * and ready-made statistic blocks, and two helpers add one line per tax rate. Button touches go to
 * ShowZReportDialog_ControlButtonsListener, which receives both the activity and this dialog.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.ZReportsManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.BonTaxProducts;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ShowZReportDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

/**
 * ValidFragment suppresses the lint check that fragments have only a public no-argument
 * constructor; this class takes its activity and payment through its constructor instead.
 */
@SuppressLint({"ValidFragment","NewApi"})
public  class ShowZReportDialog extends BaseDialog {
	
	private static final String LOG_TAG = ShowZReportDialog.class.getSimpleName();
	
	private static final boolean PRINT_LOG = false;

	// Host activity that supplies the inflater, the assets and every string resource, and is also
	// handed to both button listeners.
	private ZReportsManagerActivity activity;
	
	public View showZReportDialogForm;
	
	public TextView messageBox;
	
	public TextView zReport;
	
	public Button noButton;
	
	public Button printButton;
	
	// Payment whose values are rendered; when it is null the report text is empty.
	ZPartPayment zPartPayment;

	
	@SuppressLint("ValidFragment")
	public ShowZReportDialog(ZReportsManagerActivity activity, ZPartPayment zPartPayment) {
		this.activity = activity;
		this.zPartPayment = zPartPayment;
	}
	
    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    // Get the layout inflater
	    LayoutInflater inflater = activity.getLayoutInflater();
	        	
	    // The layout is inflated with no parent because builder.setView attaches it to the dialog
	    // later.
	    showZReportDialogForm = inflater.inflate(getLayoutResourceID(activity, R.layout.show_zreport_dialog), null);
	    	    	    
	    messageBox = (TextView)findTextViewById(showZReportDialogForm, R.id.showZReportDialogForm_messageBox);
	            
	    zReport = (TextView)findTextViewById(showZReportDialogForm, R.id.showZReportDialogForm_zReport);
	    // Lets a report longer than the view be scrolled inside the text view by touch.
	    zReport.setMovementMethod(new ScrollingMovementMethod());

	    // Any failure while building the report (for example a payment without a user) is logged
	    // and shown in the report view. The dialog still opens, but the print button is disabled.
	    boolean reportFailed = false;
	    // zReport must already be found at this point, because initZPartReport writes its font and
	    // text into it.
	    try{
	    	initZPartReport();
	    }catch(Exception e){
	    	// The report string is only set at the end of initZPartReport, so on failure none of
	    	// it appears and the exception text takes its place.
	    	zReport.setText(e.toString());
	    	reportFailed = true;
	    	CommunicateModul.appendToLog(e.toString(), LOG_TAG);      	
	    };
	         
	    // Runs outside the try so the buttons are wired even when the report failed; printButton
	    // is assigned in this call, so the disable below must come after it.
	    showControllButtons();	    
	    
	    if(reportFailed){
	    	printButton.setEnabled(false);
	    }

	    builder.setView(showZReportDialogForm);

	    return builder.create();
    }
	
	// Typeface.createFromAsset throws a RuntimeException when the font asset cannot be found, and
	// that exception reaches the catch in onCreateDialog like any report error.
	public void initZPartReport(){
		
        Typeface digitFont = Typeface.createFromAsset(activity.getAssets(), "fonts/meltadex_suite_light_bd.ttf");
        zReport.setTypeface(digitFont);
		
		zReport.setText(getZReportString());
	}
	
	// Each button gets its own listener instance built from the same activity and dialog, so the
	// tag set on the button is what differs between them.
	public void showControllButtons(){
		
		printButton = (Button)findButtonById(showZReportDialogForm, R.id.showZReportDialogForm_keyboardPrintButton);
		noButton = (Button)findButtonById(showZReportDialogForm, R.id.showZReportDialogForm_keyboardNOButton);		
		
        printButton.setTag(Constants.CONTROL_PRINT_ZPARTPAYMENT_BOTTON_TAG);
        noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
        		
		printButton.setOnTouchListener(new ShowZReportDialog_ControlButtonsListener(activity, this));
		noButton.setOnTouchListener(new ShowZReportDialog_ControlButtonsListener(activity, this));
		
	}
	
	
	// Sections are appended in a fixed order: header, category and user statistics, totals with
	// per-rate gross and tax lines, cash and EC totals, storno, invoice and product counts, money
	// in and out, cash box, and the bon range with the per-user statistic. Each line comes from a
	// resource format string filled by StringsUtil.formatString, and each amount is followed by
	// the currency name. A null user on the payment makes getUser().getName() throw.
	public String getZReportString(){
		
		
		if(zPartPayment==null){
			return "";
		}
		
		// The currency is read once here and reused for every amount line in the main report; each
		// tax helper reads it again for its own lines.
		String currencyString = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		
		String zReportString = "";
		
		String newLine = "\n";
		
    	zReportString = zReportString + StringsUtil.formatString(StringsUtil.getStringFromResource(activity, R.string.zpartpayment_report_id), zPartPayment.getReportNumber());
    	zReportString = zReportString + StringsUtil.formatString(newLine+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_report_user), zPartPayment.getUser().getName());
    	zReportString = zReportString + StringsUtil.formatString(newLine+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_report_startdate), DateUtils.getFormatedString(zPartPayment.getStartDate(), Config.BON_DATE_FORMAT));
    	zReportString = zReportString + StringsUtil.formatString(newLine+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_report_enddate), DateUtils.getFormatedString(zPartPayment.getEndDate(), Config.BON_DATE_FORMAT));
		
		// These blocks are taken as ready-made text from the payment's map and inserted without
		// formatting.
		zReportString = zReportString + newLine + "\n" + zPartPayment.getTotalCategoriesStatictic();
				
		zReportString = zReportString + "\n\n" + zPartPayment.getValueFromMap("USERS_PAYMENT_STATISTIC");
		
    	// After the total price come the gross lines per tax rate, then the net total, the total
    	// tax and the tax lines per rate.
    	zReportString = zReportString + StringsUtil.formatString("\n\n"+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_total_price), zPartPayment.getTotalPrice(), currencyString);
    	zReportString = zReportString + "\n" + getSummsProTaxTypesAsString(zPartPayment);    	
    	zReportString = zReportString + StringsUtil.formatString(StringsUtil.getStringFromResource(activity, R.string.zpartpayment_total_price_without_tax), zPartPayment.getTotalPriceWithoutTax(), currencyString);
    	zReportString = zReportString + StringsUtil.formatString("\n"+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_total_tax), zPartPayment.getTotalTax(), currencyString);
    	zReportString = zReportString + "\n" + getTaxProTaxTypesAsString(zPartPayment);
		
    	// The zpartpayment_total_tax label is reused under both the cash and the EC totals, so the
    	// two tax lines share a label and differ only in value.
    	zReportString = zReportString + StringsUtil.formatString("\n"+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_total_price_cash), zPartPayment.getTotalPriceCashPayment(), currencyString);
    	zReportString = zReportString + StringsUtil.formatString("\n"+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_total_tax), zPartPayment.getTotalTaxCashPayment(), currencyString);
		zReportString = zReportString + StringsUtil.formatString("\n"+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_total_price_ec), zPartPayment.getTotalPriceECPayment(), currencyString);
		zReportString = zReportString + StringsUtil.formatString("\n"+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_total_tax), zPartPayment.getTotalTaxECPayment(), currencyString);
		zReportString = zReportString + "\n" + zPartPayment.getValueFromMap("EC_PAYMENT_STATISTIC");

		// Storno block: price, tax and product count of the cancelled items.
		zReportString = zReportString + StringsUtil.formatString(newLine+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_total_storno), zPartPayment.getTotalPriceStorno(), currencyString);
		zReportString = zReportString + StringsUtil.formatString("\n"+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_total_storno_tax), zPartPayment.getTotalTaxPriceStorno(), currencyString);
		zReportString = zReportString + StringsUtil.formatString("\n"+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_total_storno_products_count), zPartPayment.getTotalStornoProductsCount());
		
		zReportString = zReportString + StringsUtil.formatString(newLine+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_total_invoices_count), zPartPayment.getTotalInvoicesCount());
		zReportString = zReportString + StringsUtil.formatString("\n"+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_total_sold_products_count), zPartPayment.getTotalSoldProductsCount());   	
		
		zReportString = zReportString + StringsUtil.formatString(newLine+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_total_input_money_count), zPartPayment.getTotalInputMoneyCount());
		zReportString = zReportString + StringsUtil.formatString("\n"+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_total_input_money), zPartPayment.getTotalInputMoney(), currencyString);

		zReportString = zReportString + StringsUtil.formatString(newLine+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_total_output_money_count), zPartPayment.getTotalOutputMoneyCount());
		zReportString = zReportString + StringsUtil.formatString("\n"+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_total_output_money), zPartPayment.getTotalOutputMoney(), currencyString);

		// Starting cash and current cash in the box are shown together after the money-in and
		// money-out counts.
		zReportString = zReportString + StringsUtil.formatString("\n\n"+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_start_money_in_cash_box), zPartPayment.getStartCashInCashBox(), currencyString);
		zReportString = zReportString + StringsUtil.formatString("\n"+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_money_in_cash_box), zPartPayment.getCashInCashBox(), currencyString);
		
		// The first and last bon numbers bound the report, and the per-user statistic block closes
		// the text.
		zReportString = zReportString + StringsUtil.formatString(newLine+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_start_bon_number), zPartPayment.getStartBonNumber());
		zReportString = zReportString + StringsUtil.formatString("\n"+StringsUtil.getStringFromResource(activity, R.string.zpartpayment_end_bon_number), zPartPayment.getEndBonNumber());
		zReportString = zReportString + "\n\n" + zPartPayment.getValueFromMap("USERS_BONS_SALDOS_STORNO_STATISTIC");
		
		return zReportString;
	}
			
	// Returns one line per BonTaxProducts entry with a nonzero gross total, each ending in "\n",
	// in the iteration order of the map's values; with no such entry it returns an empty string.
	// Null entries are skipped.
	private String getSummsProTaxTypesAsString(ZPartPayment zPartPayment){
	
		String resultString = "";
		
		
		String currencyString = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		
		String zpartpayment_tax_format_1char_value = StringsUtil.getStringFromResource(activity, R.string.zpartpayment_tax_format_1char);
		String zpartpayment_tax_format_2chars_value = StringsUtil.getStringFromResource(activity, R.string.zpartpayment_tax_format_2chars);
		
		String summString = "";
		
    	for(BonTaxProducts bonTaxProducts : zPartPayment.getBonTaxProductsList().values()){
    		
    		if(bonTaxProducts!=null && bonTaxProducts.getTotalBrutto()!=0){
    			
    			// single-digit and two-digit tax rates use different formats
    			if(bonTaxProducts.getTax()<10){
    				summString = StringsUtil.formatString(zpartpayment_tax_format_1char_value, bonTaxProducts.getTax(), bonTaxProducts.getTotalBrutto(), currencyString);    				
    			}else{
    				summString = StringsUtil.formatString(zpartpayment_tax_format_2chars_value, bonTaxProducts.getTax(), bonTaxProducts.getTotalBrutto(), currencyString);    				    				
    			}	    		
    			
    			resultString = resultString + summString + "\n";
    		}
    	}
    	
    	return resultString;
	}
	
	// Uses the same entries, null filter and format choice as getSummsProTaxTypesAsString, but
	// prints getTotalAbsoluteTax. The filter still tests gross, so an entry with gross 0 is left
	// out here too, and the gross list and tax list always have the same number of lines.
	private String getTaxProTaxTypesAsString(ZPartPayment zPartPayment){
		
		String resultString = "";
				
		String currencyString = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		
		String zpartpayment_tax_format_1char_value = StringsUtil.getStringFromResource(activity, R.string.zpartpayment_tax_format_1char);
		String zpartpayment_tax_format_2chars_value = StringsUtil.getStringFromResource(activity, R.string.zpartpayment_tax_format_2chars);
		
		String taxString = "";
		
    	for(BonTaxProducts bonTaxProducts : zPartPayment.getBonTaxProductsList().values()){
    		
    		if(bonTaxProducts!=null && bonTaxProducts.getTotalBrutto()!=0){
    			
    			if(bonTaxProducts.getTax()<10){
    				taxString = StringsUtil.formatString(zpartpayment_tax_format_1char_value, bonTaxProducts.getTax(), bonTaxProducts.getTotalAbsoluteTax(), currencyString);	    		    				
    			}else{
    				taxString = StringsUtil.formatString(zpartpayment_tax_format_2chars_value, bonTaxProducts.getTax(), bonTaxProducts.getTotalAbsoluteTax(), currencyString);	    		    				    				
    			}	    		

    			resultString = resultString + taxString + "\n";
    		}
 		
    	}
    	
    	return resultString;
	}
	
}
