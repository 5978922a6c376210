/*
 * Static facade over four tables, each reached through its own adapter: variant types, variants,
 * links placing a type in a category, and links placing a variant in a type. Reads follow these
 * links: a category id leads to its link rows and then to each linked type, and a type id leads to
 * its link rows and then to each linked variant; getAllMakedProductVariantsTypsByCategorieID
 * combines both to attach variant lists to types. Every method opens its adapter, works, and
 * closes it before returning, and reads that span tables open one adapter after another rather
 * than sharing one. Saves choose update or insert by first looking the id up.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariant;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsInTyp;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTyp;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTypInCategorie;
import de.meltadex.mobilegastrolite.commander.dbadapter.ProductVariantsDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.ProductVariantsInTypDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.ProductVariantsTypInCategorieDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.ProductVariantsTypsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

public class ProductVariantsTypsModul {

	private final static String LOG_TAG = "ProductVariantsModul";
	private final static boolean PRINT_LOG = false;
	
	public ProductVariantsTypsModul() {
		super();
	}
	
	/**
	 * Returns null when the adapter cannot be opened or itself returns null.
	 */
	public static Vector<ProductVariantsTyp> getAllProductVariantsTyps() {
		
		Vector<ProductVariantsTyp> productVariantsTyps = null;
		ProductVariantsTypsDBAdapter dbAdapterProductVariantsTyps = new ProductVariantsTypsDBAdapter();
        if (dbAdapterProductVariantsTyps.open() != null) {
        	productVariantsTyps = dbAdapterProductVariantsTyps.getAllProductVariantsTyps();
        	dbAdapterProductVariantsTyps.close();
        }
        if (productVariantsTyps == null) {
        	return null;
        }
        return productVariantsTyps;
	}

	
	/**
	 * Null stands for both a failed open and an unknown id.
	 */
	public static ProductVariantsTyp getProductVariantsTypById(int productVariantsTypId) {
		
		ProductVariantsTyp productVariantsTyp = null;
		ProductVariantsTypsDBAdapter dbAdapterProductVariantsTyps = new ProductVariantsTypsDBAdapter();
        if (dbAdapterProductVariantsTyps.open() != null) {
        	productVariantsTyp = dbAdapterProductVariantsTyps.getProductVariantsTypById(productVariantsTypId);
        	dbAdapterProductVariantsTyps.close();
        }
        if (productVariantsTyp == null) {
        	return null;
        }
        return productVariantsTyp;
	}

	/**
	 * Null input returns null before any adapter is opened. Otherwise the name is trimmed and
	 * passed through StringsUtil.setSpicialChars before the lookup, so input "  X " is searched as
	 * the converted form of "X", not as typed.
	 */
	public static ProductVariantsTyp getProductVariantsTypByName(String productVariantsTypName) {
	
		if ( productVariantsTypName == null ) {
			return null;
		}
		String productVariantsTypNameTrimmed = productVariantsTypName.trim(); 
		productVariantsTypNameTrimmed = StringsUtil.setSpicialChars(productVariantsTypNameTrimmed);
		
		ProductVariantsTyp productVariantsTyp = null;
		ProductVariantsTypsDBAdapter dbAdapterProductVariantsTyps = new ProductVariantsTypsDBAdapter();
        if (dbAdapterProductVariantsTyps.open() != null) {
        	productVariantsTyp = dbAdapterProductVariantsTyps.getProductVariantsTypByName(productVariantsTypNameTrimmed);
        	dbAdapterProductVariantsTyps.close();
        }
        if (productVariantsTyp == null) {
        	return null;
        }
        return productVariantsTyp;
	}
	
	/**
	 * Same trim and StringsUtil.setSpicialChars conversion as the type lookup by name, but against
	 * the variants table.
	 */
	public static ProductVariant getProductVariantByName(String productVariantName) {
	
		if ( productVariantName == null ) {
			return null;
		}
		String productVariantNameTrimmed = productVariantName.trim(); 
		productVariantNameTrimmed = StringsUtil.setSpicialChars(productVariantNameTrimmed);
		
		ProductVariant productVariant = null;
		ProductVariantsDBAdapter dbAdapterProductVariants = new ProductVariantsDBAdapter();
        if (dbAdapterProductVariants.open() != null) {
        	productVariant = dbAdapterProductVariants.getProductVariantByName(productVariantNameTrimmed);
        	dbAdapterProductVariants.close();
        }
        if (productVariant == null) {
        	return null;
        }
        return productVariant;
	}
	
	/**
	 * Null covers both a failed open and an id with no stored variant.
	 */
	public static ProductVariant getProductVariantById(int productVariantId) {
	
		ProductVariant productVariant = null;
		ProductVariantsDBAdapter dbAdapterProductVariants = new ProductVariantsDBAdapter();
        if (dbAdapterProductVariants.open() != null) {
        	productVariant = dbAdapterProductVariants.getProductVariantById(productVariantId);
        	dbAdapterProductVariants.close();
        }
        if (productVariant == null) {
        	return null;
        }
        return productVariant;
	}
	
	/**
	 * How a non-numeric string ends up as an id is decided by ParserUtils.getIntFromString, not
	 * here.
	 */
	public static ProductVariantsTyp getProductVariantsTypByStringId(String productVariantsTypIdStr) {
		int productVariantsTypId = ParserUtils.getIntFromString(productVariantsTypIdStr);
		return getProductVariantsTypById(productVariantsTypId);
	}

	/**
	 * Answers per category, not per product: it fetches the product by PLU through ProductsModul
	 * and returns true when at least one variant type is linked to that product's category. An
	 * unknown PLU, a null type list or an empty one all give false.
	 */
	public static boolean isProductWithProductsVariant(String productPLU) {
		
		Product product = ProductsModul.getProductByPLU(productPLU);
		if ( product == null ) {
			return false;
		}
		else {
			Vector<ProductVariantsTyp> productVariantsTyps = getAllProductVariantsTypsByCategorieID(product.getCategorieId());
			if ( productVariantsTyps == null ) {
				return false;
			}
			if ( productVariantsTyps.size() == 0 ) {
				return false;
			}
		}
		return true;
	}

	
	/**
	 * One page per linked variant type, so three types give 3. Only a null list falls back to 1;
	 * an empty list gives 0.
	 */
	public static int getProductVariantTypsPagesCountByCategorieID(int categorieId) {
		
		int pageCount = 1;
		Vector<ProductVariantsTyp> productVariantsTyps = getAllProductVariantsTypsByCategorieID(categorieId);
		if ( productVariantsTyps == null ) {
			pageCount = 1;
		}
		else {
			pageCount = productVariantsTyps.size();
		}
		return pageCount;
	}	
	
	/**
	 * Returns 0 both for an empty table and when the adapter cannot be opened.
	 */
	public static int getProductVariantsTypsCount() {
		int cont = 0;
		ProductVariantsTypsDBAdapter dbAdapterProductVariantsTyps  = new ProductVariantsTypsDBAdapter();
        if (dbAdapterProductVariantsTyps.open() != null) {
       		cont = dbAdapterProductVariantsTyps.getRowCount();	 
       		dbAdapterProductVariantsTyps.close();
        }
        return cont;
	}
	
	/**
	 * Builds a category's types with their variants attached: for each type it reads the variant
	 * link rows by type id, loads those variants, and stores the list on the type through
	 * setProductVariantsList, so the returned objects are changed in place. A type is dropped only
	 * when its link lookup returns null; a type with no variants stays in with an empty list,
	 * since getAllProductVariantsByIDsList never returns null.
	 */
	public static Vector<ProductVariantsTyp> getAllMakedProductVariantsTypsByCategorieID(int categorieId) {
		
		Vector<ProductVariantsTyp> productVariantsTyps = getAllProductVariantsTypsByCategorieID(categorieId);

		Vector<ProductVariantsTyp> productVariantsTypsResult = new Vector<ProductVariantsTyp>();
		ProductVariantsTyp productVariantsTyp = null;
		
		// Checked after the result vector is made; a null category list yields null, while a
		// category without types yields an empty vector.
		if ( productVariantsTyps == null ) {
			return null;
		}
		for ( int i = 0; i < productVariantsTyps.size(); i++ ) {
			productVariantsTyp = productVariantsTyps.get(i);
			if ( productVariantsTyp != null ) {
				// Each type costs two adapter open and close cycles, one for the link rows and one
				// for the variants.
				Vector<ProductVariantsInTyp> productVariantsIDInFinalTyp = getAllProductVariantsIDByTypID(productVariantsTyp.getProductVariantTypId());
				if ( productVariantsIDInFinalTyp != null ) {
					Vector<ProductVariant> productVariantsOnTableFinaltyp = getAllProductVariantsByIDsList(productVariantsIDInFinalTyp);
					if ( productVariantsOnTableFinaltyp != null ) {
						productVariantsTyp.setProductVariantsList(productVariantsOnTableFinaltyp);
						productVariantsTypsResult.add(productVariantsTyp);
					}
				}
			}
		}
		
		return productVariantsTypsResult;
	}

	/**
	 * Returns null only when the link lookup returns null; otherwise a possibly empty list of the
	 * linked variants that still exist.
	 */
	public static Vector<ProductVariant> getAllProductVariantsByTypID(int productVariantsTypID) {
		
		Vector<ProductVariant> productVariantsOnTableFinaltyp = null;
		Vector<ProductVariantsInTyp> productVariantsIDInFinalTyp = getAllProductVariantsIDByTypID(productVariantsTypID);
		if ( productVariantsIDInFinalTyp == null ) {
			return null;
		}
		productVariantsOnTableFinaltyp = getAllProductVariantsByIDsList(productVariantsIDInFinalTyp);
		return productVariantsOnTableFinaltyp;
		
	}

	/**
	 * Opens one variants adapter for all lookups and resolves each link row's variant id in list
	 * order. Null link rows and ids with no stored variant are skipped, so the result can be
	 * shorter than the input: links to variant ids 4, 9 and 12 with 9 missing give the variants 4
	 * and 12. A failed open returns an empty vector, never null. The list must not be null once
	 * the adapter opens; the callers here test for null first.
	 */
	public static Vector<ProductVariant> getAllProductVariantsByIDsList(Vector<ProductVariantsInTyp> productVariantsInTypList) {
		
		Vector<ProductVariant> variantsFromDB = new Vector<ProductVariant>();
		ProductVariantsDBAdapter dbAdapterTableFinalTypToVariant  = new ProductVariantsDBAdapter();
        if (dbAdapterTableFinalTypToVariant.open() != null) {
        	ProductVariantsInTyp element = null;
        	ProductVariant productVariant = null;
        	for (int i = 0; i < productVariantsInTypList.size(); i++) { 
        		element = productVariantsInTypList.elementAt(i);
        		if (element != null) {
        			productVariant = dbAdapterTableFinalTypToVariant.getProductVariantById(element.getProductVariantId());
        			if (productVariant != null) {
        				variantsFromDB.add(productVariant);
        			}
        		}
        	}
        	
        	dbAdapterTableFinalTypToVariant.close();
        }
		return variantsFromDB;
	}
	
	
	/**
	 * Starts from an empty vector so a failed open returns empty, but a null from the adapter is
	 * passed on, which is why callers test for null.
	 */
	public static Vector<ProductVariantsInTyp> getAllProductVariantsIDByTypID(int productVariantsTypId) {

		Vector<ProductVariantsInTyp> result = new Vector<ProductVariantsInTyp>();
		
		ProductVariantsInTypDBAdapter dbAdapter = new ProductVariantsInTypDBAdapter();
        if (dbAdapter.open() != null) {
       		result = dbAdapter.getAllProductVariantsInTypByTypId(productVariantsTypId);	 
       		dbAdapter.close();
        }
		return result;
	}
	
	
	/**
	 * Same shape as the link lookup by type: empty on a failed open, null only when the adapter
	 * returns null.
	 */
	public static Vector<ProductVariantsTypInCategorie> getAllProductVariantsTypsInCategorieByTypID(int productVariantsTypId) {

		ProductVariantsTypInCategorieDBAdapter dbAdapter = new ProductVariantsTypInCategorieDBAdapter();
		Vector<ProductVariantsTypInCategorie> resultList = new Vector<ProductVariantsTypInCategorie>(); 
        if (dbAdapter.open() != null) {
       		resultList = dbAdapter.getAllProductVariantsTypInCategorieByTypId(productVariantsTypId);	 
       		dbAdapter.close();
        }
        if ( resultList == null ) {
        	return null;
        }
        else { 
        	return resultList;
        }
	}
	
	
	/**
	 * Lists the variant-in-type link rows that point at one variant, with the same
	 * empty-on-failed-open and null-from-adapter rules.
	 */
	public static Vector<ProductVariantsInTyp> getAllProductVariantsInTypByVariantID(int productVariantId) {

		ProductVariantsInTypDBAdapter dbAdapter = new ProductVariantsInTypDBAdapter();
		Vector<ProductVariantsInTyp> resultList = new Vector<ProductVariantsInTyp>(); 
        if (dbAdapter.open() != null) {
       		resultList = dbAdapter.getAllProductVariantsInTypByProductVariantId(productVariantId);	 
       		dbAdapter.close();
        }
        if ( resultList == null ) {
        	return null;
        }
        else { 
        	return resultList;
        }
	}
	
	
	/**
	 * Two phases with separate adapters: first the category's link rows are read and that adapter
	 * is closed, then a types adapter resolves each row's type id in order. A link to a missing
	 * type is skipped, and duplicates are not removed, so two rows naming type 7 put type 7 in the
	 * result twice.
	 */
	public static Vector<ProductVariantsTyp> getAllProductVariantsTypsByCategorieID(int categorieId) {
	
		ProductVariantsTypInCategorieDBAdapter dbAdapterProductVariantsTypInCategorie = new ProductVariantsTypInCategorieDBAdapter();
		Vector<ProductVariantsTypInCategorie> productVariantsTypsInCategorie = new Vector<ProductVariantsTypInCategorie>(); 
        if (dbAdapterProductVariantsTypInCategorie.open() != null) {
       		productVariantsTypsInCategorie = dbAdapterProductVariantsTypInCategorie.getAllProductVariantsTypInCategorieByCategorieId(categorieId);	 
       		dbAdapterProductVariantsTypInCategorie.close();
        }
        // Null here only comes from the adapter; a failed open leaves the empty vector, which
        // flows on and produces an empty result.
        if ( productVariantsTypsInCategorie == null ) {
        	return null;
        }
        
        Vector<ProductVariantsTyp> productVariantsTyps = new Vector<ProductVariantsTyp>();
        ProductVariantsTypsDBAdapter dbAdapterProductVariantsTyps = new ProductVariantsTypsDBAdapter();
        // If this second open fails the method still returns an empty list, even when link rows
        // were found.
        if (dbAdapterProductVariantsTyps.open() != null) {
        	ProductVariantsTypInCategorie element = null;
        	ProductVariantsTyp productVariantsTyp = null;
        	for (int i = 0; i < productVariantsTypsInCategorie.size(); i++) { 
        		element = productVariantsTypsInCategorie.elementAt(i);
        		if (element != null) {
        			productVariantsTyp = dbAdapterProductVariantsTyps.getProductVariantsTypById(element.getProductVariantTypId());
        			if (productVariantsTyp != null) {
        				productVariantsTyps.add(productVariantsTyp);
        			}
        		}
        	}
        	
        	dbAdapterProductVariantsTyps.close();
        }
        return productVariantsTyps;
      
	}

	
	
	/**
	 * Returns the adapter's raw result, or 0 when the adapter cannot be opened; unlike
	 * saveProductVariantsTypInCategorie it inserts without checking whether the id already exists.
	 */
	public static long insertProductVariantsTypInCategorie(ProductVariantsTypInCategorie productVariantsTypInCategorie) {
		
		long result = 0;
		
		ProductVariantsTypInCategorieDBAdapter dbAdapter = new ProductVariantsTypInCategorieDBAdapter();
	    if (dbAdapter.open() != null) {
	       	result = dbAdapter.insertProductVariantsTypInCategorie(productVariantsTypInCategorie);	 
	       	dbAdapter.close();
	    }
        return result;
	}
	
	/**
	 * Raw adapter result, 0 on a failed open, with no update-or-insert check.
	 */
	public static long insertProductVariantsInTyp(ProductVariantsInTyp productVariantsInTyp) {
		
		long result = 0;
	
		ProductVariantsInTypDBAdapter dbAdapter = new ProductVariantsInTypDBAdapter();
	    if (dbAdapter.open() != null) {
	       	result = dbAdapter.insertProductVariantsInTyp(productVariantsInTyp);
	       	dbAdapter.close();
	    }
	    return result;
	}
	
	/**
	 * True only when the adapter reports more than zero removed rows; a failed open and a miss
	 * both give false. This method itself does not call the link deletes;
	 * deleteProductVariantsTypInCategorieByTypID and deleteProductVariantsInTypByTypID handle
	 * those rows.
	 */
	public static boolean deleteProductVariantsTyp(ProductVariantsTyp productVariantsTyp) {
		
		long resultDelete = 0;
        
		ProductVariantsTypsDBAdapter dbAdapterProductVariantsTyps  = new ProductVariantsTypsDBAdapter();
	        if (dbAdapterProductVariantsTyps.open() != null) { 
	            resultDelete = dbAdapterProductVariantsTyps.deleteProductVariantsTyp(productVariantsTyp);
	            dbAdapterProductVariantsTyps.close();
	        }
	        if ( resultDelete > 0 ) {
	        	return true;
	        }
	        else {
	        	return false;
	        }
	}
	
	
	/**
	 * Discards the adapter result, so a caller cannot tell whether any link row was removed or
	 * whether the open failed.
	 */
	public static void deleteProductVariantsTypInCategorieByTypID(int productVariantTypID) {
        
		ProductVariantsTypInCategorieDBAdapter dbAdapter  = new ProductVariantsTypInCategorieDBAdapter();
	        if (dbAdapter.open() != null) { 
	            dbAdapter.deleteProductVariantsTypInCategorieByTypID(productVariantTypID);
	            dbAdapter.close();
	        }
	}
	
	
	/**
	 * Like the category-link delete: the result is ignored and nothing is returned.
	 */
	public static void deleteProductVariantsInTypByTypID(int productVariantTypID) {
        
		ProductVariantsInTypDBAdapter dbAdapter  = new ProductVariantsInTypDBAdapter();
	        if (dbAdapter.open() != null) { 
	            dbAdapter.deleteProductVariantsInTypByTypID(productVariantTypID);
	            dbAdapter.close();
	        }
	}
	
	
	/**
	 * True only for more than zero removed rows; false covers both a failed open and an absent
	 * variant.
	 */
	public static boolean deleteProductVariant(ProductVariant productVariant) {
		
		long resultDelete = 0;
        
		ProductVariantsDBAdapter dbAdapterProductVariants  = new ProductVariantsDBAdapter();
	        if (dbAdapterProductVariants.open() != null) { 
	            resultDelete = dbAdapterProductVariants.deleteProductVariant(productVariant);
	            dbAdapterProductVariants.close();
	        }
	        if ( resultDelete > 0 ) {
	        	return true;
	        }
	        else {
	        	return false;
	        }
	}
	
	/**
	 * Removes every type link of one variant; false when there was none to remove as well as on a
	 * failed open.
	 */
	public static boolean deleteProductVariantsInTypByVariantID(int productVariantId) {
		
		long resultDelete = 0;
        
		ProductVariantsInTypDBAdapter dbAdapterProductVariantsInTyp  = new ProductVariantsInTypDBAdapter();
	        if (dbAdapterProductVariantsInTyp.open() != null) { 
	            resultDelete = dbAdapterProductVariantsInTyp.deleteProductVariantsInTypByVariantID(productVariantId);
	            dbAdapterProductVariantsInTyp.close();
	        }
	        if ( resultDelete > 0 ) {
	        	return true;
	        }
	        else {
	        	return false;
	        }
	}
	
	/**
	 * Returns false for an already empty table, since 0 removed rows is not above 0;
	 * deleteAllProductSupplements treats 0 as success instead.
	 */
	public static boolean deleteAllProductVariantsTyps() {
		
		long resultDelete = 0;
        
		ProductVariantsTypsDBAdapter dbAdapterProductVariantsTyps  = new ProductVariantsTypsDBAdapter();
	        if (dbAdapterProductVariantsTyps.open() != null) { 
	            resultDelete = dbAdapterProductVariantsTyps.deleteAllProductVariantsTyp();
	            dbAdapterProductVariantsTyps.close();
	        }
	        if ( resultDelete > 0 ) {
	        	return true;
	        }
	        else {
	        	return false;
	        }
	}

	/**
	 * Same rule: an empty variants table gives false.
	 */
	public static boolean deleteAllProductVariant() {
		long resultDelete = 0;
        
		ProductVariantsDBAdapter dbAdapterProductVariants  = new ProductVariantsDBAdapter();
	        if (dbAdapterProductVariants.open() != null) { 
	            resultDelete = dbAdapterProductVariants.deleteAllProductVariants();
	            dbAdapterProductVariants.close();
	        }
	        if ( resultDelete > 0 ) {
	        	return true;
	        }
	        else {
	        	return false;
	        }
	}
	
	/**
	 * Same rule for the type-in-category links: nothing removed gives false.
	 */
	public static boolean deleteAllProductVariantsTypInCategorie() {
		
		long resultDelete = 0;
        
		ProductVariantsTypInCategorieDBAdapter dbAdaptern  = new ProductVariantsTypInCategorieDBAdapter();
	        if (dbAdaptern.open() != null) { 
	            resultDelete = dbAdaptern.deleteAllProductVariantsTypInCategorie();
	            dbAdaptern.close();
	        }
	        if ( resultDelete > 0 ) {
	        	return true;
	        }
	        else {
	        	return false;
	        }
	}

	/**
	 * Same rule for the variant-in-type links: nothing removed gives false.
	 */
	public static boolean deleteAllProductVariantsInTyp() {
		
		long resultDelete = 0;
        
		ProductVariantsInTypDBAdapter dbAdaptern  = new ProductVariantsInTypDBAdapter();
	        if (dbAdaptern.open() != null) { 
	            resultDelete = dbAdaptern.deleteAllProductVariantsInTyp();
	            dbAdaptern.close();
	        }
	        if ( resultDelete > 0 ) {
	        	return true;
	        }
	        else {
	        	return false;
	        }
	}

	
	/**
	 * Upsert keyed on getProductVariantTypId(): the lookup, the update or insert, and the close
	 * happen on one open adapter; a result of 0 or below, or a failed open, gives false.
	 */
	public static boolean saveProductVariantsTyp(ProductVariantsTyp productVariantsTyp) {
		
		long rowNumber = 0;

		ProductVariantsTypsDBAdapter dbAdapterProductVariantsTyps  = new ProductVariantsTypsDBAdapter();
        if ( dbAdapterProductVariantsTyps.open() != null ){ 
        	ProductVariantsTyp store_productVariantsTyp = dbAdapterProductVariantsTyps.getProductVariantsTypById(productVariantsTyp.getProductVariantTypId());
        	if ( store_productVariantsTyp != null ){ 
        		rowNumber = dbAdapterProductVariantsTyps.updateProductVariantsTyp(productVariantsTyp);	 
        	}
        	else {
        		rowNumber = dbAdapterProductVariantsTyps.insertProductVariantsTyp(productVariantsTyp);	 
        	}
        	dbAdapterProductVariantsTyps.close();
        }
        if ( rowNumber <= 0 )  {
        	return false;
        }
        return true;
	}

	
	/**
	 * Same upsert, keyed on getProductVariantId().
	 */
	public static boolean saveProductVariant(ProductVariant productVariant) {
		
		long rowNumber = 0;

		ProductVariantsDBAdapter dbAdapterProductVariants  = new ProductVariantsDBAdapter();
        if ( dbAdapterProductVariants.open() != null ){ 
        	ProductVariant store_productVariant = dbAdapterProductVariants.getProductVariantById(productVariant.getProductVariantId());
        	if ( store_productVariant != null ){ 
        		rowNumber = dbAdapterProductVariants.updateProductVariant(productVariant);	 
        	}
        	else {
        		rowNumber = dbAdapterProductVariants.insertProductVariant(productVariant);	 
        	}
        	dbAdapterProductVariants.close();
        }
        if ( rowNumber <= 0 )  {
        	return false;
        }
        return true;
	}

	/**
	 * Upsert of a category link keyed on the link's own getId(), not on the type or category id,
	 * so a link whose id is not stored goes to insert regardless of which type and category it
	 * names.
	 */
	public static boolean saveProductVariantsTypInCategorie(ProductVariantsTypInCategorie productVariantsTypInCategorie) {
		
		long rowNumber = 0;

		ProductVariantsTypInCategorieDBAdapter dbAdapter  = new ProductVariantsTypInCategorieDBAdapter();
        if ( dbAdapter.open() != null ){ 
        	ProductVariantsTypInCategorie store_ProductVariantsTypInCategorie = dbAdapter.getProductVariantsTypInCategorieById(productVariantsTypInCategorie.getId());
        	if ( store_ProductVariantsTypInCategorie != null ){ 
        		rowNumber = dbAdapter.updateProductVariantsTypInCategorie(productVariantsTypInCategorie);	 
        	}
        	else {
        		rowNumber = dbAdapter.insertProductVariantsTypInCategorie(productVariantsTypInCategorie);	 
        	}
        	dbAdapter.close();
        }
        if ( rowNumber <= 0 )  {
        	return false;
        }
        return true;
	}

	/**
	 * Same upsert for variant-in-type links, keyed on the link's getId().
	 */
	public static boolean saveProductVariantInTyp(ProductVariantsInTyp productVariantsInTyp) {
		
		long rowNumber = 0;

		ProductVariantsInTypDBAdapter dbAdapter  = new ProductVariantsInTypDBAdapter();
        if ( dbAdapter.open() != null ){ 
        	ProductVariantsInTyp store_ProductVariantsInTyp = dbAdapter.getProductVariantsInTypById(productVariantsInTyp.getId());
        	if ( store_ProductVariantsInTyp != null ){ 
        		rowNumber = dbAdapter.updateProductVariantsInTyp(productVariantsInTyp);	 
        	}
        	else {
        		rowNumber = dbAdapter.insertProductVariantsInTyp(productVariantsInTyp);	 
        	}
        	dbAdapter.close();
        }
        if ( rowNumber <= 0 )  {
        	return false;
        }
        return true;
	}
  
}
