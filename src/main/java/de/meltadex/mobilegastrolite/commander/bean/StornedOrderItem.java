/*
 * Holds one order item together with a second user, time and comment for its storno, and offers
 * getters that format either time, a CSV row with a matching header, and a shallow copy. Both
 * times are stored as epoch milliseconds and default to the moment of construction; every other
 * field starts at zero, false or an empty string. toCSV and getCSVFieldsName list the same columns
 * in the same order, and the row writes both times as raw millisecond numbers while the string
 * getters format them.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.interfaces.ToCSV;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StornedOrderItem implements Serializable, ToCSV, Cloneable {
	private static final String LOG_TAG = "StornedOrderItem";
	private static final long serialVersionUID = 6L;

	private int id;
	private String itemIdName;

	private int tableId;
	private String tableName;

	private int userId;
	private String userName;

	private int stornoUserId;
	private String stornoUserName;

	private int productId;
	private String productPLU;
	private String productName;
	/**
	 * No check against zero or negative counts; whatever is set is exported as is.
	 */
	private int productCount;
	private float productPrice;
	private float productDiscount;
	private float productTax;
	/**
	 * Both times are epoch milliseconds and are set to the construction time by init, so an item
	 * whose times are never set still reports the current time rather than the epoch.
	 */
	private long date;
	private long stornoDate;

	private int productCategorieId;

	/**
	 * A flag kept apart from productDiscount; nothing in this class derives one from the other.
	 */
	private boolean discount;
	private boolean happyHour;
	private String productAdditions;
	private String productSupplementName;
	private String comment;
	private String stornoComment;
	/**
	 * Plain ints with no range check; they go straight into toString and the CSV row.
	 */
	private int place;
	private int gang;

	/**
	 * Defaults, including both current-time stamps, come from init.
	 */
	public StornedOrderItem(){
		init();
	}
	
	
	private void init() {

		id = 0;
		itemIdName = "";
		
		tableId = 0;
		tableName = "";
		
		userId = 0;
		userName = "";
		
		stornoUserId = 0;
		stornoUserName ="";
		
		productId = 0;
		productPLU = "";
		productName = "";
		productCount =0;
		productCount = 0;
		productPrice = 0;
		productDiscount = 0;
		productTax = 0;
		// Two separate new Date() calls, so date and stornoDate may differ by a millisecond on a
		// fresh item.
		date = new Date().getTime();
		stornoDate = new Date().getTime();
		productCategorieId = 0;
		
		discount = false;
		happyHour = false;
		productAdditions = "";
		productSupplementName = "";
		comment = "";
		stornoComment = "";
		place = 0;
		gang = 0;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getItemIdName() {
		return itemIdName;
	}

	public void setItemIdName(String itemIdName) {
		this.itemIdName = itemIdName;
	}

	public int getTableId() {
		return tableId;
	}

	public void setTableId(int tableId) {
		this.tableId = tableId;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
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

	public int getStornoUserId() {
		return stornoUserId;
	}

	public void setStornoUserId(int stornoUserId) {
		this.stornoUserId = stornoUserId;
	}

	public String getStornoUserName() {
		return stornoUserName;
	}

	public void setStornoUserName(String stornoUserName) {
		this.stornoUserName = stornoUserName;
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

	public void setProductPrice(float productPrice) {
		this.productPrice = productPrice;
	}

	public float getProductDiscount() {
		return productDiscount;
	}

	public void setProductDiscount(float productDiscount) {
		this.productDiscount = productDiscount;
	}

	public float getProductTax() {
		return productTax;
	}

	public void setProductTax(float productTax) {
		this.productTax = productTax;
	}

	/**
	 * New Date per call; changing it leaves the stored time alone.
	 */
	public Date getDate() {
		return new Date(this.date);
	}

	/**
	 * Always the database date-time pattern, unlike SoldProduct.getDateString, which uses
	 * Config.DATE_FORMAT.
	 */
	public String getDateString() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(Config.DB_DATETIME_FORMAT);
		return dateFormat.format(this.date);
	}

	/**
	 * A null pattern falls back to Config.DB_DATETIME_FORMAT; an invalid pattern string makes the
	 * SimpleDateFormat constructor throw IllegalArgumentException.
	 */
	public String getDateString(String dateFormat) {
		String dbTimeDateFormat = Config.DB_DATETIME_FORMAT;
		if(dateFormat != null)
			dbTimeDateFormat = dateFormat;
		
		SimpleDateFormat dateFormatObj = new SimpleDateFormat(dbTimeDateFormat);
		return dateFormatObj.format(this.date);
	}

	/**
	 * Like getDate, returns a fresh Date built from the stored milliseconds.
	 */
	public Date getStornoDate() {
		return new Date(this.stornoDate);
	}

	/**
	 * Fixed database pattern; toCSV writes the same field unformatted.
	 */
	public String getStornoDateString() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(Config.DB_DATETIME_FORMAT);
		return dateFormat.format(this.stornoDate);
	}

	/**
	 * Same null fallback as getDateString(String), applied to the storno time.
	 */
	public String getStornoDateString(String dateFormat) {
		String dbTimeDateFormat = Config.DB_DATETIME_FORMAT;
		if(dateFormat != null)
			dbTimeDateFormat = dateFormat;
		
		SimpleDateFormat dateFormatObj = new SimpleDateFormat(dbTimeDateFormat);
		return dateFormatObj.format(this.stornoDate);
	}
	
	/**
	 * Both setters store only the millisecond value and throw NullPointerException on a null Date.
	 */
	public void setDate(Date date) {
		this.date = date.getTime();
	}

	public void setStornoDate(Date date) {
		this.stornoDate = date.getTime();
	}
	
	public int getProductCategorieId() {
		return productCategorieId;
	}

	public void setProductCategorieId(int productCategorieId) {
		this.productCategorieId = productCategorieId;
	}

	public boolean isDiscount() {
		return discount;
	}

	public void setDiscount(boolean discount) {
		this.discount = discount;
	}

	public boolean isHappyHour() {
		return happyHour;
	}

	public void setHappyHour(boolean happyHour) {
		this.happyHour = happyHour;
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
	
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public String getStornoComment() {
		return stornoComment;
	}

	public void setStornoComment(String stornoComment) {
		this.stornoComment = stornoComment;
	}

	public int getPlace() {
		return place;
	}

	public void setPlace(int place) {
		this.place = place;
	}

	public int getGang() {
		return gang;
	}

	public void setGang(int gang) {
		this.gang = gang; 
	}
	
	
	
	
	/**
	 * Shows date and stornoDate as millisecond numbers and leaves out tableName.
	 */
	@Override	
	public String toString() {
		return "StornedOrderItem [id=" + id + ", itemIdName=" + itemIdName + ", tableId=" + tableId + ", userId=" + userId
				+ ", userName=" + userName + ", stornoUserId=" + stornoUserId + ", stornoUserName=" + stornoUserName
				+ ", productId=" + productId + ", productPLU=" + productPLU + ", productName=" + productName
				+ ", productCount=" + productCount + ", productPrice=" + productPrice + ", productDiscount=" + productDiscount
				+ ", productTax=" + productTax + ", date=" + date + ", stornoDate=" + stornoDate
				+ ", productCategorieId=" + productCategorieId + ", discount=" + discount + ", happyHour=" + happyHour
				+ ", productAdditions=" + productAdditions + ", productSupplementName=" + productSupplementName
				+ ", comment=" + comment + ", stornoComment=" + stornoComment + ", place=" + place + ", gang=" + gang + "]";
	}	
	
	

	/**
	 * Writes fields in header order, but date and stornoDate go out as raw millisecond numbers,
	 * not formatted. The row ends with a separator after gang and has no line end, while the
	 * header ends gang with LINE_END. String fields are unquoted, so a separator inside a comment
	 * or name shifts the following columns.
	 */
	@Override
	public String toCSV(){
		String csvResult = "";
		String CSV_SEPARATER = Constants.CSV_SEPARATER;		
		String LINE_END = Constants.LINE_END;
	
		csvResult = this.id + CSV_SEPARATER +
					this.itemIdName + CSV_SEPARATER +
					this.tableId + CSV_SEPARATER +
					this.tableName + CSV_SEPARATER +
					this.userId + CSV_SEPARATER +
					this.userName + CSV_SEPARATER +
					this.stornoUserId + CSV_SEPARATER +
					this.stornoUserName + CSV_SEPARATER +
					this.productId + CSV_SEPARATER +
					this.productPLU + CSV_SEPARATER +
					this.productName + CSV_SEPARATER +
					this.productCount + CSV_SEPARATER +
					this.productPrice + CSV_SEPARATER +
					this.productDiscount + CSV_SEPARATER +
					this.productTax + CSV_SEPARATER +
					this.date + CSV_SEPARATER +
					this.stornoDate + CSV_SEPARATER +
					this.productCategorieId + CSV_SEPARATER +
					this.discount + CSV_SEPARATER +
					this.happyHour + CSV_SEPARATER +
					this.productAdditions + CSV_SEPARATER +
					this.productSupplementName + CSV_SEPARATER +
					this.comment + CSV_SEPARATER +
					this.stornoComment + CSV_SEPARATER +
					this.place + CSV_SEPARATER +
					this.gang + CSV_SEPARATER;
		
		return csvResult;
	}
	
	/**
	 * Returns a shallow copy, or null if clone throws; strings are shared but immutable, so
	 * changing fields on the copy does not change this item.
	 */
	public StornedOrderItem cloneCompositeOrderItem(){
		StornedOrderItem compositeOrderItemClone = null;
		try{
			compositeOrderItemClone = (StornedOrderItem) this.clone();
		}catch(Exception e){
		}
		return compositeOrderItemClone;
	}
	
	/**
	 * Works because the class implements Cloneable; otherwise Object.clone throws and
	 * cloneCompositeOrderItem returns null.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Header in the same order as toCSV; any column added there needs the same position here.
	 */
	@Override
	public String getCSVFieldsName(){
		
		String CSV_SEPARATER = Constants.CSV_SEPARATER;
		String LINE_END = Constants.LINE_END;
		
		return "id" + CSV_SEPARATER + 
		"itemIdName" + CSV_SEPARATER + 
		"tableId" + CSV_SEPARATER + 
		"tableName" + CSV_SEPARATER +
		"userId" + CSV_SEPARATER + 
		"userName" + CSV_SEPARATER + 
		"stornoUserId" + CSV_SEPARATER + 
		"stornoUserName" + CSV_SEPARATER + 
		"productId" + CSV_SEPARATER + 
		"productPLU" + CSV_SEPARATER + 
		"productName" + CSV_SEPARATER + 
		"productCount" + CSV_SEPARATER + 
		"productPrice" + CSV_SEPARATER + 
		"productDiscount" + CSV_SEPARATER + 
		"productTax" + CSV_SEPARATER + 
		"date" + CSV_SEPARATER + 
		"stornoDate" + CSV_SEPARATER + 
		"productCategorieId" + CSV_SEPARATER + 
		"discount" + CSV_SEPARATER + 
		"happyHour" + CSV_SEPARATER + 
		"productAdditions" + CSV_SEPARATER + 
		"productSupplementName" + CSV_SEPARATER + 
		"comment" + CSV_SEPARATER + 
		"stornoComment" + CSV_SEPARATER + 
		"place" + CSV_SEPARATER + 
		"gang" + LINE_END;
		
	}
	
	
}
