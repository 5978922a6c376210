/*
 * Assigns one ProductVariantsTyp to one Categorie, by ids and optionally by resolved objects. This
 * mirrors ProductVariantsInTyp, with a category in place of a variant. The ids and the references
 * are set independently.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import java.io.Serializable;

public class ProductVariantsTypInCategorie implements Serializable {

	private final static String LOG_TAG = "ProductVariantsTypInCategorie";
	
	private static final long serialVersionUID = 56735L;
	
	private int id;
	
	private int productVariantTypId;
	private int categorieId;
	
	private Categorie categorie;
	private ProductVariantsTyp productVariantsTyp;
	
	public ProductVariantsTypInCategorie() {
		init();
	}

	
	/**
	 * Ids start at 0 and both object references at null until they are set.
	 */
	private void init() {
		this.id = 0;
		this.productVariantTypId = 0;
		this.categorieId = 0;
		
		categorie = null;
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
	public int getCategorieId() {
		return categorieId;
	}
	public void setCategorieId(int categorieId) {
		this.categorieId = categorieId;
	}
	public Categorie getCategorie() {
		return categorie;
	}
	public void setCategorie(Categorie categorie) {
		this.categorie = categorie;
	}
	public ProductVariantsTyp getProductVariantsTyp() {
		return productVariantsTyp;
	}
	public void setProductVariantsTyp(ProductVariantsTyp productVariantsTyp) {
		this.productVariantsTyp = productVariantsTyp;
	}

	
	/**
	 * Nests the toString of both referenced objects, and each one prints as "null" while it is
	 * unset.
	 */
	@Override
	public String toString() {
		return "ProductVariantsTypInCategorie [id=" + id
				+ ", productVariantTypId=" + productVariantTypId
				+ ", categorieId=" + categorieId + ", categorie=" + categorie
				+ ", productVariantsTyp=" + productVariantsTyp + "]";
	}

	
}
