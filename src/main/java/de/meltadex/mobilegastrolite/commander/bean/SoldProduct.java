/*
 * Records one sold line item (product, quantity, price, discounts, tax, category, user and device)
 * and turns it into a log string, a CSV row with a matching header line, or a shallow copy. Every
 * field starts at zero, false or an empty string except deviceId, which is read from DevicesUtil
 * when the object is built. The sale time is kept as epoch milliseconds and only wrapped in a Date
 * or formatted on the way out. getCSVFieldsName and toCSV must list the same columns in the same
 * order for rows to line up under the header.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.interfaces.ToCSV;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SoldProduct implements Serializable, ToCSV, Cloneable {
	private static final String LOG_TAG = "SoldProduct";
	private static final long serialVersionUID = 26L;

	private int id;
	private String orderIdName;

	private String paymentOrderNumber;
	private String bonNumber;

	private int userId;
	private String userName;

	private int productId;
	private String productPLU;
	private String productName;
	private int productCount;
	private float productPrice;
	/**
	 * Discounts here and in customerDiscount are percentages, since getProductPriceWithDiscount
	 * divides them by 100.
	 */
	private float productDiscount;

	private int productTaxId;
	private float productTax;
	private boolean staticTax;
	private String productTaxBookAccount;

	/**
	 * Epoch milliseconds; 0 until setDate is called, which formats as the epoch instant.
	 */
	private long date;

	private int productCategorieId;
	private String productCategorieName;

	private int mode;
	private boolean storno;
	private float customerDiscount;
	private String productSupplementName;

	private String productAdditions;

	private String deviceId;

	private boolean serverReadSuccesfull;

	/**
	 * Defaults come from init, so a new instance already carries this device's ID.
	 */
	public SoldProduct() {
		init();
	}

	

	private void init() {

		id = 0;
		orderIdName = "";

		paymentOrderNumber = "";
		bonNumber = "";

		userId = 0;
		userName = "";

		productId = 0;
		productPLU = "";
		productName = "";
		productCount = 0;
		productCount = 0;
		productPrice = 0;
		productDiscount = 0;

		productTaxId = 0;
		productTax = 0;
		staticTax = false;
		productTaxBookAccount = "";

		date = 0;

		productCategorieId = 0;
		productCategorieName = "";

		mode = 0;
		storno = false;
		customerDiscount = 0;
		productSupplementName = "";

		productAdditions = "";

		// The one default taken from outside the object; every other field gets a constant.
		deviceId = DevicesUtil.getDeviceID();

		serverReadSuccesfull = false;
	}

	

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}


	public String getOrderIdName() {
		return orderIdName;
	}

	public void setOrderIdName(String orderIdName) {
		this.orderIdName = orderIdName;
	}


	public String getPaymentOrderNumber() {
		return paymentOrderNumber;
	}

	public void setPaymentOrderNumber(String paymentOrderNumber) {
		this.paymentOrderNumber = paymentOrderNumber;
	}

	public String getBonNumber() {
		return bonNumber;
	}

	public void setBonNumber(String bonNumber) {
		this.bonNumber = bonNumber;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductPLU() {
		return productPLU;
	}

	public void setProductPLU(String productPLU) {
		this.productPLU = productPLU;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public float getProductPrice() {
		return productPrice;
	}

	/**
	 * Applies one percentage, never both: productDiscount wins, and customerDiscount is used only
	 * when productDiscount is exactly 0. With price 10, productDiscount 0 and customerDiscount 20
	 * the result is 10 * (1 - 0.2) = 8; with productDiscount 5 it is 9.5 whatever the customer
	 * discount.
	 */
	public float getProductPriceWithDiscount() {
		float currentDiscount = productDiscount;
		if (currentDiscount == 0) {
			currentDiscount = customerDiscount;
		}
		return productPrice * ((float) 1.0 - (currentDiscount / 100));
	}

	public void setProductPrice(float productPrice) {
		this.productPrice = productPrice;
	}

	public float getProductDiscount() {
		return productDiscount;
	}

	public void setProductDiscount(float productDiscount) {
		this.productDiscount = productDiscount;
	}

	public int getProductTaxId() {
		return productTaxId;
	}

	public void setProductTaxId(int productTaxId) {
		this.productTaxId = productTaxId;
	}

	public float getProductTax() {
		return productTax;
	}

	public void setProductTax(float productTax) {
		this.productTax = productTax;
	}

	public boolean isStaticTax() {
		return staticTax;
	}

	public void setStaticTax(boolean staticTax) {
		this.staticTax = staticTax;
	}

	public String getProductTaxBookAccount() {
		return productTaxBookAccount;
	}

	public void setProductTaxBookAccount(String productTaxBookAccount) {
		this.productTaxBookAccount = productTaxBookAccount;
	}

	/**
	 * Returns a new Date each call, so changing the returned object does not change the stored
	 * time.
	 */
	public Date getDate() {
		return new Date(this.date);
	}

	/**
	 * Uses Config.DATE_FORMAT, whereas toCSV formats the same value with
	 * Config.DB_DATETIME_FORMAT; the long is boxed to a Long, which SimpleDateFormat treats as
	 * milliseconds.
	 */
	public String getDateString() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(Config.DATE_FORMAT);
		return dateFormat.format(this.date);
	}

	/**
	 * Keeps only the millisecond value, so later changes to the passed Date are not seen; a null
	 * argument throws NullPointerException.
	 */
	public void setDate(Date date) {
		this.date = date.getTime();
	}

	public int getProductCategorieId() {
		return productCategorieId;
	}

	public void setProductCategorieId(int productCategorieId) {
		this.productCategorieId = productCategorieId;
	}

	public String getProductCategorieName() {
		return productCategorieName;
	}

	public void setProductCategorieName(String productCategorieName) {
		this.productCategorieName = productCategorieName;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public boolean isStorno() {
		return storno;
	}

	public void setStorno(boolean storno) {
		this.storno = storno;
	}

	public float getCustomerDiscount() {
		return customerDiscount;
	}

	public void setCustomerDiscount(float customerDiscount) {
		this.customerDiscount = customerDiscount;
	}

	public String getProductAdditions() {
		return productAdditions;
	}

	public void setProductAdditions(String productAdditions) {
		this.productAdditions = productAdditions;
	}

	public String getProductSupplementName() {
		return productSupplementName;
	}

	public void setProductSupplementName(String productSupplementName) {
		this.productSupplementName = productSupplementName;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public boolean isServerReadSuccesfull() {
		return serverReadSuccesfull;
	}

	/**
	 * This flag is kept only on the object; it is not among the CSV columns.
	 */
	public void setServerReadSuccesfull(boolean transferSuccessfullyToServer) {
		this.serverReadSuccesfull = transferSuccessfullyToServer;
	}

	/**
	 * Returns a field-by-field copy, or null if clone throws. Strings are shared with the
	 * original, but because they are immutable, setters on the copy leave the original unchanged.
	 */
	public SoldProduct cloneSoldProductItem() {
		SoldProduct productItemClone = null;
		try {
			productItemClone = (SoldProduct) clone();
		} catch (Exception e) {

		}
		return productItemClone;
	}

	/**
	 * Works because the class implements Cloneable; without it Object.clone throws
	 * CloneNotSupportedException and cloneSoldProductItem returns null.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public String toString() {
		return "SoldProduct [id=" + id + ", paymentOrderNumber=" + paymentOrderNumber + ", bonNumber=" + bonNumber
				+ ", userId=" + userId + ", userName=" + userName + ", productId=" + productId + ", productPLU="
				+ productPLU + ", productName=" + productName + ", productCount=" + productCount + ", productPrice="
				+ productPrice + ", productDiscount=" + productDiscount + ", productTaxId=" + productTaxId + ", productTax="
				+ productTax + ", staticTax=" + staticTax + ", productTaxBookAccount=" + productTaxBookAccount
				+ ", date=" + date + ", productCategorieId=" + productCategorieId + ", productCategorieName=" + productCategorieName
				+ ", mode=" + mode + ", storno=" + storno + ", customerDiscount=" + customerDiscount + ", productSupplementName="
				+ productSupplementName + ", productAdditions=" + productAdditions + ", deviceId=" + deviceId
				+ ", serverReadSuccesfull=" + serverReadSuccesfull + "]";
	}

	/**
	 * Builds one row in the header's column order with no trailing line end. String fields are
	 * written unquoted, so they must not contain the separator or the row will have more columns
	 * than the header. orderIdName and serverReadSuccesfull are not written.
	 */
	@Override
	public String toCSV() {

		String csvResult = "";
		String CSV_SEPARATER = Constants.CSV_SEPARATER;
		String LINE_END = Constants.LINE_END;

		csvResult = this.id + CSV_SEPARATER + this.paymentOrderNumber + CSV_SEPARATER + this.bonNumber + CSV_SEPARATER
				+ this.userId + CSV_SEPARATER + this.userName + CSV_SEPARATER + this.productId + CSV_SEPARATER
				+ this.productPLU + CSV_SEPARATER + this.productName + CSV_SEPARATER + this.productCount + CSV_SEPARATER
				+ this.productPrice + CSV_SEPARATER + this.productDiscount + CSV_SEPARATER + this.productTaxId
				+ CSV_SEPARATER + this.productTax + CSV_SEPARATER + this.staticTax + CSV_SEPARATER
				+ this.productTaxBookAccount + CSV_SEPARATER;

		// A new SimpleDateFormat per call; the date column uses the database date-time pattern,
		// not the one getDateString uses.
		SimpleDateFormat dateFormat = new SimpleDateFormat(Config.DB_DATETIME_FORMAT);

		csvResult = csvResult + dateFormat.format(this.date) + CSV_SEPARATER + this.productCategorieId + CSV_SEPARATER
				+ this.productCategorieName + CSV_SEPARATER + this.mode + CSV_SEPARATER + this.storno + CSV_SEPARATER
				+ this.customerDiscount + CSV_SEPARATER + this.productSupplementName + CSV_SEPARATER
				+ this.productAdditions + CSV_SEPARATER + this.deviceId;

		return csvResult;
	}

	/**
	 * Header line, ending with Constants.LINE_END; a column added to toCSV has to be added here at
	 * the same position.
	 */
	@Override
	public String getCSVFieldsName() {

		String CSV_SEPARATER = Constants.CSV_SEPARATER;
		String LINE_END = Constants.LINE_END;

		return "id" + CSV_SEPARATER + "paymentOrderNumber" + CSV_SEPARATER + "bonNumber" + CSV_SEPARATER + "userId"
				+ CSV_SEPARATER + "userName" + CSV_SEPARATER + "productId" + CSV_SEPARATER + "productPLU" + CSV_SEPARATER
				+ "productName" + CSV_SEPARATER + "productCount" + CSV_SEPARATER + "productPrice" + CSV_SEPARATER
				+ "productDiscount" + CSV_SEPARATER + "productTaxId" + CSV_SEPARATER + "productTax" + CSV_SEPARATER
				+ "staticTax" + CSV_SEPARATER + "productTaxBookAccount" + CSV_SEPARATER + "date" + CSV_SEPARATER
				+ "productCategorieId" + CSV_SEPARATER + "productCategorieName" + CSV_SEPARATER + "mode" + CSV_SEPARATER
				+ "storno" + CSV_SEPARATER + "customerDiscount" + CSV_SEPARATER + "productSupplementName" + CSV_SEPARATER
				+ "productAdditions" + CSV_SEPARATER + "deviceId" + LINE_END;

	}

}
