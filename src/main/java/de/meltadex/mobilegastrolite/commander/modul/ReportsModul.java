/*
 * Builds, recalculates, stores, prints and exports ZPartPayment reports, plus two product
 * listings. A report is built by reading the tax buckets from all taxes and the sold products and
 * paid orders for a period, then calling calculate() and attaching statistic strings from
 * StatisticModul. New reports are chained: each one starts where the most recently stored one
 * ended and takes the next report number. The remake methods work on a clone, so the passed report
 * is only changed where cloning fails. Every database access opens its own ZReportDBAdapter and
 * closes it; when opening fails, the method falls back to null, 0 or skips the write.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.BonTaxProducts;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.PaidArtikelsReport;
import de.meltadex.mobilegastrolite.commander.bean.PaidOrders;
import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.bean.SoldProduct;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.converter.ProductOrderItemConverter;
import de.meltadex.mobilegastrolite.commander.dbadapter.ZReportDBAdapter;
import de.meltadex.mobilegastrolite.commander.helper.SalesDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Collections;
import java.util.Date;
import java.util.Vector;

public class ReportsModul {

	private static final String LOG_TAG = "ReportsModul";
	private static final boolean PRINT_LOG = false;
	

	
	/**
	 * Builds the next report in the chain without saving it. The period runs from the end of the
	 * last stored report (or from the FIRST_START_TIME setting when none is stored) to now. The
	 * number is the last number plus one, or 1 when there is none. Example: if the last report is
	 * number 7 and ended at 18:00, the new one is number 8 and covers 18:00 to now.
	 */
	public static ZPartPayment makeNewZPartPayment () {
		
		Vector<BonTaxProducts> taxProducts = getBonTaxProductsVectorList();
		
		// check First-Start-Time of MobileGastroLite:
		Long first_start_time = SettingsParameterModul.getSettingsParameterLongValueByName("FIRST_START_TIME");
		// A missing setting makes the long getter return Long.MIN_VALUE, giving a date far in the
		// past; this is replaced whenever a stored report exists.
		Date start_date = new Date(first_start_time);
		// look for last zPartPayment:
		ZPartPayment lastZPartPayment = getLastZPartPayment();
		if ( lastZPartPayment != null ) {
			// use last ZPartPayment Date as start Date for current zPartPayment:  
			start_date = lastZPartPayment.getEndDate();
		}

		// get invoiceItems :
		Vector<SoldProduct> soldProductsList = getSoldProductsListFromDate(start_date);
		
		// get paidOrders :
		Vector<PaidOrders> paidOrdersList = getPaidOrdersListFromDate(start_date);
		
		// The invoice count is the number of paid orders in the period, or 0 when the list is
		// null.
		int totalInvoicesCount = 0;
		if (paidOrdersList != null ) {
			totalInvoicesCount = paidOrdersList.size();
		}

		
		// create new ZPartPayment :
		ZPartPayment newZPartPayment = new ZPartPayment();
		if ( lastZPartPayment == null ) {
			newZPartPayment.setReportNumber(1);
		} else {
			newZPartPayment.setReportNumber(1+lastZPartPayment.getReportNumber());
		}
		newZPartPayment.setStartDate(start_date);
		newZPartPayment.setEndDate(DateUtils.getNowDate());
		newZPartPayment.setStartCashInCashBox(0) ;
		newZPartPayment.setSoldProductsList(soldProductsList) ;
		newZPartPayment.setPaidOrdersList(paidOrdersList);
		newZPartPayment.setBonTaxProductsList(taxProducts);
		
		// calculate DailyPayment Values :
		newZPartPayment.calculate() ;
		
		newZPartPayment.setTotalInvoicesCount(totalInvoicesCount);
		
		// add special statistics from Sales :
		
		String categoriesStatisticString = StatisticModul.getSalesStatisticByCategoriesString(soldProductsList, Constants.LINE_END);
		newZPartPayment.setTotalCategoriesStatictic (categoriesStatisticString);
		
		String ecPaymentStatisticString = StatisticModul.getECPaymentStatisticString(paidOrdersList, Constants.LINE_END);
		newZPartPayment.addValueToMap("EC_PAYMENT_STATISTIC", ecPaymentStatisticString);
		
		String userPaymentStatisticString = StatisticModul.getUsersPaymentStatisticString (paidOrdersList, Constants.LINE_END);
		newZPartPayment.addValueToMap("USERS_PAYMENT_STATISTIC", userPaymentStatisticString);

		// The period bounds are read back from the report itself and passed as epoch milliseconds.
		String bonAndSaldosStatisticString = StatisticModul.getUsersStornoBonAndSaldosStatisticString(paidOrdersList, soldProductsList, Constants.LINE_END, newZPartPayment.getStartDate().getTime(), newZPartPayment.getEndDate().getTime() );
		newZPartPayment.addValueToMap("USERS_BONS_SALDOS_STORNO_STATISTIC", bonAndSaldosStatisticString);
		
		return newZPartPayment ;
		
	}
	


	/**
	 * Recalculates a clone of the report from lists supplied by the caller instead of the
	 * database. Those lists are filtered to the report's own start and end dates, and the tax
	 * buckets are built from the given taxes. Returns null if cloning throws; the statistic
	 * strings are not rebuilt.
	 */
	public static ZPartPayment remakeZPartPaymentBonTaxProductsFromList(ZPartPayment zPartPayment, Vector<PaidOrders> paidOrdersList, Vector<SoldProduct> soldProductsList, Vector<Tax> taxes ) {
		
		ZPartPayment zPaymentClone = null;
		
		try {
			zPaymentClone = (ZPartPayment)zPartPayment.clone();
		} catch (CloneNotSupportedException e) {
		}
		
		if ( zPaymentClone == null ) {
			return null;
		}
		
		Vector<BonTaxProducts> taxProducts = ProductOrderItemConverter.convertTaxesToBonTaxProductsVector(taxes);
		
		// get invoiceItems :
		Vector<SoldProduct> tmpSoldProductsList = PaymentModul.getAllSoldProductsByDatesFromList(soldProductsList, zPartPayment.getStartDate(), zPartPayment.getEndDate());
		
		// get paidOrders :
		Vector<PaidOrders> tmpPaidOrdersList = PaymentModul.getAllPaidOrdersByDatesFromList(paidOrdersList, zPartPayment.getStartDate(), zPartPayment.getEndDate());
		
		// Calculated values carried over by the clone are reset before calculate() runs on the new
		// lists.
		zPaymentClone.clearCalculateValues();
		
		zPaymentClone.setSoldProductsList(tmpSoldProductsList);
		zPaymentClone.setPaidOrdersList(tmpPaidOrdersList);
		zPaymentClone.setBonTaxProductsList(taxProducts);
		
		// calculate DailyPayment Values :
		zPaymentClone.calculate() ;
		
		return zPaymentClone ;

	}

	
	/**
	 * Same as remakeZPartPaymentBonTaxProductsFromList, but the sold products, paid orders and
	 * current taxes for the report's period are read from the database.
	 */
	public static ZPartPayment remakeZPartPaymentBonTaxProducts(ZPartPayment zPartPayment) {
		
		ZPartPayment zPaymentClone = null;
		
		try {
			zPaymentClone = (ZPartPayment)zPartPayment.clone();
		} catch (CloneNotSupportedException e) {
		}
		
		if ( zPaymentClone == null ) {
			return null;
		}
		
		Vector<BonTaxProducts> taxProducts = getBonTaxProductsVectorList();
		
		// get invoiceItems :
		Vector<SoldProduct> soldProductsList = PaymentModul.getAllSoldProductsFromDates(zPartPayment.getStartDate(), zPartPayment.getEndDate());
		
		// get paidOrders :
		Vector<PaidOrders> paidOrdersList = PaymentModul.getAllPaidOrdersFromDates(zPartPayment.getStartDate(), zPartPayment.getEndDate());
		
		zPaymentClone.clearCalculateValues();
		
		zPaymentClone.setSoldProductsList(soldProductsList);
		zPaymentClone.setPaidOrdersList(paidOrdersList);
		zPaymentClone.setBonTaxProductsList(taxProducts);
		
		// calculate DailyPayment Values :
		zPaymentClone.calculate() ;
		
		return zPaymentClone ;

	}

	

	/**
	 * Re-adds the three statistic strings to a clone without recalculating totals. Unlike the
	 * other remake methods, a failed clone falls back to the passed instance, which is then
	 * changed in place.
	 */
	public static ZPartPayment remakeZPartPaymentStatistics(ZPartPayment zPartPayment) {

		ZPartPayment zPaymentClone = null;
		
		try {
			zPaymentClone = (ZPartPayment)zPartPayment.clone();
		} catch (CloneNotSupportedException e) {
			zPaymentClone = zPartPayment;
		}
		
		if ( zPaymentClone == null ) {
			return null;
		}
		
		
		// get paidOrders :
		Vector<PaidOrders> paidOrdersList = PaymentModul.getAllPaidOrdersFromDates(zPaymentClone.getStartDate(), zPaymentClone.getEndDate());
		
		// get invoiceItems :
		Vector<SoldProduct> invoiceItemsListList = PaymentModul.getAllSoldProductsFromDates(zPaymentClone.getStartDate(), zPaymentClone.getEndDate());
		
		// A null paid-orders list returns the copy without any statistics; an empty list still
		// goes on to build them.
		if ( paidOrdersList == null ) {
			return zPaymentClone;
		}
		
		// add special statistics to zPartPayments from Sales :
		String ecPaymentStatisticString = StatisticModul.getECPaymentStatisticString(paidOrdersList, Constants.LINE_END);
		zPaymentClone.addValueToMap("EC_PAYMENT_STATISTIC", ecPaymentStatisticString);

		String userPaymentStatisticString = StatisticModul.getUsersPaymentStatisticString (paidOrdersList, Constants.LINE_END);
		zPaymentClone.addValueToMap("USERS_PAYMENT_STATISTIC", userPaymentStatisticString);

		String bonAndSaldosStatisticString = StatisticModul.getUsersStornoBonAndSaldosStatisticString(paidOrdersList, invoiceItemsListList, Constants.LINE_END, zPartPayment.getStartDate().getTime(), zPartPayment.getEndDate().getTime() );
		zPaymentClone.addValueToMap("USERS_BONS_SALDOS_STORNO_STATISTIC", bonAndSaldosStatisticString);
		
		return zPaymentClone ;

	}

	
	/**
	 * Without a page, Constants.NO_FIND_INDEX is passed through to the adapter as the page value.
	 */
	public static Vector<ZPartPayment> getAllZPartPayment () {
		return getAllZPartPayment(Constants.NO_FIND_INDEX);
	}
	

	/**
	 * Reads one page of stored reports; returns null when the database cannot be opened.
	 */
	public static Vector<ZPartPayment> getAllZPartPayment (int currentPage) {
		
		Vector<ZPartPayment> dailyPaymentsList = null;
		
		ZReportDBAdapter dbAdapter = new ZReportDBAdapter();
		SalesDBAdapter dbOpen = dbAdapter.open() ;
		
		if ( dbOpen != null ) {
			dailyPaymentsList = dbAdapter.getAllZPartPayments(currentPage);
			
			dbAdapter.close();
		}
		
		return dailyPaymentsList;
	}	


	/**
	 * Same open/read/close pattern, using the adapter's getAllZPartPaymentParts query; null when
	 * opening fails.
	 */
	public static Vector<ZPartPayment> getAllZPartPaymentParts () {
		
		Vector<ZPartPayment> dailyPaymentsList = null;
		
		ZReportDBAdapter dbAdapter = new ZReportDBAdapter();
		SalesDBAdapter dbOpen = dbAdapter.open() ;
		
		if ( dbOpen != null ) {
			dailyPaymentsList = dbAdapter.getAllZPartPaymentParts();
			
			dbAdapter.close();
		}
		
		return dailyPaymentsList;
	}	
	


	
	// builds a ZPartPayment report for the given time period
	public static ZPartPayment makeTimePeriodZPartPayment (Date startDate, Date endDate) {
		
		// Unlike makeNewZPartPayment, the period comes from the caller and the report number is
		// always 1. Only the category statistic is attached, and nothing is stored.
		Vector<BonTaxProducts> taxProducts = getBonTaxProductsVectorList();
		
		// get invoiceItems :
		Vector<SoldProduct> soldProductsList = PaymentModul.getAllSoldProductsFromDates(startDate,endDate);
		
		// get paidOrders :
		Vector<PaidOrders> paidOrdersList = PaymentModul.getAllPaidOrdersFromDates(startDate,endDate);
		
		// create new ZPartPayment :
		ZPartPayment newZPartPayment = new ZPartPayment();
		
		newZPartPayment.setReportNumber(1);
		
		newZPartPayment.setStartDate(startDate);
		newZPartPayment.setEndDate(endDate);
		newZPartPayment.setStartCashInCashBox(0) ;
		newZPartPayment.setSoldProductsList(soldProductsList) ;
		newZPartPayment.setPaidOrdersList(paidOrdersList);
		newZPartPayment.setBonTaxProductsList(taxProducts);
		
		// calculate DailyPayment Values :
		newZPartPayment.calculate() ;
		
		newZPartPayment.setTotalInvoicesCount(paidOrdersList != null ? paidOrdersList.size() : 0);
		
		String categoriesStatisticString = StatisticModul.getSalesStatisticByCategoriesString(soldProductsList, Constants.LINE_END);
		newZPartPayment.setTotalCategoriesStatictic (categoriesStatisticString);

		
		return newZPartPayment ;
		
	}
	

	/**
	 * Builds an article report for any period from database data, always numbered 1. No start cash
	 * is set and no statistic strings are added.
	 */
	public static PaidArtikelsReport makeTimeArtikelReport (Date startDate, Date endDate) {
		
		Vector<BonTaxProducts> taxProducts = getBonTaxProductsVectorList();
		
		// get invoiceItems :
		Vector<SoldProduct> soldProductsList = PaymentModul.getAllSoldProductsFromDates(startDate,endDate);
		
		// get paidOrders :
		Vector<PaidOrders> paidOrdersList = PaymentModul.getAllPaidOrdersFromDates(startDate,endDate);
		
		// create new PaidArtikelsReport :
		PaidArtikelsReport paidArtikelsReport = new PaidArtikelsReport();
		
		paidArtikelsReport.setReportNumber(1);
		
		paidArtikelsReport.setStartDate(startDate);
		paidArtikelsReport.setEndDate(endDate);
		paidArtikelsReport.setSoldProductsList(soldProductsList) ;
		paidArtikelsReport.setPaidOrdersList(paidOrdersList);
		paidArtikelsReport.setBonTaxProductsList(taxProducts);
		
		paidArtikelsReport.calculate() ;
		
		paidArtikelsReport.setTotalInvoicesCount(paidOrdersList != null ? paidOrdersList.size() : 0);
		
		
		return paidArtikelsReport ;
		
	}
	
	
	/**
	 * Loads all stored reports and treats the element at index 0 as the latest.
	 * makeNewZPartPayment takes its start date and number from it. Returns null when the database
	 * cannot be opened or holds no report.
	 */
	public static ZPartPayment getLastZPartPayment () {
		
		ZPartPayment zPartPayment = null ;
		
		Vector<ZPartPayment> dailyPaymentsList = null ;
		
		ZReportDBAdapter dbAdapter = new ZReportDBAdapter();
		SalesDBAdapter dbOpen = dbAdapter.open() ;
		
		if ( dbOpen != null ) {
			dailyPaymentsList = dbAdapter.getAllZPartPayments();
			
			dbAdapter.close();
		}
		if ( dailyPaymentsList != null ) {
			if ( dailyPaymentsList.size() > 0 ) {
				zPartPayment = dailyPaymentsList.get(0);
			}
		}
		
		return zPartPayment;
	}	
	


	/**
	 * Joins toCSV() of each non-null report, each followed by LINE_END, with no header line. A
	 * null vector gives "".
	 */
	public static String getCSVFromZPartPaymentVector (Vector<ZPartPayment> zPartPaymentVector) {
		
		String dailyPaymentsCSV = "";
		
		if ( zPartPaymentVector == null) return dailyPaymentsCSV;

		ZPartPayment zPartPayment = null; 
		
		for ( int i=0; i < zPartPaymentVector.size(); i++ ) {
			
			zPartPayment = zPartPaymentVector.get(i); 
			
			if ( zPartPayment != null ) {
				dailyPaymentsCSV += zPartPayment.toCSV()+Constants.LINE_END;
			}
			
		}
		
		return dailyPaymentsCSV;
	}	
	
	
	
	/**
	 * The insert happens only when the adapter opens; otherwise it is skipped without notice.
	 */
	public static void insertZPartPayment (ZPartPayment zPartPayment)	{
		
		ZReportDBAdapter zPartPaymentDBAdapter = new ZReportDBAdapter();
		
		SalesDBAdapter dbOpen = zPartPaymentDBAdapter.open() ;
		
		if ( dbOpen != null ) {
			
			zPartPaymentDBAdapter.insertZPartPayment(zPartPayment);
			
			zPartPaymentDBAdapter.close();
			
		}	
		
	}	
	

	/**
	 * Builds the next report, attaches the user and hands it on; saveAndPrintZPartPayment sets the
	 * same user again.
	 */
	public static ZPartPayment createSaveAndPrintZPartPayment(User user) {

		ZPartPayment zPartPayment = ReportsModul.makeNewZPartPayment();
		
		// add User to zPartPayment
		zPartPayment.setUser(user);
		
		// save zPartPayment to local DB:
		// save zPartPayment to local Printer:
		// save zPartPayment to FTP Server:
		// save log:
		ReportsModul.saveAndPrintZPartPayment(zPartPayment, user);
		
		return zPartPayment ;
		
	}
	

	/**
	 * Steps run in this order: set the user, insert into the local database, print, upload, write
	 * the log. Only upload exceptions are caught, so a failed upload still lets the log entry be
	 * written; exceptions from the insert or the printing propagate.
	 */
	public static ZPartPayment saveAndPrintZPartPayment(ZPartPayment zPartPayment, User user) {
		
		// add User to zPartPayment
		zPartPayment.setUser(user);
		
		// save zPartPayment to local DB:
		insertZPartPayment(zPartPayment);
		
		// print zPartPayment to printers:
		PrintModul.printZPartPayment(zPartPayment);

		// save zPartPayment to FTPServer:
		try {
			saveZPartPaymentToFTPServer(zPartPayment, user);
		} catch ( Exception e ) {
		}
		
		// save log:
		CommunicateModul.saveToLog(zPartPayment.toString(), user, LogUtils.MAKE_ZPARTPAYMENT_ACTION);
		
		return zPartPayment ;
		
	}
	

	/**
	 * Returns early when the backup setting is false or missing (the boolean getter gives false),
	 * when the report is null, or when CommunicateModul.saveZPartPayment yields null. Otherwise it
	 * reads the connection settings and chooses HTTP or FTP upload from the CONFIG_USE_HTTP_SERVER
	 * setting.
	 */
	public static void saveZPartPaymentToFTPServer (ZPartPayment zPartPayment, User user) {
		
		/* Check FTPServerSettings: */
		boolean isUseFtpBackupSettings = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_USE_FTP_SERVER_BACKUP_SETTINGS_NAME);
		
		if ( !isUseFtpBackupSettings ) {
			return ;
		}
		
		if ( zPartPayment == null ) {
			return ;
		}
		
		// get zPartPayment Data:
		String zPaymentData = CommunicateModul.saveZPartPayment(zPartPayment, user);
		
		if ( zPaymentData == null ) {
			return ;
		}
		
		/* Upload data to FTP Server: */
		String ftpServerIpAddress = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FTP_SERVER_IP_SETTINGS_NAME);
		// A missing port setting comes back as Integer.MIN_VALUE and is passed on unchanged.
		int ftpServerPort = SettingsParameterModul.getSettingsParameterIntValueByName(Constants.CONFIG_FTP_SERVER_PORT_SETTINGS_NAME);
		
		String ftpServerUserName = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FTP_SERVER_USERNAME_SETTINGS_NAME);
		String ftpServerUserPassword = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FTP_SERVER_USERPASSWORD_SETTINGS_NAME);
		String ftpServerUserDir = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FTP_SERVER_DIR_SETTINGS_NAME);
		
		// check type of server and select uploading method:
		boolean isUseHTTPServer = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_USE_HTTP_SERVER_SETTINGS_NAME);
		if ( isUseHTTPServer ) {
			CommunicateModul.saveZPaymentToHTTPServer(zPaymentData, ftpServerIpAddress, ftpServerPort, ftpServerUserName, ftpServerUserPassword);
		} else {
			// The directory setting is used only in the FTP branch.
			CommunicateModul.saveZPaymentToFTPServer(zPaymentData, ftpServerIpAddress, ftpServerPort, ftpServerUserName, ftpServerUserPassword, ftpServerUserDir);
		}

	}	
	

	/**
	 * Returns the adapter's delete result, or 0 when the database cannot be opened.
	 */
	public static long deleteAllZPartPayments () {
		
		long deleteReturn = 0;
		
		ZReportDBAdapter zPartPaymentDBAdapter = new ZReportDBAdapter();
		
		SalesDBAdapter dbOpen = zPartPaymentDBAdapter.open() ;
		
		if ( dbOpen != null ) {
			
			deleteReturn = zPartPaymentDBAdapter.deleteAllZPartPayments();							
			
			zPartPaymentDBAdapter.close();
			
		}	
		
		return deleteReturn ;
		
	}

	
	/**
	 * Returns 0 both when the database cannot be opened and when no report is stored.
	 */
	public static int getZPartPaymentsCount () {
		
		int count = 0;
		
		ZReportDBAdapter dbAdapter = new ZReportDBAdapter();
		SalesDBAdapter dbOpen = dbAdapter.open() ;
		
		if ( dbOpen != null ) {
			count = dbAdapter.getRowCount();
			
			dbAdapter.close();
		}
		
		return count;
	}	


	/**
	 * Returns "" for a null report, for a report without a user, or when any exception is thrown.
	 * Otherwise it returns the JSON of a clone whose user has an empty password.
	 */
	public static String getZPartPaymentJsonString(ZPartPayment zPartPayment) {
		
		if ( zPartPayment == null ) {
			return "" ;
		}
		
		// clone zPartPayment
		// delete user_password
		// return zPartPayment as json String
		
		String zPartPaymentJsonString = "";
		
		try {
			ZPartPayment zPartPaymentClone = (ZPartPayment)zPartPayment.clone();
			if ( zPartPaymentClone == null ) {
				return zPartPaymentJsonString;
			}
			
			User user = zPartPaymentClone.getUser();
			if ( user == null ) {
				return zPartPaymentJsonString;
			}
			
			// The password is blanked on the user object reached through the clone before toJson()
			// runs.
			user.setPassword("");
			zPartPaymentClone.setUser(user);
			
			zPartPaymentJsonString = zPartPaymentClone.toJson();
		
		} catch (Exception e) {
		}
		
		return zPartPaymentJsonString;
	}
	

	/**
	 * Builds a plain-text listing of all products after sorting them. Each row is formatted with
	 * Config.PRODUCTS_CONSISTED_REPORT_ROW_FORMAT from the running number, PLU, name, category
	 * name, price, currency setting, tax and consisted value. Returns "" when the product list is
	 * null.
	 */
	public static String getProductsConsistedReportString () {
		
		String report = "" ;
		
		// получить список всех нынешних продуктов из справочника:
		Vector products = ProductsModul.getAllProducts();
		if ( products == null ) {
			return report;
		}

		Categorie categorie = null;
		String categorieName = "";
		
		// Sortiere die Produkte:
		try {
			// If sorting throws, for example a ClassCastException for elements that are not
			// Comparable, the exception is swallowed and the list keeps its original order.
			Collections.sort(products);
		} catch ( Exception e ) {
		}
		

		// получить настройку валюты:
		String currencyName = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);

		// получить формат строки отчета:
		String reportFormat = Config.PRODUCTS_CONSISTED_REPORT_ROW_FORMAT;

		Product product = null;
		
		// цикл по всем позициям и добавление их к печатаемой строке:
		for ( int i=0; i < products.size(); i++ ) {

			product = (Product) products.get(i);
			
			if ( product == null ) {
				continue;
			}
			
			// определить имя категории:
			categorieName = "";
			// The category is looked up per product; when it is not found, the row gets an empty
			// category name.
			categorie = CategoriesModul.getCategorieById(product.getCategorieId());
			if ( categorie != null ) {
				categorieName = categorie.getCategorieName();
			}
				
			// The running number is i+1 even when null entries are skipped. Example: with a null
			// product at index 1, the rows are numbered 1 and 3.
			report += StringsUtil.formatString(reportFormat,
					(i+1),
					product.getPLU(),
					product.getProductName(),
					categorieName,
					product.getProductPrice(),
					currencyName,
					product.getProductTax(),
					product.getProductConsisted());
			
		}
		
		return report;
	}
	

	/**
	 * Builds a CSV of PLU, name and consisted value for all sorted products. It returns "" when
	 * the product list is null or yields no rows.
	 */
	public static String getProductsConsistedReportCSVString () {
		
		String report = "" ;
		
		String reportHeader = "PLU"+Constants.CSV_SEPARATER+
				"Name"+Constants.CSV_SEPARATER+
				"Consisted"+
				Constants.LINE_END;

		// получить список всех нынешних продуктов из справочника:
		Vector products = ProductsModul.getAllProducts();
		if ( products == null ) {
			return report;
		}
		
		// Sortiere die Produkte:
		try {
			Collections.sort(products);
		} catch ( Exception e ) {
		}

		Product product = null;
		
		// цикл по всем позициям и добавление их к печатаемой строке:
		for ( int i=0; i < products.size(); i++ ) {

			product = (Product) products.get(i);
			
			if ( product == null ) {
				continue;
			}
			
			report += product.getPLU()+Constants.CSV_SEPARATER+
					product.getProductName()+Constants.CSV_SEPARATER+
					product.getProductConsisted()+
					Constants.LINE_END;
			
		}
		
		// Umlaute ersetzen:
		if ( !report.equals("") ) {
			
			// The header is added only when at least one row exists, and umlaut replacement is
			// applied to the rows only, not to the header.
			report = reportHeader + StringsUtil.replaceUmlauts(report);
			
		}
		
		return report;
	}


	
	/**
	 * Tax buckets are built from all current taxes; every database-based builder here starts from
	 * this.
	 */
	private static Vector<BonTaxProducts> getBonTaxProductsVectorList() {
		
		// get taxes from taxModul:
		Vector<Tax> taxes = TaxesModul.getAllTaxes();

		Vector<BonTaxProducts> taxProductsVector = ProductOrderItemConverter.convertTaxesToBonTaxProductsVector(taxes);
		
		return taxProductsVector;
	}
	
	
	/**
	 * Covers everything from startDate on with no end bound; makeNewZPartPayment uses this and the
	 * sold-products variant below.
	 */
	private static Vector<PaidOrders> getPaidOrdersListFromDate(Date startDate) {
		
		Vector<PaidOrders> paidOrdersList = PaymentModul.getAllPaidOrdersFromDate(startDate);
		
		return paidOrdersList;
	}
	
	
	private static Vector<SoldProduct> getSoldProductsListFromDate(Date startDate) {
		
		Vector<SoldProduct> soldProductsList = PaymentModul.getAllSoldProductsFromDate(startDate);
		
		return soldProductsList;
	}
	

}
