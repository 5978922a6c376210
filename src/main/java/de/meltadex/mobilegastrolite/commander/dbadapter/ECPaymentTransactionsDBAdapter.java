/*
 * Counts and empties the sales database's card-transaction table through the inherited mDb handle,
 * swallowing every exception so that a failure shows only in the return value.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.Context;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SalesDBAdapter;

import net.sqlcipher.Cursor;

/**
 * tbl_ecpayment_transactions in the sales database: the card terminal answers the till stores per
 * bon. The commander only counts and clears them.
 */
public class ECPaymentTransactionsDBAdapter extends SalesDBAdapter {

	private static final String LOG_TAG = "ECPaymentTransactionsDBAdapter";
	private static final boolean PRINT_LOG = false;

	private static final String DB_TABLE_NAME = "tbl_ecpayment_transactions";

	public ECPaymentTransactionsDBAdapter() {
		super();
	}

	public ECPaymentTransactionsDBAdapter(Context context) {
		super(context);
	}

	/**
	 * Yields the COUNT(*) result, 0 for an empty table, and Constants.NO_FIND_INDEX when the query
	 * throws or returns no row.
	 */
	public int getRowCount() {
		int result = Constants.NO_FIND_INDEX;

		try {
			Cursor c = mDb.rawQuery("SELECT COUNT(*) FROM " + DB_TABLE_NAME, null);
			if (c != null && c.moveToFirst()) {
				result = c.getInt(0);
			}
			// Closing here runs whether or not moveToFirst found a row.
			if (c != null) {
				c.close();
			}
		} catch (Exception e) {
		}

		return result;
	}

	public long deleteAllECPaymentTransactions() {
		long deletedRows = 0;

		try {
			// A null where clause removes every row; the count deleted is returned, 0 on failure.
			deletedRows = mDb.delete(DB_TABLE_NAME, null, null);
		} catch (Exception e) {
		}
		return deletedRows;
	}
}
