/*
 * Reads paid-order rows from tbl_orders through the inherited mDb handle, which yields
 * net.sqlcipher cursors, and maps each row into a PaidOrders bean. Instance getters run raw SQL,
 * walk the cursor and map rows through the private getPaidOrdersFromResult. The static
 * getPaidOrdersByID and the static getPaidOrdersFromResult do the same for any android
 * SQLiteDatabase passed in, reading columns through BaseDBModul. getContentValuesFromPaidOrder
 * builds the column values for writing a row, and deleteAllPaidOrders empties the table. Count,
 * max-id and delete catch exceptions and return defaults, while the getters let them propagate.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.meltadex.mobilegastrolite.commander.bean.PaidOrders;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SalesDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Date;
import java.util.Vector;

import net.sqlcipher.Cursor;

public class PaidOrderDBAdapter extends SalesDBAdapter{
	
	private static final String LOG_TAG = PaidOrderDBAdapter.class.getSimpleName(); 
	private static final boolean PRINT_LOG = false;
	/**
	 * Only deleteAllPaidOrders uses this constant; every query in this class spells the table name
	 * out.
	 */
	private static final String DB_TABLE_NAME = "tbl_orders";
	public PaidOrderDBAdapter() {
		super();
	}
	public PaidOrderDBAdapter(final Context context) {
		super(context);
	}	
	// --------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------- start : get-methods-----------------------------
	// --------------------------------------------------------------------------------------------------------------------------------	
	// ----------------------------------------------get rows count
	public int getRowCount(){
		// Stays at Constants.NO_FIND_INDEX when the query throws or returns no row, so the caller
		// can tell that apart from a real count.
		int retCount = Constants.NO_FIND_INDEX;
		try{
		   final Cursor cursor = mDb.rawQuery("SELECT COUNT(*) FROM tbl_orders" , null );
	       if ( cursor != null && cursor.moveToFirst()) {						
			   retCount = cursor.getInt(0);
			   cursor.close();
	       }				   
	       if(cursor != null)
				cursor.close();
		}catch(final Exception e){
			// empty
		}
	    return retCount;
	}	   				
	// ----------------------------------------------get max ID
	public int getMaxID(){
		// Defaults to 0 when the query throws. getAllPaidOrdersParts uses this value as its upper
		// bound, so 0 makes it fetch nothing.
		int retCount = 0;
		try{
		   final Cursor cursor = mDb.rawQuery("SELECT MAX(ID) FROM tbl_orders" , null );
	       if ( cursor != null && cursor.moveToFirst()) {						
			   retCount = cursor.getInt(0);
			   cursor.close();
	       }				   
	       if(cursor != null)
				cursor.close();
		}catch(final Exception e){
			// empty
		}
	    return retCount;
	}	
	// ----------------------------------------------get PaidOrders by PaymentOrderNumber
	public Vector<PaidOrders> getPaidOrdersListByPaymentOrderNumber (String paymentOrdersNumber){
		// The argument is concatenated into a string, so a null paymentOrdersNumber searches for
		// the text "null". Without ORDER BY, the row order is whatever SQLite returns.
		final Cursor paidOrdersCursor = mDb.rawQuery("SELECT * FROM tbl_orders where PaymentOrdersNumber=? ", new String[]{""+paymentOrdersNumber} );
		Vector<PaidOrders> paidOrdersList = new Vector<>();
		if (paidOrdersCursor!=null) {
			while (paidOrdersCursor.moveToNext()) {
				final PaidOrders paidOrders= getPaidOrdersFromResult(paidOrdersCursor);
				if (paidOrders!=null) {
					paidOrdersList.add(paidOrders);
				}	
			}
			paidOrdersCursor.close();
		} 
		return paidOrdersList;
	}
	
	// ----------------------------------------------get PaidOrdersByID
	public static PaidOrders getPaidOrdersByID(SQLiteDatabase mDb,int iD){
		final android.database.Cursor paidOrdersCursor = mDb.rawQuery("SELECT * FROM tbl_orders where ID=? ", new String[]{""+iD} );
		PaidOrders paidOrders = null;
		if (paidOrdersCursor!=null) {
			// moveToNext on a fresh cursor moves onto the first row, so this maps the first match
			// only.
			if ( paidOrdersCursor.moveToNext()) {				
				paidOrders = getPaidOrdersFromResult(paidOrdersCursor);
			}	
			paidOrdersCursor.close();
		} else {
			// Both a null cursor and a query with no matching row lead to a null result.
			return null;
		}
		return paidOrders;
	}
	// ----------------------------------------------get PaidOrders by BonNumber
	public PaidOrders getPaidOrdersByBonNumber(String bonNumber){
		// The bon number is bound as text, so a null argument searches for "null". Only the first
		// matching row is used, and no order is imposed when several rows share a bon number.
		final Cursor paidOrdersCursor = mDb.rawQuery("SELECT * FROM tbl_orders where BonNumber=? ", new String[]{""+bonNumber} );
		PaidOrders paidOrders = null;
		if (paidOrdersCursor!=null) {
			if ( paidOrdersCursor.moveToNext()) {				
				paidOrders = getPaidOrdersFromResult(paidOrdersCursor);
			}	
			paidOrdersCursor.close();
		} else {
			return null;
		}
		return paidOrders;
	}
	// ----------------------------------------------get last PaidOrders
	public PaidOrders getLastPaidOrders(){
		// Sorting by ID descending with limit 1 returns the row with the highest ID, or null when
		// the table is empty.
		final Cursor paidOrdersCursor = mDb.rawQuery("SELECT * FROM tbl_orders " +
		  				" order by ID desc limit 1" , null );
		PaidOrders paidOrders = null;
		if (paidOrdersCursor!=null) {
			if ( paidOrdersCursor.moveToNext()) {				
				paidOrders = getPaidOrdersFromResult(paidOrdersCursor);
			}	
			paidOrdersCursor.close();
		} else {
			return null;
		}
		return paidOrders;
	}
	// ----------------------------------------------get last Bon PaidOrders
	public PaidOrders getLastBonPaidOrders(){
		// Skips Storno rows and rows with a nonzero InputMoney or OutputMoney, then takes the
		// highest ID among the rest.
		final Cursor paidOrdersCursor = mDb.rawQuery("SELECT * FROM tbl_orders " +
				" where Storno = 0  and InputMoney = 0  and OutputMoney = 0  " +
		  		" order by ID desc limit 1" , null );
		// Remains null when no row passes the Storno, InputMoney and OutputMoney filter.
		PaidOrders paidOrders = null;
		if (paidOrdersCursor!=null) {
			if ( paidOrdersCursor.moveToNext()) {				
				paidOrders = getPaidOrdersFromResult(paidOrdersCursor);
			}	
			paidOrdersCursor.close();
		} else {
			return null;
		}
		return paidOrders;
	}
	// ----------------------------------------------get All PaidOrders in parts of 500 IDs
	public Vector<PaidOrders> getAllPaidOrdersParts(){
		// Fetches the table in windows of 500 IDs up to MAX(ID), so no single cursor holds the
		// whole table. Example: with maxID 1203, the windows are (0,500], (500,1000] and
		// (1000,1500], which is three queries. Rows with an ID of 0 or below are never fetched.
		int maxID =  getMaxID();
		int fromId = 0;
		final int pakage = 500; 
		final Vector<PaidOrders> paidOrdersList = new Vector<>();
		// When maxID is 0 (an empty table or a failed getMaxID), the loop never runs and an empty
		// Vector is returned.
		while (fromId < maxID) {
			final int tillId = fromId + pakage;
			final Cursor paidOrdersCursor = mDb.rawQuery("SELECT * FROM tbl_orders " +
		  				" where ID > ? and ID <= ? " , new String [] {"" + fromId, "" + tillId} );
			if (paidOrdersCursor!=null) {
				while (paidOrdersCursor.moveToNext()) {
					final PaidOrders paidOrders= getPaidOrdersFromResult(paidOrdersCursor);
					if (paidOrders!=null) {
						paidOrdersList.add(paidOrders);
					}	 
				}
				paidOrdersCursor.close();
				// The next window starts at this window's upper bound, which its own query
				// excludes.
				fromId = tillId;
			} 			
		}
		return paidOrdersList;
	}

	// ----------------------------------------------get All PaidOrders
	public Vector<PaidOrders> getAllPaidOrders(){
		// Newest first, going by the Date column, which stores epoch milliseconds (see
		// getContentValuesFromPaidOrder).
		final Cursor paidOrdersCursor = mDb.rawQuery("SELECT * FROM tbl_orders " +
		  				" order by Date desc" , null );
		Vector<PaidOrders> paidOrdersList = new Vector<>();
		if (paidOrdersCursor!=null) {
			while (paidOrdersCursor.moveToNext()) {
				final PaidOrders paidOrders= getPaidOrdersFromResult(paidOrdersCursor);
				if (paidOrders!=null) {
					paidOrdersList.add(paidOrders);
				}	
			}
			paidOrdersCursor.close();
		} 
		return paidOrdersList;
	}	
	
	// ----------------------------------------------get AllPaidOrders
	public Vector<PaidOrders> getAllPaidOrdersFomDate(final long fromDate){
		// fromDate must be in epoch milliseconds to match the stored Date values; the bound is
		// inclusive, and the result is ordered newest first.
		final Cursor paidOrdersCursor = mDb.rawQuery("SELECT * FROM tbl_orders " +
		  				" where Date >= ? order by Date desc" , new String[]{""+fromDate} );
		final Vector<PaidOrders> paidOrdersList = new Vector<>();
		if (paidOrdersCursor!=null) {
			while (paidOrdersCursor.moveToNext()) {
				final PaidOrders paidOrders= getPaidOrdersFromResult(paidOrdersCursor);
				if (paidOrders!=null) {
					paidOrdersList.add(paidOrders);
				}	
			}
			paidOrdersCursor.close();
		} 
		return paidOrdersList;
	}
	
	// ----------------------------------------------get AllPaidOrders
	public Vector<PaidOrders> getAllPaidOrdersFomDates(final long fromDate, final long toDate){
		// Both bounds are inclusive and in epoch milliseconds. If fromDate equals toDate, only
		// rows stamped with exactly that millisecond are returned; if fromDate is greater than
		// toDate, the result is empty.
		final Cursor paidOrdersCursor = mDb.rawQuery("SELECT * FROM tbl_orders " +
		  				" where Date >= ? and  Date <= ? order by Date desc" , new String[]{""+fromDate,""+ toDate} );
		final Vector<PaidOrders> paidOrdersList = new Vector<>();
		if (paidOrdersCursor!=null) {
			while (paidOrdersCursor.moveToNext()) {
				final PaidOrders paidOrders= getPaidOrdersFromResult(paidOrdersCursor);
				if (paidOrders!=null) {
					paidOrdersList.add(paidOrders);
				}	 
			}
			paidOrdersCursor.close();
		} 
		return paidOrdersList;
	}
	
	// --------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------- ende : get-methods-------------------------------
	// --------------------------------------------------------------------------------------------------------------------------------

	// --------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------- start : delete-methods---------------------------
	// --------------------------------------------------------------------------------------------------------------------------------
	// ----------------------------------------------delete all rows
	public long deleteAllPaidOrders(){
		long retVal = 0;
		try{
			// Passing null as the where clause removes every order row; the result is what
			// mDb.delete reports, or 0 when an exception is caught.
			retVal = mDb.delete(DB_TABLE_NAME, null, null);							
		}catch(final Exception e){
			// empty
		}
		return retVal;		
	}
	// --------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------- end : delete-methods-----------------------------
	// --------------------------------------------------------------------------------------------------------------------------------
	
	// --------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------- start : traslate-methods-------------------------
	// --------------------------------------------------------------------------------------------------------------------------------			
	private PaidOrders getPaidOrdersFromResult(Cursor cursor){
		final PaidOrders paidOrders = new PaidOrders();
		paidOrders.setId(getIntValueByName(cursor, "ID"));       
		paidOrders.setPaymentOrdersNumber(getStringValueByName(cursor, "PaymentOrdersNumber"));        
		paidOrders.setBonNumber(getStringValueByName(cursor, "BonNumber"));                                 
		paidOrders.setTableId(getIntValueByName(cursor,"TableID"));
		paidOrders.setTableText(getStringValueByName(cursor, "TableText"));
		paidOrders.setPersonalId(getIntValueByName(cursor,"PersonalID"));
		paidOrders.setPersonalName(getStringValueByName(cursor, "PersonalName"));		
		paidOrders.setCustomerNumber(getStringValueByName(cursor,"CustomerNumber"));
		paidOrders.setCustomerDiscount(getFloatValueByName(cursor, "CustomerDiscount"));
		paidOrders.setCustomerText(getStringValueByName(cursor,"CustomerText"));
		// The Date column holds epoch milliseconds; a stored 0 comes back as a Date at the epoch,
		// not as null.
		paidOrders.setDate(new Date(getLongValueByName (cursor, "Date")));
		paidOrders.setSumm(getFloatValueByName(cursor, "Summe"));		
		paidOrders.setPaid(getBooleanValueByName(cursor, "Paid"));
		paidOrders.setStorno(getBooleanValueByName(cursor, "Storno")); 
		paidOrders.setGivenMoney(getFloatValueByName(cursor, "GivenMoney"));
		paidOrders.setBackMoney(getFloatValueByName(cursor, "BackMoney"));
		paidOrders.setDrinkMoney(getFloatValueByName(cursor, "DrinkMoney"));
		paidOrders.setPaymentMode(getStringValueByName(cursor, "PaymentMode"));
		// Column and setter names differ here and for ShippmentAdress below. The column spellings
		// must match those in getContentValuesFromPaidOrder exactly.
		paidOrders.setECPaymentTypName(getStringValueByName(cursor, "ECPaymentTypeName"));
		paidOrders.setOrderMode(getIntValueByName(cursor,"OrderMode"));		
		paidOrders.setCustomerShippingAdress(getStringValueByName(cursor,"ShippmentAdress"));        
		paidOrders.setInputMoney(getFloatValueByName(cursor, "InputMoney"));
		paidOrders.setOutputMoney(getFloatValueByName(cursor, "OutputMoney"));
		paidOrders.setComment(getStringValueByName(cursor, "Comment")); 
		paidOrders.setServerReadSuccesfull(getBooleanValueByName(cursor, "ServerReadSuccesfull"));
		paidOrders.setLogTime          (getLongValueByName                  (cursor,"LogTime"));
		paidOrders.setSerialNumber     (getStringValueByName                (cursor,"SerialNumber"));
		paidOrders.setSignatureCounter (getIntValueByName                   (cursor,"SignatureCounter"));
		paidOrders.setSignatureValue   (getStringValueByName                (cursor,"SignatureValue"));
		paidOrders.setTransactionId    (getIntValueByName                   (cursor,"TransactionId"));
		paidOrders.setResult           (getIntValueByName                   (cursor, "Result"));
		paidOrders.setSyncExpirationDate(getLongValueByName                 (cursor,"SyncExpirationDate"));
		paidOrders.setProcessData      (getStringValueByName                (cursor,"ProcessData"));
		return paidOrders;
	}
	
	/**
	 * Builds the values for writing one order row. ID is never put, so an update with these values
	 * leaves a row's ID alone. The personal name, payment mode, table text, customer number,
	 * customer text and shipping address pass through StringsUtil.setSpicialChars; the other
	 * fields are stored as the bean holds them.
	 */
	public static ContentValues getContentValuesFromPaidOrder(final PaidOrders paidOrders) {
		final UmlautsDecryptedEncryptedContentValues mNewRow = new UmlautsDecryptedEncryptedContentValues();
		mNewRow.put("PaymentOrdersNumber", paidOrders.getPaymentOrdersNumber());
		mNewRow.put("BonNumber", paidOrders.getBonNumber());
		mNewRow.put("PersonalID", paidOrders.getPersonalId());
		mNewRow.put("PersonalName",StringsUtil.setSpicialChars(paidOrders.getPersonalName()));
		final Date orderDate = paidOrders.getDate();
		// A null date is stored as 0L, which reads back as new Date(0) rather than null.
		mNewRow.put("Date", orderDate!=null?orderDate.getTime():0L);
		mNewRow.put("Summe", paidOrders.getSumm());
		// Paid and Storno are written as booleans and read back with the boolean readers.
		// getLastBonPaidOrders tests Storno = 0, so a not-cancelled row must store false that way.
		mNewRow.put("Paid", paidOrders.isPaid());
		mNewRow.put("GivenMoney", paidOrders.getGivenMoney());
		mNewRow.put("PaymentMode",StringsUtil.setSpicialChars(paidOrders.getPaymentMode()));
		mNewRow.put("ECPaymentTypeName", paidOrders.getECPaymentTypName());		
		mNewRow.put("BackMoney", paidOrders.getBackMoney());
		mNewRow.put("DrinkMoney", paidOrders.getDrinkMoney());
		mNewRow.put("Storno", paidOrders.isStorno());
		mNewRow.put("TableID", paidOrders.getTableId());
		mNewRow.put("TableText",StringsUtil.setSpicialChars(paidOrders.getTableText()));
		mNewRow.put("CustomerNumber",StringsUtil.setSpicialChars(paidOrders.getCustomerNumber()));
		mNewRow.put("CustomerDiscount", paidOrders.getCustomerDiscount());
		mNewRow.put("CustomerText",StringsUtil.setSpicialChars(paidOrders.getCustomerText()));
		mNewRow.put("ShippmentAdress",StringsUtil.setSpicialChars(paidOrders.getCustomerShippingAdress()));
		mNewRow.put("OrderMode", paidOrders.getOrderMode());
		mNewRow.put("InputMoney", paidOrders.getInputMoney());
		mNewRow.put("OutputMoney", paidOrders.getOutputMoney());
		mNewRow.put("Comment", paidOrders.getComment());
		// The device id comes from the running device, not from the bean, so the row records the
		// device that wrote it.
		mNewRow.put("DeviceID", DevicesUtil.getDeviceID());
		mNewRow.put("ServerReadSuccesfull",paidOrders.isServerReadSuccesfull());
		// The LogTime, SerialNumber, SignatureCounter, SignatureValue, TransactionId, Result,
		// SyncExpirationDate and ProcessData columns are copied without conversion and read back
		// with matching readers in both mapping methods.
		mNewRow.put("LogTime",             paidOrders.getLogTime());
		mNewRow.put("SerialNumber",        paidOrders.getSerialNumber());
		mNewRow.put("SignatureCounter",    paidOrders.getSignatureCounter());
		mNewRow.put("SignatureValue",      paidOrders.getSignatureValue());
		mNewRow.put("TransactionId",       paidOrders.getTransactionId());
		mNewRow.put("Result",              paidOrders.getResult());
		mNewRow.put("SyncExpirationDate",  paidOrders.getSyncExpirationDate());
		mNewRow.put("ProcessData",         paidOrders.getProcessData());
		return mNewRow.getContentValues();
    }

	/**
	 * Static twin of the private mapping, taking a plain android.database.Cursor and reading
	 * through BaseDBModul's static helpers. getPaidOrdersByID uses this overload for a database
	 * passed in from outside an adapter instance.
	 */
	public static PaidOrders getPaidOrdersFromResult(android.database.Cursor cursor){
		final PaidOrders paidOrders = new PaidOrders();
		paidOrders.setId(BaseDBModul.getIntValueByName(cursor, "ID"));       
		paidOrders.setPaymentOrdersNumber(BaseDBModul.getStringValueByName(cursor, "PaymentOrdersNumber"));        
		paidOrders.setBonNumber(BaseDBModul.getStringValueByName(cursor, "BonNumber"));                                 
		paidOrders.setTableId(BaseDBModul.getIntValueByName(cursor,"TableID"));
		paidOrders.setTableText(BaseDBModul.getStringValueByName(cursor, "TableText"));
		paidOrders.setPersonalId(BaseDBModul.getIntValueByName(cursor,"PersonalID"));
		paidOrders.setPersonalName(BaseDBModul.getStringValueByName(cursor, "PersonalName"));		
		paidOrders.setCustomerNumber(BaseDBModul.getStringValueByName(cursor,"CustomerNumber"));
		paidOrders.setCustomerDiscount(BaseDBModul.getFloatValueByName(cursor, "CustomerDiscount"));
		paidOrders.setCustomerText(BaseDBModul.getStringValueByName(cursor,"CustomerText"));
		// As in the instance mapping, the epoch-millisecond value becomes a Date, and 0 maps to
		// the epoch.
		paidOrders.setDate(new Date(BaseDBModul.getLongValueByName(cursor, "Date")));
		paidOrders.setSumm(BaseDBModul.getFloatValueByName(cursor, "Summe"));		
		paidOrders.setPaid(BaseDBModul.getBooleanValueByName(cursor, "Paid"));
		paidOrders.setStorno(BaseDBModul.getBooleanValueByName(cursor, "Storno")); 
		paidOrders.setGivenMoney(BaseDBModul.getFloatValueByName(cursor, "GivenMoney"));
		paidOrders.setBackMoney(BaseDBModul.getFloatValueByName(cursor, "BackMoney"));
		paidOrders.setDrinkMoney(BaseDBModul.getFloatValueByName(cursor, "DrinkMoney"));
		paidOrders.setPaymentMode(BaseDBModul.getStringValueByName(cursor, "PaymentMode"));
		paidOrders.setECPaymentTypName(BaseDBModul.getStringValueByName(cursor, "ECPaymentTypeName"));
		paidOrders.setOrderMode(BaseDBModul.getIntValueByName(cursor,"OrderMode"));		
		paidOrders.setCustomerShippingAdress(BaseDBModul.getStringValueByName(cursor,"ShippmentAdress"));        
		paidOrders.setInputMoney(BaseDBModul.getFloatValueByName(cursor, "InputMoney"));
		paidOrders.setOutputMoney(BaseDBModul.getFloatValueByName(cursor, "OutputMoney"));
		paidOrders.setComment(BaseDBModul.getStringValueByName(cursor, "Comment")); 
		paidOrders.setServerReadSuccesfull(BaseDBModul.getBooleanValueByName(cursor, "ServerReadSuccesfull"));
		paidOrders.setLogTime          (BaseDBModul.getLongValueByName                   (cursor,"LogTime"));
		paidOrders.setSerialNumber     (BaseDBModul.getStringValueByName                 (cursor,"SerialNumber"));
		paidOrders.setSignatureCounter (BaseDBModul.getIntValueByName                   (cursor,"SignatureCounter"));
		paidOrders.setSignatureValue   (BaseDBModul.getStringValueByName                 (cursor,"SignatureValue"));
		paidOrders.setTransactionId    (BaseDBModul.getIntValueByName                   (cursor,"TransactionId"));
		paidOrders.setResult           (BaseDBModul.getIntValueByName                   (cursor, "Result"));
		paidOrders.setSyncExpirationDate(BaseDBModul.getLongValueByName                 (cursor,"SyncExpirationDate"));
		paidOrders.setProcessData      (BaseDBModul.getStringValueByName                 (cursor,"ProcessData"));
		return paidOrders;
	}

	// --------------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------- end : traslate-methods---------------------------
	// --------------------------------------------------------------------------------------------------------------------------------
	
	   
}
