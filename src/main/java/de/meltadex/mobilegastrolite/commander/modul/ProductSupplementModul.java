/*
 * Static helpers that each create a ProductSupplementDBAdapter, open it, run one query or change,
 * and close it again before returning, so no connection is held between calls and callers need no
 * setup or call order. When open() returns null the adapter call is skipped and the method falls
 * back to its starting value: null for lookups, false for deletes and saves, 0 for the count.
 * saveProductSupplement chooses update or insert by first looking the id up.
 * getProductSupplementNamesArrayFromProductSupplements turns a fetched list into an array of
 * names.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.ProductSupplement;
import de.meltadex.mobilegastrolite.commander.dbadapter.ProductSupplementDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;

import java.util.Vector;

public class ProductSupplementModul {

	private final static String LOG_TAG = "ProductSupplementModul";
	private final static boolean PRINT_LOG = false;
	
	public ProductSupplementModul() {
		super();
	}
	
	/**
	 * Returns the adapter's list for the given mode id as is, or null when the adapter cannot be
	 * opened or itself yields null, so callers must check for null before iterating.
	 */
	public static Vector<ProductSupplement> getAllProductSupplementsByModeID(int productsupplementModeId) {
		
		Vector<ProductSupplement> productsupplements = null;
		ProductSupplementDBAdapter dbAdapterProductSupplements = new ProductSupplementDBAdapter();
        if (dbAdapterProductSupplements.open() != null) {
        	productsupplements = dbAdapterProductSupplements.getAllProductSupplementsByModeID(productsupplementModeId);
        	dbAdapterProductSupplements.close();
        }
        if (productsupplements == null) {
        	return null;
        }
        return productsupplements;
	}
	
	/**
	 * Same open-query-close pattern as the mode lookup, narrowed by category id; null covers both
	 * a failed open and a null adapter result.
	 */
	public static Vector<ProductSupplement> getAllProductSupplementsByModeIDAndCategorieID(int productsupplementModeId, int productsupplementCategorieId) {
		
		Vector<ProductSupplement> productsupplements = null;
		ProductSupplementDBAdapter dbAdapterProductSupplements = new ProductSupplementDBAdapter();
        if (dbAdapterProductSupplements.open() != null) {
        	productsupplements = dbAdapterProductSupplements.getAllProductSupplementsByModeIDAndCategorieID(productsupplementModeId, productsupplementCategorieId);
        	dbAdapterProductSupplements.close();
        }
        if (productsupplements == null) {
        	return null;
        }
        return productsupplements;
	}

	/**
	 * Narrows further by product id; the three ids are handed to the adapter in mode, category,
	 * product order.
	 */
	public static Vector<ProductSupplement> getAllProductSupplementsByModeIDAndCategorieIDAndProductID(int productsupplementModeId, int productsupplementCategorieId, int productsupplementProductId) {
		
		Vector<ProductSupplement> productsupplements = null;
		ProductSupplementDBAdapter dbAdapterProductSupplements = new ProductSupplementDBAdapter();
        if (dbAdapterProductSupplements.open() != null) {
        	productsupplements = dbAdapterProductSupplements.getAllProductSupplementsByModeIDAndCategorieIDAndProductID(productsupplementModeId, productsupplementCategorieId,productsupplementProductId);
        	dbAdapterProductSupplements.close();
        }
        if (productsupplements == null) {
        	return null;
        }
        return productsupplements;
	}
	
	public static Vector<ProductSupplement> getAllProductSupplements() {
		
		Vector<ProductSupplement> productsupplements = null;
		ProductSupplementDBAdapter dbAdapterProductSupplements = new ProductSupplementDBAdapter();
        if (dbAdapterProductSupplements.open() != null) {
        	productsupplements = dbAdapterProductSupplements.getAllProductSupplements();
        	dbAdapterProductSupplements.close();
        }
        if (productsupplements == null) {
        	return null;
        }
        return productsupplements;
	}

	/**
	 * Null means either that the adapter could not be opened or that no supplement has this id;
	 * the two cases are not told apart.
	 */
	public static ProductSupplement getProductSupplementById(int productSupplementId) {
		ProductSupplement productsupplement = null;
		ProductSupplementDBAdapter dbAdapterProductSupplement  = new ProductSupplementDBAdapter();
		if ( dbAdapterProductSupplement.open() != null ){ 
			productsupplement = dbAdapterProductSupplement.getProductSupplementById(productSupplementId);
			dbAdapterProductSupplement.close();
		}
		return productsupplement;
	}
	
	
	public static ProductSupplement getProductSupplementByName(String productSupplementName) {
		ProductSupplement productsupplement = null;
		ProductSupplementDBAdapter dbAdapterProductSupplements  = new ProductSupplementDBAdapter();
		if ( dbAdapterProductSupplements.open() != null ){ 
			productsupplement = dbAdapterProductSupplements.getProductSupplementByName(productSupplementName);
			dbAdapterProductSupplements.close();
		}
		return productsupplement;
	}
	
	/**
	 * Converts the text with ParserUtils.getIntFromString and delegates to the int overload, so
	 * the result for text that is not a number depends on how that parser treats it.
	 */
	public static ProductSupplement getProductSupplementById(String productSupplementIdStr) {
		int productSupplementId = ParserUtils.getIntFromString(productSupplementIdStr);
		return getProductSupplementById(productSupplementId);
	}
	
	/**
	 * Starts at 0, so a failed open reports false just like a delete that removed nothing; true
	 * only when the adapter reports more than zero removed rows.
	 */
	public static boolean deleteProductSupplement(ProductSupplement productsupplement) {
		
		long resultDelete = 0;
        
		ProductSupplementDBAdapter dbAdapterProductSupplement  = new ProductSupplementDBAdapter();
	        if ( dbAdapterProductSupplement.open() != null ){ 
	            resultDelete = dbAdapterProductSupplement.deleteProductSupplement(productsupplement);
	            dbAdapterProductSupplement.close();
	        }
	       if (resultDelete < 0) {
	        	// internal error
	        }
	        else if (resultDelete == 0) {
	        	// ProductSupplement nicht vorhanden
	        }
	        else {
	        	// ProductSupplement ist geloescht
	        }
	        return resultDelete > 0;
	}
	
	/**
	 * Starts at -1 so a failed open yields false, while any result of 0 or more counts as success;
	 * an already empty table gives 0 and still returns true, unlike deleteProductSupplement where
	 * 0 gives false.
	 */
	public static boolean deleteAllProductSupplements() {
		
		long resultDelete = -1;
        
		ProductSupplementDBAdapter dbAdapterProductSupplement  = new ProductSupplementDBAdapter();
	        if ( dbAdapterProductSupplement.open() != null ){ 
	            resultDelete = dbAdapterProductSupplement.deleteAllProductSupplements();
	            dbAdapterProductSupplement.close();
	        }
	       if (resultDelete < 0) {
	        	// internal error
	        }
	        else if (resultDelete == 0) {
	        	// ProductSupplement nicht moeglich
	        }
	        else {
	        	// ProductSupplements sind geloescht
	        }
	        return resultDelete >= 0;
	}

	
	/**
	 * Upsert keyed on getId(): on one open adapter it looks the id up, updates when a row exists
	 * and inserts otherwise, then closes. A result of 0 or below, or a failed open, returns false.
	 */
	public static boolean saveProductSupplement(ProductSupplement productsupplement) {
		
		long rowNumber = 0;

		ProductSupplementDBAdapter dbAdapterProductSupplement  = new ProductSupplementDBAdapter();
        if ( dbAdapterProductSupplement.open() != null ){ 
        	ProductSupplement store_productsupplement = dbAdapterProductSupplement.getProductSupplementById(productsupplement.getId());
        	if ( store_productsupplement != null ){ 
        		rowNumber = dbAdapterProductSupplement.updateProductSupplement(productsupplement);	 
        	}
        	else {
        		rowNumber = dbAdapterProductSupplement.insertProductSupplement(productsupplement);	 
        	}
        	dbAdapterProductSupplement.close();
        }
        if ( rowNumber <= 0 )  {
        	return false;
        }
        return true;
	}
	
	
	
	/**
	 * Returns 0 both when the table is empty and when the adapter cannot be opened.
	 */
	public static int getProductSupplementsCount() {
		int cont = 0;
		ProductSupplementDBAdapter dbAdapterProductSupplement  = new ProductSupplementDBAdapter();
        if (dbAdapterProductSupplement.open() != null) {
       		cont = dbAdapterProductSupplement.getRowCount();	 
       		dbAdapterProductSupplement.close();
        }
        return cont;
	}
	
	/**
	 * Reports false when the adapter cannot be opened, so false does not by itself mean the
	 * structure check ran and failed.
	 */
	public static boolean checkProductSupplementsTableStructur() {
		
		boolean result = false;
		
		ProductSupplementDBAdapter dbAdapterProductSupplements = new ProductSupplementDBAdapter();
        if (dbAdapterProductSupplements.open() != null) {
        	result = dbAdapterProductSupplements.checkTableStructurFromProductSupplements();
        	dbAdapterProductSupplements.close();
        }
        return result;
	}

	/**
	 * A null vector yields an empty array rather than null. The array has one slot per element at
	 * the same index; a null element leaves its slot null, so for [A, null, C] the result is {name
	 * of A, null, name of C}.
	 */
	public static String[] getProductSupplementNamesArrayFromProductSupplements(Vector<ProductSupplement> productSupplements) {
	
		int elementsCount = 0;
		if ( productSupplements != null ) {
			elementsCount = productSupplements.size();
		}
		String[] productSupplementNamesArray = new String[elementsCount]; 

		ProductSupplement  productSupplementElement = null;
		for (int i = 0; i < elementsCount; i++) { 
			productSupplementElement = productSupplements.get(i);
			if (productSupplementElement != null) {
				 productSupplementNamesArray[i] = productSupplementElement.getProductSupplementName();
			}
		}
		return productSupplementNamesArray; 
	}

	
}
