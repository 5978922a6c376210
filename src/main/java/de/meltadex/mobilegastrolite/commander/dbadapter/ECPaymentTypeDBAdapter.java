/*
 * Maps rows of tbl_ecpaymenttypes to ECPaymentType beans and back, using the SQLite handle mDb
 * inherited from SettingsDBAdapter. Reads go through rawQuery with the id or name bound as a
 * parameter, and getECPaymentTypeFromResult turns each row into a bean. Writes build their values
 * in getContentValuesFromECPaymentType and pass them to insert or update. The name goes through
 * StringsUtil.setSpicialChars both when it is written and when it is searched, so a lookup by name
 * compares against the stored form. Lookups let query exceptions reach the caller, while
 * getRowCount and the write methods catch them and return their starting value.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.ECPaymentType;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

//----------------------------------------------------------------------------------------------------------------------------------------------------------
public class ECPaymentTypeDBAdapter extends SettingsDBAdapter {
//----------------------------------------------------------------------------------------------------------------------------------------------------------

    // -------------------------------------------------------------------------------------------------
    // Table: ECPaymentType
    // -------------------------------------------------------------------------------------------------

    private String DB_TABLE_NAME = "tbl_ecpaymenttypes";

    //----------------------------------------------------------------------------------------------------------------------------
    public ECPaymentTypeDBAdapter() {
        super();
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public ECPaymentTypeDBAdapter(Context contextGlobal) {
        super(contextGlobal);
    }

    private static final String LOG_TAG = ECPaymentTypeDBAdapter.class.getSimpleName();
    private static final boolean PRINT_LOG = false;

    //----------------------------------------------------------------------------------------------------------------------------
    public int getRowCount() {
        // Starts at Constants.NO_FIND_INDEX and is returned unchanged when the query throws or
        // yields no row.
        int count = Constants.NO_FIND_INDEX;
        try {
            String sql = "SELECT COUNT(*) FROM " + DB_TABLE_NAME;
            Cursor resultCursor = mDb.rawQuery(sql, null);
            if (resultCursor != null && resultCursor.moveToFirst()) {
                // Count ermitteln und zurück geben:
                count = resultCursor.getInt(0);
                resultCursor.close();
            }
            // Closes the cursor on the path where moveToFirst found no row; the block above only
            // closes it after reading the count.
            if (resultCursor != null) {
                resultCursor.close();
            }
        } catch (Exception excp) {
        }
        return count;
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public ECPaymentType getECPaymentTypeById(int ecPaymentTypeID) {
        String sql = "SELECT * FROM " + DB_TABLE_NAME + " where ECPaymentTypeID=?";
        // The int id is bound as a string argument; only the first matching row becomes a bean,
        // and null is returned when nothing matches.
        Cursor resultCursor = mDb.rawQuery(sql, new String[]{"" + ecPaymentTypeID});
        ECPaymentType result = null;
        if (resultCursor != null && resultCursor.moveToFirst()) {
            // ECPaymentType aus Result ermitteln:
            result = getECPaymentTypeFromResult(resultCursor);
            resultCursor.close();
        }
        if (resultCursor != null) {
            resultCursor.close();
        }
        return result;
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public ECPaymentType getECPaymentTypeByName(String ecPaymentTypeName) {

        // A null name returns null before any query runs; otherwise the name is converted with the
        // same helper used on write, so it can match the stored text.
        if (ecPaymentTypeName == null) {
            return null;
        } else {
            ecPaymentTypeName = StringsUtil.setSpicialChars(ecPaymentTypeName);
        }

        String sql = "SELECT * FROM " + DB_TABLE_NAME + " where ECPaymentTypeName=?";
        Cursor resultCursor = mDb.rawQuery(sql, new String[]{"" + ecPaymentTypeName});
        ECPaymentType result = null;
        if (resultCursor != null && resultCursor.moveToFirst()) {
            // ECPaymentType aus Result ermitteln:
            result = getECPaymentTypeFromResult(resultCursor);
            resultCursor.close();
        }
        if (resultCursor != null) {
            resultCursor.close();
        }
        return result;
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public Vector<ECPaymentType> getAllECPaymentTypes() {
        // Rows come back in ascending ECPaymentTypeID order; an empty table or a null cursor
        // yields an empty Vector, never null.
        String sql = "SELECT * FROM " + DB_TABLE_NAME
                + " order by ECPaymentTypeID asc";
        Cursor resultCursor = mDb.rawQuery(sql, null);
        Vector<ECPaymentType> result = new Vector<ECPaymentType>();
        if (resultCursor != null) {
            // moveToNext starts before the first row, so the first call lands on row one and the
            // loop ends after the last.
            while (resultCursor.moveToNext()) {
                // ECPaymentType aus Result ermitteln:
                ECPaymentType tmpECPaymentType = getECPaymentTypeFromResult(resultCursor);
                if (tmpECPaymentType != null) {
                    // Hinzufügen:
                    result.add(tmpECPaymentType);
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
    public long insertECPaymentType(ECPaymentType ecPaymentType) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails without
        // throwing; if building the values or the insert throws, the 0 set here is returned
        // instead.
        long insertvalue = 0;
        try {
            ContentValues cv = getContentValuesFromECPaymentType(ecPaymentType);
            // Insert:
            insertvalue = mDb.insert(DB_TABLE_NAME + "", null, cv);
            return insertvalue;
        } catch (Exception e) {
            return insertvalue;
        }
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public long deleteECPaymentType(ECPaymentType ecPaymentType) {
        long deletevalue = 0;
        try {
            // Deletes by the bean's id only, so its other fields play no part; the result is the
            // number of rows removed, e.g. 1 for an existing id and 0 for an unknown one, and
            // stays 0 when an exception is caught.
            deletevalue = mDb.delete(DB_TABLE_NAME + "", "ECPaymentTypeID=?",
                    new String[]{"" + ecPaymentType.getECPaymentTypeId()});
            return deletevalue;
        } catch (Exception e) {
            return deletevalue;
        }
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public long deleteAllECPaymentTypes() {
        long deletevalue = 0;
        try {
            // A null where-clause removes every row, and delete returns how many rows that was.
            deletevalue = mDb.delete(DB_TABLE_NAME, null, null);
            return deletevalue;
        } catch (Exception e) {
            return deletevalue;
        }
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public long updateECPaymentType(ECPaymentType ecPaymentType) {
        long updatevalue = 0;
        try {
            // Content Values:
            ContentValues cv = getContentValuesFromECPaymentType(ecPaymentType);
            // Replaces the written columns of the row with the bean's id and returns the number of
            // rows changed, 0 when no row has that id or an exception was caught.
            updatevalue = mDb.update(DB_TABLE_NAME + "", cv, "ECPaymentTypeID=?",
                    new String[]{"" + ecPaymentType.getECPaymentTypeId()});
            return updatevalue;
        } catch (Exception e) {
            return updatevalue;
        }
    }

    //----------------------------------------------------------------------------------------------------------------------------
    private ECPaymentType getECPaymentTypeFromResult(Cursor cursor) {
        // Fills a bean from the cursor's current row, looking up each column by name through the
        // inherited helpers; the caller must have positioned the cursor first.
        ECPaymentType ecPaymentType = new ECPaymentType();

        // ID
        int id = getIntValueByName(cursor, "ECPaymentTypeID");
        ecPaymentType.setECPaymentTypeId(id);

        // getECPaymentTypeName
        String value = getStringValueByName(cursor, "ECPaymentTypeName");
        ecPaymentType.setECPaymentTypeName(value);

        return ecPaymentType;
    }

    //----------------------------------------------------------------------------------------------------------------------------
    private ContentValues getContentValuesFromECPaymentType(
            ECPaymentType ecPaymentType) {
        // ECPaymentTypeID is not put, so an update never changes the id and an insert leaves it to
        // the table; each write also stamps DeviceID from DevicesUtil.getDeviceID, a column
        // getECPaymentTypeFromResult does not read back.
        UmlautsDecryptedEncryptedContentValues cv = new UmlautsDecryptedEncryptedContentValues();

        // ECPaymentTypeName:
        cv.put("ECPaymentTypeName", StringsUtil.setSpicialChars(ecPaymentType.getECPaymentTypeName()));

        // DeviceID:
        cv.put("DeviceID",
                DevicesUtil.getDeviceID());

        return cv.getContentValues();
    }
//----------------------------------------------------------------------------------------------------------------------------

}
//----------------------------------------------------------------------------------------------------------------------------------------------------------
