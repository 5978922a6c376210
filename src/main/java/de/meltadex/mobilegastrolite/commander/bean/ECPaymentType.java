package de.meltadex.mobilegastrolite.commander.bean;

import de.meltadex.mobilegastrolite.commander.config.Constants;

import java.io.Serializable;

/**
 * An EC (card) payment type (tbl_ecpaymenttypes). Its name is what tbl_orders.ECPaymentTypeName
 * holds for card payments.
 */
public class ECPaymentType implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String LOG_TAG = "ECPaymentType";

	private int ECPaymentTypeId = 0;
	private String ECPaymentTypeName = "";

	public int getECPaymentTypeId() {
		return ECPaymentTypeId;
	}

	public void setECPaymentTypeId(int ecPaymentTypeId) {
		ECPaymentTypeId = ecPaymentTypeId;
	}

	public String getECPaymentTypeName() {
		return ECPaymentTypeName;
	}

	public void setECPaymentTypeName(String ecPaymentTypeName) {
		ECPaymentTypeName = ecPaymentTypeName;
	}

	@Override
	public String toString() {
		return "ECPaymentType [ECPaymentTypeId=" + ECPaymentTypeId + ", ECPaymentTypeName=" + ECPaymentTypeName + "]";
	}

	/**
	 * One CSV row without line end, like Categorie.toCSV.
	 */
	public String toCSV() {
		return "" + ECPaymentTypeId + Constants.CSV_SEPARATER + ECPaymentTypeName;
	}
}
