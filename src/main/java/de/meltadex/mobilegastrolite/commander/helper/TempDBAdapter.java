/*
 * Opens a temporary database through SqlLiteTempHelper and reads typed column values by column
 * name. Each reader has two forms, one for Android cursors and one for SQLCipher cursors, with the
 * same logic. Every reader finds the column with StringsUtil.getIndexOfString and returns a
 * default instead of throwing when the lookup or conversion fails.
 */
package de.meltadex.mobilegastrolite.commander.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

public class TempDBAdapter {

	protected SqlLiteTempHelper dbHelper;
	protected Context adapterContext;
	protected SQLiteDatabase mDb;
	private static final String LOG_TAG = "DBAdapter";
	private static final boolean PRINT_LOG = false;

	public TempDBAdapter(Context context) {
		adapterContext = context;
	}
	
	/**
	 * Leaves adapterContext null, so a later open() passes null to the helper.
	 */
	public TempDBAdapter() {
	}
	/**
	 * Returns this on success; on failure it logs the exception and returns null.
	 */
	public TempDBAdapter open() {
		dbHelper = new SqlLiteTempHelper(adapterContext);
		try {
			mDb = dbHelper.openDataBase();
			return this;
		} catch (Exception ex) {
			Log.e(LOG_TAG, "Failed to open temp database", ex);
		}
		return null;
	}

	/**
	 * dbHelper is set only by open(), so close() must follow open().
	 */
	public void close() {
		
		if(mDb != null) 
				mDb.close();
		
		dbHelper.close();
	}

	
	/**
	 * Returns 0 when the column is missing or its value cannot be read as an int, because every
	 * exception is swallowed.
	 */
	public int getIntValueByName(Cursor cursor, String dbFieldName) {
		int result = 0;
		try {

			int index =  StringsUtil.getIndexOfString(
					cursor.getColumnNames(), dbFieldName);
			result = cursor.getInt(index);

		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * Returns 0.0 when the lookup or read fails.
	 */
	public float getFloatValueByName(Cursor cursor, String dbFieldName) {
		float result = 0;
		try {

			result = cursor.getFloat(StringsUtil.getIndexOfString(
					cursor.getColumnNames(), dbFieldName));

		} catch (Exception ex) {
		}
		return result;
	}


	/**
	 * Reads the value, re-encodes it through the platform default charset, replaces special
	 * characters with StringsUtil.replaceSpicialChars and trims it. A null column value is
	 * assigned before getBytes() throws, so the method returns null, not "". A missing column
	 * returns "".
	 */
	public String getStringValueByName(Cursor cursor, String dbFieldName) {
		String result = "";
		try {
			int index =  StringsUtil.getIndexOfString(
					cursor.getColumnNames(), dbFieldName);
			result = cursor.getString(index);
			
			result = new String(result.getBytes());
			result = StringsUtil.replaceSpicialChars(result);
			if(result != null)
				result = result.trim();
			
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * Returns a boxed Long that is never null; a failure yields 0.
	 */
	public Long getLongValueByName(Cursor cursor, String dbFieldName) {
		long result = 0l;
		try {

			result = cursor.getLong(StringsUtil.getIndexOfString(
					cursor.getColumnNames(), dbFieldName));

		} catch (Exception ex) {
		}
		return result;
	}
	
	/**
	 * True only for "1" or "true" after trimming, in any letter case: " TRUE " gives true, while
	 * "2", "yes" and null give false.
	 */
	public boolean getBooleanValueByName(Cursor cursor,
			String dbFieldName) {
		boolean result = false;
		try {

			String value = cursor.getString(StringsUtil.getIndexOfString(
					cursor.getColumnNames(), dbFieldName));

			if (value != null && value.trim().toLowerCase().equals("1")) {
				result = true;
			}

			if (value != null && value.trim().toLowerCase().equals("true")) {
				result = true;
			}

		} catch (Exception ex) {
		}
		return result;
	}
	
	/**
	 * Any positive integer is true, so 2 gives true here, while getBooleanValueByName returns
	 * false for it. Zero, negative values and missing columns give false.
	 */
	public boolean getBooleanFromIntValueByName(Cursor cursor,
			String dbFieldName) {
		boolean result = false;

		int value = getIntValueByName(cursor, dbFieldName);
		if (value > 0) {
			result = true;
		}

		return result;
	}
	
	/**
	 * Reads the column as a string and lets SettingsParameter split it on separator into bytes; a
	 * null or empty value is passed through as it is.
	 */
	public byte[] getByteArrayValueByName(Cursor cursor, String dbFieldName, String separator) {
		byte[] result = null;
		String values = getStringValueByName(cursor, dbFieldName);
		SettingsParameter settingsParameter = new SettingsParameter(dbFieldName, values);
		result = settingsParameter.getSettingsByteArrayValues(separator);
		return result;
	}
	
	// net.sqlcipher.Cursor variants
	
	public int getIntValueByName(net.sqlcipher.Cursor cursor, String dbFieldName) {
		int result = 0;
		try {

			int index =  StringsUtil.getIndexOfString(
					cursor.getColumnNames(), dbFieldName);
			result = cursor.getInt(index);

		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * Returns 0.0 when the lookup or read fails.
	 */
	public float getFloatValueByName(net.sqlcipher.Cursor cursor, String dbFieldName) {
		float result = 0;
		try {

			result = cursor.getFloat(StringsUtil.getIndexOfString(
					cursor.getColumnNames(), dbFieldName));

		} catch (Exception ex) {
		}
		return result;
	}


	/**
	 * Uses the same logic as the Android version: a null column value returns null, a missing
	 * column returns "", and otherwise the value is re-encoded, cleaned and trimmed.
	 */
	public String getStringValueByName(net.sqlcipher.Cursor cursor, String dbFieldName) {
		String result = "";
		try {
			int index =  StringsUtil.getIndexOfString(
					cursor.getColumnNames(), dbFieldName);
			result = cursor.getString(index);
			
			result = new String(result.getBytes());
			result = StringsUtil.replaceSpicialChars(result);
			if(result != null)
				result = result.trim();
			
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * Returns a boxed Long that is never null; a failure yields 0.
	 */
	public Long getLongValueByName(net.sqlcipher.Cursor cursor, String dbFieldName) {
		long result = 0l;
		try {

			result = cursor.getLong(StringsUtil.getIndexOfString(
					cursor.getColumnNames(), dbFieldName));

		} catch (Exception ex) {
		}
		return result;
	}
	
	/**
	 * True only for "1" or "true" after trimming, in any letter case; anything else, null or a
	 * failure gives false.
	 */
	public boolean getBooleanValueByName(net.sqlcipher.Cursor cursor,
			String dbFieldName) {
		boolean result = false;
		try {

			String value = cursor.getString(StringsUtil.getIndexOfString(
					cursor.getColumnNames(), dbFieldName));

			if (value != null && value.trim().toLowerCase().equals("1")) {
				result = true;
			}

			if (value != null && value.trim().toLowerCase().equals("true")) {
				result = true;
			}

		} catch (Exception ex) {
		}
		return result;
	}
	
	/**
	 * True for any positive integer, and false for zero, negative values or a failed read.
	 */
	public boolean getBooleanFromIntValueByName(net.sqlcipher.Cursor cursor,
			String dbFieldName) {
		boolean result = false;

		int value = getIntValueByName(cursor, dbFieldName);
		if (value > 0) {
			result = true;
		}

		return result;
	}
	
	/**
	 * Reads the column as a string and lets SettingsParameter split it on separator into bytes.
	 */
	public byte[] getByteArrayValueByName(net.sqlcipher.Cursor cursor, String dbFieldName, String separator) {
		byte[] result = null;
		String values = getStringValueByName(cursor, dbFieldName);
		SettingsParameter settingsParameter = new SettingsParameter(dbFieldName, values);
		result = settingsParameter.getSettingsByteArrayValues(separator);
		return result;
	}

}
