/*
 * Keeps the state of a form for EC payment types: the chosen ECPaymentType, its list index, and
 * all types loaded through ECPaymentTypesModul. Both init methods reset the choice and reload the
 * list.
 */
package de.meltadex.mobilegastrolite.commander.container;

import de.meltadex.mobilegastrolite.commander.bean.ECPaymentType;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.ECPaymentTypesModul;

import java.util.Vector;

/**
 * ECPaymentTypesManagerFormValues
 * mobileGastroLite
 * 
 */
public class ECPaymentTypesManagerFormValues {
	
	public ECPaymentType selectedECPaymentTypeItem;
	/**
	 * Paired with selectedECPaymentTypeItem; ORDER_ITEM_UNSELECTED means nothing is chosen.
	 */
	public int selectedECPaymentTypeItemIndex;
	public Vector<ECPaymentType> ecPaymentTypesItemsList;

	public ECPaymentTypesManagerFormValues() {
		
		init();
	}

	public void init() {
		
		selectedECPaymentTypeItem = null;
		selectedECPaymentTypeItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		
		// Each call runs a new query and replaces the Vector reference, so holders of the old
		// Vector keep stale data.
		ecPaymentTypesItemsList = ECPaymentTypesModul.getAllECPaymentTypes();
		
	}

	public void initTempValues() {
		selectedECPaymentTypeItem = null;
		selectedECPaymentTypeItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		
		ecPaymentTypesItemsList = ECPaymentTypesModul.getAllECPaymentTypes();
		
	}

}
