package de.meltadex.mobilegastrolite.commander.async;

import android.os.AsyncTask;

import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.GDPDUExportModul;

/**
 * Runs the GDPdU export into dirName off the UI thread. The caller announces the start; a failed
 * export is written to the log.
 */
public class SaveGDPDUDemon extends AsyncTask<Void, Void, Boolean> {

	private static final String LOG_TAG = "SaveGDPDUDemon";
	private static final boolean PRINT_LOG = false;

	private String dirName;

	public void setDirName(String dirName) {
		this.dirName = dirName;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		boolean result = GDPDUExportModul.exportGDPDU(dirName);
		if (!result) {
			CommunicateModul.appendToLog("GDPDU export failed: " + dirName, LOG_TAG);
		}
		return result;
	}
}
