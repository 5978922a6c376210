package de.meltadex.mobilegastrolite.commander.dbimport.bean;

/**
 * A tax as the REST server sends it (getTaxes). Gson fills the fields by name,
 * so each field name is the JSON key.
 */
public class TaxWrapper {

	private int id;
	private String name;
	private String description;
	private float taxValue;
	private String country;
	private int status;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public float getTaxValue() {
		return taxValue;
	}

	public String getCountry() {
		return country;
	}

	public int getStatus() {
		return status;
	}
}
