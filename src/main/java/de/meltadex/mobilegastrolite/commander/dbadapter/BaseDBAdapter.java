/*
 * Reads one column of the cursor's current row, found by its name, and converts it to a Java
 * value. There is one set of getters for sqlcipher cursors and an identical set for Android
 * cursors. Each getter finds the column index among the cursor's column names with
 * StringsUtil.getIndexOfString, reads the value and returns a default of 0, "" or false if
 * anything throws, so a bad name or an unpositioned cursor never raises an error. Callers must
 * move the cursor to the row first and keep ownership of it; nothing here closes it.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.Context;

import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import net.sqlcipher.Cursor;

public class BaseDBAdapter {
	private static final String LOG_TAG = "BaseDBAdapter";
	private static final boolean PRINT_LOG = false;	
	
	public BaseDBAdapter() {
		super();
	}

	/**
	 * The Context is ignored; neither constructor sets any state.
	 */
	public BaseDBAdapter(Context ctx) {
	}
	
	/**
	 * The name lookup runs again on every call; if the lookup or the read throws, 0 is returned.
	 */
	public int getIntValueByName(Cursor result, String columnName){
		int resultValue= 0;
		try{
			String[] spaltenNamen=result.getColumnNames();
			int columnIndex=StringsUtil.getIndexOfString(spaltenNamen, columnName);					
			resultValue = result.getInt(columnIndex);
		}catch(Exception ex){
		}
		return resultValue;
	}	
	
	/**
	 * The value read is passed to ParserUtils.roundFloat with 2 as the second argument; any
	 * failure gives 0.
	 */
	public float getFloatValueByName(Cursor result, String columnName){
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
	 * A NULL column makes getString return null, so getBytes throws and the result stays "".
	 * Otherwise the text is decoded again with the default charset, run through
	 * StringsUtil.replaceSpicialChars and trimmed, so "  Bar " comes back as "Bar" when the
	 * replacement leaves it unchanged.
	 */
	public String getStringValueByName(Cursor result, String columnName){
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
	
	/**
	 * Returns a boxed Long that is never null; a failed read gives 0.
	 */
	public Long getLongValueByName(Cursor result, String columnName){
		long resultValue=0;
		try{
			String[] spaltenNamen=result.getColumnNames();
			int columnIndex=StringsUtil.getIndexOfString(spaltenNamen, columnName);					
			resultValue = result.getLong(columnIndex);
		}catch(Exception ex){
		}
		return resultValue;
	}	
	
	// true for "1", "true" or "y"
	public boolean getBooleanValueByName(Cursor result, String columnName){
		// Each test trims and lowercases the text first, so " TRUE " and "Y" count as true, while
		// "2", "yes" and NULL stay false.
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
			if(resultValueStr != null && resultValueStr.trim().toLowerCase().equals("y")){
				resultValue = true;
			}
		}catch(Exception ex){
		}
		return resultValue;
	}
	
	/**
	 * Only values above zero count as true, so -1 is false; a failed read is false too, because
	 * getIntValueByName then returns 0.
	 */
	public boolean getBooleanFromIntValueByName(Cursor result, String columnName){
		int value = getIntValueByName(result, columnName);
		
		boolean boolValue = false;
		if(value>0){
			boolValue = true;
		}
		return boolValue;
	}


	/**
	 * The column goes through getStringValueByName, so it is trimmed and converted like any
	 * string, then wrapped in a SettingsParameter named after the column; the bytes come from
	 * getSettingsByteArrayValues with extraName.
	 */
	public byte[] getByteArrayValueByName(Cursor result, String columnName, String extraName){
		String settingValue = getStringValueByName(result, columnName);	
		SettingsParameter p = new SettingsParameter(columnName, settingValue);
		return p.getSettingsByteArrayValues(extraName);
	}
	
	
	/**
	 * Same lookup, conversion and defaults as the sqlcipher overload above; Java picks this one
	 * when the caller passes an android.database.Cursor.
	 */
	public int getIntValueByName(android.database.Cursor result, String columnName){
		int resultValue= 0;
		try{
			String[] spaltenNamen=result.getColumnNames();
			int columnIndex=StringsUtil.getIndexOfString(spaltenNamen, columnName);					
			resultValue = result.getInt(columnIndex);
		}catch(Exception ex){
		}
		return resultValue;
	}	
	
	public float getFloatValueByName(android.database.Cursor result, String columnName){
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
	 * Same NULL handling as the sqlcipher version: a NULL column returns "", and other text is
	 * decoded again, has special characters replaced, and is trimmed.
	 */
	public String getStringValueByName(android.database.Cursor result, String columnName){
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
	
	public Long getLongValueByName(android.database.Cursor result, String columnName){
		long resultValue=0;
		try{
			String[] spaltenNamen=result.getColumnNames();
			int columnIndex=StringsUtil.getIndexOfString(spaltenNamen, columnName);					
			resultValue = result.getLong(columnIndex);
		}catch(Exception ex){
		}
		return resultValue;
	}	
	
	// true for "1", "true" or "y"
	public boolean getBooleanValueByName(android.database.Cursor result, String columnName){
		// Accepts "1", "true" and "y" after trimming and lowercasing, the same as the sqlcipher
		// overload.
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
			if(resultValueStr != null && resultValueStr.trim().toLowerCase().equals("y")){
				resultValue = true;
			}
		}catch(Exception ex){
		}
		return resultValue;
	}
	
	public boolean getBooleanFromIntValueByName(android.database.Cursor result, String columnName){
		int value = getIntValueByName(result, columnName);
		
		boolean boolValue = false;
		if(value>0){
			boolValue = true;
		}
		return boolValue;
	}


	/**
	 * Works like the sqlcipher overload: it reads the column as a converted string and takes the
	 * bytes from a SettingsParameter.
	 */
	public byte[] getByteArrayValueByName(android.database.Cursor result, String columnName, String extraName){
		String settingValue = getStringValueByName(result, columnName);	
		SettingsParameter p = new SettingsParameter(columnName, settingValue);
		return p.getSettingsByteArrayValues(extraName);
	}
}
