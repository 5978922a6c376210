/*
 * Holds the selection state of a two-level list form: the levels loaded from LevelsModul, and the
 * details of the chosen level, each with its selected item and index. The constructor calls init,
 * which re-queries the level list and clears both selections to null and
 * Constants.ORDER_ITEM_UNSELECTED. The detail list starts as a new empty Vector, so a caller must
 * fill selectedLevelDetailItemsList after a level is picked.
 */
package de.meltadex.mobilegastrolite.commander.container;

import de.meltadex.mobilegastrolite.commander.bean.Level;
import de.meltadex.mobilegastrolite.commander.bean.LevelDetail;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.LevelsModul;

import java.util.Vector;

public class TablesManagerFormValues {

	// Tables
	public Level selectedLevelItem;
	public Vector<Level> levelsItemsList;
	public int  selectedLevelItemIndex;
	
	// Table
	public LevelDetail selectedLevelDetailsItem;
	public Vector<LevelDetail> selectedLevelDetailItemsList;
	public int  selectedLevelDetailsItemIndex;

	
	public TablesManagerFormValues() {
		init();
	}

	public void init() {
		
		this.selectedLevelItem = null;
		this.selectedLevelItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		this.levelsItemsList = LevelsModul.getAllLevels();
		
		this.selectedLevelDetailsItem = null;
		this.selectedLevelDetailsItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		this.selectedLevelDetailItemsList = new Vector<>();
		
	}
	

	public void initTempValues() {
		
		this.selectedLevelItem = null;
		this.selectedLevelItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		// Assigning a fresh list replaces the field's reference, so code still holding the
		// previous Vector keeps its old contents.
		this.levelsItemsList = LevelsModul.getAllLevels();
		
		this.selectedLevelDetailsItem = null;
		this.selectedLevelDetailsItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		this.selectedLevelDetailItemsList = new Vector<>();
	}


}
