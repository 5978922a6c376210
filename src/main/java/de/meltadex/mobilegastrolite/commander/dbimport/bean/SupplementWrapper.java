package de.meltadex.mobilegastrolite.commander.dbimport.bean;

/**
 * A product supplement as the REST server sends it (getSupplements). Gson fills the fields by name,
 * so each field name is the JSON key.
 */
public class SupplementWrapper {

	private int id;
	private String name;
	private String color;
	private int modeId;
	private int categoryId;
	private boolean consisted;
	private int sortId;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getColor() {
		return color;
	}

	public int getModeId() {
		return modeId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public boolean isConsisted() {
		return consisted;
	}

	public int getSortId() {
		return sortId;
	}
}
