package de.meltadex.mobilegastrolite.commander.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;

public class DevicesUtil {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = DevicesUtil.class.getSimpleName();

	/**
	 * Thread.sleep; an interruption ends the sleep early and is swallowed.
	 */
	public static void Sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * This device's Settings.Secure.ANDROID_ID, read through Constants.APPLICATION_CONTEXT (set by
	 * BaseActivity). Without a context or id: Config.ANDROID_DEVICE_ID, else "".
	 */
	public static String getDeviceID() {
		String deviceId = getAndroidId(Constants.APPLICATION_CONTEXT);
		if (deviceId == null || deviceId.equals("")) {
			deviceId = Config.ANDROID_DEVICE_ID;
		}
		return deviceId == null ? "" : deviceId;
	}

	private static String getAndroidId(Context context) {
		try {
			return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The device's system key in plain text: ANDROID_ID, manufacturer and model.
	 */
	public static String getSystemKeyPlainText(Activity activity) {
		String androidId = getAndroidId(activity);
		if (androidId == null || androidId.equals("")) {
			androidId = getDeviceID();
		}
		return androidId + "-" + Build.MANUFACTURER + "-" + Build.MODEL;
	}

	/**
	 * The device code shown in the licence dialog and sent to the licence server: a one-way hash
	 * (SHA-1, lower-case hex) of the plain system key. It is not a licence key and does not
	 * decrypt to the plain system key.
	 */
	public static String getSystemKeyCrypted(Activity activity) {
		return CryptUtil.SHA1(getSystemKeyPlainText(activity));
	}

	public static DisplayMetrics getMetricsDisplay(Activity activity) {
		DisplayMetrics metricsDisplay = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metricsDisplay);
		return metricsDisplay;
	}

	/**
	 * Device and display parameters, one per line, for the system-info dialog.
	 */
	public static String getEnvironmentParams(Activity activity) {
		DisplayMetrics metrics = getMetricsDisplay(activity);
		String lineEnd = Constants.LINE_END;
		return "Device ID: " + getDeviceID() + lineEnd
				+ "Manufacturer: " + Build.MANUFACTURER + lineEnd
				+ "Model: " + Build.MODEL + lineEnd
				+ "Device: " + Build.DEVICE + lineEnd
				+ "Android: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")" + lineEnd
				+ "Display: " + metrics.widthPixels + " x " + metrics.heightPixels
				+ " px, " + metrics.densityDpi + " dpi" + lineEnd
				+ "Base dir: " + Constants.BASE_DIR_PATH + lineEnd;
	}
}
