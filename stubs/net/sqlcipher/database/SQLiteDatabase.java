// Stand-in for SQLCipher for Android's net.sqlcipher.database.SQLiteDatabase (native, cannot load on the JVM).
// Hands on to Android's own android.database.sqlite.SQLiteDatabase. THE PASSWORD IS NOT APPLIED: files are plain SQLite.
// SQLCipher-only statements still do their work: "PRAGMA key = ..." is ignored; "ATTACH DATABASE 'f' AS n KEY '...'"
// attaches without the KEY part; "SELECT sqlcipher_export('n')" copies every table of main (schema and rows) into n.
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDatabase {

	private static final Pattern PRAGMA_KEY = Pattern.compile("(?is)\\s*PRAGMA\\s+key\\s*=.*");
	private static final Pattern ATTACH_KEY = Pattern.compile("(?is)(\\s*ATTACH\\s.*?\\sAS\\s+\\S+)\\s+KEY\\s.*");
	private static final Pattern EXPORT = Pattern.compile("(?is)\\s*SELECT\\s+sqlcipher_export\\s*\\(\\s*'([^']+)'\\s*\\)\\s*;?\\s*");

	private final android.database.sqlite.SQLiteDatabase db;

	private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
		this.db = db;
	}

	public static void loadLibs(Context context) {
	}

	public static SQLiteDatabase openOrCreateDatabase(File file, String password, android.database.sqlite.SQLiteDatabase.CursorFactory factory) {
		return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, factory));
	}

	public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
		return new SqlCipherCursor(db.rawQuery(sql, selectionArgs));
	}

	public long insert(String table, String nullColumnHack, android.content.ContentValues values) {
		return db.insert(table, nullColumnHack, values);
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return db.delete(table, whereClause, whereArgs);
	}

	public void execSQL(String sql) {
		if (PRAGMA_KEY.matcher(sql).matches()) {
			return;
		}
		Matcher attach = ATTACH_KEY.matcher(sql);
		if (attach.matches()) {
			sql = attach.group(1);
		}
		Matcher export = EXPORT.matcher(sql);
		if (export.matches()) {
			exportTo(export.group(1));
			return;
		}
		db.execSQL(sql);
	}

	// Creates each table of main in the attached database (the column part of its CREATE statement) and copies its rows.
	private void exportTo(String schema) {
		List<String[]> tables = new ArrayList<String[]>();
		android.database.Cursor c = db.rawQuery("SELECT name, sql FROM main.sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%'", null);
		try {
			while (c.moveToNext()) {
				tables.add(new String[] { c.getString(0), c.getString(1) });
			}
		} finally {
			c.close();
		}
		for (String[] table : tables) {
			String name = "\"" + table[0].replace("\"", "\"\"") + "\"";
			db.execSQL("CREATE TABLE " + schema + "." + name + " " + table[1].substring(table[1].indexOf('(')));
			db.execSQL("INSERT INTO " + schema + "." + name + " SELECT * FROM main." + name);
		}
	}

	public boolean isOpen() {
		return db.isOpen();
	}

	public void close() {
		db.close();
	}

	private static class SqlCipherCursor extends CursorWrapper implements net.sqlcipher.Cursor {
		SqlCipherCursor(android.database.Cursor cursor) {
			super(cursor);
		}
	}
}
