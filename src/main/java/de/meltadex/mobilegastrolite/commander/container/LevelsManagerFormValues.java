/*
 * Keeps the state of a levels form: the chosen Level, its list index, and all levels loaded
 * through LevelsModul. Both init methods reset the choice and reload the list.
 */
package de.meltadex.mobilegastrolite.commander.container;

import de.meltadex.mobilegastrolite.commander.bean.Level;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.LevelsModul;

import java.util.Vector;

/**
 * LevelsManagerFormValues
 * mobileGastroLite
 * 
 */
public class LevelsManagerFormValues {
	
	public Level selectedLevelItem;
	/**
	 * Paired with selectedLevelItem; ORDER_ITEM_UNSELECTED means nothing is chosen.
	 */
	public int selectedLevelItemIndex;
	public Vector<Level> levelsItemsList;

	public LevelsManagerFormValues() {
		init();
	}

	public void init() {
		selectedLevelItem = null;
		selectedLevelItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		// Each call runs a new query, replacing the Vector reference.
		levelsItemsList = LevelsModul.getAllLevels();

	}

	public void initTempValues() {
		selectedLevelItem = null;
		selectedLevelItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		levelsItemsList = LevelsModul.getAllLevels();
		
	}

}
