/*
 * Maps rows of tbl_zreports to ZPartPayment objects and back, through the mDb handle inherited
 * from SalesDBAdapter. Every read passes its cursor to addZPartPaymentsFromResult, which builds
 * one object per row with getZPartPaymentFromResult and then closes the cursor. Writes build their
 * values with getContentValuesFromZPartPayment, whose wrapper encodes text the way the string
 * getters decode it. getAllZPartPaymentParts needs getMaxID first, because the largest ID sets how
 * many windows it reads. Insert, delete and the count queries catch their exceptions and return
 * their start value instead.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;

import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SalesDBAdapter;

import java.util.Vector;

import net.sqlcipher.Cursor;

/**
 * Reads and writes tbl_zreports (the stored Z reports) in the sales database. Column names are
 * those of ZPartPayment.getCSVFieldsName. Only the totals are stored; the tax groups, bon lists
 * and statistics are rebuilt from the report's dates (ReportsModul).
 */
public class ZReportDBAdapter extends SalesDBAdapter {

	private static final String LOG_TAG = "ZReportDBAdapter";
	private static final boolean PRINT_LOG = false;

	/**
	 * Every query and write in this class targets this table.
	 */
	private static final String DB_TABLE_NAME = "tbl_zreports";

	public ZReportDBAdapter() {
		super();
	}

	public ZReportDBAdapter(Context context) {
		super(context);
	}

	/**
	 * Returns the row count, or Constants.NO_FIND_INDEX if the query throws or yields no row.
	 */
	public int getRowCount() {
		// Stays NO_FIND_INDEX when rawQuery throws or the cursor has no first row, so callers can
		// tell a failure from an empty table, which counts 0.
		int result = Constants.NO_FIND_INDEX;

		try {
			Cursor c = mDb.rawQuery("SELECT COUNT(*) FROM " + DB_TABLE_NAME, null);
			if (c != null && c.moveToFirst()) {
				result = c.getInt(0);
			}
			if (c != null) {
				c.close();
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Returns 0 if the query throws or the table is empty.
	 */
	public int getMaxID() {
		// Starts at 0, so a failing query gives the same result as an empty table, and
		// getAllZPartPaymentParts then runs no window query.
		int result = 0;

		try {
			Cursor c = mDb.rawQuery("SELECT MAX(ID) FROM " + DB_TABLE_NAME, null);
			if (c != null && c.moveToFirst()) {
				result = c.getInt(0);
			}
			if (c != null) {
				c.close();
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * All reports, newest (highest ID) first; ReportsModul.getLastZPartPayment takes element 0.
	 */
	public Vector<ZPartPayment> getAllZPartPayments() {
		return getAllZPartPayments(Constants.NO_FIND_INDEX);
	}

	/**
	 * The newest maxCount reports, newest first. Constants.NO_FIND_INDEX (a negative count) gives
	 * all of them.
	 */
	public Vector<ZPartPayment> getAllZPartPayments(int maxCount) {
		Vector<ZPartPayment> zPartPayments = new Vector<ZPartPayment>();

		// The count is bound as the LIMIT value, and SQLite treats a negative LIMIT as no limit.
		// For example, with IDs 1 to 10 and maxCount 3 the rows come back as 10, 9, 8.
		Cursor cursor = mDb.rawQuery("SELECT * FROM " + DB_TABLE_NAME + " order by ID desc limit ?",
				new String[] { "" + maxCount });
		addZPartPaymentsFromResult(cursor, zPartPayments);
		return zPartPayments;
	}

	/**
	 * All reports in ascending ID order, read in ID windows of 500 like
	 * PaidOrderDBAdapter.getAllPaidOrdersParts.
	 */
	public Vector<ZPartPayment> getAllZPartPaymentParts() {
		// Reading in bounded ID windows keeps each cursor to at most 500 rows instead of loading
		// the whole table through one cursor.
		int maxID = getMaxID();
		final int pakage = 500;
		Vector<ZPartPayment> zPartPayments = new Vector<ZPartPayment>();

		// Windows are (0,500], (500,1000] and so on, each taken in ascending order, so the
		// combined Vector is ascending. For maxID 1234 the loop runs with fromId 0, 500 and 1000,
		// and the last window (1000,1500] holds 1234. Gaps in the IDs only make windows smaller,
		// and rows with ID 0 or below are never read.
		for (int fromId = 0; fromId < maxID; fromId += pakage) {
			Cursor cursor = mDb.rawQuery("SELECT * FROM " + DB_TABLE_NAME + " where ID > ? and ID <= ? order by ID asc",
					new String[] { "" + fromId, "" + (fromId + pakage) });
			addZPartPaymentsFromResult(cursor, zPartPayments);
		}
		return zPartPayments;
	}

	/**
	 * Appends to the Vector it is given rather than creating a new one, which lets the window loop
	 * collect into one list. A null cursor adds nothing. The cursor is closed here, so callers
	 * must not use it afterwards.
	 */
	private void addZPartPaymentsFromResult(Cursor cursor, Vector<ZPartPayment> zPartPayments) {
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ZPartPayment zPartPayment = getZPartPaymentFromResult(cursor);
				if (zPartPayment != null) {
					zPartPayments.add(zPartPayment);
				}
			}
			cursor.close();
		}
	}

	/**
	 * Returns what mDb.insert gives for the new row, or 0 if building the values or the insert
	 * throws.
	 */
	public long insertZPartPayment(ZPartPayment zPartPayment) {
		long newRowID = 0;

		try {
			newRowID = mDb.insert(DB_TABLE_NAME, null, getContentValuesFromZPartPayment(zPartPayment));
		} catch (Exception e) {
		}
		return newRowID;
	}

	/**
	 * The null where clause removes every report row. Returns the number of deleted rows, or 0 on
	 * an exception.
	 */
	public long deleteAllZPartPayments() {
		long deletedRows = 0;

		try {
			deletedRows = mDb.delete(DB_TABLE_NAME, null, null);
		} catch (Exception e) {
		}
		return deletedRows;
	}

	/**
	 * The user is rebuilt from the stored PersonalID and PersonalName, so a report keeps the name
	 * it was made under.
	 */
	private ZPartPayment getZPartPaymentFromResult(Cursor cursor) {
		ZPartPayment z = new ZPartPayment();

		z.setId(getIntValueByName(cursor, "ID"));
		z.setDeviceID(getStringValueByName(cursor, "DeviceID"));
		z.setReportNumber(getIntValueByName(cursor, "ReportNumber"));
		// The dates are stored as epoch milliseconds, so they are read back as longs to match how
		// getContentValuesFromZPartPayment writes them.
		z.setStartDate(getLongValueByName(cursor, "StartDate").longValue());
		z.setEndDate(getLongValueByName(cursor, "EndDate").longValue());
		z.setStartBonNumber(getStringValueByName(cursor, "StartBonNumber"));
		z.setEndBonNumber(getStringValueByName(cursor, "EndBonNumber"));

		// Only the ID and the name are set on this User; it is not loaded from tbl_personal.
		User user = new User();
		user.setId(getIntValueByName(cursor, "PersonalID"));
		user.setName(getStringValueByName(cursor, "PersonalName"));
		z.setUser(user);

		z.setTotalPrice(getFloatValueByName(cursor, "TotalPrice"));
		z.setTotalPriceWithoutTax(getFloatValueByName(cursor, "TotalPriceWithoutTax"));
		z.setTotalTax(getFloatValueByName(cursor, "TotalTax"));
		z.setTotalPriceCashPayment(getFloatValueByName(cursor, "TotalPriceCashPayment"));
		z.setTotalTaxCashPayment(getFloatValueByName(cursor, "TotalTaxCashPayment"));
		z.setTotalPriceECPayment(getFloatValueByName(cursor, "TotalPriceECPayment"));
		z.setTotalTaxECPayment(getFloatValueByName(cursor, "TotalTaxECPayment"));
		z.setTotalPriceStorno(getFloatValueByName(cursor, "TotalPriceStorno"));
		z.setTotalTaxPriceStorno(getFloatValueByName(cursor, "TotalTaxPriceStorno"));
		z.setTotalStornoProductsCount(getIntValueByName(cursor, "TotalStornoProductsCount"));
		z.setTotalInvoicesCount(getIntValueByName(cursor, "TotalInvoicesCount"));
		z.setTotalSoldProductsCount(getIntValueByName(cursor, "TotalSoldProductsCount"));
		z.setTotalInputMoney(getFloatValueByName(cursor, "TotalInputMoney"));
		z.setTotalInputMoneyCount(getIntValueByName(cursor, "TotalInputMoneyCount"));
		z.setTotalOutputMoney(getFloatValueByName(cursor, "TotalOutputMoney"));
		z.setTotalOutputMoneyCount(getIntValueByName(cursor, "TotalOutputMoneyCount"));
		z.setStartCashInCashBox(getFloatValueByName(cursor, "StartCashInCashBox"));
		z.setCashInCashBox(getFloatValueByName(cursor, "CashInCashBox"));
		z.setTotalCategoriesStatictic(getStringValueByName(cursor, "TotalCategoriesStatictic"));

		return z;
	}

	/**
	 * No ID is put, so the table assigns it on insert.
	 */
	private ContentValues getContentValuesFromZPartPayment(ZPartPayment z) {
		// String values pass through setSpicialChars here, so they come back readable through
		// getStringValueByName. Numbers are stored unchanged.
		UmlautsDecryptedEncryptedContentValues cv = new UmlautsDecryptedEncryptedContentValues();

		cv.put("DeviceID", z.getDeviceID());
		cv.put("ReportNumber", z.getReportNumber());
		// getTime turns each Date into epoch milliseconds, the form getZPartPaymentFromResult
		// reads back with setStartDate(long) and setEndDate(long).
		cv.put("StartDate", z.getStartDate().getTime());
		cv.put("EndDate", z.getEndDate().getTime());
		cv.put("StartBonNumber", z.getStartBonNumber());
		cv.put("EndBonNumber", z.getEndBonNumber());
		// PersonalID and PersonalName are copied from the report's user at insert time. This pair
		// is the only source the read side uses to rebuild that user.
		cv.put("PersonalID", z.getUserID());
		cv.put("PersonalName", z.getUserName());
		cv.put("TotalPrice", z.getTotalPrice());
		cv.put("TotalPriceWithoutTax", z.getTotalPriceWithoutTax());
		cv.put("TotalTax", z.getTotalTax());
		cv.put("TotalPriceCashPayment", z.getTotalPriceCashPayment());
		cv.put("TotalTaxCashPayment", z.getTotalTaxCashPayment());
		cv.put("TotalPriceECPayment", z.getTotalPriceECPayment());
		cv.put("TotalTaxECPayment", z.getTotalTaxECPayment());
		cv.put("TotalPriceStorno", z.getTotalPriceStorno());
		cv.put("TotalTaxPriceStorno", z.getTotalTaxPriceStorno());
		cv.put("TotalStornoProductsCount", z.getTotalStornoProductsCount());
		cv.put("TotalInvoicesCount", z.getTotalInvoicesCount());
		cv.put("TotalSoldProductsCount", z.getTotalSoldProductsCount());
		cv.put("TotalInputMoney", z.getTotalInputMoney());
		cv.put("TotalInputMoneyCount", z.getTotalInputMoneyCount());
		cv.put("TotalOutputMoney", z.getTotalOutputMoney());
		cv.put("TotalOutputMoneyCount", z.getTotalOutputMoneyCount());
		cv.put("StartCashInCashBox", z.getStartCashInCashBox());
		cv.put("CashInCashBox", z.getCashInCashBox());
		cv.put("TotalCategoriesStatictic", z.getTotalCategoriesStatictic());

		return cv.getContentValues();
	}
}
