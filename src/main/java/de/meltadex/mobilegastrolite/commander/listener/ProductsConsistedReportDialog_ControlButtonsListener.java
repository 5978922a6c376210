/*
 * Handles the buttons of the products-consisted report dialog: cancel dismisses it, print sends
 * all products to the print module, and save-as-CSV picks a folder and writes the report there.
 * Saving runs in two steps. The chooser callback first stores the folder in the activity's
 * formValues through setSelectedDir, and then saveCSVProductsConsistedReport reads it back, so the
 * folder must be set before the save runs. The file name carries the current time.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ReportsManagerActivity;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ProductsConsistedReportDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.filedialog.FileChooserDialog;
import de.meltadex.mobilegastrolite.commander.modul.PrintModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductsModul;
import de.meltadex.mobilegastrolite.commander.modul.ReportsModul;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NewApi")
public class ProductsConsistedReportDialog_ControlButtonsListener implements
		android.view.View.OnTouchListener {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "ProductsConsistedReportDialog_ControlButtonsListener";

	public ReportsManagerActivity activity = null;
	public ProductsConsistedReportDialog parentDialog = null;

	public ProductsConsistedReportDialog_ControlButtonsListener(
			ReportsManagerActivity homeActivity,
			ProductsConsistedReportDialog parentDialog) {
		this.activity = homeActivity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// These checks do not return early, so after one button's tag matches, the later
		// comparisons still run on the same release. Every path returns false.
		if (event.getAction() == android.view.MotionEvent.ACTION_UP) {

			TextView categorieButton = (TextView) v;

			if (categorieButton.getTag().toString()
					.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();
			}
			if (categorieButton
					.getTag()
					.toString()
					.equals(Constants.SAVE_AS_CSV_PRODUCTS_CONSISTED_REPORT_BOTTON_TAG)) {
				showsaveCSVProductsConsistedReportSelectDirDialog();
			}

			if (categorieButton.getTag().toString()
					.equals(Constants.CONTROL_PRINT_PRODUCTS_CONSISTED_REPORT_BOTTON_TAG)) {
				doPrintProductsConsistedReport();
			}

		}

		return false;
	}

	public void showsaveCSVProductsConsistedReportSelectDirDialog() {
		FileChooserDialog dialog = new FileChooserDialog(activity, activity);
		// The chooser opens at /mnt in folder mode with full paths shown, so the user picks a
		// directory rather than a file.
		dialog.loadFolder("/mnt");
		dialog.setShowConfirmation(true, false);
		dialog.setShowFullPath(true);
		dialog.setFolderMode(true);
		dialog.setCancelable(true);

		// Both overloads do the same work: close the chooser, remember the chosen folder's
		// absolute path, then write the CSV.
		dialog.addListener(new FileChooserDialog.OnFileSelectedListener() {

			@Override
			public void onFileSelected(Dialog source, File file, String path) {
				source.dismiss();

				setSelectedDir(file.getAbsolutePath());

				saveCSVProductsConsistedReport();

			}

			@Override
			public void onFileSelected(Dialog source, File file) {
				source.dismiss();

				setSelectedDir(file.getAbsolutePath());

				saveCSVProductsConsistedReport();

			}
		});

		dialog.show();
	}

	/**
	 * Sets the flag together with the path, because the save checks both.
	 */
	public void setSelectedDir(String path) {
		activity.formValues.selectedExportFolder = path;
		activity.formValues.hasSelectedFolder = true;
	}

	private boolean doPrintProductsConsistedReport() {

		// The print button is disabled for as long as the print call takes and re-enabled once it
		// returns. The method always returns false.
		parentDialog.printButton.setEnabled(false);

		PrintModul.printProductsConsistedReport(ProductsModul.getAllProducts());

		parentDialog.printButton.setEnabled(true);

		return false;
	}

	private void saveCSVProductsConsistedReport() {

		String selectedExportFolder = activity.formValues.selectedExportFolder;

		// Nothing is written unless a folder was chosen and its path is not blank; otherwise the
		// method returns without a message.
		if (activity.formValues.hasSelectedFolder
				&& selectedExportFolder != null
				&& !selectedExportFolder.trim().equals("")) {

			String reportCSVContent = ReportsModul
					.getProductsConsistedReportCSVString();

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					Config.BON_FILE_DATE_FORMAT);
			String currentDateString = simpleDateFormat.format(new Date());

			String settingsFilePath = Constants.BASE_DIR_PATH + File.separator
					+ Constants.SETTINGS_DIR + File.separator
					+ Constants.SETTINGS_FILE_NAME;

			// Example: for folder /mnt/sdcard the path is /mnt/sdcard, a separator, the report
			// file name, the time formatted with Config.BON_FILE_DATE_FORMAT, a dot and the CSV
			// extension. Two saves whose times format to the same text write to the same file.
			String saveFilePath = selectedExportFolder + File.separator
					+ Constants.CSV_PRODUCT_CONSISTED_REPORT_FILE_NAME
					+ currentDateString + "." + Constants.CSV_FILE_EXTENSION;

			FileUtil.saveContentToFile(saveFilePath, reportCSVContent);
		}
	}

}
