/*
 * Handles the Test, Cancel and OK buttons of the TSE settings dialog by reading its text fields
 * and SwissBit checkbox. Test validates the PIN and PUK lengths, can launch a local server app,
 * then initialises the TSE and stores the returned public key and signature algorithm on the
 * dialog. OK saves every field as a settings parameter and dismisses. Those two dialog fields are
 * persisted only if Test succeeded earlier in the same dialog, so Test must come before OK for
 * them to be saved. Cancel just dismisses the dialog.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.BaseActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.TSESettingsManagerDialog;
import de.meltadex.mobilegastrolite.commander.fiskal.tse.bean.TSEInit;
import de.meltadex.mobilegastrolite.commander.fiskal.tse.bean.TSEStatus;
import de.meltadex.mobilegastrolite.commander.fiskal.tse.bean.TSEWORMStatus;
import de.meltadex.mobilegastrolite.commander.fiskal.tse.modul.TSETransactionModul;
import de.meltadex.mobilegastrolite.commander.modul.CheckModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class TSESettingsManagerDialog_ControlButtonsListener implements View.OnTouchListener {

	private static final String LOG_TAG = "TSESettingsManagerDialog_ControlButtonsListener";

	private static final boolean PRINT_LOG = false;

	/**
	 * Shared with the dialog in both directions: testTSEStatus writes publicKey and
	 * signatureAlgorithm into it, and saveToConfig reads them back.
	 */
	public TSESettingsManagerDialog parentDialog;

	public BaseActivity activity;

	public TSESettingsManagerDialog_ControlButtonsListener(BaseActivity theActivity, TSESettingsManagerDialog theParentDialog) {
		activity = theActivity;
		parentDialog = theParentDialog;
	}

	@Override
	public boolean onTouch(View view, MotionEvent theArgs) {
		// Only ACTION_UP triggers an action. Returning false on every path leaves the touch
		// unconsumed, so the view's own handling still runs.
		int eventAction = theArgs.getAction();
		switch (eventAction) {
		case MotionEvent.ACTION_UP:
			String textViewTag = "";
			// The button is identified by its tag string. A tag matching none of the three
			// constants does nothing.
			textViewTag = ((TextView) view).getTag().toString();
			if (textViewTag.equals(Constants.CONTROL_TEST_TSE_BOTTON_TAG)) {
				testTSEStatus();
			} else if (textViewTag.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();
			} else if (textViewTag.equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doSaveSettings();
			}
			break;
		}
		return false;
	}

	private void doSaveSettings() {
		// Settings are read from the dialog's fields and written before the dialog is dismissed.
		saveToConfig();
		parentDialog.dismiss();
	}

	private void saveToConfig(){
		
		// Each field is trimmed and saved under its own key unconditionally, empty values
		// included. Only the combined init string further down is gated by a length check.
		String tsePin = parentDialog.tsePin.getEditableText().toString().trim();
		SettingsParameter csseNumberSettingsParameter = new SettingsParameter(Constants.CONFIG_TSE_PIN_SETTINGS_NAME, tsePin);
		SettingsParameterModul.saveSettingsParameter(csseNumberSettingsParameter);

		String tsePuk = parentDialog.tsePuk.getEditableText().toString().trim();
		SettingsParameter csseIPSettingsParameter = new SettingsParameter(Constants.CONFIG_TSE_PUK_SETTINGS_NAME, tsePuk);
		SettingsParameterModul.saveSettingsParameter(csseIPSettingsParameter);

		String timeAdminPin = parentDialog.tseTimeAdminPin.getEditableText().toString().trim();
		SettingsParameter csseLocalPortSettingsParameter = new SettingsParameter(Constants.CONFIG_TSE_TIME_ADMIN_PIN_SETTINGS_NAME,
				timeAdminPin);
		SettingsParameterModul.saveSettingsParameter(csseLocalPortSettingsParameter);
		
		String timeAdminPuk = parentDialog.tseTimeAdminPuk.getEditableText().toString().trim();
		SettingsParameter cssePortSettingsParameter = new SettingsParameter(Constants.CONFIG_TSE_TIME_ADMIN_PUK_SETTINGS_NAME,
				timeAdminPuk);
		SettingsParameterModul.saveSettingsParameter(cssePortSettingsParameter);
		
		String casseName = parentDialog.tseCasseName.getEditableText().toString();
		if (casseName == null) {
			casseName = "MeltaDex";
		}
		casseName = casseName.trim();
		SettingsParameter serialPortSettingsParameter = new SettingsParameter(Constants.CONFIG_TSE_CASSE_NAME_SETTINGS_NAME, casseName);
		SettingsParameterModul.saveSettingsParameter(serialPortSettingsParameter);

		String usbPath = parentDialog.tsePath.getEditableText().toString().trim();
		SettingsParameter usbPortSettingsParameter = new SettingsParameter(Constants.CONFIG_TSE_PATH_SETTINGS_NAME, usbPath);
		SettingsParameterModul.saveSettingsParameter(usbPortSettingsParameter);

		String serverIP = parentDialog.tseServerIP.getEditableText().toString().trim();
		SettingsParameter serverIPSettingsParameter = new SettingsParameter(Constants.CONFIG_TSE_SERVER_IP_SETTINGS_NAME, serverIP);
		SettingsParameterModul.saveSettingsParameter(serverIPSettingsParameter);

		// The checkbox is stored as the string "true" or "false".
		boolean useSwissBitKeyValue = parentDialog.useSwissBit.isChecked();
		SettingsParameter receiptPrinterSettingsParameter = new SettingsParameter(Constants.CONFIG_TSE_USE_SWISSBIT_SETTINGS_NAME,
				"" + useSwissBitKeyValue);
		SettingsParameterModul.saveSettingsParameter(receiptPrinterSettingsParameter);
		
		// These two values are set only by a successful Test. While they are null or blank this
		// method writes nothing for them.
		if(parentDialog.publicKey!=null && !parentDialog.publicKey.trim().equals("")){
			SettingsParameter publicKeySettingsParameter = new SettingsParameter(Constants.CONFIG_TSE_PUBLIC_KEY_SETTINGS_NAME,
					"" + parentDialog.publicKey);
			SettingsParameterModul.saveSettingsParameter(publicKeySettingsParameter);
			
		}
		
		if(parentDialog.signatureAlgorithm!=null && !parentDialog.signatureAlgorithm.trim().equals("")){
			SettingsParameter signatureAlgorithmSettingsParameter = new SettingsParameter(Constants.CONFIG_TSE_SIGNATURE_ALGORITH_SETTINGS_NAME,
					"" + parentDialog.signatureAlgorithm);
			SettingsParameterModul.saveSettingsParameter(signatureAlgorithmSettingsParameter);
			
		}
		
		
		// Built as PIN, PUK, time-admin PIN and time-admin PUK, each followed by the separator.
		// The name and path are appended only after the length check below.
		String newInitString = tsePin + Constants.CSV_SEPARATER + tsePuk + Constants.CSV_SEPARATER + timeAdminPin + Constants.CSV_SEPARATER + timeAdminPuk
				+ Constants.CSV_SEPARATER;
		boolean pinOKFlag = false;

		// The expected totals match the lengths that checkTSEFormElements enforces, assuming a
		// one-character separator. SwissBit gives 5+6+5+6 = 22 plus 4 separators = 26; the other
		// mode gives 8+10+8+10 = 36 plus 4 = 40. Any other total leaves the stored init string
		// unchanged.
		if (useSwissBitKeyValue) {
			if (newInitString.trim().length() == 26) {
				pinOKFlag = true;
			}
		} else {
			if (newInitString.trim().length() == 40) {
				pinOKFlag = true;
			}
		}

		if (pinOKFlag) {
			// The completed string is saved both as a settings parameter and through
			// TSETransactionModul.saveTSEInitString.
			newInitString += casseName  + Constants.CSV_SEPARATER + usbPath;
			SettingsParameter tseInitStringSettingsParameter = new SettingsParameter(Constants.CONFIG_TSE_INIT_STRING_SETTINGS_NAME, newInitString);
			SettingsParameterModul.saveSettingsParameter(tseInitStringSettingsParameter);
			
			TSETransactionModul.saveTSEInitString(newInitString);
		}

	}
	
	
	/**
	 * Returns true only when both PINs and both PUKs have the exact lengths for the selected mode
	 * and the server IP, name and path are non-empty after trimming. Any exception while reading
	 * the fields yields false.
	 */
	private boolean checkTSEFormElements() {
		
		boolean checkResult = false;
		try {
			
			String serverIP = parentDialog.tseServerIP.getEditableText().toString().trim();
			String tsePin = parentDialog.tsePin.getEditableText().toString().trim();
			String tsePuk = parentDialog.tsePuk.getEditableText().toString().trim();
			String timeAdminPin = parentDialog.tseTimeAdminPin.getEditableText().toString().trim();
			String timeAdminPuk = parentDialog.tseTimeAdminPuk.getEditableText().toString().trim();

			String tseCasseName = parentDialog.tseCasseName.getEditableText().toString().trim();
			String tsePath = parentDialog.tsePath.getEditableText().toString().trim();
			
			boolean useSwissBit = parentDialog.useSwissBit.isChecked();
			
			// Default lengths are PIN 8 and PUK 10. With SwissBit checked they become 5 and 6.
			int pinLength = 8;
			int pukLength = 10;
			if (useSwissBit) {
				pinLength = 5;
				pukLength = 6;
			}
			
			if (
					   (tsePin.length() == pinLength) 
					&& (timeAdminPin.length() == pinLength)
					
					&& (tsePuk.length() == pukLength) 
					&& (timeAdminPuk.length() == pukLength)
					
					&& (!serverIP.equals("")) 
					&& (!tseCasseName.equals("")) 
					&& (!tsePath.equals(""))
					) {
				checkResult = true;
			}
			
		} catch (Exception e) {

		}
		
		return checkResult;
	}


	/**
	 * Runs the connection test and reports the result in an alert. It validates the form first and
	 * may start a local server. It then initialises the TSE in the selected mode and, on success,
	 * copies the device's public key and signature algorithm into the dialog for a later save.
	 */
	private void testTSEStatus() {

		boolean wormStatus = false;
		String wormException = null;
		String errorMessage = "";

		try {

			// These values are passed to TSEInit without trimming; only the device path is
			// trimmed. Validation below checks trimmed copies.
			String serverIP = parentDialog.tseServerIP.getEditableText().toString();
			String tsePin = parentDialog.tsePin.getEditableText().toString();
			String tsePuk = parentDialog.tsePuk.getEditableText().toString();

			String tseTimeAdminPin = parentDialog.tseTimeAdminPin.getEditableText().toString();
			String tseTimeAdminPuk = parentDialog.tseTimeAdminPuk.getEditableText().toString();

			String tseCasseName = parentDialog.tseCasseName.getEditableText().toString();
			String tseUsbPath = parentDialog.tsePath.getEditableText().toString().trim();

			boolean useSwissBit = parentDialog.useSwissBit.isChecked();

			// Invalid lengths or empty fields stop the test with an alert, before any server
			// contact.
			if(!checkTSEFormElements()){
				
				StringsUtil.showAlertMessageFromResource(activity, R.string.payment_tse_pin_puk_not_valid_error);
				return;
			}
			
			
			// Only for a loopback address: if nothing answers on TSE_SERVER_PORT, a launch intent
			// for the package is started with the extra command=startserver. If the package has no
			// launch intent, nothing is started.
			if (serverIP.equals("localhost") || serverIP.equals("127.0.0.1")) {
				if (!CheckModul.isServiceAlive(serverIP, Constants.TSE_SERVER_PORT)) {
					Intent startServiceIntent = activity.getPackageManager().getLaunchIntentForPackage("de.posdevlistener");
					Bundle params = new Bundle();
					params.putString("command", "startserver");
					if (startServiceIntent != null) {
						startServiceIntent.putExtras(params);
						activity.startActivity(startServiceIntent);
					}
					// Waits 2000 ms before the init call. The service is not checked again
					// afterwards.
					DevicesUtil.Sleep(2000L);
				}
			}


			TSEInit tseInit = new TSEInit(tsePin, tsePuk, tseTimeAdminPin, tseTimeAdminPuk, tseCasseName, useSwissBit);
			tseInit.setDevicePath(tseUsbPath);

			TSEStatus tseStatus = null;
			TSEWORMStatus tseWormStatus = null;
			// The non-SwissBit path counts success as tseStatus.isOK(). The SwissBit path uses
			// initWORMTSE instead.
			if (!useSwissBit) {
				tseStatus = TSETransactionModul.initTSE(tseInit, serverIP, Constants.TSE_SERVER_PORT);
				if (tseStatus != null) {
					wormException = tseStatus.Exception;
				}
				if (tseStatus != null && tseStatus.isOK()) {
					wormStatus = true;
				}
				if (wormStatus) {
					// On success the status text is appended to the init string view, and the key
					// and algorithm are stored for saveToConfig.
					parentDialog.tseInitString.setText(parentDialog.tseInitString.getText() + "\n" + tseStatus.toString());
					parentDialog.publicKey = tseStatus.getPublicKey();
					parentDialog.signatureAlgorithm = tseStatus.getSignatureAlgorithm();
				}
			} else {
				tseWormStatus = TSETransactionModul.initWORMTSE(tseInit, serverIP, Constants.TSE_SERVER_PORT);
				if (tseWormStatus != null) {
					wormException = tseWormStatus.Exception;
				}
				// In SwissBit mode success means the returned Exception field is non-null and
				// empty. A null Exception counts as failure.
				if (tseWormStatus != null && tseWormStatus.Exception != null && tseWormStatus.Exception.equals("")) {
					wormStatus = true;
				}
				if (wormStatus) {
					parentDialog.tseInitString.setText(parentDialog.tseInitString.getText() + "\n" + tseWormStatus.toString());
					parentDialog.publicKey = tseWormStatus.getPublicKey();
					parentDialog.signatureAlgorithm = tseWormStatus.getSignatureAlgorithm();
				}
			}
			
			
			if (wormStatus) {
				StringsUtil.showAlertMessageFromResource(activity, R.string.payment_tse_tim_status_success);
			} else {
				errorMessage = StringsUtil.getStringFromResource(activity, R.string.payment_tse_tim_status_error);
				// A non-blank exception text from the TSE is placed above the generic error text,
				// separated by a blank line.
				if (wormException != null && !wormException.trim().equals("")) {
					errorMessage = wormException + "\n\n" + errorMessage;
				}
				StringsUtil.showAlertMessage(activity, errorMessage);
			}

		} catch (Exception e) {
			// Any exception in the whole test is shown raw through its toString().
			StringsUtil.showAlertMessage(activity, e.toString());
		}
	}

}
