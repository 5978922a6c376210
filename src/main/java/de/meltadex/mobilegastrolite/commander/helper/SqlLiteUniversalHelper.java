/*
 * Opens or creates a plain SQLite database at any given directory and file name; it seeds no
 * schema and does not reuse an instance that is already open.
 */
package de.meltadex.mobilegastrolite.commander.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.meltadex.mobilegastrolite.commander.util.FileUtil;

import java.io.File;

@SuppressLint("SdCardPath")
public class SqlLiteUniversalHelper extends SQLiteOpenHelper {

	public static final String LOG_TAG = "SqlLiteUniversalHelper";
	private final Context myContext;

	private SQLiteDatabase myDataBase;

	private static final boolean PRINT_LOG = false;

	private String dbDirPath = "";
	private String dbFileName = "";
	
	/**
	 * The directory and file name are stored as given and are only combined in openDataBase().
	 */
	public SqlLiteUniversalHelper(Context context, String dbDirPath, String dbFileName) {
		super(context, "", null, 1);
		this.myContext = context;
		this.dbDirPath = dbDirPath;
		this.dbFileName = dbFileName;
	}

	/**
	 * Joins the directory and file with the platform separator, for example "/x/db" and "a.db"
	 * give "/x/db/a.db". It makes both readable and opens or creates the database. Each call opens
	 * a new connection and overwrites myDataBase, so close() reaches only the most recent one.
	 */
	public SQLiteDatabase openDataBase() throws SQLException {
		String dbPath = dbDirPath + File.separator + dbFileName;

		FileUtil.makeDirReadable(dbDirPath);
		FileUtil.makeFileReadable(dbPath);
		
		// Only the combined path is trimmed; the directory passed to makeDirReadable above is used
		// as given.
		myDataBase = SQLiteDatabase.openOrCreateDatabase(dbPath.trim(), null);

		return myDataBase;
	}

	@Override
	public synchronized void close() {

		if (myDataBase != null)
			myDataBase.close();

		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase arg0) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
	}

}
