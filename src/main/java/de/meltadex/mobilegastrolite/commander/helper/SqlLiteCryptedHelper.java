package de.meltadex.mobilegastrolite.commander.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;

import de.meltadex.mobilegastrolite.commander.config.Constants;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

@SuppressLint("SdCardPath")
public class SqlLiteCryptedHelper extends SQLiteOpenHelper {

	public static final String LOG_TAG = "SqlLiteCryptedHelper";
	private final Context myContext;

	public SQLiteDatabase myDataBase;

	private static final boolean PRINT_LOG = true;

	/**
	 * Constructor Takes and keeps a reference of the passed context, needed
	 * to load the encryption libraries.
	 * 
	 * @param context
	 */

	public SqlLiteCryptedHelper(Context context) {

		super(context, "", null, 1);
		this.myContext = context;
	}

	/**
	 * Opens or creates the encrypted database at the given path, reusing an
	 * already open instance.
	 * */

	@SuppressLint("NewApi")
	public SQLiteDatabase openDataBase(String dbPathName, String dbPassword)
			throws SQLException {
		// Open the database
		if (myDataBase != null && myDataBase.isOpen()) {
			return myDataBase;
		}

		if (!Constants.LOAD_CRYPTO_DB_LIBS_FLAG) {
			SQLiteDatabase.loadLibs(myContext);
			Constants.LOAD_CRYPTO_DB_LIBS_FLAG = true;
		}

		File databaseDir = new File(dbPathName);
		databaseDir.getParentFile().mkdirs();
		databaseDir.setReadable(true);
		databaseDir.setWritable(true);

		myDataBase = SQLiteDatabase.openOrCreateDatabase(databaseDir,
				dbPassword, null);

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
