/*
 * Holds a variant type, a group under which variants are chosen. It has its own id, names, sort
 * position, consisted flag and colour, plus a Vector of the ProductVariant entries that belong to
 * it. The list is handed in and handed out by reference.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import java.io.Serializable;
import java.util.Vector;

public class ProductVariantsTyp implements Serializable {

	private final static String LOG_TAG = "ProductVariantsTyp";
	
	private static final long serialVersionUID = 12L;

	private int productVariantTypId;
	private String productVariantTypName;
	private String productVariantTypKitchenName;
	private int productVariantTypSortID;
	private boolean productVariantTypConsisted;
	private String productVariantTypColor;
	/**
	 * Not created in the constructor, so it stays null until setProductVariantsList is called.
	 */
	private Vector<ProductVariant> productVariantsList;
	
	/**
	 * Text fields start as empty strings, the consisted flag as true and the numbers as 0. The
	 * variant list is left null.
	 */
	public ProductVariantsTyp() {
		super();
		productVariantTypId = 0;
		productVariantTypName = "";
		productVariantTypKitchenName = "";
		productVariantTypSortID = 0;
		productVariantTypConsisted = true;
		productVariantTypColor = "";
	}

	public int getProductVariantTypId() {
		return productVariantTypId;
	}

	public void setProductVariantTypId(int productVariantTypId) {
		this.productVariantTypId = productVariantTypId;
	}

	public String getProductVariantTypName() {
		return productVariantTypName;
	}

	public void setProductVariantTypName(String productVariantTypName) {
		this.productVariantTypName = productVariantTypName;
	}

	public String getProductVariantTypKitchenName() {
		return productVariantTypKitchenName;
	}

	public void setProductVariantTypKitchenName(
			String productVariantTypKitchenName) {
		this.productVariantTypKitchenName = productVariantTypKitchenName;
	}

	public String getProductVariantTypColor() {
		return productVariantTypColor;
	}

	public void setProductVariantTypColor(String productVariantTypColor) {
		this.productVariantTypColor = productVariantTypColor;
	}

	public int getProductVariantTypSortID() {
		return productVariantTypSortID;
	}

	public void setProductVariantTypSortID(int productVariantTypSortID) {
		this.productVariantTypSortID = productVariantTypSortID;
	}

	public boolean isProductVariantTypConsisted() {
		return productVariantTypConsisted;
	}

	public void setProductVariantTypConsisted(boolean productVariantTypConsisted) {
		this.productVariantTypConsisted = productVariantTypConsisted;
	}

	/**
	 * Returns the stored Vector itself, not a copy, so any change a caller makes to it also
	 * changes this type.
	 */
	public Vector<ProductVariant> getProductVariantsList() {
		return productVariantsList;
	}

	public void setProductVariantsList(Vector<ProductVariant> productVariantsList) {
		this.productVariantsList = productVariantsList;
	}

	/**
	 * Leaves out productVariantsList, so the printed form does not show which variants the type
	 * holds.
	 */
	@Override
	public String toString() {
		return "ProductVariantsTyp [ productVariantTypId="
				+ productVariantTypId + ", productVariantTypName="
				+ productVariantTypName + ", productVariantTypKitchenName="
				+ productVariantTypKitchenName + ", productVariantTypSortID="
				+ productVariantTypSortID + ", productVariantTypConsisted="
				+ productVariantTypConsisted + ", productVariantTypColor="
				+ productVariantTypColor + "]";
	}

}
