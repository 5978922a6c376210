/*
 * Holds one open-table item as plain fields and renders it as readable text and as a CSV row. The
 * date is kept as epoch millis: setDate stores getTime(), and getDate builds a new Date on each
 * call, so changing a returned Date does not change the item. toCSV writes every field in
 * declaration order, each followed by the separator.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import de.meltadex.mobilegastrolite.commander.config.Constants;

import java.io.Serializable;
import java.util.Date;

/**
 * An item of an open table (tbl_temp in the temp DB), written by the till while the table is
 * open. itemIdName is its unique key, tableId the LevelDetailID of the table. Only the columns
 * the commander uses are mapped; the others are left as the till wrote them.
 */
public class CompositeOrderItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String LOG_TAG = "CompositeOrderItem";

	private int id = 0;
	private String itemIdName = "";
	private int tableId = 0;
	private String tableName = "";
	private int userId = 0;
	private int productId = 0;
	private String productPLU = "";
	private String productName = "";
	private int productCount = 0;
	private float productPrice = 0;
	/**
	 * Defaults to the time the object was created.
	 */
	private long date = new Date().getTime();
	private int productCategorieId = 0;
	private boolean storno = false;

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

	public Date getDate() {
		// A fresh Date per call, built from the stored millis.
		return new Date(date);
	}

	public void setDate(Date date) {
		// A null date throws NullPointerException here.
		this.date = date.getTime();
	}

	public int getProductCategorieId() {
		return productCategorieId;
	}

	public void setProductCategorieId(int productCategorieId) {
		this.productCategorieId = productCategorieId;
	}

	public boolean isStorno() {
		return storno;
	}

	public void setStorno(boolean storno) {
		this.storno = storno;
	}

	@Override
	public String toString() {
		// Shows the date as raw millis, not as a formatted Date.
		return "CompositeOrderItem [id=" + id + ", itemIdName=" + itemIdName + ", tableId=" + tableId
				+ ", tableName=" + tableName + ", userId=" + userId + ", productId=" + productId
				+ ", productPLU=" + productPLU + ", productName=" + productName + ", productCount=" + productCount
				+ ", productPrice=" + productPrice + ", date=" + date + ", productCategorieId=" + productCategorieId
				+ ", storno=" + storno + "]";
	}

	/**
	 * One CSV row ending with the separator, like StornedOrderItem.toCSV; the date as epoch millis.
	 */
	public String toCSV() {
		// Thirteen columns, each followed by the separator, so the row ends with it. A count of 2
		// and a price of 4.5 appear as "2" and "4.5", storno as "true" or "false".
		String s = Constants.CSV_SEPARATER;
		return id + s + itemIdName + s + tableId + s + tableName + s + userId + s + productId + s + productPLU
				+ s + productName + s + productCount + s + productPrice + s + date + s + productCategorieId + s
				+ storno + s;
	}
}
