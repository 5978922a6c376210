/*
 * Opens or creates the SQLCipher-encrypted sales database at a fixed path under
 * Constants.BASE_DIR_PATH and keeps one open instance. On first creation it seeds the tables from
 * the schema/sales.sql asset. The native SQLCipher libraries are loaded once per process through
 * Constants.LOAD_CRYPTO_DB_LIBS_FLAG, a flag shared with SqlLiteCryptedHelper.
 */
package de.meltadex.mobilegastrolite.commander.helper;

import android.annotation.SuppressLint;
import android.content.Context;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;

import java.io.File;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

@SuppressLint("SdCardPath")
public class SqlLiteSalesHelper extends SQLiteOpenHelper {

	public static final String LOG_TAG = "SqlLiteHelper";
	private final Context myContext;

	private SQLiteDatabase myDataBase;

	private static final boolean PRINT_LOG = false;

	public SqlLiteSalesHelper(Context context) {
		// Passes an empty name and version 1 to the superclass; the database itself is opened by
		// openDataBase(), and onCreate and onUpgrade do nothing.
		super(context, "", null, 1);
		this.myContext = context;
	}

	/**
	 * Returns the cached database while it is still open; otherwise it opens the file with
	 * Constants.DB_PASSWORD.
	 */
	@SuppressLint("NewApi")
	public SQLiteDatabase openDataBase() throws SQLException {
		// Open the database
		if (myDataBase != null && myDataBase.isOpen()) {
			return myDataBase;
		}

		String dbDirName = Constants.BASE_DIR_PATH + Constants.SALES_DIR
				+ File.separator;
		String dbPath = dbDirName + Constants.SALES_FILE_NAME;

		// loadLibs must run before any SQLCipher database call; the shared flag skips it when it
		// has already run.
		if (!Constants.LOAD_CRYPTO_DB_LIBS_FLAG) {
			SQLiteDatabase.loadLibs(myContext);
			Constants.LOAD_CRYPTO_DB_LIBS_FLAG = true;
		}

		File databaseDir = new File(dbPath);
		// Existence is checked before openOrCreateDatabase creates the file; a check made
		// afterwards would always be false and the schema would never run.
		boolean newDataBase = !databaseDir.exists();
		databaseDir.getParentFile().mkdirs();
		databaseDir.setReadable(true);
		databaseDir.setWritable(true);
		
		myDataBase = SQLiteDatabase.openOrCreateDatabase(databaseDir,
				Constants.DB_PASSWORD, null);
		// Each non-blank line that does not start with "--" runs as one statement, so every
		// statement in the asset must fit on a single line. startsWith checks the untrimmed line,
		// so a comment line such as "  -- x" is executed.
		if (newDataBase)
			for (String sql : FileUtil.readFileFromAssetsAsString(myContext, "schema/sales.sql").split("\n"))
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
