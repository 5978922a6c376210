/*
 * Stores happy-hour rows in tbl_happyhour, each tying a category id and a product id to a weekday
 * number, a begin and end hour and minute, and a float discount. Queries select by ID, by
 * categorieID or by productID, and getHappyHourFromResult turns each cursor row into a HappyHour.
 * Inserts and updates take their column values from getContentValuesFromHappyHour. All statements
 * run on mDb, inherited from SettingsDBAdapter. checkTableStructurFromHappyHours probes the table
 * for the expected columns by running a query over them and reporting whether it threw.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.HappyHour;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;

import java.util.Vector;

//----------------------------------------------------------------------------------------------------------------------------------------------------------
public class HappyHourDBAdapter extends SettingsDBAdapter {
//----------------------------------------------------------------------------------------------------------------------------------------------------------

    // -------------------------------------------------------------------------------------------------
    // Table: tbl_happyhour
    // -------------------------------------------------------------------------------------------------

    private static final String DB_TABLE_NAME = "tbl_happyhour";

    //----------------------------------------------------------------------------------------------------------------------------
    public HappyHourDBAdapter(Context contextGlobal) {
        super(contextGlobal);
    }

    public HappyHourDBAdapter() {
        super();
    }

    private static final String LOG_TAG = HappyHourDBAdapter.class.getSimpleName();
    private static final boolean PRINT_LOG = false;

    //----------------------------------------------------------------------------------------------------------------------------
    public int getRowCount() {
        // Returns Constants.NO_FIND_INDEX unchanged if the count query throws or returns no row.
        int count = Constants.NO_FIND_INDEX;
        try {
            String sql = "SELECT COUNT(*) FROM " + DB_TABLE_NAME;
            Cursor resultCursor = mDb.rawQuery(sql, null);
            if (resultCursor != null && resultCursor.moveToFirst()) {
                // Count ermitteln und zurück geben:
                count = resultCursor.getInt(0);
                resultCursor.close();
            }
            // Covers the case where moveToFirst failed and the cursor was not yet closed.
            if (resultCursor != null) {
                resultCursor.close();
            }
        } catch (Exception excp) {
        }
        return count;
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public HappyHour getHappyHourById(int happyHourId) {
        String sql = "SELECT * FROM " + DB_TABLE_NAME + " where ID=?";
        // Returns the first row whose ID matches, or null; exceptions from the query are not
        // caught here.
        Cursor resultCursor = mDb.rawQuery(sql, new String[]{"" + happyHourId});
        HappyHour result = null;
        if (resultCursor != null && resultCursor.moveToFirst()) {
            // Happy Hour aus Result ermitteln:
            result = getHappyHourFromResult(resultCursor);
            resultCursor.close();
        }
        if (resultCursor != null) {
            resultCursor.close();
        }
        return result;
    }

    public int getHappyHoursCountByCategorieId(int categorieId) {
        // Unlike getRowCount this starts at 0 and has no try block, so a missing row gives 0 and a
        // query error propagates to the caller.
        int count = 0;
        String sql = "SELECT COUNT(*) FROM " + DB_TABLE_NAME + " where categorieID=?";
        Cursor resultCursor = mDb.rawQuery(sql, new String[]{"" + categorieId});
        if (resultCursor != null && resultCursor.moveToFirst()) {
            count = resultCursor.getInt(0);
            resultCursor.close();
        }
        if (resultCursor != null) {
            resultCursor.close();
        }
        return count;
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public Vector<HappyHour> getAllHappyHours() {
        // Sorting by categorieID, then weekDayNumber, then ID groups rows per category and day;
        // e.g. rows (cat 2, day 1, ID 7), (cat 1, day 3, ID 4) and (cat 1, day 1, ID 9) come back
        // as ID 9, ID 4, ID 7.
        String sql = "SELECT * FROM " + DB_TABLE_NAME + " order by categorieID asc, weekDayNumber asc, ID asc";
        Cursor resultCursor = mDb.rawQuery(sql, null);
        Vector<HappyHour> result = new Vector<HappyHour>();
        if (resultCursor != null) {
            while (resultCursor.moveToNext()) {
                // Happy Hour aus Result ermitteln:
                HappyHour tmpItem = getHappyHourFromResult(resultCursor);
                if (tmpItem != null) {
                    // Hinzufügen:
                    result.add(tmpItem);
                }
            }
            resultCursor.close();
        }
        if (resultCursor != null) {
            resultCursor.close();
        }
        return result;
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public Vector<HappyHour> getAllHappyHoursByCategoryID(int categoryID) {
        // Only rows of the given category, in ascending ID order; the cursor is closed inside the
        // null check, and an empty Vector is returned when nothing matches.
        String sql = "SELECT * FROM " + DB_TABLE_NAME + " where categorieID=? order by ID asc";
        Cursor resultCursor = mDb.rawQuery(sql, new String[]{"" + categoryID});
        Vector<HappyHour> result = new Vector<HappyHour>();
        if (resultCursor != null) {
            while (resultCursor.moveToNext()) {
                HappyHour tmpItem = getHappyHourFromResult(resultCursor);
                if (tmpItem != null) {
                    result.add(tmpItem);
                }
            }
            resultCursor.close();
        }
        return result;
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public Vector<HappyHour> getAllHappyHoursByProductID(int productId) {
        // Same as the category lookup but filtered on productID; each row carries both ids, so one
        // row can appear in both lookups.
        String sql = "SELECT * FROM " + DB_TABLE_NAME + " where productID=? order by ID asc";
        Cursor resultCursor = mDb.rawQuery(sql, new String[]{"" + productId});
        Vector<HappyHour> result = new Vector<HappyHour>();
        if (resultCursor != null) {
            while (resultCursor.moveToNext()) {
                HappyHour tmpItem = getHappyHourFromResult(resultCursor);
                if (tmpItem != null) {
                    result.add(tmpItem);
                }
            }
            resultCursor.close();
        }
        return result;
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public long insertHappyHour(HappyHour happyHour) {
        // Returns the new row id from insert, -1 if SQLite rejects the row without throwing, or 0
        // if an exception is caught; since the values include ID when it is above 0, inserting a
        // bean that already has an ID asks for exactly that ID.
        long insertvalue = 0;
        try {
            ContentValues cv = getContentValuesFromHappyHour(happyHour);
            // Insert:
            insertvalue = mDb.insert(DB_TABLE_NAME + "", null, cv);
            return insertvalue;
        } catch (Exception e) {
            return insertvalue;
        }
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public long deleteHappyHour(HappyHour happyHour) {
        long deletevalue = 0;
        try {
            // Matches on the bean's ID only and returns the number of deleted rows, 0 on no match
            // or a caught exception.
            deletevalue = mDb.delete(DB_TABLE_NAME + "", "ID=?",
                    new String[]{"" + happyHour.getId()});
            return deletevalue;
        } catch (Exception e) {
            return deletevalue;
        }
    }


    //----------------------------------------------------------------------------------------------------------------------------
    public long deleteHappyHoursByCategorieId(int categorieId) {
        long deletevalue = 0;
        try {
            // Removes every happy hour of one category in one statement and returns how many rows
            // went; getHappyHoursCountByCategorieId counts the same set of rows.
            deletevalue = mDb.delete(DB_TABLE_NAME + "", "categorieID=?",
                    new String[]{"" + categorieId});
            return deletevalue;
        } catch (Exception e) {
            return deletevalue;
        }
    }


    //----------------------------------------------------------------------------------------------------------------------------
    public long deleteAllHappyHours() {
        long deletevalue = 0;
        try {
            // A null where-clause deletes all rows and returns their count.
            deletevalue = mDb.delete(DB_TABLE_NAME, null, null);
            return deletevalue;
        } catch (Exception e) {
            return deletevalue;
        }
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public long updateHappyHour(HappyHour happyHour) {
        long updatevalue = 0;
        try {
            // Content Values:
            ContentValues cv = getContentValuesFromHappyHour(happyHour);
            // Rewrites every mapped column of the row with the bean's ID; ID is put only when
            // above 0 and then equals the where-clause value, so the id itself stays the same.
            // Returns rows changed, or 0.
            updatevalue = mDb.update(DB_TABLE_NAME + "", cv, "ID=?", new String[]{"" + happyHour.getId()});
            return updatevalue;
        } catch (Exception e) {
            return updatevalue;
        }
    }

    //----------------------------------------------------------------------------------------------------------------------------
    private HappyHour getHappyHourFromResult(Cursor cursor) {
        // Reads each column the writer puts, except DeviceID, from the cursor's current row by
        // name; the caller must position the cursor first.
        HappyHour happyHour = new HappyHour();

        // id
        int id = getIntValueByName(cursor, "ID");
        happyHour.setId(id);

        // categorieId
        int categorieId = getIntValueByName(cursor, "categorieID");
        happyHour.setCategorieId(categorieId);

        // productId
        int productId = getIntValueByName(cursor, "productID");
        happyHour.setProductId(productId);

        // WeekDayNumber
        int weekDayNumber = getIntValueByName(cursor, "weekDayNumber");
        happyHour.setWeekDayNumber(weekDayNumber);

        // beginnHour
        int beginnHour = getIntValueByName(cursor, "beginnHour");
        happyHour.setBeginnHour(beginnHour);

        // beginnMinute
        int beginnMinute = getIntValueByName(cursor, "beginnMinute");
        happyHour.setBeginnMinute(beginnMinute);

        // endHour
        int endHour = getIntValueByName(cursor, "endHour");
        happyHour.setEndHour(endHour);

        // endMinute
        int endMinute = getIntValueByName(cursor, "endMinute");
        happyHour.setEndMinute(endMinute);

        // discount
        float discount = getFloatValueByName(cursor, "discount");
        // Only discount is read as a float; every other column here goes through the int helper.
        happyHour.setDiscount(discount);

        return happyHour;
    }

    //----------------------------------------------------------------------------------------------------------------------------
    private ContentValues getContentValuesFromHappyHour(
            HappyHour happyHour) {
        UmlautsDecryptedEncryptedContentValues cv = new UmlautsDecryptedEncryptedContentValues();
        // id
        if (happyHour.getId() > 0) {
            cv.put("ID", happyHour.getId());
        }

        // categorieId:
        cv.put("categorieID", happyHour.getCategorieId());
        // productId:
        cv.put("productID", happyHour.getProductId());

        // weekDayNumber
        cv.put("weekDayNumber", happyHour.getWeekDayNumber());

        // beginnHour
        cv.put("beginnHour", happyHour.getBeginnHour());

        // beginnMinute
        cv.put("beginnMinute", happyHour.getBeginnMinute());

        // endHour
        cv.put("endHour", happyHour.getEndHour());

        // endMinute
        cv.put("endMinute", happyHour.getEndMinute());

        // discount
        cv.put("discount", happyHour.getDiscount());

        // DeviceID:
        cv.put("DeviceID", DevicesUtil.getDeviceID());

        // Each write stamps DeviceID from DevicesUtil.getDeviceID, a column getHappyHourFromResult
        // does not read back.
        return cv.getContentValues();
    }
//----------------------------------------------------------------------------------------------------------------------------

    //--------------------------------------------------------------------------------------------------------------------------------
    public boolean checkTableStructurFromHappyHours(){
        try{
            // Names each column the adapter writes, plus ID in the order clause; if any is
            // missing, rawQuery throws while preparing the statement and the catch turns that into
            // false, while a query that runs reports true even on an empty table.
            String sql = " SELECT categorieID, productID, weekDayNumber, beginnHour, beginnMinute, endHour, endMinute, discount, DeviceID " +
                    " FROM " + DB_TABLE_NAME + " order by ID asc";
            Cursor resultCursor = mDb.rawQuery(sql, null);
            if (resultCursor != null) {
                // Only whether the statement ran matters, so the cursor is closed without reading
                // a row.
                resultCursor.close();
            }
            return true;
        }catch (Exception excp){
            return false;
        }
    }

}
//----------------------------------------------------------------------------------------------------------------------------------------------------------
