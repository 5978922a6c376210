/*
 * Keeps a two-level selection for a products form. The outer level is a category from all
 * categories loaded through CategoriesModul. The inner level is a product from a second list. It
 * also holds all taxes from TaxesModul. Both init methods reset both selections, reload categories
 * and taxes, and leave the product list empty.
 */
package de.meltadex.mobilegastrolite.commander.container;

import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.TaxesModul;

import java.util.Vector;

/**
 * ProductsManagerFormValues
 * mobileGastroLite
 * 
 */
public class ProductsManagerFormValues {

	/**
	 * Reloaded on every reset, unlike the product list.
	 */
	public Vector<Tax> taxesList;

	public Vector<Categorie> categoriesItemsList;
	public Categorie selectedCategorieItem;
	/**
	 * Paired with selectedCategorieItem; ORDER_ITEM_UNSELECTED means no category is chosen.
	 */
	public int selectedCategorieItemIndex;

	/**
	 * Not loaded by this class. It is set to a new empty Vector on every reset.
	 */
	public Vector<Product> selectedCategorieProductItemsList;
	public Product selectedCategorieProductsItem;
	/**
	 * Index into selectedCategorieProductItemsList, not into the category list.
	 */
	public int selectedCategorieProductsItemIndex;

	public ProductsManagerFormValues() {
		init();
	}

	public void init() {

		selectedCategorieItem = null;
		selectedCategorieItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		categoriesItemsList = CategoriesModul.getAllCategories();

		selectedCategorieProductsItem = null;
		selectedCategorieProductsItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		// Clearing the products along with the category keeps the form from showing products of a
		// category that is no longer selected.
		selectedCategorieProductItemsList = new Vector<Product>();
		
		// A fresh query on each call replaces the Vector reference.
		taxesList = TaxesModul.getAllTaxes();
		
	}

	public void initTempValues() {

		selectedCategorieItem = null;
		selectedCategorieItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		categoriesItemsList = CategoriesModul.getAllCategories();

		selectedCategorieProductsItem = null;
		selectedCategorieProductsItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedCategorieProductItemsList = new Vector<Product>();
		
		taxesList = TaxesModul.getAllTaxes();
		
	}

}
