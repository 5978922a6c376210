/*
 * Keeps the links between categories and printers in tbl_printers_in_categories, each row pairing
 * a tpCategoriesId with a tpPrintersId and carrying the DeviceID of the device that wrote it.
 * Reads run a raw query and map cursor rows with getPrintersInCategorieFromResult. Writes take
 * their values from getContentValuesFromPrintersInCategorie, so both helpers must agree on column
 * names. Links can be listed in full, by category or by printer, and all links of one category can
 * be removed in one call. getRowCount and the write methods return a fallback value on exceptions,
 * while lookups let query errors reach the caller.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.PrintersInCategorie;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;

import java.util.Vector;

public class PrinterInCategoriesDBAdapter extends SettingsDBAdapter {

    private static final boolean PRINT_LOG = false;
    private static final String LOG_TAG = "PrinterInCategoriesDBAdapter";

    /**
     * Link table name shared by every statement in this class.
     */
    private static final String DB_TABLE_NAME = "tbl_printers_in_categories";

    /* --------------------------------------------------------
       Конструкторы
       -------------------------------------------------------- */

    public PrinterInCategoriesDBAdapter(Context context) {
        super(context);
    }

    public PrinterInCategoriesDBAdapter() {
    }



    /**
     * Returns the row total, or Constants.NO_FIND_INDEX when the query throws or gives no first
     * row; an empty table yields 0.
     */
    public int getRowCount() {
        int rowsCount = Constants.NO_FIND_INDEX;

        try {
            final String sql = "SELECT COUNT(*) FROM " + DB_TABLE_NAME;

            Cursor cursor = mDb.rawQuery(sql, null);

            if (cursor!= null) {
                if(cursor.moveToFirst()) {
                    rowsCount = cursor.getInt(0);
                    cursor.close();
                }
            }
            if(cursor!= null) {
                cursor.close(); cursor = null;
            }
        } catch (Exception exc) {
        }

        return rowsCount;
    }

    /* --------------------------------------------------------
       CRUD-операции
       -------------------------------------------------------- */

    public PrintersInCategorie getPrinterInCategoriesById(int printerId) {
        // Looks up a single link by its own ID, not by printer id despite the parameter name.
        // Returns null when nothing matches; only the first row is mapped.
        final String sql =
                "SELECT * FROM " + DB_TABLE_NAME + " where ID=?";

        PrintersInCategorie object = null;
        Cursor cursor = mDb.rawQuery(sql, new String[]{ ""+printerId});

        if (cursor!= null) {
            if (cursor.moveToFirst()) {
                object = getPrintersInCategorieFromResult(cursor);
                cursor.close();
            }
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        return object;
    }


    /**
     * Returns all links ordered by ascending ID; an empty table gives an empty Vector, not null.
     */
    public Vector<PrintersInCategorie> getAllPrinterInCategories() {
        final String sql =
                "SELECT * FROM " + DB_TABLE_NAME + " order by ID asc";

        Cursor cursor = mDb.rawQuery(sql, null);
        PrintersInCategorie object = null;
        Vector<PrintersInCategorie> resultList= new Vector<PrintersInCategorie>();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                object = getPrintersInCategorieFromResult(cursor);
                if (object!=null) {
                    resultList.add(object);
                }
            }
            cursor.close();
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        return resultList;
    }


    public Vector<PrintersInCategorie> getAllPrinterInCategoriesByCategorieId(int categoieId) {
        // Returns every link of one category in ID order; for example categoieId 3 binds "3" and
        // selects the rows whose tpCategoriesId is 3. No match gives an empty Vector.
        final String sql =
                "SELECT * FROM " + DB_TABLE_NAME + " where tpCategoriesId=? " +
                " order by ID asc";

        Cursor cursor = mDb.rawQuery(sql, new String[]{ ""+categoieId});
        PrintersInCategorie object = null;
        Vector<PrintersInCategorie> resultList= new Vector<PrintersInCategorie>();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                object = getPrintersInCategorieFromResult(cursor);
                if (object!=null) {
                    resultList.add(object);
                }
            }
            cursor.close();
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        return resultList;
    }


    public Vector<PrintersInCategorie> getAllPrinterInCategoriesByPrinterId(int printerId) {
        // Same pattern filtered on tpPrintersId, giving every category link of one printer in ID
        // order.
        final String sql =
                "SELECT * FROM " + DB_TABLE_NAME + " where tpPrintersId=? " +
                " order by ID asc";

        Cursor cursor = mDb.rawQuery(sql, new String[]{ ""+printerId});
        PrintersInCategorie object = null;
        Vector<PrintersInCategorie> resultList= new Vector<PrintersInCategorie>();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                object = getPrintersInCategorieFromResult(cursor);
                if (object!=null) {
                    resultList.add(object);
                }
            }
            cursor.close();
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        return resultList;
    }


    /**
     * Inserts a link and returns mDb.insert's result, or 0 if building the values or the insert
     * throws; a positive id on the bean is written as the key.
     */
    public long insertPrintersInCategorie(PrintersInCategorie categorie) {
        long result = 0;

        try {
            ContentValues contentValues = getContentValuesFromPrintersInCategorie(categorie);
            result = mDb.insert(DB_TABLE_NAME, null, contentValues);
        } catch (Exception exc) {
        }

        return result;
    }

    /**
     * Deletes the link whose ID equals the bean's id and returns the affected count, or 0 on any
     * exception, including a null bean.
     */
    public long deletePrintersInCategorie(PrintersInCategorie categorie) {
        long result = 0;

        try {
            result =  mDb.delete(DB_TABLE_NAME, "ID=?", new String[]{ ""+categorie.getId()});
        } catch (Exception exc) {
        }

        return result;
    }

    /**
     * A null where clause removes every link; returns mDb.delete's result or 0 on exception.
     */
    public long deleteAllPrintersInCategorie() {
        long result = 0;
        try {
            result = mDb.delete(DB_TABLE_NAME, null, null);
        } catch (Exception exc) {
        }
        return result;
    }


    /**
     * Removes every link whose tpCategoriesId equals categoryID and returns the count removed, or
     * 0 on exception; other categories' links are untouched.
     */
    public long deleteAllPrintersInCategorieByCategorieID(int categoryID) {
        long result = 0;

        try {
            result =  mDb.delete(DB_TABLE_NAME, " tpCategoriesId=?", new String[]{ ""+categoryID});
        } catch (Exception exc) {
        }

        return result;
    }

    /**
     * Rewrites both ids and DeviceID on the row whose ID equals the bean's id; returns
     * mDb.update's result or 0 on exception.
     */
    public long updatePrintersInCategorie(PrintersInCategorie categorie) {
        long result = 0;
        try {
            ContentValues contentValues = getContentValuesFromPrintersInCategorie(categorie);
            result =  mDb.update(DB_TABLE_NAME, contentValues, "ID=?", new String[]{ ""+categorie.getId()});
        } catch (Exception exc) {
        }
        return result;
    }

    /* --------------------------------------------------------
       Helpers
       -------------------------------------------------------- */

    private PrintersInCategorie getPrintersInCategorieFromResult(Cursor cursor) {
        // Maps the cursor's current row, which the caller must already have positioned, into a new
        // bean by column name.
        PrintersInCategorie categorie = new PrintersInCategorie();

        categorie.setId(getIntValueByName(cursor, "ID"));
        categorie.setCategorieId(getIntValueByName(cursor, "tpCategoriesId"));
        categorie.setPrinterId(getIntValueByName(cursor, "tpPrintersId"));

        return categorie;
    }

    private ContentValues getContentValuesFromPrintersInCategorie(PrintersInCategorie categorie) {
        // Plain ContentValues here, unlike the UmlautsDecryptedEncryptedContentValues wrapper used
        // for printer drivers, since only integers and the device id are stored.
        ContentValues cv = new ContentValues();

        if (categorie.getId() > 0) {
            // для новой записи ID не задаётся
            cv.put("ID", categorie.getId());
        }

        cv.put("tpCategoriesId", categorie.getCategorieId());
        cv.put("tpPrintersId", categorie.getPrinterId());

        // идентификатор текущего устройства
        cv.put("DeviceID", DevicesUtil.getDeviceID());

        return cv;
    }


    /**
     * Returns true when a select of the link columns runs without throwing, false otherwise; the
     * cursor is closed at once without reading rows.
     */
    public boolean checkTableStructurFromPrintersInCategorie() {
        try {
            String sql = " SELECT tpCategoriesId, tpPrintersId, DeviceID " +
                    " FROM " + DB_TABLE_NAME + " order by ID asc" ;

            mDb.rawQuery(sql, null).close();
            return true;
        } catch (Exception exc) {
            return false;
        }
    }

    /**
     * Runs a select of the listed supplement columns against this adapter's table and returns true
     * only when it does not throw; no rows are read.
     */
    public boolean checkTableStructurFromProductSupplements() {
        try {
            String sql = " SELECT SupplementName, SortID, Consisted, SupplementColor " +
                    " , SupplementKitchenName,Mode,CategorieID, ProductID, DeviceID " +
                    " FROM " + DB_TABLE_NAME + " order by ID asc" ;

            mDb.rawQuery(sql, null);
            return true;
        } catch (Exception exc) {
            return false;
        }
    }

}
