/*
 * Keeps a two-level selection for a product variants form. The outer level is a variant type
 * chosen from all types loaded through ProductVariantsTypsModul. The inner level is a variant
 * chosen from a second list. Both init methods reset both selections and reload only the type
 * list; the variant list starts empty.
 */
package de.meltadex.mobilegastrolite.commander.container;

import de.meltadex.mobilegastrolite.commander.bean.ProductVariant;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTyp;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.ProductVariantsTypsModul;

import java.util.Vector;

/**
 * ProductVariantsManagerFormValues
 * mobileGastroLite
 * 
 */
public class ProductVariantsManagerFormValues {
	
	public Vector<ProductVariantsTyp> productVariantsTypsItemsList;
	/**
	 * Not loaded by this class. It is set to a new empty Vector on every reset.
	 */
	public Vector<ProductVariant> selectedProductVariantsTypItemsList;

	public ProductVariantsTyp selectedProductVariantsTypItem;
	/**
	 * Paired with selectedProductVariantsTypItem; ORDER_ITEM_UNSELECTED means no type is chosen.
	 */
	public int selectedProductVariantsTypItemIndex;
	
	public ProductVariant selectedProductVariantsItem;
	/**
	 * Index into selectedProductVariantsTypItemsList, not into the type list.
	 */
	public int selectedProductVariantsItemIndex;


	public ProductVariantsManagerFormValues() {
		init();
	}

	public void init() {

		selectedProductVariantsTypItem = null;
		selectedProductVariantsTypItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		// Each call runs a new query and replaces the Vector reference.
		productVariantsTypsItemsList = ProductVariantsTypsModul.getAllProductVariantsTyps();
	
		selectedProductVariantsItem = null;
		selectedProductVariantsItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		// Clearing the variants along with the type keeps the form from showing variants of a type
		// that is no longer selected.
		selectedProductVariantsTypItemsList = new Vector<ProductVariant>();
	}

	public void initTempValues() {

		selectedProductVariantsTypItem = null;
		selectedProductVariantsTypItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		productVariantsTypsItemsList = ProductVariantsTypsModul.getAllProductVariantsTyps();
		
		selectedProductVariantsItem = null;
		selectedProductVariantsItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedProductVariantsTypItemsList = new Vector<ProductVariant>();
		
	}

}
