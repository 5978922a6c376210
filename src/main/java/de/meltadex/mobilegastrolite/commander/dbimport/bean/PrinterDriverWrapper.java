/*
 * Carries one printer driver record from the server's JSON into the import. It has no constructor
 * arguments and no setters, so its values come only from deserialization, and each getter returns
 * a field as stored. A key the JSON lacks leaves its field at the Java default: 0, false, or null
 * for the strings and command arrays.
 */
package de.meltadex.mobilegastrolite.commander.dbimport.bean;

/**
 * A printer driver as the REST server sends it (getPrinterDrivers); the commands are JSON number arrays. Gson fills the fields by name,
 * so each field name is the JSON key.
 */
public class PrinterDriverWrapper {

	private int id;
	private String winHandle;
	private String name;
	private String ipAdress;
	private int port;
	private int lineCharCount;
	private int lineSpacing;
	private boolean useStandartCommands;
	private int alignLeft;
	private int alignCenter;
	private int alignRight;
	private int printImageNormal;
	private int printImageDoubleWidth;
	private int printImageDoubleHeight;
	private int printImageQuadruple;
	/**
	 * Each command array is a plain reference. It is null when the JSON leaves out the key and
	 * empty when the JSON gives an empty array, so a reader has to handle both.
	 */
	private byte[] lineFeedCommand;
	private byte[] initPrinterCommand;
	private byte[] cutPaperCommand;
	private byte[] openCashDrawerCommand;
	private byte[] setPrintModeCommand;
	private byte[] setCharsetCommand;
	private byte[] setTextAlignCommand;
	private byte[] setDefaultLineSpacingCommand;
	private byte[] printNvImageCommand;

	public int getId() {
		return id;
	}

	public String getWinHandle() {
		return winHandle;
	}

	public String getName() {
		return name;
	}

	public String getIpAdress() {
		return ipAdress;
	}

	public int getPort() {
		return port;
	}

	public int getLineCharCount() {
		return lineCharCount;
	}

	public int getLineSpacing() {
		return lineSpacing;
	}

	public boolean isUseStandartCommands() {
		return useStandartCommands;
	}

	public int getAlignLeft() {
		return alignLeft;
	}

	public int getAlignCenter() {
		return alignCenter;
	}

	public int getAlignRight() {
		return alignRight;
	}

	public int getPrintImageNormal() {
		return printImageNormal;
	}

	public int getPrintImageDoubleWidth() {
		return printImageDoubleWidth;
	}

	public int getPrintImageDoubleHeight() {
		return printImageDoubleHeight;
	}

	public int getPrintImageQuadruple() {
		return printImageQuadruple;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller that writes into it changes this
	 * driver's command for every later reader.
	 */
	public byte[] getLineFeedCommand() {
		return lineFeedCommand;
	}

	public byte[] getInitPrinterCommand() {
		return initPrinterCommand;
	}

	public byte[] getCutPaperCommand() {
		return cutPaperCommand;
	}

	public byte[] getOpenCashDrawerCommand() {
		return openCashDrawerCommand;
	}

	public byte[] getSetPrintModeCommand() {
		return setPrintModeCommand;
	}

	public byte[] getSetCharsetCommand() {
		return setCharsetCommand;
	}

	public byte[] getSetTextAlignCommand() {
		return setTextAlignCommand;
	}

	public byte[] getSetDefaultLineSpacingCommand() {
		return setDefaultLineSpacingCommand;
	}

	public byte[] getPrintNvImageCommand() {
		return printNvImageCommand;
	}
}
