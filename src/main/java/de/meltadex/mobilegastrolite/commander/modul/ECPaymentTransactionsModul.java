/*
 * Static helpers over the EC payment transactions store. Each call creates its own adapter, opens
 * it, does one count or bulk delete, and closes it again, so no connection outlives a call.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.dbadapter.ECPaymentTransactionsDBAdapter;

public class ECPaymentTransactionsModul
{

	private static final String LOG_TAG = "ECPaymentTransactionsModul";
	private static final boolean PRINT_LOG = false;

	public static int getECPaymentTransactionsCount()
	{
		ECPaymentTransactionsDBAdapter ecPaymentTransactionsDBAdapter = new ECPaymentTransactionsDBAdapter();
		int rows = 0;
		// When open() returns null, nothing is queried and the count stays 0, so a database that
		// cannot be opened reads as empty.
		if (ecPaymentTransactionsDBAdapter.open() != null)
		{
			rows = ecPaymentTransactionsDBAdapter.getRowCount();
			ecPaymentTransactionsDBAdapter.close();
		}
		return rows;
	}

	public static boolean deleteAllECPaymentTransactions()
	{
		ECPaymentTransactionsDBAdapter ecPaymentTransactionsDBAdapter = new ECPaymentTransactionsDBAdapter();
		long result = 0;
		if (ecPaymentTransactionsDBAdapter.open() != null)
		{
			result = ecPaymentTransactionsDBAdapter.deleteAllECPaymentTransactions();
			ecPaymentTransactionsDBAdapter.close();
		}
		return true;
	}
}
