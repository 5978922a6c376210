/*
 * Handles the buttons of the TimeLizenz dialog when they are released. Cancel closes the dialog.
 * The expire-date button reads the customer and invoice numbers from the dialog's fields and asks
 * CheckModul for an expire date, sending the device's crypted system key with them. A usable
 * result is stored as a settings parameter, and then the dialog is told to show the date.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.BaseActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.TimeLizenzesManagerDialog;
import de.meltadex.mobilegastrolite.commander.modul.CheckModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class TimeLizenzesManagerDialog_ControlButtonsListener implements
		View.OnTouchListener {
	
	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "TimeLizenzesManagerDialog_ControlButtonsListener";
	
	public BaseActivity activity; 
	public TimeLizenzesManagerDialog parentDialog; 
	private String errorMessage = "";
	
	public TimeLizenzesManagerDialog_ControlButtonsListener(BaseActivity activity, TimeLizenzesManagerDialog dialog) {
		this.activity = activity;
		this.parentDialog = dialog;
		this.errorMessage = "";
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP is acted on, so a tap fires its action once; down and move events fall
		// through to return false, which leaves them unconsumed for the view's own handling.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Every view this listener is attached to must be a TextView with a non-null tag, or
			// the cast or the toString call throws.
			TextView button = (TextView) v;
			if (button.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)){
				parentDialog.dismiss();
				return false;
			}

			if (button.getTag().toString().equals(Constants.CONTROL_GET_TIME_LIZENZ_EXPIRE_DATE_BUTTON_TAG)){
				getTimeLizenzExpireDate();
				// showLizenzExpireDate is called whatever the lookup returned, including after an
				// alert was shown.
				parentDialog.showLizenzExpireDate();
			}
		}

		return false;
	}

	/**
	 * Returns true only when a non-empty, nonzero date was fetched and saved. Blank customer or
	 * invoice fields, and an empty or null answer, show an alert and return false.
	 */
	private boolean getTimeLizenzExpireDate(){
		String serverCustomerNumber = parentDialog.customerNumber.getEditableText().toString();
		String serverInvoiceNumber = parentDialog.invoiceNumber.getEditableText().toString();
		if(serverCustomerNumber==null || serverInvoiceNumber==null
				|| serverCustomerNumber.trim().equals("") || serverInvoiceNumber.trim().equals("")){
      		StringsUtil.showAlertMessageFromResource(activity, R.string.time_lizenz_customer_invoice_number_error);
      		return false;
		}

		String systemKey = DevicesUtil.getSystemKeyCrypted(this.activity);
		String lizenzExpireDate = CheckModul.getLizenzExpireDate(serverCustomerNumber, serverInvoiceNumber, systemKey);

		if(lizenzExpireDate != null && !lizenzExpireDate.trim().equals("")){
			long lLizenzExpireDate = ParserUtils.getLongFromString(lizenzExpireDate);
			// A value that parses to 0 counts as no date: nothing is saved and no alert is shown.
			if(lLizenzExpireDate == 0){
				return false;
			}
			// The long is saved as decimal text under the expire-date settings name, e.g. a parsed
			// 12345 is stored as "12345".
			SettingsParameter parameter = new SettingsParameter(Constants.CONFIG_TIME_LIZENZ_EXPIRE_DATE_SETTINGS_NAME, ""+lLizenzExpireDate);
			SettingsParameterModul.saveSettingsParameter(parameter);
			return true;
		}else{
			StringsUtil.showAlertMessageFromResource(activity, R.string.time_lizenz_get_expire_date_error);		
			return false;
		}
	}

}
