/*
 * Maps rows of the tbl_areas table to Area beans and back, using the inherited mDb database
 * handle, which no method here opens. Reads turn each row into an Area with getAreaFromResult.
 * Inserts and updates build their column values with getContentValuesFromArea, which passes the
 * name through StringsUtil.setSpicialChars and stamps the device ID. getAreaByName converts its
 * argument the same way, so lookups compare against stored names. Write methods swallow exceptions
 * and report 0, while the lookup and list reads let database exceptions reach the caller.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

public class AreaDBAdapter extends SettingsDBAdapter{
		
	/**
	 * Every query here and checkTableStructurFromAreas use this constant, so the table name is set
	 * in one place.
	 */
	private static final String DB_TABLE_NAME = "tbl_areas";
	
	
	private static final String LOG_TAG = "AreaDBAdapter";
	private static final boolean PRINT_LOG = false;
	
	public AreaDBAdapter() {
		super();
	}
	
	public AreaDBAdapter(Context context) {
		super(context);
	}

	
	/**
	 * Method returns current number of rows in table.
	 * 
	 */
	public int getRowCount(){
		// Stays at Constants.NO_FIND_INDEX when the query throws or gives no row, so a caller can
		// tell a failed count from a real count of 0.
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


	public Area getAreaById(int areaId){
		Area area = null;

		// The id is bound as text and compared with ID; if several rows match, only the first is
		// returned, and null means no match.
		String sqlQuery = "SELECT * FROM "+DB_TABLE_NAME+" where ID=?";
		Cursor mCursor = mDb.rawQuery(sqlQuery, new String[] {""+areaId});
		if (mCursor!=null && mCursor.moveToFirst()) {
			area = getAreaFromResult(mCursor);
		}
		if (mCursor!=null) mCursor.close();
		return area;
	}

	public Area getAreaByName(String areaName){
		Area area = null;
		
		// Converted the same way getContentValuesFromArea converts names before storing them, so
		// the equality test in the WHERE clause compares like with like.
		areaName = StringsUtil.setSpicialChars(areaName);
		
		String sqlQuery = "SELECT * FROM "+DB_TABLE_NAME+" where AreaName=?";
		Cursor mCursor = mDb.rawQuery(sqlQuery, new String[] {""+areaName});
		if (mCursor!=null && mCursor.moveToFirst()) {
			area = getAreaFromResult(mCursor);
		}
		if (mCursor!=null) mCursor.close();
		return area;
	}
			
	/**
	 * The query has no ORDER BY, so when several areas share a mode, the one returned is the first
	 * row SQLite yields.
	 */
	public Area getAreaByMode(int areaMode){
		Area area = null;
		
		String sqlQuery = "SELECT * FROM "+DB_TABLE_NAME+" where AreaMode=?";
		Cursor mCursor = mDb.rawQuery(sqlQuery, new String[] {""+areaMode});
		if (mCursor!=null && mCursor.moveToFirst()) {
			area = getAreaFromResult(mCursor);
		}
		if (mCursor!=null) mCursor.close();
		return area;
	}



	public Vector<Area> getAllAreas(){
		Vector<Area> areasListe = new Vector<Area>();
		
		String sqlQuery = "SELECT * FROM "+DB_TABLE_NAME+" order by ID asc";
		Cursor mCursor = mDb.rawQuery(sqlQuery, null);
		if (mCursor!=null) {
			// moveToNext starts from before the first row, so every row is visited; an empty table
			// gives an empty Vector, not null.
			while (mCursor.moveToNext()) {
				Area area = getAreaFromResult(mCursor);
				if(null!=area){
					areasListe.add(area);
				}
			}
			mCursor.close();
		}
		return areasListe;
	}
	
	
	public long insertArea(Area area){
		// Stays 0 if building the values or the insert throws; SQLiteDatabase.insert itself
		// returns -1 when it fails without throwing.
		long newRowID = 0;
		
		try{
			// creation of content values by object data
			ContentValues contentValues = getContentValuesFromArea(area);
			// insert of new object data
			newRowID = mDb.insert(DB_TABLE_NAME, null, contentValues);					
		}catch(Exception ex){
		}
		return newRowID;
	}
	
	
	public long deleteArea(Area area){
		long deletedRows = 0;
		
		try{
			// Only the Area's ID is matched, and its other fields are ignored; a null area throws
			// inside the try and gives 0.
			deletedRows = mDb.delete(DB_TABLE_NAME, "ID=?", new String[] {area.getAreaId()+""});					
		}catch(Exception ex){
		}
		return deletedRows;
	}	

	
	public long deleteAllAreasComplete(){
		long deletedRows = 0;
		
		try{
			deletedRows = mDb.delete(DB_TABLE_NAME, null, null);					
		}catch(Exception ex){
		}
		return deletedRows;
	}
	
	public long deleteAllAreas(){
		long deletedRows = 0;
		
		// Unlike deleteAllAreasComplete, this keeps some rows; rows whose AreaMode is NULL also
		// survive, because a != test against NULL is not true in SQL.
		try{
			// not deleting the Mode-1 and Mode-2 areas
			deletedRows = mDb.delete(DB_TABLE_NAME, " AreaMode != ? and AreaMode != ?", new String[] {"1","2"});					
		}catch(Exception ex){
		}
		return deletedRows;
	}
	
	
	public long updateArea(Area area){
		long updatedRows = 0;
		
		// Uses the same values as insertArea, so an update also rewrites DeviceID with this
		// device's ID; the result is 0 when no row has that ID.
		try{
			// creation of content values by object data
			ContentValues contentValues = getContentValuesFromArea(area);
			// update object
			updatedRows = mDb.update(DB_TABLE_NAME, contentValues, "ID=?", new String[] {area.getAreaId()+""});
		}catch(Exception ex){
		}
		
		return updatedRows;
	}
	
	
	
	/**
	 * Columns are found by name, so the column order of SELECT * does not matter here.
	 */
	private Area getAreaFromResult(Cursor result){	
		Area area = new Area();
		area.setAreaId(getIntValueByName(result, "ID"));
		area.setAreaName(getStringValueByName(result, "AreaName"));
		area.setAreaMode(getIntValueByName(result, "AreaMode"));
		
		return area;
	}

	private ContentValues getContentValuesFromArea(Area area){
		UmlautsDecryptedEncryptedContentValues initialValues = new UmlautsDecryptedEncryptedContentValues();
		
		// If a put throws part way, the columns put before it are still returned.
		try{
			// An ID of 0 or below is left out, so an insert does not write ID itself and the value
			// comes from the table's own handling of that column.
			if(area.getAreaId()>0){
				initialValues.put("ID", area.getAreaId());
			}
			initialValues.put("AreaName", StringsUtil.setSpicialChars(area.getAreaName()));
			initialValues.put("AreaMode", area.getAreaMode());
			
			initialValues.put("DeviceID",DevicesUtil.getDeviceID());
		}catch(Exception ex){
		}
		return initialValues.getContentValues();
	}
	
	
	/**
	 * rawQuery compiles the statement, so a missing table or any of the three named columns throws
	 * and leaves the result false; the cursor is closed at once because no rows are needed.
	 */
	public boolean checkTableStructurFromAreas() {
		boolean tableExist = false;
		
		try{
			String sqlQuery = " SELECT AreaName, AreaMode, DeviceID ";
			sqlQuery = sqlQuery + " FROM " + DB_TABLE_NAME ;
			sqlQuery = sqlQuery + " order by ID asc";
			mDb.rawQuery(sqlQuery, null).close();
			tableExist = true;
		}catch(Exception ex){
		}
		
		return tableExist;
	}
}
