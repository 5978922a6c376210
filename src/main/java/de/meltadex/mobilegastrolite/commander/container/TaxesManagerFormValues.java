/*
 * Holds the selection state of a tax list form: the taxes from TaxesModul, the chosen Tax and its
 * index. init, run by the constructor, and initTempValues both re-query the list and reset the
 * selection to null and Constants.ORDER_ITEM_UNSELECTED.
 */
package de.meltadex.mobilegastrolite.commander.container;

import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.TaxesModul;

import java.util.Vector;

public class TaxesManagerFormValues {

	// Tax
	public Tax selectedTaxItem;
	public Vector<Tax> taxesItemsList;
	public int selectedTaxItemIndex;
	

	public TaxesManagerFormValues() {
		init();
	}

	public void init() {
		
		this.selectedTaxItem = null;
		this.selectedTaxItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		this.taxesItemsList = TaxesModul.getAllTaxes();
		
	}
	

	public void initTempValues() {
		
		this.selectedTaxItem = null;
		this.selectedTaxItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		this.taxesItemsList = TaxesModul.getAllTaxes();
	}


}
