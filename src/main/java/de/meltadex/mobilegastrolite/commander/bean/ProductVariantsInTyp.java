/*
 * Links one ProductVariant to one ProductVariantsTyp, by integer ids and optionally by the objects
 * themselves. The ids and the object references are set independently, and nothing keeps them
 * consistent with each other.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import java.io.Serializable;

public class ProductVariantsInTyp implements Serializable {

	private final static String LOG_TAG = "ProductVariantsInTyp";

	private static final long serialVersionUID = 56735L;

	private int id;

	private int productVariantTypId;
	private int productVariantId;

	private ProductVariant productVariant;
	private ProductVariantsTyp productVariantsTyp;

	public ProductVariantsInTyp() {
		init();
	}

	/**
	 * Ids start at 0 and both references at null, so callers have to check the objects before
	 * using them.
	 */
	private void init() {
		this.id = 0;
		this.productVariantTypId = 0;
		this.productVariantId = 0;

		productVariant = null;
		productVariantsTyp = null;

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getProductVariantTypId() {
		return productVariantTypId;
	}

	public void setProductVariantTypId(int productVariantTypId) {
		this.productVariantTypId = productVariantTypId;
	}

	public int getProductVariantId() {
		return productVariantId;
	}

	public void setProductVariantId(int productVariantId) {
		this.productVariantId = productVariantId;
	}

	public ProductVariant getProductVariant() {
		return productVariant;
	}

	public void setProductVariant(ProductVariant productVariant) {
		this.productVariant = productVariant;
	}

	public ProductVariantsTyp getProductVariantsTyp() {
		return productVariantsTyp;
	}

	public void setProductVariantsTyp(ProductVariantsTyp productVariantsTyp) {
		this.productVariantsTyp = productVariantsTyp;
	}

	/**
	 * Embeds the toString of both referenced objects; an unset reference prints as "null".
	 */
	@Override
	public String toString() {
		return "ProductVariantsInTyp [id=" + id + ", productVariantTypId="
				+ productVariantTypId + ", productVariantId="
				+ productVariantId + ", productVariant=" + productVariant
				+ ", productVariantsTyp=" + productVariantsTyp + "]";
	}

}
