/*
 * Swaps the settings database file for an imported one, keeping the current file under the suffix
 * "_old". If the imported file fails CheckModul.checkSettingsDatabase, the old file is renamed
 * back into place.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;

import java.io.File;

public class SynchronizeModul {
	
	private static final String LOG_TAG = "SynchronizeModul";
	private static final boolean PRINT_LOG = true;

	
	/**
	 * Returns false without copying anything when either file is missing or the rename to "_old"
	 * fails.
	 */
	public static boolean setImportedSettings(String settingsImportFilePath){
		
		String settingsFileName = Constants.BASE_DIR_PATH 
				+ Constants.SETTINGS_DIR + File.separator + Constants.SETTINGS_FILE_NAME;
					
		String oldsettingsFileName = Constants.BASE_DIR_PATH 
			+ Constants.SETTINGS_DIR + File.separator + Constants.SETTINGS_FILE_NAME+"_old";
		
		File settingsFileFile = new File(settingsFileName);
		File settIngsImportFile = new File(settingsImportFilePath);
		
		boolean success = false;
		
		if(!settingsFileFile.isFile()){
			return success;
		}
		
		if(!settIngsImportFile.isFile()){
			return success;
		}
		
		
		success = settingsFileFile.renameTo( new File(oldsettingsFileName) );
		if(!success){
			return success;
		}
		
		FileUtil.copyFile(settingsImportFilePath, settingsFileName);
		
		
	    // The check runs against the newly copied file; on failure, the method returns false after
	    // the rename back.
	    success = CheckModul.checkSettingsDatabase();

		if(!success){
			// restore the old settings file
			settingsFileFile = new File(settingsFileName);
			
			settIngsImportFile = new File(oldsettingsFileName);
			
			settIngsImportFile.renameTo(settingsFileFile);
			
			return success;
		} 
		
		
		// Settings are successfully imported
		return success;

		
	}
	
}
