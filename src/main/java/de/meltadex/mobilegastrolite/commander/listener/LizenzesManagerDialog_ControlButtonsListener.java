/*
 * Handles the license dialog's buttons: cancel dismisses it, the time-license button replaces it
 * with a TimeLizenzesManagerDialog, and OK checks the entered key and writes it to a file. A key
 * is accepted in either of two ways: its decryption with Constants.LIZENZ_CRYPT_PASSWORD equals
 * the device's plain system key, or it equals the code CheckModul generates from the device's
 * encrypted system key. errorMessage is filled by checkInput and shown by doSaveLizenzCode, which
 * clears it before every check.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.LizenzesManagerDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.TimeLizenzesManagerDialog;
import de.meltadex.mobilegastrolite.commander.modul.CheckModul;
import de.meltadex.mobilegastrolite.commander.util.CryptUtil;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi") public class LizenzesManagerDialog_ControlButtonsListener implements View.OnTouchListener {
        	
	private static final String LOG_TAG = "LizenzesManagerDialog_ControlButtonsListener";
	private static final boolean PRINT_LOG = false;
	
	public MainActivity activity;
	public LizenzesManagerDialog parentDialog;
	
	/**
	 * Cleared at the start of each save attempt so that messages from earlier presses do not pile
	 * up.
	 */
	private String errorMessage = ""; 
    
	public LizenzesManagerDialog_ControlButtonsListener(MainActivity activity, LizenzesManagerDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
		errorMessage = "";
	}
	
	public boolean onTouch(View v, MotionEvent motionEvent) {
		if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
				TextView v1 = (TextView)v;
								
				if(v1.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
					
					parentDialog.dismiss();
					return false;
				}
				
				if(v1.getTag().toString().equals(Constants.CONTROL_TIME_LIZENZES_MANAGER_BUTTON_TAG)) {
					// This dialog is dismissed before the time-license dialog is shown, so the two
					// are never open together.
					parentDialog.dismiss();
					showTimeLizenzesManagerDialog();
					return false;
				}
				
				// Лицензия ввод завершен
				if(v1.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
					doSaveLizenzCode();
				}
			
		}
		return false;  
    }
	
	/**
	 * The order is check, save, then dismiss; on either failure the dialog stays open with an
	 * alert so the key can be corrected.
	 */
	private void doSaveLizenzCode() {
		
		errorMessage = "";
		
		if(!checkInput()) {
			StringsUtil.showAlertMessage(this.activity, errorMessage);
			return;
		}
		
		boolean saveResult = saveLizenzCodeToFile();
		if(!saveResult) {
			StringsUtil.showAlertMessageFromResource(this.activity, R.string.lizenz_save_error);
			return;
		} else {
			parentDialog.dismiss();
		}
	}
	
	private boolean checkInput() {
		String lizenzKeyText = parentDialog.lizenzKey.getEditableText().toString();
		
		// Input made only of whitespace counts as empty and produces the empty-key message in the
		// else branch.
		if((lizenzKeyText != null) && (!lizenzKeyText.trim().equals(""))) {
			
			String lizenzKeyText_trim = lizenzKeyText.trim();
			// The trimmed key is used for both comparisons here and is also the form written to
			// the file.
			String systemCodePlainText = DevicesUtil.getSystemKeyPlainText(this.activity);
			
			// Entschlüsselten Lizenzcode mit dem Systemschlüssel des Geräts vergleichen
			String decryptLizenzText = CryptUtil.decryptText(lizenzKeyText_trim, Constants.LIZENZ_CRYPT_PASSWORD);
			// A null result from decryptText counts as no match and leads on to the second
			// comparison.
			if((decryptLizenzText != null) && (decryptLizenzText.equals(systemCodePlainText))) {
				return true;
			} 
	
			// Lizenzcode mit dem aus dem Gerätecode erzeugten Code vergleichen
			String lizenzeCode000File = CheckModul.generateLizenzFromDeviceCode(DevicesUtil.getSystemKeyCrypted(this.activity));
			
			// A null or blank generated code skips the second comparison entirely, so only the
			// error path remains.
			if((lizenzeCode000File == null) || (lizenzeCode000File.trim().equals(""))) {
			} else {
				if(lizenzKeyText_trim.equals( lizenzeCode000File )) {
					return true; 
				}
			}
			
			
			// error 
			errorMessage += StringsUtil.getStringFromResource(this.activity, R.string.lizenz_key_is_not_valid_for_this_device)
							+ Constants.LINE_END;
		}  else {
			// Assigned rather than appended; doSaveLizenzCode has already cleared errorMessage, so
			// the result is the same.
			errorMessage = StringsUtil.getStringFromResource(this.activity, R.string.lizenz_key_is_empty)
							+ Constants.LINE_END;
		}
		
		
		// Reached only after either the empty-key message or the not-valid message has been
		// written into errorMessage.
		return false;
    }
	
	/**
	 * Reads the field again instead of reusing checkInput's text, then writes the trimmed key to
	 * BASE_DIR_PATH joined with LIZENZ_FILENAME_PATH; returns FileUtil's result, or false for
	 * blank input.
	 */
	private boolean saveLizenzCodeToFile() {
		String lizenzKeyText = parentDialog.lizenzKey.getEditableText().toString();
		
		if((lizenzKeyText != null) && (!lizenzKeyText.trim().equals(""))) {
			String lizenzKeyText_trim = lizenzKeyText.trim();
			boolean saveResult = FileUtil.saveContentToFile(Constants.BASE_DIR_PATH + Constants.LIZENZ_FILENAME_PATH, lizenzKeyText_trim);
			return saveResult;
		}
		
		return false;
	}
	
	private void showTimeLizenzesManagerDialog() {
        TimeLizenzesManagerDialog dialog = new TimeLizenzesManagerDialog(this.activity);
        dialog.show(this.activity.getFragmentManager(), "TimeLizenzesManagerDialog");
    }
}
