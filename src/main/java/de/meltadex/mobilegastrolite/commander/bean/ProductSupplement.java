/*
 * Holds one product supplement: display and kitchen names, colour, sort position, a consisted
 * flag, and three integer references to a mode, a category and a product. It is a plain
 * serializable holder, set up with defaults in its constructor and filled through setters.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import java.io.Serializable;

public class ProductSupplement implements Serializable {
	private static final long serialVersionUID = 14L;
	private int id;
	private String productSupplementName;
	private String productSupplementKitchenName;
	private int productSupplementSortId;
	private boolean productSupplementConsisted;
	private String productSupplementColor;

	/**
	 * Integer keys only, with no referenced objects held; each is 0 until a setter is called.
	 */
	private int productSupplementModeId;
	private int productSupplementCategorieId;
	private int productSupplementProductId;

	/**
	 * Names start as empty strings, the consisted flag as true, and the numbers as 0.
	 * productSupplementColor is not assigned and stays null, unlike the colour default in the
	 * variant classes.
	 */
	public ProductSupplement() {
		super();
		productSupplementName = "";
		productSupplementKitchenName = "";
		id = 0;
		productSupplementSortId = 0;
		productSupplementModeId = 0;
		productSupplementCategorieId = 0;
		productSupplementProductId = 0;
		productSupplementConsisted = true;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getProductSupplementName() {
		return productSupplementName;
	}

	public void setProductSupplementName(String productSupplementName) {
		this.productSupplementName = productSupplementName;
	}

	public String getProductSupplementKitchenName() {
		return productSupplementKitchenName;
	}

	public void setProductSupplementKitchenName(
			String productSupplementKitchenName) {
		this.productSupplementKitchenName = productSupplementKitchenName;
	}

	public int getProductSupplementSortId() {
		return productSupplementSortId;
	}

	public void setProductSupplementSortId(int productSupplementSortId) {
		this.productSupplementSortId = productSupplementSortId;
	}

	public boolean isProductSupplementConsisted() {
		return productSupplementConsisted;
	}

	public void setProductSupplementConsisted(
			boolean productSupplementConsisted) {
		this.productSupplementConsisted = productSupplementConsisted;
	}

	public String getProductSupplementColor() {
		return productSupplementColor;
	}

	public void setProductSupplementColor(String productSupplementColor) {
		this.productSupplementColor = productSupplementColor;
	}

	public int getProductSupplementModeId() {
		return productSupplementModeId;
	}

	public void setProductSupplementModeId(int productSupplementModeId) {
		this.productSupplementModeId = productSupplementModeId;
	}

	public int getProductSupplementCategorieId() {
		return productSupplementCategorieId;
	}

	public void setProductSupplementCategorieId(int pProductSupplementCategorieId) {
		this.productSupplementCategorieId = pProductSupplementCategorieId;
	}

	public int getProductSupplementProductId() {
		return productSupplementProductId;
	}

	public void setProductSupplementProductId(int pProductSupplementProductId) {
		this.productSupplementProductId = pProductSupplementProductId;
	}

	/**
	 * Includes the three reference ids, so a supplement loaded without its links shows them as 0.
	 */
	@Override
	public String toString() {
		return "ProductSupplement [id=" + id + ", productSupplementName="
				+ productSupplementName + ", productSupplementKitchenName="
				+ productSupplementKitchenName + ", productSupplementColor="
				+ productSupplementColor + ", productSupplementSortId="
				+ productSupplementSortId + ", productSupplementConsisted="
				+ productSupplementConsisted + ", productSupplementModeId="
				+ productSupplementModeId + ", productSupplementCategorieId="
				+ productSupplementCategorieId + ", productSupplementProductId="
				+ productSupplementProductId + "]";
	}

}
