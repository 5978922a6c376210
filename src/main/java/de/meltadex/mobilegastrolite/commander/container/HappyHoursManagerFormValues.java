/*
 * Keeps the state of a happy hours form: the chosen HappyHour, its list index, and all entries
 * loaded through HappyHoursModul. Both init methods reset the choice and reload the list.
 */
package de.meltadex.mobilegastrolite.commander.container;

import de.meltadex.mobilegastrolite.commander.bean.HappyHour;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.HappyHoursModul;

import java.util.Vector;

/**
 * HappyHoursManagerFormValues
 * mobileGastroLite
 * 
 */
public class HappyHoursManagerFormValues {
	
	public HappyHour selectedHappyHourItem;
	/**
	 * Paired with selectedHappyHourItem; ORDER_ITEM_UNSELECTED means nothing is chosen.
	 */
	public int selectedHappyHourItemIndex;
	public Vector<HappyHour> happyHoursItemsList;

	public HappyHoursManagerFormValues() {
		init();
	}

	public void init() {
		selectedHappyHourItem = null;
		selectedHappyHourItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		// Each call runs a new query and replaces the Vector reference, so holders of the old
		// Vector keep stale data.
		happyHoursItemsList = HappyHoursModul.getAllHappyHours();

	}

	public void initTempValues() {
		selectedHappyHourItem = null;
		selectedHappyHourItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		happyHoursItemsList = HappyHoursModul.getAllHappyHours();
		
	}

}
