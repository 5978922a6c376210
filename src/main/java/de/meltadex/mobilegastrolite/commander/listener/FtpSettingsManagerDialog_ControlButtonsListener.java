/*
 * Handles touch releases on the FTP settings dialog's test, cancel and OK buttons. The test reads
 * the fields as they are typed, uploads a file to that server on a new thread, and reports the
 * result through an alert on the UI thread. OK stores every text field and three checkboxes as
 * settings parameters and then closes the dialog. Cancel closes the dialog without saving. The
 * dialog supplies the inputs, and the activity supplies runOnUiThread and the alerts.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.FtpSettingsManagerDialog;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.FtpUploadUtil;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NewApi")
public class FtpSettingsManagerDialog_ControlButtonsListener implements
		View.OnTouchListener {
	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = FtpSettingsManagerDialog_ControlButtonsListener.class.getSimpleName();

	/**
	 * Holds the input fields that are read for testing and saving. The dialog is dismissed by
	 * cancel and by OK.
	 */
	public FtpSettingsManagerDialog parentDialog;
	public MainActivity activity;

	public FtpSettingsManagerDialog_ControlButtonsListener(
			MainActivity activity, FtpSettingsManagerDialog parentDialog) {
		super();
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent arg1) {
		if (arg1.getAction() == MotionEvent.ACTION_UP) {
			TextView view = (TextView) v;
			if (view.getTag().toString()
					.equals(Constants.CONTROL_TEST_FTP_SERVER_TAG)) {
				// The test upload runs off the UI thread; its answer is shown once it is done.
				new Thread() {
					public void run() {
						final boolean testFtpServer = testFtpServer();
						// The alert touches views, so it is posted back to the UI thread after the
						// blocking test ends.
						activity.runOnUiThread(new Runnable() {
							public void run() {
								if (testFtpServer) {
									StringsUtil.showAlertMessageFromResource(activity,
											R.string.ftp_server_check_succesfull);
								} else {
									StringsUtil.showAlertMessageFromResource(activity,
											R.string.ftp_server_check_error);
								}
							}
						});
					}
				}.start();
				// Returns at once, before the test result is known.
				return false;
			}
			if (view.getTag().toString()
					.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();
				return false;
			}
			if (view.getTag().toString()
					.equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doSaveSettings();
				return false;
			}
		}
		return false;
	}

	/**
	 * Tests the values currently typed in the dialog, not the saved settings, by uploading the
	 * sales database. The answer is isUploadFlag once the upload has ended.
	 */
	private boolean testFtpServer() {
		String ipServer = parentDialog.ftpServerNetAddress.getEditableText().toString();
		int port = ParserUtils.getIntFromString(parentDialog.ftpServerPort
				.getEditableText().toString());
		String path = parentDialog.ftpServerDir.getEditableText().toString();
		String userName = parentDialog.userName.getEditableText().toString();
		String userPassword = parentDialog.userPassword.getEditableText().toString();
		
		String ftpCheckUploadFileName = Constants.BASE_DIR_PATH 
				+ Constants.SALES_DIR 
				+ File.separator 
				+ Constants.SALES_FILE_NAME;
		
		
		SimpleDateFormat formatter = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);
		String nowTimeString = formatter.format(new Date());
		// The target name combines the device ID, the current time and PRINT_TEST_SITE_FILE_NAME,
		// for example "<deviceId>_<formatted time>_<name>", so that test uploads from different
		// devices or at different times get different names.
		String ftpCheckUploadTargetFileName = DevicesUtil.getDeviceID() + "_" + nowTimeString + "_" + Constants.PRINT_TEST_SITE_FILE_NAME;
		
		FtpUploadUtil uploadUtil = new FtpUploadUtil(ipServer,
													 port, 
													 userName, 
													 userPassword, 
													 ftpCheckUploadFileName,
													 ftpCheckUploadTargetFileName, 
													 path);
		uploadUtil.execute();	
		// waitFor blocks the calling thread until the upload ends, which is why onTouch calls this
		// method from its own thread.
		uploadUtil.waitFor();
		return uploadUtil.isUploadFlag();
	}

	private void doSaveSettings() {
		// Saving runs first, so every value is read from the dialog's fields before the dialog
		// closes.
		saveToConfig();
		parentDialog.dismiss();
	}

	private void saveToConfig() {
		String ftpServerNetAddress = parentDialog.ftpServerNetAddress.getEditableText().toString();
		if (ftpServerNetAddress != null) {
			// Text values are trimmed and stored as strings. The port is stored as text and later
			// read back as an int by the settings upload.
			SettingsParameterModul.saveSettingsParameter(new SettingsParameter(
					Constants.CONFIG_FTP_SERVER_IP_SETTINGS_NAME, "" + ftpServerNetAddress.trim()));
		}

		String ftpServerPort = parentDialog.ftpServerPort.getEditableText().toString();
		if (ftpServerPort != null) {
			SettingsParameterModul.saveSettingsParameter(new SettingsParameter(
					Constants.CONFIG_FTP_SERVER_PORT_SETTINGS_NAME, "" + ftpServerPort.trim()));
		}
		
		String ftpServerDir = parentDialog.ftpServerDir.getEditableText().toString();
		if (ftpServerDir != null) {
			SettingsParameterModul.saveSettingsParameter(new SettingsParameter(
					Constants.CONFIG_FTP_SERVER_DIR_SETTINGS_NAME, "" + ftpServerDir.trim()));
		}
		String userName = parentDialog.userName.getEditableText().toString();
		if (userName != null) {
			SettingsParameterModul.saveSettingsParameter(new SettingsParameter(
					Constants.CONFIG_FTP_SERVER_USERNAME_SETTINGS_NAME, "" + userName.trim()));
		}
		String userPassword = parentDialog.userPassword.getEditableText().toString();
		if (userPassword != null) {
			SettingsParameterModul.saveSettingsParameter(new SettingsParameter(
					Constants.CONFIG_FTP_SERVER_USERPASSWORD_SETTINGS_NAME, "" + userPassword.trim()));
		}
		
		// The checkboxes are stored as the text "true" or "false", for example a ticked box
		// becomes "true".
		boolean useFtpBackup = parentDialog.useFtpBackup.isChecked();
		SettingsParameterModul.saveSettingsParameter(new SettingsParameter(
				Constants.CONFIG_USE_FTP_SERVER_BACKUP_SETTINGS_NAME,
				""
						+ useFtpBackup));
		
		boolean useSendSaldoToFtpServer = parentDialog.useSendSaldoToFtpServer.isChecked();
		SettingsParameterModul.saveSettingsParameter(new SettingsParameter(
				Constants.CONFIG_USE_SAVE_SALDO_ON_SERVER_SETTINGS_NAME,
				""
						+ useSendSaldoToFtpServer));
		
		boolean useSendSaldoToHTTPServer = parentDialog.useSendSaldoToHTTPServer.isChecked();
		SettingsParameterModul.saveSettingsParameter(new SettingsParameter(
				Constants.CONFIG_USE_HTTP_SERVER_SETTINGS_NAME,
				""
						+ useSendSaldoToHTTPServer));
	}
}
