package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.CryptUtil;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

/**
 * Reads and writes tbl_personal (users) through the mDb handle inherited from SettingsDBAdapter.
 * Columns: ID, Login, Password (SHA256), Name, Discount, Aktiv, Status, UserSetting1..UserSetting10
 * (user setting index i is column UserSetting(i+1)) and DeviceID.
 */
public class UserDBAdapter extends SettingsDBAdapter {

	private static final String DB_TABLE_NAME = "tbl_personal";

	private static final String LOG_TAG = "UserDBAdapter";
	private static final boolean PRINT_LOG = false;

	public UserDBAdapter() {
		super();
	}

	public UserDBAdapter(Context context) {
		super(context);
	}

	/**
	 * Method returns current number of rows in table, Constants.NO_FIND_INDEX if the query fails.
	 */
	public int getRowCount() {
		int countRows = Constants.NO_FIND_INDEX;

		try {
			String sqlQuery = "SELECT COUNT(*) FROM " + DB_TABLE_NAME;
			Cursor mCursor = mDb.rawQuery(sqlQuery, null);
			if (mCursor != null && mCursor.moveToFirst()) {
				countRows = mCursor.getInt(0);
			}
			if (mCursor != null) mCursor.close();
		} catch (Exception ex) {
		}
		return countRows;
	}

	/**
	 * Rows come back in ascending ID order; an empty table gives an empty Vector.
	 */
	public Vector<User> getAllUsers() {
		Vector<User> usersListe = new Vector<User>();

		String sqlQuery = "SELECT * FROM " + DB_TABLE_NAME + " order by ID asc";
		Cursor mCursor = mDb.rawQuery(sqlQuery, null);
		if (mCursor != null) {
			while (mCursor.moveToNext()) {
				User user = getUserFromResult(mCursor);
				if (null != user) {
					usersListe.add(user);
				}
			}
			mCursor.close();
		}
		return usersListe;
	}

	public User getUserByID(int userId) {
		return getUserByColumn("ID", "" + userId);
	}

	public User getUserByLogin(String login) {
		return getUserByColumn("Login", StringsUtil.setSpicialChars(login));
	}

	public User getUserByName(String name) {
		return getUserByColumn("Name", StringsUtil.setSpicialChars(name));
	}

	/**
	 * Takes the plain password and looks for the user whose stored SHA256 hash matches it.
	 */
	public User getUserByPassword(String password) {
		return getUserByColumn("Password", CryptUtil.SHA256(password));
	}

	/**
	 * Returns the first row whose column equals the value, or null.
	 */
	private User getUserByColumn(String columnName, String value) {
		User user = null;

		String sqlQuery = "SELECT * FROM " + DB_TABLE_NAME + " where " + columnName + "=?";
		Cursor mCursor = mDb.rawQuery(sqlQuery, new String[] { value });
		if (mCursor != null && mCursor.moveToFirst()) {
			user = getUserFromResult(mCursor);
		}
		if (mCursor != null) mCursor.close();
		return user;
	}

	public long insertUser(User user) {
		long newRowID = 0;

		try {
			ContentValues contentValues = getContentValuesFromUser(user);
			newRowID = mDb.insert(DB_TABLE_NAME, null, contentValues);
		} catch (Exception ex) {
		}
		return newRowID;
	}

	public long updateUser(User user) {
		long updatedRows = 0;

		try {
			ContentValues contentValues = getContentValuesFromUser(user);
			updatedRows = mDb.update(DB_TABLE_NAME, contentValues, "ID=?", new String[] { user.getId() + "" });
		} catch (Exception ex) {
		}
		return updatedRows;
	}

	public long deleteUser(User user) {
		long deletedRows = 0;

		try {
			deletedRows = mDb.delete(DB_TABLE_NAME, "ID=?", new String[] { user.getId() + "" });
		} catch (Exception ex) {
		}
		return deletedRows;
	}

	/**
	 * Removes every user except the administrator (login Constants.ADMINISTRATOR_LOGIN), so a login
	 * stays possible; deleteAllUsersComplette removes that one as well.
	 */
	public long deleteAllUsers() {
		long deletedRows = 0;

		try {
			deletedRows = mDb.delete(DB_TABLE_NAME, "Login != ?", new String[] { Constants.ADMINISTRATOR_LOGIN });
		} catch (Exception ex) {
		}
		return deletedRows;
	}

	public long deleteAllUsersComplette() {
		long deletedRows = 0;

		try {
			deletedRows = mDb.delete(DB_TABLE_NAME, null, null);
		} catch (Exception ex) {
		}
		return deletedRows;
	}

	private User getUserFromResult(Cursor result) {
		User user = new User();
		user.setId(getIntValueByName(result, "ID"));
		user.setLogin(getStringValueByName(result, "Login"));
		user.setPassword(getStringValueByName(result, "Password"));
		user.setName(getStringValueByName(result, "Name"));
		user.setDiscount(getFloatValueByName(result, "Discount"));
		user.setAktiv(getBooleanValueByName(result, "Aktiv"));
		user.setStatus(getIntValueByName(result, "Status"));
		for (int i = 0; i < Constants.USER_SETTINGS_ARRAY_LENGTH; i++) {
			user.setUserSetting(i, getBooleanValueByName(result, "UserSetting" + (i + 1)));
		}
		return user;
	}

	private ContentValues getContentValuesFromUser(User user) {
		UmlautsDecryptedEncryptedContentValues initialValues = new UmlautsDecryptedEncryptedContentValues();

		// Only a positive ID is written, so a new user gets the next ID from the table.
		if (user.getId() > 0) {
			initialValues.put("ID", user.getId());
		}
		initialValues.put("Login", user.getLogin());
		initialValues.put("Password", user.getPassword());
		initialValues.put("Name", user.getName());
		initialValues.put("Discount", user.getDiscount());
		initialValues.put("Aktiv", user.isAktiv());
		initialValues.put("Status", user.getStatus());
		for (int i = 0; i < Constants.USER_SETTINGS_ARRAY_LENGTH; i++) {
			initialValues.put("UserSetting" + (i + 1), user.getUserSetting(i));
		}
		initialValues.put("DeviceID", DevicesUtil.getDeviceID());

		return initialValues.getContentValues();
	}
}
