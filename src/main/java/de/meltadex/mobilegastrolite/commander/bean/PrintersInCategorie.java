package de.meltadex.mobilegastrolite.commander.bean;

import java.io.Serializable;

/**
 * Link of a category to the printer its orders go to (tbl_printers_in_categories). categorie and
 * printerDriver are filled in by PrintersInCategorieModul, not stored.
 */
public class PrintersInCategorie implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String LOG_TAG = "PrintersInCategorie";

	private int id = 0;
	private int categorieId = 0;
	private int printerId = 0;
	private Categorie categorie = null;
	private PrinterDriver printerDriver = null;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCategorieId() {
		return categorieId;
	}

	public void setCategorieId(int categorieId) {
		this.categorieId = categorieId;
	}

	public int getPrinterId() {
		return printerId;
	}

	public void setPrinterId(int printerId) {
		this.printerId = printerId;
	}

	public void setCategorie(Categorie categorie) {
		this.categorie = categorie;
	}

	public PrinterDriver getPrinterDriver() {
		return printerDriver;
	}

	public void setPrinterDriver(PrinterDriver printerDriver) {
		this.printerDriver = printerDriver;
	}
}
