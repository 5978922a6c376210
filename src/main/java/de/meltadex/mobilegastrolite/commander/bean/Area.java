package de.meltadex.mobilegastrolite.commander.bean;

import java.io.Serializable;

/**
 * A sales area (tbl_areas). areaMode is the value that categories, levels, supplements and
 * additions store in their Mode column; modes 1 and 2 are the built-in areas.
 */
public class Area implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String LOG_TAG = "Area";

	private int areaId = 0;
	private String areaName = "";
	private int areaMode = 0;

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getAreaMode() {
		return areaMode;
	}

	public void setAreaMode(int areaMode) {
		this.areaMode = areaMode;
	}
}
