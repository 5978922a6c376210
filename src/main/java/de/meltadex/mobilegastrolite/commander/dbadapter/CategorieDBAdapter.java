/*
 * Maps rows of tbl_categories to Categorie beans and back, using the inherited mDb handle. Lists
 * come back ordered by SortID and then ID, optionally filtered by the Mode column, and
 * getCategorieFromResult turns each row into a bean. Inserts and updates share
 * getContentValuesFromCategorie, which stores the two saldo flags and stamps the device ID. Write
 * methods swallow exceptions and report 0, while read methods close their cursor but let database
 * exceptions reach the caller.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

public class CategorieDBAdapter extends SettingsDBAdapter{
		
	private static final String DB_TABLE_NAME = "tbl_categories";
	
	
	private static final String LOG_TAG = "CategorieDBAdapter";
	private static final boolean PRINT_LOG = false;
	
	public CategorieDBAdapter() {
		super();
	}
	
	public CategorieDBAdapter(Context context) {
		super(context);
	}

	
	/**
	 * Method returns current number of rows in table.
	 * 
	 */
	public int getRowCount(){
		// Stays at Constants.NO_FIND_INDEX when the query fails, so a failed count differs from an
		// empty table's 0.
		int countRows = Constants.NO_FIND_INDEX;
		
		try{
			String sqlQuery = "SELECT COUNT(*) FROM " + DB_TABLE_NAME;
			Cursor mCursor = mDb.rawQuery(sqlQuery,null);
			if (mCursor!=null && mCursor.moveToFirst()) {
				countRows = mCursor.getInt(0);
				mCursor.close();			
			}
			if (mCursor!=null) mCursor.close();
		}catch(Exception ex){
		}
		return countRows;
	}


	public Categorie getCategorieById(int categorieId){
		Categorie categorie = null;
		
		// Returns the first row with that ID, or null when none matches.
		String sqlQuery = "SELECT * FROM "+DB_TABLE_NAME+" where ID=?";
		Cursor mCursor = mDb.rawQuery(sqlQuery, new String[] {""+categorieId});
		if (mCursor!=null && mCursor.moveToFirst()) {
			categorie = getCategorieFromResult(mCursor);
			mCursor.close();			
		}
		if (mCursor!=null) mCursor.close();
		return categorie;
	}

	public Categorie getCategorieByName(String categorieName){
		Categorie categorie = null;
		
		// Returns the first row whose Catname equals the argument, or null when none matches.
		String sqlQuery = "SELECT * FROM "+DB_TABLE_NAME+" where Catname=?";
		Cursor mCursor = mDb.rawQuery(sqlQuery, new String[] {""+categorieName});
		if (mCursor!=null && mCursor.moveToFirst()) {
			categorie = getCategorieFromResult(mCursor);
			mCursor.close();			
		}
		if (mCursor!=null) mCursor.close();
		return categorie;
	}
			



	public Vector<Categorie> getAllCategories(){
		Vector<Categorie> categorieListe = new Vector<Categorie>();
		
		// SortID decides the order and ID breaks ties, so (ID 4, SortID 1), (ID 2, SortID 1) and
		// (ID 9, SortID 0) come back as 9, 2, 4.
		String sqlQuery = "SELECT * FROM "+DB_TABLE_NAME+" order by SortID asc, ID asc";
		Cursor mCursor = mDb.rawQuery(sqlQuery, null);
		
		if (mCursor!=null) {
			while (mCursor.moveToNext()) {
				Categorie categorie = getCategorieFromResult(mCursor);
				if(null!=categorie)categorieListe.add(categorie);
			}
			mCursor.close();			
		}
		if (mCursor!=null) mCursor.close();
		return categorieListe;
	}

	public Vector<Categorie> getAllCategoriesByAreaModeID(int areaModeID){
		Vector<Categorie> categorieListe = new Vector<Categorie>();
		
		// The mode is bound as text from the int; only categories with that Mode are returned, and
		// an empty Vector means none.
		String sqlQuery = "SELECT * FROM "+DB_TABLE_NAME+" where Mode=? order by SortID asc, ID asc";
		Cursor mCursor = mDb.rawQuery(sqlQuery, new String[] {""+areaModeID});
		
		if (mCursor!=null) {
			while (mCursor.moveToNext()) {
				Categorie categorie = getCategorieFromResult(mCursor);
				if(null!=categorie)categorieListe.add(categorie);
			}
			mCursor.close();			
		}
		if (mCursor!=null) mCursor.close();
		return categorieListe;
	}
	
	public long insertCategorie(Categorie categorie){
		long newRowID = 0;
		
		// A null categorie or any database error ends here, and 0 is returned.
		try{
			// creation of content values by object data
			ContentValues contentValues = getContentValuesFromCategorie(categorie);
			// insert of new object data
			newRowID = mDb.insert(DB_TABLE_NAME, null, contentValues);					
		}catch(Exception ex){
		}
		return newRowID;
	}
	
	
	public long deleteCategorie(Categorie categorie){
		long deletedRows = 0;
		
		try{
			deletedRows = mDb.delete(DB_TABLE_NAME, "ID=?", new String[] {categorie.getCategorieId()+""});					
		}catch(Exception ex){
		}
		return deletedRows;
	}	

	
	public long deleteAllCategories(){
		long deletedRows = 0;
		
		try{
			// Removes every row, with no mode kept back as deleteAllAreas does for areas.
			deletedRows = mDb.delete(DB_TABLE_NAME, null, null);					
		}catch(Exception ex){
		}
		return deletedRows;
	}	
	
	public long updateCategorie(Categorie categorie){
		long updatedRows = 0;
		
		// Uses the same values as insertCategorie, so DeviceID is rewritten with this device's ID;
		// 0 means no row had that ID or the update failed.
		try{
			// creation of content values by object data
			ContentValues contentValues = getContentValuesFromCategorie(categorie);
			// update object
			updatedRows = mDb.update(DB_TABLE_NAME, contentValues, "ID=?", new String[] {categorie.getCategorieId()+""});
		}catch(Exception ex){
		}
		
		return updatedRows;
	}
	
	
	
	/**
	 * The two flags are written as Java booleans by getContentValuesFromCategorie and read back
	 * with the text-based boolean getter.
	 */
	private Categorie getCategorieFromResult(Cursor result){	
		Categorie categorie = new Categorie();
		categorie.setCategorieId(getIntValueByName(result, "ID"));
		categorie.setCategorieName(getStringValueByName(result, "Catname"));
		categorie.setCategorieColor(getStringValueByName(result, "Catcolor"));
		categorie.setCategorieSortIndex(getIntValueByName(result, "SortID"));
		categorie.setCategorieMode(getIntValueByName(result, "Mode"));
		categorie.setNotPrintSaldo(getBooleanValueByName(result, "NotPrintSaldo"));
		categorie.setAllwaySingleSaldo(getBooleanValueByName(result, "AllwaySingleSaldo"));
		
		return categorie;
	}

	/**
	 * This method has no try, so a null categorie makes it throw into the caller's catch, and
	 * insert or update then returns 0.
	 */
	private ContentValues getContentValuesFromCategorie(Categorie categorie){
		UmlautsDecryptedEncryptedContentValues initialValues = new UmlautsDecryptedEncryptedContentValues();
		
		// An ID of 0 or below is left out, so an insert does not write ID itself.
		if(categorie.getCategorieId()>0){
			initialValues.put("ID", categorie.getCategorieId());
		}
		initialValues.put("Catname", StringsUtil.setSpicialChars(categorie.getCategorieName()));
		initialValues.put("Catcolor", categorie.getCategorieColor());
		initialValues.put("SortID", categorie.getCategorieSortIndex());
		initialValues.put("Mode", categorie.getCategorieMode());
		initialValues.put("NotPrintSaldo", categorie.isNotPrintSaldo());
		initialValues.put("AllwaySingleSaldo", categorie.isAllwaySingleSaldo());

		initialValues.put("DeviceID",DevicesUtil.getDeviceID());
		
		return initialValues.getContentValues();
	}
	
	
	public boolean checkTableStructurFromCategories() {
		boolean tableExist = false;
		
		try{
			// Only these five columns are named; if the table or any of them is missing, rawQuery
			// throws and the result stays false.
			String sqlQuery = " SELECT Catname, Catcolor, SortID, NotPrintSaldo, DeviceID  FROM "+DB_TABLE_NAME + " order by ID asc";
			Cursor mCursor = mDb.rawQuery(sqlQuery, null);
			tableExist = true;
			if (mCursor!=null) mCursor.close();
		}catch(Exception ex){
		}
		
		return tableExist;
	}
}
