package de.meltadex.mobilegastrolite.commander.dbimport.bean;

/**
 * A customer as the REST server sends it (getCustomers); birthday and creation date are epoch milliseconds. Gson fills the fields by name,
 * so each field name is the JSON key.
 */
public class CustomerWrapper {

	private int customerId;
	private String customerNumber;
	private String customerCard;
	private String customerCompany;
	private String customerName;
	private String customerAddress;
	private String customerZip;
	private String customerCity;
	private float customerDiscount;
	private String customerComment;
	private long customerBirthday;
	private long customerCreationDate;

	public int getCustomerId() {
		return customerId;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public String getCustomerCard() {
		return customerCard;
	}

	public String getCustomerCompany() {
		return customerCompany;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getCustomerAddress() {
		return customerAddress;
	}

	public String getCustomerZip() {
		return customerZip;
	}

	public String getCustomerCity() {
		return customerCity;
	}

	public float getCustomerDiscount() {
		return customerDiscount;
	}

	public String getCustomerComment() {
		return customerComment;
	}

	public long getCustomerBirthday() {
		return customerBirthday;
	}

	public long getCustomerCreationDate() {
		return customerCreationDate;
	}
}
