/*
 * Maps customers between tbl_customers rows and Customer beans through the mDb handle of
 * SettingsDBAdapter. Lookups by id, number, card or a combined search text all go through
 * getCustomer, which returns only the first matching row in ID order. getAllCustomers walks the
 * whole table. Search text passes through StringsUtil.setSpicialChars before it is bound. Writes
 * catch every exception and report 0, and checkTableStructurFromCustomers probes the schema by
 * selecting all thirteen columns.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.Customer;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Date;
import java.util.Vector;

/**
 * Reads and writes tbl_customers through the mDb handle inherited from SettingsDBAdapter. The two
 * dates are stored as epoch milliseconds.
 */
public class CustomerDBAdapter extends SettingsDBAdapter {

	private static final String DB_TABLE_NAME = "tbl_customers";

	private static final String LOG_TAG = "CustomerDBAdapter";
	private static final boolean PRINT_LOG = false;

	public CustomerDBAdapter() {
		super();
	}

	public CustomerDBAdapter(Context context) {
		super(context);
	}

	/**
	 * Method returns current number of rows in table, Constants.NO_FIND_INDEX if the query fails.
	 */
	public int getRowCount() {
		// Kept when the query throws, so a missing table reads as NO_FIND_INDEX and not as 0.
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
	public Vector<Customer> getAllCustomers() {
		Vector<Customer> customersListe = new Vector<Customer>();

		String sqlQuery = "SELECT * FROM " + DB_TABLE_NAME + " order by ID asc";
		// There is no try block here. A missing table throws to the caller instead of giving an
		// empty Vector.
		Cursor mCursor = mDb.rawQuery(sqlQuery, null);
		if (mCursor != null) {
			while (mCursor.moveToNext()) {
				Customer customer = getCustomerFromResult(mCursor);
				if (null != customer) {
					customersListe.add(customer);
				}
			}
			mCursor.close();
		}
		return customersListe;
	}

	public Customer getCustomerById(int customerId) {
		// The int id is bound as text. An id with no row gives null from getCustomer.
		return getCustomer("ID=?", new String[] { "" + customerId });
	}

	public Customer getCustomerByNumber(String customerNumber) {
		// The number goes through setSpicialChars before binding, the same conversion the combined
		// search applies.
		return getCustomer("CustomerNumber=?", new String[] { StringsUtil.setSpicialChars(customerNumber) });
	}

	public Customer getCustomerByCard(String customerCart) {
		return getCustomer("CustomerCart=?", new String[] { StringsUtil.setSpicialChars(customerCart) });
	}

	/**
	 * The first customer whose number, card or name equals the search text.
	 */
	public Customer getCustomerByNumberCartName(String searchText) {
		String value = StringsUtil.setSpicialChars(searchText);
		// One converted value is bound to all three placeholders. When different customers match
		// in different columns, the one with the lowest ID is returned, because getCustomer orders
		// by ID.
		return getCustomer("CustomerNumber=? or CustomerCart=? or CustomerName=?", new String[] { value, value, value });
	}

	/**
	 * Returns the first row matching the where clause, or null.
	 */
	private Customer getCustomer(String whereClause, String[] whereArgs) {
		Customer customer = null;

		// whereClause is concatenated into the SQL, so it has to be one of the fixed clauses
		// above. The values travel only in whereArgs.
		String sqlQuery = "SELECT * FROM " + DB_TABLE_NAME + " where " + whereClause + " order by ID asc";
		Cursor mCursor = mDb.rawQuery(sqlQuery, whereArgs);
		// A false moveToFirst means no match and leaves customer null. The cursor is closed in
		// both cases.
		if (mCursor != null && mCursor.moveToFirst()) {
			customer = getCustomerFromResult(mCursor);
		}
		if (mCursor != null) mCursor.close();
		return customer;
	}

	public long insertCustomer(Customer customer) {
		long newRowID = 0;

		try {
			ContentValues contentValues = getContentValuesFromCustomer(customer);
			// Returns the new row id, -1 if insert rejects the row, or 0 if an exception is
			// thrown.
			newRowID = mDb.insert(DB_TABLE_NAME, null, contentValues);
		} catch (Exception ex) {
		}
		return newRowID;
	}

	public long updateCustomer(Customer customer) {
		long updatedRows = 0;

		try {
			ContentValues contentValues = getContentValuesFromCustomer(customer);
			// Updates by ID and overwrites every column, DeviceID included. A customer whose id is
			// not in the table gives 0.
			updatedRows = mDb.update(DB_TABLE_NAME, contentValues, "ID=?", new String[] { customer.getId() + "" });
		} catch (Exception ex) {
		}
		return updatedRows;
	}

	public long deleteCustomer(Customer customer) {
		long deletedRows = 0;

		try {
			// Only the bean's id is used. Its other fields do not need to match the stored row.
			deletedRows = mDb.delete(DB_TABLE_NAME, "ID=?", new String[] { customer.getId() + "" });
		} catch (Exception ex) {
		}
		return deletedRows;
	}

	public long deleteAllCustomers() {
		long deletedRows = 0;

		try {
			deletedRows = mDb.delete(DB_TABLE_NAME, null, null);
		} catch (Exception ex) {
		}
		return deletedRows;
	}

	private Customer getCustomerFromResult(Cursor result) {
		Customer customer = new Customer();
		customer.setId(getIntValueByName(result, "ID"));
		customer.setCustomerNumber(getStringValueByName(result, "CustomerNumber"));
		customer.setCustomerCart(getStringValueByName(result, "CustomerCart"));
		customer.setCustomerFirma(getStringValueByName(result, "CustomerFirma"));
		customer.setCustomerName(getStringValueByName(result, "CustomerName"));
		customer.setCustomerStreet(getStringValueByName(result, "CustomerStreet"));
		customer.setCustomerZipCode(getStringValueByName(result, "CustomerZipCode"));
		customer.setCustomerCity(getStringValueByName(result, "CustomerCity"));
		customer.setCustomerDiscount(getFloatValueByName(result, "CustomerDiscount"));
		customer.setCustomerComment(getStringValueByName(result, "CustomerComment"));
		// Both dates are epoch milliseconds. A missing date stored as 0 comes back as a Date at
		// the epoch start, not as null.
		customer.setCustomerBirthDay(new Date(getLongValueByName(result, "CustomerBirthDay")));
		customer.setCustomerDate(new Date(getLongValueByName(result, "CustomerDate")));
		return customer;
	}

	private ContentValues getContentValuesFromCustomer(Customer customer) {
		// The wrapper gathers the values, and getContentValues hands back the plain ContentValues
		// that insert and update take.
		UmlautsDecryptedEncryptedContentValues initialValues = new UmlautsDecryptedEncryptedContentValues();

		// Only a positive ID is written, which keeps the ids of imported customers.
		if (customer.getId() > 0) {
			initialValues.put("ID", customer.getId());
		}
		initialValues.put("CustomerNumber", customer.getCustomerNumber());
		initialValues.put("CustomerCart", customer.getCustomerCart());
		initialValues.put("CustomerFirma", customer.getCustomerFirma());
		initialValues.put("CustomerName", customer.getCustomerName());
		initialValues.put("CustomerStreet", customer.getCustomerStreet());
		initialValues.put("CustomerZipCode", customer.getCustomerZipCode());
		initialValues.put("CustomerCity", customer.getCustomerCity());
		initialValues.put("CustomerDiscount", customer.getCustomerDiscount());
		initialValues.put("CustomerComment", customer.getCustomerComment());
		// A missing date is stored as 0.
		Date birthDay = customer.getCustomerBirthDay();
		initialValues.put("CustomerBirthDay", birthDay != null ? birthDay.getTime() : 0L);
		Date customerDate = customer.getCustomerDate();
		initialValues.put("CustomerDate", customerDate != null ? customerDate.getTime() : 0L);
		// DeviceID comes from DevicesUtil, not from the bean. Every insert or update stamps the
		// row with the device that saved it.
		initialValues.put("DeviceID", DevicesUtil.getDeviceID());

		return initialValues.getContentValues();
	}

	/**
	 * Returns true only if the query runs, meaning the table exists with the columns below.
	 */
	public boolean checkTableStructurFromCustomers() {
		boolean tableExist = false;

		try {
			String sqlQuery = " SELECT ID, CustomerNumber, CustomerCart, CustomerFirma, CustomerName, CustomerStreet"
					+ ", CustomerZipCode, CustomerCity, CustomerDiscount, CustomerComment, CustomerBirthDay"
					+ ", CustomerDate, DeviceID FROM " + DB_TABLE_NAME;
			// The cursor is closed at once, because only whether rawQuery throws matters. An empty
			// table with all columns present still gives true.
			mDb.rawQuery(sqlQuery, null).close();
			tableExist = true;
		} catch (Exception ex) {
		}
		return tableExist;
	}
}
