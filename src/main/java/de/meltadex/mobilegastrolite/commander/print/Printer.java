package de.meltadex.mobilegastrolite.commander.print;

import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * ESC/POS byte builder for one print job. Each command comes from the PrinterDriver; a command the
 * driver leaves null falls back to the ESC/POS standard bytes shown beside it. The align and NV
 * image constants are the driver's own values for this printer.
 */
public class Printer {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = Printer.class.getSimpleName();

	public final int TEXT_ALIGN_LEFT;
	public final int TEXT_ALIGN_CENTER;
	public final int TEXT_ALIGN_RIGHT;

	public final int PRINT_NV_IMAGE_NORMAL;
	public final int PRINT_NV_IMAGE_DOUBLE_WIDTH;
	public final int PRINT_NV_IMAGE_DOUBLE_HEIGHT;
	public final int PRINT_NV_IMAGE_QUADRUPLE;

	// ESC ! n bits
	private static final int MODE_FONT_B = 0x01;
	private static final int MODE_BOLD = 0x08;
	private static final int MODE_DOUBLE_HEIGHT = 0x10;
	private static final int MODE_DOUBLE_WIDTH = 0x20;
	private static final int MODE_UNDERLINE = 0x80;

	private final PrinterDriver printerDriver;
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private String textCharset;

	public Printer(PrinterDriver printerDriver) {
		this.printerDriver = printerDriver;
		TEXT_ALIGN_LEFT = printerDriver.getTextAlignLeftValue();
		TEXT_ALIGN_CENTER = printerDriver.getTextAlignCenterValue();
		TEXT_ALIGN_RIGHT = printerDriver.getTextAlignRightValue();
		PRINT_NV_IMAGE_NORMAL = printerDriver.getPrintNVImageNormalValue();
		PRINT_NV_IMAGE_DOUBLE_WIDTH = printerDriver.getPrintNVImageDoubleWidthValue();
		PRINT_NV_IMAGE_DOUBLE_HEIGHT = printerDriver.getPrintNVImageDoubleHeightValue();
		PRINT_NV_IMAGE_QUADRUPLE = printerDriver.getPrintNVImageQuadrupleValue();
		textCharset = getCharsetName(printerDriver.getCharSetTable());
	}

	public byte[] getBytes() {
		return bytes.toByteArray();
	}

	public void addBytes(byte[] someBytes) {
		if (someBytes != null) {
			bytes.write(someBytes, 0, someBytes.length);
		}
	}

	public void addByte(byte aByte) {
		bytes.write(aByte);
	}

	private void addCommand(byte[] driverCommand, byte... standardCommand) {
		addBytes(driverCommand != null ? driverCommand : standardCommand);
	}

	/** ESC @ */
	public void initPrinter() {
		addCommand(printerDriver.getInitPrinterCommand(), (byte) 0x1B, (byte) 0x40);
	}

	/** ESC 2 */
	public void setDefaultLineSpacing() {
		addCommand(printerDriver.getSetDefaultLineSpacingCommand(), (byte) 0x1B, (byte) 0x32);
	}

	/** ESC 3 n */
	public void setLineSpacing(int lineSpacing) {
		addCommand(printerDriver.getSetLineSpacingCommand(), (byte) 0x1B, (byte) 0x33);
		addByte((byte) lineSpacing);
	}

	/** ESC t n; the following text is encoded in that code page. */
	public void setCharSet(int charSetTable) {
		addCommand(printerDriver.getSetCharsetCommand(), (byte) 0x1B, (byte) 0x74);
		addByte((byte) charSetTable);
		textCharset = getCharsetName(charSetTable);
	}

	/** ESC a n */
	public void setTextAlign(int alignValue) {
		addCommand(printerDriver.getSetTextAlignCommand(), (byte) 0x1B, (byte) 0x61);
		addByte((byte) alignValue);
	}

	/** FS p 1 m */
	public void printNVImage(int imageMode) {
		addCommand(printerDriver.getPrintNVImageCommand(), (byte) 0x1C, (byte) 0x70, (byte) 0x01);
		addByte((byte) imageMode);
	}

	/** ESC ! n; large = double height and width. */
	public void setPrintMode(boolean fontB, boolean large, boolean bold, boolean underline) {
		addCommand(printerDriver.getSetPrintModeCommand(), (byte) 0x1B, (byte) 0x21);
		addByte((byte) getPrintMode(fontB, large, bold, underline));
	}

	/** ESC ! n, then ESC G n (double strike) and ESC { n (upside down). */
	public void setPrintMode(boolean fontB, boolean large, boolean bold, boolean underline,
			boolean doubleHigh, boolean doubleWide, boolean strike, boolean rotate180) {
		int mode = getPrintMode(fontB, large, bold, underline)
				| (doubleHigh ? MODE_DOUBLE_HEIGHT : 0) | (doubleWide ? MODE_DOUBLE_WIDTH : 0);
		addCommand(printerDriver.getSetPrintModeCommand(), (byte) 0x1B, (byte) 0x21);
		addByte((byte) mode);
		addBytes(new byte[] { 0x1B, 0x47, (byte) (strike ? 1 : 0) });
		addBytes(new byte[] { 0x1B, 0x7B, (byte) (rotate180 ? 1 : 0) });
	}

	private static int getPrintMode(boolean fontB, boolean large, boolean bold, boolean underline) {
		return (fontB ? MODE_FONT_B : 0) | (bold ? MODE_BOLD : 0)
				| (large ? MODE_DOUBLE_HEIGHT | MODE_DOUBLE_WIDTH : 0) | (underline ? MODE_UNDERLINE : 0);
	}

	/** GS B n: white on black when negativ is true. */
	public void setNegativPositivePrintMode(boolean negativ) {
		addBytes(new byte[] { 0x1D, 0x42, (byte) (negativ ? 1 : 0) });
	}

	/** n line feeds (LF). */
	public void printLF(int count) {
		for (int i = 0; i < count; i++) {
			addCommand(printerDriver.getLineFeedCommand(), (byte) 0x0A);
		}
	}

	/** GS V 1 */
	public void doCutPaper() {
		addCommand(printerDriver.getCutParerCommand(), (byte) 0x1D, (byte) 0x56, (byte) 0x01);
	}

	/** ESC p 0 25 250 */
	public void openKassenLade() {
		addCommand(printerDriver.getOpenCashBoxCommand(), (byte) 0x1B, (byte) 0x70, (byte) 0x00, (byte) 0x19, (byte) 0xFA);
	}

	/**
	 * The text in the printer's code page; every line break becomes the line-feed command.
	 */
	public void printText(String text) {
		if (text == null) {
			return;
		}
		String[] lines = text.replace("\r", "").split("\n", -1);
		for (int i = 0; i < lines.length; i++) {
			if (i > 0) {
				printLF(1);
			}
			addBytes(getTextBytes(lines[i], textCharset));
		}
	}

	static byte[] getTextBytes(String text, String charsetName) {
		try {
			return text.getBytes(charsetName);
		} catch (Exception e) {
			return text.getBytes(StandardCharsets.ISO_8859_1);
		}
	}

	/** Java name of the ESC t code page; PC437 for tables not listed. */
	private static String getCharsetName(int charSetTable) {
		switch (charSetTable) {
			case 2:  return "IBM850";
			case 3:  return "IBM860";
			case 4:  return "IBM863";
			case 5:  return "IBM865";
			case 16: return "windows-1252";
			case 17: return "IBM866";
			case 18: return "IBM852";
			case 19: return "IBM00858";
			default: return "IBM437";
		}
	}
}
