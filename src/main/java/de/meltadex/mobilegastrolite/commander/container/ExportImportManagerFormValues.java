/*
 * Keeps the export folder and import file chosen in an export/import form, with two flags that
 * record whether each choice was made. Both init methods clear all four fields.
 */
package de.meltadex.mobilegastrolite.commander.container;

/**
 * ExportImportManagerFormValues
 * mobileGastroLite
 * 
 */
public class ExportImportManagerFormValues {

	public String selectedExportFolder;
	public String selectedImportFile;
	/**
	 * Each flag goes with its string above. Reset both together so a flag never claims a selection
	 * that was cleared.
	 */
	public boolean hasSelectedFolder;
	public boolean hasSelectedFile;
	
	public ExportImportManagerFormValues() {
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
