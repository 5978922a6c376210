/*
 * Holds one paid order as plain fields and renders it as a CSV row and header through ToCSV. The
 * row and the header list the same 25 columns in the same order, so an export of many orders lines
 * up under one header. The fields from serverReadSuccesfull to processData are kept in the object
 * but left out of both. The date is kept as epoch millis and passed in and out as new Date
 * objects. isInputMoney and isOutputMoney derive the cash-movement kind from the amounts rather
 * than from a flag.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.interfaces.ToCSV;

import java.io.Serializable;
import java.util.Date;

/**
 * A paid order (bon) of tbl_orders, written by the till. paymentMode is PAYMENT_MODE_CASCH or
 * PAYMENT_MODE_EC_CARD; for card payments ECPaymentTypName names the EC payment type. A cash
 * deposit or withdrawal is an order with inputMoney or outputMoney set. logTime is in seconds,
 * date in milliseconds.
 */
public class PaidOrders implements Serializable, ToCSV {

	private static final long serialVersionUID = 1L;
	private static final String LOG_TAG = "PaidOrders";

	/**
	 * paymentMode holds one of these two texts, so comparisons must use them exactly as written.
	 */
	public static final String PAYMENT_MODE_CASCH = "Bar";
	public static final String PAYMENT_MODE_EC_CARD = "EC-Karte";

	private int id = 0;
	private String paymentOrdersNumber = "";
	private String bonNumber = "";
	private int tableId = 0;
	private String tableText = "";
	private int personalId = 0;
	private String personalName = "";
	private String customerNumber = "";
	private float customerDiscount = 0;
	private String customerText = "";
	// Date.getTime() of the order; defaults to the creation time.
	private long date = new Date().getTime();
	/**
	 * Order total as a float; the CSV writes it in Float.toString form, so 12.5 becomes "12.5".
	 */
	private float summ = 0;
	private boolean paid = false;
	private boolean storno = false;
	/**
	 * Given, change and tip amounts are stored as they are set; nothing here checks that they add
	 * up.
	 */
	private float givenMoney = 0;
	private float backMoney = 0;
	private float drinkMoney = 0;
	private String paymentMode = "";
	/**
	 * Only meaningful for card payments; it stays empty unless set.
	 */
	private String ECPaymentTypName = "";
	private int orderMode = 0;
	private String customerShippingAdress = "";
	/**
	 * A non-zero value marks the order as a cash deposit or withdrawal through isInputMoney and
	 * isOutputMoney.
	 */
	private float inputMoney = 0;
	private float outputMoney = 0;
	private String comment = "";
	/**
	 * serverReadSuccesfull, logTime and the fields below up to processData are not part of toCSV
	 * or the header; deviceId is.
	 */
	private boolean serverReadSuccesfull = false;
	/**
	 * Seconds, unlike date, which holds milliseconds; multiply by 1000 before building a Date from
	 * it.
	 */
	private long logTime = 0;
	private String serialNumber = "";
	private int signatureCounter = 0;
	private String signatureValue = "";
	private int transactionId = 0;
	private int result = 0;
	private long syncExpirationDate = 0;
	private String processData = "";
	private String deviceId = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPaymentOrdersNumber() {
		return paymentOrdersNumber;
	}

	public void setPaymentOrdersNumber(String paymentOrdersNumber) {
		this.paymentOrdersNumber = paymentOrdersNumber;
	}

	public String getBonNumber() {
		return bonNumber;
	}

	public void setBonNumber(String bonNumber) {
		this.bonNumber = bonNumber;
	}

	public int getTableId() {
		return tableId;
	}

	public void setTableId(int tableId) {
		this.tableId = tableId;
	}

	public String getTableText() {
		return tableText;
	}

	public void setTableText(String tableText) {
		this.tableText = tableText;
	}

	public int getPersonalId() {
		return personalId;
	}

	public void setPersonalId(int personalId) {
		this.personalId = personalId;
	}

	public String getPersonalName() {
		return personalName;
	}

	public void setPersonalName(String personalName) {
		this.personalName = personalName;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	public float getCustomerDiscount() {
		return customerDiscount;
	}

	public void setCustomerDiscount(float customerDiscount) {
		this.customerDiscount = customerDiscount;
	}

	public String getCustomerText() {
		return customerText;
	}

	public void setCustomerText(String customerText) {
		this.customerText = customerText;
	}

	public Date getDate() {
		// Each call returns a new Date, so the caller can't change the stored time through it.
		return new Date(date);
	}

	/**
	 * Only the millis are kept. A null date throws.
	 */
	public void setDate(Date date) {
		this.date = date.getTime();
	}

	public float getSumm() {
		return summ;
	}

	public void setSumm(float summ) {
		this.summ = summ;
	}

	public boolean isPaid() {
		return paid;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public boolean isStorno() {
		return storno;
	}

	public void setStorno(boolean storno) {
		this.storno = storno;
	}

	public float getGivenMoney() {
		return givenMoney;
	}

	public void setGivenMoney(float givenMoney) {
		this.givenMoney = givenMoney;
	}

	public float getBackMoney() {
		return backMoney;
	}

	public void setBackMoney(float backMoney) {
		this.backMoney = backMoney;
	}

	public float getDrinkMoney() {
		return drinkMoney;
	}

	public void setDrinkMoney(float drinkMoney) {
		this.drinkMoney = drinkMoney;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public String getECPaymentTypName() {
		return ECPaymentTypName;
	}

	public void setECPaymentTypName(String ECPaymentTypName) {
		this.ECPaymentTypName = ECPaymentTypName;
	}

	public int getOrderMode() {
		return orderMode;
	}

	public void setOrderMode(int orderMode) {
		this.orderMode = orderMode;
	}

	public String getCustomerShippingAdress() {
		return customerShippingAdress;
	}

	public void setCustomerShippingAdress(String customerShippingAdress) {
		this.customerShippingAdress = customerShippingAdress;
	}

	public float getInputMoney() {
		return inputMoney;
	}

	public void setInputMoney(float inputMoney) {
		this.inputMoney = inputMoney;
	}

	public float getOutputMoney() {
		return outputMoney;
	}

	public void setOutputMoney(float outputMoney) {
		this.outputMoney = outputMoney;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public boolean isServerReadSuccesfull() {
		return serverReadSuccesfull;
	}

	public void setServerReadSuccesfull(boolean serverReadSuccesfull) {
		this.serverReadSuccesfull = serverReadSuccesfull;
	}

	public long getLogTime() {
		return logTime;
	}

	public void setLogTime(long logTime) {
		this.logTime = logTime;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public int getSignatureCounter() {
		return signatureCounter;
	}

	public void setSignatureCounter(int signatureCounter) {
		this.signatureCounter = signatureCounter;
	}

	public String getSignatureValue() {
		return signatureValue;
	}

	public void setSignatureValue(String signatureValue) {
		this.signatureValue = signatureValue;
	}

	public int getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(int transactionId) {
		this.transactionId = transactionId;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public long getSyncExpirationDate() {
		return syncExpirationDate;
	}

	public void setSyncExpirationDate(long syncExpirationDate) {
		this.syncExpirationDate = syncExpirationDate;
	}

	public String getProcessData() {
		return processData;
	}

	public void setProcessData(String processData) {
		this.processData = processData;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Any non-zero amount counts, including a negative one; only an exact 0 gives false.
	 */
	public boolean isInputMoney() {
		return inputMoney != 0;
	}

	/**
	 * Same rule for outputMoney, so an order reports both as true when both amounts are set.
	 */
	public boolean isOutputMoney() {
		return outputMoney != 0;
	}

	/**
	 * Column order must match getCSVFieldsName (and the tbl_paidorders table of the GDPdU
	 * INDEX.XML). The date is written as epoch millis and no line end is appended, like
	 * SoldProduct.toCSV. The TSE fields are not exported.
	 */
	@Override
	public String toCSV() {
		// 25 columns: id through comment, then deviceId last. Booleans appear as true or false,
		// floats in Float.toString form (a sum of 10 as "10.0"), and the date as the long from
		// getDate().getTime().
		String s = Constants.CSV_SEPARATER;
		return "" + id + s + paymentOrdersNumber + s + bonNumber + s + tableId + s + tableText + s + personalId + s
				+ personalName + s + customerNumber + s + customerDiscount + s + customerText + s + date + s + summ + s
				+ paid + s + storno + s + givenMoney + s + backMoney + s + drinkMoney + s + paymentMode + s
				+ ECPaymentTypName + s + orderMode + s + customerShippingAdress + s + inputMoney + s + outputMoney + s
				+ comment + s + deviceId;
	}

	@Override
	public String getCSVFieldsName() {
		String s = Constants.CSV_SEPARATER;
		// Same 25 names in the same order as toCSV. The header names the field ECPaymentTypName as
		// "ecPaymentTypName", with a lower-case start, and unlike toCSV it ends with LINE_END.
		return "id" + s + "paymentOrdersNumber" + s + "bonNumber" + s + "tableId" + s + "tableText" + s
				+ "personalId" + s + "personalName" + s + "customerNumber" + s + "customerDiscount" + s
				+ "customerText" + s + "date" + s + "summ" + s + "paid" + s + "storno" + s + "givenMoney" + s
				+ "backMoney" + s + "drinkMoney" + s + "paymentMode" + s + "ecPaymentTypName" + s + "orderMode" + s
				+ "customerShippingAdress" + s + "inputMoney" + s + "outputMoney" + s + "comment" + s + "deviceId" + Constants.LINE_END;
	}
}
