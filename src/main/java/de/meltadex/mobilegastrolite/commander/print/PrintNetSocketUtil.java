package de.meltadex.mobilegastrolite.commander.print;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Sends one job to a network printer (raw TCP, e.g. port 9100): connects (CONNECT_TIMEOUT),
 * writes all bytes, flushes and closes. No reply is read; every error is swallowed. Run it on
 * its own thread.
 */
public class PrintNetSocketUtil implements Runnable {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = PrintNetSocketUtil.class.getSimpleName();

	public static final int CONNECT_TIMEOUT = 5000;
	public static final int SOCKET_TIMEOUT = 10000;

	private final String printerServerIP;
	private final int printerPort;
	private final byte[] bytes;

	public PrintNetSocketUtil(String printerServerIP, int printerPort, byte[] bytes) {
		this.printerServerIP = printerServerIP;
		this.printerPort = printerPort;
		this.bytes = bytes;
	}

	@Override
	public void run() {
		Socket socket = new Socket();
		try {
			socket.setSoTimeout(SOCKET_TIMEOUT);
			socket.connect(new InetSocketAddress(printerServerIP.trim(), printerPort), CONNECT_TIMEOUT);
			OutputStream out = socket.getOutputStream();
			out.write(bytes);
			out.flush();
		} catch (Exception e) {
		} finally {
			try {
				socket.close();
			} catch (Exception e) {
			}
		}
	}
}
