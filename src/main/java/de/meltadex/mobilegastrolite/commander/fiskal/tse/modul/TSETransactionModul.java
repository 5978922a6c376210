/*
 * Talks to a TSE service over HTTP and manages the TSE init string that holds the PINs, PUKs and
 * client ID. initTSE and initWORMTSE POST a TSEInit bean as JSON, and getTSEStatus sends a GET;
 * each one busy-waits on the HTTP helper and then parses the reply with Gson. saveTSEInitString
 * writes the init string to a file under Constants.BASE_DIR_PATH. makeTSEInitBeanFromInitString
 * turns such a string back into a TSEInit. getTSEClientID reads that same file as its last
 * fallback, so a client ID from the file only exists after a save.
 */
package de.meltadex.mobilegastrolite.commander.fiskal.tse.modul;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;

import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.fiskal.tse.bean.TSEInit;
import de.meltadex.mobilegastrolite.commander.fiskal.tse.bean.TSEStatus;
import de.meltadex.mobilegastrolite.commander.fiskal.tse.bean.TSEWORMStatus;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;
import de.meltadex.mobilegastrolite.commander.util.HttpURLConnectionUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NewApi")
public class TSETransactionModul {

	private static final String LOG_TAG = "TSETransactionModul";
	private static final boolean PRINT_LOG = false;

	public static final String TseSeparator = "^";
	public static final String TseTaxSeparator = "_";

	/**
	 * Expected PIN and PUK lengths, with shorter values for the Swissbit variant.
	 */
	public static final int TSE_PIN_LENGTH = 8;
	public static final int TSE_PUK_LENGTH = 10;
	public static final int TSE_PIN_LENGTH_SWISSBIT = 5;
	public static final int TSE_PUK_LENGTH_SWISSBIT = 6;
	
	public static final int MIN_TSE_INIT_STRING_LENGTH            = 40;
	public static final int MIN_TSE_INIT_STRING_LENGTH_SWISSBIT   = 26;
	
	public static TSEStatus initTSE(TSEInit tseInit, String serverName,
			int serverPort) {

		String serverURL = "http://" + serverName + ":" + serverPort
				+ "/tseInit";
		String jsonInitTSE = new Gson().toJson(tseInit);
		TSEStatus tseStatus = null;
		try {
			HttpURLConnectionUtils httpURLConnectionUtils = new HttpURLConnectionUtils(
					serverURL, jsonInitTSE);
			httpURLConnectionUtils
					.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);
			httpURLConnectionUtils.setContentType("application/json");
			httpURLConnectionUtils.start();
			while (httpURLConnectionUtils.isResponseContentFlag() == false) {
				DevicesUtil.Sleep(100);
			}
			// Every occurrence of "null{" becomes "{", so a reply such as null{"a":1} parses as
			// {"a":1}.
			String responseTXT = httpURLConnectionUtils.getResponseContent()
					.replace("null{", "{");

			tseStatus = new Gson().fromJson(responseTXT, TSEStatus.class);

		} catch (Exception e) {
			Log.e(LOG_TAG, "initTSE failed", e);
		}

		return tseStatus;
	}

	/**
	 * Uses the same POST and poll flow as initTSE, but against /swissBitInit, and it parses the
	 * reply as TSEWORMStatus; returns null on any exception.
	 */
	public static TSEWORMStatus initWORMTSE(TSEInit tseInit, String serverName,
			int serverPort) {

		String serverURL = "http://" + serverName + ":" + serverPort
				+ "/swissBitInit";
		
		String jsonInitTSE = new Gson().toJson(tseInit);
		TSEWORMStatus tseStatus = null;
		try {
			HttpURLConnectionUtils httpURLConnectionUtils = new HttpURLConnectionUtils(
					serverURL, jsonInitTSE);
			httpURLConnectionUtils
					.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);
			httpURLConnectionUtils.setContentType("application/json");
			// A read timeout of 70000 ms (70 s) is set for this call only.
			httpURLConnectionUtils.setReadTimeout(70000);
			httpURLConnectionUtils.start();
			while (httpURLConnectionUtils.isResponseContentFlag() == false) {
				DevicesUtil.Sleep(100);
			}
			String responseTXT = httpURLConnectionUtils.getResponseContent()
					.replace("null{", "{");

			tseStatus = new Gson().fromJson(responseTXT,
					TSEWORMStatus.class);

		} catch (Exception e) {
			Log.e(LOG_TAG, "initWORMTSE failed", e);
		}

		return tseStatus;
	}
	
	/**
	 * Sends a GET to /tseStatus with an empty body and parses the reply the same way as initTSE;
	 * returns null on any exception.
	 */
	public static TSEStatus getTSEStatus(String serverName, int serverPort) {
		String serverURL = "http://" + serverName + ":" + serverPort
				+ "/tseStatus";

		TSEStatus tseStatus = null;
		try {
			HttpURLConnectionUtils httpURLConnectionUtils = new HttpURLConnectionUtils(
					serverURL, "");
			httpURLConnectionUtils
					.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_GET);
			httpURLConnectionUtils.setContentType("application/json");
			httpURLConnectionUtils.start();
			while (httpURLConnectionUtils.isResponseContentFlag() == false) {
				DevicesUtil.Sleep(100);
			}
			String responseTXT = httpURLConnectionUtils.getResponseContent()
					.replace("null{", "{");

			tseStatus = new Gson().fromJson(responseTXT,
					TSEStatus.class);

		} catch (Exception e) {
			Log.e(LOG_TAG, "getTSEStatus failed", e);
		}

		return tseStatus;
	}

	/**
	 * Returns false for a null or blank string without touching the disk. Otherwise it copies the
	 * current file to a dated backup, writes the trimmed string and returns the result of
	 * saveContentToFile. Any exception is swallowed, so the result is then false.
	 */
	public static boolean saveTSEInitString(String tseInitString) {

		boolean saveFLAG = false;

		if (tseInitString == null || tseInitString.trim().length() == 0) {
			return saveFLAG;
		}

		SimpleDateFormat dateFormat = new SimpleDateFormat(
				Config.BON_FILE_DATE_FORMAT);
		String dateObj = dateFormat.format(new Date());
		// The suffix is "_" plus the current time in Config.BON_FILE_DATE_FORMAT and is appended
		// to the backup file name.
		String fileNameAppendix = "_" + dateObj;

		try {

			String tseDirPathName = Constants.BASE_DIR_PATH
					+ Constants.TSE_DIR;
			File tseFilesDir = new File(tseDirPathName);
			// The TSE directory is created on first use, so the backup copy and the write have a
			// parent directory.
			if (!tseFilesDir.isDirectory())
				tseFilesDir.mkdirs();

			tseFilesDir.setWritable(true);
			String tseFilePath = tseFilesDir + File.separator
					+ Constants.TSE_FILE_NAME;

			// history :
			FileUtil.copyFile(tseFilePath, tseFilePath + fileNameAppendix);

			saveFLAG = FileUtil.saveContentToFile(tseFilePath,
					tseInitString.trim());

		} catch (Exception ex) {
		}
		return saveFLAG;
	}

	/**
	 * Splits the trimmed string on Constants.CSV_SEPARATER. Fields 0 to 3 are the admin PIN, admin
	 * PUK, time admin PIN and time admin PUK, stored as ASCII bytes, and field 4 is the client ID.
	 * It never returns null: a null or blank input yields a fresh empty bean.
	 */
	public static TSEInit makeTSEInitBeanFromInitString(String initString) {
		TSEInit readTseInitBean = new TSEInit();

		if (initString == null || initString.trim().equals("")) {
			return readTseInitBean;
		}

		String[] splittedInitString = initString.trim().split(
				Constants.CSV_SEPARATER);

		try {

			// All five fields are read before any setter runs. With only four fields, index 4
			// throws at the clientID line, the catch swallows it, and the bean is returned with
			// nothing set.
			String adminPin = splittedInitString[0].trim();
			String adminPUK = splittedInitString[1].trim();
			String timeAdminPin = splittedInitString[2].trim();
			String timeAdminPUK = splittedInitString[3].trim();
			String clientID = splittedInitString[4].trim();

			readTseInitBean.setAdminPin(adminPin.getBytes("ASCII"));
			readTseInitBean.setAdminPuk(adminPUK.getBytes("ASCII"));
			readTseInitBean.setTimeAdminPin(timeAdminPin.getBytes("ASCII"));
			readTseInitBean.setTimeAdminPuk(timeAdminPUK.getBytes("ASCII"));
			readTseInitBean.setClientId(clientID);

		} catch (Exception ex) {
		}

		return readTseInitBean;
	}

	/**
	 * Resolves the client ID from three sources in order. First comes the cash-register-name
	 * setting, returned untrimmed if it is non-blank. Next comes the init-string setting, and last
	 * the saved TSE init file. The result can be null or blank when no source supplies a value.
	 */
	public static String getTSEClientID() {
		// 1.) Setting tseCassename :
		String tseCasseName = SettingsParameterModul
				.getSettingsParameterValueByName(Constants.CONFIG_TSE_CASSE_NAME_SETTINGS_NAME);
		if (tseCasseName != null && !tseCasseName.trim().equals("")) {
			return tseCasseName;
		} else {
			// 2.) Bon Setup - tseInitString :
			String tseInitString = SettingsParameterModul
					.getSettingsParameterValueByName(Constants.CONFIG_TSE_INIT_STRING_SETTINGS_NAME);
			// The setting is used only if it is longer than 40 characters (41 or more); shorter or
			// missing strings fall through to the file.
			if (tseInitString != null && tseInitString.length() > 40) {
				TSEInit tseInit = makeTSEInitBeanFromInitString(tseInitString);
				tseCasseName = tseInit.getClientId();
			} else {
				// 3.) TSE_INIT - file :
				String tseStringContent = FileUtil.readFileAsString(Constants.BASE_DIR_PATH
						+ Constants.TSE_DIR + File.separator + Constants.TSE_FILE_NAME);
				TSEInit tseInit = TSETransactionModul
						.makeTSEInitBeanFromInitString(tseStringContent);
				if (tseInit != null) {
					tseCasseName = tseInit.getClientId();
				} 
			}
		}
		return tseCasseName;
	}

}
