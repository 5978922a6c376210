/*
 * Keeps the state of a product supplements form: the chosen ProductSupplement, its list index, and
 * all supplements loaded through ProductSupplementModul. Both init methods reset the choice and
 * reload the list.
 */
package de.meltadex.mobilegastrolite.commander.container;

import de.meltadex.mobilegastrolite.commander.bean.ProductSupplement;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.ProductSupplementModul;

import java.util.Vector;

/**
 * ProductSupplementsManagerFormValues
 * mobileGastroLite
 * 
 */
public class ProductSupplementsManagerFormValues {

	public ProductSupplement selectedProductSupplementItem;
	/**
	 * Paired with selectedProductSupplementItem; ORDER_ITEM_UNSELECTED means nothing is chosen.
	 */
	public int selectedProductSupplementItemIndex;
	public Vector<ProductSupplement> productSupplementsItemsList;
	
	public ProductSupplementsManagerFormValues() {
		init();
	}

	public void init() {
		selectedProductSupplementItem = null;
		selectedProductSupplementItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		// Each call runs a new query and replaces the Vector reference. Anything still holding the
		// old Vector keeps its old contents.
		productSupplementsItemsList = ProductSupplementModul.getAllProductSupplements();
		
	}

	public void initTempValues() {

		selectedProductSupplementItem = null;
		selectedProductSupplementItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		productSupplementsItemsList = ProductSupplementModul.getAllProductSupplements();
		
	}

}
