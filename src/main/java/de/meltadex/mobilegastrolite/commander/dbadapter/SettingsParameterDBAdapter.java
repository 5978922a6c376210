/*
 * Keeps named configuration values in tbl_config through the mDb handle inherited from
 * SettingsDBAdapter, with the Setting column as the key for lookup and update. Writes go through
 * getContentValuesFromSettingsParameter, which converts the value with StringsUtil.setSpicialChars
 * and stamps the device ID. Reads go through getSettingsParameterFromResult, which applies
 * StringsUtil.replaceSpicialChars to the value. The Setting name itself stays unconverted on both
 * paths. Rows are added by insertSettingsParameter and changed by updateSettingsParameter, and
 * nothing here deletes them.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

public class SettingsParameterDBAdapter extends SettingsDBAdapter {

    private static final String LOG_TAG = "SettingsParameterDBAdapter";
	private static final boolean PRINT_LOG = false;

	private static final String DB_TABLE_NAME = "tbl_config";	 
	
	public SettingsParameterDBAdapter () {
		super();
	}
	
	public SettingsParameterDBAdapter (Context context) {
		super(context);
	}
	
	/**
	 * Returns Constants.NO_FIND_INDEX instead of a count when the query throws or yields no row.
	 */
	public int getRowCount() {
		int result = Constants.NO_FIND_INDEX;

		try	{
			final String SETTING_PARAMETER_COUNT = "SELECT COUNT(*) FROM " + SettingsParameterDBAdapter.DB_TABLE_NAME;
			Cursor c = mDb.rawQuery(SETTING_PARAMETER_COUNT, null);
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

	public SettingsParameter getSettingsParameterByName(String name) {
		 
		 // The name is bound unconverted, the same way Setting is stored. Returns the
		 // first matching row, or null.
		 String sqlQuery = "SELECT * FROM "+ SettingsParameterDBAdapter.DB_TABLE_NAME 
					+ " where Setting=?";
		 Cursor cursor = mDb.rawQuery(sqlQuery, new String[] { "" + name });
		 SettingsParameter settingsParameter = null;
		 if(cursor != null){
			 if(cursor.moveToFirst()){
				 settingsParameter = getSettingsParameterFromResult(cursor);
				 cursor.close();
			 }
		 } 
		 if(cursor!=null) {
			 cursor.close();
		 }
		return settingsParameter;
	}
	
	/**
	 * There is no ORDER BY, so rows come in whatever order SQLite yields; an empty table gives an
	 * empty Vector.
	 */
	public Vector<SettingsParameter> getAllSettingsParameters() {
		
		String sqlQuery = "SELECT * FROM "+ SettingsParameterDBAdapter.DB_TABLE_NAME;
		Cursor cursor = mDb.rawQuery( sqlQuery, null);
		Vector<SettingsParameter> settingsParameters = new Vector<SettingsParameter>();
		
		if(cursor != null){
			while(cursor.moveToNext()) {
				SettingsParameter settingsParameter = getSettingsParameterFromResult(cursor);
				if(settingsParameter != null){
					settingsParameters.add(settingsParameter);
				}
			}
			cursor.close();
		}
		
		return settingsParameters;
	}

	/**
	 * Adds a row without checking whether the Setting name already exists; updateSettingsParameter
	 * is the call for an existing name. Returns the insert result, or 0 on exception.
	 */
	public long insertSettingsParameter(SettingsParameter settingsParameter){
		long result = 0;
		try{
			ContentValues initialValues = getContentValuesFromSettingsParameter(settingsParameter);
	        result = mDb.insert(SettingsParameterDBAdapter.DB_TABLE_NAME, null, initialValues);
        
		} catch (Exception e) { }
		return result;
	}

	/**
	 * Every row sharing the Setting name gets the new Value and DeviceID; returns the number of
	 * rows changed, or 0 when none matched or on exception.
	 */
	public long updateSettingsParameter(SettingsParameter settingsParameter) {
		long result = 0;
		try{
			ContentValues initialValues = getContentValuesFromSettingsParameter(settingsParameter);
			result = mDb.update(SettingsParameterDBAdapter.DB_TABLE_NAME, 
					 	initialValues, 
						"Setting=?", 
						new String[] {settingsParameter.getSettingsName()});
			
		} catch (Exception e) { }
		return result;
	}


	// ------------------------------------------------------------
	// -----------  methods for internal use ----------------------
	// ------------------------------------------------------------
	
	private ContentValues getContentValuesFromSettingsParameter(SettingsParameter settingsParameter) {
		
	    // Value is converted here so that getSettingsParameterFromResult can reverse it with
	    // replaceSpicialChars; Setting stays raw so lookups by the plain name still match.
	    UmlautsDecryptedEncryptedContentValues values = new UmlautsDecryptedEncryptedContentValues();
	    values.put("Setting", settingsParameter.getSettingsName());
	    values.put("Value", 
	    		StringsUtil.setSpicialChars(settingsParameter.getSettingsValue()) );
	    values.put("DeviceID", DevicesUtil.getDeviceID());

		return values.getContentValues();
	}

	private SettingsParameter getSettingsParameterFromResult(Cursor cursor) {
		// Expects the cursor already positioned on a row; only Setting and Value are read back,
		// not DeviceID.
		SettingsParameter settingsParameter = new SettingsParameter();
		 
		settingsParameter.setSettingsName(getStringValueByName(cursor, "Setting"));
		settingsParameter.setSettingsValue(
				StringsUtil.replaceSpicialChars(getStringValueByName(cursor, "Value")));
 
		return settingsParameter;
	}
	
	/**
	 * Gives true only when Setting, Value, DeviceID and ID all exist, because a missing column
	 * makes rawQuery throw. No rows are read.
	 */
	public boolean checkTableStructurFromSettingsParameters() {	

		// if this function returns false, this column is not available in database pos!!!
		String sqlQuery = " SELECT Setting" +
											", Value" +
	                                        ", DeviceID " +
                                          " FROM "+ SettingsParameterDBAdapter.DB_TABLE_NAME + " order by ID asc";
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
