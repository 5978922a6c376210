/*
 * Carries one product between the server's JSON and the import. Unlike the read-only wrappers
 * beside it, it pairs each field with a setter, so code can also build a product by hand or change
 * one after Gson has filled it. The setters store what they are given with no checks, and the
 * getters return it unchanged.
 */
package de.meltadex.mobilegastrolite.commander.dbimport.bean;

/**
 * A product as the REST server sends it (getProducts). Gson fills the fields by name,
 * so each field name is the JSON key.
 */
public class ProductWrapper {

	private int id;
	private String name;
	private String kitchenName;
	private String plu;
	/**
	 * Money amounts are float, which holds decimal values such as 2.10 only approximately; keep
	 * that in mind when comparing or summing them.
	 */
	private float price;
	private float maxDiscount;
	/**
	 * taxId and tax are independent fields. No setter keeps one in step with the other, so a
	 * caller that changes the tax must set both.
	 */
	private int taxId;
	private float tax;
	private boolean staticTax;
	private float happyHourPrice;
	private int categoryId;
	private String productColor;
	private int sortId;
	private boolean withSupplement;
	/**
	 * Fields a JSON document leaves out stay at the Java defaults: 0, 0.0, false or null.
	 */
	private int productConsisted;
	private boolean hasVariablePrice;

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

	public String getKitchenName() {
		return kitchenName;
	}
	public void setKitchenName(String kitchenName) {
		this.kitchenName = kitchenName;
	}

	public String getPlu() {
		return plu;
	}
	public void setPlu(String plu) {
		this.plu = plu;
	}

	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}

	public float getMaxDiscount() {
		return maxDiscount;
	}
	public void setMaxDiscount(float maxDiscount) {
		this.maxDiscount = maxDiscount;
	}

	public int getTaxId() {
		return taxId;
	}
	public void setTaxId(int taxId) {
		this.taxId = taxId;
	}

	public float getTax() {
		return tax;
	}
	public void setTax(float tax) {
		this.tax = tax;
	}

	public boolean isStaticTax() {
		return staticTax;
	}
	public void setStaticTax(boolean staticTax) {
		this.staticTax = staticTax;
	}

	public float getHappyHourPrice() {
		return happyHourPrice;
	}
	public void setHappyHourPrice(float happyHourPrice) {
		this.happyHourPrice = happyHourPrice;
	}

	public int getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getProductColor() {
		return productColor;
	}
	public void setProductColor(String productColor) {
		this.productColor = productColor;
	}

	public int getSortId() {
		return sortId;
	}
	public void setSortId(int sortId) {
		this.sortId = sortId;
	}

	public boolean isWithSupplement() {
		return withSupplement;
	}
	public void setWithSupplement(boolean withSupplement) {
		this.withSupplement = withSupplement;
	}

	public int getProductConsisted() {
		return productConsisted;
	}
	public void setProductConsisted(int productConsisted) {
		this.productConsisted = productConsisted;
	}

	public boolean isHasVariablePrice() {
		return hasVariablePrice;
	}
	public void setHasVariablePrice(boolean hasVariablePrice) {
		this.hasVariablePrice = hasVariablePrice;
	}
}
