/*
 * Looks up the printer by its Bluetooth address through the application context's adapter, opens
 * an RFCOMM socket to it, writes the whole byte array once and closes the socket on every path.
 */
package de.meltadex.mobilegastrolite.commander.print;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import de.meltadex.mobilegastrolite.commander.config.Constants;

import java.io.OutputStream;
import java.util.UUID;

/**
 * Sends one job to a Bluetooth printer over RFCOMM (serial port profile). The constructor starts
 * the sending thread itself; errors (no adapter, no permission, printer off) are swallowed.
 */
@SuppressLint("MissingPermission")
public class PrintBluetoothUtil implements Runnable {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = PrintBluetoothUtil.class.getSimpleName();

	/**
	 * The standard serial port profile service UUID; the printer must offer this service for
	 * connect() to succeed.
	 */
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private final String printerBtAdress;
	private final byte[] bytes;

	public PrintBluetoothUtil(String printerBtAdress, byte[] bytes) {
		this.printerBtAdress = printerBtAdress;
		this.bytes = bytes;
		// Both fields are assigned before the thread starts, so run() sees them.
		new Thread(this).start();
	}

	@Override
	public void run() {
		BluetoothSocket socket = null;
		try {
			BluetoothManager bluetoothManager = (BluetoothManager) Constants.APPLICATION_CONTEXT
					.getSystemService(Context.BLUETOOTH_SERVICE);
			BluetoothAdapter adapter = bluetoothManager.getAdapter();
			// getRemoteDevice accepts only an upper-case address, so a lower-case or padded one is
			// normalised first; a malformed address throws and the job is dropped.
			socket = adapter.getRemoteDevice(printerBtAdress.trim().toUpperCase())
					.createRfcommSocketToServiceRecord(SPP_UUID);
			socket.connect();
			OutputStream out = socket.getOutputStream();
			out.write(bytes);
			out.flush();
		} catch (Exception e) {
		} finally {
			try {
				// The socket is still null when the lookup failed before it was created.
				if (socket != null) {
					socket.close();
				}
			} catch (Exception e) {
			}
		}
	}
}
