/*
 * Handles the control buttons of the time period paid article report dialog. Cancel closes the
 * dialog, and print sends the dialog's timeArtikelsReport to PrintModul. Export opens a folder
 * chooser; the chosen folder is stored on the activity's form values, and then the report is
 * rendered as CSV and written to a time-stamped file in that folder. The CSV rendering points two
 * shared static template-name fields in Constants at CSV variants for the duration of the render,
 * then sets them back.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ReportsManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.PaidArtikelsReport;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.TimePeriodPaidArtikelsReportDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.filedialog.FileChooserDialog;
import de.meltadex.mobilegastrolite.commander.modul.PrintModul;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NewApi")
public class TimePeriodPaidArtikelsReportDialog_ControlButtonsListener implements
		View.OnTouchListener {
	
	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "TimePeriodPaidArtikelsReportDialog_ControlButtonsListener";
	
	public ReportsManagerActivity activity; 
	public TimePeriodPaidArtikelsReportDialog parentDialog; 
	
	public TimePeriodPaidArtikelsReportDialog_ControlButtonsListener(ReportsManagerActivity activity, TimePeriodPaidArtikelsReportDialog dialog) {
		this.activity = activity;
		this.parentDialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			TextView button = (TextView) v;
			// Dismissing does not return here, so the following tag comparisons are still
			// evaluated for the same touch.
			if (button.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)){
				parentDialog.dismiss();
			}

			if (button.getTag().toString().equals(Constants.CONTROL_PRINT_ZPARTPAYMENT_BOTTON_TAG)){
				doPrintTimePeriodZPartPayment();
			}
			if (button.getTag().toString().equals(Constants.CONTROL_EXPORT_TIME_PERIOD_PAID_ARTIKEL_REPORT_BOTTON_TAG)){
					showSaveTimePeriodPaidArtikelsReportSelectDirDialog() ;
			}
		}

		return false;
	}

	private void doPrintTimePeriodZPartPayment(){
		PrintModul.printTimePeriodPaidArtikelsReport(parentDialog.timeArtikelsReport);
	}

	/**
	 * Opens a folder-mode chooser starting at /mnt. Both selection callbacks act alike: they close
	 * the chooser, store the folder path, then export the dialog's report. The extra name argument
	 * of the second callback is not used.
	 */
	public void showSaveTimePeriodPaidArtikelsReportSelectDirDialog() {
		final FileChooserDialog dialog = new FileChooserDialog(activity, activity);
		// path to the start folder
		dialog.loadFolder("/mnt");

		dialog.setShowConfirmation( true, false);
		dialog.setShowFullPath( true);
		dialog.setFolderMode( true);
		dialog.setCancelable( true);

		dialog.addListener(new FileChooserDialog.OnFileSelectedListener() {
			@Override
			public void onFileSelected(Dialog source, File folder) {
				source.dismiss();
				// The folder must be stored first, because exportTimePeriodPaidArtikelsReport
				// builds its file path from activity.formValues.selectedExportFolder.
				setSelectedDir(folder.getAbsolutePath());
				exportTimePeriodPaidArtikelsReport(parentDialog.timeArtikelsReport);
			}

			@Override
			public void onFileSelected(
					Dialog source, File folder, String name) {
				source.dismiss();
				setSelectedDir(folder.getAbsolutePath());
				exportTimePeriodPaidArtikelsReport(parentDialog.timeArtikelsReport);
			}
		});

		dialog.show();
	}
	/**
	 * Records the chosen folder on the activity's form values and sets the flag saying one has
	 * been chosen.
	 */
	public void setSelectedDir(String folderName){
		this.activity.formValues.selectedExportFolder = folderName;
		this.activity.formValues.hasSelectedFolder = true;
	}

	public void exportTimePeriodPaidArtikelsReport(PaidArtikelsReport timePeriodPaidArtikelsReport) {
		String template = PrintModul.getTemplateFromFile(Constants.PAID_ARTIKELS_REPORT_TEMPLATE_CSV_FILE_NAME);
		String temp =Constants.PAID_ARTIKELS_ITEM_REPORT_TEMPLATE_FILE_NAME;
		// Saves the current item template name, then points the shared static field at the CSV
		// item template so the placeholder replacement below renders CSV item rows. The same is
		// done for the storno item template.
		Constants.PAID_ARTIKELS_ITEM_REPORT_TEMPLATE_FILE_NAME = Constants.PAID_ARTIKELS_ITEM_REPORT_TEMPLATE_CSV_FILE_NAME; 
		String tempStorno =Constants.SSTORNO_ARTIKELS_ITEM_REPORT_TEMPLATE_FILE_NAME;
		Constants.SSTORNO_ARTIKELS_ITEM_REPORT_TEMPLATE_FILE_NAME = Constants.SSTORNO_ARTIKELS_ITEM_REPORT_TEMPLATE_CSV_FILE_NAME; 
		// Placeholders are filled with the report data, using the default printer driver.
		template = PrintModul.replaceTimePeriodPaidArtikelsReportTemplatePlaceHolders(template, timePeriodPaidArtikelsReport, PrintModul.getDefaultPrinterDriver());
		template = template.replace(Constants.TEMPLATE_LINE_END, Constants.LINE_END);	
		
		// Restores both saved names so later printing uses the usual item templates. This must
		// stay after the replacement call that reads them.
		Constants.PAID_ARTIKELS_ITEM_REPORT_TEMPLATE_FILE_NAME = temp; 
		Constants.SSTORNO_ARTIKELS_ITEM_REPORT_TEMPLATE_FILE_NAME = tempStorno; 
		SimpleDateFormat dateFormatter = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);
		String protokollFileNameAddition = dateFormatter.format(new Date());
		// The path is built as folder + separator + protocol name + "_" + current time formatted
		// with Config.BON_FILE_DATE_FORMAT + "." + extension. Each export therefore gets a new
		// name, unless two exports format to the same time text.
		String protokollFullFileName =this.activity.formValues.selectedExportFolder + File.separator + Constants.KASSEN_PROTOKOL_FILE_NAME + "_"+ protokollFileNameAddition+ "." + Constants.KASSEN_PROTOKOL_FILE_EXTENSION;
		FileUtil.saveContentToFile(protokollFullFileName, template.replace(Constants.TEMPLATE_LINE_END, Constants.LINE_END));
	}

}
