/*
 * Keeps the state of a printers form: the chosen PrinterDriver, its list index, and all drivers
 * loaded through PrinterDriversModul. Both init methods reset the choice and reload the list.
 */
package de.meltadex.mobilegastrolite.commander.container;

import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.PrinterDriversModul;

import java.util.Vector;

/**
 * PrintersManagerFormValues
 * mobileGastroLite
 * 
 */
public class PrintersManagerFormValues {
	
	public PrinterDriver selectedPrinterItem;
	/**
	 * Paired with selectedPrinterItem; ORDER_ITEM_UNSELECTED means nothing is chosen.
	 */
	public int selectedPrinterItemIndex;
	public Vector<PrinterDriver> printersItemsList;

	public PrintersManagerFormValues() {
		init();
	}

	public void init() {
		selectedPrinterItem = null;
		selectedPrinterItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		// Each call runs a new query and replaces the Vector reference, so holders of the old
		// Vector keep stale data.
		printersItemsList = PrinterDriversModul.getAllPrinterDrivers();

	}

	public void initTempValues() {
		selectedPrinterItem = null;
		selectedPrinterItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		printersItemsList = PrinterDriversModul.getAllPrinterDrivers();
		
	}

}
