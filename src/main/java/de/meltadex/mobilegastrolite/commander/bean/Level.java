/*
 * Holds one level's settings as plain fields. The two personal lists are String arrays that start
 * empty rather than null. levelDetails starts as an empty Vector and is replaced as a whole by its
 * setter.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import java.io.Serializable;
import java.util.Vector;

/**
 * A level (room) holding tables (tbl_levels). levelMode is the area mode, levelPersonal the ids
 * (as text) of the users allowed to serve it. levelDetails is filled by LevelsModul, not stored.
 */
public class Level implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String LOG_TAG = "Level";

	private int levelId = 0;
	private String levelName = "";
	private String levelColor = "";
	/**
	 * Sort position of the level, stored as given.
	 */
	private int levelSortIndex = 0;
	private int levelMode = 0;
	private int levelTaxMode = 0;
	private String levelText = "";
	/**
	 * Starts as an empty array, so iterating it needs no null check unless a setter stores null.
	 * The setter keeps the given array itself, and the getter returns that same array.
	 */
	private String[] levelPersonal = new String[0];
	private String levelImageName = "";
	private int levelImageMode = 0;
	private int levelPriceDeviation = 0;
	/**
	 * Three per-level switches, all off by default.
	 */
	private boolean outOfHouseAsDefault = false;
	private boolean showCustomerDialogByNewTable = false;
	private boolean printSaldoListAfterBon = false;
	/**
	 * Only written through setLevelDetails, which keeps the given Vector by reference.
	 */
	private Vector<LevelDetail> levelDetails = new Vector<LevelDetail>();

	public int getLevelId() {
		return levelId;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getLevelColor() {
		return levelColor;
	}

	public void setLevelColor(String levelColor) {
		this.levelColor = levelColor;
	}

	public int getLevelSortIndex() {
		return levelSortIndex;
	}

	public void setLevelSortIndex(int levelSortIndex) {
		this.levelSortIndex = levelSortIndex;
	}

	public int getLevelMode() {
		return levelMode;
	}

	public void setLevelMode(int levelMode) {
		this.levelMode = levelMode;
	}

	public int getLevelTaxMode() {
		return levelTaxMode;
	}

	public void setLevelTaxMode(int levelTaxMode) {
		this.levelTaxMode = levelTaxMode;
	}

	public String getLevelText() {
		return levelText;
	}

	public void setLevelText(String levelText) {
		this.levelText = levelText;
	}

	public String[] getLevelPersonal() {
		return levelPersonal;
	}

	public void setLevelPersonal(String[] levelPersonal) {
		this.levelPersonal = levelPersonal;
	}

	public String getLevelImageName() {
		return levelImageName;
	}

	public void setLevelImageName(String levelImageName) {
		this.levelImageName = levelImageName;
	}

	public int getLevelImageMode() {
		return levelImageMode;
	}

	public void setLevelImageMode(int levelImageMode) {
		this.levelImageMode = levelImageMode;
	}

	public int getLevelPriceDeviation() {
		return levelPriceDeviation;
	}

	public void setLevelPriceDeviation(int levelPriceDeviation) {
		this.levelPriceDeviation = levelPriceDeviation;
	}

	public boolean isOutOfHouseAsDefault() {
		return outOfHouseAsDefault;
	}

	public void setOutOfHouseAsDefault(boolean outOfHouseAsDefault) {
		this.outOfHouseAsDefault = outOfHouseAsDefault;
	}

	public boolean isShowCustomerDialogByNewTable() {
		return showCustomerDialogByNewTable;
	}

	public void setShowCustomerDialogByNewTable(boolean showCustomerDialogByNewTable) {
		this.showCustomerDialogByNewTable = showCustomerDialogByNewTable;
	}

	public boolean isPrintSaldoListAfterBon() {
		return printSaldoListAfterBon;
	}

	public void setPrintSaldoListAfterBon(boolean printSaldoListAfterBon) {
		this.printSaldoListAfterBon = printSaldoListAfterBon;
	}

	public void setLevelDetails(Vector<LevelDetail> levelDetails) {
		this.levelDetails = levelDetails;
	}
}
