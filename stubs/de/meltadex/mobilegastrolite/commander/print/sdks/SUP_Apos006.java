// Stand-in for the binding to the SUP A-POS 006's device SDK (built-in matrix printer, "binder:001").
// Keeps the bytes it is sent in matrixPrinterBytes.
package de.meltadex.mobilegastrolite.commander.print.sdks;

import java.io.ByteArrayOutputStream;

public class SUP_Apos006 {

	public static final ByteArrayOutputStream matrixPrinterBytes = new ByteArrayOutputStream();

	public static void printToMatrixPrinter(byte[] bytes) {
		matrixPrinterBytes.write(bytes, 0, bytes.length);
	}
}
