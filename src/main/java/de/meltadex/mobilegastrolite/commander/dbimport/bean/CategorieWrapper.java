package de.meltadex.mobilegastrolite.commander.dbimport.bean;

/**
 * A category as the REST server sends it (getCategories). Gson fills the fields by name,
 * so each field name is the JSON key.
 */
public class CategorieWrapper {

	private int id;
	private String name;
	private String color;
	private int mode;
	private int sortId;
	private boolean noOrderPrint;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getColor() {
		return color;
	}

	public int getMode() {
		return mode;
	}

	public int getSortId() {
		return sortId;
	}

	public boolean isNoOrderPrint() {
		return noOrderPrint;
	}
}
