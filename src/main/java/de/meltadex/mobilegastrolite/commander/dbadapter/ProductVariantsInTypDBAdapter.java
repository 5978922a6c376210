package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsInTyp;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;

import java.util.Vector;

/**
 * Link table pairing a product variant type ID (tpProductVariantTypId) with a product variant ID
 * (tpProductVariantId). Rows are read and deleted by either side of the pair or by their own ID.
 */
public class ProductVariantsInTypDBAdapter extends SettingsDBAdapter {
	

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "ProductVariantsInTypDBAdapter";
	
	private static final String DB_TABLE_NAME = "tbl_product_variants_in_typs";
	

    /**
     * Constructor with context
     */
	public ProductVariantsInTypDBAdapter( Context context )
	{
		super( context );
	}
	
	
    /**
     * Constructor
     */
	public ProductVariantsInTypDBAdapter()
	{
		super();
	}
	
	
	/**
	 * Gets the table structur from productvatiantsinTyp and returns rownumber from this table (how much entries are in the table)
	 * @return rowcount
	 */
	public int getRowCount()
	{
		// If the query throws or yields no row, the result stays NO_FIND_INDEX. The exception
		// itself is swallowed and never reaches the caller.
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
	        		rowcount = cursor.getInt( 0 );
	        		cursor.close();
	        	}
        	}
        	// This close covers the path where moveToFirst found no row. On the success path the
        	// cursor was already closed inside the block above.
        	if( cursor != null ) cursor.close();
        }
        catch( Exception ex )
        {
        }
        
        return rowcount;
	}
    
	
	/**
	 * Gets a product variant in type with id.
	 * @param id
	 * @return ProductVariantsInTyp
	 */
	public ProductVariantsInTyp getProductVariantsInTypById( int id )
	{
		// Query exceptions are not caught here. Only the first matching row is read, and null is
		// returned when the ID does not exist.
		Cursor cursor = mDb.rawQuery("SELECT * FROM "+DB_TABLE_NAME+" where ID=?", new String[] { ""+id } );
		
		ProductVariantsInTyp productVariantsInTyp = null;
		if( cursor != null) 
		{
			if( cursor.moveToFirst() ) 
			{
				productVariantsInTyp = getProductVariantsInTypFromResult( cursor );
				cursor.close();
			}
		}
		if( cursor != null ) cursor.close();
		return productVariantsInTyp;
	}


	/**
	 * Gets all product variants in type and insert this into objectlist
	 * @return Vector with all product variants in type
	 */
	public Vector<ProductVariantsInTyp> getAllProductVariantsInTyp()
	{
		// Rows come in ascending ID order, and an empty table gives an empty Vector, not null.
		Cursor cursor = mDb.rawQuery("SELECT * FROM "+DB_TABLE_NAME+" order by ID asc", null);
		Vector<ProductVariantsInTyp> objectlist = new Vector<ProductVariantsInTyp>();
        if( cursor != null) 
        {
        	while( cursor.moveToNext() ) 
        	{
        		ProductVariantsInTyp productVariantsInTyp = getProductVariantsInTypFromResult( cursor );
        		if( productVariantsInTyp != null )
        		{
        			objectlist.addElement( productVariantsInTyp );
        		}
        	}
            cursor.close();
        }
        if( cursor != null ) cursor.close();
        return objectlist;
	}
	
	
	/**
	 * Gets all product variants in type by product variant type id and insert this into objectlist
	 * @return Vector with all product variants in type by product variant type id
	 */
	public Vector<ProductVariantsInTyp> getAllProductVariantsInTypByTypId( int productVariantTypId )
	{
		// Lists all links of one variant type in ascending ID order. An unknown type ID gives an
		// empty Vector.
		Cursor cursor = mDb.rawQuery("SELECT * FROM "+DB_TABLE_NAME+" where tpProductVariantTypId=?  order by ID asc", new String[] { ""+productVariantTypId } );
		Vector<ProductVariantsInTyp> objectlist = new Vector<ProductVariantsInTyp>();
        if( cursor != null) 
        {
        	while( cursor.moveToNext() ) 
        	{
        		ProductVariantsInTyp productVariantsInTyp = getProductVariantsInTypFromResult( cursor );
        		if( productVariantsInTyp != null )
        		{
        			objectlist.addElement( productVariantsInTyp );
        		}
        	}
            cursor.close();
        }
        if( cursor != null ) cursor.close();
        return objectlist;
	}
	
	
	/**
	 * Gets all product variants in type by product variant id and insert this into objectlist
	 * @return Vector with all product variants in type by product variant id
	 */
	public Vector<ProductVariantsInTyp> getAllProductVariantsInTypByProductVariantId( int productVariantId )
	{
		// Lists all types linked to one product variant, in ascending ID order. An unknown variant
		// ID gives an empty Vector.
		Cursor cursor = mDb.rawQuery("SELECT * FROM "+DB_TABLE_NAME+" where tpProductVariantId=?  order by ID asc", new String[] { ""+productVariantId } );
		Vector<ProductVariantsInTyp> objectlist = new Vector<ProductVariantsInTyp>();
        if( cursor != null) 
        {
        	while( cursor.moveToNext() ) 
        	{
        		ProductVariantsInTyp productVariantsInTyp = getProductVariantsInTypFromResult( cursor );
        		if( productVariantsInTyp != null )
        		{
        			objectlist.addElement( productVariantsInTyp );
        		}
        	}
            cursor.close();
        }
        if( cursor != null ) cursor.close();
        return objectlist;
	}
	
	
	/**
	 * Insert product variant in type into SQLite Database
	 * @param productVariantsInTyp
	 * @return long 
	 */
	public long insertProductVariantsInTyp( ProductVariantsInTyp productVariantsInTyp )
	{
		long affectedRows = 0l;
		
		try
		{
			ContentValues initialValues = getContentValuesFromProductVariantsInTyp( productVariantsInTyp );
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
	 * Update product variant in type into SQLite Database
	 * @param ProductVariantsInTyp productVariantsInTyp
	 * @return long 
	 */
	public long updateProductVariantsInTyp( ProductVariantsInTyp productVariantsInTyp )
	{
		long affectedRows = 0l;
		
		try
		{
			ContentValues args = getContentValuesFromProductVariantsInTyp( productVariantsInTyp );
			// The row is matched on the bean's own ID, not on the type or variant ID. The result
			// is 0 when no row has that ID or the update throws.
			affectedRows = mDb.update( DB_TABLE_NAME, args,  "ID=?", new String[] { ""+productVariantsInTyp.getId() }  );
		}
		catch( Exception ex )
		{
			affectedRows = 0l;
		}
		return affectedRows;
	}

	
	/**
	 * Delete product variant in type record from SQLite Database by product variant type id
	 * @param productVariantTypId
	 * @return long 
	 */
	public long deleteProductVariantsInTypByTypID( int productVariantTypId )
	{
		long affectedRows = 0l;
		try
		{
			// Removes every link of this variant type in one statement. The return is the number
			// of rows removed, which is 0 when none matched or the delete threw.
			affectedRows = mDb.delete( DB_TABLE_NAME, "tpProductVariantTypId=?", new String[] { ""+productVariantTypId } );
		} 
		catch( Exception ex )
		{
			affectedRows = 0l;
		}
		return affectedRows;
	}
	
	
	/**
	 * Delete product variant in type record from SQLite Database by product variant id
	 * @param productVariantId
	 * @return long 
	 */
	public long deleteProductVariantsInTypByVariantID( int productVariantId )
	{
		long affectedRows = 0l;
		try
		{
			// Removes every link that points at this product variant, whatever its type. The
			// return is the number of rows removed.
			affectedRows = mDb.delete( DB_TABLE_NAME, "tpProductVariantId=?", new String[] { ""+productVariantId } );
		} 
		catch( Exception ex )
		{
			affectedRows = 0l;
		}
		return affectedRows;
	}

	
	/**
	 * Delete all product variants in type records into SQLite Database
	 * @return long 
	 */
	public long deleteAllProductVariantsInTyp()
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
	 * Fill product variants in type attributes from result
	 */
	private ProductVariantsInTyp getProductVariantsInTypFromResult( Cursor c )
	{
		ProductVariantsInTyp productVariantsInTyp = new ProductVariantsInTyp();
		
		int id = getIntValueByName( c, "ID" );
		productVariantsInTyp.setId( id );

		int productVariantTypeId = getIntValueByName( c, "tpProductVariantTypId" );
		productVariantsInTyp.setProductVariantTypId( productVariantTypeId );
		
		int productVariantId = getIntValueByName( c, "tpProductVariantId" );
		productVariantsInTyp.setProductVariantId( productVariantId );
		
		return productVariantsInTyp;
	}
	
	
	/**
	 * Create content values from variants in type
	 * @param ProductVariantsInTyp productVariantsInTyp
	 * @return ContentValues 
	 */
	private ContentValues getContentValuesFromProductVariantsInTyp( ProductVariantsInTyp productVariantsInTyp )
	{
		// ID is left out, so updates cannot change it. Both linked IDs are stored exactly as
		// given, and no check is made here that the referenced rows exist.
		UmlautsDecryptedEncryptedContentValues umlautsContentValues = new UmlautsDecryptedEncryptedContentValues();
		
		int productVariantTypId = productVariantsInTyp.getProductVariantTypId();
		umlautsContentValues.put( "tpProductVariantTypId", Integer.valueOf( productVariantTypId ) );

		int productVariantId = productVariantsInTyp.getProductVariantId();
		umlautsContentValues.put( "tpProductVariantId", Integer.valueOf( productVariantId ) );

		// Each write overwrites DeviceID with the ID of the device making the change.
		String deviceID = DevicesUtil.getDeviceID();
		umlautsContentValues.put( "DeviceID", deviceID );
		
	   	return umlautsContentValues.getContentValues();
	}
	
	
	/**
	 * Returns false when the table or one of its written columns is missing, because SQLite
	 * rejects the statement while compiling it. ID is checked through the order by clause.
	 */
	public boolean checkTableStructurFromProductVariantsInTyp()
	{
		String sql = "";
		sql += " SELECT ";
		sql += "tpProductVariantTypId, ";
		sql += "tpProductVariantId, ";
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
