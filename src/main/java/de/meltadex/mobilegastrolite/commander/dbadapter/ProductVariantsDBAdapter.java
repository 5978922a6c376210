/*
 * Maps rows of the product variant table to ProductVariant beans and back, through the inherited
 * mDb handle and the column helpers of SettingsDBAdapter. Reads run a query and pass each
 * positioned cursor row to getProductVariantFromResult. Inserts and updates build their column
 * values in getContentValuesFromProductVariant. checkTableStructurFromProductVariants tests
 * whether the table has the columns that the other methods read and write.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.ProductVariant;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

public class ProductVariantsDBAdapter extends SettingsDBAdapter {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "ProductVariantsDBAdapter";
	
	/**
	 * getAllProductVariants spells this table name out in its own query text, so renaming the
	 * table has to change that query as well.
	 */
	private static final String DB_TABLE_NAME = "tbl_product_variant";

    /**
     * Constructor with context
     */
	public ProductVariantsDBAdapter( Context context )
	{
		super( context );
	}
	
	
    /**
     * Constructor
     */
	public ProductVariantsDBAdapter()
	{
		super();
	}
	
	
	/**
	 * Gets the table structur from product variants and returns rownumber from this table (how much entries are in the table)
	 * @return rowcount
	 */
	public int getRowCount()
	{
		// The result stays at Constants.NO_FIND_INDEX when the query throws, since the catch below
		// swallows the exception, or when no row comes back.
		int rowcount = Constants.NO_FIND_INDEX;
    	
        String selectCount = "SELECT COUNT(*) FROM ";
        selectCount += DB_TABLE_NAME;

        try
        {
        	Cursor cursor = mDb.rawQuery( selectCount , null);
        	if( cursor!=null )
        	{
        		// COUNT(*) yields exactly one row whenever the query runs, so an empty table
        		// returns 0 here, not NO_FIND_INDEX.
        		if( cursor.moveToFirst() ) 
        		{
	        		rowcount = cursor.getInt(0);
	        		cursor.close();
        		}
        	}
        	// This close covers the path where moveToFirst returned false and the cursor was not
        	// closed inside the block.
        	if( cursor!=null ) cursor.close();
        }
        catch( Exception ex )
        {
        }
        
        return rowcount;
	}

 
	/**
	 * Gets a product variant with id.
	 * @param id
	 * @return ProductVariant
	 */
	public ProductVariant getProductVariantById( int id )
	{
		// The id is bound as a string parameter. The method returns null when no row matches, and
		// unlike getRowCount it has no try, so query exceptions reach the caller.
		Cursor cursor = mDb.rawQuery("SELECT * FROM "+DB_TABLE_NAME+" where ID=?", new String[] { ""+id } );
		
		ProductVariant productVariants = null;
		if( cursor != null) 
		{
			if( cursor.moveToFirst() ) 
			{
				productVariants = getProductVariantFromResult( cursor );
				cursor.close();
			}
		}
		if( cursor != null ) cursor.close();
		return productVariants;
	}


	/**
	 * Gets a product variant with name.
	 * @param productVariantName
	 * @return ProductVariant
	 */
	public ProductVariant getProductVariantByName( String productVariantName )
	{
		// "" + null yields the text "null", so a null name is searched literally as "null". A
		// match needs the name in the same form in which getContentValuesFromProductVariant stored
		// it.
		Cursor cursor = mDb.rawQuery("SELECT * FROM "+DB_TABLE_NAME+" where tpProductVariantName=?", new String[] { ""+productVariantName } );
		
		ProductVariant productVariants = null;
		if( cursor != null) 
		{
			if( cursor.moveToFirst() ) 
			{
				productVariants = getProductVariantFromResult( cursor );
				cursor.close();
			}
		}
		if( cursor != null ) cursor.close();
		return productVariants;
	}

	
	
	/**
	 * Gets all product variantsand insert this into objectlist
	 * @return Vector with product variants
	 */
	public Vector<ProductVariant> getAllProductVariants()
	{
		// Only this listing is ordered by tpSortID, ascending. An empty table gives an empty
		// Vector, never null.
		Cursor cursor = mDb.rawQuery("SELECT * FROM tbl_product_variant order by tpSortID asc", null);
		Vector<ProductVariant> objectlist = new Vector<ProductVariant>();
        if( cursor != null) 
        {
        	// A fresh cursor starts before the first row, so moveToNext visits every row, starting
        	// with the first.
        	while( cursor.moveToNext() ) 
        	{
        		ProductVariant productVariants = getProductVariantFromResult( cursor );
        		if( productVariants != null )
        		{
        			objectlist.addElement( productVariants );
        		}
        	}
            cursor.close();
        }
        if( cursor!=null ) cursor.close();
        return objectlist;
	}
	
	
	/**
	 * Insert product variant into SQLite Database
	 * @param productVariant
	 * @return long 
	 */
	public long insertProductVariant( ProductVariant productVariant )
	{
		// On success SQLiteDatabase.insert returns the new row id, and on failure -1. The value
		// stays 0 if an exception is thrown, for example on a null bean.
		long affectedRows = 0l;
		
		try
		{
			ContentValues initialValues = getContentValuesFromProductVariant( productVariant );
			affectedRows = mDb.insert( DB_TABLE_NAME, null, initialValues );
		}
		catch( Exception ex )
		{
		}
		return affectedRows;
	}

	
	/**
	 * Update product variants record into SQLite Database
	 * @param productVariants
	 * @return long 
	 */
	public long updateProductVariant( ProductVariant productVariants )
	{
		long affectedRows = 0l;
		
		try
		{
			ContentValues args = getContentValuesFromProductVariant( productVariants );
			// The row is chosen by the bean's id, and every mapped column, DeviceID included, is
			// overwritten. The result is the count of updated rows: 0 if no row matches or an
			// exception occurs.
			affectedRows = mDb.update( DB_TABLE_NAME, args,  "ID=?", new String[] { ""+productVariants.getProductVariantId() }  );
		}
		catch( Exception ex )
		{
			affectedRows = 0l;
		}
		return affectedRows;
	}

	
	/**
	 * Delete product variants record from SQLite Database
	 * @param productVariant
	 * @return long 
	 */
	public long deleteProductVariant( ProductVariant productVariant )
	{
		long affectedRows = 0l;
		
		try
		{
			// Only the id of the bean is used. A null bean throws NullPointerException, which the
			// catch turns into 0.
			affectedRows = mDb.delete( DB_TABLE_NAME, "ID=?", new String[] { ""+productVariant.getProductVariantId() } );
		} 
		catch( Exception ex )
		{
			affectedRows = 0l;
		}
		return affectedRows;
	}

	
	/**
	 * Delete all product variants records into SQLite Database
	 * @return long 
	 */
	public long deleteAllProductVariants()
	{
		long affectedRows = 0l;
		
		try
		{
			// With a null where clause, delete removes all rows and returns how many were removed.
			affectedRows = mDb.delete( DB_TABLE_NAME, null, null );
			
		}
		catch( Exception ex )
		{
			affectedRows = 0l;
		}
		return affectedRows;
	}
	
	
	/**
	 * Columns are looked up by name, so the column order of SELECT * does not matter. The cursor
	 * must already be positioned on a row.
	 */
	private ProductVariant getProductVariantFromResult( Cursor c )
	{
		ProductVariant productVariant = new ProductVariant();
		
		int id = getIntValueByName( c, "ID" );
		productVariant.setProductVariantId( id );
		
		String productVariantName = getStringValueByName( c, "tpProductVariantName" );
		productVariant.setProductVariantName( productVariantName );
		
		String productVariantKitchenName = getStringValueByName( c, "tpProductVariantKitchenName" );
		productVariant.setProductVariantKitchenName( productVariantKitchenName );
		
		int productVariantSortID = getIntValueByName( c, "tpSortID" );
		productVariant.setProductVariantSortID( productVariantSortID );
		
		boolean isProductVariantConsisted = getBooleanValueByName( c, "tpConsisted" );
		productVariant.setProductVariantConsisted( isProductVariantConsisted );

		String productVariantColor = getStringValueByName( c, "tpProductVariantColor" );
		productVariant.setProductVariantsColor( productVariantColor );
		
		return productVariant;
	}
	
	
	private ContentValues getContentValuesFromProductVariant( ProductVariant productVariant )
	{
		// ID is never put into these values, so insert lets the database assign a new id and
		// update keeps the row's existing id.
		UmlautsDecryptedEncryptedContentValues umlautsContentValues = new UmlautsDecryptedEncryptedContentValues();
		
		// The name and the kitchen name pass through StringsUtil.setSpicialChars. The color is
		// stored unchanged.
		String productName = StringsUtil.setSpicialChars( productVariant.getProductVariantName() );
		umlautsContentValues.put( "tpProductVariantName", productName );

		String productNameKitchen = StringsUtil.setSpicialChars( productVariant.getProductVariantKitchenName() );
		umlautsContentValues.put( "tpProductVariantKitchenName", productNameKitchen );
		
		int productVariantSortId = productVariant.getProductVariantSortID();
		umlautsContentValues.put( "tpSortID", Integer.valueOf( productVariantSortId ) );

		boolean productVariantConsisted = productVariant.isProductVariantConsisted();
		umlautsContentValues.put( "tpConsisted", Boolean.valueOf( productVariantConsisted ) );

		String productVariantColor = productVariant.getProductVariantsColor();
		umlautsContentValues.put( "tpProductVariantColor", productVariantColor );

		// DeviceID is written on every insert and update but is not read back by
		// getProductVariantFromResult.
		String deviceID = DevicesUtil.getDeviceID();
		umlautsContentValues.put( "DeviceID", deviceID );

	   	return umlautsContentValues.getContentValues();
	}
	
	/**
	 * Returns false if preparing the query throws, for example when a listed column is missing.
	 * Because ORDER BY uses ID, a missing ID column also gives false. The rows themselves are
	 * never read.
	 */
	public boolean checkTableStructurFromProductVariants()
	{
		String sql = "";
		sql += " SELECT ";
		sql += "tpProductVariantName, ";
		sql += "tpProductVariantKitchenName, ";
		sql += "tpSortID, ";
		sql += "tpConsisted, ";
		sql += "tpProductVariantColor, ";
		sql += "DeviceID ";
		sql += " FROM ";
		sql += DB_TABLE_NAME;
		sql += " order by ID asc";
		
	    try
	    {
	        Cursor cursor = this.mDb.rawQuery( sql , null );
	        if( cursor != null ) cursor.close();
	    }
	    catch( Exception e )
	    {
	        return false;
	    }
	    return true;
	}
	

}
