/*
 * Reads and writes rows of tbl_level_details through the inherited mDb handle and maps each row to
 * a LevelDetail bean and back. The getters run raw SQL, walk the cursor and hand each row to
 * getLevelDetailFromResult. Insert and update go the other way through
 * getContentValuesFromLevelDetail. That method runs names and texts through
 * StringsUtil.setSpicialChars and joins the LevelDetailPersonal array into one separator-joined
 * string, which the read side splits again. Count, insert, update and delete catch every exception
 * and return a default value, while the getters let exceptions reach the caller.
 * checkTableStructurFromLevelDetails reports whether a query naming the expected columns can be
 * run at all.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.LevelDetail;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

public class LevelDetailDBAdapter extends SettingsDBAdapter{
	
	private static final String LOG_TAG = LevelDetailDBAdapter.class.getSimpleName(); 
	private static final boolean PRINT_LOG = false;
	/**
	 * Only insert, update and delete use this constant; the raw queries spell the table name out,
	 * so renaming the table means changing both.
	 */
	private static final String DB_TABLE_NAME = "tbl_level_details";
	public LevelDetailDBAdapter() {
		super();
	}
	public LevelDetailDBAdapter(final Context context) {
		super(context);
	}	
	// --------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------- start : get-methods-----------------------------
	// --------------------------------------------------------------------------------------------------------------------------------	
	// ----------------------------------------------get rows count
	public int getRowCount(){
		// Starting from Constants.NO_FIND_INDEX means a thrown exception or an empty cursor
		// returns that marker instead of a real count.
		int retCount = Constants.NO_FIND_INDEX;
		try{
		   final Cursor cursor = mDb.rawQuery("SELECT COUNT(*) FROM tbl_level_details" , null );
	       if ( cursor != null && cursor.moveToFirst()) {						
			   retCount = cursor.getInt(0);
			   cursor.close();
	       }				   
	       // Covers a cursor that exists but whose moveToFirst returned false, which skipped the
	       // close inside the branch above.
	       if(cursor != null)
				cursor.close();
		}catch(final Exception e){
			// empty
		}
	    return retCount;
	}	   				
	// ----------------------------------------------get LevelDetails by LevelID 
	public Vector<LevelDetail> getLevelDetailsByLevelId(final int levelId){
		// The level id is passed as a bound string argument. Rows are sorted by SortID, with
		// LevelDetailID breaking ties. Example: rows (SortID 1, id 7), (SortID 1, id 3) and
		// (SortID 0, id 9) come back in the order 9, 3, 7.
		final Cursor levelDetailCursor = mDb.rawQuery("SELECT * FROM tbl_level_details " +
				                               " where LevelID = ? order by SortID, LevelDetailID asc", new String[]{""+levelId} );
		Vector<LevelDetail> levelDetails = new Vector<>();
		if (levelDetailCursor!=null) {
			while (levelDetailCursor.moveToNext()) {
				final LevelDetail levelDetail = getLevelDetailFromResult(levelDetailCursor);
				// As shown, getLevelDetailFromResult always builds a new object, so this check
				// only skips a row if that mapping changes.
				if (levelDetail!=null) {
					levelDetails.add(levelDetail);
				}	
			}
			levelDetailCursor.close();
		} 
		return levelDetails;
	}
	// ----------------------------------------------get ALL LevelDetails 
	public Vector<LevelDetail> getAllLevelDetails(){
		// Uses the same SortID-then-LevelDetailID order as the per-level query, without filtering
		// by level, so an empty table yields an empty Vector rather than null.
		final Cursor levelDetailCursor = mDb.rawQuery("SELECT * FROM tbl_level_details " +
				                               " order by SortID, LevelDetailID asc", null );
		Vector<LevelDetail> levelDetails = new Vector<>();
		if (levelDetailCursor!=null) {
			while (levelDetailCursor.moveToNext()) {
				final LevelDetail levelDetail = getLevelDetailFromResult(levelDetailCursor);
				if (levelDetail!=null) {
					levelDetails.add(levelDetail);
				}	
			}
			levelDetailCursor.close();
		} 
		return levelDetails;
	}
	// ----------------------------------------------get levelDetail by ID
	public LevelDetail getLevelDetailById(final int levelDetailId){
		final Cursor levelDetailCursor = mDb.rawQuery("SELECT * FROM tbl_level_details " +
				                               " where LevelDetailID=?", new String[]{""+levelDetailId} );
		// Stays null when no row has this id, so callers must check for null; if several rows
		// matched, only the first would be mapped.
		LevelDetail levelDetail = null;
		if (levelDetailCursor!=null) {
			if ( levelDetailCursor.moveToFirst()) {				
				levelDetail = getLevelDetailFromResult(levelDetailCursor);
			}	
			levelDetailCursor.close();
		} 
		return levelDetail;
	}
	// ----------------------------------------------get levelDetail by Name
	public LevelDetail getLevelDetailByName(final String levelDetailName){
		// The name is converted the same way it is before storing (see
		// getContentValuesFromLevelDetail), so the lookup compares stored form with stored form; a
		// raw name that setSpicialChars changes would otherwise never match.
		final String workLevelDetailName = StringsUtil.setSpicialChars(levelDetailName);
		final Cursor levelDetailCursor = mDb.rawQuery("SELECT * FROM tbl_level_details " +
				                               " where LevelDetailName=?", new String[]{""+workLevelDetailName} );
		LevelDetail levelDetail = null;
		// Only the first matching row is mapped; with duplicate names, which one comes first
		// depends on SQLite, because the query has no ORDER BY.
		if (levelDetailCursor!=null) {
			if ( levelDetailCursor.moveToFirst()) {				
				levelDetail = getLevelDetailFromResult(levelDetailCursor);
			}	
			levelDetailCursor.close();
		} 
		return levelDetail;
	}

	
	// --------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------- ende : get-methods-------------------------------
	// --------------------------------------------------------------------------------------------------------------------------------

	// --------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------- start : insert-methods---------------------------
	// --------------------------------------------------------------------------------------------------------------------------------
	// ----------------------------------------------insert LevelDetail
	public long insertLevelDetail(final LevelDetail levelDetail){
		// A thrown exception leaves 0 as the result, for example one thrown while building the
		// values for a null levelDetail.
		long retVal = 0;
		try{
			// A positive LevelDetailId is written into the row, so an insert can choose the id
			// itself; an id of 0 or less leaves the column out of the values.
			ContentValues mNewRow = getContentValuesFromLevelDetail(levelDetail);
			retVal = mDb.insert(DB_TABLE_NAME, null, mNewRow);						
		}catch(final Exception e){
			// empty
		}
		return retVal;		
	}
	// --------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------- ende : insert-methods----------------------------
	// --------------------------------------------------------------------------------------------------------------------------------

	// --------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------- start : update-methods---------------------------
	// --------------------------------------------------------------------------------------------------------------------------------
	// ----------------------------------------------update LevelDetail
	public long updateLevelDetail(final LevelDetail levelDetail){
		long retVal = 0;
		try{
			ContentValues mNewRow = getContentValuesFromLevelDetail(levelDetail);
			// Matches on LevelDetailID, so the bean must carry the id of an existing row; the
			// result is the number of rows changed, or 0 if none matched or an exception was
			// caught.
			retVal = mDb.update(DB_TABLE_NAME, mNewRow, "LevelDetailID=?", new String[]{""+levelDetail.getLevelDetailId()});							
		}catch(final Exception e){
			// empty
		}
		return retVal;		
	}
	// --------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------- ende : update-methods----------------------------
	// --------------------------------------------------------------------------------------------------------------------------------

	// --------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------- start : delete-methods---------------------------
	// --------------------------------------------------------------------------------------------------------------------------------
	// ----------------------------------------------delete LevelDetail
	public long deleteLevelDetail(final LevelDetail levelDetail){
		long retVal = 0;
		try{
			// A null levelDetail throws inside the try, so it yields 0 just like a row that was
			// not found.
			retVal = mDb.delete(DB_TABLE_NAME, "LevelDetailID=?", new String[]{""+levelDetail.getLevelDetailId()});							
		}catch(final Exception e){
			// empty
		}
		return retVal;		
	}
	// ----------------------------------------------delete all rows
	public long deleteAllLevelDetails(){
		long retVal = 0;
		try{
			// A null where clause removes every row of the table; the result is whatever
			// mDb.delete reports, or 0 on exception.
			retVal = mDb.delete(DB_TABLE_NAME, null, null);							
		}catch(final Exception e){
			// empty
		}
		return retVal;		
	}
	// --------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------- end : delete-methods-----------------------------
	// --------------------------------------------------------------------------------------------------------------------------------
	
	// --------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------- start : traslate-methods-------------------------
	// --------------------------------------------------------------------------------------------------------------------------------			
	private LevelDetail getLevelDetailFromResult(final Cursor cursor){
		final LevelDetail levelDetail = new LevelDetail();
		levelDetail.setLevelDetailId(getIntValueByName(cursor, "LevelDetailID"));
		levelDetail.setLevelId(getIntValueByName(cursor, "LevelID"));
		levelDetail.setLevelDetailName(getStringValueByName(cursor, "LevelDetailName"));	
		levelDetail.setLevelDetailText(getStringValueByName(cursor, "LevelDetailText"));
		levelDetail.setLevelDetailColor(getStringValueByName(cursor, "LevelDetailColor"));	
		levelDetail.setSortId(getIntValueByName(cursor, "SortID"));
		// Reverses the join in getContentValuesFromLevelDetail. split treats the separator as a
		// regular expression and drops trailing empty strings. An empty column yields a
		// one-element array holding "" rather than an empty array.
		final String levelDetailPersonalString = getStringValueByName(cursor, "LevelDetailPersonal").trim();
		levelDetail.setLevelDetailPersonal(levelDetailPersonalString.split(Constants.DATABASE_LIST_SEPARATOR));
		return levelDetail;
	}
	private ContentValues getContentValuesFromLevelDetail(final LevelDetail levelDetail){
		final UmlautsDecryptedEncryptedContentValues mNewRow = new UmlautsDecryptedEncryptedContentValues();		
		// Only a positive id is stored, which lets a new bean with id 0 be inserted without
		// setting LevelDetailID.
		if (levelDetail.getLevelDetailId()>0)
		    mNewRow.put("LevelDetailID", levelDetail.getLevelDetailId());
		mNewRow.put("LevelID",            levelDetail.getLevelId());
		mNewRow.put("LevelDetailName",    StringsUtil.setSpicialChars(levelDetail.getLevelDetailName()));
		mNewRow.put("LevelDetailText",    StringsUtil.setSpicialChars(levelDetail.getLevelDetailText()));
		mNewRow.put("LevelDetailColor",   levelDetail.getLevelDetailColor());
		mNewRow.put("SortID",             levelDetail.getSortId());		
		// Puts the separator only between elements: {"3","8","12"} becomes "3", separator, "8",
		// separator, "12". A null array becomes "", which reads back as {""}.
		String levelDetailPersonalString = "";
		final String[] levelDetailPersonalArray = levelDetail.getLevelDetailPersonal();
		if ( levelDetailPersonalArray!=null) {
			for (int i = 0; i < levelDetailPersonalArray.length; i++) {
				levelDetailPersonalString += levelDetailPersonalArray[i];			
				if (i<(levelDetailPersonalArray.length-1)) {
					levelDetailPersonalString += Constants.DATABASE_LIST_SEPARATOR;
				}
			}			
		}	
		mNewRow.put("LevelDetailPersonal",  levelDetailPersonalString);		
		// The device id comes from the running device, not from the bean, so each insert or update
		// stamps the row with the device that wrote it.
		mNewRow.put("DeviceID",           DevicesUtil.getDeviceID());		
		return mNewRow.getContentValues();
	}

	// --------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------- end : traslate-methods---------------------------
	// --------------------------------------------------------------------------------------------------------------------------------
	public boolean checkTableStructurFromLevelDetails() {
		// The query names every expected column and references LevelDetailID in the ORDER BY. If
		// any of them is missing, rawQuery throws and the method returns false. The cursor is
		// closed without being read because only the query's success matters.
		boolean retVal = true;
	   try{
		  final Cursor cursor = mDb.rawQuery("SELECT " +
		           "LevelID, LevelDetailText, LevelDetailName, LevelDetailColor, LevelDetailPersonal, SortID, DeviceID " +
				   " FROM tbl_level_details order by LevelDetailID asc" , null );		    	           
		  cursor.close();
		}catch(final Exception e){
			retVal = false;
		}
	   return retVal;
	}
	
	   
}
