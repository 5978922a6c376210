/*
 * Opens a plain SQLite database at a caller-supplied directory and file name through
 * SqlLiteUniversalHelper and runs raw SQL on it. open() must be called before execSQL() or
 * close(), because both use the fields that open() sets.
 */
package de.meltadex.mobilegastrolite.commander.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dbadapter.BaseDBAdapter;

public class SQLLiteUniversalDBAdapter extends BaseDBAdapter {

	protected SqlLiteUniversalHelper dbHelper;
	protected Context adapterContext;
	public SQLiteDatabase mDb;
	private static final String LOG_TAG = "SQLLiteUniversalDBAdapter";
	private static final boolean PRINT_LOG = false;

	private String dbDirPath = "";
	private String dbFileName = "";

	/**
	 * The path and file name stay empty, so open() builds the path from "" and the separator
	 * alone.
	 */
	public SQLLiteUniversalDBAdapter() {
		adapterContext = Constants.APPLICATION_CONTEXT;
	}

	public SQLLiteUniversalDBAdapter(Context context, String dbDirPath,
			String dbFileName) {
		adapterContext = context;
		this.dbDirPath = dbDirPath;
		this.dbFileName = dbFileName;
	}

	/**
	 * Creates a new helper on every call and returns this on success. Any failure is swallowed and
	 * returns null, so callers must null-check the result before chaining.
	 */
	public SQLLiteUniversalDBAdapter open() {
		dbHelper = new SqlLiteUniversalHelper(adapterContext, dbDirPath, dbFileName);
		try {
			mDb = dbHelper.openDataBase();
			return this;
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Wraps every failure in a RuntimeException, including a null mDb when open() was not called
	 * or failed.
	 */
	public void execSQL(String sqlClause) {
		try {
			mDb.execSQL(sqlClause);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * dbHelper is set only by open(), so calling close() without open() throws a
	 * NullPointerException.
	 */
	public void close() {
		if (mDb != null)
			mDb.close();
		dbHelper.close();
	}

}
