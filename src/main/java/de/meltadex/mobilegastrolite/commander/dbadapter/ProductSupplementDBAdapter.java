/*
 * Maps rows of the tbl_supplements table to ProductSupplement beans and back through the inherited
 * mDb database. Each supplement row carries Mode, CategorieID and ProductID columns. Three query
 * methods narrow the result by Mode alone, by Mode and CategorieID, or by all three.
 * getProductSupplementFromResult maps the current cursor row for every read, and
 * getContentValuesFromProductSupplement builds the values that insert and update share. Single-row
 * update and delete select by ID, and the write methods return 0 when they catch an exception.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.ProductSupplement;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;

import java.util.Vector;

public class ProductSupplementDBAdapter extends SettingsDBAdapter{

    private static final boolean PRINT_LOG = false;
    private static final String LOG_TAG = "ProductSupplementDBAdapter";

    /**
     * Table used by every statement here. Its column list is spelled out in
     * checkTableStructurFromProductSupplements.
     */
    private static final String DB_TABLE_NAME = "tbl_supplements";




	public ProductSupplementDBAdapter(Context context) {
		super(context);
	}

    public ProductSupplementDBAdapter() {
        super();
    }

    /**
     * Returns the COUNT(*) value. It returns Constants.NO_FIND_INDEX when the query throws or
     * yields no row.
     */
    public int getRowCount(){

        int countResult = Constants.NO_FIND_INDEX;

        try{
            String query = "SELECT COUNT(*) FROM "+DB_TABLE_NAME;

            final Cursor cursor = mDb.rawQuery(query, null);

            if (cursor != null ){
                if  (cursor.moveToFirst()){
                    countResult = cursor.getInt(0);
                    cursor.close();
                }
            }
            if( cursor != null) cursor.close();
        }catch(Exception e)
        {
        }
        return countResult;
    }


    /**
     * Returns the first row with this ID, or null when none matches.
     */
    public ProductSupplement getProductSupplementById(final int productSupplementID){

        ProductSupplement result = null;

        String query = "SELECT * FROM "+DB_TABLE_NAME+" where ID=?";

        final Cursor cursor = mDb.rawQuery(query, new String[]{productSupplementID+""});

        if (cursor != null ){
            if  (cursor.moveToFirst()){
                result = getProductSupplementFromResult(cursor);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Matches SupplementName exactly as passed. Names are also stored unchanged by
     * getContentValuesFromProductSupplement, so both sides compare as written. A null name is
     * bound as the text "null".
     */
    public ProductSupplement getProductSupplementByName(final String productSupplementName ){

        ProductSupplement result = null;

        String query = "SELECT * FROM "+DB_TABLE_NAME+" where SupplementName=?";

        final Cursor cursor = mDb.rawQuery(query, new String[]{productSupplementName+""});

        if (cursor != null ){
            if  (cursor.moveToFirst()){
                result = getProductSupplementFromResult(cursor);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Returns all supplements of one Mode. Without an ORDER BY the order is not fixed by this
     * query, unlike getAllProductSupplements, which sorts by SortID.
     */
    public Vector<ProductSupplement> getAllProductSupplementsByModeID( final int modeID ){

        String query = "SELECT * FROM "+DB_TABLE_NAME+" where Mode=?";

        final Cursor cursor = mDb.rawQuery(query, new String[]{modeID+""});

        final Vector<ProductSupplement>  result = new Vector<ProductSupplement>();

		ProductSupplement productSupplement;

        if (cursor != null) {

            while (cursor.moveToNext()) {

				productSupplement = getProductSupplementFromResult(cursor);
                if( productSupplement != null)
                    result.add(productSupplement);
            }
        }

        if( cursor != null) cursor.close();
        return result;
    }

    /**
     * Both Mode and CategorieID must match. The arguments are bound in the same order as the
     * placeholders, so swapping the two ints would search the wrong columns.
     */
    public Vector<ProductSupplement> getAllProductSupplementsByModeIDAndCategorieID( final int modeID, final int categorieID ){

        String query = "SELECT * FROM "+DB_TABLE_NAME+" where Mode=? and CategorieID=?";

        final Cursor cursor = mDb.rawQuery(query, new String[]{modeID+"", categorieID+""});

        final Vector<ProductSupplement>  result = new Vector<ProductSupplement>();

		ProductSupplement productSupplement;

        if (cursor != null) {

            while (cursor.moveToNext()) {

				productSupplement = getProductSupplementFromResult(cursor);
                if( productSupplement != null)
                    result.add(productSupplement);
            }
        }

        if( cursor != null) cursor.close();
        return result;
    }

	/**
	 * All three columns must match. No match gives an empty Vector.
	 */
	public Vector<ProductSupplement> getAllProductSupplementsByModeIDAndCategorieIDAndProductID( final int modeID, final int categorieID, final int productID ){

        String query = "SELECT * FROM "+DB_TABLE_NAME+" where Mode=? and CategorieID=? and ProductID=?";

        final Cursor cursor = mDb.rawQuery(query, new String[]{modeID+"", categorieID+"", productID+""});

        final Vector<ProductSupplement>  result = new Vector<ProductSupplement>();

		ProductSupplement productSupplement;

        if (cursor != null) {
            while (cursor.moveToNext()) {
				productSupplement = getProductSupplementFromResult(cursor);
                if( productSupplement != null)
                    result.add(productSupplement);
            }
        }
        if( cursor != null) cursor.close();
        return result;
    }




    /**
     * Maps every supplement in ascending SortID order. An empty table gives an empty Vector.
     */
    public Vector<ProductSupplement> getAllProductSupplements(){

        String query = "SELECT * FROM "+DB_TABLE_NAME+" order by SortID asc";

        final Cursor cursor = mDb.rawQuery(query, null);

        final Vector<ProductSupplement>  result = new Vector<ProductSupplement>();

		ProductSupplement productSupplement;

        if (cursor != null) {
            while (cursor.moveToNext()) {
				productSupplement = getProductSupplementFromResult(cursor);
                if( productSupplement != null)
                    result.add(productSupplement);
            }
        }
        if( cursor != null) cursor.close();
        return result;
    }

    /**
     * Expects the cursor to be on a row already. Each column is read by name through the inherited
     * typed getters.
     */
    private ProductSupplement getProductSupplementFromResult( final Cursor cursor )
    {

        ProductSupplement result = new ProductSupplement();

        result.setId( getIntValueByName( cursor, "ID"));
        result.setProductSupplementName( getStringValueByName( cursor, "SupplementName") );
		result.setProductSupplementKitchenName( getStringValueByName( cursor, "SupplementKitchenName") );
        result.setProductSupplementColor( getStringValueByName( cursor, "SupplementColor") );
        result.setProductSupplementSortId( getIntValueByName( cursor, "SortID"));
        result.setProductSupplementConsisted( getBooleanValueByName( cursor, "Consisted" ));

        result.setProductSupplementModeId( getIntValueByName( cursor, "Mode"));
        result.setProductSupplementCategorieId( getIntValueByName( cursor, "CategorieID"));
		result.setProductSupplementProductId( getIntValueByName( cursor, "ProductID"));

        return result;
    }

    /**
     * Shared by insert and update. Names and colour are stored exactly as the bean holds them.
     */
    private ContentValues getContentValuesFromProductSupplement(final ProductSupplement productSupplement  )
    {
        UmlautsDecryptedEncryptedContentValues initialValues = new UmlautsDecryptedEncryptedContentValues();


        // With an ID of 0 or below the ID column stays out of the values. An update then searches
        // for that non-positive ID.
        if( productSupplement.getId() > 0)
		{
            initialValues.put("ID", productSupplement.getId());
		}

		initialValues.put("SupplementName",  productSupplement.getProductSupplementName()  );
        initialValues.put("SupplementKitchenName", productSupplement.getProductSupplementKitchenName());
		initialValues.put("SupplementColor", productSupplement.getProductSupplementColor());
        initialValues.put("SortID", productSupplement.getProductSupplementSortId());
        initialValues.put("Consisted", productSupplement.isProductSupplementConsisted());
        // Every write stamps the row with the current device's ID.
        initialValues.put("DeviceID", DevicesUtil.getDeviceID() );

		initialValues.put("Mode", productSupplement.getProductSupplementModeId());
        initialValues.put("CategorieID", productSupplement.getProductSupplementCategorieId());
        initialValues.put("ProductID", productSupplement.getProductSupplementProductId());

        return initialValues.getContentValues();
    }


    /**
     * Returns the new row ID, -1 when SQLite rejects the row, or 0 on an exception.
     */
    public long insertProductSupplement(final ProductSupplement productSupplement)
    {
        long result = 0;

        try
        {
            final ContentValues contentValues = this.getContentValuesFromProductSupplement(productSupplement);

            result = mDb.insert(DB_TABLE_NAME, null, contentValues);
        }
        catch (Exception e)
        {
        }

        return result;
    }

    /**
     * Rewrites every mapped column of the row whose ID equals the bean's ID. Returns the rows
     * changed, or 0.
     */
    public long updateProductSupplement(final ProductSupplement productSupplement)
    {
        long result = 0;

        try
        {
            final ContentValues contentValues = getContentValuesFromProductSupplement( productSupplement );

            result = mDb.update(DB_TABLE_NAME,  contentValues, "ID=?", new String[]{productSupplement.getId()+""});
        }
        catch (Exception e)
        {
        }

        return result;
    }


    /**
     * Only the bean's ID is used, and the result is the number of rows removed or 0.
     */
    public long deleteProductSupplement(final ProductSupplement productSupplement)
    {
        long result = 0;

        try
        {
            result = mDb.delete(DB_TABLE_NAME, "ID=?", new String[]{productSupplement.getId()+""});
        }
        catch (Exception e)
        {
        }

        return result;
    }

    public long deleteAllProductSupplements()
    {
        long result = 0;

        try
        {
            // A null where clause clears the whole table and returns the count removed.
            result = mDb.delete(DB_TABLE_NAME, null, null);
        }
        catch (Exception e)
        {
        }

        return result;
    }

    /**
     * Checks table structure compared to DB. Returns false if the query fails.
     */
    public boolean checkTableStructurFromProductSupplements(){
        try{
            // Names each expected column so that rawQuery throws when one is missing from the
            // table. The method returns true whenever the statement compiles.
            final String SQLQuery = " SELECT SupplementName, SortID, Consisted, SupplementColor " +
                    " , SupplementKitchenName,Mode,CategorieID, ProductID, DeviceID "+
                    " FROM "+DB_TABLE_NAME+" order by ID asc";
            final Cursor cursor = mDb.rawQuery(SQLQuery, null);
            if( cursor != null) cursor.close();
            return true;
        }catch (Exception e){
            return false;
        }
    }

}
