/*
 * Holds the program's shared configuration as public static fields: directory and file names,
 * template names, button tag strings, setting names and screen counters. Some fields have values
 * written in place; the rest start at Java's defaults of zero, false or null. readProperties is
 * the one public entry point. It builds the properties file path from BASE_DIR_PATH and
 * SETTINGS_DIR and copies the file from the app assets if it is missing. It then loads the file,
 * lets setConstantsFromProperties override a few fields, and ends with setLayoutsParameter.
 * BASE_DIR_PATH, APPLICATION_CONTEXT and DEVICE_WIDTH must be assigned before readProperties runs.
 */
package de.meltadex.mobilegastrolite.commander.config;

import android.content.Context;
import android.util.Log;

import de.meltadex.mobilegastrolite.commander.interfaces.LayoutParameter;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Every member is static and most fields are mutable, so the class works as one global store.
 * Nothing here synchronizes access, and any code that writes a field changes it for every later
 * reader.
 */
public class Constants {


    /**
     * Both flags are final and false, so they are compile-time constants. Any check against them
     * is fixed when the code is built and cannot be switched while the app runs.
     */
    public static final boolean DEBUG_LOG = false;
    public static final boolean PRINT_LOG = false;

    public static final String ACTION_USB_PERMISSION = "de.meltadex.mobilelitegastrolite.commander.USB_PERMISSION"; //$NON-NLS-1$

    /**
     * Starts as null and is assigned from outside. copySettingsPropertyFile passes this field to
     * FileUtil.copyFileFromAssets, so it must be set before readProperties finds the properties
     * file missing.
     */
    public static Context APPLICATION_CONTEXT;
    /**
     * Starts at 0 until assigned. When no named layout is configured, setLayoutsParameter compares
     * this width against each layout's DISPLAY_WIDTH, so it must hold the real device width before
     * readProperties is called.
     */
    public static int DEVICE_WIDTH;
    public static int DEVICE_HIGHT;

    public static String SOFTWARE_BUILD_NUMBER = "v.4.23.04.2024";

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds. The product is computed in int, where it fits
     * below 2,147,483,647, and is then widened to long. Multiplying this long by an int such as
     * TRIAL_DAYS_PERIODE stays in long arithmetic, so 30 days gives 2,592,000,000 ms without
     * overflow, a value too large for an int.
     */
    public static long TIME_LIZENZ_OFFSET_PERIODE = (24 * 60 * 60 * 1000); // 24 ЧАСА !!!!!!!!!!!!

    public static int TRIAL_DAYS_PERIODE = 30;
    /**
     * Has no initializer, so it is false until something assigns it.
     */
    public static boolean RUN_WITHOUT_DATE_CHECK;

    private static final String LOG_TAG = "Constants"; //$NON-NLS-1$

    /**
     * The same name is used for two paths: the copy bundled under settings/ in the app assets, and
     * the working copy under BASE_DIR_PATH + SETTINGS_DIR. readProperties and
     * copySettingsPropertyFile both build their paths from it.
     */
    public static String PROPERTYS_FILE_NAME = "meltadex_mobilegastrolite_commander.properties";

    public static String DB_PASSWORD = "";
    public static String CRYPT_PASSWORD = "";

    public static String SYSTEM_MOUNT_DIR = "/mnt"; //$NON-NLS-1$

    public static String APP_CONFIG_DIR_NAME = "meltadex_mobilegastrolite"; //$NON-NLS-1$
    /**
     * Root that the *_DIR values are appended to. Each *_DIR value begins with File.separator, so
     * plain concatenation needs no extra separator. For example, a base of /data/app followed by
     * SETTINGS_DIR gives /data/app/settings.
     */
    public static String BASE_DIR_PATH = ""; //$NON-NLS-1$
    public static String BONS_DIR = File.separator + "bons"; //$NON-NLS-1$
    public static String LOGS_DIR = File.separator + "logs"; //$NON-NLS-1$
    public static String SALDOS_DIR = File.separator + "saldos"; //$NON-NLS-1$
    public static String PRINT_SPOOLER_DIR = File.separator + "printspooler"; //$NON-NLS-1$
    public static String SETTINGS_DIR = File.separator + "settings"; //$NON-NLS-1$
    public static String SALES_DIR = File.separator + "sales"; //$NON-NLS-1$
    public static String IMPORT_DIR = File.separator + "import"; //$NON-NLS-1$
    public static String IMAGES_DIR = File.separator + "images"; //$NON-NLS-1$
    public static String TEMPLATE_DIR = File.separator + "templates"; //$NON-NLS-1$
    public static String EXPORT_DIR = File.separator + "export"; //$NON-NLS-1$
    public static String UPLOAD_DIR = File.separator + "upload"; //$NON-NLS-1$

    public static String BACKUP_DIR = File.separator + "backup"; //$NON-NLS-1$
    public static String TSE_DIR = File.separator + "tse"; //$NON-NLS-1$

    public static String APPLICATION_BON_LOGO = "bon_logo.png"; //$NON-NLS-1$

    public static String SECKEY_FILENAME_PATH = "settings/sec.key"; //$NON-NLS-1$

    public static String LIZENZ_FILENAME_PATH = "/settings/lizenz.key"; //$NON-NLS-1$
    public static String LIZENZ_CRYPT_PASSWORD = "<LIZENZ_CRYPT_PASSWORD>"; //$NON-NLS-1$

    public static String SETTINGS_FILE_NAME = "settings_mobilegastrolite.db"; //$NON-NLS-1$
    public static String TEMP_FILE_NAME = "temp_mobilegastrolite.db"; //$NON-NLS-1$
    public static String SALES_FILE_NAME = "sales_mobilegastrolite.dbc"; //$NON-NLS-1$

    public static String BON_TEMPLATE_FILE_NAME = "Bon.tpl"; //$NON-NLS-1$

    public static String STORNO_BON_TEMPLATE_FILE_NAME = "Storno_bon.tpl"; //$NON-NLS-1$

    public static String BON_HEADER_TEMPLATE_FILE_NAME = "Bon_header.tpl"; //$NON-NLS-1$
    public static String BON_FOOTER_TEMPLATE_FILE_NAME = "Bon_footer.tpl"; //$NON-NLS-1$

    public static String BON_SINGLE_PRODUCTS_TEMPLATE_FILE_NAME = "Bon_single_product.tpl"; //$NON-NLS-1$

    public static String BUSINESS_RECEIPT_TEMPLATE_FILE_NAME = "Bewirtungsbeleg.tpl"; //$NON-NLS-1$

    public static String XPART_PAYMENT_TEMPLATE_FILE_NAME = "X_Abschlag.tpl"; //$NON-NLS-1$

    public static String ZPART_PAYMENT_TEMPLATE_FILE_NAME = "Z_Abschlag.tpl"; //$NON-NLS-1$

    public static String TIME_PERIOD_ZPART_PAYMENT_TEMPLATE_FILE_NAME = "Umsatz_Bericht.tpl"; //$NON-NLS-1$

    public static String XPART_PAYMENT_TEMPLATE_SUMMS_PRO_TAX_TYPES_FORMAT_FILE_NAME = "X_Abschlag_Taxes_Format.tpl"; //$NON-NLS-1$

    public static String BUSINESS_RECEIPT_HEADER_TEMPLATE_FILE_NAME = "Bewirtungsbeleg_header.tpl"; //$NON-NLS-1$
    public static String BUSINESS_RECEIPT_FOOTER_TEMPLATE_FILE_NAME = "Bewirtungsbeleg_footer.tpl"; //$NON-NLS-1$

    public static String INPUT_MONEY_BON_TEMPLATE_FILE_NAME = "Einlage_bon.tpl"; //$NON-NLS-1$
    public static String OUTPUT_MONEY_BON_TEMPLATE_FILE_NAME = "Entnahme_bon.tpl"; //$NON-NLS-1$

    public static String PRODUCT_CONSISTED_REPORT_TEMPLATE_FILE_NAME = "Products_consisted_report.tpl"; //$NON-NLS-1$

    public static String PAID_ARTIKELS_REPORT_TEMPLATE_FILE_NAME = "Kassenprotokoll.tpl"; //$NON-NLS-1$
    public static String SSTORNO_ARTIKELS_ITEM_REPORT_TEMPLATE_FILE_NAME = "Kassenprotokoll_sstorno_artikel_item.tpl"; //$NON-NLS-1$
    public static String SSTORNO_ARTIKELS_ITEM_REPORT_TEMPLATE_CSV_FILE_NAME = "Kassenprotokoll_sstorno_artikel_item_csv.tpl"; //$NON-NLS-1$
    public static String PAID_ARTIKELS_ITEM_REPORT_TEMPLATE_FILE_NAME = "Kassenprotokoll_artikel_item.tpl"; //$NON-NLS-1$

    public static String PAID_ARTIKELS_REPORT_TEMPLATE_CSV_FILE_NAME = "Kassenprotokoll_csv.tpl"; //$NON-NLS-1$
    public static String PAID_ARTIKELS_ITEM_REPORT_TEMPLATE_CSV_FILE_NAME = "Kassenprotokoll_artikel_item_csv.tpl"; //$NON-NLS-1$

    public static String PRINT_TEST_SITE_FILE_NAME = "Printer_test_site.tpl"; //$NON-NLS-1$

    public static String IMPORT_SETTINGS_FILE_NAME = "import_settings_mobilegastrolite.db"; //$NON-NLS-1$

    /**
     * Extensions are stored without a leading dot.
     */
    public static String BON_FILE_EXTENSION = "bon"; //$NON-NLS-1$
    public static String ZPART_FILE_EXTENSION = "zpart"; //$NON-NLS-1$
    public static String PRINT_JOB_FILE_EXTENSION = "printjob"; //$NON-NLS-1$
    public static String LOG_FILE_EXTENSION = "log"; //$NON-NLS-1$
    public static String CSV_FILE_EXTENSION = "csv"; //$NON-NLS-1$
    public static String BON_ORDER_ITEMS_FILE_EXTENSION = "bon_products"; //$NON-NLS-1$

    public static String COMMANDER_LOG_FILE_NAME = "meltadex_mobilegastrolitecommander.log"; //$NON-NLS-1$

    /**
     * The base name and the extension are kept in separate fields, and the extension has the same
     * text as CSV_FILE_EXTENSION.
     */
    public static String KASSEN_PROTOKOL_FILE_NAME = "kassenprotokol"; //$NON-NLS-1$
    public static String KASSEN_PROTOKOL_FILE_EXTENSION = "csv"; //$NON-NLS-1$

    public static String TSE_FILE_NAME = "tse.key"; //$NON-NLS-1$

    public static String DATABASE_LIST_SEPARATOR = ","; //$NON-NLS-1$

    /**
     * Plain newline for ordinary text output, unlike TEMPLATE_LINE_END, which templates use.
     */
    public static String LINE_END = "\n"; //$NON-NLS-1$

    /**
     * Both marks hold the same check-mark character, so the text alone cannot tell them apart.
     */
    public static String HACK_MARK = "✓"; //$NON-NLS-1$

    public static String RESERV_MARK = "✓"; //$NON-NLS-1$

    public static String BLANK_SPACE = " ";

    /**
     * Templates mark line breaks with <br>. Command blocks inside a template sit between the
     * three-character delimiters defined by the start and end tags.
     */
    public static String TEMPLATE_LINE_END = "<br>"; //$NON-NLS-1$
    public static String TEMPLATE_COMMAND_START_TAG = "[({"; //$NON-NLS-1$
    public static String TEMPLATE_COMMAND_END_TAG = "})]"; //$NON-NLS-1$

    /**
     * The default matches none of the four layout names below. Unless the properties file sets
     * LAYOUT_PREFIX, setLayoutsParameter therefore falls through to choosing a layout by
     * DEVICE_WIDTH.
     */
    public static String LAYOUT_PREFIX = "_blank";	    //$NON-NLS-1$

    /**
     * setLayoutsParameter compares the trimmed LAYOUT_PREFIX against exactly these four strings,
     * and the comparison is case-sensitive. A value such as 7_ZOLL would not match and would lead
     * to width-based selection.
     */
    public static String LAYOUT_NAME_5_ZOLL = "5_zoll"; //$NON-NLS-1$
    public static String LAYOUT_NAME_7_ZOLL = "7_zoll"; //$NON-NLS-1$
    public static String LAYOUT_NAME_8_ZOLL = "8_zoll"; //$NON-NLS-1$
    public static String LAYOUT_NAME_8_ZOLL_HORIZONTAL = "8_zoll_horizontal"; //$NON-NLS-1$

    /**
     * These display sizes and button and item counters have no initializer, so they stay at 0
     * until other code assigns them.
     */
    public static int DISPLAY_WIDTH;
    public static int DISPLAY_HIGHT;

    public static int CATEGORIE_BUTTONS_COUNT;
    public static int CATEGORIE_BUTTONS_DIALOG_COUNT;
    public static int LEVEL_BUTTONS_COUNT;
    public static int TABLE_BUTTONS_COUNT;
    public static int COLORS_SPINNER_ITEMS_HEIGHT;
    public static int COLOR_UNSET;
    public static int LISTVIEW_TEXT_SIZE;

    public static int MESSAGE_TEXT_SIZE = 20;

    /**
     * Has no initializer, so it is false until something assigns it.
     */
    public static boolean ORDER_ITEMS_INVERT_VIEW;
    /**
     * -1 lies outside every 0-based position, so it can mark that no order item is selected
     * without clashing with a real index.
     */
    public static int ORDER_ITEM_UNSELECTED = -1;
    public static int NEW_ORDER_ITEM_DEFAULT_COUNT = 1;

    /**
     * -1 is the value Java's indexOf methods return when nothing is found.
     * DATABASE_NO_INSERT_INDEX is the same marker as a long, so it can be compared directly with
     * long row ids.
     */
    public static int NO_FIND_INDEX = -1;
    public static long DATABASE_NO_INSERT_INDEX = -1L;

    public static int REST_SERVER_PORT = 8001;
    public static int TSE_SERVER_PORT = 8005;

    /**
     * The index fields cover slots 0 to 9 of an array of length 10.
     * USER_SETTINGS_ARRAY_STORNO_INDEX has no initializer and so is 0. Adding another slot needs
     * both a new index and a larger length, because index 10 is out of bounds for length 10.
     */
    public static int USER_SETTINGS_ARRAY_LENGTH = 10;
    public static int USER_SETTINGS_ARRAY_STORNO_INDEX;
    public static int USER_SETTINGS_ARRAY_CANCEL_INDEX = 1;
    public static int USER_SETTINGS_ARRAY_DISCOUNT_INDEX = 2;
    public static int USER_SETTINGS_ARRAY_PLUS_MINUS_INDEX = 3;
    public static int USER_SETTINGS_ARRAY_PRODUCT_EDIT_INDEX = 4;
    public static int USER_SETTINGS_ARRAY_STOCK_PRODUCTS_COUNT_EDIT_INDEX = 5;
    public static int USER_SETTINGS_ARRAY_MONEY_INPUT_OUTPUT_INDEX = 6;
    public static int USER_SETTINGS_ARRAY_SETTINGS_INDEX = 7;
    public static int USER_SETTINGS_OFFICE_INDEX = 8;
    public static int USER_SETTINGS_MAKE_INVOICE_INDEX = 9;

    /**
     * 20.0 is a double literal, so the explicit cast is needed to store it in a float field.
     */
    public static float PRODUCT_MAXIMAL_DISCOUNT_DEFAULT_VALUE = (float) 20.0;

    public static String OTHER_PRODUCTS_PLU_VALUE = "free"; //$NON-NLS-1$

    public static int MIN_STRING_COLOR_LENGTH = 6;

    /**
     * Semicolon, unlike the comma held by DATABASE_LIST_SEPARATOR and STRING_ARRAYS_SEPARATER.
     * Code that joins or splits CSV text must use this separator, not the comma ones.
     */
    public static String CSV_SEPARATER = ";"; //$NON-NLS-1$

    /**
     * Declared final, unlike the setting strings around it, so this login name cannot be
     * reassigned at run time.
     */
    public static final String ADMINISTRATOR_LOGIN = "admin"; //$NON-NLS-1$

    public static String STRING_ARRAYS_SEPARATER = ","; //$NON-NLS-1$

    /**
     * XML_PREFIX and XML_SUFIX start empty. setConstantsFromProperties replaces them only when the
     * properties file gives a non-blank value, and it stores that value trimmed.
     */
    public static String XML_HEADER = "<?xml version='1.0'?>"; //$NON-NLS-1$
    public static String XML_PREFIX = ""; 					  //$NON-NLS-1$
    public static String XML_SUFIX = ""; 					  //$NON-NLS-1$

    /**
     * This field and BACK_BOTTON_TAG hold the same text, cmdBack, so a tag comparison against
     * either one also matches the other.
     */
    public static String CATEGORIE_BACK_BOTTON_TAG = "cmdBack"; //$NON-NLS-1$
    public static String BACK_BOTTON_TAG = "cmdBack"; //$NON-NLS-1$
    public static String CONTROL_CANCEL_BOTTON_TAG = "cmdCancel"; //$NON-NLS-1$

    public static String CONTROL_PRODUCT_DELETE_BOTTON_TAG1 = "cmdProductDelete"; //$NON-NLS-1$
    public static String CONTROL_BONHISTORY_BOTTON_TAG = "cmdBonHistory"; //$NON-NLS-1$

    public static String CONTROL_ZRESULTS_BOTTON_TAG = "cmdZResults"; //$NON-NLS-1$

    public static String CONTROL_SAVE_ZPARTPAYMENT_BOTTON_TAG = "cmdSaveZPartPayment"; //$NON-NLS-1$
    public static String CONTROL_PRINT_ZPARTPAYMENT_BOTTON_TAG = "cmdPrintZPartPayment"; //$NON-NLS-1$

    public static String CONTROL_PRINT_BUSINESSRECEIPT_BUTTON_TAG = "cmdPrintBusinessReceipt"; //$NON-NLS-1$

    public static String CONTROL_STORNO_BON_PRODUCT_BUTTON_TAG = "cmdStornoBonProduct"; //$NON-NLS-1$
    public static String CONTROL_STORNO_BON_BUTTON_TAG = "cmdStornoBon"; //$NON-NLS-1$

    public static String CONTROL_FIRMS_DATA_BUTTON_TAG = "cmdFirmsData"; //$NON-NLS-1$

    public static String CONTROL_CATEGORIES_MANAGER_BUTTON_TAG = "cmdCategoriesManager"; //$NON-NLS-1$
    public static String CONTROL_PRINTERS_IN_CATEGORIES_MANAGER_BUTTON_TAG = "cmdPrintersInCategoriesManager"; //$NON-NLS-1$
    public static String CONTROL_PRODUCTS_MANAGER_BUTTON_TAG = "cmdProductsManager"; //$NON-NLS-1$
    public static String CONTROL_OTHER_PRODUCTS_SETTINGS_BUTTON_TAG = "cmdOtherProductsSettings"; //$NON-NLS-1$
    public static String CONTROL_CLEAR_PRODUCTS_CONSISTED_BUTTON_TAG = "cmdClearProductsConsisted"; //$NON-NLS-1$

    public static String CONTROL_CHANGE_CATEGORIE_PRODUCT_BUTTON_TAG = "cmdChangeCategorieProduct"; //$NON-NLS-1$
    public static String CONTROL_NEW_CATEGORIE_PRODUCT_BUTTON_TAG = "cmdNewCategorieProduct"; //$NON-NLS-1$
    public static String CONTROL_DELETE_CATEGORIE_PRODUCT_BUTTON_TAG = "cmdDeleteCategorieProduct"; //$NON-NLS-1$

    public static String CONTROL_PRINTER_MANAGER_BUTTON_TAG = "cmdPrinterManager"; //$NON-NLS-1$

    public static String CONTROL_CHANGE_CATEGORIE_BUTTON_TAG = "cmdChangeCategorie"; //$NON-NLS-1$
    public static String CONTROL_NEW_CATEGORIE_BUTTON_TAG = "cmdNewCategorie"; //$NON-NLS-1$
    public static String CONTROL_DELETE_CATEGORIE_BUTTON_TAG = "cmdDeleteCategorie"; //$NON-NLS-1$

    public static String CONTROL_ZPART_REPORT_BUTTON_TAG = "cmdZPartReport"; //$NON-NLS-1$
    public static String CONTROL_ZPART_REPORTS_MANAGER_BUTTON_TAG = "cmdZPartReportsManager"; //$NON-NLS-1$

    public static String CONTROL_ECPAYMENTSTYPES_MANAGER_BUTTON_TAG = "cmdECPaymentTypesManager"; //$NON-NLS-1$

    public static String CONTROL_SHOW_ZREPORT_BUTTON_TAG = "cmdShowZReport"; //$NON-NLS-1$
    public static String CONTROL_SHOW_ALL_ZREPORT_BUTTON_TAG = "cmdShowAllZReport"; //$NON-NLS-1$
    public static String CONTROL_CLEAR_DATABASE_BUTTON_TAG = "cmdClearDatabase"; //$NON-NLS-1$
    public static String CONTROL_PREPARE_DATABASE_TO_FIRST_WORK_BUTTON_TAG = "cmdPrepareDatabaseToFirstWork"; //$NON-NLS-1$

    public static String PRODUCT_TAX_BOTTON_TAG = "cmdTax"; //$NON-NLS-1$

    public static String PRINT_TEST_SITE_BOTTON_TAG = "cmdPrintTestSite"; //$NON-NLS-1$

    public static String CASHBOX_TEST_BOTTON_TAG = "cmdCashBoxTest"; //$NON-NLS-1$

    public static String CUSTOMER_DISPLAY_TEST_BOTTON_TAG = "cmdCustomerDisplayTest"; //$NON-NLS-1$

    public static String CONTROL_SETTINGS_MANAGER_BUTTON_TAG = "cmdSettingsManager"; //$NON-NLS-1$

    public static String CONTROL_USERS_MANAGER_BUTTON_TAG = "cmdUsersManager"; //$NON-NLS-1$
    public static String CONTROL_NEW_USER_BUTTON_TAG = "cmdAddNewUser"; //$NON-NLS-1$
    public static String CONTROL_CHANGE_USER_BUTTON_TAG = "cmdChangeUser"; //$NON-NLS-1$
    public static String CONTROL_DELETE_USER_BUTTON_TAG = "cmdDeleteUser"; //$NON-NLS-1$

    public static String CONTROL_TAXES_MANAGER_BUTTON_TAG = "cmdTaxesManager"; //$NON-NLS-1$
    public static String CONTROL_NEW_TAX_BUTTON_TAG = "cmdAddNewTax"; //$NON-NLS-1$
    public static String CONTROL_CHANGE_TAX_BUTTON_TAG = "cmdChangeTax"; //$NON-NLS-1$
    public static String CONTROL_DELETE_TAX_BUTTON_TAG = "cmdDeleteTax"; //$NON-NLS-1$

    public static String CONTROL_LEVELS_MANAGER_BUTTON_TAG = "cmdLevelsManager"; //$NON-NLS-1$
    public static String CONTROL_NEW_LEVEL_BUTTON_TAG = "cmdAddNewLevel"; //$NON-NLS-1$
    public static String CONTROL_CHANGE_LEVEL_BUTTON_TAG = "cmdChangeLevel"; //$NON-NLS-1$
    public static String CONTROL_DELETE_LEVEL_BUTTON_TAG = "cmdDeleteLevel"; //$NON-NLS-1$

    public static String CONTROL_TABLES_MANAGER_BUTTON_TAG = "cmdTablesManager"; //$NON-NLS-1$
    public static String CONTROL_NEW_TABLE_BUTTON_TAG = "cmdNewTable"; //$NON-NLS-1$
    public static String CONTROL_CHANGE_TABLE_BUTTON_TAG = "cmdChangeTable"; //$NON-NLS-1$
    public static String CONTROL_DELETE_TABLE_BUTTON_TAG = "cmdDeleteTable"; //$NON-NLS-1$

    public static String CONTROL_PRODUCT_SUPPLEMENTS_MANAGER_BUTTON_TAG = "cmdProductSupplementsManager"; //$NON-NLS-1$
    public static String CONTROL_NEW_PRODUCT_SUPPLEMENT_BUTTON_TAG = "cmdNewProductSupplement"; //$NON-NLS-1$
    public static String CONTROL_CHANGE_PRODUCT_SUPPLEMENT_BUTTON_TAG = "cmdChangeProductSupplement"; //$NON-NLS-1$
    public static String CONTROL_DELETE_PRODUCT_SUPPLEMENT_BUTTON_TAG = "cmdDeleteProductSupplement"; //$NON-NLS-1$

    public static String CONTROL_PRODUCT_VARIANTS_MANAGER_BUTTON_TAG = "cmdProductVariantsManager"; //$NON-NLS-1$

    public static String CONTROL_PRODUCT_ADDITIONS_MANAGER_BUTTON_TAG = "cmdProductAdditionsManager"; //$NON-NLS-1$
    public static String CONTROL_NEW_PRODUCT_ADDITION_BUTTON_TAG = "cmdAddNewAdditionManager"; //$NON-NLS-1$
    public static String CONTROL_CHANGE_PRODUCT_ADDITION_BUTTON_TAG = "cmdChangeAdditionManager"; //$NON-NLS-1$
    public static String CONTROL_DELETE_PRODUCT_ADDITION_BUTTON_TAG = "cmdDeleteAdditionManager"; //$NON-NLS-1$

    public static String CONTROL_DATES_MANAGER_BUTTON_TAG = "cmdDatesManager"; //$NON-NLS-1$

    public static String CONTROL_HAPPYHOUR_MANAGER_BUTTON_TAG = "cmdHappyHourManager"; //$NON-NLS-1$
    public static String CONTROL_CHANGE_HAPPYHOUR_BUTTON_TAG = "cmdChangeHappyHourManager"; //$NON-NLS-1$
    public static String CONTROL_NEW_HAPPYHOUR_BUTTON_TAG = "cmdAddNewHappyHourManager"; //$NON-NLS-1$
    public static String CONTROL_DELETE_HAPPYHOUR_BUTTON_TAG = "cmdDeleteHappyHourManager"; //$NON-NLS-1$

    public static String CONTROL_AREAS_MANAGER_BUTTON_TAG = "cmdAreasManager"; //$NON-NLS-1$
    public static String CONTROL_NEW_AREA_BUTTON_TAG = "cmdAddNewArea"; //$NON-NLS-1$
    public static String CONTROL_CHANGE_AREA_BUTTON_TAG = "cmdChangeArea"; //$NON-NLS-1$
    public static String CONTROL_DELETE_AREA_BUTTON_TAG = "cmdDeleteArea"; //$NON-NLS-1$

    public static String CUSTOMER_DISPLAY_BOTTON_TAG = "cmdCustomerDisplay"; //$NON-NLS-1$

    public static String CONTROL_CHANGE_PRINTER_BUTTON_TAG = "cmdChangePrinter"; //$NON-NLS-1$
    public static String CONTROL_NEW_PRINTER_BUTTON_TAG = "cmdAddNewPrinter"; //$NON-NLS-1$
    public static String CONTROL_DELETE_PRINTER_BUTTON_TAG = "cmdDeletePrinter"; //$NON-NLS-1$

    public static String CONTROL_NEW_ECPAYMENTTYPE_BUTTON_TAG = "cmdAddNewECPaymentType"; //$NON-NLS-1$
    public static String CONTROL_CHANGE_ECPAYMENTTYPE_BUTTON_TAG = "cmdChangeECPaymentType"; //$NON-NLS-1$
    public static String CONTROL_DELETE_ECPAYMENTTYPE_BUTTON_TAG = "cmdDeleteECPaymentType"; //$NON-NLS-1$

    public static String CONTROL_CUSTOMERS_MANAGER_BUTTON_TAG = "cmdCustomersManager"; //$NON-NLS-1$
    public static String CONTROL_SEARCH_CUSTOMER_BUTTON_TAG = "cmdSearchCustomers"; //$NON-NLS-1$
    public static String CONTROL_REFRESH_CUSTOMERS_LIST_BUTTON_TAG = "cmdRefreshCustomersList"; //$NON-NLS-1$
    public static String CONTROL_CHANGE_CUSTOMER_BUTTON_TAG = "cmdChangeCustomer"; //$NON-NLS-1$
    public static String CONTROL_NEW_CUSTOMER_BUTTON_TAG = "cmdAddNewCustomer"; //$NON-NLS-1$
    public static String CONTROL_DELETE_CUSTOMER_BUTTON_TAG = "cmdDeleteCustomer"; //$NON-NLS-1$

    public static String CONTROL_CUSTOMER_BIRTHDAY_PICKER_TAG = "cmdCustomerBirthDayPiker"; //$NON-NLS-1$

    public static String CONTROL_LIZENZES_MANAGER_BUTTON_TAG = "cmdLizenzManager"; //$NON-NLS-1$
    public static String CONTROL_TIME_LIZENZES_MANAGER_BUTTON_TAG = "cmdTimeLizenzManager"; //$NON-NLS-1$
    public static String CONTROL_GET_TIME_LIZENZ_EXPIRE_DATE_BUTTON_TAG = "cmdGetTimeLizenzExpireDate"; //$NON-NLS-1$

    public static String CONTROL_EXPORT_IMPORT_MANAGER_BUTTON_TAG = "cmdExportImportManager"; //$NON-NLS-1$
    public static String CSV_EXPORT_BOTTON_TAG = "cmdCSVExport"; //$NON-NLS-1$
    public static String DSFINVK_EXPORT_BOTTON_TAG = "cmdDSFINVKExport"; //$NON-NLS-1$
    public static String SETTINGS_FTP_EXPORT_BOTTON_TAG = "cmdSettingsFTPExport"; //$NON-NLS-1$
    public static String SETTINGS_SAVE_BOTTON_TAG = "cmdSettingsSaveExport"; //$NON-NLS-1$
    public static String SETTINGS_IMPORT_BOTTON_TAG = "cmdSettingsImport"; //$NON-NLS-1$
    public static String MELTADEX_DB_IMPORT_BOTTON_TAG = "cmdMeltaDexDBImport"; //$NON-NLS-1$

    public static String CONTROL_FTP_SERVER_MANAGER_BUTTON_TAG = "cmdFtpServerManager"; //$NON-NLS-1$
    public static String CONTROL_TEST_FTP_SERVER_TAG = "cmdTestFtpServer"; //$NON-NLS-1$


    public static String CONTROL_RAPORTS_MANAGER_BUTTON_TAG = "cmdRaportsManager"; //$NON-NLS-1$
    public static String PRODUCTS_CONSISTED_REPORT_BOTTON_TAG = "cmdProductsConsistedReport"; //$NON-NLS-1$
    public static String SAVE_AS_CSV_PRODUCTS_CONSISTED_REPORT_BOTTON_TAG = "cmdSaveAsCSVProductsConsistedReport"; //$NON-NLS-1$
    public static String CONTROL_PRINT_PRODUCTS_CONSISTED_REPORT_BOTTON_TAG = "cmdPrintProductsConsistedReport"; //$NON-NLS-1$

    public static String CSV_PRODUCT_CONSISTED_REPORT_FILE_NAME = "Product_consisted_report"; //$NON-NLS-1$

    public static String CONTROL_NEW_PRODUCT_VARIANT_TYP_BUTTON_TAG = "cmdNewProductVariantTyp"; //$NON-NLS-1$
    public static String CONTROL_CHANGE_PRODUCT_VARIANT_TYP_BUTTON_TAG = "cmdChangeProductVariantTyp"; //$NON-NLS-1$
    public static String CONTROL_DELETE_PRODUCT_VARIANT_TYP_BUTTON_TAG = "cmdDeleteProductVariantTyp"; //$NON-NLS-1$

    public static String CONTROL_NEW_PRODUCT_VARIANT_BUTTON_TAG = "cmdNewProductVariant"; //$NON-NLS-1$
    public static String CONTROL_CHANGE_PRODUCT_VARIANT_BUTTON_TAG = "cmdChangeProductVariant"; //$NON-NLS-1$
    public static String CONTROL_DELETE_PRODUCT_VARIANT_BUTTON_TAG = "cmdDeleteProductVariant"; //$NON-NLS-1$

    public static String TIME_PERIOD_ZPARTPAYMENT_REPORT_BOTTON_TAG = "cmdTimePeriodZPartPaymentReport"; //$NON-NLS-1$
    public static String TIME_ARTIKEL_REPORT_BOTTON_TAG = "cmdTimeArtikelReport"; //$NON-NLS-1$
    public static String DATEV_EXPORT_BOTTON_TAG = "cmdDatevExport"; //$NON-NLS-1$

    public static String CONTROL_START_DATE_PICKER_TAG = "cmdStartDate"; //$NON-NLS-1$
    public static String CONTROL_END_DATE_PICKER_TAG = "cmdEndDate"; //$NON-NLS-1$

    public static String CONTROL_EXPORT_TIME_PERIOD_PAID_ARTIKEL_REPORT_BOTTON_TAG = "cmdExportTimePeriodsPaidArtikelReport"; //$NON-NLS-1$

    public static String CONTROL_TEST_TSE_BOTTON_TAG = "cmdTestTSE"; //$NON-NLS-1$

    public static String NAVIGATION_LOGOUT_BOTTON_TAG = "cmdLogout"; //$NON-NLS-1$
    public static String NAVIGATION_EXIT_BOTTON_TAG = "cmdExit"; //$NON-NLS-1$

    public static String KEYBOARD_OK_BOTTON_TAG = "cmdOk"; //$NON-NLS-1$
    public static String KEYBOARD_NO_BOTTON_TAG = "cmdNo"; //$NON-NLS-1$

    /**
     * These strings are the setting names themselves. Renaming a field leaves the name unchanged,
     * but editing a string changes the name under which that setting is looked up.
     */
    public static String CONFIG_TSE_SERVER_IP_SETTINGS_NAME = "TSE_SERVER_IP"; //$NON-NLS-1$
    public static String CONFIG_TSE_PIN_SETTINGS_NAME = "TSE_PIN"; //$NON-NLS-1$
    public static String CONFIG_TSE_PUK_SETTINGS_NAME = "TSE_PUK"; //$NON-NLS-1$
    public static String CONFIG_TSE_TIME_ADMIN_PIN_SETTINGS_NAME = "TSE_TIME_ADMIN_PIN"; //$NON-NLS-1$
    public static String CONFIG_TSE_TIME_ADMIN_PUK_SETTINGS_NAME = "TSE_TIME_ADMIN_PUK"; //$NON-NLS-1$
    public static String CONFIG_TSE_CASSE_NAME_SETTINGS_NAME = "TSE_CASSE_NAME"; //$NON-NLS-1$
    public static String CONFIG_TSE_PATH_SETTINGS_NAME = "TSE_PATH"; //$NON-NLS-1$
    public static String CONFIG_TSE_USE_SWISSBIT_SETTINGS_NAME = "TSE_USE_SWISSBIT"; //$NON-NLS-1$

    public static String CONFIG_TSE_INIT_STRING_SETTINGS_NAME = "TSE_INIT_STRING"; //$NON-NLS-1$

    public static String CONFIG_TSE_PUBLIC_KEY_SETTINGS_NAME = "TSE_PUBLIC_KEY"; //$NON-NLS-1$
    public static String CONFIG_TSE_SIGNATURE_ALGORITH_SETTINGS_NAME = "TSE_SIGNATURE_ALGORITH"; //$NON-NLS-1$;

    public static String  CONFIG_USE_TSE_SETTINGS_NAME = "USE_TSE"; //$NON-NLS-1$

    public static String  CONFIG_TIME_LIZENZ_EXPIRE_DATE_SETTINGS_NAME = "TIME_LIZENZ_EXPIRE_DATE"; //$NON-NLS-1$




    public static String INPUT_MONEY_PLU = "InputMoney"; //$NON-NLS-1$
    public static String OUTPUT_MONEY_PLU = "OutputMoney"; //$NON-NLS-1$

    /**
     * Both flags start false, and setConstantsFromProperties only ever sets them to true from the
     * OPTIONS property. Nothing in this class resets them, so loading a later file without the
     * codes does not turn them off.
     */
    public static boolean ENABLE_EC_TERMINAL = false;
    public static boolean ENABLE_DATEV_EXPORT = false;

    public static String CONFIG_SHOW_PRODUCT_CONSISTED_SETTINGS_NAME = "SHOW_PRODUCT_CONSISTED"; //$NON-NLS-1$
    public static String CONFIG_CHECK_PRODUCT_CONSISTED_SETTINGS_NAME = "CHECK_PRODUCT_CONSISTED"; //$NON-NLS-1$
    public static String CONFIG_NO_ADD_PRODUCTS_BY_CONSISTED_MINUS_SETTINGS_NAME = "NO_ADD_PRODUCTS_BY_CONSISTED_MINUS"; //$NON-NLS-1$
    public static String CONFIG_MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS_SETTINGS_NAME = "MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS"; //$NON-NLS-1$
    public static String CONFIG_PRINT_SALDO_SINGLE_PRODUCTS_SETTINGS_NAME = "PRINT_SALDO_SINGLE_PRODUCTS"; //$NON-NLS-1$
    public static String PRINT_SALDO_SINGLE_PRODUCTS_AFTER_LIST_SETTINGS_NAME = "PRINT_SALDO_SINGLE_PRODUCTS_AFTER_LIST"; //$NON-NLS-1$

    public static String CONFIG_LOGOUT_AFTER_SALDO_SETTINGS_NAME = "LOGOUT_AFTER_SALDO"; //$NON-NLS-1$
    public static String CONFIG_GOTO_TABLES_AFTER_SALDO_SETTINGS_NAME = "GOTO_TABLES_AFTER_SALDO"; //$NON-NLS-1$
    public static String CONFIG_GOTO_LEVELS_AFTER_SALDO_SETTINGS_NAME = "GOTO_LEVELS_AFTER_SALDO"; //$NON-NLS-1$

    public static String CONFIG_FIRMS_NAME_SETTINGS_NAME = "FIRMS_NAME"; //$NON-NLS-1$
    public static String CONFIG_FIRMS_PERSON_NAME_SETTINGS_NAME = "FIRMS_PERSON_NAME"; //$NON-NLS-1$
    public static String CONFIG_FIRMS_STREET_SETTINGS_NAME = "FIRMS_STREET"; //$NON-NLS-1$
    public static String CONFIG_FIRMS_ZIP_SETTINGS_NAME = "FIRMS_ZIP"; //$NON-NLS-1$
    public static String CONFIG_FIRMS_CITY_SETTINGS_NAME = "FIRMS_CITY"; //$NON-NLS-1$
    public static String CONFIG_FIRMS_TAX_NUMBER_SETTINGS_NAME = "FIRMS_TAX_NUMBER"; //$NON-NLS-1$
    public static String CONFIG_FIRMS_TELEFON_SETTINGS_NAME = "FIRMS_TELEFON"; //$NON-NLS-1$
    public static String CONFIG_FIRMS_EMAIL_SETTINGS_NAME = "FIRMS_EMAIL"; //$NON-NLS-1$


    public static String CONFIG_BON_FOOTER_SETTINGS_NAME = "BON_FOOTER"; //$NON-NLS-1$

    public static String CONFIG_CURRENCY_NAME_SETTINGS_NAME = "CURRENCY_NAME"; //$NON-NLS-1$

    public static String CONFIG_CHECK_NETWORK_CONNECT_SETTINGS_NAME = "CHECK_NETWORK_CONNECT"; //$NON-NLS-1$
    public static String CONFIG_SSID_NAME_SETTINGS_NAME = "SSID_NAME"; //$NON-NLS-1$

    public static String CONFIG_OTHER_PRODUCTS_START_TEXT_SETTINGS_NAME = "OTHER_PRODUCTS_START_TEXT"; //$NON-NLS-1$
    public static String CONFIG_OTHER_PRODUCTS_KITCHEN_TAX_SETTINGS_NAME = "OTHER_PRODUCTS_KITCHEN_TAX"; //$NON-NLS-1$
    public static String CONFIG_OTHER_PRODUCTS_THEKE_TAX_SETTINGS_NAME = "OTHER_PRODUCTS_THEKE_TAX"; //$NON-NLS-1$

    public static String CONFIG_OTHER_PRODUCTS_KITCHEN_PRINTER_ID_SETTINGS_NAME = "OTHER_PRODUCTS_KITCHEN_PRINTER_ID"; //$NON-NLS-1$
    public static String CONFIG_OTHER_PRODUCTS_THEKE_PRINTER_ID_SETTINGS_NAME = "OTHER_PRODUCTS_THEKE_PRINTER_ID"; //$NON-NLS-1$


    public static String CONFIG_DEFAULT_PRINTER_ID_SETTINGS_NAME = "DEFAULT_PRINTER_ID"; //$NON-NLS-1$
    public static String CONFIG_DEFAULT_PRINT_SERVER_PORT_SETTINGS_NAME = "DEFAULT_PRINT_SERVER_PORT"; //$NON-NLS-1$
    public static String CONFIG_DEFAULT_PRINT_SERVER_IP_SETTINGS_NAME = "DEFAULT_PRINT_SERVER_IP"; //$NON-NLS-1$

    public static String CONFIG_ALLOW_NO_SALDO_ITEMS_PAYMENT_SETTINGS_NAME = "ALLOW_NO_SALDO_ITEMS_PAYMENT"; //$NON-NLS-1$
    public static String CONFIG_USE_NO_BON_FUNCTION_SETTINGS_NAME = "USE_NO_BON_FUNCTION"; //$NON-NLS-1$
    public static String CONFIG_REPLACE_UMLAUTS_SETTINGS_NAME = "REPLACE_UMLAUTS"; //$NON-NLS-1$
    public static String CONFIG_USE_DRINKMONEY_FUNCTION_SETTINGS_NAME = "USE_DRINKMONEY_FUNCTION"; //$NON-NLS-1$
    public static String CONFIG_USE_CONDENCE_BON_PRODUCTS_FUNCTION_SETTINGS_NAME = "USE_CONDENCE_BON_PRODUCTS_FUNCTION"; //$NON-NLS-1$
    public static String CONFIG_USE_BON_STORNO_FUNCTION_SETTINGS_NAME = "USE_BON_STORNO_FUNCTION"; //$NON-NLS-1$

    public static String CONFIG_LOGOUT_AFTER_BON_SETTINGS_NAME = "LOGOUT_AFTER_BON"; //$NON-NLS-1$
    public static String CONFIG_PRINT_SINGLE_BON_ITEMS_AFTER_BON_SETTINGS_NAME = "PRINT_SINGLE_BON_ITEMS_AFTER_BON"; //$NON-NLS-1$
    public static String CONFIG_GOTO_TABLES_AFTER_BON_SETTINGS_NAME = "GOTO_TABLES_AFTER_BON"; 						 //$NON-NLS-1$
    public static String CONFIG_GOTO_LEVELS_AFTER_BON_SETTINGS_NAME = "GOTO_LEVELS_AFTER_BON"; 						 //$NON-NLS-1$

    public static String CONFIG_BON_WITHOUT_PRINT_FUNCTION_SETTINGS_NAME = "BON_WITHOUT_PRINT_FUNCTION"; //$NON-NLS-1$
    public static String CONFIG_PRINT_QRCODE_SETTINGS_NAME = "PRINT_QRCODE"; //$NON-NLS-1$


    public static String CONFIG_USE_MULTIPLY_SUPPLEMENTS_SETTINGS_NAME = "USE_MULTIPLY_SUPPLEMENTS"; //$NON-NLS-1$
    public static String CONFIG_ONLY_FIRSRT_USER_CAN_SERVE_SETTINGS_NAME = "ONLY_FIRSRT_USER_CAN_SERVE"; //$NON-NLS-1$
    public static String CONFIG_USE_SAVE_SALDO_ON_SERVER_SETTINGS_NAME = "USE_SAVE_SALDO_ON_SERVER"; //$NON-NLS-1$
    public static String CONFIG_SALDO_WITHOUT_PRINT_FUNCTION_SETTINGS_NAME = "SALDO_WITHOUT_PRINT_FUNCTION"; //$NON-NLS-1$
    public static String CONFIG_SALDO_OPEN_CASHBOX_SETTINGS_NAME = "SALDO_OPEN_CASHBOX"; //$NON-NLS-1$
    public static String CONFIG_USE_CONDENCE_SALDO_PRODUCTS_FUNCTION_SETTINGS_NAME = "USE_CONDENCE_SALDO_PRODUCTS_FUNCTION"; //$NON-NLS-1$

    /**
     * This key and the next one are separate: one names the default tax id and the other the
     * default tax value. DEFAULT_IN_HOUSE_TAX_ID and DEFAULT_IN_HOUSE_TAX_VALUE below hold id 1
     * and value 19, and the int literal 19 widens to 19.0f.
     */
    public static String CONFIG_PRODUCT_TAX_ID_DEFAULT_VALUE_SETTINGS_NAME = "PRODUCT_TAX_ID_DEFAULT_VALUE";

    public static String CONFIG_PRODUCT_TAX_DEFAULT_VALUE_SETTINGS_NAME = "PRODUCT_TAX_DEFAULT_VALUE"; //$NON-NLS-1$

    public static int DEFAULT_IN_HOUSE_TAX_ID = 1;
    public static float DEFAULT_IN_HOUSE_TAX_VALUE = 19;

    public static String BON_SERVER_SCRIPT_NAME = "saveBon.php"; 										//$NON-NLS-1$

    public static String SALDO_SERVER_SCRIPT_NAME = "saveSaldo.php"; 									//$NON-NLS-1$

    public static String SERVER_READ_SUCCESFULL_RESPONSE = "OK"; //$NON-NLS-1$

    public static String CONFIG_USE_HTTP_SERVER_SETTINGS_NAME = "USE_HTTP_SERVER"; //$NON-NLS-1$
    public static String CONFIG_FTP_SERVER_IP_SETTINGS_NAME = "FTP_SERVER_IP"; //$NON-NLS-1$
    public static String CONFIG_FTP_SERVER_PORT_SETTINGS_NAME = "FTP_SERVER_PORT"; //$NON-NLS-1$
    public static String CONFIG_FTP_SERVER_DIR_SETTINGS_NAME = "FTP_SERVER_DIR"; //$NON-NLS-1$
    public static String CONFIG_FTP_SERVER_USERNAME_SETTINGS_NAME = "FTP_SERVER_USERNAME"; //$NON-NLS-1$
    public static String CONFIG_FTP_SERVER_USERPASSWORD_SETTINGS_NAME = "FTP_SERVER_USERPASSWORD"; //$NON-NLS-1$
    public static String CONFIG_USE_FTP_SERVER_BACKUP_SETTINGS_NAME = "USE_FTP_SERVER_BACKUP"; //$NON-NLS-1$


    public static String CONFIG_SHOW_ONLY_SUMM_ON_CUSTOMER_DISPLAY_SETTINGS_NAME = "SHOW_ONLY_SUMM_ON_CUSTOMER_DISPLAY"; //$NON-NLS-1$
    public static String CONFIG_CUSTOMER_DISPLAY_SERVER_IP_SETTINGS_NAME = "CUSTOMER_DISPLAY_SERVER_IP"; //$NON-NLS-1$
    public static String CONFIG_CUSTOMER_DISPLAY_SERVER_PORT_SETTINGS_NAME = "CUSTOMER_DISPLAY_SERVER_PORT"; //$NON-NLS-1$
    public static String CONFIG_CUSTOMER_DISPLAY_CHARS_PRO_LINE_SETTINGS_NAME = "CUSTOMER_DISPLAY_CHARS_PRO_LINE"; //$NON-NLS-1$
    public static String CONFIG_CUSTOMER_DISPLAY_LEFT_CHARS_COUNT_SETTINGS_NAME = "CUSTOMER_DISPLAY_LEFT_CHARS_COUNT"; //$NON-NLS-1$
    public static String CONFIG_CUSTOMER_DISPLAY_START_MESSAGE_SETTINGS_NAME = "CUSTOMER_DISPLAY_START_MESSAGE"; //$NON-NLS-1$

    public static String CONFIG_EC_CASH_SERVER_IP_SETTINGS_NAME = "EC_CASH_SERVER_IP"; //$NON-NLS-1$
    public static String CONFIG_EC_CASH_SERVER_PORT_SETTINGS_NAME = "EC_CASH_SERVER_PORT"; //$NON-NLS-1$
    /**
     * The stored key text differs from the field names here (EC_CASH_NEED_REGISTRATION and
     * ZVT_PREFIX_WITH_REGISTRATION), so search for the string rather than the field name when
     * tracing these values.
     */
    public static String CONFIG_EC_CASH_NEED_REGISTER_SETTINGS_NAME = "EC_CASH_NEED_REGISTRATION"; //$NON-NLS-1$
    public static String CONFIG_EC_CASH_REGISTER_COMMAND_SETTINGS_NAME = "ZVT_PREFIX_WITH_REGISTRATION"; //$NON-NLS-1$


    /**
     * Starts false, and no method in this class changes it.
     */
    public static boolean LOAD_CRYPTO_DB_LIBS_FLAG = false;

    /**
     * Returns the value trimmed, or an empty string when the key is absent, so callers can compare
     * with "" without a null check. For example, "  7_zoll " comes back as "7_zoll", and a value
     * made only of spaces also comes back as "".
     */
    private static String getPropertyValue(Properties pp, String propertyname){
        String prop_value = pp.getProperty(propertyname);
        if (prop_value == null)
            return ""; //$NON-NLS-1$

        return prop_value.trim();
    }

    /**
     * Applies an override only when the property is non-blank, so a missing or blank key keeps the
     * value written in the class. Each key is read once to test it and once to use it. Both reads
     * give the same result because the Properties object does not change in between.
     */
    private static void setConstantsFromProperties(Properties pp){

        if (!getPropertyValue(pp, "LAYOUT_PREFIX").equals("")) //$NON-NLS-1$ //$NON-NLS-2$
            LAYOUT_PREFIX = getPropertyValue(pp, "LAYOUT_PREFIX"); //$NON-NLS-1$

        if (!getPropertyValue(pp, "XML_PREFIX").equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
            String xml_prefix = getPropertyValue(pp, "XML_PREFIX"); //$NON-NLS-1$
            if (xml_prefix != null && !xml_prefix.trim().equals(""))  //$NON-NLS-1$
                XML_PREFIX = xml_prefix.trim();
        }

        if (!getPropertyValue(pp, "XML_SUFIX").equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
            String xml_sufix = getPropertyValue(pp, "XML_SUFIX"); //$NON-NLS-1$
            if (xml_sufix != null && !xml_sufix.trim().equals(""))  //$NON-NLS-1$
                XML_SUFIX = xml_sufix.trim();
        }

        // OPTIONS is one free-form string that carries feature codes rather than one key per
        // feature.
        if (!getPropertyValue(pp, "OPTIONS").equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
            String options = getPropertyValue(pp, "OPTIONS"); //$NON-NLS-1$
            if (options != null && options.trim().length() > 0) {

                // Lower-casing makes the codes case-insensitive, so ET3 and et3 both enable the EC
                // terminal.
                options = options.trim();
                options = options.toLowerCase();

                // feature codes are "et<n>" (EC terminal) and "de<n>" (DATEV export) with n in 1..9
                for (int option_index =1; option_index<=9; option_index++ ) {
                    // contains finds a code anywhere in the string, with any separator or none.
                    // With OPTIONS=et2,DE5, both flags become true. et0 alone matches nothing,
                    // while et10 matches because it contains et1.
                    if (options.contains("et" + option_index)) { //$NON-NLS-1$
                        ENABLE_EC_TERMINAL = true;
                    }
                    if (options.contains("de" + option_index)) { //$NON-NLS-1$
                        ENABLE_DATEV_EXPORT = true;
                    }
                }
            }
        }
    }

    /**
     * Picks one layout object and calls setLayoutsParameter on it. A non-null prefix that equals
     * one of the four layout names after trimming selects that layout directly. Null, the default
     * _blank or any other text falls through to selection by DEVICE_WIDTH. Each call runs
     * setLayoutsParameter on exactly one object.
     */
    private static void setLayoutsParameter(String layout_prefix){

        if (layout_prefix != null && layout_prefix.trim().equals(LAYOUT_NAME_5_ZOLL)){
            LayoutParameter layouts_parameter = new LayoutsParameter_5();
            layouts_parameter.setLayoutsParameter();
        }
        else if (layout_prefix != null && layout_prefix.trim().equals(LAYOUT_NAME_7_ZOLL)){
            LayoutParameter layouts_parameter = new LayoutsParameter_7();
            layouts_parameter.setLayoutsParameter();
        }
        else if (layout_prefix != null && layout_prefix.trim().equals(LAYOUT_NAME_8_ZOLL)){
            LayoutParameter layouts_parameter = new LayoutsParameter_8();
            layouts_parameter.setLayoutsParameter();
        }
        else if (layout_prefix != null && layout_prefix.trim().equals(LAYOUT_NAME_8_ZOLL_HORIZONTAL)){
            LayoutParameter layouts_parameter = new LayoutsParameter_8_Horizontal();
            layouts_parameter.setLayoutsParameter();
        }
        else {
            // Array order matters, because the loop below keeps the last index whose test passes.
            // The entries therefore have to run from the smallest to the largest display width for
            // the widest fitting layout to be chosen.
            LayoutParameter[] layouts_parameter = new LayoutParameter[4];
            layouts_parameter[0] = new LayoutsParameter_5();
            layouts_parameter[1] = new LayoutsParameter_7();
            layouts_parameter[2] = new LayoutsParameter_8();
            layouts_parameter[3] = new LayoutsParameter_8_Horizontal();



            // DEVICE_WIDTH must already hold the device width. If it is still 0, only an entry
            // whose DISPLAY_WIDTH is 0 or less can pass, and otherwise index 0 is used.
            int device_width = Constants.DEVICE_WIDTH;
            int device_hight = Constants.DEVICE_HIGHT;

            int layouts_parameter_len = layouts_parameter.length;

            // pick the last layout whose display width still fits the device width
            int layouts_parameter_index = 0;
            // Starting the index at 0 means a device narrower than every layout still gets entry
            // 0. For example, if entries 0 and 1 pass the test and entries 2 and 3 do not, the
            // index ends at 1. If all four pass, it ends at 3.
            for (int index = 0; index < layouts_parameter_len; index++) {
                if (device_width >= layouts_parameter[index].DISPLAY_WIDTH)
                    layouts_parameter_index = index;
            }

            layouts_parameter[layouts_parameter_index].setLayoutsParameter();
        }
    }

    /**
     * Copies the bundled file from the asset path settings/<name> to BASE_DIR_PATH + SETTINGS_DIR
     * + File.separator + <name>. It uses the APPLICATION_CONTEXT field rather than a passed-in
     * context, so that field must be set before this runs.
     */
    private static void copySettingsPropertyFile() {
        String configSourceFileName = "settings/" + PROPERTYS_FILE_NAME;
        String configTargetFileName =  Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + File.separator + PROPERTYS_FILE_NAME;
        FileUtil.copyFileFromAssets(Constants.APPLICATION_CONTEXT, configSourceFileName, configTargetFileName);
    }

    /**
     * Loads the properties file and applies it. It calls setLayoutsParameter once on the success
     * path and once in the catch block, so a layout is chosen even when reading fails. On an
     * IOException, LAYOUT_PREFIX keeps whatever value it already had (_blank unless an earlier
     * call changed it), and width-based selection usually follows.
     */
    public static void readProperties(Context context) {
        try {
            String prop_file_name =
                    Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + File.separator + Constants.PROPERTYS_FILE_NAME;

            File propertys_file = new File(prop_file_name);
            // The file is copied only when absent, so an existing file on the device is never
            // overwritten here and edits to it survive restarts.
            if(!propertys_file.exists()) {
                copySettingsPropertyFile();
            }

            // If the copy did not produce the file, this throws FileNotFoundException. That is a
            // subclass of IOException, so the outer catch logs it and still sets a layout.
            FileInputStream fis = new FileInputStream(prop_file_name);

            Properties pp = new Properties();
            // The finally block closes the stream whether or not load succeeds. An IOException
            // from load still reaches the outer catch after the stream is closed.
            try {
                pp.load(fis);
            } finally {
                fis.close();
            }
            // Order matters: the overrides are applied first so that setLayoutsParameter sees a
            // LAYOUT_PREFIX taken from the file rather than the value written in the class.
            setConstantsFromProperties(pp);
            setLayoutsParameter(LAYOUT_PREFIX);
        } catch (IOException e) {
            Log.e(LOG_TAG, "readProperties failed", e); //$NON-NLS-1$
            setLayoutsParameter(LAYOUT_PREFIX);
        }
    }
}
