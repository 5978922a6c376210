/*
 * Brings the sales and settings databases up to a newer schema by running a fixed series of SQL
 * statements. updateDB builds the statements and passes each one to execSqlBySales or
 * execSqlBySettings. Those methods open an adapter, run the statement, close the adapter in a
 * finally block and drop any exception. Because every statement is isolated, a failing statement
 * does not stop the ones after it, and no SQL error reaches the caller. After the schema work,
 * control passes to UsersModul for a password update.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import java.util.Vector;

import de.meltadex.mobilegastrolite.commander.helper.SalesDBAdapter;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;

/**
 * Has only static members and no instance state. Each SQL call opens and closes its own adapter,
 * so no connection is shared between calls.
 */
public class DBCreaterModul {

    private final static boolean PRINT_LOG = false;

    public static String LOG_TAG = "DBCreaterModul";

    /**
     * Runs one statement against the sales database. The adapter is opened before the inner try.
     * If open throws, close is not attempted and the outer catch takes the exception. If execSQL
     * throws, close still runs before the outer catch. Either way the caller gets neither a result
     * nor an exception, so it cannot tell whether the statement took effect.
     */
    public static void execSqlBySales(String sql) {
        try {
            SalesDBAdapter mDbHelper = new SalesDBAdapter();

            mDbHelper.open();

            try {
                mDbHelper.execSQL(sql);
            } finally {
                mDbHelper.close();
            }
        } catch (Exception e) {
            // just passing
        }
    }

    /**
     * Same open, execute, close-in-finally, swallow pattern as execSqlBySales, but against the
     * settings database through SettingsDBAdapter.
     */
    public static void execSqlBySettings(String sql) {
        try {
            SettingsDBAdapter mDbHelper = new SettingsDBAdapter();

            mDbHelper.open();

            try {
                mDbHelper.execSQL(sql);
            } finally {
                mDbHelper.close();
            }
        } catch (Exception e) {
            // just passing
        }
    }

    /**
     * Runs 48 statements in a fixed order: 13 column additions on the sales database, 27 on the
     * settings database, two new sales tables, six new settings tables, and last the password
     * update. Each statement gets its own adapter, so this makes 48 open and close cycles. If the
     * adapter throws for a statement, for example one adding a column that already exists, only
     * that statement is skipped. The password update at the end is not wrapped, so an exception
     * from it does reach the caller.
     */
    public static void updateDB() {
        // --------------------------
        // Sales DB statements
        // --------------------------
        Vector<String> statementsArrayList = new Vector<String>();

        // Every added column carries a DEFAULT, so rows already in the table get a value when the
        // column appears. For the NOT NULL columns this is required, since existing rows cannot be
        // left empty.
        statementsArrayList
                .add(" ALTER TABLE tbl_soldproducts ADD COLUMN `StaticTax` INTEGER NOT NULL DEFAULT 0 ");
        statementsArrayList
                .add(" ALTER TABLE tbl_zreports ADD COLUMN `StartBonNumber` VARCHAR(255) NOT NULL DEFAULT '' ");
        statementsArrayList
                .add(" ALTER TABLE tbl_zreports ADD COLUMN `EndBonNumber` VARCHAR(255) NOT NULL DEFAULT '' ");
        statementsArrayList
                .add(" ALTER TABLE tbl_orders ADD COLUMN `ECPaymentTypeName` VARCHAR(255) NOT NULL DEFAULT '' ");
        statementsArrayList
                .add(" ALTER TABLE tbl_soldproducts ADD COLUMN `ProdTaxBookAccount` VARCHAR(255)  NOT NULL DEFAULT '' ");

        statementsArrayList
                .add(" ALTER TABLE tbl_orders ADD COLUMN `LogTime` NUMERIC(15) NOT NULL DEFAULT 0 ");

        // The next seven columns extend tbl_orders. Like the earlier ones, they default to 0 or an
        // empty string, so orders stored before this change read as zero or blank rather than
        // NULL.
        statementsArrayList
                .add(" ALTER TABLE tbl_orders ADD COLUMN `SerialNumber` VARCHAR(255) NOT NULL DEFAULT '' ");
        statementsArrayList
                .add(" ALTER TABLE tbl_orders ADD COLUMN `SignatureCounter` INTEGER NOT NULL DEFAULT 0 ");
        statementsArrayList
                .add(" ALTER TABLE tbl_orders ADD COLUMN `SignatureValue` VARCHAR(255) NOT NULL DEFAULT '' ");
        statementsArrayList
                .add(" ALTER TABLE tbl_orders ADD COLUMN `TransactionId` INTEGER NOT NULL DEFAULT 0 ");
        statementsArrayList
                .add(" ALTER TABLE tbl_orders ADD COLUMN `Result` INTEGER NOT NULL DEFAULT 0 ");
        statementsArrayList
                .add(" ALTER TABLE tbl_orders ADD COLUMN `SyncExpirationDate` NUMERIC(15) NOT NULL DEFAULT '0' ");
        statementsArrayList
                .add(" ALTER TABLE tbl_orders ADD COLUMN `ProcessData` VARCHAR(255) NOT NULL DEFAULT '' ");

        // Statements run in the order they were added, since Vector keeps insertion order. All 13
        // sales alterations finish before any settings alteration begins.
        for (int i = 0; i < statementsArrayList.size(); i++)
            execSqlBySales(statementsArrayList.get(i));

        // --------------------------
        // CommanderSettings DB statements
        // --------------------------
        statementsArrayList = new Vector<String>();

        // The list was just replaced with a fresh Vector, so none of the sales statements run
        // against the settings database. The five printer columns that follow are VARCHAR text
        // columns, and their defaults are given as quoted text.
        statementsArrayList
                .add("ALTER TABLE tbl_printers ADD COLUMN `tpPrintNVImageCommand` VARCHAR(50)  NOT NULL DEFAULT '28,112,1'");
        statementsArrayList
                .add("ALTER TABLE tbl_printers ADD COLUMN `tpPrintNVImageNormalValue` VARCHAR(50)  NOT NULL DEFAULT '48'");
        statementsArrayList
                .add("ALTER TABLE tbl_printers ADD COLUMN `tpPrintNVImageDoubleWidthValue` VARCHAR(50)  NOT NULL DEFAULT '49'");
        statementsArrayList
                .add("ALTER TABLE tbl_printers ADD COLUMN `tpPrintNVImageDoubleHeightValue` VARCHAR(50)  NOT NULL DEFAULT '50'");
        statementsArrayList
                .add("ALTER TABLE tbl_printers ADD COLUMN `tpPrintNVImageDoubleQuadrupleValue` VARCHAR(50)  NOT NULL DEFAULT '51'");

        statementsArrayList
                .add("ALTER TABLE tbl_products ADD COLUMN `ProdKitchenName` VARCHAR(255) NOT NULL DEFAULT ''");
        statementsArrayList
                .add("ALTER TABLE tbl_supplements ADD COLUMN `SupplementKitchenName` VARCHAR(255) NOT NULL DEFAULT ''");
        statementsArrayList
                .add("ALTER TABLE tbl_additions ADD COLUMN `AdditionsKitchenName` VARCHAR(255) NOT NULL DEFAULT ''");

        statementsArrayList
                .add("ALTER TABLE tbl_printers ADD COLUMN `tpPrinterCharSetTable` INTEGER NOT NULL DEFAULT 0 ");
        statementsArrayList
                .add("ALTER TABLE tbl_level_details ADD COLUMN `SortID` INTEGER NOT NULL DEFAULT 0 ");

        // tbl_temp gains tpTableName, tpComment and tpGang. These use the same names, types and
        // defaults as the matching columns of tbl_storned_order_item, created further down.
        statementsArrayList
                .add("ALTER TABLE tbl_temp ADD COLUMN `tpTableName` VARCHAR(24)  NOT NULL DEFAULT '' ");

        statementsArrayList
                .add("ALTER TABLE tbl_temp ADD COLUMN tpComment TEXT NOT NULL DEFAULT '' ");

        statementsArrayList
                .add("ALTER TABLE tbl_temp ADD COLUMN tpGang INTEGER NOT NULL DEFAULT 0 ");

        statementsArrayList
                .add("ALTER TABLE tbl_categories ADD COLUMN `NotPrintSaldo` INTEGER  NOT NULL DEFAULT 0");
        statementsArrayList
                .add("ALTER TABLE tbl_categories ADD COLUMN `AllwaySingleSaldo`  INTEGER NOT NULL DEFAULT 0");

        // Unlike the other added columns, Mode, CategorieID and ProductID are not declared NOT
        // NULL. They can hold NULL, while a new row that omits them still gets 0.
        statementsArrayList
                .add("ALTER TABLE tbl_supplements ADD COLUMN `Mode` INTEGER  NULL DEFAULT 0");
        statementsArrayList
                .add("ALTER TABLE tbl_supplements ADD COLUMN `CategorieID` INTEGER DEFAULT 0");
        statementsArrayList
                .add("ALTER TABLE tbl_supplements ADD COLUMN `ProductID` INTEGER DEFAULT 0");

        statementsArrayList
                .add("ALTER TABLE tbl_levels add column LevelPriceDeviation INTEGER NOT NULL DEFAULT 0");

        statementsArrayList
                .add("ALTER TABLE tbl_personal add column UserSetting10 INTEGER NOT NULL DEFAULT 0");

        statementsArrayList
                .add("ALTER TABLE `tbl_printers` ADD COLUMN `tpPrinterWindowsName` VARCHAR(50)  NOT NULL DEFAULT ''");
        statementsArrayList
                .add("ALTER TABLE `tbl_printers` ADD COLUMN `tpUseESCPOS` INTEGER NOT NULL DEFAULT 1");
        statementsArrayList
                .add("ALTER TABLE `tbl_printers` ADD COLUMN `tpUseESCPOSCommands` INTEGER NOT NULL DEFAULT 1");

        statementsArrayList
                .add("ALTER TABLE `tbl_levels` ADD COLUMN `SetOutOfHouseAsDefault` INTEGER  NOT NULL DEFAULT 0");
        statementsArrayList
                .add("ALTER TABLE `tbl_levels` ADD COLUMN `ShowCustomerDialogByNewTable` INTEGER  NOT NULL DEFAULT 0");

        statementsArrayList
                .add("ALTER TABLE `tbl_levels` ADD COLUMN `PrintSaldoListAfterBon` INTEGER  NOT NULL DEFAULT 0");

        statementsArrayList
                .add("ALTER TABLE `tbl_products` ADD COLUMN `VariablePrice` INTEGER  NOT NULL DEFAULT 0");

        // Runs the 27 settings alterations, again one adapter per statement.
        for (int i = 0; i < statementsArrayList.size(); i++)
            execSqlBySettings(statementsArrayList.get(i));

        // New tables are created only after every ALTER has run. This one goes to the sales
        // database, while tbl_ecpaymenttypes below goes to the settings database. The column added
        // to tbl_orders above is ECPaymentTypeName, a text column, not a type ID.
        String createECPaymentTransactionTableSql = " CREATE TABLE `tbl_ecpayment_transactions`  ( "
                + "`ID` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT  "
                + ",`BonNumber` VARCHAR(50) NOT NULL DEFAULT ''  "
                + ",`PaymentTerminalTyp` VARCHAR(255) NOT NULL DEFAULT ''  "
                + ",`PaymentTerminalResponse` TEXT NOT NULL DEFAULT '' ) ";

        execSqlBySales(createECPaymentTransactionTableSql);

        // Pairs tpKellnerID, tpKellnerName, tpDate and tpComment with tpStorno counterparts. A row
        // can therefore keep the original entry's values alongside the cancellation's values.
        // Every column except ID and tpOrderItemIdName is NOT NULL with a default.
        String createOrdersDeletedTableSql = " CREATE TABLE `tbl_storned_order_item` "
                + "("
                + "`ID` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "`tpOrderItemIdName` VARCHAR(50)  NULL DEFAULT '',"
                + "`tpTableID` INTEGER NOT NULL DEFAULT 0,"
                + "`tpTableName` VARCHAR(24)  NOT NULL DEFAULT '',"
                + "`tpProdID` INTEGER NOT NULL DEFAULT 0,"
                + "`tpPLU` VARCHAR(6) NOT NULL DEFAULT '',"
                + "`tpKellnerID` INTEGER NOT NULL DEFAULT 0,"
                + "`tpKellnerName` VARCHAR(50) NOT NULL DEFAULT '',"
                + "`tpStornoKellnerID` INTEGER NOT NULL DEFAULT 0,"
                + "`tpStornoKellnerName` VARCHAR(50) NOT NULL DEFAULT '',"
                + "`tpProdName` VARCHAR(70)  NOT NULL DEFAULT '',"
                + "`tpProdPrice` DOUBLE  NOT NULL DEFAULT 0,"
                + "`tpProdDiscount` DOUBLE  NOT NULL DEFAULT 0,"
                + "`tpProdTax` DOUBLE  NOT NULL DEFAULT 0,"
                + "`tpProdVol` INTEGER  NOT NULL DEFAULT 0,"
                + "`tpDate` NUMERIC(15)  NOT NULL DEFAULT 0,"
                + "`tpStornoDate` NUMERIC(15)  NOT NULL DEFAULT 0,"
                + "`tpCatID` INTEGER  NOT NULL DEFAULT 0,"
                + "`tpRabatt` INTEGER  NOT NULL DEFAULT 0,"
                + "`tpHappyHour` INTEGER  NOT NULL DEFAULT 0,"
                + "`tpZutaten` VARCHAR(255) NOT NULL DEFAULT '',"
                + "`tpBeilage` VARCHAR(150) NOT NULL DEFAULT '',"
                + "`tpSitzplatz` INTEGER NOT NULL DEFAULT 0,"
                + "`tpComment` TEXT NOT NULL DEFAULT '',"
                + "`tpStornoComment` TEXT NOT NULL DEFAULT '',"
                + "`tpGang` INTEGER NOT NULL DEFAULT 0" + ") ";

        // The second and last sales table; everything after this goes to the settings database.
        execSqlBySales(createOrdersDeletedTableSql);

        // --------------------------------
        // ProductVariant implementations:
        // --------------------------------
        String createProductVariantTypsTableSql = " CREATE TABLE `tbl_product_variants_typs` ( "
                + "`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                + ",`tpProductVariantTypName` VARCHAR(255)  NOT NULL DEFAULT ''"
                + ",`tpProductVariantTypKitchenName` VARCHAR(255) NOT NULL DEFAULT ''"
                + ",`tpSortID` INTEGER  NOT NULL DEFAULT 0"
                + ",`tpConsisted` INTEGER NOT NULL DEFAULT 1"
                + ",`tpProductVariantTypColor` VARCHAR(12) NOT NULL DEFAULT ''"
                + ",`Kod_Sinchro` VARCHAR(50) NOT NULL DEFAULT ''"
                + ",`DeviceID` VARCHAR(50) NOT NULL DEFAULT '') ";

        // The four product-variant tables all live in the settings database and share Kod_Sinchro
        // and DeviceID text columns. tpConsisted defaults to 1 here and in tbl_product_variant,
        // not 0.
        execSqlBySettings(createProductVariantTypsTableSql);

        String createProductVariantTableSql = " CREATE TABLE `tbl_product_variant` ( "
                + "`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"
                + ",`tpProductVariantName` VARCHAR(255)  NOT NULL DEFAULT ''"
                + ",`tpProductVariantKitchenName` VARCHAR(255) NOT NULL DEFAULT ''"
                + ",`tpSortID` INTEGER  NOT NULL DEFAULT 0"
                + ",`tpConsisted` INTEGER NOT NULL DEFAULT 1"
                + ",`tpProductVariantColor` VARCHAR(12) NOT NULL DEFAULT ''"
                + ",`Kod_Sinchro` VARCHAR(50) NOT NULL DEFAULT ''"
                + ",`DeviceID` VARCHAR(50) NOT NULL DEFAULT '') ";

        execSqlBySettings(createProductVariantTableSql);

        String createProductVariantInTypsTableSql = " CREATE TABLE `tbl_product_variants_in_typs` ( "
                + "`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"
                + ",`tpProductVariantTypId` INTEGER NOT NULL"
                + ",`tpProductVariantId` INTEGER NOT NULL"
                + ",`Kod_Sinchro` VARCHAR(50) NOT NULL DEFAULT ''"
                + ",`DeviceID` VARCHAR(50) NOT NULL DEFAULT '') ";

        // A link table in which each row pairs a variant type ID with a variant ID. Both columns
        // are NOT NULL with no default, so every insert must supply them. No FOREIGN KEY clause is
        // declared, so the values are not checked against the other tables here.
        execSqlBySettings(createProductVariantInTypsTableSql);

        String createProductVariantsTypsInCategorieTableSql = " CREATE TABLE `tbl_product_variants_typs_in_categorie` ( "
                + "`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"
                + ",`tpProductVariantTypId` INTEGER NOT NULL"
                + ",`tpCategorieId` INTEGER NOT NULL"
                + ",`Kod_Sinchro` VARCHAR(50) NOT NULL DEFAULT ''"
                + ",`DeviceID` VARCHAR(50) NOT NULL DEFAULT '') ";

        // Same link shape as the previous table, pairing a variant type ID with a category ID,
        // with both IDs required on insert.
        execSqlBySettings(createProductVariantsTypsInCategorieTableSql);

        /**
         * PLU to EAN
         * -------------------------------------------------------------------------
         *   `ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL
         *   `tpPLU` VARCHAR(20) NOT NULL DEFAULT '',
         *   `tpEAN` INTEGER NOT NULL ,
         *   `Kod_Sinchro` VARCHAR(50) NOT NULL DEFAULT '',
         *   `DeviceID` VARCHAR(50) NOT NULL DEFAULT ''
         */
        String createPLUToEANTableSql = " CREATE TABLE `tbl_plu_to_eans` ( "
                + " `ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,"
                + "   `tpPLU` VARCHAR(20) NOT NULL DEFAULT '',"
                + "   `tpEAN` INTEGER NOT NULL ,"
                + "   `Kod_Sinchro` VARCHAR(50) NOT NULL DEFAULT '',"
                + "   `DeviceID` VARCHAR(50) NOT NULL DEFAULT '')  ";

        // tpEAN is INTEGER NOT NULL with no default, so every insert must give it a value. tpPLU
        // defaults to empty text and is declared VARCHAR(20), wider than the VARCHAR(6) tpPLU in
        // tbl_storned_order_item.
        execSqlBySettings(createPLUToEANTableSql);

        /**
         * ECPayment Types
         * -------------------------------------------------------------------------
         *  'ECPaymentTypeID' INTEGER  PRIMARY KEY AUTOINCREMENT NOT NULL ,
         *  'ECPaymentTypeName' VARCHAR(24)  NOT NULL DEFAULT '',
         *  'Kod_Sinchro' VARCHAR(50) NOT NULL DEFAULT '',
         *  'DeviceID' VARCHAR(50) NOT NULL DEFAULT ''
         */
        String createECPaymentTypesTableSql = " CREATE TABLE `tbl_ecpaymenttypes` ( "
                + " `ECPaymentTypeID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,"
                + "  `ECPaymentTypeName` VARCHAR(24)  NOT NULL DEFAULT '',"
                + "  `Kod_Sinchro` VARCHAR(50) NOT NULL DEFAULT '',"
                + "  `DeviceID` VARCHAR(50) NOT NULL DEFAULT '') ";

        // Unlike the other new tables, this one names its key column ECPaymentTypeID rather than
        // ID. It is the last schema statement before the password update.
        execSqlBySettings(createECPaymentTypesTableSql);

        // update Passwords
        UsersModul.updatePasswordsFromLiteCryptUtil();
    }

}
