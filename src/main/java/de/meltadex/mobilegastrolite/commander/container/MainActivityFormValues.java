/*
 * Keeps the main ordering screen's state: the selected order item, the count for new items, the
 * chosen product and category, and paging positions. The two reset methods clear different
 * subsets. init clears the product choice and recounts category pages from the database.
 * initTempValues clears the bon id, the category choice and all paging. Both clear the order-item
 * selection.
 */
package de.meltadex.mobilegastrolite.commander.container;

import de.meltadex.mobilegastrolite.commander.bean.OrderItem;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;

/**
 * MainActivityFormValues
 * mobileGastroLite
 * 
 */

public class MainActivityFormValues {

	/**
	 * Field initializers run before the constructor calls init, so the fields init leaves alone
	 * keep these starting values.
	 */
	public int newOrderItemsCount = Constants.NEW_ORDER_ITEM_DEFAULT_COUNT;
	public int selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
	public OrderItem selectedOrderItem = null;
	public int tempBonID = 0;
	public String selectedProductPLU = "";
	public int selectedProductSupplemetId = 0;
	/**
	 * Page numbers start at 1, not 0.
	 */
	public int categoriesScrollPage = 1;
	public int productsScrollPage = 1;
	public int categorieItemsPagesCount = 1;
	public int productItemsPagesCount = 1;
	public int selectedCategorieId = 0;


	public MainActivityFormValues() {
		init();
	}

	public void init() {
		
		selectedProductPLU = "";
		selectedProductSupplemetId = 0;

		// The page count is derived from how many categories fit on one page of
		// Constants.CATEGORIE_BUTTONS_COUNT buttons, so it changes when that count does.
		categorieItemsPagesCount = CategoriesModul.getProductCategoriesPagesCount(Constants.CATEGORIE_BUTTONS_COUNT);		
		
		selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		newOrderItemsCount = Constants.NEW_ORDER_ITEM_DEFAULT_COUNT;
		selectedOrderItem = null;
	}

	/**
	 * Leaves selectedProductPLU, selectedProductSupplemetId and categorieItemsPagesCount
	 * untouched; call init when those need resetting too.
	 */
	public void initTempValues() {
		tempBonID = 0;
		selectedCategorieId = 0;
		productsScrollPage = 1;
		productItemsPagesCount = 1;
		categoriesScrollPage = 1;
		selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		newOrderItemsCount = Constants.NEW_ORDER_ITEM_DEFAULT_COUNT;
		selectedOrderItem = null;
	}
	
}
