/*
 * Holds one receipt printer's connection data, layout settings and command byte sequences as a
 * plain Serializable bean. Every field starts with a value, so a driver built with new can be used
 * before any setter runs. Each setter only replaces the stored value or array reference and checks
 * nothing. The getters return the stored arrays themselves, so a caller that writes into a
 * returned array changes this driver and any clone that still shares that array.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import java.io.Serializable;

/**
 * A receipt printer (tbl_printers) and its ESC/POS command bytes. A new PrinterDriver carries the
 * standard ESC/POS commands, so a printer created in the dialog, or the bare driver PrintModul
 * builds for a test print, works without further settings. clone() is shallow: the command arrays
 * are shared with the copy.
 */
public class PrinterDriver implements Serializable, Cloneable {

	/**
	 * Fixed at 1. Under Java serialization, changing it makes earlier serialized drivers fail to
	 * read back with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private static final String LOG_TAG = "PrinterDriver";

	private int printerId = 0;
	private String printerName = "";
	private String printerServerIP = "";
	/**
	 * Defaults to 9100 and is stored next to printerServerIP. The setter accepts any int without a
	 * range check.
	 */
	private int printerPort = 9100;
	/**
	 * Defaults to 42 characters per line. Nothing here clamps it, so 0 or a negative width is
	 * stored as given.
	 */
	private int printerCharCountProLine = 42;
	private int printerLineSpacing = 0;
	private int charSetTable = 0;
	/**
	 * The alignment command and the left, center and right values are separate fields, with
	 * defaults 0, 1 and 2. Changing a value leaves the command bytes untouched, and the reverse
	 * also holds.
	 */
	private byte[] setTextAlignCommand = { 0x1b, 0x61 };
	private int textAlignLeftValue = 0;
	private int textAlignCenterValue = 1;
	private int textAlignRightValue = 2;
	private byte[] lineFeedCommand = { 0x0a };
	private byte[] initPrinterCommand = { 0x1b, 0x40 };
	private byte[] cutParerCommand = { 0x1d, 0x56, 0x01 };
	private byte[] openCashBoxCommand = { 0x1b, 0x70, 0x00, 0x19, (byte) 0xfa };
	private byte[] setPrintModeCommand = { 0x1b, 0x21 };
	private byte[] setCharsetCommand = { 0x1b, 0x74 };
	private byte[] setDefaultLineSpacingCommand = { 0x1b, 0x32 };
	private byte[] setLineSpacingCommand = { 0x1b, 0x33 };
	/**
	 * The four printNVImage*Value ints that follow, 48 to 51 by default, are kept beside this
	 * command, one for each size name.
	 */
	private byte[] printNVImageCommand = { 0x1c, 0x70, 0x01 };
	private int printNVImageNormalValue = 48;
	private int printNVImageDoubleWidthValue = 49;
	private int printNVImageDoubleHeightValue = 50;
	private int printNVImageQuadrupleValue = 51;
	/**
	 * Empty by default and set independently of printerServerIP and printerPort.
	 */
	private String printerWindowsName = "";
	/**
	 * Defaults to true, so a new driver is flagged for ESC/POS output until a setter clears it.
	 */
	private boolean useESCPOS = true;

	public int getPrinterId() {
		return printerId;
	}

	public void setPrinterId(int printerId) {
		this.printerId = printerId;
	}

	public String getPrinterName() {
		return printerName;
	}

	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}

	public String getPrinterServerIP() {
		return printerServerIP;
	}

	public void setPrinterServerIP(String printerServerIP) {
		this.printerServerIP = printerServerIP;
	}

	public int getPrinterPort() {
		return printerPort;
	}

	public void setPrinterPort(int printerPort) {
		this.printerPort = printerPort;
	}

	public int getPrinterCharCountProLine() {
		return printerCharCountProLine;
	}

	public void setPrinterCharCountProLine(int printerCharCountProLine) {
		this.printerCharCountProLine = printerCharCountProLine;
	}

	public int getPrinterLineSpacing() {
		return printerLineSpacing;
	}

	public void setPrinterLineSpacing(int printerLineSpacing) {
		this.printerLineSpacing = printerLineSpacing;
	}

	public int getCharSetTable() {
		return charSetTable;
	}

	public void setCharSetTable(int charSetTable) {
		this.charSetTable = charSetTable;
	}

	/**
	 * Returns the stored array, not a copy. Writing into it changes this driver and every clone
	 * that shares the same array.
	 */
	public byte[] getSetTextAlignCommand() {
		return setTextAlignCommand;
	}

	/**
	 * Stores the reference as given. Null is accepted, and the getter then returns null.
	 */
	public void setSetTextAlignCommand(byte[] setTextAlignCommand) {
		this.setTextAlignCommand = setTextAlignCommand;
	}

	public int getTextAlignLeftValue() {
		return textAlignLeftValue;
	}

	public void setTextAlignLeftValue(int textAlignLeftValue) {
		this.textAlignLeftValue = textAlignLeftValue;
	}

	public int getTextAlignCenterValue() {
		return textAlignCenterValue;
	}

	public void setTextAlignCenterValue(int textAlignCenterValue) {
		this.textAlignCenterValue = textAlignCenterValue;
	}

	public int getTextAlignRightValue() {
		return textAlignRightValue;
	}

	public void setTextAlignRightValue(int textAlignRightValue) {
		this.textAlignRightValue = textAlignRightValue;
	}

	public byte[] getLineFeedCommand() {
		return lineFeedCommand;
	}

	public void setLineFeedCommand(byte[] lineFeedCommand) {
		this.lineFeedCommand = lineFeedCommand;
	}

	public byte[] getInitPrinterCommand() {
		return initPrinterCommand;
	}

	public void setInitPrinterCommand(byte[] initPrinterCommand) {
		this.initPrinterCommand = initPrinterCommand;
	}

	public byte[] getCutParerCommand() {
		return cutParerCommand;
	}

	public void setCutParerCommand(byte[] cutParerCommand) {
		this.cutParerCommand = cutParerCommand;
	}

	public byte[] getOpenCashBoxCommand() {
		return openCashBoxCommand;
	}

	public void setOpenCashBoxCommand(byte[] openCashBoxCommand) {
		this.openCashBoxCommand = openCashBoxCommand;
	}

	public byte[] getSetPrintModeCommand() {
		return setPrintModeCommand;
	}

	public void setSetPrintModeCommand(byte[] setPrintModeCommand) {
		this.setPrintModeCommand = setPrintModeCommand;
	}

	public byte[] getSetCharsetCommand() {
		return setCharsetCommand;
	}

	public void setSetCharsetCommand(byte[] setCharsetCommand) {
		this.setCharsetCommand = setCharsetCommand;
	}

	public byte[] getSetDefaultLineSpacingCommand() {
		return setDefaultLineSpacingCommand;
	}

	public void setSetDefaultLineSpacingCommand(byte[] setDefaultLineSpacingCommand) {
		this.setDefaultLineSpacingCommand = setDefaultLineSpacingCommand;
	}

	public byte[] getSetLineSpacingCommand() {
		return setLineSpacingCommand;
	}

	public void setSetLineSpacingCommand(byte[] setLineSpacingCommand) {
		this.setLineSpacingCommand = setLineSpacingCommand;
	}

	public byte[] getPrintNVImageCommand() {
		return printNVImageCommand;
	}

	public void setPrintNVImageCommand(byte[] printNVImageCommand) {
		this.printNVImageCommand = printNVImageCommand;
	}

	public int getPrintNVImageNormalValue() {
		return printNVImageNormalValue;
	}

	public void setPrintNVImageNormalValue(int printNVImageNormalValue) {
		this.printNVImageNormalValue = printNVImageNormalValue;
	}

	public int getPrintNVImageDoubleWidthValue() {
		return printNVImageDoubleWidthValue;
	}

	public void setPrintNVImageDoubleWidthValue(int printNVImageDoubleWidthValue) {
		this.printNVImageDoubleWidthValue = printNVImageDoubleWidthValue;
	}

	public int getPrintNVImageDoubleHeightValue() {
		return printNVImageDoubleHeightValue;
	}

	public void setPrintNVImageDoubleHeightValue(int printNVImageDoubleHeightValue) {
		this.printNVImageDoubleHeightValue = printNVImageDoubleHeightValue;
	}

	public int getPrintNVImageQuadrupleValue() {
		return printNVImageQuadrupleValue;
	}

	public void setPrintNVImageQuadrupleValue(int printNVImageQuadrupleValue) {
		this.printNVImageQuadrupleValue = printNVImageQuadrupleValue;
	}

	public String getPrinterWindowsName() {
		return printerWindowsName;
	}

	public void setPrinterWindowsName(String printerWindowsName) {
		this.printerWindowsName = printerWindowsName;
	}

	public boolean isUseESCPOS() {
		return useESCPOS;
	}

	public void setUseESCPOS(boolean useESCPOS) {
		this.useESCPOS = useESCPOS;
	}

	/**
	 * super.clone copies every field as is. The ints, the boolean and the String references are
	 * duplicated, but each byte[] is the same object in both drivers. Replacing an array through a
	 * setter on the copy leaves the original alone, while writing into a shared array affects
	 * both.
	 */
	@Override
	public PrinterDriver clone() {
		try {
			return (PrinterDriver) super.clone();
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so Object.clone does not throw here and this null is
			// not returned in practice.
			return null;
		}
	}
}
