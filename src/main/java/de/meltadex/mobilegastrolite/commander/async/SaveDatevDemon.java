/*
 * Writes a DATEV CSV of the paid orders between the set dates into a new timestamped file inside
 * dirName, on a background thread, and returns whether the file was saved. The three setters must
 * be called before execute; their values are passed on unchecked.
 */
package de.meltadex.mobilegastrolite.commander.async;

import android.os.AsyncTask;

import de.meltadex.mobilegastrolite.commander.bean.PaidOrders;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.PaymentModul;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * DATEV export off the UI thread: the paid orders from startDate to endDate go as one CSV file
 * (header line, then one line per order) into dirName, which is created here.
 */
public class SaveDatevDemon extends AsyncTask<Void, Void, Boolean> {

	private static final String LOG_TAG = "SaveDatevDemon";
	private static final boolean PRINT_LOG = false;

	private String dirName;
	private Date startDate;
	private Date endDate;

	public void setDirName(String dirName) {
		this.dirName = dirName;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// The mkdirs result is not checked; a folder that can't be created shows up as a failed
		// save below.
		new File(dirName).mkdirs();
		String fileName = dirName + File.separator + "DATEV_"
				+ new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT).format(new Date()) + ".csv";
		// The trimmed header from getCSVFieldsName gets one LINE_END, then the order lines follow.
		String csv = new PaidOrders().getCSVFieldsName().trim() + Constants.LINE_END
				+ PaymentModul.getCSVFromPaidOrdersVector(PaymentModul.getAllPaidOrdersFromDates(startDate, endDate));
		boolean result = FileUtil.saveContentToFile(fileName, csv);
		// Only failures are logged; the boolean is returned as the task's result either way.
		if (!result) {
			CommunicateModul.appendToLog("DATEV export failed: " + fileName, LOG_TAG);
		}
		return result;
	}
}
