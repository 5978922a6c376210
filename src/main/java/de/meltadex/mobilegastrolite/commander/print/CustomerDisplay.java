package de.meltadex.mobilegastrolite.commander.print;

import de.meltadex.mobilegastrolite.commander.config.Config;

import java.io.ByteArrayOutputStream;

/**
 * Byte builder for a customer display (ESC/POS display command set).
 */
public class CustomerDisplay {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = CustomerDisplay.class.getSimpleName();

	// code page of the display text
	private static final String DISPLAY_CHARSET = "IBM437";

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	public CustomerDisplay() {
	}

	public byte[] getBytes() {
		return bytes.toByteArray();
	}

	/** Init (Config.INIT_CUSTOMER_DISPLAY, ESC @) and clear (Config.CUSTOMER_DISPLAY_CLEAR, FF). */
	public void clearCustomerDisplay() {
		bytes.write(Config.INIT_CUSTOMER_DISPLAY, 0, Config.INIT_CUSTOMER_DISPLAY.length);
		bytes.write(Config.CUSTOMER_DISPLAY_CLEAR, 0, Config.CUSTOMER_DISPLAY_CLEAR.length);
	}

	public void printText(String text) {
		if (text != null) {
			byte[] textBytes = Printer.getTextBytes(text, DISPLAY_CHARSET);
			bytes.write(textBytes, 0, textBytes.length);
		}
	}
}
