/*
 * Holds one product variant: id, display and kitchen names, sort position, a consisted flag and a
 * colour. It is a serializable holder with constructor defaults and plain setters, referenced by
 * ProductVariantsInTyp and listed inside ProductVariantsTyp.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import java.io.Serializable;

public class ProductVariant implements Serializable {

	private final static String LOG_TAG = "ProductVariant";
	
	private static final long serialVersionUID = 212L;

	private int productVariantId;
	private String productVariantName;
	private String productVariantKitchenName;
	private int productVariantSortID;
	private boolean productVariantConsisted;
	private String productVariantsColor;
	
	/**
	 * Every text field, including the colour, starts as an empty string rather than null, the
	 * consisted flag starts as true, and the numbers start at 0.
	 */
	public ProductVariant() {
		super();
		productVariantId = 0;
		productVariantName = "";
		productVariantKitchenName = "";
		productVariantSortID = 0;
		productVariantConsisted = true;
		productVariantsColor = "";
	}

	public int getProductVariantId() {
		return productVariantId;
	}
	public void setProductVariantId(int productVariantId) {
		this.productVariantId = productVariantId;
	}
	public String getProductVariantName() {
		return productVariantName;
	}
	public void setProductVariantName(String productVariantName) {
		this.productVariantName = productVariantName;
	}
	public String getProductVariantKitchenName() {
		return productVariantKitchenName;
	}
	public void setProductVariantKitchenName(String productVariantKitchenName) {
		this.productVariantKitchenName = productVariantKitchenName;
	}
	public int getProductVariantSortID() {
		return productVariantSortID;
	}
	public void setProductVariantSortID(int productVariantSortID) {
		this.productVariantSortID = productVariantSortID;
	}
	public boolean isProductVariantConsisted() {
		return productVariantConsisted;
	}
	public void setProductVariantConsisted(boolean productVariantConsisted) {
		this.productVariantConsisted = productVariantConsisted;
	}
	public String getProductVariantsColor() {
		return productVariantsColor;
	}
	public void setProductVariantsColor(String productVariantsColor) {
		this.productVariantsColor = productVariantsColor;
	}

	/**
	 * Prints only this variant's own fields, so the nested toString of ProductVariantsInTyp stays
	 * short.
	 */
	@Override
	public String toString() {
		return "ProductVariant [productVariantId=" + productVariantId
				+ ", productVariantName=" + productVariantName
				+ ", productVariantKitchenName=" + productVariantKitchenName
				+ ", productVariantSortID=" + productVariantSortID
				+ ", productVariantConsisted=" + productVariantConsisted
				+ ", productVariantsColor=" + productVariantsColor + "]";
	}


}
