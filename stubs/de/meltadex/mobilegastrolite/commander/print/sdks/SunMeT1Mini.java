// Stand-in for the binding to the Sunmi T1 mini's device SDK (built-in printer and customer display, "binder:002").
// Keeps what it is sent: the printer's bytes in internPrinterBytes, the last display text in lastCustomerDisplayText.
package de.meltadex.mobilegastrolite.commander.print.sdks;

import java.io.ByteArrayOutputStream;

public class SunMeT1Mini {

	public static final ByteArrayOutputStream internPrinterBytes = new ByteArrayOutputStream();
	public static volatile String lastCustomerDisplayText;

	public static void printToInternPrinter(byte[] bytes) {
		internPrinterBytes.write(bytes, 0, bytes.length);
	}

	public static void printToCustomerDisplay(String text) {
		lastCustomerDisplayText = text;
	}
}
