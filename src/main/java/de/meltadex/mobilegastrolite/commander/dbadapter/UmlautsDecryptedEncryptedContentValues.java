package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;

import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

/**
 * ContentValues for the adapters' insert and update. Text is stored in the form
 * StringsUtil.setSpicialChars gives (umlauts as &auml; etc., line ends as the template marker),
 * which getStringValueByName turns back with replaceSpicialChars. Encoding text that is already
 * encoded changes nothing. Booleans are stored as 1/0.
 */
public class UmlautsDecryptedEncryptedContentValues {

	private static final String LOG_TAG = "UmlautsDecryptedEncryptedContentValues";
	private static final boolean PRINT_LOG = false;

	private ContentValues contentValues = new ContentValues();

	public ContentValues getContentValues() {
		return contentValues;
	}

	/**
	 * A null value is stored as NULL.
	 */
	public void put(String key, String value) {
		if (value == null) {
			contentValues.putNull(key);
		} else {
			contentValues.put(key, StringsUtil.setSpicialChars(value));
		}
	}

	public void put(String key, int value) {
		contentValues.put(key, value);
	}

	public void put(String key, Integer value) {
		contentValues.put(key, value);
	}

	public void put(String key, long value) {
		contentValues.put(key, value);
	}

	public void put(String key, float value) {
		contentValues.put(key, value);
	}

	public void put(String key, boolean value) {
		contentValues.put(key, value);
	}

	public void put(String key, Boolean value) {
		contentValues.put(key, value);
	}
}
