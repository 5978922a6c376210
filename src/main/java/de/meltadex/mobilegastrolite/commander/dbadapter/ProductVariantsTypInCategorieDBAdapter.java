package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTypInCategorie;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;

import java.util.Vector;

/**
 * Link table pairing a product variant type ID (tpProductVariantTypId) with a category ID
 * (tpCategorieId). Rows are read by either side or by their own ID, and deleted by type or by ID.
 */
public class ProductVariantsTypInCategorieDBAdapter extends SettingsDBAdapter {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "ProductVariantsTypInCategorieDBAdapter";
	
	private static final String DB_TABLE_NAME = "tbl_product_variants_typs_in_categorie";
	

    /**
     * Constructor with context
     */
	public ProductVariantsTypInCategorieDBAdapter( Context context )
	{
		super( context );
	}
	
	
    /**
     * Constructor
     */
	public ProductVariantsTypInCategorieDBAdapter()
	{
		super();
	}
	
	
	/**
	 * Gets the table structur from product variant types in category and returns rownumber from this table (how much entries are in the table)
	 * @return rowcount
	 */
	public int getRowCount()
	{
		// If the query throws or yields no row, the result stays NO_FIND_INDEX. The exception is
		// swallowed and never reaches the caller.
		int rowcount = Constants.NO_FIND_INDEX;
    	
        String selectCount = "SELECT COUNT(*) FROM ";
        selectCount += DB_TABLE_NAME;

        try
        {
        	Cursor cursor = mDb.rawQuery( selectCount , null);
        	if( cursor != null )
        	{
	        	if( cursor.moveToFirst() ) 
	        	{
	        		rowcount = cursor.getInt(0);
	        		cursor.close();
	        	}
        	}
        	// This close covers the path where moveToFirst found no row. On the success path the
        	// cursor was already closed above.
        	if( cursor != null ) cursor.close();
        }
        catch( Exception ex )
        {
        }
        
        return rowcount;
	}

    
	/**
	 * Gets a product variants type in category with id.
	 * @param id
	 * @return ProductVariantsTypInCategorie
	 */
	public ProductVariantsTypInCategorie getProductVariantsTypInCategorieById( int id )
	{
		// Query exceptions are not caught here. Only the first matching row is read, and null is
		// returned when the ID does not exist.
		Cursor cursor = mDb.rawQuery("SELECT * FROM "+DB_TABLE_NAME+" where ID=?", new String[] { ""+id } );
		
		ProductVariantsTypInCategorie productVariantTypsInCategorie = null;
		if( cursor != null) 
		{
			if( cursor.moveToFirst() ) 
			{
				productVariantTypsInCategorie = getProductVariantsTypInCategorieFromResult( cursor );
				cursor.close();
			}
		}
		if( cursor != null ) cursor.close();
		return productVariantTypsInCategorie;
	}


	/**
	 * Gets all product variant types in category and insert this into objectlist
	 * @return Vector with all product variant types in category
	 */
	public Vector<ProductVariantsTypInCategorie> getAllProductVariantsTypInCategorie()
	{
		// Rows come in ascending ID order, and an empty table gives an empty Vector, not null.
		Cursor cursor = mDb.rawQuery("SELECT * FROM "+DB_TABLE_NAME+" order by ID asc", null);
		Vector<ProductVariantsTypInCategorie> objectlist = new Vector<ProductVariantsTypInCategorie>();
        if( cursor != null) 
        {
        	while( cursor.moveToNext() ) 
        	{
        		ProductVariantsTypInCategorie productVariantsTypInCategorie = getProductVariantsTypInCategorieFromResult( cursor );
        		if( productVariantsTypInCategorie != null )
        		{
        			objectlist.addElement( productVariantsTypInCategorie );
        		}
        	}
            cursor.close();
        }
        if( cursor != null ) cursor.close();
        return objectlist;
	}
	
	
	/**
	 * Gets all product variants types in category by product variant type id and insert this into objectlist
	 * @return Vector with all product variant types in category by product variant type id
	 */
	public Vector<ProductVariantsTypInCategorie> getAllProductVariantsTypInCategorieByTypId( int productVariantTypId )
	{
		// Lists the categories one variant type is linked to, in ascending ID order. An unknown
		// type ID gives an empty Vector.
		Cursor cursor = mDb.rawQuery("SELECT * FROM "+DB_TABLE_NAME+" where tpProductVariantTypId=?  order by ID asc", new String[] { ""+productVariantTypId } );
		Vector<ProductVariantsTypInCategorie> objectlist = new Vector<ProductVariantsTypInCategorie>();
        if( cursor != null) 
        {
        	while( cursor.moveToNext() ) 
        	{
        		ProductVariantsTypInCategorie productVariantsTypInCategorie = getProductVariantsTypInCategorieFromResult( cursor );
        		if( productVariantsTypInCategorie != null )
        		{
        			objectlist.addElement( productVariantsTypInCategorie );
        		}
        	}
            cursor.close();
        }
        if( cursor != null ) cursor.close();
        return objectlist;
	}
	
	
	/**
	 * Gets all product variants types in category by category id and insert this into objectlist
	 * @return Vector with all product variants types in category by category id
	 */
	public Vector<ProductVariantsTypInCategorie> getAllProductVariantsTypInCategorieByCategorieId( int categorieId )
	{
		// Lists the variant types linked to one category, in ascending ID order. An unknown
		// category ID gives an empty Vector.
		Cursor cursor = mDb.rawQuery("SELECT * FROM "+DB_TABLE_NAME+" where tpCategorieId=?  order by ID asc", new String[] { ""+categorieId } );
		Vector<ProductVariantsTypInCategorie> objectlist = new Vector<ProductVariantsTypInCategorie>();
        if( cursor != null) 
        {
        	while( cursor.moveToNext() ) 
        	{
        		ProductVariantsTypInCategorie productVariantsTypInCategorie = getProductVariantsTypInCategorieFromResult( cursor );
        		if( productVariantsTypInCategorie != null )
        		{
        			objectlist.addElement( productVariantsTypInCategorie );
        		}
        	}
            cursor.close();
        }
        if( cursor != null ) cursor.close();
        return objectlist;
	}
	
	
	/**
	 * Insert product variants type in category into SQLite Database
	 * @param productVariantTypsInCategorie
	 * @return long 
	 */
	public long insertProductVariantsTypInCategorie( ProductVariantsTypInCategorie productVariantTypsInCategorie )
	{
		long affectedRows = 0l;
		
		try
		{
			ContentValues initialValues = getContentValuesFromProductVariantsTypInCategorie( productVariantTypsInCategorie );
			// On success this holds the new row ID, and -1 when SQLite rejects the row. It stays 0
			// only when an exception escapes while the values are built or inserted.
			affectedRows = mDb.insert( DB_TABLE_NAME, null, initialValues );
		}
		catch( Exception ex )
		{
		}
		return affectedRows;
	}

	
	/**
	 * Update product variant type in category into SQLite Database
	 * @param productVariantTypsInCategorie
	 * @return long 
	 */
	public long updateProductVariantsTypInCategorie( ProductVariantsTypInCategorie productVariantTypsInCategorie )
	{
		long affectedRows = 0l;
		
		try
		{
			ContentValues args = getContentValuesFromProductVariantsTypInCategorie( productVariantTypsInCategorie );
			// The row is matched on the bean's own ID, not on the type or category ID. The result
			// is 0 when no row has that ID or the update throws.
			affectedRows = mDb.update( DB_TABLE_NAME, args,  "ID=?", new String[] { ""+productVariantTypsInCategorie.getId() }  );
		}
		catch( Exception ex )
		{
			affectedRows = 0l;
		}
		return affectedRows;
	}

	
	/**
	 * Delete product variant type in category records from SQLite Database by product variant type id
	 * @param productVariantTypId
	 * @return long 
	 */
	public long deleteProductVariantsTypInCategorieByTypID( int productVariantTypId )
	{
		long affectedRows = 0l;
		
		try
		{
			// Removes every category link of this variant type in one statement. The return is the
			// number of rows removed, which is 0 when none matched or the delete threw.
			affectedRows = mDb.delete( DB_TABLE_NAME, "tpProductVariantTypId=?", new String[] { ""+productVariantTypId } );
		} 
		catch( Exception ex )
		{
			affectedRows = 0l;
		}
		return affectedRows;
	}
	
	
	/**
	 * Delete all product variant type in category records into SQLite Database
	 * @return long 
	 */
	public long deleteAllProductVariantsTypInCategorie()
	{
		long affectedRows = 0l;
		try
		{
			// A null where clause removes every row in the table.
			affectedRows = mDb.delete( DB_TABLE_NAME, null, null );
		}
		catch( Exception ex )
		{
			affectedRows = 0l;
		}
		return affectedRows;
	}
	
	
	/**
	 * ID is left out, so updates cannot change it. Both linked IDs are stored exactly as given,
	 * and no check is made here that the referenced rows exist.
	 */
	private ContentValues getContentValuesFromProductVariantsTypInCategorie( ProductVariantsTypInCategorie productVariantTypsInCategorie )
	{
		UmlautsDecryptedEncryptedContentValues umlautsContentValues = new UmlautsDecryptedEncryptedContentValues();
		
		int productVariantTypId = productVariantTypsInCategorie.getProductVariantTypId();
		umlautsContentValues.put( "tpProductVariantTypId", Integer.valueOf( productVariantTypId ) );

		int categorieId = productVariantTypsInCategorie.getCategorieId();
		umlautsContentValues.put( "tpCategorieId", Integer.valueOf( categorieId ) );

		// Each write overwrites DeviceID with the ID of the device making the change.
		String deviceID = DevicesUtil.getDeviceID();
		umlautsContentValues.put( "DeviceID", deviceID );
		
	   	return umlautsContentValues.getContentValues();
	}
	
	private ProductVariantsTypInCategorie getProductVariantsTypInCategorieFromResult( Cursor c )
	{
		ProductVariantsTypInCategorie productVariantsTypInCategorie = new ProductVariantsTypInCategorie();
		
		int id = getIntValueByName( c, "ID" );
		productVariantsTypInCategorie.setId( id );
		
		int productVariantTypeId = getIntValueByName( c, "tpProductVariantTypId" );
		productVariantsTypInCategorie.setProductVariantTypId( productVariantTypeId );
		
		int categorieId = getIntValueByName( c, "tpCategorieId" );
		productVariantsTypInCategorie.setCategorieId( categorieId );
		
		return productVariantsTypInCategorie;
	}
	
	/**
	 * Returns false when the table or one of its written columns is missing, because SQLite
	 * rejects the statement while compiling it. ID is checked through the order by clause.
	 */
	public boolean checkTableStructurFromProductVariantsTypInCategorie()
	{
		String sql = "";
		sql += " SELECT ";
		sql += "tpProductVariantTypId, ";
		sql += "tpCategorieId, ";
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
