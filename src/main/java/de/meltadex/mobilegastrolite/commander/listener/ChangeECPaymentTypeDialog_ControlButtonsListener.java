/*
 * Handles the release of a touch on the change-EC-payment-type dialog's buttons. Cancel closes the
 * dialog. OK requires a non-empty name, then builds an ECPaymentType from that name and, if one is
 * selected, the selected item's id, and saves it. If the save succeeds, it logs the change for the
 * logged-in user. It then reloads and redraws the activity's payment type list and closes the
 * dialog.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ECPaymentTypesManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.bean.ECPaymentType;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeECPaymentTypeDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.ECPaymentTypesModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class ChangeECPaymentTypeDialog_ControlButtonsListener implements View.OnTouchListener {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "ChangeECPaymentTypeDialog_ControlButtonsListener";
	
	public ChangeECPaymentTypeDialog parentDialog;
	public ECPaymentTypesManagerActivity activity;

	public ChangeECPaymentTypeDialog_ControlButtonsListener(ECPaymentTypesManagerActivity activity, 
			ChangeECPaymentTypeDialog parentDialog) {
		super();
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		
		// Only the finger-up event acts; the touched view must be a `TextView` with a non-null
		// tag.
		if(event.getAction() == MotionEvent.ACTION_UP) {
			
			TextView tv = (TextView)v;
			String tag = tv.getTag().toString();
			if(tag.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				// Cancel button 
				parentDialog.dismiss();
				result = false;
			} else if(tag.equals(Constants.KEYBOARD_OK_BOTTON_TAG)){
				// do save, user has clicked on button OK
				doSaveChangeECPaymentType();
			}
		}
			
		// False on every path, so the touch is not reported as consumed.
		return result;
	}
	 
	private void doSaveChangeECPaymentType() {
		// check input
		boolean checkResult = checkECPaymentTypeInput();
		if(!checkResult) {
			// The only check is a non-empty name, so this message covers just that case.
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_ec_payment_type_false_values);
			return;
		}

		// save EC payment type to DB
		ECPaymentType ecPaymentType = createECPaymentTypeFromForm();
		boolean saveResult = ECPaymentTypesModul.saveECPaymentType(ecPaymentType);
		if(!saveResult) {
			// After a failed save the list is still reloaded and the dialog closed below.
			StringsUtil.showAlertMessageFromResource(activity, R.string.change_ec_payment_type_save_error);
		}
		
		// The log entry is written only when the save succeeded.
		if(saveResult) {
			// save operation in log table
			String logMessage = ecPaymentType.toString();
			User userName = activity.activitysSession.getLoggedUser();
			String logAction = LogUtils.CHANGE_EC_PAYMENT_TYP_ACTION;
			CommunicateModul.saveToLog(logMessage, userName, logAction);
		}
		
		activity.formValues.ecPaymentTypesItemsList = ECPaymentTypesModul.getAllECPaymentTypes();
		activity.showECPaymentTypesListView();
		
		parentDialog.dismiss();		
	}

	private boolean checkECPaymentTypeInput() {

		boolean result = false;
		
		String ecPaymentTypeName = parentDialog.ecPaymentTypeName.getEditableText().toString();
		// Only an empty name fails; a name of spaces passes.
		if (ecPaymentTypeName == null || ecPaymentTypeName.equals("") ) {
			return result;
		} else {
			result = true;
		}
		
		return result;
	}


	private ECPaymentType createECPaymentTypeFromForm() {

		ECPaymentType oldSelectedECPaymentTypeItem = activity.formValues.selectedECPaymentTypeItem;

		ECPaymentType actualECPaymentType = new ECPaymentType(); 
		
		// With no selected item the id is left at the ECPaymentType default, so only the name is
		// carried over.
		if(oldSelectedECPaymentTypeItem != null) {
			actualECPaymentType.setECPaymentTypeId(oldSelectedECPaymentTypeItem.getECPaymentTypeId());
		}

		actualECPaymentType.setECPaymentTypeName(parentDialog.ecPaymentTypeName.getEditableText().toString());
		return actualECPaymentType;
	}	
	
		
}
