/*
 * Maps rows of tbl_levels to Level beans and back on the mDb handle inherited from
 * SettingsDBAdapter. Each level has text fields, a sort index that orders getAllLevels, several
 * integer mode fields and three boolean flags. It also has a LevelPersonal list that is stored as
 * one string joined with Constants.DATABASE_LIST_SEPARATOR and split again on read. Columns and
 * bean fields are paired in getLevelFromResult and getContentValuesFromLevel, so a new column has
 * to be added to both, and to checkTableStructurFromLevels if it should be probed. Lookups let
 * query errors reach the caller; counts and writes catch them and return a default.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.Level;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

//----------------------------------------------------------------------------------------------------------------------------------------------------------
public class LevelDBAdapter extends SettingsDBAdapter {
//----------------------------------------------------------------------------------------------------------------------------------------------------------

    // -------------------------------------------------------------------------------------------------
    // Table: tbl_levels
    // -------------------------------------------------------------------------------------------------

    private static final String DB_TABLE_NAME = "tbl_levels";

    //----------------------------------------------------------------------------------------------------------------------------
    public LevelDBAdapter(Context contextGlobal) {
        super(contextGlobal);
    }

    public LevelDBAdapter() {
        super();
    }

    private static final String LOG_TAG = LevelDBAdapter.class.getSimpleName();
    private static final boolean PRINT_LOG = false;

    //----------------------------------------------------------------------------------------------------------------------------
    public int getRowCount() {
        // Stays at Constants.NO_FIND_INDEX when the query throws or gives no row.
        int count = Constants.NO_FIND_INDEX;
        try {
            String sql = "SELECT COUNT(*) FROM " + DB_TABLE_NAME;
            Cursor resultCursor = mDb.rawQuery(sql, null);
            if (resultCursor != null && resultCursor.moveToFirst()) {
                // Count ermitteln und zurück geben:
                count = resultCursor.getInt(0);
                resultCursor.close();
            }
            // Closes the cursor when moveToFirst returned false and the block above did not run.
            if (resultCursor != null) {
                resultCursor.close();
            }
        } catch (Exception excp) {
        }
        return count;
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public Level getLevelById(int levelId) {
        String sql = "SELECT * FROM " + DB_TABLE_NAME + " where ID=?";
        // Looks up by the ID column; the first match becomes a Level, otherwise null is returned.
        Cursor resultCursor = mDb.rawQuery(sql, new String[]{"" + levelId});
        Level result = null;
        if (resultCursor != null && resultCursor.moveToFirst()) {
            // Level aus Result ermitteln:
            result = getLevelFromResult(resultCursor);
            resultCursor.close();
        }
        if (resultCursor != null) {
            resultCursor.close();
        }
        return result;
    }


    //----------------------------------------------------------------------------------------------------------------------------
    public Level getLevelByName(String levelName) {

        // The name goes through the same conversion applied to LevelName on write, so the
        // comparison is made against the stored text.
        levelName = StringsUtil.setSpicialChars(levelName);

        String sql = "SELECT * FROM " + DB_TABLE_NAME + " where LevelName=?";
        Cursor resultCursor = mDb.rawQuery(sql, new String[]{"" + levelName});
        Level result = null;
        if (resultCursor != null && resultCursor.moveToFirst()) {
            // Level aus Result ermitteln:
            result = getLevelFromResult(resultCursor);
            resultCursor.close();
        }
        if (resultCursor != null) {
            resultCursor.close();
        }
        return result;
    }


    //----------------------------------------------------------------------------------------------------------------------------
    public Vector<Level> getAllLevels() {
        // Ordered by SortID, the column holding the bean's level sort index; rows with equal
        // SortID come back in an order SQL does not define.
        String sql = "SELECT * FROM " + DB_TABLE_NAME + " order by SortID asc";
        Cursor resultCursor = mDb.rawQuery(sql, null);
        Vector<Level> result = new Vector<Level>();
        if (resultCursor != null) {
            while (resultCursor.moveToNext()) {
                // Level aus Result ermitteln:
                Level tmpItem = getLevelFromResult(resultCursor);
                if (tmpItem != null) {
                    // Hinzufügen:
                    result.add(tmpItem);
                }
            }
            resultCursor.close();
        }
        return result;
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public long insertLevel(Level level) {
        // Returns insert's row id, -1 for a row rejected without an exception, or 0 when an
        // exception is caught; a Level with an id above 0 is inserted with that ID because
        // getContentValuesFromLevel includes it.
        long insertvalue = 0;
        try {
            ContentValues cv = getContentValuesFromLevel(level);
            // Insert:
            insertvalue = mDb.insert(DB_TABLE_NAME + "", null, cv);
            return insertvalue;
        } catch (Exception e) {
            return insertvalue;
        }
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public long deleteLevel(Level level) {
        long deletevalue = 0;
        try {
            // Deletes by the ID column using the bean's level id and returns rows removed, or 0.
            deletevalue = mDb.delete(DB_TABLE_NAME + "", "ID=?",
                    new String[]{"" + level.getLevelId()});
            return deletevalue;
        } catch (Exception e) {
            return deletevalue;
        }
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public long deleteAllLevels() {
        long deletevalue = 0;
        try {
            // A null where-clause empties the table and returns the number of rows removed.
            deletevalue = mDb.delete(DB_TABLE_NAME, null, null);
            return deletevalue;
        } catch (Exception e) {
            return deletevalue;
        }
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public long updateLevel(Level level) {
        long updatevalue = 0;
        try {
            // Content Values:
            ContentValues cv = getContentValuesFromLevel(level);
            // Overwrites all mapped columns of the row with the bean's id and returns the number
            // of rows changed, 0 when none match or an exception is caught.
            updatevalue = mDb.update(DB_TABLE_NAME + "", cv, "ID=?",
                    new String[]{"" + level.getLevelId()});
            return updatevalue;
        } catch (Exception e) {
            return updatevalue;
        }
    }

    //----------------------------------------------------------------------------------------------------------------------------
    private Level getLevelFromResult(Cursor cursor) {
        // Pairs each column with a bean field by name on the cursor's current row; DeviceID is
        // written but not read back.
        Level level = new Level();

        // LevelID
        int levelID = getIntValueByName(cursor, "ID");
        level.setLevelId(levelID);

        // LevelName
        String value = getStringValueByName(cursor, "LevelName");
        level.setLevelName(value);

        // LevelColor
        value = getStringValueByName(cursor, "LevelColor");
        level.setLevelColor(value);

        // LevelSortIndex
        int levelSortIndex = getIntValueByName(cursor, "SortID");
        level.setLevelSortIndex(levelSortIndex);

        // LevelMode
        int levelMode = getIntValueByName(cursor, "LevelMode");
        level.setLevelMode(levelMode);

        // LevelTaxMode
        int LevelTaxMode = getIntValueByName(cursor, "LevelTaxMode");
        level.setLevelTaxMode(LevelTaxMode);

        // LevelText
        value = getStringValueByName(cursor, "LevelText");
        level.setLevelText(value);

        // LevelPersonal
        value = getStringValueByName(cursor, "LevelPersonal");
        // LevelPersonal holds one joined string; trimming removes surrounding spaces before the
        // split.
        value = value.trim();
        // String.split treats the separator as a regular expression and drops trailing empty
        // strings; an empty stored value still gives a one-element array holding an empty string,
        // so a level written with a null list reads back as [""].
        String[] list = value.split(Constants.DATABASE_LIST_SEPARATOR);
        level.setLevelPersonal(list);


        // LevelImageName
        value = getStringValueByName(cursor, "LevelImage");
        level.setLevelImageName(value);

        // LevelImageMode
        int mode = getIntValueByName(cursor, "LevelImageMode");
        level.setLevelImageMode(mode);

        // LevelPriceDeviation
        int mode2 = getIntValueByName(cursor, "LevelPriceDeviation");
        level.setLevelPriceDeviation(mode2);

        // isOutOfHouseAsDefault
        boolean outOfHouseAsDefault = getBooleanValueByName(cursor, "SetOutOfHouseAsDefault");
        // The three flags are read through getBooleanValueByName and written with cv.put under the
        // same names, so the column names here and in getContentValuesFromLevel must match
        // exactly.
        level.setOutOfHouseAsDefault(outOfHouseAsDefault);

        // isShowCustomerDialogByNewTable
        boolean showCustomerDialogByNewTable = getBooleanValueByName(cursor, "ShowCustomerDialogByNewTable");
        level.setShowCustomerDialogByNewTable(showCustomerDialogByNewTable);

        // isPrintSaldoListAfterBon
        boolean printSaldoListAfterBon = getBooleanValueByName(cursor, "PrintSaldoListAfterBon");
        level.setPrintSaldoListAfterBon(printSaldoListAfterBon);

        return level;
    }

    //----------------------------------------------------------------------------------------------------------------------------
    private ContentValues getContentValuesFromLevel(Level level) {
        // Everything is put inside one try, so if a getter or conversion throws partway, the
        // values put before that point are still returned.
        UmlautsDecryptedEncryptedContentValues cv = new UmlautsDecryptedEncryptedContentValues();
        try {
            // LevelID:
            if (level.getLevelId() > 0) {
                // Only an id above 0 is written; with 0 the ID column is left to the table on
                // insert.
                cv.put("ID", level.getLevelId());
            }
            // LevelName:
            cv.put("LevelName", StringsUtil.setSpicialChars(level.getLevelName()));
            // LevelColor:
            cv.put("LevelColor", level.getLevelColor());

            // LevelSortIndex
            cv.put("SortID", level.getLevelSortIndex());

            // LevelMode:
            cv.put("LevelMode", level.getLevelMode());

            // LevelTaxMode:
            cv.put("LevelTaxMode", level.getLevelTaxMode());

            // LevelText:
            cv.put("LevelText", StringsUtil.setSpicialChars(level.getLevelText()));

            // LevelPersonal:
            String value = "";
            // Joins the list with the separator between items only, e.g. ["a","b","c"] becomes a,
            // separator, b, separator, c, with none at the end; a null list is stored as an empty
            // string.
            String[] list = level.getLevelPersonal();
            if (list != null) {
                for (int a = 0; a < list.length; a++) {
                    value = value + list[a];
                    // Ist es nicht das letzte Wert, so muß der TrennerString hinzugefügt werden:
                    if (a < list.length - 1) {
                        // Added only between items: for two items the loop adds it once, right
                        // after the first.
                        value = value + Constants.DATABASE_LIST_SEPARATOR;
                    }
                }
            }
            // The joined string is written as it is, without the setSpicialChars conversion that
            // LevelName and LevelText get.
            cv.put("LevelPersonal", value);

            // LevelImageName:
            cv.put("LevelImage", level.getLevelImageName());

            // LevelImageMode:
            cv.put("LevelImageMode", level.getLevelImageMode());

            // LevelPriceDeviation:
            cv.put("LevelPriceDeviation", level.getLevelPriceDeviation());

            // isOutOfHouseAsDefault:
            cv.put("SetOutOfHouseAsDefault", level.isOutOfHouseAsDefault());

            // isShowCustomerDialogByNewTable:
            cv.put("ShowCustomerDialogByNewTable", level.isShowCustomerDialogByNewTable());

            // isPrintSaldoListAfterBon:
            cv.put("PrintSaldoListAfterBon", level.isPrintSaldoListAfterBon());

            // DeviceID:
            cv.put("DeviceID",
                    DevicesUtil.getDeviceID());

        } catch (Exception e) {
        }
        return cv.getContentValues();
    }
//----------------------------------------------------------------------------------------------------------------------------

    //--------------------------------------------------------------------------------------------------------------------------------
    public boolean checkTableStructurFromLevels(){
        try{
            // Probes ten of the written columns plus ID in the order clause; LevelPriceDeviation
            // and the three flag columns are not named, so their absence does not change the
            // result. A missing named column makes rawQuery throw and the method return false.
            String sql = " SELECT LevelName, LevelColor, SortID, LevelMode, LevelTaxMode , LevelText, LevelPersonal, LevelImage, LevelImageMode, DeviceID " +
                    " FROM " + DB_TABLE_NAME + " order by ID asc";
            Cursor resultCursor = mDb.rawQuery(sql, null);
            if (resultCursor != null) {
                // The cursor is closed unread, since only whether the query could be prepared
                // matters.
                resultCursor.close();
            }
            return true;
        }catch (Exception excp){
            return false;
        }
    }

    //--------------------------------------------------------------------------------------------------------------------------------
}
//----------------------------------------------------------------------------------------------------------------------------------------------------------
