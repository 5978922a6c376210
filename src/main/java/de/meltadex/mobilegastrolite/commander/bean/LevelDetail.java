/*
 * Holds one table's settings as plain fields. levelId points to the Level it belongs to, and the
 * personal list starts as an empty array.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import java.io.Serializable;

/**
 * A table of a level (tbl_level_details, key LevelDetailID). levelDetailPersonal holds the ids
 * (as text) of the users allowed to serve it.
 */
public class LevelDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String LOG_TAG = "LevelDetail";

	private int levelDetailId = 0;
	private int levelId = 0;
	private String levelDetailName = "";
	private String levelDetailText = "";
	private String levelDetailColor = "";
	private int sortId = 0;
	/**
	 * Empty array by default. The setter and getter pass the same array object, so a change made
	 * through either is shared.
	 */
	private String[] levelDetailPersonal = new String[0];

	public int getLevelDetailId() {
		return levelDetailId;
	}

	public void setLevelDetailId(int levelDetailId) {
		this.levelDetailId = levelDetailId;
	}

	public int getLevelId() {
		return levelId;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

	public String getLevelDetailName() {
		return levelDetailName;
	}

	public void setLevelDetailName(String levelDetailName) {
		this.levelDetailName = levelDetailName;
	}

	public String getLevelDetailText() {
		return levelDetailText;
	}

	public void setLevelDetailText(String levelDetailText) {
		this.levelDetailText = levelDetailText;
	}

	public String getLevelDetailColor() {
		return levelDetailColor;
	}

	public void setLevelDetailColor(String levelDetailColor) {
		this.levelDetailColor = levelDetailColor;
	}

	public int getSortId() {
		return sortId;
	}

	public void setSortId(int sortId) {
		this.sortId = sortId;
	}

	public String[] getLevelDetailPersonal() {
		return levelDetailPersonal;
	}

	public void setLevelDetailPersonal(String[] levelDetailPersonal) {
		this.levelDetailPersonal = levelDetailPersonal;
	}
}
