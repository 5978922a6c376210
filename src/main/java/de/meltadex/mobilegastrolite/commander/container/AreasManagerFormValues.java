/*
 * Keeps the state of an areas form: the chosen Area, its list index, and all areas loaded through
 * AreasModul. Both init methods reset the choice and reload the list.
 */
package de.meltadex.mobilegastrolite.commander.container;

import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;

import java.util.Vector;

/**
 * AreasManagerFormValues
 * mobileGastroLite
 * 
 */
public class AreasManagerFormValues {
	
	public Area selectedAreaItem;
	/**
	 * Paired with selectedAreaItem; ORDER_ITEM_UNSELECTED means nothing is chosen.
	 */
	public int selectedAreaItemIndex;
	public Vector<Area> areasItemsList;

	public AreasManagerFormValues() {
		init();
	}

	public void init() {
		selectedAreaItem = null;
		selectedAreaItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		// Each call runs a new query and replaces the Vector reference. Anything still holding the
		// old Vector keeps its old contents.
		areasItemsList = AreasModul.getAllAreas();

	}

	public void initTempValues() {
		selectedAreaItem = null;
		selectedAreaItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		areasItemsList = AreasModul.getAllAreas();
		
	}

}
