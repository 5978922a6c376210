/*
 * Holds the selection state of a Z-report list form: the chosen ZPartPayment, its index, and a
 * list loaded by passing SHOW_LAST_COUNT to ReportsModul.getAllZPartPayment. Both init and
 * initTempValues reload the list and clear the selection.
 */
package de.meltadex.mobilegastrolite.commander.container;

import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.ReportsModul;

import java.util.Vector;

public class ZReportsManagerFormValues {

	/**
	 * Public and not final, so changing it affects every instance the next time init or
	 * initTempValues runs.
	 */
	public static int SHOW_LAST_COUNT = 31;
	
	// Z-Report
	public ZPartPayment selectedZReportItem;
	public Vector<ZPartPayment> zReportsItemsList;
	public int selectedZReportItemIndex;
	

	public ZReportsManagerFormValues() {
		init();
	}

	public void init() {
		
		this.selectedZReportItem = null;
		this.selectedZReportItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		this.zReportsItemsList = ReportsModul.getAllZPartPayment(SHOW_LAST_COUNT);
		
	}
	

	public void initTempValues() {
		
		this.selectedZReportItem = null;
		this.selectedZReportItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		this.zReportsItemsList = ReportsModul.getAllZPartPayment(SHOW_LAST_COUNT);
	}


}
