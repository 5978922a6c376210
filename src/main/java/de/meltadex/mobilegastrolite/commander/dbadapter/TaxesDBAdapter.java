package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

/**
 * Reads and writes tbl_tax through the mDb handle inherited from SettingsDBAdapter. Columns: ID,
 * Name, Description, Tax (percent), Country, Status (Tax.STATUS_DELETED = soft-deleted) and
 * DeviceID.
 */
public class TaxesDBAdapter extends SettingsDBAdapter {

	private static final String DB_TABLE_NAME = "tbl_tax";

	private static final String LOG_TAG = "TaxesDBAdapter";
	private static final boolean PRINT_LOG = false;

	public TaxesDBAdapter() {
		super();
	}

	public TaxesDBAdapter(Context context) {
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
	 * Returns null when no row has this ID; deleted taxes are found too.
	 */
	public Tax getTaxByID(int taxId) {
		Tax tax = null;

		String sqlQuery = "SELECT * FROM " + DB_TABLE_NAME + " where ID=?";
		Cursor mCursor = mDb.rawQuery(sqlQuery, new String[] { "" + taxId });
		if (mCursor != null && mCursor.moveToFirst()) {
			tax = getTaxFromResult(mCursor);
		}
		if (mCursor != null) mCursor.close();
		return tax;
	}

	public Tax getTaxByName(String taxName) {
		Tax tax = null;

		// Names are stored in the setSpicialChars form, so the lookup converts the same way.
		taxName = StringsUtil.setSpicialChars(taxName);

		String sqlQuery = "SELECT * FROM " + DB_TABLE_NAME + " where Name=?";
		Cursor mCursor = mDb.rawQuery(sqlQuery, new String[] { "" + taxName });
		if (mCursor != null && mCursor.moveToFirst()) {
			tax = getTaxFromResult(mCursor);
		}
		if (mCursor != null) mCursor.close();
		return tax;
	}

	/**
	 * All taxes not marked deleted, in ascending ID order; never null.
	 */
	public Vector<Tax> getAllTaxes() {
		Vector<Tax> taxesListe = new Vector<Tax>();

		String sqlQuery = "SELECT * FROM " + DB_TABLE_NAME + " where Status != ? order by ID asc";
		Cursor mCursor = mDb.rawQuery(sqlQuery, new String[] { "" + Tax.STATUS_DELETED });
		if (mCursor != null) {
			while (mCursor.moveToNext()) {
				Tax tax = getTaxFromResult(mCursor);
				if (null != tax) {
					taxesListe.add(tax);
				}
			}
			mCursor.close();
		}
		return taxesListe;
	}

	public long insertTax(Tax tax) {
		long newRowID = 0;

		try {
			ContentValues contentValues = getContentValuesFromTax(tax);
			newRowID = mDb.insert(DB_TABLE_NAME, null, contentValues);
		} catch (Exception ex) {
		}
		return newRowID;
	}

	public long updateTax(Tax tax) {
		long updatedRows = 0;

		try {
			ContentValues contentValues = getContentValuesFromTax(tax);
			updatedRows = mDb.update(DB_TABLE_NAME, contentValues, "ID=?", new String[] { tax.getId() + "" });
		} catch (Exception ex) {
		}
		return updatedRows;
	}

	public long deleteAllTaxes() {
		long deletedRows = 0;

		try {
			deletedRows = mDb.delete(DB_TABLE_NAME, null, null);
		} catch (Exception ex) {
		}
		return deletedRows;
	}

	private Tax getTaxFromResult(Cursor result) {
		Tax tax = new Tax();
		tax.setId(getIntValueByName(result, "ID"));
		tax.setName(getStringValueByName(result, "Name"));
		tax.setDescription(getStringValueByName(result, "Description"));
		tax.setTax(getFloatValueByName(result, "Tax"));
		tax.setCountry(getStringValueByName(result, "Country"));
		tax.setStatus(getIntValueByName(result, "Status"));
		return tax;
	}

	private ContentValues getContentValuesFromTax(Tax tax) {
		UmlautsDecryptedEncryptedContentValues initialValues = new UmlautsDecryptedEncryptedContentValues();

		// Only a positive ID is written, which keeps the ids of imported taxes.
		if (tax.getId() > 0) {
			initialValues.put("ID", tax.getId());
		}
		initialValues.put("Name", tax.getName());
		initialValues.put("Description", tax.getDescription());
		initialValues.put("Tax", tax.getTax());
		initialValues.put("Country", tax.getCountry());
		initialValues.put("Status", tax.getStatus());
		initialValues.put("DeviceID", DevicesUtil.getDeviceID());

		return initialValues.getContentValues();
	}

	/**
	 * Returns true only if the query runs, meaning the table exists with the columns below.
	 */
	public boolean checkTableStructurFromTaxes() {
		boolean tableExist = false;

		try {
			String sqlQuery = " SELECT ID, Name, Description, Tax, Country, Status, DeviceID FROM " + DB_TABLE_NAME;
			mDb.rawQuery(sqlQuery, null).close();
			tableExist = true;
		} catch (Exception ex) {
		}
		return tableExist;
	}
}
