// Stand-in for SQLCipher for Android's net.sqlcipher.database.SQLiteOpenHelper: only what the helpers
// (SqlLiteSalesHelper, SqlLiteCryptedHelper) use; they open their database themselves.
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {

	public SQLiteOpenHelper(Context context, String name, android.database.sqlite.SQLiteDatabase.CursorFactory factory, int version) {
	}

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	public synchronized void close() {
	}
}
