/*
 * Maps printer driver settings between PrinterDriver beans and rows of tbl_printers through the
 * inherited mDb handle. Reads run a raw query and turn each cursor row into a bean with
 * getPrinterDriverFromResult. Writes build their values with getContentValuesFromPrinterDriver, so
 * the two helpers must name the same columns. Byte command sequences are stored as text joined
 * with Constants.DATABASE_LIST_SEPARATOR and split back on read with the same separator.
 * getRowCount and the write methods swallow exceptions and return a fallback value, while the
 * single and list lookups let query errors reach the caller.
 */
package de.meltadex.mobilegastrolite.commander.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

public class PrinterDriversDBAdapter extends SettingsDBAdapter {

    private static final boolean PRINT_LOG = false;
    private static final String LOG_TAG = "PrinterDriversDBAdapter";

    /**
     * Table name used by every query, insert, update, delete and structure probe in this class.
     */
    private static final String DB_TABLE_NAME = "tbl_printers";

    /* --------------------------------------------------------
       Конструкторы
       -------------------------------------------------------- */

    public PrinterDriversDBAdapter(Context context) {
        super(context);
    }

    public PrinterDriversDBAdapter() {
    }



    /**
     * Returns the row total, or Constants.NO_FIND_INDEX when the query throws or the cursor has no
     * first row, so a failed count stays distinguishable from a real total.
     */
    public int getRowCount() {
        int rowsCount = Constants.NO_FIND_INDEX;

        try {
            final String sql = "SELECT COUNT(*) FROM " + DB_TABLE_NAME;

            Cursor cursor = mDb.rawQuery(sql, null);

            if (cursor!= null) {
                // COUNT(*) yields a single row whose column 0 holds the total; an empty table
                // gives 0 here, not the fallback value.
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

    public PrinterDriver getPrinterDriverById(int printerId) {
        // Looks up one driver by its ID, passed as a bound string argument. Returns null when
        // nothing matches, and only the first row the cursor yields is mapped.
        final String sql =
                "SELECT * FROM " + DB_TABLE_NAME + " where ID=?";

        PrinterDriver object = null;
        Cursor cursor = mDb.rawQuery(sql, new String[]{ ""+printerId});

        if (cursor!= null) {
            if (cursor.moveToFirst()) {
                object = getPrinterDriverFromResult(cursor);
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
     * Same lookup keyed on tpPrinterName; only the first matching row is mapped. Java turns a null
     * name into the text "null" here, so a null argument searches for that literal instead of
     * failing. Stored names went through StringsUtil.setSpicialChars on write, while the argument
     * is compared exactly as given.
     */
    public PrinterDriver getPrinterDriverByName(String printerName) {
        final String sql =
                "SELECT * FROM " + DB_TABLE_NAME + " where tpPrinterName=?";

        PrinterDriver object = null;
        Cursor cursor = mDb.rawQuery(sql, new String[]{ ""+printerName});

        if (cursor!= null) {
            if (cursor.moveToFirst()) {
                object = getPrinterDriverFromResult(cursor);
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
     * Returns every driver ordered by ascending ID; an empty table gives an empty Vector, not
     * null, but an exception from rawQuery propagates to the caller.
     */
    public Vector<PrinterDriver> getAllPrinterDrivers() {
        final String sql =
                "SELECT * FROM " + DB_TABLE_NAME + " order by ID asc";

        Cursor cursor = mDb.rawQuery(sql, null);
        PrinterDriver object = null;
        Vector<PrinterDriver> resultList= new Vector<PrinterDriver>();

        if (cursor != null) {
            // moveToNext starts before the first row, so the loop also covers the first record and
            // ends after the last.
            while (cursor.moveToNext()) {
                object = getPrinterDriverFromResult(cursor);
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
     * Inserts the bean and returns what mDb.insert reports, or 0 if building the values or the
     * insert throws. A bean with a positive id has that id written explicitly; otherwise the
     * database assigns the key.
     */
    public long insertPrinterDriver(PrinterDriver printerDriver) {
        long result = 0;

        try {
            ContentValues contentValues = getContentValuesFromPrinterDriver(printerDriver);
            result = mDb.insert(DB_TABLE_NAME, null, contentValues);
        } catch (Exception exc) {
        }

        return result;
    }

    /**
     * Deletes the row whose ID equals the bean's printer id and returns the affected count, or 0
     * on any exception, including a null bean, whose getPrinterId call throws inside the try.
     */
    public long deletePrinterDriver(PrinterDriver printerDriver) {
        long result = 0;

        try {
            result =  mDb.delete(DB_TABLE_NAME, "ID=?", new String[]{ ""+printerDriver.getPrinterId()});
        } catch (Exception exc) {
        }

        return result;
    }

    /**
     * A null where clause matches every row, so this empties the table; returns mDb.delete's
     * result or 0 on exception.
     */
    public long deleteAllPrinterDrivers() {
        long result = 0;
        try {
            result = mDb.delete(DB_TABLE_NAME, null, null);
        } catch (Exception exc) {
        }
        return result;
    }

    /**
     * Rewrites every mapped column of the row whose ID equals the bean's id, including DeviceID,
     * which is set to the current device. With an id of 0 the values carry no ID and the filter
     * binds "0", so only a row stored with ID 0 would change. Returns mDb.update's result or 0 on
     * exception.
     */
    public long updatePrinterDriver(PrinterDriver printerDriver) {
        long result = 0;
        try {
            ContentValues contentValues = getContentValuesFromPrinterDriver(printerDriver);
            result =  mDb.update(DB_TABLE_NAME, contentValues, "ID=?", new String[]{ ""+printerDriver.getPrinterId()});
        } catch (Exception exc) {
        }
        return result;
    }

    /* --------------------------------------------------------
       Helpers
       -------------------------------------------------------- */

    private PrinterDriver getPrinterDriverFromResult(Cursor cursor) {
        // Builds a new bean from the cursor's current row; the caller must already have positioned
        // it with moveToFirst or moveToNext. Columns are looked up by name through the inherited
        // getters, so their physical order in the table does not matter.
        PrinterDriver printerDriver = new PrinterDriver();

        printerDriver.setPrinterId(getIntValueByName(cursor, "ID"));
        printerDriver.setPrinterName(getStringValueByName(cursor, "tpPrinterName"));
        printerDriver.setPrinterServerIP(getStringValueByName(cursor, "tpPrinterServerIP"));
        printerDriver.setPrinterPort(getIntValueByName(cursor, "tpPrinterPort"));
        printerDriver.setPrinterCharCountProLine(getIntValueByName(cursor, "tpPrinterCharCountProLine"));
        printerDriver.setPrinterLineSpacing(getIntValueByName(cursor, "tpPrinterLineSpacing"));

        printerDriver.setCharSetTable(getIntValueByName(cursor, "tpPrinterCharSetTable"));

        // Command columns hold byte sequences as text joined with
        // Constants.DATABASE_LIST_SEPARATOR; the same constant is used in
        // getContentValuesFromPrinterDriver, and the two must stay identical for values to
        // round-trip.
        printerDriver.setSetTextAlignCommand(getByteArrayValueByName(cursor, "tpSetTextAlignCommand", Constants.DATABASE_LIST_SEPARATOR));
        printerDriver.setTextAlignLeftValue(getIntValueByName(cursor, "tpTextAlignLeftValue"));
        printerDriver.setTextAlignCenterValue(getIntValueByName(cursor, "tpTextAlignCenterValue"));
        printerDriver.setTextAlignRightValue(getIntValueByName(cursor, "tpTextAlignRightValue"));

        printerDriver.setLineFeedCommand(getByteArrayValueByName(cursor, "tpLineFeedCommand", Constants.DATABASE_LIST_SEPARATOR));
        printerDriver.setInitPrinterCommand(getByteArrayValueByName(cursor, "tpInitPrinterCommand", Constants.DATABASE_LIST_SEPARATOR));
        printerDriver.setCutParerCommand(getByteArrayValueByName(cursor, "tpCutParerCommand", Constants.DATABASE_LIST_SEPARATOR));
        printerDriver.setOpenCashBoxCommand(getByteArrayValueByName(cursor, "tpOpenCashBoxCommand", Constants.DATABASE_LIST_SEPARATOR));
        printerDriver.setSetPrintModeCommand(getByteArrayValueByName(cursor, "tpSetPrintModeCommand", Constants.DATABASE_LIST_SEPARATOR));
        printerDriver.setSetCharsetCommand(getByteArrayValueByName(cursor, "tpSetCharsetCommand", Constants.DATABASE_LIST_SEPARATOR));

        printerDriver.setSetDefaultLineSpacingCommand(getByteArrayValueByName(cursor, "tpSetDefaultLineSpacingCommand", Constants.DATABASE_LIST_SEPARATOR));
        printerDriver.setSetLineSpacingCommand(getByteArrayValueByName(cursor, "tpSetLineSpacingCommand", Constants.DATABASE_LIST_SEPARATOR));

        printerDriver.setPrintNVImageCommand(getByteArrayValueByName(cursor, "tpPrintNVImageCommand", Constants.DATABASE_LIST_SEPARATOR));
        printerDriver.setPrintNVImageNormalValue(getIntValueByName(cursor, "tpPrintNVImageNormalValue"));
        printerDriver.setPrintNVImageDoubleWidthValue(getIntValueByName(cursor, "tpPrintNVImageDoubleWidthValue"));
        printerDriver.setPrintNVImageDoubleHeightValue(getIntValueByName(cursor, "tpPrintNVImageDoubleHeightValue"));
        // The column read here is tpPrintNVImageDoubleQuadrupleValue, the same name written in
        // getContentValuesFromPrinterDriver and probed in checkTableStructurFromPrinterDriver, so
        // a rename must touch all three.
        printerDriver.setPrintNVImageQuadrupleValue(getIntValueByName(cursor, "tpPrintNVImageDoubleQuadrupleValue"));

        printerDriver.setPrinterWindowsName(getStringValueByName(cursor, "tpPrinterWindowsName"));
        // tpUseESCPOSCommands is written as a Java boolean and read back with
        // getBooleanValueByName.
        printerDriver.setUseESCPOS(getBooleanValueByName(cursor, "tpUseESCPOSCommands"));

        return printerDriver;
    }

    /**
     * Converts a bean into column values for both insert and update. Values are collected in an
     * UmlautsDecryptedEncryptedContentValues and handed out as plain ContentValues by
     * getContentValues at the end.
     */
    private ContentValues getContentValuesFromPrinterDriver(PrinterDriver printerDriver) {
        UmlautsDecryptedEncryptedContentValues cv = new UmlautsDecryptedEncryptedContentValues();

        if (printerDriver.getPrinterId() > 0) {
            // для новой записи ID не задаётся
            cv.put("ID", printerDriver.getPrinterId());
        }

        // Only the printer name goes through StringsUtil.setSpicialChars; the server IP and
        // Windows name are stored as given.
        cv.put("tpPrinterName", StringsUtil.setSpicialChars(printerDriver.getPrinterName()));
        cv.put("tpPrinterServerIP", printerDriver.getPrinterServerIP());

        cv.put("tpPrinterPort", printerDriver.getPrinterPort());
        cv.put("tpPrinterCharCountProLine", printerDriver.getPrinterCharCountProLine());
        cv.put("tpPrinterLineSpacing", printerDriver.getPrinterLineSpacing());

        cv.put("tpPrinterCharSetTable", printerDriver.getCharSetTable());

        // Each command byte array is turned into separator-joined text with
        // StringsUtil.getCSVFromByteArray, the counterpart of the getByteArrayValueByName reads.
        cv.put("tpSetTextAlignCommand", StringsUtil.getCSVFromByteArray(printerDriver.getSetTextAlignCommand(), Constants.DATABASE_LIST_SEPARATOR));
        cv.put("tpTextAlignLeftValue", printerDriver.getTextAlignLeftValue());
        cv.put("tpTextAlignCenterValue", printerDriver.getTextAlignCenterValue());
        cv.put("tpTextAlignRightValue", printerDriver.getTextAlignRightValue());

        cv.put("tpLineFeedCommand", StringsUtil.getCSVFromByteArray(printerDriver.getLineFeedCommand(), Constants.DATABASE_LIST_SEPARATOR));
        cv.put("tpInitPrinterCommand", StringsUtil.getCSVFromByteArray(printerDriver.getInitPrinterCommand(), Constants.DATABASE_LIST_SEPARATOR));
        cv.put("tpCutParerCommand", StringsUtil.getCSVFromByteArray(printerDriver.getCutParerCommand(), Constants.DATABASE_LIST_SEPARATOR));
        cv.put("tpOpenCashBoxCommand", StringsUtil.getCSVFromByteArray(printerDriver.getOpenCashBoxCommand(), Constants.DATABASE_LIST_SEPARATOR));
        cv.put("tpSetPrintModeCommand", StringsUtil.getCSVFromByteArray(printerDriver.getSetPrintModeCommand(), Constants.DATABASE_LIST_SEPARATOR));
        cv.put("tpSetCharsetCommand", StringsUtil.getCSVFromByteArray(printerDriver.getSetCharsetCommand(), Constants.DATABASE_LIST_SEPARATOR));

        cv.put("tpSetDefaultLineSpacingCommand", StringsUtil.getCSVFromByteArray(printerDriver.getSetDefaultLineSpacingCommand(), Constants.DATABASE_LIST_SEPARATOR));
        cv.put("tpSetLineSpacingCommand", StringsUtil.getCSVFromByteArray(printerDriver.getSetLineSpacingCommand(), Constants.DATABASE_LIST_SEPARATOR));

        cv.put("tpPrintNVImageCommand", StringsUtil.getCSVFromByteArray(printerDriver.getPrintNVImageCommand(), Constants.DATABASE_LIST_SEPARATOR));
        cv.put("tpPrintNVImageNormalValue", printerDriver.getPrintNVImageNormalValue());
        cv.put("tpPrintNVImageDoubleWidthValue", printerDriver.getPrintNVImageDoubleWidthValue());
        cv.put("tpPrintNVImageDoubleHeightValue", printerDriver.getPrintNVImageDoubleHeightValue());
        cv.put("tpPrintNVImageDoubleQuadrupleValue", printerDriver.getPrintNVImageQuadrupleValue());

        cv.put("tpPrinterWindowsName", printerDriver.getPrinterWindowsName());
        cv.put("tpUseESCPOSCommands", printerDriver.isUseESCPOS());

        // идентификатор текущего устройства
        cv.put("DeviceID", DevicesUtil.getDeviceID());

        // The wrapper's collected values are what insert and update receive.
        return cv.getContentValues();
    }

    /**
     * Returns true when a select naming the listed columns runs without throwing, and false
     * otherwise, so a missing column shows up only as a caught exception.
     */
    public boolean checkTableStructurFromPrinterDriver() {
        try {
            String sql = " SELECT tpPrinterName, tpPrinterServerIP, tpPrinterPort " +
                    ", tpPrinterCharCountProLine, tpPrinterLineSpacing, tpSetTextAlignCommand" +
                    ", tpTextAlignLeftValue, tpTextAlignCenterValue " +
                    ", tpTextAlignRightValue, tpLineFeedCommand, tpInitPrinterCommand" +
                    ", tpCutParerCommand, tpOpenCashBoxCommand " +
                    ", tpSetPrintModeCommand, tpSetCharsetCommand, tpSetDefaultLineSpacingCommand" +
                    ", tpSetLineSpacingCommand " +
                    ", tpPrintNVImageCommand, tpPrintNVImageNormalValue, tpPrintNVImageDoubleWidthValue" +
                    ", tpPrintNVImageDoubleHeightValue, tpPrintNVImageDoubleQuadrupleValue" +
                    ", tpPrinterCharSetTable, DeviceID" +
                    " " +
                    " FROM " + DB_TABLE_NAME + " order by ID asc" ;

            // No rows are read; the cursor is only opened and closed to see whether the query is
            // accepted.
            Cursor cursor = mDb.rawQuery(sql, null);
            if (cursor != null) {
                cursor.close();
            }
            return true;
        } catch (Exception exc) {
            return false;
        }
    }

}
