/*
 * Maps the items of open tables between tbl_temp rows and CompositeOrderItem beans through the mDb
 * handle inherited from TempDBAdapter. Every list read goes through getCompositeOrderItems, which
 * builds a bean from each cursor row with getCompositeOrderItemFromResult. Insert and update build
 * their column values in getContentValuesFromCompositeOrderItem. The write methods catch every
 * exception and report 0, so failure shows only in the return value. The list reads let exceptions
 * reach the caller.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.CompositeOrderItem;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.TempDBAdapter;

import java.util.Date;
import java.util.Vector;

/**
 * Reads and writes tbl_temp (the items of open tables) in the temp database
 * (settings/temp_mobilegastrolite.db). Rows are keyed by tpOrderItemIdName; tpTableID is the
 * LevelDetailID of the table. Only the columns of CompositeOrderItem are written, so an update
 * leaves the till's other columns as they are.
 */
public class CompositeOrderItemsDBAdapter extends TempDBAdapter {

	private static final String LOG_TAG = "CompositeOrderItemsDBAdapter";
	private static final boolean PRINT_LOG = false;

	private static final String DB_TABLE_NAME = "tbl_temp";

	public CompositeOrderItemsDBAdapter() {
		super();
	}

	public CompositeOrderItemsDBAdapter(Context context) {
		super(context);
	}

	/**
	 * Returns the row count, or Constants.NO_FIND_INDEX if the query throws or yields no row.
	 */
	public int getRowCount() {
		// Stays NO_FIND_INDEX when rawQuery throws, for example if tbl_temp is missing, or when
		// the cursor has no first row.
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

	public Vector<CompositeOrderItem> getAllCompositeOrderItems() {
		return getCompositeOrderItems("SELECT * FROM " + DB_TABLE_NAME + " order by ID asc", null);
	}

	/**
	 * tableID is bound as a string argument. A table with no items gives an empty Vector.
	 */
	public Vector<CompositeOrderItem> getAllCompositeOrderItemsByTableID(int tableID) {
		return getCompositeOrderItems("SELECT * FROM " + DB_TABLE_NAME + " where tpTableID=? order by ID asc",
				new String[] { "" + tableID });
	}

	/**
	 * The item with this id name, or null.
	 */
	public CompositeOrderItem getCompositeOrderItemsByOrderItemIDName(String orderItemIDName) {
		Vector<CompositeOrderItem> items = getCompositeOrderItems("SELECT * FROM " + DB_TABLE_NAME
				+ " where tpOrderItemIdName=?", new String[] { "" + orderItemIDName });
		// Only the first match is returned, and any others are ignored. The query has no ORDER BY,
		// so if several rows share an id name, which one comes first is up to SQLite.
		return items.size() > 0 ? items.get(0) : null;
	}

	private Vector<CompositeOrderItem> getCompositeOrderItems(String sqlQuery, String[] args) {
		Vector<CompositeOrderItem> items = new Vector<CompositeOrderItem>();

		// Unlike the write methods, this call has no try block. A bad query or a missing table
		// throws to the caller, while an empty result gives an empty Vector.
		Cursor cursor = mDb.rawQuery(sqlQuery, args);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				CompositeOrderItem item = getCompositeOrderItemFromResult(cursor);
				if (item != null) {
					items.add(item);
				}
			}
			cursor.close();
		}
		return items;
	}

	public long insertCompositeOrderItem(CompositeOrderItem compositeOrderItem) {
		long newRowID = 0;

		try {
			// insert returns -1 when the row is rejected. The result stays 0 if building the
			// values or the insert throws.
			newRowID = mDb.insert(DB_TABLE_NAME, null, getContentValuesFromCompositeOrderItem(compositeOrderItem));
		} catch (Exception e) {
		}
		return newRowID;
	}

	public long updateCompositeOrderItem(CompositeOrderItem compositeOrderItem) {
		long updatedRows = 0;

		try {
			// Matches on tpOrderItemIdName, not on ID, so every row with that id name is
			// overwritten. Returns the number of changed rows, or 0 if none matched or an
			// exception was raised.
			updatedRows = mDb.update(DB_TABLE_NAME, getContentValuesFromCompositeOrderItem(compositeOrderItem),
					"tpOrderItemIdName=?", new String[] { "" + compositeOrderItem.getItemIdName() });
		} catch (Exception e) {
		}
		return updatedRows;
	}

	public long deleteCompositeOrderItem(CompositeOrderItem compositeOrderItem) {
		long deletedRows = 0;

		try {
			deletedRows = mDb.delete(DB_TABLE_NAME, "tpOrderItemIdName=?",
					new String[] { "" + compositeOrderItem.getItemIdName() });
		} catch (Exception e) {
		}
		return deletedRows;
	}

	public long deleteAllCompositeOrderItems() {
		long deletedRows = 0;

		try {
			deletedRows = mDb.delete(DB_TABLE_NAME, null, null);
		} catch (Exception e) {
		}
		return deletedRows;
	}

	private CompositeOrderItem getCompositeOrderItemFromResult(Cursor cursor) {
		CompositeOrderItem item = new CompositeOrderItem();

		item.setId(getIntValueByName(cursor, "ID"));
		item.setItemIdName(getStringValueByName(cursor, "tpOrderItemIdName"));
		item.setTableId(getIntValueByName(cursor, "tpTableID"));
		item.setTableName(getStringValueByName(cursor, "tpTableName"));
		item.setUserId(getIntValueByName(cursor, "tpKellnerID"));
		item.setProductId(getIntValueByName(cursor, "tpProdID"));
		item.setProductPLU(getStringValueByName(cursor, "tpPLU"));
		item.setProductName(getStringValueByName(cursor, "tpProdName"));
		item.setProductCount(getIntValueByName(cursor, "tpProdVol"));
		item.setProductPrice(getFloatValueByName(cursor, "tpProdPrice"));
		// tpDate holds epoch milliseconds. A stored 0 becomes a Date at the epoch start rather
		// than null.
		item.setDate(new Date(getLongValueByName(cursor, "tpDate")));
		item.setProductCategorieId(getIntValueByName(cursor, "tpCatID"));
		item.setStorno(getBooleanValueByName(cursor, "tpStorno"));

		return item;
	}

	private ContentValues getContentValuesFromCompositeOrderItem(CompositeOrderItem item) {
		// The wrapper collects the values, and getContentValues at the end hands back the plain
		// ContentValues that insert and update take.
		UmlautsDecryptedEncryptedContentValues cv = new UmlautsDecryptedEncryptedContentValues();

		// Only a positive ID is written; a new item gets the next ID from the table.
		if (item.getId() > 0) {
			cv.put("ID", item.getId());
		}
		cv.put("tpOrderItemIdName", item.getItemIdName());
		cv.put("tpTableID", item.getTableId());
		cv.put("tpTableName", item.getTableName());
		cv.put("tpKellnerID", item.getUserId());
		cv.put("tpProdID", item.getProductId());
		cv.put("tpPLU", item.getProductPLU());
		cv.put("tpProdName", item.getProductName());
		cv.put("tpProdVol", item.getProductCount());
		cv.put("tpProdPrice", item.getProductPrice());
		// getDate must not be null here. A null date throws, and insert and update catch that and
		// return 0.
		cv.put("tpDate", item.getDate().getTime());
		cv.put("tpCatID", item.getProductCategorieId());
		cv.put("tpStorno", item.isStorno());

		return cv.getContentValues();
	}
}
