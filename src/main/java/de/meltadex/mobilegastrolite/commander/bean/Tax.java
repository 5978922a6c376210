/*
 * Holds one VAT rate row as a Serializable bean. It renders the row as a debug string and as one
 * CSV line whose columns follow the header from getCSVFieldsName. The rate is a float, so a stored
 * 19 appears in both outputs as 19.0.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.interfaces.ToCSV;

import java.io.Serializable;

/**
 * A VAT rate (tbl_tax). tax is the percentage, e.g. 19. A status of STATUS_DELETED marks a
 * soft-deleted rate, which TaxesDBAdapter.getAllTaxes leaves out.
 */
public class Tax implements Serializable, ToCSV {

	private static final long serialVersionUID = 1L;
	private static final String LOG_TAG = "Tax";

	/**
	 * This is the only status value named here. A new Tax starts with status 0.
	 */
	public static final int STATUS_DELETED = 2;

	private int id = 0;
	private String name = "";
	private String description = "";
	private float tax = 0;
	private String country = "";
	private int status = 0;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public float getTax() {
		return tax;
	}

	public void setTax(float tax) {
		this.tax = tax;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "Tax [id=" + id + ", name=" + name + ", description=" + description + ", tax=" + tax
				+ ", country=" + country + ", status=" + status + "]";
	}

	@Override
	public String toCSV() {
		// Values are joined without quoting or escaping, and no LINE_END is added, unlike in the
		// header. With the separator ";", id 3, name A, empty description, tax 7, empty country
		// and status 0, the result is 3;A;;7.0;;0.
		String csv_separater = Constants.CSV_SEPARATER;
		return "" + id + csv_separater + name + csv_separater + description + csv_separater + tax
				+ csv_separater + country + csv_separater + status;
	}

	/**
	 * Header row for toCSV, same column order, ending with LINE_END.
	 */
	@Override
	public String getCSVFieldsName() {
		String csv_separater = Constants.CSV_SEPARATER;
		return "id" + csv_separater + "name" + csv_separater + "description" + csv_separater + "tax"
				+ csv_separater + "country" + csv_separater + "status" + Constants.LINE_END;
	}
}
