/*
 * Holds one customer as plain fields with a readable toString. All strings start empty and numbers
 * at zero, so only the birthday starts as null. The getters and setters pass Date objects by
 * reference, so a caller that changes a returned Date changes the customer.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * A customer (tbl_customers). customerCart is the customer's card number; customerDate is the
 * creation (last change) date.
 */
public class Customer implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String LOG_TAG = "Customer";

	private int id = 0;
	private String customerNumber = "";
	private String customerCart = "";
	private String customerFirma = "";
	private String customerName = "";
	private String customerStreet = "";
	private String customerZipCode = "";
	private String customerCity = "";
	/**
	 * Stored as given; no range is checked here.
	 */
	private float customerDiscount = 0;
	private String customerComment = "";
	/**
	 * Null until set; a missing birthday stays null rather than taking a default date.
	 */
	private Date customerBirthDay = null;
	/**
	 * Defaults to the moment the object is created, until a setter replaces it.
	 */
	private Date customerDate = new Date();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getCustomerCart() {
		return customerCart;
	}

	public void setCustomerCart(String customerCart) {
		this.customerCart = customerCart;
	}

	public String getCustomerFirma() {
		return customerFirma;
	}

	public void setCustomerFirma(String customerFirma) {
		this.customerFirma = customerFirma;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerStreet() {
		return customerStreet;
	}

	public void setCustomerStreet(String customerStreet) {
		this.customerStreet = customerStreet;
	}

	public String getCustomerZipCode() {
		return customerZipCode;
	}

	public void setCustomerZipCode(String customerZipCode) {
		this.customerZipCode = customerZipCode;
	}

	public String getCustomerCity() {
		return customerCity;
	}

	public void setCustomerCity(String customerCity) {
		this.customerCity = customerCity;
	}

	public float getCustomerDiscount() {
		return customerDiscount;
	}

	public void setCustomerDiscount(float customerDiscount) {
		this.customerDiscount = customerDiscount;
	}

	public String getCustomerComment() {
		return customerComment;
	}

	public void setCustomerComment(String customerComment) {
		this.customerComment = customerComment;
	}

	public Date getCustomerBirthDay() {
		return customerBirthDay;
	}

	public void setCustomerBirthDay(Date customerBirthDay) {
		this.customerBirthDay = customerBirthDay;
	}

	public Date getCustomerDate() {
		return customerDate;
	}

	public void setCustomerDate(Date customerDate) {
		this.customerDate = customerDate;
	}

	@Override
	public String toString() {
		// A null birthday appears as "null"; the dates use Date.toString.
		return "Customer [id=" + id + ", customerNumber=" + customerNumber + ", customerCart=" + customerCart
				+ ", customerFirma=" + customerFirma + ", customerName=" + customerName + ", customerStreet="
				+ customerStreet + ", customerZipCode=" + customerZipCode + ", customerCity=" + customerCity
				+ ", customerDiscount=" + customerDiscount + ", customerComment=" + customerComment
				+ ", customerBirthDay=" + customerBirthDay + ", customerDate=" + customerDate + "]";
	}
}
