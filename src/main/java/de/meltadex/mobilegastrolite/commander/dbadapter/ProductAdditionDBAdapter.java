/*
 * Maps rows of the tbl_additions table to ProductAddition beans and back, using the mDb database
 * inherited from SettingsDBAdapter. getProductAdditionFromResult turns the current cursor row into
 * a bean for every read, and getContentValuesFromProductAddition builds the column values that
 * insert and update share. Lookup, update and delete find a row by its integer ID column, and one
 * extra lookup matches AdditionsName. The write methods catch any exception and then return 0, so
 * a failure looks the same as an update or delete that matched no row.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.ProductAddition;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

public class ProductAdditionDBAdapter extends SettingsDBAdapter{

    private static final boolean PRINT_LOG = false;
    private static final String LOG_TAG = "ProductAdditionsDBAdapter";

    /**
     * Table used by every statement in this class. checkTableStructurFromProductAdditions names
     * the columns that the two mapping methods read and write in it.
     */
    private static final String DB_TABLE_NAME = "tbl_additions";


    

	public ProductAdditionDBAdapter( final Context context) {
		super(context);
	}

	public ProductAdditionDBAdapter() {
		super();
	}


    /**
     * Returns the COUNT(*) value. It returns Constants.NO_FIND_INDEX instead when the query throws
     * or gives back no result row.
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
     * The int is bound as text, so 7 becomes "7". Returns the first matching row mapped to a bean,
     * or null when none matches.
     */
    public ProductAddition getProductAdditionById(final int productAdditionID){

        ProductAddition result = null;

        String query = "SELECT * FROM "+DB_TABLE_NAME+" where ID=?";

        final Cursor cursor = mDb.rawQuery(query, new String[]{productAdditionID+""});

        if (cursor != null ){
            if  (cursor.moveToFirst()){
                result = getProductAdditionFromResult(cursor);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Compares AdditionsName with the argument exactly as passed. A null argument is bound as the
     * text "null" because of the string concatenation.
     */
    public ProductAddition getProductAdditionByName( final String productAdditionName ){

        ProductAddition result = null;

        String query = "SELECT * FROM "+DB_TABLE_NAME+" where AdditionsName=?";

        final Cursor cursor = mDb.rawQuery(query, new String[]{productAdditionName+""});

        if (cursor != null ){
            if  (cursor.moveToFirst()){
                result = getProductAdditionFromResult(cursor);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Maps every row in SortID order. An empty table gives an empty Vector rather than null.
     */
    public Vector<ProductAddition> getAllProductAdditions(){

        Vector<ProductAddition> result = new Vector<ProductAddition>();

        String query = "SELECT * FROM "+DB_TABLE_NAME+" order by SortID asc";

        final Cursor cursor = mDb.rawQuery(query, null);

		ProductAddition productAddition;

        if (cursor != null ){
            while (cursor.moveToNext()){
                productAddition = getProductAdditionFromResult( cursor);
                if( productAddition!= null)
                    result.add( productAddition);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * The cursor must already sit on a row, which callers ensure with moveToFirst or moveToNext.
     * Each column is read by name through the inherited typed getters.
     */
    private ProductAddition getProductAdditionFromResult( final Cursor cursor )
    {
        ProductAddition result = new ProductAddition();

        result.setId( getIntValueByName( cursor, "ID"));
        result.setProductAdditionName( getStringValueByName( cursor, "AdditionsName") );
		result.setProductAdditionKitchenName( getStringValueByName( cursor, "AdditionsKitchenName") );
        result.setProductAdditionColor( getStringValueByName( cursor, "AdditionsColor"));

		result.setProductAdditionSortID( getIntValueByName(cursor, "SortID"));

		result.setProductAdditionPrice1(getFloatValueByName(cursor, "Price1"));
		result.setProductAdditionPrice2(getFloatValueByName(cursor, "Price2"));
		result.setProductAdditionPrice3(getFloatValueByName(cursor, "Price3"));
		result.setProductAdditionPrice4(getFloatValueByName(cursor, "Price4"));


		result.setProductAdditionMode(getIntValueByName(cursor, "Mode"));
        result.setProductAdditionConsisted(getBooleanValueByName(cursor, "Consisted"));

        return result;
    }

    /**
     * Builds the values for both insert and update.
     */
    private ContentValues getContentValuesFromProductAddition(final ProductAddition productAddition  )
    {
        UmlautsDecryptedEncryptedContentValues initialValues = new UmlautsDecryptedEncryptedContentValues();


        // A bean with ID 0 or below leaves the ID column out of the values. Update still looks for
        // that ID in its where clause.
        if( productAddition.getId() > 0)
		{
            initialValues.put("ID", productAddition.getId());
		}

		// Both name fields pass through StringsUtil.setSpicialChars before storage.
		// getProductAdditionByName binds its argument without that call.
		initialValues.put("AdditionsName", StringsUtil.setSpicialChars( productAddition.getProductAdditionName()) );
		initialValues.put("AdditionsKitchenName", StringsUtil.setSpicialChars( productAddition.getProductAdditionKitchenName()) );
		initialValues.put("Price1", productAddition.getProductAdditionPrice1());
		initialValues.put("Price2", productAddition.getProductAdditionPrice2());
		initialValues.put("Price3", productAddition.getProductAdditionPrice3());
		initialValues.put("Price4", productAddition.getProductAdditionPrice4());



        initialValues.put("AdditionsColor", productAddition.getProductAdditionColor());
		initialValues.put("Mode", productAddition.getProductAdditionMode());
        initialValues.put("SortID", productAddition.getProductAdditionSortID());
        initialValues.put("Consisted", productAddition.isProductAdditionConsisted());
        // Every insert and update stamps the row with the current device's ID.
        initialValues.put("DeviceID", DevicesUtil.getDeviceID() );


        return initialValues.getContentValues();
    }


    /**
     * Returns the new row ID from SQLiteDatabase.insert, which is -1 when SQLite rejects the row.
     * Returns 0 when an exception is thrown.
     */
    public long insertProductAddition(final ProductAddition productAddition)
    {
        long result = 0;

        try
        {
            final ContentValues contentValues = this.getContentValuesFromProductAddition(productAddition);

            result = mDb.insert(DB_TABLE_NAME, null, contentValues);
        }
        catch (Exception e)
        {
        }

        return result;
    }

    /**
     * Overwrites every mapped column of the row whose ID equals the bean's ID. Returns the number
     * of rows changed, or 0.
     */
    public long updateProductAddition(final ProductAddition productAddition)
    {
        long result = 0;

        try
        {
            final ContentValues contentValues = getContentValuesFromProductAddition( productAddition );

            result = mDb.update(DB_TABLE_NAME,  contentValues, "ID=?", new String[]{productAddition.getId()+""});
        }
        catch (Exception e)
        {
        }

        return result;
    }


    /**
     * Only the bean's ID is used to find the row.
     */
    public long deleteProductAddition(final ProductAddition productAddition)
    {
        long result = 0;

        try
        {
            result = mDb.delete(DB_TABLE_NAME, "ID=?", new String[]{productAddition.getId()+""});
        }
        catch (Exception e)
        {
        }

        return result;
    }




    public long deleteAllProductAdditions()
    {
        long result = 0;

        try
        {
            // A null where clause removes every row, and delete returns how many were removed.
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
    public boolean checkTableStructurFromProductAdditions(){
        try{
            // Names each expected column so that rawQuery throws when one is missing from the
            // table. No rows are read; the cursor is only opened and closed.
            final String SQLQuery = " SELECT AdditionsName, AdditionsKitchenName  , Price1, Price2, Price3, Price4, AdditionsColor, SortID, Consisted, Mode, DeviceID  FROM "+DB_TABLE_NAME+" order by ID asc";
            final Cursor cursor = mDb.rawQuery(SQLQuery, null);
            if( cursor != null) cursor.close();
            return true;
        }catch (Exception e){
            return false;
        }
    }

}
