/*
 * Runs the start checks on a new data folder, proves that an imported password is rehashed on
 * update, and checks each database file against its schema asset. The test and assertTables share
 * the data folder that AppTest prepares; assertTables reads the schema text from the assets and
 * queries the database file read-only.
 */
package de.meltadex.mobilegastrolite.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.modul.CheckModul;
import de.meltadex.mobilegastrolite.commander.modul.DBCreaterModul;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.CryptUtil;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;
import de.meltadex.mobilegastrolite.commander.util.LiteCryptUtil;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** A new data folder: the app's own code makes its three databases from the shipped schema. */
public class DatabasesTest extends AppTest {

	@Test
	public void newDataFolderGetsItsDatabasesAndPassesTheStartChecks() {
		assertTrue(CheckModul.checkDatabase());
		assertTrue(CheckModul.checkDate());

		// a password as the MeltaDex import hands it over; updateDB turns it into SHA-256
		User imported = new User();
		imported.setLogin("kasse");
		// encryptText("4711") gives "069386122558": 52+17, 55+331, 49+73 and 49+509, each mod 1000
		// as three digits, so the stored value is all digits and a multiple of 3 long.
		imported.setPassword(LiteCryptUtil.encryptText("4711"));
		UsersModul.saveUser(imported);
		DBCreaterModul.updateDB();
		assertEquals(CryptUtil.SHA256("4711"), UsersModul.getUserByLogin("kasse").getPassword());
		assertNotNull(UsersModul.getUserByPassword("admin"));

		assertTables("settings/settings_mobilegastrolite.db", "settings.sql");
		assertTables("settings/temp_mobilegastrolite.db", "temp.sql");
		assertTables("sales/sales_mobilegastrolite.dbc", "sales.sql");
	}

	/** Every table the schema file creates stands in the database file. */
	private void assertTables(String dbFile, String schema) {
		File file = new File(baseDir, dbFile);
		assertTrue(file.isFile());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// Each backtick-quoted name after CREATE TABLE is one table to look up; the asset read
		// returns "" on failure, which matches nothing.
		Matcher m = Pattern.compile("CREATE TABLE `(\\w+)`")
				.matcher(FileUtil.readFileFromAssetsAsString(app, "schema/" + schema));
		int tables = 0;
		while (m.find()) {
			Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
					new String[] { m.group(1) });
			assertEquals(m.group(1), 1, c.getCount());
			c.close();
			tables++;
		}
		db.close();
		// Without this a schema that matched no table would pass with nothing checked.
		assertTrue(tables > 0);
	}
}
