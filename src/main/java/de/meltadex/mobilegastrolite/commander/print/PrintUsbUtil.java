package de.meltadex.mobilegastrolite.commander.print;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import de.meltadex.mobilegastrolite.commander.config.Constants;

/**
 * Sends one job to a USB printer or display by bulk transfer. The device is picked by vendor and
 * product id (among several, the one whose getDeviceId() equals deviceId). The constructor starts
 * the sending thread itself. Without USB permission the job is dropped and permission is
 * requested (reply: broadcast Constants.ACTION_USB_PERMISSION); errors are swallowed.
 */
public class PrintUsbUtil implements Runnable {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = PrintUsbUtil.class.getSimpleName();

	private static final int TRANSFER_TIMEOUT = 5000;
	// bulk transfers are split into chunks of this size
	private static final int CHUNK_SIZE = 16384;

	private final int vendorId;
	private final int productId;
	private final int deviceId;
	private final byte[] bytes;

	public PrintUsbUtil(int vendorId, int productId, int deviceId, byte[] bytes) {
		this.vendorId = vendorId;
		this.productId = productId;
		this.deviceId = deviceId;
		this.bytes = bytes;
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			Context context = Constants.APPLICATION_CONTEXT;
			UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
			UsbDevice device = null;
			for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
				if (usbDevice.getVendorId() == vendorId && usbDevice.getProductId() == productId
						&& (device == null || usbDevice.getDeviceId() == deviceId)) {
					device = usbDevice;
				}
			}
			if (device == null || bytes == null) {
				return;
			}
			if (!usbManager.hasPermission(device)) {
				Intent intent = new Intent(Constants.ACTION_USB_PERMISSION).setPackage(context.getPackageName());
				usbManager.requestPermission(device,
						PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE));
				return;
			}
			for (int i = 0; i < device.getInterfaceCount(); i++) {
				UsbInterface usbInterface = device.getInterface(i);
				for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
					UsbEndpoint endpoint = usbInterface.getEndpoint(j);
					if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
							&& endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
						send(usbManager, device, usbInterface, endpoint);
						return;
					}
				}
			}
		} catch (Exception e) {
		}
	}

	private void send(UsbManager usbManager, UsbDevice device, UsbInterface usbInterface, UsbEndpoint endpoint) {
		UsbDeviceConnection connection = usbManager.openDevice(device);
		if (connection == null) {
			return;
		}
		try {
			connection.claimInterface(usbInterface, true);
			for (int offset = 0; offset < bytes.length; offset += CHUNK_SIZE) {
				connection.bulkTransfer(endpoint, bytes, offset, Math.min(CHUNK_SIZE, bytes.length - offset), TRANSFER_TIMEOUT);
			}
			connection.releaseInterface(usbInterface);
		} finally {
			connection.close();
		}
	}
}
