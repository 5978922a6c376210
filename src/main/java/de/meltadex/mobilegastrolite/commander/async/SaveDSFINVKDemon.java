package de.meltadex.mobilegastrolite.commander.async;

import android.os.AsyncTask;

import de.meltadex.mobilegastrolite.commander.modul.DSFINVKExportModul;

/**
 * Runs the DSFinV-K export into dirName off the UI thread. exportDSFINVK always returns false, so
 * its result is not read: a finished export shows as the SUCCESS_EXPORT_<time> file in the folder.
 */
public class SaveDSFINVKDemon extends AsyncTask<Void, Void, Void> {

	private static final String LOG_TAG = "SaveDSFINVKDemon";
	private static final boolean PRINT_LOG = false;

	private String dirName;

	public void setDirName(String dirName) {
		this.dirName = dirName;
	}

	@Override
	protected Void doInBackground(Void... params) {
		DSFINVKExportModul.exportDSFINVK(dirName);
		return null;
	}
}
