/*
 * Builds a DSFinV-K style export of the till data as a set of CSV tables in one directory.
 * exportDSFINVK drives the whole run in a fixed order. First it places a plain copy of the sales
 * database in the target directory. Then makeMemoryDB loads Z reports, paid orders, sold products,
 * storno items, taxes and products into the static ALL_ vectors, and every save method reads those
 * shared vectors to append one row per report, bon, tax group or line item to its own file. A
 * SUCCESS_EXPORT_ marker is written only after all tables are done, and the DTD and index.xml are
 * then copied from the app assets.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Bon;
import de.meltadex.mobilegastrolite.commander.bean.BonTaxProducts;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.Customer;
import de.meltadex.mobilegastrolite.commander.bean.PaidOrders;
import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.bean.SoldProduct;
import de.meltadex.mobilegastrolite.commander.bean.StornedOrderItem;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.converter.ProductOrderItemConverter;
import de.meltadex.mobilegastrolite.commander.fiskal.tse.modul.TSETransactionModul;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Stateless apart from the public static ALL_ vectors, so every method is static and the class is
 * only ever used through its static entry point and table writers.
 */
@SuppressLint({"NewApi", "SimpleDateFormat"})
public class DSFINVKExportModul {


    // Tag passed to Log.e in exportDSFINVK and in the two table writers that log failed rows.
    private static final String LOG_TAG = DSFINVKExportModul.class.getSimpleName();
    private static final boolean PRINT_LOG = false;


    // Written verbatim into each cashpointclosing.csv row as the export format version column.
    public static String  DSFINKVK_VERSION = "2.3";
    // Pattern used for every date column in the CSV tables; HH gives a 24-hour clock, so a bon at
    // half past two in the afternoon becomes for example 2021-03-04 14:30:00.
    private static String DSFINKVK_BON_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    // Money format with two decimals, used for bon sums, cash totals and the VAT rate; a sum of
    // 23.8 is written as 23.80.
    public static String DSFINKVK_FLOAT_FORMAT_SIMPLE = "%.2f";
    // Quantity format with three decimals; the item count is cast to float first, so a count of 2
    // becomes 2.000.
    public static String DSFINKVK_FLOAT_FORMAT_MENGE = "%.3f";
    // Five-decimal format for unit prices and the gross, net and tax amounts of lines_vat,
    // itemamounts and subitems, so 3.8 becomes 3.80000.
    public static String DSFINKVK_FLOAT_FORMAT_BASISPRICE = "%.5f";
    // Five-decimal format used by businesscases.csv for its gross, net and tax amounts.
    public static String DSFINKVK_FLOAT_FORMAT_TAX = "%.5f";
    // Country column written into location.csv and cashpointclosing.csv.
    public static String DSFINKVK_ISO_3166_ALPHA_3_COUNTRY_CODE = "DEU";

    // File name of the sales database copy placed in the export directory; its existence there
    // decides whether the copy step runs again.
    private static String DSFINKVK_PLAIN_SALES_DB_FALE_NAME = "dsfinkv_sales_mobilelite_plain.dbc";

    // Z report parts loaded by makeMemoryDB; each one carries a report number, an end date and a
    // start and end bon number, and most table writers iterate this list and return early when it
    // is null.
    public static Vector<ZPartPayment>      ALL_ZPART_PAYMENTS;
    // Paid orders (bons) loaded by makeMemoryDB; looked up by bon number string, or iterated
    // directly by the payment and business case writers.
    public static Vector<PaidOrders>        ALL_PAIDORDERS;
    // Sold line items of all bons, filtered per bon number by the line-level writers and passed to
    // getBonFromPaidOrders to build tax groups.
    public static Vector<SoldProduct>       ALL_SOLDPRODUCTS;
    // Storno items, matched to a paid order by getStornedOrderItemsByPaidOrders and written as
    // extra rows in lines.csv.
    public static Vector<StornedOrderItem> ALL_STORNED_ORDERITEMS;
    // Tax definitions passed along when bons and Z report tax totals are rebuilt.
    public static Vector<Tax>               ALL_TAXES;
    // Product list filled by makeMemoryDB; the writers here do not read it.
    public static Vector<Product>           ALL_PRODUCTS;




    // Runs the full export into dirPath and returns true only if every step finishes without an
    // exception escaping; any exception is logged and yields false. The table writers catch most
    // per-row failures themselves, so a true result can still mean some rows were skipped. The
    // steps must stay in this order, because the data load has to come before any table writer
    // reads the static vectors.
    @SuppressLint("NewApi")
    public static boolean exportDSFINVK(String dirPath){
        try {

            // Copies the sales database into the export directory before anything else, so the
            // plain copy lies beside the CSV tables; a failure inside is caught there and does not
            // stop the export.
            createExportOrderAndPlainSalesDB(dirPath);

            // Start timestamp, taken after the database copy, is kept for the SUCCESS_EXPORT_
            // marker content.
            SimpleDateFormat dateFormat = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);
            String start = dateFormat.format(new Date());

            // Fills all ALL_ vectors; every save call below depends on this, and a writer whose
            // source vector is still null writes no rows.
            makeMemoryDB(dirPath);

            // Creates the empty slaves.csv, pa.csv and references.csv tables, which hold no data
            // for this till.
            saveNotRelevantFiles(dirPath);

            // CSV - Tabelle: location.csv
            saveLocation(dirPath);

            // CSV - Tabelle: cashregister.csv
            saveCashRegister(dirPath);

            // CSV - Tabelle: cashpointclosing.csv
            saveCashPointClosing(dirPath);

            // CSV - Tabelle: allocation_groups.csv
            saveAllocationGroups(dirPath);

            // CSV - Tabelle: payment.csv
            savePayments(dirPath);

            // CSV - Tabelle: cash_per_currency.csv
            saveCashPerCurrency(dirPath);

            // CSV - Tabelle: vat.csv
            saveVAT(dirPath);

            // CSV - Tabelle: businesscases.csv
            saveBusinessCases(dirPath);

            // CSV - Tabelle: datapayment.csv
            saveDataPayments(dirPath);

            // CSV - Tabelle: subitems.csv
            saveSubItems(dirPath);

            // CSV - Tabelle: itemamounts.csv
            saveItemAmounts(dirPath);

            // CSV - Tabelle: lines_vat.csv
            saveLinesVat(dirPath);

            // CSV - Tabelle: lines.csv
            saveLines(dirPath);

            // CSV - Tabelle: transactions_vat.csv
            saveTransactionsVat(dirPath);

            // CSV - Tabelle: transactions.csv
            saveTransactions(dirPath);

            // CSV - Tabelle: transactions_tse.csv
            saveTransactionsTse(dirPath);

            // CSV - Tabelle: tse.csv
            saveTSE(dirPath);

            // End timestamp is used both in the marker file name and in its content.
            String end = dateFormat.format(new Date());

            // The marker file name carries the end time, so each successful run into the same
            // directory gets its own marker.
            String endSaveFile = dirPath + File.separator + "SUCCESS_EXPORT_" + end;
            SimpleDateFormat simpleEndDateFormat = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);
            // Written only after all eighteen table writers have returned, so its presence means
            // the CSV step completed without an escaping exception.
            FileUtil.appendContentToFile(endSaveFile, "start: " + start + " end: " + end);

            // der gdpdu-01-09-2004.dtd und index.xml müssen alle aus den Assets entpackt werden!
            String dtdFilePath = dirPath + File.separator + "gdpdu-01-09-2004.dtd";
            // The DTD is copied from the dsfinv-k asset folder after the marker, so if this copy
            // throws, the method returns false although the marker already exists.
            FileUtil.copyFileFromAssets(Constants.APPLICATION_CONTEXT, "dsfinv-k/" + "gdpdu-01-09-2004.dtd", dtdFilePath);

            String indexTxtFilePath = dirPath + File.separator + "index.xml";
            // index.xml comes from the same asset folder and sits next to the CSV files it
            // describes.
            FileUtil.copyFileFromAssets(Constants.APPLICATION_CONTEXT, "dsfinv-k/" + "index.xml", indexTxtFilePath);
            return true;

        }catch (Exception e){
            // Any exception not caught inside a step ends the export here; steps after the failing
            // one are not run.
            Log.e(LOG_TAG, "DSFinV-K export failed", e);
        }
        // Reached only through the catch block above.
        return false;
    }


    // Loads every source list into the static fields and logs a start line and an end line per
    // list to dsfinkvkexport.log inside dirPath, so slow loads show up as gaps between timestamps.
    // The end line adds the list size only when the loader returned non-null; a null list is
    // logged without a size and later makes the writers that depend on it return early.
    private static void makeMemoryDB(String dirPath){

        // createDir returns the directory as a File, which is then concatenated with the separator
        // to build the log path.
        File logDir = FileUtil.createDir(dirPath);
        String logFile  = logDir + File.separator + "dsfinkvkexport.log";

        SimpleDateFormat dateFormat = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);
        // The initial value is overwritten right away and from then on holds each end-line prefix.
        String actDate = "";
        actDate = dateFormat.format(new Date());


        FileUtil.appendContentToFile(logFile, "start create ZPaymentsList: " + dateFormat.format(new Date()));
        // Z report parts must be loaded first, because almost every table is driven by their bon
        // number ranges.
        ALL_ZPART_PAYMENTS  = ReportsModul.getAllZPartPaymentParts();
        actDate = "end create ZPaymentsList: " + dateFormat.format(new Date());
        // A null result logs only the timestamp; a loaded list logs for example "... size: 12" for
        // twelve report parts.
        FileUtil.appendContentToFile(logFile, ALL_ZPART_PAYMENTS==null? actDate : actDate + " size: " + ALL_ZPART_PAYMENTS.size());


        FileUtil.appendContentToFile(logFile, "start create BonList: " + dateFormat.format(new Date()));
        // Paid orders are the bons later looked up one by one by bon number.
        ALL_PAIDORDERS      = PaymentModul.getAllPaidOrdersParts();
        actDate = "end create BonList: " + dateFormat.format(new Date());
        FileUtil.appendContentToFile(logFile, ALL_PAIDORDERS==null? actDate : actDate + " size: " + ALL_PAIDORDERS.size());


        FileUtil.appendContentToFile(logFile, "start create BonItemList: " + dateFormat.format(new Date()));
        // Sold products of all bons are loaded once here, so the writers can filter them in memory
        // per bon instead of querying again.
        ALL_SOLDPRODUCTS    = PaymentModul.getAllSoldProductsParts();
        actDate = "end create BonItemList: " + dateFormat.format(new Date());
        FileUtil.appendContentToFile(logFile, ALL_SOLDPRODUCTS==null? actDate : actDate + " size: " + ALL_SOLDPRODUCTS.size());


        FileUtil.appendContentToFile(logFile, "start create StornoItemList: " + dateFormat.format(new Date()));
        // Storno items are needed only by saveLines.
        ALL_STORNED_ORDERITEMS    = StornedOrderItemsModul.getAllStornedOrderItems();
        actDate = "end create StornoItemList: " + dateFormat.format(new Date());
        FileUtil.appendContentToFile(logFile, ALL_STORNED_ORDERITEMS==null? actDate : actDate + " size: " + ALL_STORNED_ORDERITEMS.size());


        FileUtil.appendContentToFile(logFile, "start create TaxList: " + dateFormat.format(new Date()));
	    // Taxes are passed to getBonFromPaidOrders and remakeZPartPaymentBonTaxProductsFromList to
	    // compute per-rate totals.
	    ALL_TAXES = TaxesModul.getAllTaxes();
        actDate = "end create TaxList: " + dateFormat.format(new Date());
        FileUtil.appendContentToFile(logFile, ALL_TAXES==null? actDate : actDate + " size: " + ALL_TAXES.size());


		FileUtil.appendContentToFile(logFile, "start create ProductList: " + dateFormat.format(new Date()));
        // Products are loaded and logged like the other lists.
        ALL_PRODUCTS        = ProductsModul.getAllProducts();
        actDate = "end create ProductsList: " + dateFormat.format(new Date());
        FileUtil.appendContentToFile(logFile, ALL_PRODUCTS==null? actDate : actDate + " size: " + ALL_PRODUCTS.size());

    }


    // Writes one transactions.csv row per bon that falls inside a Z report's bon number range and
    // can be turned into a Bon. For each report, bon numbers run inclusively from start to end; a
    // number with no paid order, or whose Bon cannot be built, is skipped. Each row combines
    // report data (end date, report number) with bon data (number, type, storno flag, date, staff,
    // sum) and the customer's address if a customer number is set.
    public static void saveTransactions(String dirPath){
        // CSV - Tabelle: transactions.csv
        // Name der Datei: transactions.csv
        // - Spalte 00 - deviceid
        // - Spalte 01 - enddate
        // - Spalte 02 - reportnumber
        // - Spalte 03 - transactionnumber
        // - Spalte 04 - typeoftransaction
        // - Spalte 05 - leer



        // - Spalte 06 - transaction_co_id
        // - Spalte 07 - storno
        // - Spalte 08 - startdate
        // - Spalte 09 - enddate
        // - Spalte 10 - personalnumber

        //  | Mitarbeiter Name |
        //  -------------------
        //  | Mitarbeiter Id   |

        // - Spalte 11 - personalname

        // - Spalte 12 - sumevat  = sumfee
        // - Spalte 13 - partner
        // - Spalte 14 - partnerno

        // - Spalte 15 - partnerstreet
        // - Spalte 16 - partnerzipcode
        // - Spalte 17 - partnercity
        // - Spalte 18 - partnercountry
        File locationFile = FileUtil.createDir(dirPath);
        // The target file lies directly in dirPath, which createDir has made sure exists.
        String filePath = locationFile + File.separator + "transactions.csv";
        // A fresh SimpleDateFormat per method keeps each writer independent of shared formatter
        // state.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // Without loaded Z reports there is no bon range to walk, so the table stays unwritten.
        if(ALL_ZPART_PAYMENTS == null){
            return;
        }
        int ZPartPaymentCount = ALL_ZPART_PAYMENTS.size();
        ZPartPayment zPartPayment = null;

        // One pass per Z report; null entries in the list are skipped.
        for(int zPaymentCounter=0; zPaymentCounter < ZPartPaymentCount; zPaymentCounter++){
            zPartPayment = ALL_ZPART_PAYMENTS.get(zPaymentCounter);
            if(zPartPayment == null){
                continue;
            }

            // Bon numbers are stored as strings and parsed to ints so the range can be counted;
            // with start "101" and end "103" the loop visits 101, 102 and 103.
            int bonNumberStart = ParserUtils.getIntFromString(zPartPayment.getStartBonNumber());
            int bonNumberEnd   = ParserUtils.getIntFromString(zPartPayment.getEndBonNumber());
            // The range is inclusive at both ends; if the end parses lower than the start, nothing
            // is visited for that report.
            for(int bonCounter=bonNumberStart; bonCounter <= bonNumberEnd; bonCounter++) {
                // Any exception while building or writing a row is caught at the bottom of this
                // loop and swallowed, so that bon is skipped and the loop continues with the next
                // number.
                try {
                    // The int counter is turned back into a string to match how bon numbers are
                    // kept on the paid orders.
                    PaidOrders paidOrder = PaymentModul.getPaidOrdersByBonNumberFromList(ALL_PAIDORDERS, bonCounter + "");
                    if (paidOrder == null) {
                        continue;
                    }

                    // Builds a full Bon from the paid order together with its sold products and
                    // taxes; this is where the sum and the storno and money flags come from.
                    Bon bon = PaymentModul.getBonFromPaidOrders(paidOrder, ALL_SOLDPRODUCTS, ALL_TAXES);
                    if (bon == null) {
                        continue;
                    }

                    // Storno column holds "1" for a cancelled bon and "0" otherwise.
                    String storno = "0";
                    if(bon.isStorno()){
                        storno = "1";
                    }

                    // A fresh Customer stands in when no customer is found, so the address columns
                    // come from its default getter values instead of throwing.
                    Customer customer = new Customer();
                    String partner = "";
                    // Only a non-empty customer number triggers a lookup; an unknown number leaves
                    // the default customer and an empty last column.
                    if(!bon.getCustomerNumber().equals("")) {
                        Customer cust = CustomersModul.getCustomerByNumber(bon.getCustomerNumber());
                        if (cust != null) {
                            customer = cust;
                            // The last column holds "DE" only for a bon whose customer was found.
                            // Start and end date both use the bon date, the partner column joins
                            // firm and name with no gap, and the row ends with a trailing
                            // separator.
                            partner = "DE";
                        }
                    }

                    // Belegnummer!
                    FileUtil.appendContentToFile(filePath,
                            DevicesUtil.getDeviceID()           + Constants.CSV_SEPARATER +
                                    dateFormat.format(zPartPayment.getEndDate())    + Constants.CSV_SEPARATER +
                                    zPartPayment.getReportNumber()                  + Constants.CSV_SEPARATER +
                                    bon.getBonNumber()                             + Constants.CSV_SEPARATER +
                                    getBonPaymentTyp(bon)                             + Constants.CSV_SEPARATER +
                                    ""                                              + Constants.CSV_SEPARATER +
                                    bon.getDeviceId()                              + Constants.CSV_SEPARATER +
                                    storno                                          + Constants.CSV_SEPARATER +
                                    dateFormat.format(bon.getDate())               + Constants.CSV_SEPARATER +
                                    dateFormat.format(bon.getDate())               + Constants.CSV_SEPARATER +
                                    bon.getPersonalId()                            + Constants.CSV_SEPARATER +
                                    bon.getPersonalName()                          + Constants.CSV_SEPARATER +
                                    StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_SIMPLE, bon.getSumm()) + Constants.CSV_SEPARATER +
                                    customer.getCustomerFirma()                   + customer.getCustomerName() + Constants.CSV_SEPARATER +
                                    customer.getCustomerNumber() + " " +customer.getCustomerCart()+ Constants.CSV_SEPARATER +
                                    customer.getCustomerStreet()                   + Constants.CSV_SEPARATER +
                                    customer.getCustomerZipCode()                  + Constants.CSV_SEPARATER +
                                    customer.getCustomerCity()                     + Constants.CSV_SEPARATER +
                                    partner                                         + Constants.CSV_SEPARATER);

                } catch (Exception e) {
                }
            }
        }
    }


    // Writes transactions_vat.csv with one row per tax group of each bon in a Z report's range,
    // giving the gross, net and tax totals of that rate within the bon. Bons are found and built
    // exactly as in saveTransactions, and their tax groups come from the Bon's tax products map.
    public static void saveTransactionsVat(String dirPath){

        // CSV - Tabelle: transactions_vat.csv
        // - Spalte 00 - deviceid
        // - Spalte 01 - enddate
        // - Spalte 02 - reportnumber
        // - Spalte 03 - transactionnumber
        // - Spalte 04 - vatid
        // - Spalte 05 - sumgros
        // - Spalte 06 - sumnet
        // - Spalte 07 - sumfee
        File locationFile = FileUtil.createDir(dirPath);
        // Rows go to transactions_vat.csv in dirPath.
        String filePath = locationFile + File.separator + "transactions_vat.csv";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // No Z reports means no rows.
        if(ALL_ZPART_PAYMENTS == null){
            return;
        }
        int ZPartPaymentCount = ALL_ZPART_PAYMENTS.size();
        ZPartPayment zPartPayment = null;

        for(int zPaymentCounter=0; zPaymentCounter < ZPartPaymentCount; zPaymentCounter++){
            zPartPayment = ALL_ZPART_PAYMENTS.get(zPaymentCounter);
            if(zPartPayment == null){
                continue;
            }

            // Same inclusive bon number range as the other per-report writers.
            int bonNumberStart = ParserUtils.getIntFromString(zPartPayment.getStartBonNumber());
            int bonNumberEnd   = ParserUtils.getIntFromString(zPartPayment.getEndBonNumber());
            for(int bonCounter=bonNumberStart; bonCounter <= bonNumberEnd; bonCounter++) {
                // Unlike saveTransactions, the lookup and Bon build sit outside any try block, so
                // an exception here escapes the method and reaches exportDSFINVK's catch, which
                // ends the export.
                PaidOrders paidOrder = PaymentModul.getPaidOrdersByBonNumberFromList(ALL_PAIDORDERS, bonCounter + "");
                if (paidOrder == null) {
                    continue;
                }

                Bon bon = PaymentModul.getBonFromPaidOrders(paidOrder, ALL_SOLDPRODUCTS, ALL_TAXES);
                if (bon == null) {
                    continue;
                }

                // The map is keyed by a string per tax group; only its values are used, so the row
                // order follows the map's iteration order.
                HashMap<String, BonTaxProducts> taxList = bon.getBonTaxProductsList();
                if (taxList == null){
                    continue;
                }

                // Each tax rate present on the bon gives one row.
                for (BonTaxProducts bonTaxProducts : taxList.values()) {

                    if (bonTaxProducts == null){
                        continue;
                    }

                    // Only formatting and writing of a single row are guarded; a failure there is
                    // logged and the next tax group is tried.
                    try {
                        // A tax group with a gross total of exactly 0 is skipped unless the bon
                        // reports both isInputMoney and isOutputMoney; for an ordinary sale both
                        // flags are false, so its zero-gross groups are left out.
                        if((!bon.isInputMoney() || !bon.isOutputMoney()) && bonTaxProducts.getTotalBrutto() == 0){
                            continue;
                        }
                        FileUtil.appendContentToFile(filePath,
                                DevicesUtil.getDeviceID() + Constants.CSV_SEPARATER +
                                        dateFormat.format(zPartPayment.getEndDate()) + Constants.CSV_SEPARATER +
                                        zPartPayment.getReportNumber() + Constants.CSV_SEPARATER +
                                        bon.getBonNumber() + Constants.CSV_SEPARATER +
                                        getVATIDByTaxValue(bonTaxProducts.getTax()) + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_SIMPLE, bonTaxProducts.getTotalBrutto()) + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_SIMPLE, bonTaxProducts.getTotalNetto()) + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_SIMPLE, bonTaxProducts.getTotalAbsoluteTax()));
                    } catch (Exception e) {
                        // The row failure is logged with its exception and processing goes on.
                        Log.e(LOG_TAG, "transactions_vat.csv row failed", e);
                    }
                }
            }
        }
    }

    // Writes transactions_tse.csv with one row per paid order in each Z report's bon range,
    // holding the signature data stored on the order. No Bon is built here; all bon fields come
    // straight from the paid order, and the first column is the TSE client id instead of the
    // device id.
    public static void saveTransactionsTse(String dirPath){

        // CSV - Tabelle: transactions_tse.csv
        // - Spalte 00 - deviceid
        // - Spalte 01 - enddate
        // - Spalte 02 - reportnumber
        // - Spalte 03 - transactionnumber
        // - Spalte 04 - tx_seq
        // - Spalte 05 - tsestartdate
        // - Spalte 06 - tseendedate
        // - Spalte 07 - typeoftransaction
        // - Spalte 08 - sigcounter
        // - Spalte 09 - signaturevalue
        // - Spalte 10 - leer
        // - Spalte 11 - processdata
        File locationFile = FileUtil.createDir(dirPath);
        // Rows go to transactions_tse.csv in dirPath.
        String filePath = locationFile + File.separator + "transactions_tse.csv";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // The client id is read once before the loops and used for every row.
        String tseClientID = TSETransactionModul.getTSEClientID();

        // No Z reports means no rows; the client id has already been fetched by then.
        if(ALL_ZPART_PAYMENTS == null){
            return;
        }
        int ZPartPaymentCount = ALL_ZPART_PAYMENTS.size();
        ZPartPayment zPartPayment = null;

        for(int zPaymentCounter=0; zPaymentCounter < ZPartPaymentCount; zPaymentCounter++){
            zPartPayment = ALL_ZPART_PAYMENTS.get(zPaymentCounter);
            if(zPartPayment == null){
                continue;
            }

            // Same inclusive bon number range as in saveTransactions.
            int bonNumberStart = ParserUtils.getIntFromString(zPartPayment.getStartBonNumber());
            int bonNumberEnd   = ParserUtils.getIntFromString(zPartPayment.getEndBonNumber());
            for(int bonCounter=bonNumberStart; bonCounter <= bonNumberEnd; bonCounter++) {
                // An exception for one bon is swallowed in the empty catch below and the loop
                // moves to the next number.
                try {
                    // Only the paid order is needed, so a bon that cannot be turned into a Bon
                    // still gets a row here while it would be missing from transactions.csv.
                    PaidOrders paidOrder = PaymentModul.getPaidOrdersByBonNumberFromList(ALL_PAIDORDERS, bonCounter + "");
                    if (paidOrder == null) {
                        continue;
                    }

                    // Each bon is written as a single TSE transaction, so the sequence number is
                    // always "1".
                    String txSeq = "1";
                    // Cancelled orders get the storno type; everything else is written as a normal
                    // receipt type.
                    String typeOfTransaction = "Beleg";
                    // The log time is in seconds and is multiplied by 1000 to get the milliseconds
                    // SimpleDateFormat expects; the same value fills both the TSE start and end
                    // columns. The doubled separator before the process data leaves one column
                    // empty.
                    if(paidOrder.isStorno()){
                        typeOfTransaction = "AVBelegstorno";
                    }

                    // Belegnummer!
                    FileUtil.appendContentToFile(filePath,
                            tseClientID + Constants.CSV_SEPARATER +
                                    dateFormat.format(paidOrder.getDate())  + Constants.CSV_SEPARATER +
                                    zPartPayment.getReportNumber()          + Constants.CSV_SEPARATER +
                                    paidOrder.getBonNumber()                + Constants.CSV_SEPARATER +
                                    txSeq                                   + Constants.CSV_SEPARATER +
                                    dateFormat.format(paidOrder.getLogTime()*1000L)       + Constants.CSV_SEPARATER +
                                    dateFormat.format(paidOrder.getLogTime()*1000L)       + Constants.CSV_SEPARATER +
                                    typeOfTransaction                                    + Constants.CSV_SEPARATER +
                                    paidOrder.getSignatureCounter()  + Constants.CSV_SEPARATER +
                                    paidOrder.getSignatureValue()                        + Constants.CSV_SEPARATER +
                                    Constants.CSV_SEPARATER +
                                    paidOrder.getProcessData());

                } catch (Exception e) {
                }
            }
        }
    }

    // Writes lines_vat.csv with one row per sold item of each bon in a Z report's range, splitting
    // the line's gross amount into net and tax from the item's own tax rate. The item's id serves
    // as the position and headerDiscount is fixed to base_amount.
    public static void saveLinesVat(String dirPath){


        // CSV - Tabelle: lines_vat.csv
        // Name der Datei: lines_vat.csv
        // - Spalte 00 - deviceid
        // - Spalte 01 - enddate
        // - Spalte 02 - reportnumber
        // - Spalte 03 - transactionnumber
        // - Spalte 04 - position
        // - Spalte 05 - headerdiscount
        // - Spalte 06 - vatid
        // - Spalte 07 - sumgros
        // - Spalte 08 - sumnet
        // - Spalte 09 - sumfee
        File locationFile = FileUtil.createDir(dirPath);
        // Rows go to lines_vat.csv in dirPath.
        String filePath = locationFile + File.separator + "lines_vat.csv";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // No Z reports means no rows.
        if(ALL_ZPART_PAYMENTS == null){
            return;
        }

        ZPartPayment zPartPayment = null;
        // Fixed text written into the header discount column of every row.
        String headerDiscount = "base_amount";

        int ZPartPaymentCount = ALL_ZPART_PAYMENTS.size();
        for(int zPaymentCounter=0; zPaymentCounter < ZPartPaymentCount; zPaymentCounter++){
            zPartPayment = ALL_ZPART_PAYMENTS.get(zPaymentCounter);
            if(zPartPayment == null){
                continue;
            }

            // Same inclusive bon number range as the other per-report writers.
            int bonNumberStart = ParserUtils.getIntFromString(zPartPayment.getStartBonNumber());
            int bonNumberEnd   = ParserUtils.getIntFromString(zPartPayment.getEndBonNumber());
            for(int bonCounter=bonNumberStart; bonCounter <= bonNumberEnd; bonCounter++) {

                PaidOrders paidOrder = PaymentModul.getPaidOrdersByBonNumberFromList(ALL_PAIDORDERS, bonCounter + "");
                if (paidOrder == null) {
                    continue;
                }

                // The converted Bon is only checked for null here; a failed conversion skips every
                // item of that bon.
                Bon bon = ProductOrderItemConverter.convertPaidOrdersToBon(paidOrder);
                if (bon == null) {
                    continue;
                }

                // Items are filtered from the preloaded list by the same bon number string used
                // for the order lookup.
                Vector<SoldProduct> bonSoldProductList = PaymentModul.getSoldProductsByBonNumberFromList(ALL_SOLDPRODUCTS, bonCounter + "");

                if (bonSoldProductList == null){
                    continue;
                }

                // Each item is handled in its own try block, so a bad item is skipped without
                // losing the rest of the bon.
                for (int soldProductsCounter = 0; soldProductsCounter< bonSoldProductList.size(); soldProductsCounter++) {

                    try {
                        SoldProduct soldProduct = bonSoldProductList.get(soldProductsCounter);
                        if(soldProduct == null){
                            continue;
                        }

                        // Gross line amount is unit price times count; 11.90 times 2 gives 23.80.
                        float fullPrice = soldProduct.getProductPrice() * soldProduct.getProductCount();
                        // The tax share of a gross amount is gross / (100 + rate) * rate; at 19
                        // percent, 23.80 / 119 * 19 = 3.80, which leaves a net of 20.00 written in
                        // the next column.
                        float productFee = fullPrice / (soldProduct.getProductTax()+100) * soldProduct.getProductTax();
                        // The three amounts are written with five decimals, so the example row
                        // ends in 23.80000, 20.00000 and 3.80000.
                        FileUtil.appendContentToFile(filePath,
                                soldProduct.getDeviceId()                                  + Constants.CSV_SEPARATER +
                                        dateFormat.format(zPartPayment.getEndDate())      + Constants.CSV_SEPARATER +
                                        zPartPayment.getReportNumber()                    + Constants.CSV_SEPARATER +
                                        soldProduct.getBonNumber()                                + Constants.CSV_SEPARATER +
                                        soldProduct.getId()                                       + Constants.CSV_SEPARATER +
                                        headerDiscount                                      + Constants.CSV_SEPARATER +
                                        getVATIDByTaxValue(soldProduct.getProductTax())            + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_BASISPRICE, fullPrice)                           + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_BASISPRICE, fullPrice - productFee)                            + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_BASISPRICE, productFee));

                    } catch (Exception e) {
                    }

                }
            }
        }
    }

    // Writes lines.csv in two passes per bon in a Z report's range: first one row per sold item,
    // then one row per storno item tied to the paid order. Both passes give the same column layout
    // (position, text, business case type, price flags, PLU, category, quantity, unit and unit
    // price), so cancelled items appear as their own lines next to the sold ones.
    public static void saveLines(String dirPath){


        // CSV - Tabelle: lines.csv
        // Name der Datei: lines.csv
        // - Spalte 00 - deviceid
        // - Spalte 01 - enddate
        // - Spalte 02 - reportnumber
        // - Spalte 03 - transactionnumber
        // - Spalte 04 - position

        File locationFile = FileUtil.createDir(dirPath);
        // Rows go to lines.csv in dirPath.
        String filePath = locationFile + File.separator + "lines.csv";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // No Z reports means no rows.
        if(ALL_ZPART_PAYMENTS == null){
            return;
        }

        int ZPartPaymentCount = ALL_ZPART_PAYMENTS.size();
        ZPartPayment zPartPayment = null;
        for(int zPaymentCounter=0; zPaymentCounter < ZPartPaymentCount; zPaymentCounter++){
            zPartPayment = ALL_ZPART_PAYMENTS.get(zPaymentCounter);
            if(zPartPayment == null){
                continue;
            }

            // Same inclusive bon number range as the other per-report writers.
            int bonNumberStart = ParserUtils.getIntFromString(zPartPayment.getStartBonNumber());
            int bonNumberEnd   = ParserUtils.getIntFromString(zPartPayment.getEndBonNumber());
            for(int bonCounter=bonNumberStart; bonCounter <= bonNumberEnd; bonCounter++) {

                PaidOrders paidOrder = PaymentModul.getPaidOrdersByBonNumberFromList(ALL_PAIDORDERS, bonCounter + "");
                if (paidOrder == null) {
                    continue;
                }

                // The Bon is needed here for its order mode, storno flag and payment type.
                Bon bon = ProductOrderItemConverter.convertPaidOrdersToBon(paidOrder);
                if (bon == null) {
                    continue;
                }

                // A null item list skips the bon entirely, including its storno items below,
                // because the continue jumps to the next bon number.
                Vector<SoldProduct> bonSoldProductList = PaymentModul.getSoldProductsByBonNumberFromList(ALL_SOLDPRODUCTS, bonCounter + "");

                if (bonSoldProductList == null){
                    continue;
                }

                // Each sold item is wrapped in its own try so a failing row does not stop the
                // rest.
                for (int soldProductsCounter = 0; soldProductsCounter< bonSoldProductList.size(); soldProductsCounter++) {

                    try {
                        SoldProduct soldProduct = bonSoldProductList.get(soldProductsCounter);
                        if(soldProduct == null){
                            continue;
                        }

                        // The price flag column is "1" when the order mode is 0 and "0" for any
                        // other mode.
                        String pricenull = "1";
                        if(bon.getOrderMode() != 0){
                            pricenull = "0";
                        }

                        // A cancelled bon marks every one of its item rows with the word storno;
                        // otherwise the column stays empty.
                        String storno = "";
                        if(bon.isStorno()){
                            storno = "storno";
                        }


                        // Belegnummer!
                        FileUtil.appendContentToFile(filePath,
                                soldProduct.getDeviceId()           + Constants.CSV_SEPARATER +
                                        dateFormat.format(zPartPayment.getEndDate())    + Constants.CSV_SEPARATER +
                                        zPartPayment.getReportNumber()                  + Constants.CSV_SEPARATER +
                                        soldProduct.getBonNumber()                          + Constants.CSV_SEPARATER +
                                        soldProduct.getId()                                 + Constants.CSV_SEPARATER +
                                        "0"                                             + Constants.CSV_SEPARATER +
                                        soldProduct.getProductName()                        + Constants.CSV_SEPARATER +
                                        ""                                              + Constants.CSV_SEPARATER +
                                        getBonPaymentTyp(bon)                             + Constants.CSV_SEPARATER +
                                        ""                                              + Constants.CSV_SEPARATER +
                                        pricenull                                       + Constants.CSV_SEPARATER +
                                        storno                                           + Constants.CSV_SEPARATER +
                                        ""                                              + Constants.CSV_SEPARATER +
                                        "0"                                             + Constants.CSV_SEPARATER +
                                        soldProduct.getProductPLU()                           + Constants.CSV_SEPARATER +
                                        ""                                              + Constants.CSV_SEPARATER +
                                        soldProduct.getProductCategorieId()                   + Constants.CSV_SEPARATER +
                                        soldProduct.getProductCategorieName()                 + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_MENGE, (float)soldProduct.getProductCount())  + Constants.CSV_SEPARATER +
                                        "1"                                             + Constants.CSV_SEPARATER +
                                        "Stk."                                          + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_BASISPRICE, soldProduct.getProductPrice()));
                    } catch (Exception e) {
                    }

                }

                // Storno items are matched to this paid order from the preloaded order and storno
                // lists.
                Vector<StornedOrderItem> bonStornedOrderItems = StornedOrderItemsModul.getStornedOrderItemsByPaidOrders(ALL_PAIDORDERS, ALL_STORNED_ORDERITEMS,  paidOrder);

                // Bons without storno items stop here and go on to the next bon number.
                if (bonStornedOrderItems == null || bonStornedOrderItems.size()==0){
                    continue;
                }

                // Each storno item gives one row with the same layout as a sold item row.
                for (int bonStornedOrderItemCounter=0; bonStornedOrderItemCounter<bonStornedOrderItems.size(); bonStornedOrderItemCounter++) {

                    try {
                        StornedOrderItem orderItem = bonStornedOrderItems.get(bonStornedOrderItemCounter);
                        if(orderItem == null){
                            continue;
                        }

                        // Same order mode rule as for the sold items.
                        String pricenull = "1";
                        if(bon.getOrderMode() != 0){
                            pricenull = "0";
                        }

                        // Storno items carry only a category id, so the name is looked up and left
                        // empty when the category no longer exists.
                        String productCategorieName = "";
                        Categorie categorie = CategoriesModul.getCategorieById(orderItem.getProductCategorieId());
                        if(categorie != null){
                            productCategorieName = categorie.getCategorieName();
                        }

                        // Unlike the sold item rows, device id, bon number and position come from
                        // the paid order, so every storno row of one bon shares the order's id as
                        // its position, and the storno column is always "1".
                        FileUtil.appendContentToFile(filePath,
                                paidOrder.getDeviceId()                             + Constants.CSV_SEPARATER +
                                        dateFormat.format(zPartPayment.getEndDate())        + Constants.CSV_SEPARATER +
                                        zPartPayment.getReportNumber()                      + Constants.CSV_SEPARATER +
                                        paidOrder.getBonNumber()                            + Constants.CSV_SEPARATER +
                                        paidOrder.getId()                                   + Constants.CSV_SEPARATER +
                                        "0"                                                 + Constants.CSV_SEPARATER +
                                        orderItem.getProductName()                          + Constants.CSV_SEPARATER +
                                        ""                                                  + Constants.CSV_SEPARATER +
                                        getBonPaymentTyp(bon)                             + Constants.CSV_SEPARATER +
                                        ""                                                  + Constants.CSV_SEPARATER +
                                        pricenull                                           + Constants.CSV_SEPARATER +
                                        "1"                                                 + Constants.CSV_SEPARATER +
                                        ""                                                  + Constants.CSV_SEPARATER +
                                        "0"                                                 + Constants.CSV_SEPARATER +
                                        orderItem.getProductPLU()                               + Constants.CSV_SEPARATER +
                                        ""                                                  + Constants.CSV_SEPARATER +
                                        orderItem.getProductCategorieId()                       + Constants.CSV_SEPARATER +
                                        productCategorieName                    + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_MENGE, (float)orderItem.getProductCount()) + Constants.CSV_SEPARATER +
                                        "1"                                                 + Constants.CSV_SEPARATER +
                                        "Stk."                                              + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_BASISPRICE, orderItem.getProductPrice()));
                    } catch (Exception e) {
                    }

                }
            }
        }
    }

    // Writes itemamounts.csv with one row per sold item of each bon in a Z report's range, holding
    // gross, net and tax of the line under the fixed amount id base_amount. The amounts are
    // computed the same way as in saveLinesVat, so the two tables agree row for row.
    public static void saveItemAmounts(String dirPath){


        // CSV - Tabelle: itemamounts.csv
        // - Spalte 00 - deviceid
        // - Spalte 01 - enddate
        // - Spalte 02 - reportnumber
        // - Spalte 03 - transactionnumber
        // - Spalte 04 - amountnumber
        // - Spalte 05 - amountid
        // - Spalte 06 - vatid
        // - Spalte 07 - amountgros
        // - Spalte 08 - amountnet

        File locationFile = FileUtil.createDir(dirPath);
        // Rows go to itemamounts.csv in dirPath.
        String filePath = locationFile + File.separator + "itemamounts.csv";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // No Z reports means no rows.
        if(ALL_ZPART_PAYMENTS == null){
            return;
        }

        int ZPartPaymentCount = ALL_ZPART_PAYMENTS.size();
        ZPartPayment zPartPayment = null;

        for(int zPaymentCounter=0; zPaymentCounter < ZPartPaymentCount; zPaymentCounter++){
            zPartPayment = ALL_ZPART_PAYMENTS.get(zPaymentCounter);
            if(zPartPayment == null){
                continue;
            }

            // Same inclusive bon number range as the other per-report writers.
            int bonNumberStart = ParserUtils.getIntFromString(zPartPayment.getStartBonNumber());
            int bonNumberEnd   = ParserUtils.getIntFromString(zPartPayment.getEndBonNumber());
            for(int bonCounter=bonNumberStart; bonCounter <= bonNumberEnd; bonCounter++) {

                PaidOrders paidOrder = PaymentModul.getPaidOrdersByBonNumberFromList(ALL_PAIDORDERS, bonCounter + "");
                if (paidOrder == null) {
                    continue;
                }

                // The Bon only has to convert successfully; none of its fields are used in the
                // row.
                Bon bon = ProductOrderItemConverter.convertPaidOrdersToBon(paidOrder);
                if (bon == null) {
                    continue;
                }

                // Items of this bon are filtered by bon number from the preloaded sold products.
                Vector<SoldProduct> bonSoldProductList = PaymentModul.getSoldProductsByBonNumberFromList(ALL_SOLDPRODUCTS, bonCounter + "");

                if (bonSoldProductList == null){
                    continue;
                }

                // Each item is handled in its own try block so one bad row does not end the bon.
                for (int soldProductsCounter = 0; soldProductsCounter< bonSoldProductList.size(); soldProductsCounter++) {

                    try {
                        SoldProduct soldProduct = bonSoldProductList.get(soldProductsCounter);
                        if(soldProduct == null){
                            continue;
                        }



                        // Same split as in saveLinesVat: 11.90 times 2 at 19 percent gives gross
                        // 23.80, tax 3.80 and net 20.00.
                        float fullPrice = soldProduct.getProductPrice() * soldProduct.getProductCount();
                        float productFee = fullPrice / (soldProduct.getProductTax()+100) * soldProduct.getProductTax();
                        // Net is derived by subtraction, so net plus tax always adds back to the
                        // written gross before rounding.
                        float productPriceNetto = fullPrice - productFee;


                        // Belegnummer!
                        FileUtil.appendContentToFile(filePath,
                                soldProduct.getDeviceId() + Constants.CSV_SEPARATER +
                                        dateFormat.format(zPartPayment.getEndDate()) + Constants.CSV_SEPARATER +
                                        zPartPayment.getReportNumber() + Constants.CSV_SEPARATER +
                                        soldProduct.getBonNumber() + Constants.CSV_SEPARATER +
                                        soldProduct.getId() + Constants.CSV_SEPARATER +
                                        "base_amount" + Constants.CSV_SEPARATER +
                                        getVATIDByTaxValue(soldProduct.getProductTax()) + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_BASISPRICE, fullPrice) + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_BASISPRICE, productPriceNetto) + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_BASISPRICE, productFee));

                    } catch (Exception e) {
                    }

                }
            }
        }
    }

    // Writes subitems.csv with one row per sold item of each bon in a Z report's range. Each row
    // repeats the lines.csv layout and appends the VAT id, gross, net and tax of the line, so the
    // item description and its amounts sit in a single row.
    public static void saveSubItems(String dirPath){


        // CSV - Tabelle: subitems.csv
        // - Spalte 00 - deviceid
        // - Spalte 01 - enddate
        // - Spalte 02 - reportnumber
        // - Spalte 03 - transactionnumber
        // - Spalte 04 - positionsnummer
        File locationFile = FileUtil.createDir(dirPath);
        // Rows go to subitems.csv in dirPath.
        String filePath = locationFile + File.separator + "subitems.csv";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // No Z reports means no rows.
        if(ALL_ZPART_PAYMENTS == null){
            return;
        }

        int ZPartPaymentCount = ALL_ZPART_PAYMENTS.size();
        ZPartPayment zPartPayment = null;

        for(int zPaymentCounter=0; zPaymentCounter < ZPartPaymentCount; zPaymentCounter++){
            zPartPayment = ALL_ZPART_PAYMENTS.get(zPaymentCounter);
            if(zPartPayment == null){
                continue;
            }

            // Same inclusive bon number range as the other per-report writers.
            int bonNumberStart = ParserUtils.getIntFromString(zPartPayment.getStartBonNumber());
            int bonNumberEnd   = ParserUtils.getIntFromString(zPartPayment.getEndBonNumber());
            for(int bonCounter=bonNumberStart; bonCounter <= bonNumberEnd; bonCounter++) {

                PaidOrders paidOrder = PaymentModul.getPaidOrdersByBonNumberFromList(ALL_PAIDORDERS, bonCounter + "");
                if (paidOrder == null) {
                    continue;
                }

                // The Bon supplies the order mode, storno flag and payment type for each row.
                Bon bon = ProductOrderItemConverter.convertPaidOrdersToBon(paidOrder);
                if (bon == null) {
                    continue;
                }

                Vector<SoldProduct> bonSoldProductList = PaymentModul.getSoldProductsByBonNumberFromList(ALL_SOLDPRODUCTS, bonCounter + "");

                if (bonSoldProductList == null){
                    continue;
                }

                // One try block per item keeps a failing row from ending the bon.
                for (int soldProductsCounter = 0; soldProductsCounter< bonSoldProductList.size(); soldProductsCounter++) {

                    try {
                        SoldProduct soldProduct = bonSoldProductList.get(soldProductsCounter);
                        if(soldProduct == null){
                            continue;
                        }


                        // Same price flag rule as in saveLines: "1" only for order mode 0.
                        String pricenull = "1";
                        if(bon.getOrderMode() != 0){
                            pricenull = "0";
                        }

                        // A cancelled bon marks all its item rows with the word storno.
                        String storno = "";
                        if(bon.isStorno()){
                            storno = "storno";
                        }

                        // Gross, tax and net follow the same formula as lines_vat.csv, for example
                        // 23.80, 3.80 and 20.00 for two items at 11.90 with 19 percent.
                        float fullPrice = soldProduct.getProductPrice() * soldProduct.getProductCount();
                        float productFee = fullPrice / (soldProduct.getProductTax()+100) * soldProduct.getProductTax();
                        float productPriceNetto = fullPrice - productFee;


                        // Belegnummer!
                        FileUtil.appendContentToFile(filePath,
                                soldProduct.getDeviceId()                                            + Constants.CSV_SEPARATER +
                                        dateFormat.format(zPartPayment.getEndDate())                    + Constants.CSV_SEPARATER +
                                        zPartPayment.getReportNumber()                                  + Constants.CSV_SEPARATER +
                                        soldProduct.getBonNumber()                                     + Constants.CSV_SEPARATER +
                                        soldProduct.getId()                                            + Constants.CSV_SEPARATER +
                                        "0"                                                             + Constants.CSV_SEPARATER +
                                        soldProduct.getProductName()                                   + Constants.CSV_SEPARATER +
                                        ""                                                              + Constants.CSV_SEPARATER +
                                        getBonPaymentTyp(bon)                                         + Constants.CSV_SEPARATER +
                                        ""                                                               + Constants.CSV_SEPARATER +
                                        pricenull                                                       + Constants.CSV_SEPARATER +
                                        storno                                                          + Constants.CSV_SEPARATER +
                                        ""                                                             + Constants.CSV_SEPARATER +
                                        "0"                                                            + Constants.CSV_SEPARATER +
                                        soldProduct.getProductPLU()                                          + Constants.CSV_SEPARATER +
                                        ""                                                              + Constants.CSV_SEPARATER +
                                        soldProduct.getProductCategorieId()                                  + Constants.CSV_SEPARATER +
                                        soldProduct.getProductCategorieName()                                + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_MENGE, (float)soldProduct.getProductCount()) + Constants.CSV_SEPARATER +
                                        "1"                                                             + Constants.CSV_SEPARATER +
                                        "Stk."                                                          + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_BASISPRICE, soldProduct.getProductPrice()) + Constants.CSV_SEPARATER +
                                        getVATIDByTaxValue(soldProduct.getProductTax()) + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_BASISPRICE, fullPrice) + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_BASISPRICE, productPriceNetto) + Constants.CSV_SEPARATER +
                                        StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_BASISPRICE, productFee));
                    } catch (Exception e) {

                    }

                }
            }
        }
    }

    // Writes datapayment.csv with one row per paid order in the whole loaded list, not limited to
    // Z report ranges. Each row gives the device, date, bon number, a cash or non-cash type, EUR
    // as currency, 0.00 in the column after the currency, and the bon sum.
    public static void saveDataPayments(String dirPath){

        // CSV - Tabelle: datapayment.csv
        // - Spalte 00 - deviceid

        File locationFile = FileUtil.createDir(dirPath);
        // Rows go to datapayment.csv in dirPath.
        String filePath = locationFile + File.separator + "datapayment.csv";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // This table depends only on the paid orders list.
        if(ALL_PAIDORDERS == null){
            return;
        }
        int PaidOrdersCount = ALL_PAIDORDERS.size();
        for(int paidOrderCounter=0; paidOrderCounter < PaidOrdersCount; paidOrderCounter++){
            // A failing order is swallowed by the empty catch and the next order is tried.
            try {
                PaidOrders paidOrders = ALL_PAIDORDERS.get(paidOrderCounter);
                if(paidOrders == null){
                    continue;
                }
                // Only the EC card payment mode counts as non-cash; every other mode is written as
                // cash.
                String paymentTyp = "Bar";
                if(paidOrders.getPaymentMode().equals(PaidOrders.PAYMENT_MODE_EC_CARD)){
                    paymentTyp = "Unbar";
                }

                FileUtil.appendContentToFile(filePath,
                        paidOrders.getDeviceId() + Constants.CSV_SEPARATER +
                                dateFormat.format(paidOrders.getDate()) + Constants.CSV_SEPARATER +
                                paidOrders.getBonNumber() + Constants.CSV_SEPARATER +
                                paymentTyp   + Constants.CSV_SEPARATER +
                                "EUR" + Constants.CSV_SEPARATER +
                                "0.00" + Constants.CSV_SEPARATER +
                                StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_SIMPLE, paidOrders.getSumm()));




            }catch (Exception e){

            }
        }
    }

    // Writes businesscases.csv with one row per tax group of every paid order in the loaded list,
    // without regard to Z reports. Each row gives the business case type (sale, pay-in or
    // pay-out), the same type with a storno suffix for cancelled bons, the VAT id and the gross,
    // net and tax totals in five-decimal format.
    public static void saveBusinessCases(String dirPath){

        // CSV - Tabelle: businesscases.csv
        // - Spalte 00 - deviceid
        // - Spalte 01 - enddate
        File locationFile = FileUtil.createDir(dirPath);
        // Rows go to businesscases.csv in dirPath.
        String filePath = locationFile + File.separator + "businesscases.csv";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // This table depends only on the paid orders list.
        if(ALL_PAIDORDERS == null){
            return;
        }
        int PaidOrdersCount = ALL_PAIDORDERS.size();
        for(int paidOrderCounter=0; paidOrderCounter < PaidOrdersCount; paidOrderCounter++){
            // Lookup and Bon build are not inside a try, so an exception here leaves the method
            // and ends the export in exportDSFINVK.
            PaidOrders paidOrders = ALL_PAIDORDERS.get(paidOrderCounter);
            if(paidOrders == null){
                continue;
            }

            // The full Bon is built to get its per-rate tax groups.
            Bon bon = PaymentModul.getBonFromPaidOrders(paidOrders, ALL_SOLDPRODUCTS, ALL_TAXES);
            if(bon == null){
                continue;
            }

            // For a cancelled sale the second type column reads Umsatz Storno Bon; for a normal
            // one it stays Umsatz.
            String storno = "";
            if(bon.isStorno()){
                storno = " Storno Bon";
            }

            // Belegnummer!
            HashMap<String, BonTaxProducts> taxList = bon.getBonTaxProductsList();
            // A Bon without tax groups produces no rows.
            if (taxList == null){
                continue;
            }
            // One row per tax rate used on the bon.
            for (BonTaxProducts bonTaxProducts : taxList.values()) {

                if (bonTaxProducts == null){
                    continue;
                }

                try {
                    // Tax groups with a gross total of exactly 0 are always skipped in this table.
                    if(bonTaxProducts.getTotalBrutto()==0){
                        continue;
                    }
                    FileUtil.appendContentToFile(filePath,
                            DevicesUtil.getDeviceID()    + Constants.CSV_SEPARATER +
                                    dateFormat.format(bon.getDate())         + Constants.CSV_SEPARATER +
                                    bon.getBonNumber()                       + Constants.CSV_SEPARATER +
                                    getBonPaymentTyp(bon)                   + Constants.CSV_SEPARATER +
                                    getBonPaymentTyp(bon) + storno          + Constants.CSV_SEPARATER +
                                    getVATIDByTaxValue(bonTaxProducts.getTax()) + Constants.CSV_SEPARATER +
                                    StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_TAX, bonTaxProducts.getTotalBrutto())    + Constants.CSV_SEPARATER +
                                    StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_TAX, bonTaxProducts.getTotalNetto())     + Constants.CSV_SEPARATER +
                                    StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_TAX, bonTaxProducts.getTotalAbsoluteTax()));

                } catch (Exception e) {
                    // NullPointer would be possible!
                    Log.e(LOG_TAG, "businesscases.csv row failed", e);
                }
            }
        }
    }


    // Writes payment.csv with one row per paid order in the loaded list, giving cash or non-cash,
    // a payment type id and the bon sum. For cash the id is the cash payment mode constant; for EC
    // card payments it is the order's EC payment type name.
    public static void savePayments(String dirPath){

        // CSV - Tabelle: payment.csv
        // - Spalte 00 - deviceid
        File locationFile = FileUtil.createDir(dirPath);
        // Rows go to payment.csv in dirPath.
        String filePath = locationFile + File.separator + "payment.csv";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // This table depends only on the paid orders list.
        if(ALL_PAIDORDERS == null){
            return;
        }
        int PaidOrdersCount = ALL_PAIDORDERS.size();
        for(int paidOrderCounter=0; paidOrderCounter < PaidOrdersCount; paidOrderCounter++){
            // A failing order is swallowed and the loop moves on.
            try {
                PaidOrders paidOrders = ALL_PAIDORDERS.get(paidOrderCounter);
                if(paidOrders == null){
                    continue;
                }
                String paymentTyp = "Bar";
                String ecTypId = PaidOrders.PAYMENT_MODE_CASCH;
                // Only the EC card mode switches both the type text and the id source.
                if(paidOrders.getPaymentMode().equals(PaidOrders.PAYMENT_MODE_EC_CARD)){
                    paymentTyp = "Unbar";
                    ecTypId = paidOrders.getECPaymentTypName();
                }

                FileUtil.appendContentToFile(filePath,
                        paidOrders.getDeviceId() + Constants.CSV_SEPARATER +
                                dateFormat.format(paidOrders.getDate()) + Constants.CSV_SEPARATER +
                                paidOrders.getBonNumber() + Constants.CSV_SEPARATER +
                                paymentTyp   + Constants.CSV_SEPARATER +
                                ecTypId + Constants.CSV_SEPARATER +
                                StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_SIMPLE, paidOrders.getSumm()));

            }catch (Exception e){

            }
        }
    }

    // Writes cash_per_currency.csv with one EUR row per Z report, holding the cash in the cash box
    // recorded on that report.
    public static void saveCashPerCurrency(String dirPath){

        // CSV - Tabelle: cash_per_currency.csv
        // - Spalte 00 - deviceid
        // - Spalte 01 - enddate
        // - Spalte 02 - reportnumber
        // - Spalte 03 - currency
        // - Spalte 04 - differencecash
        File locationFile = FileUtil.createDir(dirPath);
        // Rows go to cash_per_currency.csv in dirPath.
        String filePath = locationFile + File.separator + "cash_per_currency.csv";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // No Z reports means no rows.
        if(ALL_ZPART_PAYMENTS == null){
            return;
        }
        int ZPartPaymentCount = ALL_ZPART_PAYMENTS.size();
        for(int zPaymentCounter=0; zPaymentCounter < ZPartPaymentCount; zPaymentCounter++) {
            // A failing report is skipped by the empty catch.
            try {
                ZPartPayment zPartPayment = ALL_ZPART_PAYMENTS.get(zPaymentCounter);
                if (zPartPayment == null) {
                    continue;
                }
                FileUtil.appendContentToFile(filePath,
                        DevicesUtil.getDeviceID()   + Constants.CSV_SEPARATER +
                                dateFormat.format(zPartPayment.getEndDate())    + Constants.CSV_SEPARATER +
                                zPartPayment.getReportNumber()                  + Constants.CSV_SEPARATER +
                                "EUR" + Constants.CSV_SEPARATER +
                                StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_SIMPLE, zPartPayment.getCashInCashBox()));
            }catch (Exception e){

            }
        }
    }


    // Writes vat.csv with one row per tax rate found in each Z report. The per-rate totals are
    // rebuilt from the preloaded orders, items and taxes for each report, and each row gives the
    // VAT id, the rate with two decimals and the tax description followed by its internal id.
    public static void saveVAT(String dirPath){


        // CSV - Tabelle: vat.csv
        // - Spalte 00 - deviceid
        // - Spalte 01 - enddate
        // - Spalte 02 - reportnumber
        // - Spalte 03 - vatid
        // - Spalte 04 - rate
        // - Spalte 05 - vatname
        File locationFile = FileUtil.createDir(dirPath);
        // Rows go to vat.csv in dirPath.
        String filePath = locationFile + File.separator + "vat.csv";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // No Z reports means no rows.
        if(ALL_ZPART_PAYMENTS == null){
            return;
        }
        int ZPartPaymentCount = ALL_ZPART_PAYMENTS.size();
        for(int zPaymentCounter = 0; zPaymentCounter < ZPartPaymentCount; zPaymentCounter++){
            ZPartPayment zPartPayment = ALL_ZPART_PAYMENTS.get(zPaymentCounter);
            if (zPartPayment == null) {
                continue;
            }

            // The report's tax groups are recomputed from the preloaded lists into a separate
            // object; a null result skips the report.
            ZPartPayment zPartPaymentClone = ReportsModul.remakeZPartPaymentBonTaxProductsFromList(zPartPayment, ALL_PAIDORDERS, ALL_SOLDPRODUCTS, ALL_TAXES);
            if(zPartPaymentClone == null){
                continue;
            }

            // Without tax groups the report produces no VAT rows.
            HashMap<String, BonTaxProducts> bonTaxProductsList = zPartPaymentClone.getBonTaxProductsList();
            if(bonTaxProductsList == null){
                continue;
            }
            BonTaxProducts bonTaxProducts;

            // Each tax group of the report gives one row; a rate of 19 is written with id 11 and
            // rate 19.00.
            for (BonTaxProducts value : bonTaxProductsList.values()) {
                bonTaxProducts = value;
                if (bonTaxProducts == null) {
                    continue;
                }

                // A failing row is swallowed and the next tax group is tried.
                try {
                    FileUtil.appendContentToFile(filePath,
                            DevicesUtil.getDeviceID() + Constants.CSV_SEPARATER +
                                    dateFormat.format(zPartPaymentClone.getEndDate()) + Constants.CSV_SEPARATER +
                                    zPartPaymentClone.getReportNumber() + Constants.CSV_SEPARATER +
                                    getVATIDByTaxValue(bonTaxProducts.getTax()) + Constants.CSV_SEPARATER +
                                    StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_SIMPLE, bonTaxProducts.getTax()) + Constants.CSV_SEPARATER +
                                    bonTaxProducts.getDescription() + " id intern:" +bonTaxProducts.getId());

                } catch (Exception e) {
                }
            }
        }
    }


    // CSV - Tabelle: allocation_groups.csv
    // - Spalte 00 - deviceid
    // - Spalte 01 - enddate
    // - Spalte 02 - reportnumber
    // - Spalte 03 - transactionnumber
    // - Spalte 04 - table
    public static void saveAllocationGroups(String dirPath){
        // Writes allocation_groups.csv with one row per paid order in each Z report's bon range,
        // using the order's table text as the allocation group.
        File locationFile = FileUtil.createDir(dirPath);
        String filePath = locationFile + File.separator + "allocation_groups.csv";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // No Z reports means no rows.
        if(ALL_ZPART_PAYMENTS == null){
            return;
        }

        ZPartPayment zPartPayment = null;
        int ZPartPaymentCount = ALL_ZPART_PAYMENTS.size();
        for(int zPaymentCounter=0; zPaymentCounter < ZPartPaymentCount; zPaymentCounter++){
            zPartPayment = ALL_ZPART_PAYMENTS.get(zPaymentCounter);
            if(zPartPayment == null){
                continue;
            }

            // Same inclusive bon number range as the other per-report writers.
            int bonNumberStart = ParserUtils.getIntFromString(zPartPayment.getStartBonNumber());
            int bonNumberEnd   = ParserUtils.getIntFromString(zPartPayment.getEndBonNumber());
            for(int bonNumberCounter=bonNumberStart; bonNumberCounter<=bonNumberEnd; bonNumberCounter++){

                // A failing bon is swallowed by the empty catch and the next number is tried.
                try {
                    PaidOrders paidOrders = PaymentModul.getPaidOrdersByBonNumberFromList(ALL_PAIDORDERS, bonNumberCounter+"");
                    if(paidOrders == null){
                        continue;
                    }


                    FileUtil.appendContentToFile(filePath,
                            paidOrders.getDeviceId()                + Constants.CSV_SEPARATER +
                                    dateFormat.format(paidOrders.getDate())        + Constants.CSV_SEPARATER +
                                    zPartPayment.getReportNumber()  + Constants.CSV_SEPARATER +
                                    paidOrders.getBonNumber()  + Constants.CSV_SEPARATER +
                                    paidOrders.getTableText());

                }catch (Exception e){

                }
            }
        }
    }


    // CSV - Tabelle: cashpointclosing.csv
    // - Spalte 00 - deviceid
    // - Spalte 01 - enddate
    // - Spalte 02 - reportnumber
    public static void saveCashPointClosing(String dirPath){
        // Writes cashpointclosing.csv with one row per Z report: device, closing date (written
        // twice), report number, format version, first and last bon number, firm address and tax
        // number, the closed gross turnover and the cash part of it.
        File locationFile = FileUtil.createDir(dirPath);
        String filePath = locationFile + File.separator + "cashpointclosing.csv";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // No Z reports means no rows.
        if(ALL_ZPART_PAYMENTS == null){
            return;
        }
        int ZPartPaymentCount = ALL_ZPART_PAYMENTS.size();
        for(int zPaymentCounter=0; zPaymentCounter < ZPartPaymentCount; zPaymentCounter++){
            // A failing report, for example a settings lookup throwing, skips only that report's
            // row.
            try {
                ZPartPayment zPartPayment = ALL_ZPART_PAYMENTS.get(zPaymentCounter);
                if (zPartPayment == null) {
                    continue;
                }
                // Every CSV separator is removed from the firm settings so a value containing one
                // cannot shift the following columns; the settings are read again for each report.
                String firmName = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_NAME_SETTINGS_NAME).replace(Constants.CSV_SEPARATER, "");
                String firmStreet = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_STREET_SETTINGS_NAME).replace(Constants.CSV_SEPARATER, "");
                String firmZIP = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_ZIP_SETTINGS_NAME).replace(Constants.CSV_SEPARATER, "");
                String firmCity = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_CITY_SETTINGS_NAME).replace(Constants.CSV_SEPARATER, "");
                String firmTaxNumber = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_TAX_NUMBER_SETTINGS_NAME).replace(Constants.CSV_SEPARATER, "");
                // The end date is formatted once and used for both date columns.
                String date = dateFormat.format(zPartPayment.getEndDate());
                FileUtil.appendContentToFile(filePath,
                        zPartPayment.getDeviceID()                              + Constants.CSV_SEPARATER +
                                date                                                    + Constants.CSV_SEPARATER +
                                zPartPayment.getReportNumber()                          + Constants.CSV_SEPARATER +
                                date                                                    + Constants.CSV_SEPARATER +
                                DSFINKVK_VERSION                                               + Constants.CSV_SEPARATER +
                                zPartPayment.getStartBonNumber()                        + Constants.CSV_SEPARATER +
                                zPartPayment.getEndBonNumber()                          + Constants.CSV_SEPARATER +
                                firmName                                                + Constants.CSV_SEPARATER +
                                firmStreet                                              + Constants.CSV_SEPARATER +
                                firmZIP                                                 + Constants.CSV_SEPARATER +
                                firmCity                                                + Constants.CSV_SEPARATER +
                                DSFINKVK_ISO_3166_ALPHA_3_COUNTRY_CODE  + Constants.CSV_SEPARATER +
                                firmTaxNumber                                           + Constants.CSV_SEPARATER +
                                firmTaxNumber                                           + Constants.CSV_SEPARATER +
                                StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_SIMPLE, zPartPayment.getTotalPrice()) + Constants.CSV_SEPARATER + // Geschlossener Umsatz Brutto
                                StringsUtil.formatString(DSFINKVK_FLOAT_FORMAT_SIMPLE, zPartPayment.getTotalPriceCashPayment()) // in bar!
                );
            }catch (Exception e) {
            }
        }
    }


    // CSV - Tabelle: cashregister.csv
    // - Spalte 00 - deviceid
    // - Spalte 01 - enddate
    // - Spalte 02 - reportnumber
    // - Spalte 03 - manufacturer
    // - Spalte 04 - modell
    // - Spalte 05 - buildserialid
    // - Spalte 06 - softwarename
    // - Spalte 07 - softwareversion
    // - Spalte 08 - currencyid
    // - Spalte 09 - cashintransactionsum
    public static void saveCashRegister(String dirPath){
        // Writes cashregister.csv with one row per Z report describing the device: manufacturer
        // and model from the Android Build class, the device id, the app name and build number,
        // EUR as currency and 0 as the cash transaction sum.
        File locationFile = FileUtil.createDir(dirPath);
        String filePath = locationFile + File.separator + "cashregister.csv";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // No Z reports means no rows.
        if(ALL_ZPART_PAYMENTS == null){
            return;
        }
        int ZPartPaymentCount = ALL_ZPART_PAYMENTS.size();
        for(int zPaymentCounter=0; zPaymentCounter < ZPartPaymentCount; zPaymentCounter++){
            // A failing report skips only its own row.
            try {
                ZPartPayment zPartPayment = ALL_ZPART_PAYMENTS.get(zPaymentCounter);
                if (zPartPayment == null) {
                    continue;
                }
                String date = dateFormat.format(zPartPayment.getEndDate());
                // Manufacturer and model come from the running device, so the rows reflect the
                // device doing the export and not the one that made the sales.
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                String deviceBuildId = DevicesUtil.getDeviceID();
                // The software name is read from the app's string resources through the
                // application context.
                String softwareName = StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT, R.string.app_name_title);
                String softwareVersion = "" + Constants.SOFTWARE_BUILD_NUMBER;
                String currency = "EUR";
                // This column is always written as 0.
                String cashIntransactionsum = ""+0;
                FileUtil.appendContentToFile(filePath,
                        zPartPayment.getDeviceID()      + Constants.CSV_SEPARATER +
                                date            + Constants.CSV_SEPARATER +
                                zPartPayment.getReportNumber()        + Constants.CSV_SEPARATER +
                                manufacturer            + Constants.CSV_SEPARATER +
                                model                   + Constants.CSV_SEPARATER +
                                deviceBuildId           + Constants.CSV_SEPARATER +
                                softwareName            + Constants.CSV_SEPARATER +
                                softwareVersion         + Constants.CSV_SEPARATER +
                                currency                + Constants.CSV_SEPARATER +
                                cashIntransactionsum);
            }catch (Exception e) {
            }
        }
    }



    // CSV - Tabelle: slaves.csv
    // - Spalte 00 - deviceid
    // - Spalte 01 - enddate
    // - Spalte 02 - reportnumber

    // Slaves die sich ausloggen

    //MobileGastroLite: keine Slaves!


    // CSV - Tabelle: pa.csv
    // - Spalte 00 - deviceid
    //   MobileGastroLite: keine Slaves!

    // - Spalte 01 - paversionlevel

    // - Spalte 02 - identificationnumber
    // - Spalte 03 - paversionlongname


    // CSV - Tabelle: references.csv
    // - Spalte 00 - deviceid
    // - Spalte 01 - enddate
    // - Spalte 02 - reportnumber
    // - Spalte 03 - transactionnumber
    // - Spalte 04 - partnerdeviceid
    // - Spalte 05 - partnertransaction
    // - Spalte 06 - reftype
    // - Spalte 07 - refcomment

    // entfernen, bzw. vorerst nicht verwenden:

    public static void saveNotRelevantFiles(String dirPath){
        // Makes sure the export directory exists before the three empty tables are created.
        File locationFile = FileUtil.createDir(dirPath);

        String filePath = locationFile + File.separator + "slaves.csv";
        // Appending an empty string only creates the file, so slaves.csv exists but holds no rows.
        FileUtil.appendContentToFile(filePath, "");


        // pa.csv is created the same way, with no rows.
        filePath        = locationFile + File.separator + "pa.csv";
        FileUtil.appendContentToFile(filePath, "");

        // references.csv is created the same way, with no rows.
        filePath        = locationFile + File.separator + "references.csv";
        FileUtil.appendContentToFile(filePath, "");

    }


    // CSV - Tabelle: location.csv
    // - Spalte 00 - deviceid
    // - Spalte 01 - enddate
    // - Spalte 02 - reportnumber
    public static void saveLocation(String dirPath){
        // Writes location.csv with one row per Z report, using the same separator-stripped firm
        // settings as cashpointclosing.csv.
        File locationFile = FileUtil.createDir(dirPath);
        String filePath = locationFile + File.separator + "location.csv";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // No Z reports means no rows.
        if(ALL_ZPART_PAYMENTS == null){
            return;
        }

        int ZPartPaymentCount = ALL_ZPART_PAYMENTS.size();
        for(int zPaymentCounter=0; zPaymentCounter < ZPartPaymentCount; zPaymentCounter++){
            // A failing report, such as a settings read that throws, skips only that row.
            try {
                ZPartPayment zPartPayment = ALL_ZPART_PAYMENTS.get(zPaymentCounter);
                if (zPartPayment == null) {
                    continue;
                }
                // Separators are stripped from each firm value for the same reason as in
                // saveCashPointClosing; the settings are read again for each report.
                String firmName = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_NAME_SETTINGS_NAME).replace(Constants.CSV_SEPARATER, "");
                String firmStreet = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_STREET_SETTINGS_NAME).replace(Constants.CSV_SEPARATER, "");
                String firmZIP = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_ZIP_SETTINGS_NAME).replace(Constants.CSV_SEPARATER, "");
                String firmCity = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_CITY_SETTINGS_NAME).replace(Constants.CSV_SEPARATER, "");
                String firmTaxNumber = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_TAX_NUMBER_SETTINGS_NAME).replace(Constants.CSV_SEPARATER, "");
                FileUtil.appendContentToFile(filePath,
                        zPartPayment.getDeviceID() + Constants.CSV_SEPARATER +
                                dateFormat.format(zPartPayment.getEndDate())    + Constants.CSV_SEPARATER +
                                zPartPayment.getReportNumber()                  + Constants.CSV_SEPARATER +
                                firmName           + Constants.CSV_SEPARATER +
                                firmStreet          + Constants.CSV_SEPARATER +
                                firmZIP          + Constants.CSV_SEPARATER +
                                firmCity           + Constants.CSV_SEPARATER +
                                DSFINKVK_ISO_3166_ALPHA_3_COUNTRY_CODE  + Constants.CSV_SEPARATER +
                                firmTaxNumber);
            }catch (Exception e) {
            }
        }
    }


    // Writes tse.csv with one row per paid order in each Z report's bon range, giving the TSE
    // serial number and signature value stored on the order next to the algorithm and public key
    // from the settings.
    public static void saveTSE(String dirPath){
        File locationFile = FileUtil.createDir(dirPath);
        String filePath = locationFile + File.separator + "tse.csv";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DSFINKVK_BON_DATE_FORMAT);

        // No Z reports means no rows, and the TSE settings are not read.
        if(ALL_ZPART_PAYMENTS == null){
            return;
        }

        // Algorithm and public key are read once before the loops, so every row carries the same
        // values.
        String signatureAlgorithm   = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_TSE_SIGNATURE_ALGORITH_SETTINGS_NAME);
        String publicKey            = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_TSE_PUBLIC_KEY_SETTINGS_NAME);

        int ZPartPaymentCount = ALL_ZPART_PAYMENTS.size();
        for(int zPaymentCounter=0; zPaymentCounter < ZPartPaymentCount; zPaymentCounter++){

            ZPartPayment zPartPayment = ALL_ZPART_PAYMENTS.get(zPaymentCounter);
            if (zPartPayment == null) {
                continue;
            }

            int bonNumberStart = ParserUtils.getIntFromString(zPartPayment.getStartBonNumber());
            int bonNumberEnd   = ParserUtils.getIntFromString(zPartPayment.getEndBonNumber());
            // The report's end date is formatted once per report and used for all of its rows.
            String date = dateFormat.format(zPartPayment.getEndDate());
            // Same inclusive bon number range as the other per-report writers.
            for(int bonNumber=bonNumberStart; bonNumber<=bonNumberEnd; bonNumber++) {

                // A failing bon is swallowed by the empty catch and the next number is tried.
                try {
                    PaidOrders paidOrders = PaymentModul.getPaidOrdersByBonNumberFromList(ALL_PAIDORDERS, bonNumber + "");
                    if (paidOrders == null) {
                        continue;
                    }

                    // The serial number is taken from each order, so rows of one report can show
                    // different serial numbers if the orders carry them. The "1", "unixTime" and
                    // "ASCII" columns are fixed for every row, and the row ends with a trailing
                    // separator.
                    String serialNumber = paidOrders.getSerialNumber();
                    String signatureValue   = paidOrders.getSignatureValue();
                    FileUtil.appendContentToFile(filePath,
                            zPartPayment.getDeviceID() + Constants.CSV_SEPARATER +
                                    date                                   + Constants.CSV_SEPARATER +
                                    zPartPayment.getReportNumber()         + Constants.CSV_SEPARATER +
                                    "1"                                   + Constants.CSV_SEPARATER +
                                    serialNumber           + Constants.CSV_SEPARATER +
                                    signatureAlgorithm         + Constants.CSV_SEPARATER +
                                    "unixTime"                     + Constants.CSV_SEPARATER +
                                    "ASCII"                               + Constants.CSV_SEPARATER +
                                    publicKey                             + Constants.CSV_SEPARATER +
                                    signatureValue                        + Constants.CSV_SEPARATER
                    );
                }catch (Exception e) {
                }
            }
        }
    }



    // Maps a Bon to the business case text shared by transactions, lines, subitems and
    // businesscases. The pay-in flag is checked first, so a bon with both flags set counts as
    // Einzahlung, and a null bon or one with neither flag counts as Umsatz.
    private static String getBonPaymentTyp(Bon bon){

        if(bon!=null && bon.isInputMoney()){
            return "Einzahlung";
        }else if(bon!=null && bon.isOutputMoney()){
            return "Auszahlung";
        }
        return "Umsatz";
    }

    // Places a copy of the sales database in the export directory and returns its file name,
    // whether or not the copy worked, since any exception is swallowed here. The copy is skipped
    // when a file of that name already exists, so a second export into the same directory keeps
    // the first copy.
    private static String createExportOrderAndPlainSalesDB(String dirPath){
        String exportOrderDBName = DSFINKVK_PLAIN_SALES_DB_FALE_NAME;



        try {

            // The directory has to exist before the database file can be written into it.
            FileUtil.createDir(dirPath);


            // The source is the app's sales database under the base directory and sales folder
            // from Constants.
            String salesDBFilePath = Constants.BASE_DIR_PATH + File.separator + Constants.SALES_DIR + File.separator + Constants.SALES_FILE_NAME;


            String plainSalesDBFilePath = dirPath + File.separator + exportOrderDBName;
            // Only a missing target triggers the call to CommunicateModul.encryptDatabase with the
            // source path, target path, database password and application context.
            if(!new File(plainSalesDBFilePath).exists()){
                // hier wird die Datenbank auch entschlüsselt abgespeichert:
                CommunicateModul.encryptDatabase(salesDBFilePath, plainSalesDBFilePath, Constants.DB_PASSWORD, Constants.APPLICATION_CONTEXT);
            }

        }catch (Exception ex) {
        }

        // Returns the fixed file name constant, independent of what happened above.
        return exportOrderDBName;
    }





    // Maps a tax rate in percent to the VAT id written into the CSV tables, using exact equality.
    // A float of 19 equals 19D, so 19 gives 11; 7 gives 12, 0 gives 5, 16 gives 21, 10.7 gives 13,
    // 9.5 gives 23, and both 5.5 and 5 give 22. Any rate not listed, such as 20, falls through to
    // 1.
    private static int getVATIDByTaxValue(float taxValue){

        // 10.7 is compared as a float literal, so a stored float of 10.7 matches exactly.
        if(taxValue==10.7F){
            // DSFinV-K: Umsatzsteuer-Identifiktionsnummer (steuersatz 10.7%.): 13
            return 13;
        }else if(taxValue==5.5D){
            // DSFinV-K: Umsatzsteuer-Identifiktionsnummer (steuersatz 5.5%.): 22
            return 22;
        }else if(taxValue==0F){
            // DSFinV-K: Umsatzsteuer-Identifiktionsnummer (steuersatz 0%.): 5
            return 5;
        }else if(taxValue==19D){
            // A rate of 19 percent gives id 11.
            return 11;
        }else if(taxValue==7D){
            // A rate of 7 percent gives id 12.
            return 12;
        }else if(taxValue==16D){
            // A rate of 16 percent gives id 21.
            return 21;
        }
        else if(taxValue==5D){
            // A rate of 5 percent gives id 22, the same id as 5.5 percent above.
            return 22;
        }
        else if(taxValue==9.5D){
            // A rate of 9.5 percent gives id 23; 9.5 is exact in binary, so the float and double
            // compare equal.
            return 23;
        }

        // Fallback id for every rate that matches none of the branches above.
        return 1;
    }





}
