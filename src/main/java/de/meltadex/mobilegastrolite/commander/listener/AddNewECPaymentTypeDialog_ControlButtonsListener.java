/*
 * Handles the add-EC-payment-type dialog's buttons. Releasing the cancel-tagged button closes the
 * dialog. Releasing the OK-tagged button checks that a name was entered, saves a new ECPaymentType
 * through ECPaymentTypesModul and logs it. Once the name check passes, the activity's list is
 * reloaded, redrawn and the dialog dismissed, whether the save worked or not; only a failed name
 * check keeps the dialog open.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ECPaymentTypesManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.ECPaymentType;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewECPaymentTypeDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.ECPaymentTypesModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

/**
 * listener for the control buttons of the add new EC payment type dialog.
 *
 */
@SuppressLint("NewApi") public class AddNewECPaymentTypeDialog_ControlButtonsListener implements View.OnTouchListener {

	private static final boolean PRINT_LOG = false;

	private static final String LOG_TAG = AddNewECPaymentTypeDialog_ControlButtonsListener.class.getSimpleName();


	public ECPaymentTypesManagerActivity activity;
	public AddNewECPaymentTypeDialog parentDialog;
	
	public AddNewECPaymentTypeDialog_ControlButtonsListener(ECPaymentTypesManagerActivity activity, AddNewECPaymentTypeDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only on finger-up, and returns false on every path so the touch is not consumed.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			
			// Attach this listener only to tagged TextViews, because the cast and
			// getTag().toString() rely on it.
			TextView textView = (TextView) v;
				
			if (textView.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG) ) {
				// cancel
				parentDialog.dismiss();
				return false;
			} else if (textView.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG) ) {
				doSaveECPaymentType();
			}
		}
		return false;
	}

	
	private void doSaveECPaymentType() {
		// check values
		if (!checkECPaymentTypeInput()) {
			// On a failed check the dialog stays open for correction, unlike after a failed save
			// below.
			StringsUtil.showAlertMessageFromResource(activity, R.string.add_new_ec_payment_type_false_values);
			return;
		}
		ECPaymentType odc = createECPaymentTypeFromForm();
		boolean result = ECPaymentTypesModul.saveECPaymentType(odc);
		// Logging follows only a successful save; either way the code falls through to the refresh
		// and dismiss.
		if (!result) {
			// error message
			StringsUtil.showAlertMessageFromResource(activity, R.string.add_new_ec_payment_type_save_error);
		} 
		if (result) {
			CommunicateModul.saveToLog(odc.toString(), activity.activitysSession.getLoggedUser(), LogUtils.ADD_NEW_EC_PAYMENT_TYP_ACTION);
		}
		// update form values
		activity.formValues.ecPaymentTypesItemsList = ECPaymentTypesModul.getAllECPaymentTypes();
		activity.showECPaymentTypesListView();
		
		parentDialog.dismiss();
	}
	
	private boolean checkECPaymentTypeInput() {
		String ecPaymentTypeName = parentDialog.ecPaymentTypeName.getEditableText().toString();
		// The name is the only required field; a name made only of spaces still passes, since it
		// is not trimmed.
		if ((ecPaymentTypeName == null) || (ecPaymentTypeName.equals(""))) {
			return false;
		}
		
		return true;
	}
	
	private ECPaymentType createECPaymentTypeFromForm() {
		ECPaymentType odc = new ECPaymentType();
		odc.setECPaymentTypeName(parentDialog.ecPaymentTypeName.getEditableText().toString());
		return odc;
	}	
}
