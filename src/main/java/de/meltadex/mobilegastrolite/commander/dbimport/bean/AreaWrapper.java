package de.meltadex.mobilegastrolite.commander.dbimport.bean;

/**
 * An area as the REST server sends it (getAreas). Gson fills the fields by name,
 * so each field name is the JSON key.
 */
public class AreaWrapper {

	private int areaId;
	private int areaMode;
	private String areaName;

	public int getAreaId() {
		return areaId;
	}

	public int getAreaMode() {
		return areaMode;
	}

	public String getAreaName() {
		return areaName;
	}
}
