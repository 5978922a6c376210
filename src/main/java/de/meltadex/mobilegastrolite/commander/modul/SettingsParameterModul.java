/*
 * Reads and writes named settings through SettingsParameterDBAdapter. Each public method opens its
 * own adapter, does one lookup or write, and closes it only if opening succeeded. The typed
 * getters all go through getSettingsParameterByName and return a fixed fallback when the setting
 * is missing or the database cannot be opened: "" for strings, the type's MIN_VALUE for numbers,
 * false for booleans and null for arrays. saveSettingsParameter inserts or updates by name within
 * a single connection.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.dbadapter.SettingsParameterDBAdapter;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;

import java.util.Vector;

public class SettingsParameterModul {

	private static final String LOG_TAG = "SettingsParameterModul";
	private static final boolean PRINT_LOG = false;



	/**
	 * Returns "" when the setting is missing, so a missing setting cannot be told apart from a
	 * stored empty value.
	 */
	public static String getSettingsParameterValueByName (String settingsName) {

		SettingsParameter settingsParameter = getSettingsParameterByName(settingsName);

		if ( settingsParameter == null ) {
			return "";
		}
		
		return settingsParameter.getSettingsValue();
	}	


	/**
	 * Float.MIN_VALUE is the smallest positive float, not a negative number, so a missing setting
	 * reads as a value just above zero.
	 */
	public static float getSettingsParameterFloatValueByName (String settingsName) {

		SettingsParameter settingsParameter = getSettingsParameterByName(settingsName);

		if ( settingsParameter == null ) {
			return Float.MIN_VALUE;
		}
		
		return settingsParameter.getSettingsFloatValue();
	}	
	

	/**
	 * A missing setting gives Integer.MIN_VALUE, which callers such as the FTP port lookup pass on
	 * unchanged.
	 */
	public static int getSettingsParameterIntValueByName (String settingsName) {

		SettingsParameter settingsParameter = getSettingsParameterByName(settingsName);

		if ( settingsParameter == null ) {
			return Integer.MIN_VALUE;
		}
		
		return settingsParameter.getSettingsIntValue();
	}	
	

	/**
	 * A missing setting gives Long.MIN_VALUE; ReportsModul turns this into a start date when
	 * FIRST_START_TIME is absent.
	 */
	public static long getSettingsParameterLongValueByName (String settingsName) {

		SettingsParameter settingsParameter = getSettingsParameterByName(settingsName);

		if ( settingsParameter == null ) {
			return Long.MIN_VALUE;
		}
		
		return settingsParameter.getSettingsLongValue();
	}	
	

	/**
	 * A missing setting gives Byte.MIN_VALUE, that is -128.
	 */
	public static byte getSettingsParameterByteValueByName (String settingsName) {

		SettingsParameter settingsParameter = getSettingsParameterByName(settingsName);

		if ( settingsParameter == null ) {
			return Byte.MIN_VALUE;
		}
		
		return settingsParameter.getSettingsByteValue();
	}	
	

	/**
	 * A missing setting reads as false, the same result as a stored false.
	 */
	public static boolean getSettingsParameterBooleanValueByName (String settingsName) {

		SettingsParameter settingsParameter = getSettingsParameterByName(settingsName);

		if ( settingsParameter == null ) {
			return false;
		}
		
		return settingsParameter.getSettingsBooleanValue();
	}	
	

	/**
	 * True whenever a row with this name is found, whatever its value; false when it is missing or
	 * the database cannot be opened.
	 */
	public static boolean isSettingsParameterByName (String settingsName) {

		boolean check = true;
		
		SettingsParameter settingsParameter = getSettingsParameterByName(settingsName);

		if ( settingsParameter == null ) {
			return false;
		}
		
		return check;
	}	


	/**
	 * Splitting by the delimiter is done by SettingsParameter; a missing setting gives null.
	 */
	public static byte[] getSettingsParameterByteArrayValueByName (String settingsName, String valuesDelimiter) {

		SettingsParameter settingsParameter = getSettingsParameterByName(settingsName);

		if ( settingsParameter == null ) {
			return null;
		}
		
		return settingsParameter.getSettingsByteArrayValues(valuesDelimiter);
	}	
	

	public static String[] getSettingsParameterStringArrayValueByName (String settingsName, String valuesDelimiter) {

		SettingsParameter settingsParameter = getSettingsParameterByName(settingsName);

		if ( settingsParameter == null ) {
			return null;
		}
		
		return settingsParameter.getSettingsStringArrayValues(valuesDelimiter);
	}	
	

	/**
	 * Every typed getter calls this, so each getter call opens and closes the settings database
	 * once. Returns null when opening fails or the name is not found.
	 */
	public static SettingsParameter getSettingsParameterByName (String settingsName) {

		SettingsParameter settingsParameter = null;
		 
		 SettingsParameterDBAdapter settingsParameterDBAdapter = new SettingsParameterDBAdapter();
		 SettingsDBAdapter dbOpen = settingsParameterDBAdapter.open() ;
	 
		 
		 if ( dbOpen != null ) {
		
				settingsParameter = settingsParameterDBAdapter.getSettingsParameterByName(settingsName);
				
				settingsParameterDBAdapter.close();
			
		 }	
		
		return settingsParameter;
	}	
	

	/**
	 * Returns null when the database cannot be opened or the adapter returns no list.
	 */
	public static Vector<SettingsParameter> getAllSettingsParameters () {

		Vector<SettingsParameter> settingsParameters = null;
		 
		 SettingsParameterDBAdapter settingsParameterDBAdapter = new SettingsParameterDBAdapter();
		 SettingsDBAdapter dbOpen = settingsParameterDBAdapter.open() ;
	 
		 
		 if ( dbOpen != null ) {
		
			 settingsParameters = settingsParameterDBAdapter.getAllSettingsParameters();
				
				settingsParameterDBAdapter.close();
			
		 }	
		
		
		if ( settingsParameters == null ) {
			return null ;
		}
		
		return settingsParameters ;		
	}


	/**
	 * Returns the adapter's insert result, or 0 when the database cannot be opened.
	 */
	public static long insertSettingsParameter (SettingsParameter settingsParameter) {
		
		long lastRowId = 0;

		 SettingsParameterDBAdapter settingsParameterDBAdapter = new SettingsParameterDBAdapter();
		 SettingsDBAdapter dbOpen = settingsParameterDBAdapter.open() ;
	 
		 
		if ( dbOpen != null ) {

			lastRowId = settingsParameterDBAdapter.insertSettingsParameter(settingsParameter);
			
			settingsParameterDBAdapter.close();
			
		}	
		
		return lastRowId ;
		
	}


	/**
	 * Returns the adapter's update result, or 0 when the database cannot be opened.
	 */
	public static long updateSettingsParameter (SettingsParameter settingsParameter) {
		
		long lastRowId = 0;

		 SettingsParameterDBAdapter settingsParameterDBAdapter = new SettingsParameterDBAdapter();
		 SettingsDBAdapter dbOpen = settingsParameterDBAdapter.open() ;
	 
		 
		if ( dbOpen != null ) {

			lastRowId = settingsParameterDBAdapter.updateSettingsParameter(settingsParameter);
			
			settingsParameterDBAdapter.close();
			
		}	
		
		return lastRowId ;
		
	}


	/**
	 * Looks the setting up by getSettingsName() on the same open connection, inserts it when
	 * absent and updates it otherwise. Returns that result, or 0 when opening fails.
	 */
	public static long saveSettingsParameter (SettingsParameter settingsParameter) {
		
		long saveResult = 0;

		 SettingsParameterDBAdapter settingsParameterDBAdapter = new SettingsParameterDBAdapter();
		 SettingsDBAdapter dbOpen = settingsParameterDBAdapter.open() ;
	 
		 
		if ( dbOpen != null ) {

			SettingsParameter oldSettingsParameter = settingsParameterDBAdapter.getSettingsParameterByName(settingsParameter.getSettingsName());

			if ( oldSettingsParameter == null ) {
				
				saveResult = settingsParameterDBAdapter.insertSettingsParameter(settingsParameter);

			} else {
				
				saveResult = settingsParameterDBAdapter.updateSettingsParameter(settingsParameter);
			}
			
					
			settingsParameterDBAdapter.close();
			
		}	
		
		return saveResult ;
		
	}


	/**
	 * Returns 0 both when the database cannot be opened and when the table is empty.
	 */
	public static int getSettingsParameterCount () {
		
		int count = 0;

		 SettingsParameterDBAdapter settingsParameterDBAdapter = new SettingsParameterDBAdapter();
		 SettingsDBAdapter dbOpen = settingsParameterDBAdapter.open() ;
	 
		 
		if ( dbOpen != null ) {

			count = settingsParameterDBAdapter.getRowCount();
			
			settingsParameterDBAdapter.close();
			
		}	
		
		return count ;
		
	}
	

	/**
	 * Delegates to checkTableStructurFromSettingsParameters on the settings adapter; returns false
	 * when the database cannot be opened.
	 */
	public static boolean checkCategoriesTableStructur () {
		
		boolean checkResult = false;

		 SettingsParameterDBAdapter settingsParameterDBAdapter = new SettingsParameterDBAdapter();
		 SettingsDBAdapter dbOpen = settingsParameterDBAdapter.open() ;
	 
		 
		if ( dbOpen != null ) {

			checkResult = settingsParameterDBAdapter.checkTableStructurFromSettingsParameters();
			
			settingsParameterDBAdapter.close();
			
		}	
		
		return checkResult ;
		
	}
	

}
