/*
 * Holds the export folder and import file chosen on a reports form, plus flags for whether each
 * was chosen; the constructor and both reset methods set the paths to empty strings and the flags
 * to false.
 */
package de.meltadex.mobilegastrolite.commander.container;

public class ReportsManagerFormValues {

	// Export
	public String selectedExportFolder;
	
	// Import
	public String selectedImportFile;

	public boolean hasSelectedFolder;
	public boolean hasSelectedFile;

	public ReportsManagerFormValues() {
		init();
	}

	public void init() {
		
		selectedExportFolder = "";
		selectedImportFile = "";
		
		hasSelectedFolder = false;
		hasSelectedFile = false;

	}
	

	public void initTempValues() {
		
		selectedExportFolder = "";
		selectedImportFile = "";
		
		hasSelectedFolder = false;
		hasSelectedFile = false;
	}


}
