/*
 * Appends one message per task run to the commander log file, doing the file work off the UI
 * thread through AsyncTask. A caller creates a LogUtils instance and calls execute with the
 * message as the first argument. doInBackground turns that argument into a string and hands it to
 * appendToLog, which makes sure the log directory exists and passes the write to
 * FileUtil.appendContentToFile. The Boolean task result is that append's outcome. As with any
 * AsyncTask, an instance can be executed only once, so each message needs a new instance.
 */
package de.meltadex.mobilegastrolite.commander.util;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils extends AsyncTask<Object, Void, Boolean> {

    private static final boolean PRINT_LOG = false;
    private static final String LOG_TAG = LogUtils.class.getSimpleName();

    /**
     * Public, non-final action label strings, each a short phrase ending in a colon.
     */
    public static String ADD_NEW_USER_ACTION = "Add new user:";
    public static String CHANGE_USER_ACTION = "Change user:";
    public static String DELETE_USER_ACTION = "Delete user:";
    public static String ADD_NEW_CATEGORIE_ACTION = "Add new categorie:";
    public static String CHANGE_CATEGORIE_ACTION = "Change categorie:";
    public static String DELETE_CATEGORIE_ACTION = "Delete categorie:";
    public static String ADD_NEW_TAX_ACTION = "Add new tax:";
    public static String CHANGE_TAX_ACTION = "Change tax:";
    public static String DELETE_TAX_ACTION = "Delete tax:";
    public static String ADD_NEW_EC_PAYMENT_TYP_ACTION = "Add new ec payment typ:";
    public static String CHANGE_EC_PAYMENT_TYP_ACTION = "Change ec payment typ:";
    public static String DELETE_EC_PAYMENT_TYP_ACTION = "Delete ec payment typ:";
    public static String ADD_NEW_PRODUCT_ACTION = "Add new product:";
    public static String CHANGE_PRODUCT_ACTION = "Change product:";
    public static String DELETE_PRODUCT_ACTION = "Delete product:";
    public static String ADD_NEW_CUSTOMER_ACTION = "Add new customer:";
    public static String CHANGE_CUSTOMER_ACTION = "Change customer:";
    public static String DELETE_CUSTOMER_ACTION = "Delete customer:";
    public static String CHANGE_FIRMSDATA_ACTION = "Change firmsdata:";
    public static String SOLD_PRODUCT_ACTION = "Sold product:";
    public static String MAKE_ZPARTPAYMENT_ACTION = "Make Zpartreport:";
    public static String CLEAR_DATABASE_ACTION = "Clear database:";
    public static String PREPARE_FIRST_DATABASE_ACTION = "Prepare first start:";

    @SuppressLint("NewApi")
    private boolean appendToLog(String aMessage) {

        // A null message writes nothing and reports failure.
        if(aMessage == null) {
            return false;
        }

        boolean push_is_ok = true;

        try {

            // The directory is the base path constant joined directly to the logs directory
            // constant, with no separator added between them.
            String log_file = Constants.BASE_DIR_PATH + Constants.LOGS_DIR;

            File log_file_dir = new File(log_file);
            // mkdirs also creates any missing parent directories, so logging works before the
            // directory has ever been made.
            if (!(log_file_dir.isDirectory())) {
                log_file_dir.mkdirs();
            }

            log_file_dir.setWritable(true);

            SimpleDateFormat dateFormat = new SimpleDateFormat(Config.LOG_FILE_DATE_FORMAT);
            String cur_date = dateFormat.format(new Date());

            String logFileExtension = Constants.LOG_FILE_EXTENSION;

            // Every message is appended to this one fixed file name inside the log directory.
            String fullLogFileName = log_file_dir + File.separator + Constants.COMMANDER_LOG_FILE_NAME;

            // The returned value is whatever the append reports.
            push_is_ok = FileUtil.appendContentToFile(fullLogFileName, aMessage);

        } catch (Exception e) {
        }

        return push_is_ok;

    }

    protected Boolean doInBackground(Object... parms) {
        Boolean status = Boolean.valueOf(false);

        // With no parameters the message stays empty and an empty string is still appended. Only
        // the first parameter is used, through its toString.
        String aMessage = "";
        if(parms != null
                && parms.length > 0) {
            aMessage = parms[0].toString();
        }

        status = appendToLog(aMessage);

        return status;
    }


}
