/*
 * Maps rows of the tbl_products table to Product beans and back through the inherited mDb
 * database, and also changes the ProdConsisted counter in place. getProductFromResult maps the
 * current cursor row for every read, and getContentValuesFromProduct builds the write values
 * without any ID column. Products can be looked up by ID, PLU or category, but update and delete
 * pick rows by PLU. The write methods return 0 when they catch an exception. The two counter
 * methods return nothing, so a failed statement there is invisible to the caller.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

public class ProductDBAdapter extends SettingsDBAdapter
{

    private static final boolean PRINT_LOG = false;
    private static final String LOG_TAG = "ProductDBAdapter";

    private static final String DB_TABLE_NAME = "tbl_products";
	


	public ProductDBAdapter( final Context context) {
		super(context);
	}

	public ProductDBAdapter() {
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
            if( cursor != null)
                cursor.close();
        }catch(Exception e){}

        return countResult;
    }


    /**
     * Returns the first row whose ID matches, or null when none does.
     */
    public Product getProductById(int productID){

        Product resultProduct = null;

        String query = "SELECT * FROM "+DB_TABLE_NAME+" where ID=?";

        final Cursor cursor = mDb.rawQuery(query, new String[]{productID+""});

        if (cursor != null ){

            if  (cursor.moveToFirst()){

                resultProduct = getProductFromResult(cursor);

                cursor.close();

            }
        }

        if(cursor!=null)
            cursor.close();

        return resultProduct;
    }

    /**
     * Counts the products in one CatID. Unlike getRowCount, it returns 0 when no result row comes
     * back. A query exception propagates, because there is no try block here.
     */
    public int getProductsCountByCategorieId(final int categorieId){

        int result = 0;

        final String query = "SELECT COUNT(*) FROM "+DB_TABLE_NAME+" where CatID=?";

        final Cursor cursor = mDb.rawQuery(query, new String[]{categorieId+""});

        if (cursor != null ){

            if  (cursor.moveToFirst()){

                result = cursor.getInt(0);

                cursor.close();

            }
        }

        if(cursor!=null)
            cursor.close();

        return result;
    }

    /**
     * Returns the first product with this PLU, or null when none matches.
     */
    public Product getProductByPLU(final String PLU){

        Product resultProduct = null;

        // The lookup value passes through StringsUtil.setSpicialChars before binding.
        // getContentValuesFromProduct stores PLU without that call.
        final String PLUProduct = StringsUtil.setSpicialChars(PLU);

        final String query = "SELECT * FROM "+DB_TABLE_NAME+" where PLU=?";

        final Cursor cursor = mDb.rawQuery(query, new String[]{PLUProduct+""});

        if (cursor != null ){

            if  (cursor.moveToFirst()){

                resultProduct = getProductFromResult(cursor);

                cursor.close();

            }
        }

        if(cursor!=null)
            cursor.close();

        return resultProduct;
    }

    /**
     * Subtracts productCount from ProdConsisted on every row with this PLU. Exceptions are
     * swallowed.
     */
    public void decrementProductConsistedByPLU(final String PLU, final int productCount){

        try{
            final String strProductCount = Integer.toString(productCount);
            // The count is concatenated into the SQL text, while the PLU is bound unchanged as a
            // parameter. For a count of 3 the statement reads "set ProdConsisted= ProdConsisted -3
            // where PLU=?".
            final String sql = "update "+DB_TABLE_NAME+" set ProdConsisted= ProdConsisted -"+ strProductCount+" where PLU=?";
            mDb.execSQL(sql, new Object[]{PLU});
        }catch (Exception e){

        }
    }
    /**
     * With no where clause, this resets ProdConsisted to 0 on every product row.
     */
    public void clearAllProductConsisted(){

        try{
            final String sql = "update "+DB_TABLE_NAME+" set ProdConsisted=0";
            mDb.execSQL(sql);
        }catch (Exception e){

        }
    }
    public Vector<Product> getAllProducts(){

        // Orders by SortID and then by ID, so products that share a SortID still come back in a
        // fixed order.
        String query = "SELECT * FROM "+DB_TABLE_NAME+" order by SortID asc, ID asc";

        final Cursor cursor = mDb.rawQuery(query, null);

        final Vector<Product>  result = new Vector<Product>();

		Product product;

        if (cursor != null) {

            while (cursor.moveToNext()) {

				product = getProductFromResult(cursor);

                if( product != null)
                    result.add(product);

            }

            cursor.close();

        }

        if(cursor!=null)
            cursor.close();

        return result;
    }

    public Vector<Product> getAllProductsByCategoryID(int categoryID){

        // Uses the same ordering as getAllProducts, limited to one CatID. An unknown category
        // gives an empty Vector.
        String query = "SELECT * FROM "+DB_TABLE_NAME+" where CatID=? order by SortID asc, ID asc";

        final Cursor cursor = mDb.rawQuery(query, new String[]{categoryID+""});

        final Vector<Product>  result = new Vector<Product>();

		Product product;

        if (cursor != null) {

            while (cursor.moveToNext()) {

				product = getProductFromResult(cursor);

                if( product != null)
                    result.add(product);
            }

            cursor.close();
        }

        return result;
    }



    /**
     * Returns the new row ID, -1 when SQLite rejects the row, or 0 on an exception. ID is never in
     * the values, so the bean's ID is not written.
     */
    public long insertProduct(final Product product)
    {
        long result = 0;

        try{

            final ContentValues contentValues = getContentValuesFromProduct(product);

            result = mDb.insert(DB_TABLE_NAME, null, contentValues);
        }
        catch (Exception e)
        {
        }

        return result;
    }


    /**
     * Removes every row with this bean's PLU, and returns how many went or 0.
     */
    public long deleteProduct(final Product product)
    {
        long result = 0;

        try
        {
            result = mDb.delete(DB_TABLE_NAME, "PLU=?", new String[]{product.getPLU()});
        }
        catch (Exception e)
        {
        }

        return result;
    }


    /**
     * Removes all products of one category and returns the count removed.
     */
    public long deleteProductsByCategorieId(int categorieId)
    {
        long result = 0;

        try
        {
            result = mDb.delete(DB_TABLE_NAME, "CatID=?", new String[]{categorieId+""});
        }
        catch (Exception e)
        {
        }

        return result;
    }



    public long deleteAllProducts()
    {
        long result = 0;

        try
        {
            // A null where clause removes every product row.
            result = mDb.delete(DB_TABLE_NAME, null, null);
        }
        catch (Exception e)
        {
        }

        return result;
    }

	
    /**
     * Rewrites every row carrying the bean's PLU, including PLU itself with the same value. ID is
     * absent from the values, so each row keeps its ID.
     */
    public long updateProduct(final Product product)
    {
        long result = 0;

        try{

            final ContentValues contentValues = getContentValuesFromProduct( product );

            result = mDb.update(DB_TABLE_NAME, contentValues, "PLU=?", new String[]{product.getPLU()});
        }
        catch (Exception e)
        {
        }

        return result;
    }


    /**
     * Expects the cursor to be on a row already. StaticTax, Supplement and VariablePrice are read
     * through the inherited boolean getter, and the prices and tax through the float getter.
     */
    private Product getProductFromResult( final Cursor cursor ){

		Product product = new Product();

        product.setId( getIntValueByName( cursor, "ID"));
		product.setPLU( getStringValueByName( cursor, "PLU") );
		product.setProductName( getStringValueByName( cursor, "ProdName") );
		product.setProductKitchenName( getStringValueByName(cursor, "ProdKitchenName"));

		product.setProductConsisted( getIntValueByName( cursor, "ProdConsisted"));
		product.setCategorieId( getIntValueByName( cursor, "CatID"));
		product.setProductPrice( getFloatValueByName( cursor, "Price"));
		product.setProductHappyHourPrice(getFloatValueByName(cursor, "PriceHH"));
		product.setMaxProductDiscount( getFloatValueByName(cursor, "ProdMaxDiscount"));

		product.setProductTaxId( getIntValueByName( cursor, "ProdTaxID"));
		product.setProductTax( getFloatValueByName( cursor, "ProdTax"));
        product.setStaticTax(getBooleanValueByName(cursor, "StaticTax"));

		product.setProductColor( getStringValueByName( cursor, "ProdColor"));
		product.setProductWithSupplement( getBooleanValueByName( cursor, "Supplement"));
        product.setProductWithVariablePrice( getBooleanValueByName( cursor, "VariablePrice"));
        product.setProductSortIndex( getIntValueByName( cursor, "SortID"));

        return product;
    }

	/**
	 * Shared by insert and update; the row's ID is never set here.
	 */
	private ContentValues getContentValuesFromProduct(final Product product){

        UmlautsDecryptedEncryptedContentValues initialValues = new UmlautsDecryptedEncryptedContentValues();

        initialValues.put("PLU", product.getPLU() );
        // Only the two name fields pass through StringsUtil.setSpicialChars; PLU is stored as
        // given.
        initialValues.put("ProdName", StringsUtil.setSpicialChars( product.getProductName()));
		initialValues.put("ProdKitchenName", StringsUtil.setSpicialChars(product.getProductKitchenName()));

        initialValues.put("CatID", product.getCategorieId());

        initialValues.put("Price", product.getProductPrice() );
		initialValues.put("PriceHH", product.getProductHappyHourPrice() );

		initialValues.put("ProdConsisted", product.getProductConsisted() );

		initialValues.put("ProdMaxDiscount", product.getMaxProductDiscount() );


		initialValues.put("ProdTaxID", product.getProductTaxId() );
		initialValues.put("ProdTax", product.getProductTax() );
        initialValues.put("StaticTax", product.isStaticTax() );

		// Each ternary yields the same boolean its getter returned.
		initialValues.put("Supplement", product.isProductWithSupplement() ? true :false );
        initialValues.put("VariablePrice", product.isProductWithVariablePrice() ? true :false );

		initialValues.put("ProdColor", product.getProductColor());

        initialValues.put("SortID", product.getProductSortIndex());

        // Every write stamps the row with the current device's ID.
        initialValues.put("DeviceID", DevicesUtil.getDeviceID() );

        return initialValues.getContentValues();
    }

    /**
     * Checks table structure compared to DB. Returns false if the query fails.
     */
    public boolean checkTableStructurFromProducts(){

        try{
            // Names each expected column so that rawQuery throws when one is missing. The method
            // returns true whenever the statement compiles, whatever the row count.
            final String SQLQuery = " SELECT PLU, ProdName, CatID, Price, PriceHH, ProdConsisted " +
                    " , ProdMaxDiscount, ProdTaxID, ProdTax, Supplement " +
                    " , ProdColor, SortID, StaticTax, ProdKitchenName, DeviceID " +
                    " FROM "+DB_TABLE_NAME+" order by ID asc";

            final Cursor cursor = mDb.rawQuery(SQLQuery, null);

            if( cursor != null)
                cursor.close();

            return true;

        }catch (Exception e){

            return false;
        }
    }

}
