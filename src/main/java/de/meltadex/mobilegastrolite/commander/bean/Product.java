/*
 * Holds one sellable product: its identity, names, prices, tax settings, category link and display
 * settings. It is created either empty or from PLU, name and price, and is filled through setters.
 * compareTo orders products only by productConsisted. toCSV and getCSVFieldsName write the same
 * fifteen fields in the same order, one data row and one header. The two CSV methods must
 * therefore be changed together.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.interfaces.ToCSV;

import java.io.Serializable;

/**
 * Product Item Bean
 */
public class Product implements Serializable, Comparable, ToCSV {

	/**
	 * Serialized instances only load into a class with the same value, so changing this makes
	 * previously stored products unreadable.
	 */
	private static final long serialVersionUID = 12L;
	
	private int id;
	
	private String PLU;
	private String productName;
	private String productKitchenName;
	private float productPrice;
	private float productHappyHourPrice;
	
	/**
	 * This is the only field compareTo looks at, so it alone sets the sort order of products.
	 */
	private int productConsisted;
	
	private int categorieId;

	/**
	 * Read as a percentage of productPrice by getMaxAbsoluteProductDiscount, not as an amount of
	 * money.
	 */
	private float maxProductDiscount;

	private boolean withSupplement;
	private String productColor;
	private int productSortIndex;
	private int productTaxId;
	private float productTax;
	
	private boolean staticTax ;
	private boolean withVariablePrice;
	
	/**
	 * Kept separately from categorieId, and no setter updates one from the other. toString prints
	 * this object, while toCSV writes only categorieId.
	 */
	private Categorie categorie;
	
	public Product() {
		init();
	}
	
	/**
	 * init runs first so the fields not passed in still get their defaults; the three arguments
	 * then overwrite what init set.
	 */
	public Product(String pPLU, String pProductName, float pProductPrice) {
		init();
		this.PLU = pPLU;
		this.productName = pProductName;
		this.productPrice = pProductPrice;
	}

	/**
	 * productColor is not set here and stays null, and productSortIndex, withSupplement and
	 * withVariablePrice keep the Java defaults of 0 and false. The tax id and tax value start from
	 * the in-house defaults in Constants.
	 */
	private void init() {
		this.PLU = "";
		this.productName = "";
		this.productKitchenName = "";
		this.productPrice = 0;
		this.productHappyHourPrice = 0;
		this.productConsisted = 0;
		this.categorieId = 0;
		this.staticTax = false;
		this.maxProductDiscount = 0;

		this.productTaxId = Constants.DEFAULT_IN_HOUSE_TAX_ID;
		this.productTax = Constants.DEFAULT_IN_HOUSE_TAX_VALUE;

	}
	
	public String getPLU() {
		return PLU;
	}

	public void setPLU(String pPLU) {
		PLU = pPLU;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String pProductName) {
		this.productName = pProductName;
	}

	public String getProductKitchenName() {
		return productKitchenName;
	}

	public void setProductKitchenName(String pProductKitchenName) {
		this.productKitchenName = pProductKitchenName;
	}

	public float getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(float pProductPrice) {
		this.productPrice = pProductPrice;
	}

	public float getMaxProductDiscount() {
		return maxProductDiscount;
	}

	public void setMaxProductDiscount(float pMaxProductDiscount) {
		this.maxProductDiscount = pMaxProductDiscount;
	}

	/**
	 * Evaluated left to right as (price / 100) * percent. For example, price 12.50 with
	 * maxProductDiscount 20 gives 0.125 * 20 = 2.5. The result is float arithmetic, so it can
	 * carry small rounding errors.
	 */
	public float getMaxAbsoluteProductDiscount() {
		return (this.productPrice / 100*this.maxProductDiscount);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public void setStaticTax(boolean pStaticTax) {
		this.staticTax = pStaticTax;
	}

	public float getProductHappyHourPrice() {
		return productHappyHourPrice;
	}

	public void setProductHappyHourPrice(float productHappyHourPrice) {
		this.productHappyHourPrice = productHappyHourPrice;
	}

	public int getProductTaxId() {
		return productTaxId;
	}

	public void setProductTaxId(int productTaxId) {
		this.productTaxId = productTaxId;
	}

	public int getCategorieId() {
		return categorieId;
	}

	public void setCategorieId(int pCategorieId) {
		this.categorieId = pCategorieId;
	}

	public Categorie getCategorie() {
		return categorie;
	}

	public void setCategorie(Categorie categorie) {
		this.categorie = categorie;
	}

	public String getProductColor() {
		return productColor;
	}

	public void setProductColor(String productColor) {
		this.productColor = productColor;
	}

	public int getProductSortIndex() {
		return productSortIndex;
	}

	public void setProductSortIndex(int productSortIndex) {
		this.productSortIndex = productSortIndex;
	}

	public boolean isProductWithSupplement() {
		return withSupplement;
	}

	public void setProductWithSupplement(boolean withSupplement) {
		this.withSupplement = withSupplement;
	}

	public boolean isProductWithVariablePrice() {
		return withVariablePrice;
	}

	public void setProductWithVariablePrice(boolean withVariablePrice) {
		this.withVariablePrice = withVariablePrice;
	}

	public int getProductConsisted() {
		return productConsisted;
	}

	public void setProductConsisted(int productConsisted) {
		this.productConsisted = productConsisted;
	}

	/**
	 * Orders by productConsisted in ascending order. A null argument or one that is not a Product
	 * returns 1, so this product sorts after it. Two products with equal productConsisted compare
	 * as 0 even when every other field differs.
	 */
	@Override
	public int compareTo(Object o) {
		Product compareProduct;
		
		// A cast of null does not throw, so null gets past this block and is handled by the
		// explicit check below. Only a non-Product object ends up in the catch.
		try {
			compareProduct = (Product)o;
		} catch (Exception e) {
			return 1;
		}
		
		if (compareProduct == null) {
			return 1;
		} 
		// Example: this product has 2 and the other has 5, so the first test fails, the second
		// holds, and the result is -1.
		if (this.productConsisted > compareProduct.getProductConsisted()) {
			return 1;
		} else if (this.productConsisted < compareProduct.getProductConsisted()) {
			return -1;
		} 
		return 0;
	}

	@Override
	public String toString() {
		return "Product [id=" + id + ", PLU=" + PLU + ", productName="
				+ productName + ", productKitchenName=" + productKitchenName
				+ ", productPrice=" + productPrice + ", productHappyHourPrice="
				+ productHappyHourPrice + ", productTaxId=" + productTaxId
				+ ", productTax=" + productTax + ", staticTax=" + staticTax
				+ ", categorieId=" + categorieId + ", productConsisted="
				+ productConsisted + ", categorie=" + categorie
				+ ", maxProductDiscount=" + maxProductDiscount
				+ ", productColor=" + productColor + ", productSortIndex="
				+ productSortIndex + ", withSupplement=" + withSupplement
				+ ", withVariablePrice=" + withVariablePrice + "]";
	}
	
	/**
	 * Writes fifteen values joined by CSV_SEPARATER, in exactly the order of getCSVFieldsName.
	 * withVariablePrice and the categorie object are not written. A null productColor is appended
	 * as the text "null", and floats appear in Float.toString form, such as 2.5. No line end is
	 * added here.
	 */
	@Override
	public String toCSV() {
		String retString = "";
		retString +=id;
		retString +=Constants.CSV_SEPARATER;
		retString +=PLU;
		retString +=Constants.CSV_SEPARATER;
		retString +=productName;
		retString +=Constants.CSV_SEPARATER;
		retString +=productKitchenName;
		retString +=Constants.CSV_SEPARATER;
		retString +=productPrice;
		retString +=Constants.CSV_SEPARATER;
		retString +=productHappyHourPrice;
		retString +=Constants.CSV_SEPARATER;
		retString +=productTaxId;
		retString +=Constants.CSV_SEPARATER;
		retString +=productTax;
		retString +=Constants.CSV_SEPARATER;
		retString +=staticTax;
		retString +=Constants.CSV_SEPARATER;
		retString +=categorieId;
		retString +=Constants.CSV_SEPARATER;
		retString +=productConsisted;
		retString +=Constants.CSV_SEPARATER;
		retString +=maxProductDiscount;
		retString +=Constants.CSV_SEPARATER;
		retString +=productColor;
		retString +=Constants.CSV_SEPARATER;
		retString +=productSortIndex;
		retString +=Constants.CSV_SEPARATER;
		retString +=withSupplement;
		return retString;
	}	
	
	/**
	 * Header row for toCSV. Any column added, removed or moved in one method must be mirrored in
	 * the other, or the values end up under the wrong names.
	 */
	@Override
	public String getCSVFieldsName() {
		String retString = "";
		retString +="id";
		retString +=Constants.CSV_SEPARATER;
		retString +="PLU";
		retString +=Constants.CSV_SEPARATER;
		retString +="productName";
		retString +=Constants.CSV_SEPARATER;
		retString +="productKitchenName";
		retString +=Constants.CSV_SEPARATER;
		retString +="productPrice";
		retString +=Constants.CSV_SEPARATER;
		retString +="productHappyHourPrice";
		retString +=Constants.CSV_SEPARATER;
		retString +="productTaxId";
		retString +=Constants.CSV_SEPARATER;
		retString +="productTax";
		retString +=Constants.CSV_SEPARATER;
		retString +="staticTax";
		retString +=Constants.CSV_SEPARATER;
		retString +="categorieId";
		retString +=Constants.CSV_SEPARATER;
		retString +="productConsisted";
		retString +=Constants.CSV_SEPARATER;
		retString +="maxProductDiscount";
		retString +=Constants.CSV_SEPARATER;
		retString +="productColor";
		retString +=Constants.CSV_SEPARATER;
		retString +="productSortIndex";
		retString +=Constants.CSV_SEPARATER;
		retString +="withSupplement";
		// Unlike toCSV, the header already carries the line end.
		retString +=Constants.LINE_END;
		return retString;
	}	
}
