/*
 * Builds the time licence dialog. onCreateDialog inflates the form, finds the two number inputs
 * and the date label, and fills the label from the stored setting. It then tags the fetch and
 * cancel buttons and gives each its own touch listener built with this dialog. The views are
 * public fields, so the listener, which holds the dialog, can reach the inputs and call
 * showLizenzExpireDate again to redraw the date.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.TimeLizenzesManagerDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

/**
 * Time licence: customer and invoice number are sent to the licence server by the listener,
 * which stores the answered expiry date; the dialog shows the stored date.
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class TimeLizenzesManagerDialog extends BaseDialog {

	private static final String LOG_TAG = "TimeLizenzesManagerDialog";
	private static final boolean PRINT_LOG = false;

	// These views are set only in onCreateDialog and stay null until then, so showLizenzExpireDate
	// must not be called before the dialog is created.
	public View timeLizenzesManagerDialogForm;
	public EditText customerNumber;
	public EditText invoiceNumber;
	public TextView expireDate;
	public Button getExpireDateButton;
	public Button noButton;

	private MainActivity activity;

	@SuppressLint("ValidFragment")
	public TimeLizenzesManagerDialog(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		timeLizenzesManagerDialogForm = activity.getLayoutInflater().inflate(getLayoutResourceID(activity, R.layout.time_lizenzes_manager_dialog), null);
		customerNumber = findEditTextById(timeLizenzesManagerDialogForm, R.id.timeLizenzesManagerDialogForm_customerNumber);
		invoiceNumber = findEditTextById(timeLizenzesManagerDialogForm, R.id.timeLizenzesManagerDialogForm_invoiceNumber);
		expireDate = findTextViewById(timeLizenzesManagerDialogForm, R.id.timeLizenzesManagerDialogForm_expireDate);
		// Runs only after expireDate has been looked up, since it writes into that label.
		showLizenzExpireDate();

		getExpireDateButton = findButtonById(timeLizenzesManagerDialogForm, R.id.timeLizenzesManagerDialogForm_getExpireDateButton);
		getExpireDateButton.setTag(Constants.CONTROL_GET_TIME_LIZENZ_EXPIRE_DATE_BUTTON_TAG);
		// A touch listener gets every touch event on the button, not a single click; the tag set
		// just above marks which control it is.
		getExpireDateButton.setOnTouchListener(new TimeLizenzesManagerDialog_ControlButtonsListener(activity, this));
		noButton = findButtonById(timeLizenzesManagerDialogForm, R.id.timeLizenzesManagerDialogForm_keyboardNOButton);
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener(new TimeLizenzesManagerDialog_ControlButtonsListener(activity, this));

		builder.setView(timeLizenzesManagerDialogForm);
		return builder.create();
	}

	// Shows the stored expiry date (ms); none stored (Long.MIN_VALUE) leaves the date empty.
	public void showLizenzExpireDate() {
		long expireDateValue = SettingsParameterModul.getSettingsParameterLongValueByName(Constants.CONFIG_TIME_LIZENZ_EXPIRE_DATE_SETTINGS_NAME);
		// The check is <= 0, so a stored 0 or any negative value also gives an empty date instead
		// of a time near 1970. A positive value is turned into a Date and formatted with the
		// receipt date format.
		String dateString = expireDateValue <= 0 ? "" : DateUtils.getFormatedString(DateUtils.getDateFromTimeStamp(expireDateValue), Config.BON_DATE_FORMAT);
		// The resource string serves as the format and dateString as its argument, so an empty
		// date still shows the resource text around it.
		expireDate.setText(StringsUtil.formatString(StringsUtil.getStringFromResource(activity, R.string.screens_time_lizenz_expire_date), dateString));
	}
}
