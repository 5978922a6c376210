/*
 * Gives access to the plain SQLite settings database. open() gets it from SqlLiteSettingsHelper,
 * execSQL() runs raw statements on it, and close() releases it. open() must come first.
 */
package de.meltadex.mobilegastrolite.commander.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dbadapter.BaseDBAdapter;

public class SettingsDBAdapter extends BaseDBAdapter {

	protected SqlLiteSettingsHelper dbHelper;
	protected Context adapterContext;
	protected SQLiteDatabase mDb;
	private static final String LOG_TAG = "SettingsDBAdapter";
	private static final boolean PRINT_LOG = false;

	public SettingsDBAdapter(Context context) {
		adapterContext = context;
	}
	
	public SettingsDBAdapter() {
		adapterContext = Constants.APPLICATION_CONTEXT;
	}

	/**
	 * Returns this on success, or null when opening fails, because the exception is swallowed.
	 */
	public SettingsDBAdapter open() {
		dbHelper = new SqlLiteSettingsHelper(adapterContext);
		try {
			mDb = dbHelper.openDataBase();
			return this;
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Any SQL error, or a null mDb before a successful open(), is rethrown as an unchecked
	 * RuntimeException.
	 */
	public void execSQL(String sqlClause) {
		try {
			mDb.execSQL(sqlClause);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Closes the database and then the helper; the helper exists only after open(), so close()
	 * must follow open().
	 */
	public void close() {
		if (mDb != null)
			mDb.close();
		dbHelper.close();
	}

}
