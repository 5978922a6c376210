/*
 * Handles the app's file and network side effects. It writes Z part payment JSON and raw print
 * jobs to timestamped files under the base directory, and copies or exports the settings and sales
 * databases for export, backup and restore. It also writes log lines and sends files to FTP or
 * HTTP servers. Every method is static and builds its paths from the base directory plus a folder
 * constant, and most names carry a timestamp in the bon file date format. The path returned by
 * saveZPartPayment is the input the two Z payment upload methods take. Each upload helper is
 * started with execute and then waited on before its result flag is read.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.helper.SqlLiteCryptedHelper;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;
import de.meltadex.mobilegastrolite.commander.util.FtpUploadUtil;
import de.meltadex.mobilegastrolite.commander.util.HttpUtils;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("NewApi")
public class CommunicateModul {
	
    private static final boolean PRINT_LOG = false;
    
    private static final String LOG_TAG = "CommunicateModul";

	//***********************************************************************
	//"Salden" Modul 
	//***********************************************************************
    
	public static String saveZPartPayment(ZPartPayment zPartPayment, User currentUser){
		// Stays null on every failure path, so callers test the returned path for null instead of
		// catching exceptions.
		String fileName=null;
		try {
			// The base path and folder constant are joined directly here, as in
			// saveToPrintSpooler, backupDatabase and the FTP methods, while the export method
			// inserts File.separator between them.
			String zPartsDirPath = Constants.BASE_DIR_PATH+Constants.SALDOS_DIR;
			File salesDirFile = new File(zPartsDirPath);
			// The mkdirs result is not checked. A directory that cannot be created shows up later,
			// when saveContentToFile returns false and the path is reset to null.
			if(!salesDirFile.isDirectory()){
				salesDirFile.mkdirs();
			}
			salesDirFile.setWritable(true);

	    	// The timestamp keeps one user's files apart: user name U gives <dir>/U_<formatted
	    	// now>.<Z part extension>.
	    	String deviceDate = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT).format(DateUtils.getNowDate());
	    	fileName = 
	    		salesDirFile+
	    		File.separator+
	    		currentUser.getName()+
	    		"_"+
	    		deviceDate+
	    		"."+
	    		Constants.ZPART_FILE_EXTENSION;
	    	
	    	// The JSON is built before anything is written, so a null or blank result returns null
	    	// without creating a file.
	    	String zPartPaymentJsonStr = ReportsModul.getZPartPaymentJsonString(zPartPayment);
	    	if (zPartPaymentJsonStr == null || zPartPaymentJsonStr.trim().equals("")) {
	    		return null;
	    	}
	    	
	    	boolean isCreaeFile = FileUtil.saveContentToFile(fileName,zPartPaymentJsonStr);
	    	if(!isCreaeFile){
	    		fileName = null;
	    	}
		}catch (Exception e) {
			fileName = null;
		}
		return fileName;
	}	
    
	//***********************************************************************
	//"Export Settings" Modul 
	//***********************************************************************
    
	public static void copySettingsAndSalesDBToFolder(String exportDirPath){
		// A null or empty target returns without touching any file.
		if(exportDirPath == null || exportDirPath.equals("")) return;
		
		//Copy Settings DB and Sales DB to the export folder
		String deviceDate = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT).format(DateUtils.getNowDate());
		String settingsDbFileName  		= Constants.BASE_DIR_PATH+File.separator+Constants.SETTINGS_DIR+File.separator+Constants.SETTINGS_FILE_NAME;
		String settingsDbExportFileName = exportDirPath+File.separator+Constants.SETTINGS_FILE_NAME+"_export_"+deviceDate;
		FileUtil.copyFile(settingsDbFileName, settingsDbExportFileName);	
		
		String salesDbFileName = Constants.BASE_DIR_PATH+File.separator+Constants.SALES_DIR+File.separator+Constants.SALES_FILE_NAME;
		String salesDbExportDecryptedFileName = exportDirPath+File.separator+Constants.SALES_FILE_NAME+"_export_plain_"+deviceDate;
		// The sales database leaves twice: first a plaintext export through encryptDatabase using
		// the app password and context, then below a raw copy of the encrypted file. The boolean
		// from the plaintext export is not used, so the raw copy is made either way.
		encryptDatabase(salesDbFileName, salesDbExportDecryptedFileName, Constants.DB_PASSWORD, Constants.APPLICATION_CONTEXT);
		
		String salesDbExportFileName = exportDirPath+File.separator+Constants.SALES_FILE_NAME+"_export_"+deviceDate;
		FileUtil.copyFile(salesDbFileName, salesDbExportFileName);	
	}
	
	//Exports the encrypted database into a plaintext database file
	public static boolean encryptDatabase(String startDbFilePath, String endDbFilePath, String dbPassword ,Context context){
		// create our own SqlLiteHelper Class
		SqlLiteCryptedHelper sqlHelper = new SqlLiteCryptedHelper(context);
		
		// open the datafile
		sqlHelper.openDataBase(startDbFilePath,dbPassword);
		
		// create the (empty) database
		File file = new File(endDbFilePath);
		// Step one creates the target as an ordinary Android SQLite database and drops its
		// android_metadata table, leaving an empty file for the export. Any failure closes the
		// source helper and returns false.
		SQLiteDatabase conn=null;
		try {
			conn = SQLiteDatabase.openOrCreateDatabase(file, null);

			//delete table android metadata from the new file
			conn.execSQL("drop table android_metadata");	
			// The plain connection is closed before the same file is attached through the
			// encrypted connection below.
			conn.close();
		}catch (Exception e) {
			sqlHelper.close();
			return false;
		}
		
		
		// The key is set on the source connection, then the target is attached with an empty key,
		// which SQLCipher treats as an unencrypted database.
		try {
			// attach the newly created database without key
			sqlHelper.myDataBase.execSQL("PRAGMA key = '" + dbPassword + "'");
			sqlHelper.myDataBase.execSQL("ATTACH DATABASE '" + endDbFilePath + "' AS plaintext KEY ''");
		}catch (Exception e) {
			sqlHelper.close();
			return false;
		}
		
		try{	
		// sqlcipher_export copies schema and data from the keyed main database into the attached
		// database named plaintext.
		sqlHelper.myDataBase.execSQL("SELECT sqlcipher_export('plaintext')");
		}catch(Exception e){
			sqlHelper.close();
			return false;
		}
		
		// A failed detach is ignored because the data has already been exported, and the method
		// still reports true.
		try{
		sqlHelper.myDataBase.execSQL("DETACH DATABASE plaintext");
		}catch (Exception e) {}
		
		// The helper is closed on every exit path, whether the method succeeds or fails.
		sqlHelper.close();
		return true;
	}
	
	//Save to print spooler
	@SuppressLint("NewApi")
	public static boolean saveToPrintSpooler(byte [] content){
		// Any exception, and a false result from saveContentToFile, both give false.
		boolean created = false;
		try {
			String printSpoolerDirPath = Constants.BASE_DIR_PATH+Constants.PRINT_SPOOLER_DIR;
			File printSpoolerDirFile = new File(printSpoolerDirPath);
			if(!printSpoolerDirFile.isDirectory()){
				printSpoolerDirFile.mkdirs();
			}
			printSpoolerDirFile.setWritable(true);

	    	// The name is only the timestamp plus the print job extension, so two jobs saved
	    	// within the same formatted time value produce the same file name.
	    	String deviceDate = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT).format(DateUtils.getNowDate());
	    	String fileName = 
	    		printSpoolerDirFile+
	    		File.separator+
	    		deviceDate+
	    		"."+
	    		Constants.PRINT_JOB_FILE_EXTENSION;
	    	
	    	created = FileUtil.saveContentToFile(fileName,content);
		}catch (Exception e) {
			created = false;
		}
		return created;
	}	
    
	//***********************************************************************
	//"LOG" Modul 
	//***********************************************************************   
	
	//***********************************************************************
	//Save Log general
	//***********************************************************************   
	
	public static void saveToLog(String xmlMessage, User currentUser, String header){
    	
    	// Builds a block of a newline, the time in DB datetime format, the user's login, the
    	// header, a newline and the message, e.g. "\n<time> login HEADER\n<message>". currentUser
    	// must be non-null because its login is read.
    	String deviceTime = new SimpleDateFormat(Config.DB_DATETIME_FORMAT).format(DateUtils.getNowDate());
    	xmlMessage = "\n" + 
        			 deviceTime + " " +
        			 currentUser.getLogin() + " " +
        			 header +
        			 "\n" +
        			 xmlMessage;
    	new LogUtils().execute(xmlMessage);
	}	
	
	public static void appendToLog(String xmlMessage, String fileName){
		
    	// Unlike saveToLog, the prefix uses the bon file date format and carries no user. The line
    	// goes to fileName directly under the external storage root, not under the base directory.
    	String deviceDate = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT).format(DateUtils.getNowDate());
    	xmlMessage =  deviceDate+
    				 " " +
        			 xmlMessage;
    	
    	//save global log without evaluation only write
		FileUtil.appendContentToFile(
				Environment.getExternalStorageDirectory().getPath()+
				File.separator+
				fileName, 
				xmlMessage);
	}			
	
	//***********************************************************************
	//"FTPServer" Modul 
	//***********************************************************************
	
	public static boolean saveSalesDBToFTPServer(String ftpServerIP, int ftpServerPort, String ftpUser, String ftpPassword, String ftpFolder){
		// The live sales database is uploaded as <device ID>_<timestamp>_<sales file name>, so
		// uploads from different devices get different remote names.
		String sourceFileName  = Constants.BASE_DIR_PATH+Constants.SALES_DIR+File.separator+Constants.SALES_FILE_NAME;
		
    	String dateString = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT).format(DateUtils.getNowDate());
    	String desFileName = DevicesUtil.getDeviceID()+"_"+dateString+"_"+Constants.SALES_FILE_NAME;
		FtpUploadUtil uploader = new FtpUploadUtil(ftpServerIP,ftpServerPort,ftpUser,ftpPassword,sourceFileName,desFileName, ftpFolder);
		// The upload flag is read only after waitFor returns.
		uploader.execute();

		uploader.waitFor();
		return uploader.isUploadFlag();
	}
	
	public static boolean saveSettingsDBToFTPServer(String ftpServerIP, int ftpServerPort, String ftpUser, String ftpPassword, String ftpFolder){
		String sourceFileName  = Constants.BASE_DIR_PATH+Constants.SETTINGS_DIR+File.separator+Constants.SETTINGS_FILE_NAME;
		
    	String dateString = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT).format(DateUtils.getNowDate());
    	// The remote name ends with IMPORT_SETTINGS_FILE_NAME rather than the local settings file
    	// name.
    	String desFileName = DevicesUtil.getDeviceID()+"_"+dateString+"_"+Constants.IMPORT_SETTINGS_FILE_NAME;
		FtpUploadUtil uploader = new FtpUploadUtil(ftpServerIP,ftpServerPort,ftpUser,ftpPassword,sourceFileName,desFileName, ftpFolder);
		uploader.execute();

		uploader.waitFor();
		return uploader.isUploadFlag();
	}

	public static boolean saveZPaymentToFTPServer(
			String zPartFileName, 
			String ftpServerIP, int ftpServerPort, String ftpUser, String ftpPassword, String ftpFolder){
		
    	String dateString = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT).format(DateUtils.getNowDate());
    	// The remote name drops the user part of the local Z part name. It uses the device ID, the
    	// current time and the Z part extension, while zPartFileName is the full local path to
    	// read.
    	String desFileName = DevicesUtil.getDeviceID()+"_"+dateString+"."+Constants.ZPART_FILE_EXTENSION;
		FtpUploadUtil uploader = new FtpUploadUtil(ftpServerIP,ftpServerPort,ftpUser,ftpPassword,zPartFileName,desFileName, ftpFolder);
		uploader.execute();

		uploader.waitFor();
		return uploader.isUploadFlag();
	}
	
	//***********************************************************************
	//"HTTPServer" Modul 
	//***********************************************************************

	public static boolean saveZPaymentToHTTPServer(
			String zPartFileName, 
			String webServerIP, int webServerPort, String webServerUser, String webServerPassword){
		
			// A null path, such as the result of a failed saveZPartPayment, returns false before
			// anything is read or sent.
			if(zPartFileName == null) return false;
			
			String fileToUploadContent = FileUtil.readFileAsString(zPartFileName);
			// Keeps only the last path segment: "/a/b/U_t.ext" gives "U_t.ext", which is sent as
			// the fileName field.
			String bonFileName = zPartFileName.substring(zPartFileName.lastIndexOf(File.separator)+1);

			//Create requestParameters
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			// Four form fields are sent: file name, user, password and the whole file content. The
			// initial capacity of 2 only sizes the list, which grows as needed.
			nameValuePairs.add(new BasicNameValuePair("fileName", bonFileName));
			nameValuePairs.add(new BasicNameValuePair("userName", webServerUser));
			nameValuePairs.add(new BasicNameValuePair("userPassword", webServerPassword));
			nameValuePairs.add(new BasicNameValuePair("content", fileToUploadContent));
    		
    		SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_USE_HTTP_SERVER_SETTINGS_NAME);
    		String address = "http://"+webServerIP+":"+webServerPort+"/"+Constants.BON_SERVER_SCRIPT_NAME;

			 HttpUtils httpUtils = new HttpUtils(address, nameValuePairs, zPartFileName);
			 httpUtils.execute();

			httpUtils.waitFor();
			// The result is the helper's response content flag, read after waitFor returns.
			return httpUtils.isResponseContentFlag();
	}	
	
	//***********************************************************************
	//"Backup" Modul 
	//***********************************************************************   
    public static void backupDatabase() {

       	//Do backup with date
    	SimpleDateFormat SDF = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);
    	// One Date is taken and formatted four ways, so the folder names and the file suffix all
    	// refer to the same instant.
    	Date date = DateUtils.getNowDate();
    	String deviceDate = SDF.format(date);

    	SDF = new SimpleDateFormat("yyyy");
    	String year = SDF.format(date);
    	
    	SDF = new SimpleDateFormat("MM");
    	String month = SDF.format(date);
    	
    	SDF = new SimpleDateFormat("dd");
    	String day = SDF.format(date);
    	
    	// Backups nest as <backup dir>/yyyy/MM/dd with zero-padded month and day, e.g. month 3
    	// becomes folder 03.
    	String backupDirYearPathStr = Constants.BASE_DIR_PATH+Constants.BACKUP_DIR + File.separator + year;
    	String backupDirMonthPathStr = backupDirYearPathStr + File.separator + month;
    	String backupDirDayPathStr = backupDirMonthPathStr + File.separator + day;
    	
    	// Each level is created in turn from year down to day, parent before child.
    	FileUtil.createDir(backupDirYearPathStr);
    	FileUtil.createDir(backupDirMonthPathStr);
    	FileUtil.createDir(backupDirDayPathStr);
    	
		//Backup settings DB
		String settingsDbFileName = Constants.BASE_DIR_PATH+Constants.SETTINGS_DIR+File.separator+Constants.SETTINGS_FILE_NAME;
		// The temp file in the settings folder is backed up together with the two databases.
		String tempDbFileName = Constants.BASE_DIR_PATH+Constants.SETTINGS_DIR+File.separator+Constants.TEMP_FILE_NAME;
		
		//Backup sales DB
		String salesDbFileName = Constants.BASE_DIR_PATH+Constants.SALES_DIR+File.separator+Constants.SALES_FILE_NAME;

		String settingsDbBackupFileName = backupDirDayPathStr + File.separator + Constants.SETTINGS_FILE_NAME + "_" + deviceDate;
		String tempDbBackupFileName = backupDirDayPathStr + File.separator + Constants.TEMP_FILE_NAME + "_" + deviceDate;
		String salesDbBackupFileName = backupDirDayPathStr + File.separator + Constants.SALES_FILE_NAME + "_" + deviceDate;
		
		// All three copies share the same deviceDate suffix, and the copy results are not checked.
		FileUtil.copyFile(settingsDbFileName, settingsDbBackupFileName);
		FileUtil.copyFile(tempDbFileName, tempDbBackupFileName);
		FileUtil.copyFile(salesDbFileName, salesDbBackupFileName);
    }	
    
	//***********************************************************************
	//"Import Settings" Modul
	//***********************************************************************
    
	public static void saveSalesDBToData(File salesDbFileToCopy) {
		
		// salesDbFileToCopy is used as a directory: its absolute path is joined with a name made
		// from the fixed PrepareDatabaseToFirstWork prefix, the sales file name and the current
		// timestamp.
		String salesDbFileName = Constants.BASE_DIR_PATH+Constants.SALES_DIR+File.separator+Constants.SALES_FILE_NAME;
		
    	Date deviceDate = DateUtils.getNowDate();
    	String deviceDateStr = DateUtils.getFormatedString(deviceDate, Config.BON_FILE_DATE_FORMAT);
    	
    	FileUtil.copyFile(salesDbFileName, salesDbFileToCopy.getAbsolutePath() + File.separator + "PrepareDatabaseToFirstWork" + "_" + Constants.SALES_FILE_NAME + "_" + deviceDateStr);
	}	    
    
	public static void restoreSalesFilesFromData(File sourceDirFile, File targetDirFile) {

		// File.list returns null when the source is not a directory or cannot be read. In that
		// case nothing is copied and the target is not created.
		String [] fileNames=sourceDirFile.list();
		if(fileNames != null){
			String restoreDir = targetDirFile.getAbsolutePath();
			FileUtil.createDir(restoreDir);
			// Copies each entry by name into the target. Subdirectory entries are passed to
			// copyFile like files, with no recursion.
			for (String fileName : fileNames) {
				FileUtil.copyFile(sourceDirFile.getAbsolutePath()+File.separator+fileName, restoreDir+File.separator+fileName);
			}			
		}
	}

}
