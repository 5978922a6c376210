/*
 * Gives access to the encrypted sales database. open() gets it from SqlLiteSalesHelper, execSQL()
 * runs raw statements on it, and close() releases it. open() must come first.
 */
package de.meltadex.mobilegastrolite.commander.helper;

import android.content.Context;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dbadapter.BaseDBAdapter;

import net.sqlcipher.database.SQLiteDatabase;

public class SalesDBAdapter extends BaseDBAdapter {

	protected SqlLiteSalesHelper dbHelper;
	protected Context adapterContext;
	protected SQLiteDatabase mDb;
	private static final String LOG_TAG = "SettingsDBAdapter";
	private static final boolean PRINT_LOG = false;

	public SalesDBAdapter(Context context) {
		adapterContext = context;
	}
	
	public SalesDBAdapter() {
		adapterContext = Constants.APPLICATION_CONTEXT;
	}

	/**
	 * Returns this on success, or null when opening fails, because the exception is swallowed.
	 */
	public SalesDBAdapter open() {
		dbHelper = new SqlLiteSalesHelper(adapterContext);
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
