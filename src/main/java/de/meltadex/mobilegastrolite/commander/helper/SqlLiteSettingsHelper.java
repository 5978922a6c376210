/*
 * Opens or creates the unencrypted settings database at a fixed path under Constants.BASE_DIR_PATH
 * and keeps one open instance. On first creation it seeds the tables from the schema/settings.sql
 * asset. It uses the platform SQLite classes, so it needs no password and no native library
 * loading.
 */
package de.meltadex.mobilegastrolite.commander.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;

import java.io.File;

@SuppressLint("SdCardPath")
public class SqlLiteSettingsHelper extends SQLiteOpenHelper {

	public static final String LOG_TAG = "SqlLiteHelper";
	private final Context myContext;

	private SQLiteDatabase myDataBase;

	private static final boolean PRINT_LOG = false;

	public SqlLiteSettingsHelper(Context context) {
		super(context, "", null, 1);
		this.myContext = context;
	}

	/**
	 * Returns the cached database while it is still open, so repeated calls share one connection.
	 */
	@SuppressLint("NewApi")
	public SQLiteDatabase openDataBase() throws SQLException {
		// Open the database
		if (myDataBase != null && myDataBase.isOpen()) {
			return myDataBase;
		}

		String dbDirName = Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR
				+ File.separator;
		String dbPath = dbDirName + Constants.SETTINGS_FILE_NAME;

		File databaseDir = new File(dbPath);
		// Existence is captured before the open call with CREATE_IF_NECESSARY creates the file;
		// otherwise the schema step would never run.
		boolean newDataBase = !databaseDir.exists();
		databaseDir.getParentFile().mkdirs();
		databaseDir.setReadable(true);
		databaseDir.setWritable(true);

		// The flags open read-write and create the file when it is missing.
		myDataBase = SQLiteDatabase.openDatabase(databaseDir.getAbsolutePath(), null,
				SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
		// Runs the asset one line at a time: blank lines and lines starting with "--" are skipped,
		// and every other line must be a complete statement.
		if (newDataBase)
			for (String sql : FileUtil.readFileFromAssetsAsString(myContext, "schema/settings.sql").split("\n"))
				if (!sql.trim().equals("") && !sql.startsWith("--"))
					myDataBase.execSQL(sql);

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
