/*
 * Stores and reads product variant types in tbl_product_variants_typs through the mDb handle
 * inherited from SettingsDBAdapter. Every read turns a cursor row into a ProductVariantsTyp
 * through getProductVariantsTypFromResult. Every insert or update builds its column values through
 * getContentValuesFromProductVariantsTyp, which also stamps the current device ID. Lookups go by
 * ID or by name, while update and delete find their row by the bean's ID. The write methods and
 * the row count swallow exceptions and report a fallback number instead.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTyp;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

public class ProductVariantsTypsDBAdapter extends SettingsDBAdapter {

    private static final String LOG_TAG = "ProductVariantsTypDBAdapter";
	private static final boolean PRINT_LOG = false;

	private static final String DB_TABLE_NAME = "tbl_product_variants_typs";	
	
	public ProductVariantsTypsDBAdapter () {
		super();
	}
	
	public ProductVariantsTypsDBAdapter (Context context) {
		super(context);
	}
	
	/**
	 * Counts rows with SELECT COUNT(*); if the query throws or yields no row,
	 * Constants.NO_FIND_INDEX is returned instead of a count.
	 */
	public int getRowCount() {
		int result = Constants.NO_FIND_INDEX;

		try	{
			final String TPRODUCT_COUNT = "SELECT COUNT(*) FROM " + DB_TABLE_NAME;
			Cursor c = mDb.rawQuery(TPRODUCT_COUNT, null);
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
	 * Binds the ID as text, so 7 becomes "7", and maps only the first matching row, returning null
	 * when none matches. Query errors are not caught here and reach the caller.
	 */
	public ProductVariantsTyp getProductVariantsTypById(int id) {

		String sqlQuery = "SELECT * FROM " + DB_TABLE_NAME 
			+ " where ID=?";

		Cursor cursor = mDb.rawQuery( sqlQuery, new String[] { "" + id } );
		ProductVariantsTyp productVariantsTyp = null;
		if(cursor != null && cursor.moveToFirst()){
			productVariantsTyp = getProductVariantsTypFromResult(cursor);
		}
		if(cursor != null) {
			cursor.close();
		}
			return productVariantsTyp;
	}
	
	/**
	 * Matches the name exactly as passed, without the setSpicialChars conversion that writes
	 * apply. A null argument becomes the text "null" through the concatenation.
	 */
	public ProductVariantsTyp getProductVariantsTypByName(String productVariantTypName) {
		
		String sqlQuery = "SELECT * FROM "+ DB_TABLE_NAME 
				+ " where tpProductVariantTypName=?";
		Cursor cursor = mDb.rawQuery( sqlQuery, new String[] { "" + productVariantTypName } );
		ProductVariantsTyp productVariantsTyp = null;
		if(cursor != null && cursor.moveToFirst()){
			productVariantsTyp = getProductVariantsTypFromResult(cursor);
		}
		if(cursor != null) {
			cursor.close();
		}
		return productVariantsTyp;
	}
	
    /**
     * Lower tpSortID values come first; an empty table gives an empty Vector rather than null.
     */
    public Vector<ProductVariantsTyp> getAllProductVariantsTyps() {
		
		String sqlQuery = "SELECT * FROM "+ DB_TABLE_NAME + " order by tpSortID asc";
		Cursor cursor = mDb.rawQuery( sqlQuery, null);
		
		Vector<ProductVariantsTyp> productVariantsTyps = new Vector<ProductVariantsTyp>();
		if (cursor != null) {
			while(cursor.moveToNext()) {
				ProductVariantsTyp productVariantsTyp = getProductVariantsTypFromResult(cursor);
				if(productVariantsTyp != null){
					productVariantsTyps.add(productVariantsTyp);
				}
			}
			cursor.close();
		}
		if(cursor!=null) {
			cursor.close();
		}
		
		return productVariantsTyps;
	}
    
    /**
     * No ID is put into the values, so the new row's ID is left to the database. Returns the
     * insert result, or 0 if an exception is thrown.
     */
    public long insertProductVariantsTyp(ProductVariantsTyp productVariantsTyp){
		
		long result = 0;
		try{
			ContentValues initialValues = getContentValuesFromProductVariantsTyp(productVariantsTyp);
	        result = mDb.insert(DB_TABLE_NAME, null, initialValues);
	        	        
		} catch (Exception e) { }
		return result;
	}
	
	/**
	 * Rewrites every mapped column of the row whose ID equals the bean's ID and returns how many
	 * rows changed, so 0 means no such row or a caught exception.
	 */
	public long updateProductVariantsTyp(ProductVariantsTyp productVariantsTyp) {
		long result = 0;
		try{
			ContentValues initialValues = getContentValuesFromProductVariantsTyp(productVariantsTyp);
			result = mDb.update(DB_TABLE_NAME,
				 initialValues, 
				 "ID=?", 
				 new String[] {""+productVariantsTyp.getProductVariantTypId()});
				
		} catch (Exception e) { }
		return result;
    }
	
	/**
	 * Only the bean's ID selects the row; returns the number of deleted rows, or 0 when none
	 * matched or on exception.
	 */
	public long deleteProductVariantsTyp(ProductVariantsTyp productVariantsTyp) {
		long result = 0;
		try{
			result = mDb.delete(DB_TABLE_NAME, 
					"ID=?", 
					new String[] { 
				        "" + productVariantsTyp.getProductVariantTypId() 
				    } 
				); 
		} catch (Exception e) { }
		return result;
	}
	
	/**
	 * A null where clause makes delete remove every row and return how many it removed.
	 */
	public long deleteAllProductVariantsTyp() {
		long result = 0;
		try{
			result = mDb.delete(DB_TABLE_NAME, null, null); 
		} catch (Exception e) { }
		return result;
	}

    // ------------------------------------------------------------
	// -----------  methods for internal use ----------------------
	// ------------------------------------------------------------

	private ProductVariantsTyp getProductVariantsTypFromResult(Cursor cursor) {

		// The caller must already have positioned the cursor on a row; names come back as stored,
		// with setSpicialChars not reversed.
		ProductVariantsTyp productVariantsTyp = new ProductVariantsTyp();
	
		productVariantsTyp.setProductVariantTypId(getIntValueByName(cursor, "ID"));
		productVariantsTyp.setProductVariantTypName(getStringValueByName(cursor, "tpProductVariantTypName"));
		productVariantsTyp.setProductVariantTypKitchenName(getStringValueByName(cursor, "tpProductVariantTypKitchenName"));
		productVariantsTyp.setProductVariantTypSortID(getIntValueByName(cursor, "tpSortID"));
		productVariantsTyp.setProductVariantTypConsisted(getBooleanValueByName(cursor, "tpConsisted"));
		productVariantsTyp.setProductVariantTypColor(getStringValueByName(cursor, "tpProductVariantTypColor"));
	    
		return productVariantsTyp;
	}
	
	private ContentValues getContentValuesFromProductVariantsTyp(ProductVariantsTyp productVariantsTyp) {
		
	    // Only the two name fields pass through StringsUtil.setSpicialChars; colour, sort ID and
	    // the consisted flag are stored as given.
	    UmlautsDecryptedEncryptedContentValues values = new UmlautsDecryptedEncryptedContentValues();

		values.put("tpProductVariantTypName", StringsUtil.setSpicialChars(productVariantsTyp.getProductVariantTypName()));
		values.put("tpProductVariantTypKitchenName", StringsUtil.setSpicialChars(productVariantsTyp.getProductVariantTypKitchenName()));
		
	    values.put("tpProductVariantTypColor", productVariantsTyp.getProductVariantTypColor());
		
		values.put("tpSortID", productVariantsTyp.getProductVariantTypSortID());
		values.put("tpConsisted", productVariantsTyp.isProductVariantTypConsisted());
	    values.put("DeviceID", DevicesUtil.getDeviceID());
		
		return values.getContentValues();
	}
	
	/**
	 * Names every column this adapter writes, plus ID in the ORDER BY; a missing one makes
	 * rawQuery throw, giving false. Rows are never read, so an empty table still gives true.
	 */
	public boolean checkTableStructurFromProductVariantsTyp() {	

		// if this function returns false, this column is not available in database pos!!!
		String sqlQuery = " SELECT tpProductVariantTypName" +
											", tpProductVariantTypKitchenName" +
											", tpSortID" +
											", tpConsisted" +
											", tpProductVariantTypColor" +
	                                        ", DeviceID " +
                                          " FROM "+ DB_TABLE_NAME + " order by ID asc";
		try {	
			Cursor cursor = mDb.rawQuery( sqlQuery, null);
			if (cursor != null) {
				cursor.close();
			}
			return true;
		} catch (Exception e) {
			return false;
		} 
	}


}
