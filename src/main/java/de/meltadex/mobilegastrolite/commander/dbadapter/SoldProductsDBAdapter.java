/*
 * Reads sold-product records from tbl_soldproducts through the mDb handle inherited from
 * SalesDBAdapter, whose cursors are SQLCipher cursors. Each query method collects the matching
 * rows and turns each one into a SoldProduct through getSoldProductFromResult. The only write is
 * deleting all rows. The static getSoldProductByID takes a plain Android SQLiteDatabase instead
 * and relies on the public static mapper built on BaseDBModul helpers. The two mappers read the
 * same columns.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.Context;

import de.meltadex.mobilegastrolite.commander.bean.SoldProduct;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SalesDBAdapter;

import java.util.Date;
import java.util.Vector;

import net.sqlcipher.Cursor;

public class SoldProductsDBAdapter extends SalesDBAdapter {

    private static final String LOG_TAG = "SoldProductsDBAdapter";
	private static final boolean PRINT_LOG = false;

	private static final String DB_TABLE_NAME = "tbl_soldproducts";	

	
	public SoldProductsDBAdapter () {
		super();
	}
	
	public SoldProductsDBAdapter (Context context) {
		super(context);
	}
	
	/**
	 * Returns Constants.NO_FIND_INDEX instead of a count when the query throws or yields no row.
	 */
	public int getRowCount() {
		int result = Constants.NO_FIND_INDEX;

		try	{
			final String TBL_SOLDPRODUCTS_COUNT = "SELECT COUNT(*) FROM " + SoldProductsDBAdapter.DB_TABLE_NAME;
			Cursor c = mDb.rawQuery(TBL_SOLDPRODUCTS_COUNT, null);
			if (c != null && c.moveToFirst() ) {
				result = c.getInt(0);
				c.close();
			}
			if (c!=null) {
				c.close();
			}
		}
		catch (Exception e) { }

		return result;	 
	}

	/**
	 * Supplies the upper bound for paging in getAllSoldProductsParts; result starts at 0 and stays
	 * 0 if the query throws or yields no row.
	 */
	public int getMaxID() {
		int result = 0;
		
		try	{
			final String MAX_ID = "SELECT MAX(ID) FROM " + SoldProductsDBAdapter.DB_TABLE_NAME;
			Cursor c = mDb.rawQuery(MAX_ID, null);
			if (c != null && c.moveToFirst() ) {
				result = c.getInt(0);
				c.close();
			}
			if (c!=null) {
				c.close();
			}
		}
		catch (Exception e) { }

		return result;	 
	}
	
	/**
	 * Loads the table in ID windows of 500, each query reading IDs in (pagerMinID, pagerMinID+500]
	 * before the window moves up. With a maximum ID of 1203, three queries cover (0,500],
	 * (500,1000] and (1000,1500], and the loop stops at 1500. Rows with ID 0 or below are never
	 * read, and no order is requested within a window.
	 */
	public Vector<SoldProduct> getAllSoldProductsParts() {
    
    	int pagerMaxID = getMaxID();
		
		Vector<SoldProduct> allSoldProducts = new Vector<SoldProduct>();
		
		// reads the table in pages of 500 IDs
		int pagerMinID = 0;
		// An empty or failed getMaxID gives 0, so the loop never runs and an empty Vector is
		// returned.
		while(pagerMinID < pagerMaxID) {
			String sqlQuery = "SELECT * FROM "+ SoldProductsDBAdapter.DB_TABLE_NAME 
					+ " where ID > ? and ID <= ? ";
			Cursor cursor = mDb.rawQuery( sqlQuery, new String[] { "" + pagerMinID, "" + (pagerMinID+500)} );
			
			if(cursor != null){
				while(cursor.moveToNext()){
					SoldProduct soldProduct = getSoldProductFromResult(cursor);
					if(soldProduct != null){
						allSoldProducts.add(soldProduct);
					}
				}
				cursor.close();
				pagerMinID = pagerMinID+500;
			}
		}
		return  allSoldProducts;
    }
    
	/**
	 * Newest ID comes first; the empty argument array matches a query with no placeholders.
	 */
	public Vector<SoldProduct> getAllSoldProducts() {
		
		String sqlQuery = "SELECT * FROM "+ SoldProductsDBAdapter.DB_TABLE_NAME + " order by ID desc";
				
		Cursor cursor = mDb.rawQuery( sqlQuery, new String[] {});
		
		Vector<SoldProduct> soldProducts = new Vector<SoldProduct>();
		
		if(cursor != null){
			while(cursor.moveToNext()){
				SoldProduct soldProduct = getSoldProductFromResult(cursor);
				if(soldProduct != null){
					soldProducts.add(soldProduct);
				}
			}
			cursor.close();
		}
		
		return soldProducts;
	}
	
	/**
	 * Collects every row of one payment order; a null number becomes the text "null" through the
	 * concatenation.
	 */
	public Vector<SoldProduct> getSoldProductsByPaymentOrderNumber(String paymentOrderNumber) {
		
		String sqlQuery = "SELECT * FROM "+ SoldProductsDBAdapter.DB_TABLE_NAME 
				+ " where PaymentOrdersNumber=? ";
		Cursor cursor = mDb.rawQuery( sqlQuery, new String[] { "" + paymentOrderNumber });
		
		Vector<SoldProduct> soldProducts = new Vector<SoldProduct>();
		
		if(cursor != null){
			while(cursor.moveToNext()){
				SoldProduct soldProduct = getSoldProductFromResult(cursor);
				if(soldProduct != null){
					soldProducts.add(soldProduct);
				}
			}
			cursor.close();
		}
		
		return soldProducts;
	}
	
		/**
		 * Static, so a caller holding only an Android SQLiteDatabase can fetch one row without an
		 * adapter instance. The android.database.Cursor argument type makes Java pick the public
		 * static mapper. Returns the first row with that ID, or null.
		 */
		public static SoldProduct getSoldProductByID(android.database.sqlite.SQLiteDatabase db, int soldProductID) {
			
			String sqlQuery = "SELECT * FROM "+ SoldProductsDBAdapter.DB_TABLE_NAME 
					+ " where ID=? ";
			
			android.database.Cursor cursor = db.rawQuery( sqlQuery, new String[] { "" + soldProductID });
			
			SoldProduct soldProduct = null;
					
			if(cursor != null){
				if(cursor.moveToNext()){
					soldProduct = getSoldProductFromResult(cursor);
				}
				cursor.close();
			}
			return soldProduct;
		}
		
	/**
	 * Collects every row with the given bon number, in no requested order; a null number becomes
	 * the text "null".
	 */
	public Vector<SoldProduct> getSoldProductsByBonNumber(String bonNumber) {
		
		String sqlQuery = "SELECT * FROM "+ SoldProductsDBAdapter.DB_TABLE_NAME 
			+ " where BonNumber=? ";
		
		Cursor cursor = mDb.rawQuery( sqlQuery, new String[] { "" + bonNumber });
		
		Vector<SoldProduct> soldProducts = new Vector<SoldProduct>();
		
		if(cursor != null){
			while(cursor.moveToNext()){
				SoldProduct soldProduct = getSoldProductFromResult(cursor);
				if(soldProduct != null){
					soldProducts.add(soldProduct);
				}
			}
			cursor.close();
		}
		
		return soldProducts;
	}
	
	/**
	 * Date holds epoch milliseconds, as the mappers' new Date(timeMillis) shows. Only rows
	 * strictly after dateFrom are returned, by ascending ID.
	 */
	public Vector<SoldProduct> getAllSoldProductsFromDate(long dateFrom) {
		
		String sqlQuery = "SELECT * FROM "+ SoldProductsDBAdapter.DB_TABLE_NAME 
			+ " where Date > ? order by ID asc" ;
		Cursor cursor = mDb.rawQuery( sqlQuery, new String[] { "" + dateFrom });
			
		Vector<SoldProduct> allSoldProducts = new Vector<SoldProduct>();
		if(cursor != null){
			while(cursor.moveToNext()){
				SoldProduct soldProduct = getSoldProductFromResult(cursor);
				if(soldProduct != null){
					allSoldProducts.add(soldProduct);
				}
			}
			cursor.close();
		}
		
		return  allSoldProducts;
	}
	
	/**
	 * Both bounds are exclusive: with dateFrom 1000 and dateTo 2000, Date values 1001 through 1999
	 * match, but 1000 and 2000 do not.
	 */
	public Vector<SoldProduct> getAllSoldProductsFromDates(long dateFrom, long dateTo) {
		
		String sqlQuery = "SELECT * FROM "+ SoldProductsDBAdapter.DB_TABLE_NAME 
			+ " where Date > ? and Date < ?" 
			+ " order by ID asc";
		Cursor cursor = mDb.rawQuery( sqlQuery, new String[] { "" + dateFrom, "" + dateTo });
			
		Vector<SoldProduct> allSoldProducts = new Vector<SoldProduct>();
		if(cursor != null){
			while(cursor.moveToNext()){
				SoldProduct soldProduct = getSoldProductFromResult(cursor);
				if(soldProduct != null){
					allSoldProducts.add(soldProduct);
				}
			}
			cursor.close();
		}
		
		return  allSoldProducts;
	}
	
	/**
	 * Removes every row and returns how many were deleted, or 0 on exception.
	 */
	public long deleteAllSoldProducts() {
		
		long result = 0;
		try{
			result = mDb.delete(SoldProductsDBAdapter.DB_TABLE_NAME, null, null); 
			
		} catch (Exception e) { }
		return result;
	}
	
	// ------------------------------------------------------------
	// ----------- methods for internal use ----------------------
	// ------------------------------------------------------------
	
	private SoldProduct getSoldProductFromResult(Cursor cursor) {

		// Maps the current SQLCipher cursor row using the parent's instance getters. The caller
		// must have moved the cursor onto a row first, and the Date column is read as a long and
		// wrapped in a java.util.Date.
		SoldProduct soldProduct = new SoldProduct();
	
		soldProduct.setId(getIntValueByName(cursor, "ID"));
	
		soldProduct.setPaymentOrderNumber(getStringValueByName(cursor, "PaymentOrdersNumber"));
		soldProduct.setBonNumber(getStringValueByName(cursor, "BonNumber"));
		
		soldProduct.setProductPLU(getStringValueByName(cursor, "PLU"));
		
		soldProduct.setUserId(getIntValueByName(cursor, "PersonalID"));
		soldProduct.setUserName(getStringValueByName(cursor, "PersonalName"));
		
		soldProduct.setProductName(getStringValueByName(cursor, "ProdName"));
		soldProduct.setProductPrice(getFloatValueByName(cursor, "ProdPrice"));
		
		soldProduct.setProductTaxId(getIntValueByName(cursor, "ProdTaxID"));
		soldProduct.setProductTax(getFloatValueByName(cursor, "ProdTax"));

		soldProduct.setStaticTax(getBooleanValueByName(cursor, "StaticTax"));
		soldProduct.setProductTaxBookAccount(getStringValueByName(cursor, "ProdTaxBookAccount"));

		
		soldProduct.setProductCount(getIntValueByName(cursor, "ProdVol"));
		
		long timeMillis = getLongValueByName(cursor, "Date");
		Date date = new Date(timeMillis);
		soldProduct.setDate(date);
		
		soldProduct.setStorno(getBooleanValueByName(cursor, "Storno"));
		
		soldProduct.setProductCategorieId(getIntValueByName(cursor, "CatID"));
		soldProduct.setProductCategorieName(getStringValueByName(cursor, "CatName"));
		
		soldProduct.setMode(getIntValueByName(cursor, "Mode"));
		
		soldProduct.setCustomerDiscount(getFloatValueByName(cursor, "CustomerDiscount"));
	    
	    soldProduct.setProductSupplementName(getStringValueByName(cursor, "Additions"));
	    soldProduct.setProductAdditions(getStringValueByName(cursor, "Supplements"));
	    
		soldProduct.setServerReadSuccesfull(getBooleanValueByName(cursor, "ServerReadSuccesfull"));
   
		return soldProduct;
	}
	
	
	/**
	 * Performs the same mapping as the private overload for an android.database.Cursor, using
	 * BaseDBModul's static getters so it needs no adapter instance. A column added to one mapper
	 * has to be added to the other, with the same column-to-setter pairing, or rows read through
	 * getSoldProductByID will differ from those read through the instance queries.
	 */
	public static SoldProduct getSoldProductFromResult(android.database.Cursor cursor) {

		SoldProduct soldProduct = new SoldProduct();
	
		soldProduct.setId(BaseDBModul.getIntValueByName(cursor, "ID"));
	
		soldProduct.setPaymentOrderNumber(BaseDBModul.getStringValueByName(cursor, "PaymentOrdersNumber"));
		soldProduct.setBonNumber(BaseDBModul.getStringValueByName(cursor, "BonNumber"));
		
		soldProduct.setProductPLU(BaseDBModul.getStringValueByName(cursor, "PLU"));
		
		soldProduct.setUserId(BaseDBModul.getIntValueByName(cursor, "PersonalID"));
		soldProduct.setUserName(BaseDBModul.getStringValueByName(cursor, "PersonalName"));
		
		soldProduct.setProductName(BaseDBModul.getStringValueByName(cursor, "ProdName"));
		soldProduct.setProductPrice(BaseDBModul.getFloatValueByName(cursor, "ProdPrice"));
		
		soldProduct.setProductTaxId(BaseDBModul.getIntValueByName(cursor, "ProdTaxID"));
		soldProduct.setProductTax(BaseDBModul.getFloatValueByName(cursor, "ProdTax"));

		soldProduct.setStaticTax(BaseDBModul.getBooleanValueByName(cursor, "StaticTax"));
		soldProduct.setProductTaxBookAccount(BaseDBModul.getStringValueByName(cursor, "ProdTaxBookAccount"));

		
		soldProduct.setProductCount(BaseDBModul.getIntValueByName(cursor, "ProdVol"));
		
		long timeMillis = BaseDBModul.getLongValueByName(cursor, "Date");
		Date date = new Date(timeMillis);
		soldProduct.setDate(date);
		
		soldProduct.setStorno(BaseDBModul.getBooleanValueByName(cursor, "Storno"));
		
		soldProduct.setProductCategorieId(BaseDBModul.getIntValueByName(cursor, "CatID"));
		soldProduct.setProductCategorieName(BaseDBModul.getStringValueByName(cursor, "CatName"));
		
		soldProduct.setMode(BaseDBModul.getIntValueByName(cursor, "Mode"));
		
		soldProduct.setCustomerDiscount(BaseDBModul.getFloatValueByName(cursor, "CustomerDiscount"));
	    
	    soldProduct.setProductSupplementName(BaseDBModul.getStringValueByName(cursor, "Additions"));
	    soldProduct.setProductAdditions(BaseDBModul.getStringValueByName(cursor, "Supplements"));
	    
		soldProduct.setServerReadSuccesfull(BaseDBModul.getBooleanValueByName(cursor, "ServerReadSuccesfull"));
   
		return soldProduct;
	}
}
