package de.meltadex.mobilegastrolite.commander.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;

import java.io.File;

/**
 * Opens the temp database (open tables, tbl_temp) that the till keeps beside the settings
 * database: BASE_DIR_PATH/settings/temp_mobilegastrolite.db. Like SqlLiteSettingsHelper a new
 * file gets the schema shipped in assets/schema/temp.sql.
 */
@SuppressLint("SdCardPath")
public class SqlLiteTempHelper extends SQLiteOpenHelper {

	public static final String LOG_TAG = "SqlLiteTempHelper";
	private final Context myContext;

	private static SQLiteDatabase myDataBase;

	private static final boolean PRINT_LOG = false;

	public SqlLiteTempHelper(Context context) {
		super(context, "", null, 1);
		// TempDBAdapter() hands on no context: the application's serves to read the schema asset
		this.myContext = context != null ? context : Constants.APPLICATION_CONTEXT;
	}

	public SQLiteDatabase openDataBase() throws SQLException {
		// Open the database
		if (myDataBase != null && myDataBase.isOpen()) {
			return myDataBase;
		}

		String dbDirName = Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + File.separator;
		String dbPath = dbDirName + Constants.TEMP_FILE_NAME;

		boolean newDataBase = !new File(dbPath).exists();
		new File(dbDirName).mkdirs();

		myDataBase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
		if (newDataBase)
			for (String sql : FileUtil.readFileFromAssetsAsString(myContext, "schema/temp.sql").split("\n"))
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
