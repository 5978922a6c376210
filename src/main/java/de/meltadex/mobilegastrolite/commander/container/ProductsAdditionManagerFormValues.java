/*
 * Keeps the state of a product additions form: the chosen ProductAddition, its list index, and all
 * additions loaded through ProductAdditionModul. Both init methods reset the choice and reload the
 * list.
 */
package de.meltadex.mobilegastrolite.commander.container;

import de.meltadex.mobilegastrolite.commander.bean.ProductAddition;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.ProductAdditionModul;

import java.util.Vector;

/**
 * ProductsAdditionManagerFormValues
 * mobileGastroLite
 * 
 */
public class ProductsAdditionManagerFormValues {
	
	public ProductAddition selectedProductsAdditionItem;
	/**
	 * Paired with selectedProductsAdditionItem; ORDER_ITEM_UNSELECTED means nothing is chosen.
	 */
	public int selectedProductsAdditionItemIndex;
	public Vector<ProductAddition> productsAdditionsItemsList;

	public ProductsAdditionManagerFormValues() {
		init();
	}

	public void init() {
		selectedProductsAdditionItem = null;
		selectedProductsAdditionItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		// Each call runs a new query and replaces the Vector reference. Anything still holding the
		// old Vector keeps its old contents.
		productsAdditionsItemsList = ProductAdditionModul.getAllProductAdditions();

	}

	public void initTempValues() {
		selectedProductsAdditionItem = null;
		selectedProductsAdditionItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		productsAdditionsItemsList = ProductAdditionModul.getAllProductAdditions();
		
	}

}
