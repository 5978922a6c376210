/*
 * Maps cancelled order items between tbl_storned_order_item rows in the sales database and
 * StornedOrderItem beans, using the mDb handle of SalesDBAdapter and SQLCipher cursors. Both list
 * reads share getStornedOrderItems, which builds a bean from each row with
 * getStornedOrderItemFromResult. This adapter writes only by insert and delete and offers no
 * update. The write methods catch every exception and report 0, while the reads pass exceptions on
 * to the caller.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;

import de.meltadex.mobilegastrolite.commander.bean.StornedOrderItem;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SalesDBAdapter;

import java.util.Date;
import java.util.Vector;

import net.sqlcipher.Cursor;

/**
 * Reads and writes tbl_storned_order_item (cancelled order items) in the sales database. The 26
 * columns map one to one onto StornedOrderItem, see DBCreaterModul for the table.
 */
public class StornedOrderItemsDBAdapter extends SalesDBAdapter {

	private static final String LOG_TAG = "StornedOrderItemsDBAdapter";
	private static final boolean PRINT_LOG = false;

	private static final String DB_TABLE_NAME = "tbl_storned_order_item";

	public StornedOrderItemsDBAdapter() {
		super();
	}

	public StornedOrderItemsDBAdapter(Context context) {
		super(context);
	}

	/**
	 * Returns the row count, or Constants.NO_FIND_INDEX if the query throws or yields no row.
	 */
	public int getRowCount() {
		// Kept as NO_FIND_INDEX when the query throws, for example before the table exists, or
		// when no row comes back.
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
	 * All items in ascending ID order.
	 */
	public Vector<StornedOrderItem> getAllStornedOrderItems() {
		return getStornedOrderItems("SELECT * FROM " + DB_TABLE_NAME + " order by ID asc", null);
	}

	/**
	 * Items cancelled between both epoch-millisecond bounds, both inclusive.
	 */
	public Vector<StornedOrderItem> getAllStornedOrderItemsByStartEndDate(long startDate, long endDate) {
		// Filters on tpStornoDate, not tpDate, and binds both bounds as text. For bounds 1000 and
		// 1999, a row stamped 1999 is included and one stamped 2000 is not.
		return getStornedOrderItems("SELECT * FROM " + DB_TABLE_NAME
				+ " where tpStornoDate >= ? and tpStornoDate <= ? order by ID asc",
				new String[] { "" + startDate, "" + endDate });
	}

	private Vector<StornedOrderItem> getStornedOrderItems(String sqlQuery, String[] args) {
		Vector<StornedOrderItem> stornedOrderItems = new Vector<StornedOrderItem>();

		// Not wrapped in try, so an SQL error reaches the caller. An empty result gives an empty
		// Vector.
		Cursor cursor = mDb.rawQuery(sqlQuery, args);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				StornedOrderItem stornedOrderItem = getStornedOrderItemFromResult(cursor);
				if (stornedOrderItem != null) {
					stornedOrderItems.add(stornedOrderItem);
				}
			}
			cursor.close();
		}
		return stornedOrderItems;
	}

	public long insertStornedOrderItem(StornedOrderItem stornedOrderItem) {
		long newRowID = 0;

		try {
			// Returns the new row id, or -1 if insert rejects the row. It returns 0 if a null date
			// makes building the values throw.
			newRowID = mDb.insert(DB_TABLE_NAME, null, getContentValuesFromStornedOrderItem(stornedOrderItem));
		} catch (Exception e) {
		}
		return newRowID;
	}

	public long deleteStornedOrderItem(StornedOrderItem stornedOrderItem) {
		long deletedRows = 0;

		try {
			// Deletes by ID only. An item whose id was never read from the table still has its
			// default of 0, so the delete then targets ID 0.
			deletedRows = mDb.delete(DB_TABLE_NAME, "ID=?", new String[] { "" + stornedOrderItem.getId() });
		} catch (Exception e) {
		}
		return deletedRows;
	}

	public long deleteAllStornedOrderItems() {
		long deletedRows = 0;

		try {
			// Clears every cancelled item regardless of date. Returns the removed count, or 0 on
			// an exception.
			deletedRows = mDb.delete(DB_TABLE_NAME, null, null);
		} catch (Exception e) {
		}
		return deletedRows;
	}

	private StornedOrderItem getStornedOrderItemFromResult(Cursor cursor) {
		StornedOrderItem item = new StornedOrderItem();

		item.setId(getIntValueByName(cursor, "ID"));
		item.setItemIdName(getStringValueByName(cursor, "tpOrderItemIdName"));
		item.setTableId(getIntValueByName(cursor, "tpTableID"));
		item.setTableName(getStringValueByName(cursor, "tpTableName"));
		item.setProductId(getIntValueByName(cursor, "tpProdID"));
		item.setProductPLU(getStringValueByName(cursor, "tpPLU"));
		item.setUserId(getIntValueByName(cursor, "tpKellnerID"));
		item.setUserName(getStringValueByName(cursor, "tpKellnerName"));
		item.setStornoUserId(getIntValueByName(cursor, "tpStornoKellnerID"));
		item.setStornoUserName(getStringValueByName(cursor, "tpStornoKellnerName"));
		item.setProductName(getStringValueByName(cursor, "tpProdName"));
		item.setProductPrice(getFloatValueByName(cursor, "tpProdPrice"));
		item.setProductDiscount(getFloatValueByName(cursor, "tpProdDiscount"));
		item.setProductTax(getFloatValueByName(cursor, "tpProdTax"));
		item.setProductCount(getIntValueByName(cursor, "tpProdVol"));
		item.setDate(new Date(getLongValueByName(cursor, "tpDate")));
		// Both dates are epoch milliseconds. tpStornoDate is the column the date range query
		// filters on.
		item.setStornoDate(new Date(getLongValueByName(cursor, "tpStornoDate")));
		item.setProductCategorieId(getIntValueByName(cursor, "tpCatID"));
		// tpRabatt and tpHappyHour are read as booleans, matching the boolean values put on
		// insert.
		item.setDiscount(getBooleanValueByName(cursor, "tpRabatt"));
		item.setHappyHour(getBooleanValueByName(cursor, "tpHappyHour"));
		item.setProductAdditions(getStringValueByName(cursor, "tpZutaten"));
		item.setProductSupplementName(getStringValueByName(cursor, "tpBeilage"));
		item.setPlace(getIntValueByName(cursor, "tpSitzplatz"));
		item.setComment(getStringValueByName(cursor, "tpComment"));
		item.setStornoComment(getStringValueByName(cursor, "tpStornoComment"));
		item.setGang(getIntValueByName(cursor, "tpGang"));

		return item;
	}

	/**
	 * No ID is put, so the table assigns it on insert.
	 */
	private ContentValues getContentValuesFromStornedOrderItem(StornedOrderItem item) {
		// The wrapper gathers the values, and getContentValues hands back the plain ContentValues
		// that insert takes.
		UmlautsDecryptedEncryptedContentValues cv = new UmlautsDecryptedEncryptedContentValues();

		cv.put("tpOrderItemIdName", item.getItemIdName());
		cv.put("tpTableID", item.getTableId());
		cv.put("tpTableName", item.getTableName());
		cv.put("tpProdID", item.getProductId());
		cv.put("tpPLU", item.getProductPLU());
		cv.put("tpKellnerID", item.getUserId());
		cv.put("tpKellnerName", item.getUserName());
		cv.put("tpStornoKellnerID", item.getStornoUserId());
		cv.put("tpStornoKellnerName", item.getStornoUserName());
		cv.put("tpProdName", item.getProductName());
		cv.put("tpProdPrice", item.getProductPrice());
		cv.put("tpProdDiscount", item.getProductDiscount());
		cv.put("tpProdTax", item.getProductTax());
		cv.put("tpProdVol", item.getProductCount());
		// Neither date may be null. getTime on a null Date throws, and insertStornedOrderItem
		// catches that and returns 0.
		cv.put("tpDate", item.getDate().getTime());
		cv.put("tpStornoDate", item.getStornoDate().getTime());
		cv.put("tpCatID", item.getProductCategorieId());
		cv.put("tpRabatt", item.isDiscount());
		cv.put("tpHappyHour", item.isHappyHour());
		cv.put("tpZutaten", item.getProductAdditions());
		cv.put("tpBeilage", item.getProductSupplementName());
		cv.put("tpSitzplatz", item.getPlace());
		cv.put("tpComment", item.getComment());
		cv.put("tpStornoComment", item.getStornoComment());
		cv.put("tpGang", item.getGang());

		return cv.getContentValues();
	}

	/**
	 * Returns true only if the query runs, meaning the table exists with every mapped column.
	 */
	public boolean checkTableStructurFromStornedOrderItems() {
		boolean tableExist = false;

		try {
			// The query names all 26 columns, so a missing or renamed column makes rawQuery throw
			// and the method return false. The cursor is closed without reading any row, so an
			// empty table still passes.
			String sqlQuery = " SELECT ID, tpOrderItemIdName, tpTableID, tpTableName, tpProdID, tpPLU"
					+ ", tpKellnerID, tpKellnerName, tpStornoKellnerID, tpStornoKellnerName, tpProdName"
					+ ", tpProdPrice, tpProdDiscount, tpProdTax, tpProdVol, tpDate, tpStornoDate, tpCatID"
					+ ", tpRabatt, tpHappyHour, tpZutaten, tpBeilage, tpSitzplatz, tpComment, tpStornoComment"
					+ ", tpGang FROM " + DB_TABLE_NAME;
			mDb.rawQuery(sqlQuery, null).close();
			tableExist = true;
		} catch (Exception e) {
		}
		return tableExist;
	}
}
