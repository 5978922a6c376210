/*
 * Provides static versions of the cursor getters, callable without an adapter instance, plus
 * getMaxID for a table's highest ID. Like the instance getters, each finds the column index by
 * name, reads the current row and falls back to 0, "" or false if anything throws. Here both
 * cursor types also get a double getter, while the byte-array getter exists only for Android
 * cursors. The boolean getters here accept only "1" and "true", not the "y" that BaseDBAdapter
 * accepts, so the same column can read differently depending on which class is used.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

public class BaseDBModul {
	private static final String LOG_TAG = "BaseDBModul";
	private static final boolean PRINT_LOG = false;	
	
	/**
	 * tableName is joined into the SQL text rather than bound, so it must be a plain table name.
	 * On an empty table MAX(ID) is NULL, and reading it either gives 0 or throws into the catch,
	 * so the result is 0 either way; IDs 3, 7 and 5 give 7.
	 */
	public static int getMaxID(SQLiteDatabase database, String tableName) {
		int maxID = 0;
		try {
			String sqlQuery = "SELECT MAX(ID) FROM "+tableName;
			Cursor mCursor = database.rawQuery(sqlQuery,null);
			if (mCursor!=null && mCursor.moveToFirst()) {
				maxID = mCursor.getInt(0);
				mCursor.close();			
			}
			if (mCursor!=null) mCursor.close();
		} catch (Exception ex) {
		} 
		return maxID;
	}
	


	public static int getIntValueByName(Cursor result, String columnName){
		int resultValue= 0;
		try{
			String[] spaltenNamen=result.getColumnNames();
			int columnIndex=StringsUtil.getIndexOfString(spaltenNamen, columnName);					
			resultValue = result.getInt(columnIndex);
		}catch(Exception ex){
		}
		return resultValue;
	}	
	
	public static float getFloatValueByName(Cursor result, String columnName){
		float resultValue= 0;
		try{
			String[] spaltenNamen=result.getColumnNames();
			int columnIndex=StringsUtil.getIndexOfString(spaltenNamen, columnName);					
			resultValue = result.getFloat(columnIndex);
			resultValue = ParserUtils.roundFloat(resultValue, 2);
		}catch(Exception ex){
		}
		return resultValue;
	}
	
	/**
	 * The value read is passed to ParserUtils.roundDouble with 2 as the second argument; a failed
	 * read gives 0.
	 */
	public static double getDoubleValueByName(Cursor result, String columnName){
		double resultValue= 0;
		try{
			String[] spaltenNamen=result.getColumnNames();
			int columnIndex=StringsUtil.getIndexOfString(spaltenNamen, columnName);					
			resultValue = result.getDouble(columnIndex);
			resultValue = ParserUtils.roundDouble(resultValue, 2);
		}catch(Exception ex){
		}
		return resultValue;
	}

	/**
	 * A NULL column returns "" because getBytes throws on the null string; other text is decoded
	 * again, has special characters replaced, and is trimmed.
	 */
	public static String getStringValueByName(Cursor result, String columnName){
		String resultValue="";
		try{
			String[] spaltenNamen=result.getColumnNames();
			int columnIndex=StringsUtil.getIndexOfString(spaltenNamen, columnName);					
			resultValue = new String(result.getString(columnIndex).getBytes());
			resultValue = StringsUtil.replaceSpicialChars(resultValue);
			if(null !=resultValue ) resultValue = resultValue.trim();
		}catch(Exception ex){
		}
		return resultValue;
	}	
	
	public static Long getLongValueByName(Cursor result, String columnName){
		long resultValue=0;
		try{
			String[] spaltenNamen=result.getColumnNames();
			int columnIndex=StringsUtil.getIndexOfString(spaltenNamen, columnName);					
			resultValue = result.getLong(columnIndex);
		}catch(Exception ex){
		}
		return resultValue;
	}	
	
	// true for "1" or "true"
	public static boolean getBooleanValueByName(Cursor result, String columnName){
		// After trimming and lowercasing, " 1 " and "TRUE" count as true, while "y" and "Y" stay
		// false here.
		boolean resultValue = false;
		try{
			String resultValueStr= "";
			String[] spaltenNamen=result.getColumnNames();
			int columnIndex=StringsUtil.getIndexOfString(spaltenNamen, columnName);					
			resultValueStr = result.getString(columnIndex);
			
			if(resultValueStr != null && resultValueStr.trim().toLowerCase().equals("1")){
				resultValue = true;
			}
			if(resultValueStr != null && resultValueStr.trim().toLowerCase().equals("true")){
				resultValue = true;
			}
		}catch(Exception ex){
		}
		return resultValue;
	}
	
	/**
	 * Only positive values are true; 0, negatives and failed reads give false.
	 */
	public static boolean getBooleanFromIntValueByName(Cursor result, String columnName){
		int value = getIntValueByName(result, columnName);
		
		boolean boolValue = false;
		if(value>0){
			boolValue = true;
		}
		return boolValue;
	}

	/**
	 * The column is read as a converted string and wrapped in a SettingsParameter named after the
	 * column, and the bytes come from getSettingsByteArrayValues with extraName; this exists only
	 * for Android cursors.
	 */
	public static byte[] getByteArrayValueByName(Cursor result, String columnName, String extraName){
		String settingValue = getStringValueByName(result, columnName);	
		SettingsParameter p = new SettingsParameter(columnName, settingValue);
		return p.getSettingsByteArrayValues(extraName);
	}	
	
	/**
	 * Same lookup and 0 fallback as the Android overload; Java picks this one for a
	 * net.sqlcipher.Cursor.
	 */
	public static int getIntValueByName(net.sqlcipher.Cursor result, String columnName){
		int resultValue= 0;
		try{
			String[] spaltenNamen=result.getColumnNames();
			int columnIndex=StringsUtil.getIndexOfString(spaltenNamen, columnName);					
			resultValue = result.getInt(columnIndex);
		}catch(Exception ex){
		}
		return resultValue;
	}	
	
	public static float getFloatValueByName(net.sqlcipher.Cursor result, String columnName){
		float resultValue= 0;
		try{
			String[] spaltenNamen=result.getColumnNames();
			int columnIndex=StringsUtil.getIndexOfString(spaltenNamen, columnName);					
			resultValue = result.getFloat(columnIndex);
			resultValue = ParserUtils.roundFloat(resultValue, 2);
		}catch(Exception ex){
		}
		return resultValue;
	}
	
	/**
	 * Rounded through ParserUtils.roundDouble with 2 as the second argument, like the Android
	 * overload.
	 */
	public static double getDoubleValueByName(net.sqlcipher.Cursor result, String columnName){
		double resultValue= 0;
		try{
			String[] spaltenNamen=result.getColumnNames();
			int columnIndex=StringsUtil.getIndexOfString(spaltenNamen, columnName);					
			resultValue = result.getDouble(columnIndex);
			resultValue = ParserUtils.roundDouble(resultValue, 2);
		}catch(Exception ex){
		}
		return resultValue;
	}

	public static String getStringValueByName(net.sqlcipher.Cursor result, String columnName){
		String resultValue="";
		try{
			String[] spaltenNamen=result.getColumnNames();
			int columnIndex=StringsUtil.getIndexOfString(spaltenNamen, columnName);					
			resultValue = new String(result.getString(columnIndex).getBytes());
			resultValue = StringsUtil.replaceSpicialChars(resultValue);
			if(null !=resultValue ) resultValue = resultValue.trim();
		}catch(Exception ex){
		}
		return resultValue;
	}	
	
	public static Long getLongValueByName(net.sqlcipher.Cursor result, String columnName){
		long resultValue=0;
		try{
			String[] spaltenNamen=result.getColumnNames();
			int columnIndex=StringsUtil.getIndexOfString(spaltenNamen, columnName);					
			resultValue = result.getLong(columnIndex);
		}catch(Exception ex){
		}
		return resultValue;
	}	
	
	// true for "1" or "true"
	public static boolean getBooleanValueByName(net.sqlcipher.Cursor result, String columnName){
		// As in the Android overload, only "1" and "true" count as true; "y" does not.
		boolean resultValue = false;
		try{
			String resultValueStr= "";
			String[] spaltenNamen=result.getColumnNames();
			int columnIndex=StringsUtil.getIndexOfString(spaltenNamen, columnName);					
			resultValueStr = result.getString(columnIndex);
			
			if(resultValueStr != null && resultValueStr.trim().toLowerCase().equals("1")){
				resultValue = true;
			}
			if(resultValueStr != null && resultValueStr.trim().toLowerCase().equals("true")){
				resultValue = true;
			}
		}catch(Exception ex){
		}
		return resultValue;
	}
	
	public static boolean getBooleanFromIntValueByName(net.sqlcipher.Cursor result, String columnName){
		int value = getIntValueByName(result, columnName);
		
		boolean boolValue = false;
		if(value>0){
			boolValue = true;
		}
		return boolValue;
	}
}
