package de.meltadex.mobilegastrolite.commander.dbimport.bean;

/**
 * A printer-to-category link as the REST server sends it (getPrintersInCategories). Gson fills the fields by name,
 * so each field name is the JSON key.
 */
public class PrintersInCategoriesWrapper {

	private int id;
	private int categoryId;
	private int printerId;

	public int getId() {
		return id;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getPrinterId() {
		return printerId;
	}
}
