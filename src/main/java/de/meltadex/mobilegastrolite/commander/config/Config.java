/*
 * Holds app-wide format patterns, printer and display defaults and a device id as mutable public
 * static fields that any code can read or overwrite. Most fields keep their built-in values.
 * readConfig calls setConfigFromDB, which replaces the print server address, port and device id
 * with values from the settings store when usable ones exist. Code that reads those three fields
 * before readConfig has run sees the built-in defaults.
 */
package de.meltadex.mobilegastrolite.commander.config;

import android.app.Activity;

import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;

/**
 * Config
 * mobileGastroLite
 *
 */

public class Config {
	private static final String LOG_TAG = "Config";
	private static final boolean PRINT_LOG = false;

	public static String BON_DATE_FORMAT = "dd.MM.yyyy HH:mm:ss";
	
	/**
	 * Same layout as BON_DATE_FORMAT but without seconds.
	 */
	public static String BON_DATE_FORMAT_SHORT = "dd.MM.yyyy HH:mm";

	// *** "dd.MM.yyyy"
	public static String DATE_FORMAT = "dd.MM.yyyy";

	// *** local database date-time format
	public static String DB_DATETIME_FORMAT = "dd.MM.yyyy HH:mm:ss";
	
	public static String HOUR_MINUTE_FORMAT = "HH:mm";

	// *** files use "dd_MM_yyyy_HH_mm_ss" use only "_" instead "."
	public static String BON_FILE_DATE_FORMAT = "dd_MM_yyyy_HH_mm_ss";

	/**
	 * Holds only the date, so any two times on the same day format to the same string.
	 */
	public static String LOG_FILE_DATE_FORMAT = "dd_MM_yyyy";

	/**
	 * Pads to seven characters with two decimals; for example 3.5 becomes three spaces and then
	 * 3.50. The SIMPLE variant below gives no padding.
	 */
	public static String FLOAT_FORMAT = "%7.2f";
	
	public static String FLOAT_FORMAT_SIMPLE = "%.2f";

	public static String INT_FORMAT = "%3d";
	
	public static String INT_FORMAT_SIMPLE = "%d";

	/**
	 * Expects an integer count, a text, two decimals and a floating-point percentage in that
	 * order. An int as the last argument makes Formatter throw. %.20s cuts the text to 20
	 * characters and %% prints a percent sign. For example 2, "Cola", 2.5, 5.0, 19.0 gives "  2x
	 * Cola    2.50      5.00  19%".
	 */
	public static String BON_PRODUCT_FORMAT = "%3dx %.20s %7.2f %9.2f  %2.0f%%";
	
	/**
	 * A text, then a rate rounded to a whole percent, then three right-aligned amounts.
	 */
	public static String BON_SUMMS_PRO_TAX_TYPES_FORMAT = "%s %5.0f%% %10.2f  %9.2f   %8.2f";

	public static int BON_NUMBER_LENGTH = 7;
	
	public static String XPARTPAYMENT_INT_FORMAT = "%9d";

	public static String XPARTPAYMENT_FLOAT_FORMAT = "%9.2f";

	public static String XPART_PAYMENT_TEMPLATE_SUMMS_PRO_TAX_TYPES_FORMAT = "%4.2f%%:  %7.2f ";
	
	public static boolean USE_PRINT_SPOOLER = true; 

	public static String PRODUCTS_CONSISTED_REPORT_ROW_FORMAT = "%d) %s %s\n %s\n%5.2f %s  %4.2f%%  %d st. \n";

	// *** ("Default IP of TCP printer: ","192.168.1.10");
	// *** ("Default port of TCP printer: ","9100");
	public static String DEFAULT_PRINT_SERVER_IP = "192.168.1.10";
	public static int DEFAULT_PRINT_SERVER_PORT = 9100;

	// *** default printer ID
	public static int DEFAULT_PRINTER_ID = 0;

	// *** for display:
	public static byte[] INIT_CUSTOMER_DISPLAY = { 0x1b, 0x40 };
	public static byte[] CUSTOMER_DISPLAY_CLEAR = { 0x0c };

	// --- chars for line
	public static int CUSTOMER_DISPLAY_CHARS_PRO_LINE = 20;

	public static String ANDROID_DEVICE_ID = "";

	/**
	 * Loads stored settings into the static fields above. Run it before reading the print server
	 * or device id values.
	 */
	public static void readConfig(Activity activity) {

		// *** settings from db
		setConfigFromDB();
	}

	/**
	 * A stored value wins only when it is usable: non-null, non-empty text, or a port above zero.
	 * Otherwise the field keeps its current value, so a missing setting never clears an earlier
	 * override.
	 */
	private static void setConfigFromDB() {
		String ip = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_DEFAULT_PRINT_SERVER_IP_SETTINGS_NAME);
		if (ip != null && !ip.equals("")) DEFAULT_PRINT_SERVER_IP = ip;
		int port = SettingsParameterModul.getSettingsParameterIntValueByName(Constants.CONFIG_DEFAULT_PRINT_SERVER_PORT_SETTINGS_NAME);
		if (port > 0) DEFAULT_PRINT_SERVER_PORT = port;
		String deviceId = SettingsParameterModul.getSettingsParameterValueByName("ANDROID_DEVICE_ID");
		if (deviceId != null && !deviceId.equals("")) ANDROID_DEVICE_ID = deviceId;
	}

}
