package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.CheckBoxParameter;
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.converter.CheckBoxParameterConverter;
import de.meltadex.mobilegastrolite.commander.dbadapter.PrinterDriversDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

/**
 * Modul für die Verwaltung der Druckertreiber.
 * Enthält diverse Funktionen für das Speichern, Lesen
 * und Löschen der Druckertreiber.
 *
 */
public class PrinterDriversModul {

	private static final String LOG_TAG = "PrinterDriversModul";
	
	private static final boolean PRINT_LOG = false;

	/**
	 * Konvertiert einen Vektor aus Druckern in einen Vektor aus Checkparametern für eine
	 * Multichecklist.
	 * @param printerDrivers
	 * @return
	 */
	public static Vector<CheckBoxParameter> getPrinterDriversCheckBoxParameters(Vector<PrinterDriver> printerDrivers) {
		Vector<CheckBoxParameter> checkBoxParameters = new Vector<>();
		// The loop index is passed to the converter, so each parameter carries the position of its
		// driver in the given vector. Reordering the input changes which index a driver gets.
		for (int i=0; i<printerDrivers.size(); i++) {
			CheckBoxParameter param = CheckBoxParameterConverter.convertPrinterDriverToCheckBoxParameter(i, printerDrivers.get(i));
			checkBoxParameters.add(param);
		}
		return checkBoxParameters;
	}
	
	/**
	 * Sichert einen einzelen Druckertreiber. Wenn der Datensatz nicht existiert,
	 * wird dieser Angelegt. Gibt false zurück wenn ein Fehler auftritt.
	 * @param printerDriver
	 * @return
	 */
	public static boolean savePrinterDriver(PrinterDriver printerDriver) {		
		long returnCode = 0;
		PrinterDriversDBAdapter dbAdapter = new PrinterDriversDBAdapter();
		// If open() returns null, nothing is read or written and returnCode stays 0, so the method
		// reports false.
		if (dbAdapter.open() != null) {
			// The stored record is looked up by printer id first. A driver whose id is not yet
			// stored is inserted; otherwise it is updated. The lookup and the write use the same
			// open adapter.
			PrinterDriver tmpPrinterDriver =
				dbAdapter.getPrinterDriverById(printerDriver.getPrinterId());
			if (tmpPrinterDriver == null) {
				returnCode = dbAdapter.insertPrinterDriver(printerDriver);
			} else {
				returnCode = dbAdapter.updatePrinterDriver(printerDriver);
			}
			dbAdapter.close();
		}
		// Only a positive code from insert or update counts as success.
		return (returnCode > 0);
	}
	
	/**
	 * Löscht einen bestimmten Druckertreiber. Gibt immer true zurück.
	 * @param printerDriver
	 * @return
	 */
	public static boolean deletePrinterDriver(PrinterDriver printerDriver) {
		
		long returnCode = 0;
		PrinterDriversDBAdapter dbAdapter = new PrinterDriversDBAdapter();
		if (dbAdapter.open() != null) {			
			returnCode = dbAdapter.deletePrinterDriver(printerDriver);			
			dbAdapter.close();
		}
		// The result depends neither on whether open() succeeded nor on what the delete returned.
		return true;
	}
	
	/**
	 * Löscht alle Druckertreiber. Gibt immer true zurück.
	 * @return
	 */
	public static boolean deleteAllPrinterDrivers() {
		
		long returnCode = 0;
		PrinterDriversDBAdapter dbAdapter = new PrinterDriversDBAdapter();
		if (dbAdapter.open() != null) {			
			returnCode = dbAdapter.deleteAllPrinterDrivers();
			dbAdapter.close();
		}
		return true;
	}
	
	/**
	 * Liest alle Druckertreiber aus der Datenbank und gibt einen Vektor als Ergebniss
	 * zurück.
	 * @return
	 */	
	public static Vector<PrinterDriver> getAllPrinterDrivers() {
		
		Vector<PrinterDriver> printerDrivers = null;
		PrinterDriversDBAdapter dbAdapter = new PrinterDriversDBAdapter();
		if (dbAdapter.open() != null) {
			printerDrivers = dbAdapter.getAllPrinterDrivers();
			dbAdapter.close();
		}
		// Null comes back when the adapter cannot be opened or returns null, so callers must
		// handle null and not only an empty vector.
		if (printerDrivers == null) {
			return null;
		} else {
			return printerDrivers;
		}
	}
	
	/**
	 * Liest alle Druckertreiber und bereitet ein String-Array mit den
	 * Druckernamen auf.
	 * @return
	 */
	public static String[] getAllPrinterDriverNamesArray() {
		
		Vector<PrinterDriver> printerDrivers = getAllPrinterDrivers();
		return getPrinterDriverNamesArrayFromPrinterDrivers(printerDrivers);
		
	}
	
	/**
	 * Bereitet aus den übergebenen Druckertreibern ein String-Array mit den
	 * Druckernamen auf.
	 * @param printerDrivers
	 * @return
	 */
	public static String[] getPrinterDriverNamesArrayFromPrinterDrivers(Vector<PrinterDriver> printerDrivers) {

		int vSize = 0;
		String[] returnArray = null;
		if (printerDrivers!=null) {
			vSize = printerDrivers.size();
		}
		// A null vector gives an empty array, not null. A null entry leaves a null slot at the
		// same index, so positions match the input. Three drivers with the middle one null give
		// {name0, null, name2}.
		returnArray = new String[vSize];
		for (int i=0;i<vSize;i++) {
			PrinterDriver printerDriver = printerDrivers.elementAt(i);
			if (printerDriver!=null) {
				returnArray[i] = printerDriver.getPrinterName();
			}
		}
		return returnArray;
	
	}
	
	/**
	 * Liest einen Druckertreiber über seine ID und gibt das Ergebniss des Lesevorgangs als
	 * Druckertreiber zurück.
	 * @param printerId
	 * @return
	 */
	public static PrinterDriver getPrinterDriverById(int printerId) {
		
		PrinterDriver printerDriver = null;
		PrinterDriversDBAdapter dbAdapter = new PrinterDriversDBAdapter();
		if (dbAdapter.open() != null) {
			printerDriver = dbAdapter.getPrinterDriverById(printerId);
			dbAdapter.close();
		}
		return printerDriver;
		
	}
	
	/**
	 * Liest einen Druckertreiber über seine Namen und gibt das Ergebniss des Lesevorgangs als
	 * Druckertreiber zurück.
	 * @param printerName
	 * @return
	 */
	public static PrinterDriver getPrinterDriverByName(String printerName) {
		
		if (printerName != null) {
			// The name is passed through StringsUtil.setSpicialChars before the lookup. A null
			// name reaches the adapter unchanged.
			printerName = StringsUtil.setSpicialChars(printerName);
		}
		PrinterDriver printerDriver = null;
		PrinterDriversDBAdapter dbAdapter = new PrinterDriversDBAdapter();
		if (dbAdapter.open() != null) {
			printerDriver = dbAdapter.getPrinterDriverByName(printerName);
			dbAdapter.close();
		}
		return printerDriver;
		
	}
	
	/**
	 * Liest einen Druckertreiber über seine ID und gibt das Ergebniss des Lesevorgangs als
	 * Druckertreiber zurück.
	 * @param printerId
	 * @return
	 */
	public static PrinterDriver getPrinterDriverById(String printerId) {
	
		return getPrinterDriverById(ParserUtils.getIntFromString(printerId));
		
	}
	
	/**
	 * Liest die Anzahl der Druckertreiber aus der Datenbank.
	 * @return
	 */
	public static int getPrinterDriverCount() {
		
		// 0 is returned when the adapter cannot be opened, which looks the same as an empty table.
		int rowCount = 0;
		PrinterDriversDBAdapter dbAdapter = new PrinterDriversDBAdapter();
		if (dbAdapter.open() != null) {			
			rowCount = dbAdapter.getRowCount();
			dbAdapter.close();			
		}
		return rowCount;
		
	}
	
	/**
	 * Prüft die Integrität der Druckertreiber-Tabelle
	 * @return
	 */
	public static boolean checkPrinterDriversStructur() {
		
		// false is also returned when the adapter cannot be opened.
		boolean checkResult = false;
		PrinterDriversDBAdapter dbAdapter = new PrinterDriversDBAdapter();
		if (dbAdapter.open() != null) {
			checkResult = dbAdapter.checkTableStructurFromPrinterDriver();
			dbAdapter.close();			
		}
		return checkResult;
		
	}
	
}
