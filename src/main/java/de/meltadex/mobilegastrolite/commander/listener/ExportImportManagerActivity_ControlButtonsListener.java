/*
 * Routes touch releases on the export and import screen's buttons, matched by each view's tag, to
 * navigation, background GDPDU and DSFINVK exports, an upload of the settings database to an FTP
 * server, a folder or file picker, and a database import dialog. The two background exports build
 * a new timestamped folder under external storage and give its path to a background task. The
 * picker flows first store the chosen path in the activity's formValues through setSelectedDir or
 * setSelectedFile. The export or import that runs next reads that path back from formValues. The
 * GDPDU, DSFINVK, database export and settings import steps end by calling
 * formValues.initTempValues().
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ExportImportManagerActivity;
import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.async.SaveDSFINVKDemon;
import de.meltadex.mobilegastrolite.commander.async.SaveGDPDUDemon;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.MeltadexDBImportDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.filedialog.FileChooserDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.DBCreaterModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.modul.SynchronizeModul;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NewApi")
public class ExportImportManagerActivity_ControlButtonsListener implements View.OnTouchListener {
	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = ExportImportManagerActivity_ControlButtonsListener.class.getSimpleName();

	/**
	 * Gives access to the screen's shared formValues, which carry the selected folder, the
	 * selected file and their flags between the picker callbacks and the export and import steps.
	 */
	public ExportImportManagerActivity activity;

	public ExportImportManagerActivity_ControlButtonsListener(
			ExportImportManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent arg1) {
		// Only the finger lift acts. Every path returns false, so the touch is never reported as
		// consumed.
		if (arg1.getAction() == MotionEvent.ACTION_UP) {
			// Each view this listener is attached to must be a TextView with a non-null tag, or
			// the cast or the toString() call throws.
			TextView view = (TextView) v;
			if (view.getTag().toString().equals(Constants.BACK_BOTTON_TAG)) {
				showMainActivity();
				return false;
			}
			if (view.getTag().toString()
					.equals(Constants.CSV_EXPORT_BOTTON_TAG)) {
				saveGDPDUExport();
				return false;
			}
			if (view.getTag().toString()
					.equals(Constants.DSFINVK_EXPORT_BOTTON_TAG)) {
				saveDSFINVKExport();
				return false;
			}
			if (view.getTag().toString()
					.equals(Constants.SETTINGS_FTP_EXPORT_BOTTON_TAG)) {
				// A failed upload shows an error alert, while a successful upload shows nothing
				// here.
				if(!saveSettingsDBToFTPServer()){
					StringsUtil.showAlertMessageFromResource(activity,
							R.string.settings_ftp_export_save_error);
				}
				return false;
			}
			if (view.getTag().toString()
					.equals(Constants.SETTINGS_SAVE_BOTTON_TAG)) {
				showSaveSettingsSelectDirDialog();
				return false;
			}
			if (view.getTag().toString()
					.equals(Constants.SETTINGS_IMPORT_BOTTON_TAG)) {
				showImportSettingsSelectFileDialog();
				return false;
			}else if (view.getTag().toString()
					.equals(Constants.MELTADEX_DB_IMPORT_BOTTON_TAG)) {
				showMeltadexDBImportDialog();
			}
		}
		return false;
	}

	private void showMainActivity() {
		activity.startOtherActivity(MainActivity.class);
	}

	private void showMeltadexDBImportDialog(){
		DialogFragment meltadexDBImportDialog = new MeltadexDBImportDialog(activity);
		meltadexDBImportDialog.show(activity.getFragmentManager(), "MeltadexDBImportDialog");
	}
	
	private void saveGDPDUExport() {
		// The timestamp makes each export folder distinct, for example "<external
		// storage>/GDPDU_<formatted time>". Two presses that format to the same time string give
		// the same folder name.
		SimpleDateFormat formatter = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);
		String nowTimeString = formatter.format(new Date());
		
		String folderName = Environment.getExternalStorageDirectory().getAbsolutePath() 
				+ File.separator 
				+ "GDPDU"  
				+ "_" + nowTimeString; 
		// The path is recorded and flagged in formValues before the directory is created.
		activity.formValues.selectedExportFolder = folderName;
		FileUtil.createDir(folderName);
		activity.formValues.hasSelectedFolder = true;
		if (folderName != null && !folderName.equals("")) {
			SaveGDPDUDemon saveGDPDUDemon = new SaveGDPDUDemon();
			saveGDPDUDemon.setDirName(folderName);			
			// The export runs in the background, so the alert that follows appears as soon as the
			// export has started, not when it has finished.
			saveGDPDUDemon.execute();
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.start_gdpdu_asynchron_export);
			// The task received the folder through setDirName, so resetting formValues here does
			// not take the folder away from the running export.
			activity.formValues.initTempValues();
				
		}	
	}
	
	private void saveDSFINVKExport() {
		SimpleDateFormat formatter = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);
		String nowTimeString = formatter.format(new Date());
		
		String folderName = Environment.getExternalStorageDirectory().getAbsolutePath() 
				+ File.separator 
				+ "DSFINVK-Export"  
				+ "_" + nowTimeString; 
		activity.formValues.selectedExportFolder = folderName;
		FileUtil.createDir(folderName);
		activity.formValues.hasSelectedFolder = true;
		if (folderName != null && !folderName.equals("")) {
			SaveDSFINVKDemon saveDSFINVKDemon = new SaveDSFINVKDemon();
			saveDSFINVKDemon.setDirName(folderName);			
			saveDSFINVKDemon.execute();
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.start_dsfinvk_asynchron_export);
			activity.formValues.initTempValues();
				
		}	
	}
	
	/**
	 * Encrypts the live sales database into the selected folder under a timestamped name, for
	 * example "<folder>/<formatted time>_" followed by SALES_FILE_NAME. It does this only when a
	 * non-empty folder has been flagged as selected.
	 */
	private void savePlainSalesDB(){
		String selectedDir = activity.formValues.selectedExportFolder;
		boolean hasSelectedDir = activity.formValues.hasSelectedFolder;
		String currentSalesDB = Constants.BASE_DIR_PATH 
				+ File.separator 
				+ Constants.SALES_DIR 
				+ File.separator  
				+ Constants.SALES_FILE_NAME;
		
		SimpleDateFormat formatter = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);
		String nowTimeString = formatter.format(DateUtils.getNowDate());
		String outputDB = activity.formValues.selectedExportFolder + File.separator +  nowTimeString + "_" + Constants.SALES_FILE_NAME; 
				
		
		if(hasSelectedDir && selectedDir != null && !selectedDir.equals("")){
			CommunicateModul.encryptDatabase(
					currentSalesDB, 
					outputDB, 
					Constants.DB_PASSWORD,
					Constants.APPLICATION_CONTEXT);		
		}	
	}
	
	/**
	 * Copies the settings and sales databases into the chosen folder, then copies the sales files
	 * from the app's private files directory into the same folder.
	 */
	private void saveDatabaseExport() {
		String selectedDir = activity.formValues.selectedExportFolder;
		boolean hasSelectedDir = activity.formValues.hasSelectedFolder;
		if(hasSelectedDir && selectedDir != null && !selectedDir.equals("")){
			CommunicateModul.copySettingsAndSalesDBToFolder(selectedDir);
			CommunicateModul.restoreSalesFilesFromData(activity.getFilesDir(), new File(selectedDir));
		}	
		// This runs even when no folder was selected, so the selection state is cleared in both
		// cases.
		activity.formValues.initTempValues();
	}

	// Lets the user pick a folder and exports the databases into it
	public void showSaveSettingsSelectDirDialog(){
		FileChooserDialog folderChooserSelectDirDialog = new FileChooserDialog(activity, activity);
		// Browsing starts at "/mnt" in folder mode. Both callback forms dismiss the dialog, record
		// the path and then export, so the export always sees the folder it was just given.
		folderChooserSelectDirDialog.loadFolder("/mnt");
		folderChooserSelectDirDialog.setShowConfirmation(true, false);
		folderChooserSelectDirDialog.setShowFullPath(true);
		folderChooserSelectDirDialog.setFolderMode(true);
		folderChooserSelectDirDialog.setCancelable(true);
		folderChooserSelectDirDialog.addListener(new FileChooserDialog.OnFileSelectedListener() {
			public void onFileSelected(Dialog source, File file) {
				source.dismiss();
				setSelectedDir(file.getAbsolutePath());
				saveDatabaseExport();
			}
			public void onFileSelected(Dialog source, File folder, String name) {
				source.dismiss();
				setSelectedDir(folder.getAbsolutePath());
				saveDatabaseExport();
			}
		});
		folderChooserSelectDirDialog.show();
	}
	
	public void showImportSettingsSelectFileDialog(){
		FileChooserDialog folderChooserSelectFileDialog = new FileChooserDialog(activity, activity);
		folderChooserSelectFileDialog.loadFolder("/mnt");
		folderChooserSelectFileDialog.setShowConfirmation(true, false);
		folderChooserSelectFileDialog.setShowFullPath(true);
		// The filter is a regular expression, so any name that contains SETTINGS_FILE_NAME
		// matches. A dot inside that name matches any single character.
		folderChooserSelectFileDialog.setFilter(".*" + Constants.SETTINGS_FILE_NAME + ".*");
		folderChooserSelectFileDialog.setShowOnlySelectable(true);
		folderChooserSelectFileDialog.setFolderMode(false);
		folderChooserSelectFileDialog.setCancelable(true);
		folderChooserSelectFileDialog.addListener(new FileChooserDialog.OnFileSelectedListener() {
			@Override
			public void onFileSelected(Dialog source, File file) {
				source.dismiss();
				setSelectedFile(file.getAbsolutePath());
				importSettingFile();
			}
			@Override
			public void onFileSelected(Dialog source, File folder, String name) {
				source.dismiss();
				setSelectedDir(folder.getAbsolutePath());
			}
		});
		folderChooserSelectFileDialog.show();
	}
	
	
	// Imports the settings from the selected file
	public boolean importSettingFile() {
		// Reads the path that setSelectedFile stored.
		boolean importSettings = SynchronizeModul.setImportedSettings(activity.formValues.selectedImportFile);
		if (importSettings) {
		    try {
		    	// The database update runs only after the settings were applied. Any exception it
		    	// throws turns the result into false and shows the error alert instead of the
		    	// success alert.
		    	DBCreaterModul.updateDB();
		    	StringsUtil.showAlertMessageFromResource(activity,
		    			R.string.settings_import_sucessfull);
		    } catch (Exception e) {
		    	importSettings = false;
		    	StringsUtil.showAlertMessageFromResource(activity,
		    			R.string.settings_import_error);
		    }
		} else {
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.settings_import_error);
		}
		// Runs on success and on failure alike.
		activity.formValues.initTempValues();
		return importSettings;
	}
	
	/**
	 * Stores the path together with its flag so that importSettingFile can read the pair back.
	 */
	public void setSelectedFile(String selectedFile){
		activity.formValues.selectedImportFile = selectedFile;
		activity.formValues.hasSelectedFile = true;
	}
	
	/**
	 * Stores the path together with its flag, which saveDatabaseExport and savePlainSalesDB check
	 * before writing anything.
	 */
	public void setSelectedDir(String selectedDir){
		activity.formValues.selectedExportFolder = selectedDir;
		activity.formValues.hasSelectedFolder = true;
	}
	
	/**
	 * Uses the FTP values saved in the settings parameters, not the values typed in the FTP
	 * dialog. The port is read as an int and the other values as strings.
	 */
	public boolean saveSettingsDBToFTPServer(){
		return CommunicateModul.saveSettingsDBToFTPServer(
				SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FTP_SERVER_IP_SETTINGS_NAME),
				SettingsParameterModul.getSettingsParameterIntValueByName(Constants.CONFIG_FTP_SERVER_PORT_SETTINGS_NAME),
				SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FTP_SERVER_USERNAME_SETTINGS_NAME),
				SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FTP_SERVER_USERPASSWORD_SETTINGS_NAME),
				SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FTP_SERVER_DIR_SETTINGS_NAME));
	}
}
