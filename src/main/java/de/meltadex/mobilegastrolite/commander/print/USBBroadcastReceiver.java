package de.meltadex.mobilegastrolite.commander.print;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.util.Log;

import de.meltadex.mobilegastrolite.commander.config.Constants;

/**
 * Receives the USB permission reply (Constants.ACTION_USB_PERMISSION) that PrintUsbUtil asks for.
 * PrintUsbUtil drops the job it asked for; once permission is granted the next job prints.
 */
public class USBBroadcastReceiver extends BroadcastReceiver {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = USBBroadcastReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Constants.ACTION_USB_PERMISSION.equals(intent.getAction())) {
			boolean granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
			if (PRINT_LOG) {
				Log.d(LOG_TAG, "USB permission granted: " + granted);
			}
		}
	}
}
