/*
 * Turns receipt and report data into printer byte jobs and sends them to a configured printer. A
 * print method picks a PrinterDriver and loads a text template from the settings templates folder,
 * seeding it from the app assets when the file reads empty. It fills the bracketed placeholders
 * from a bean, and parseTemplate then turns the text and its embedded command tags into bytes
 * through Printer. Init bytes go in front and cut bytes at the end, and startPrintThread routes
 * the job by the printer address to Bluetooth, USB, an SDK printer, a file or a network socket.
 * Every method is static and no mutable state is held between calls, only the files and settings
 * each call reads.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Bon;
import de.meltadex.mobilegastrolite.commander.bean.BonTaxProducts;
import de.meltadex.mobilegastrolite.commander.bean.PaidArtikelsReport;
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.bean.SoldProduct;
import de.meltadex.mobilegastrolite.commander.bean.StornedOrderItem;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.print.PrintBluetoothUtil;
import de.meltadex.mobilegastrolite.commander.print.PrintNetSocketUtil;
import de.meltadex.mobilegastrolite.commander.print.PrintUsbUtil;
import de.meltadex.mobilegastrolite.commander.print.Printer;
import de.meltadex.mobilegastrolite.commander.print.sdks.SUP_Apos006;
import de.meltadex.mobilegastrolite.commander.print.sdks.SunMeT1Mini;
import de.meltadex.mobilegastrolite.commander.util.BitMapUtils;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds only static methods. The public constructor makes an instance that carries no state, so
 * callers use the class directly.
 */
public class PrintModul {

	private final static boolean PRINT_LOG = false;
	private final static String LOG_TAG = "PrintModul";
	
	public PrintModul(){
	}
	
	/**
	 * Routes a finished byte job by the text of the printer address. The tests run in order and
	 * use contains, not a prefix test, so an address holding both "bt:" and "usb:" goes to
	 * Bluetooth. Only the socket branch starts a thread here; the other branches pass the bytes to
	 * a constructor or a static call and return. A null address fails every marker test and
	 * reaches the socket branch with null.
	 */
	public static void startPrintThread(String printerServerIP, int printerPort, byte[] bytes){
		
		if(printerServerIP != null 
				&& printerServerIP.contains("bt:")){
			
			// BT
			String printerBtAdress = printerServerIP.replace("bt:", "");
			// The object is created and dropped at once, so any sending has to be done by the
			// PrintBluetoothUtil constructor or by work it starts.
			PrintBluetoothUtil printTask = new PrintBluetoothUtil(printerBtAdress, bytes);
		
		}else if(printerServerIP != null 
				&& printerServerIP.contains("usb:")){
			
			// USB
			String printerUsbAdress = printerServerIP.replace("usb:", "");
			// The USB address must hold exactly three fields split by Constants.CSV_SEPARATER, in
			// the order vendor id, product id, device id. With any other field count nothing is
			// printed and the caller is not told.
			String[] usbAdressElements = printerUsbAdress.split(Constants.CSV_SEPARATER);
			// The ids start at 0, so a null field passes 0 for that id to PrintUsbUtil.
			int vendorId = 0;
			int productId = 0;
			int deviceId = 0;
			if(usbAdressElements != null && usbAdressElements.length == 3){
				if(usbAdressElements[0] != null){
					vendorId = ParserUtils.getIntFromString(usbAdressElements[0]);
				}
				if(usbAdressElements[1] != null){
					productId = ParserUtils.getIntFromString(usbAdressElements[1]);
				}
				if(usbAdressElements[2] != null){
					deviceId = ParserUtils.getIntFromString(usbAdressElements[2]);
				}
				// As with Bluetooth, only the constructor is called and the object is not kept.
				PrintUsbUtil printUsbTask = new PrintUsbUtil(vendorId, productId, deviceId, bytes);
			}
				
		}else if(printerServerIP != null 
				&& printerServerIP.contains("binder:")){
			
			// Binder (SDK-Drucker)
			String printerData = printerServerIP.replace("binder:", "");
			// The trimmed rest of the address selects an SDK printer: "001" calls
			// SUP_Apos006.printToMatrixPrinter and "002" calls SunMeT1Mini.printToInternPrinter.
			// Any other value prints nothing.
			if(printerData != null && printerData.trim().equals("001")){
				SUP_Apos006.printToMatrixPrinter(bytes);
			}
			if(printerData != null && printerData.trim().equals("002")){
				SunMeT1Mini.printToInternPrinter(bytes);
			}
				
		}else if (printerServerIP != null && printerServerIP.contains("/dev")){
			
			// This branch is taken for any address that contains "/dev". A leading "device:" is
			// stripped where present, and the rest is used as the file path the bytes are written
			// to.
			String deviceFileName = printerServerIP.replace("device:", "");
			printToFile(deviceFileName, bytes);
		}else{
			// Fallback for plain host addresses, and for null. The job runs on a new thread, so
			// this method returns without waiting for the socket write.
			PrintNetSocketUtil printTask = new PrintNetSocketUtil(printerServerIP, printerPort, bytes);
			Thread t = new Thread(printTask);
			t.start();
		}
	}
	
	/**
	 * Writes the whole job to the given path through FileUtil.saveContentToFile. startPrintThread
	 * uses it for addresses that contain "/dev".
	 */
	public static void printToFile(String deviceFileName, byte[] methodBytes){
		
		FileUtil.saveContentToFile(deviceFileName, methodBytes);

	}
	
	/**
	 * Sends each stored USB printer its own init command. Port 0 is passed because the USB branch
	 * of startPrintThread does not use the port. A null driver list ends the method, and null
	 * entries and drivers without "usb:" in their address are skipped.
	 */
	public static void initUsbPrinters(){
		// USB
		
		Vector<PrinterDriver> printerDrivers = PrinterDriversModul.getAllPrinterDrivers();
		if(printerDrivers == null){
			return;
		}
		for(int i=0; i<printerDrivers.size(); i++){
			PrinterDriver printerDriver = printerDrivers.get(i);
			if(printerDriver == null){
				continue;
			}
			// The init command is read before the USB test, so it is fetched for every non-null
			// driver but sent only for USB ones.
			byte[] aBytes = printerDriver.getInitPrinterCommand();
			if(printerDriver.getPrinterServerIP() != null
					&& printerDriver.getPrinterServerIP().contains("usb:")){
				startPrintThread(printerDriver.getPrinterServerIP(), 0, aBytes);
			}
		}
	}
	
	/**
	 * Druck einer Testseite mit den uebergebenen Druckereinstellungen.
	 * 
	 * @param printerServerIP
	 * @param printerPort
	 * @param printerLineSpacing
	 * @param printerCharCountProLine
	 * @param charSetTable
	 * @param useEscPos
	 * @param aPrinterDriver
	 */
	public static void printTestSiteForSelectedPrinter(String printerServerIP
			, int printerPort
			, int printerLineSpacing
			, int printerCharCountProLine
			, int charSetTable
			, boolean useEscPos
			, PrinterDriver aPrinterDriver) {

		// The caller's driver object is changed in place, so these settings stay on it after the
		// test page is printed.
		PrinterDriver printerDriver = aPrinterDriver;
		printerDriver.setPrinterServerIP(printerServerIP);
		printerDriver.setPrinterPort(printerPort);
		printerDriver.setPrinterLineSpacing(printerLineSpacing);
		printerDriver.setPrinterCharCountProLine(printerCharCountProLine);
		printerDriver.setCharSetTable(charSetTable);
		printerDriver.setUseESCPOS(useEscPos);

		// The logo goes out as its own job before the test page, using the settings just applied
		// to the driver.
		printBonLogo(printerDriver);
		Printer printer = new Printer(printerDriver);
		
		// Init uses the lineSpacing argument directly. With 0 or less, only the printer's default
		// spacing is set.
		printer.addBytes(getInit(printerLineSpacing, printerDriver));
		
		String bonTemplate = getTemplateFromFile(
				Constants.PRINT_TEST_SITE_FILE_NAME);
		
		// Only [LINE] and [DOUBLELINE] are filled; any other placeholder in the test template
		// stays as literal text. Both rules are built by StringsUtil.getCopyString from the
		// characters-per-line count, one from "_" and one from "=".
		String preparedTemplate = bonTemplate
				.replace("[LINE]", StringsUtil.getCopyString("_", printerCharCountProLine))
				.replace("[DOUBLELINE]", StringsUtil.getCopyString("=", printerCharCountProLine));
		// parseTemplate builds its bytes on a separate Printer, so they are appended here behind
		// the init bytes as they are.
		byte[] bonBytes = parseTemplate(preparedTemplate, printerDriver);	
		printer.addBytes(bonBytes);
		
		// The cut bytes end the job: init, default spacing and then spacing 25, seven line feeds,
		// and the cut.
		printer.addBytes(getCutPaper(printerDriver));

		// The job is routed by the argument address, which is the same value just set on the
		// driver.
		PrintModul.startPrintThread(printerServerIP, printerPort, printer.getBytes());
	}
	
	/**
	 * Prints the same test page as printTestSiteForSelectedPrinter, but on a new PrinterDriver
	 * that also receives the given line-feed command, so no stored driver is changed. Driver
	 * fields not set here keep the values PrinterDriver's constructor gives them.
	 */
	public static void printTestSite(String printerServerIP
			, int printerPort
			, int printerLineSpacing
			, int printerCharCountProLine
			, int charSetTable
			, boolean useEscPos
			, byte[] lineFeedCommand) {
		
		PrinterDriver printerDriver = new PrinterDriver();
		printerDriver.setPrinterServerIP(printerServerIP);
		printerDriver.setPrinterPort(printerPort);
		printerDriver.setPrinterLineSpacing(printerLineSpacing);
		printerDriver.setPrinterCharCountProLine(printerCharCountProLine);
		printerDriver.setCharSetTable(charSetTable);
		printerDriver.setLineFeedCommand(lineFeedCommand);
		printerDriver.setUseESCPOS(useEscPos);

		printBonLogo(printerDriver);
		Printer printer = new Printer(printerDriver);
		
		printer.addBytes(getInit(printerLineSpacing, printerDriver));
		
		String bonTemplate = PrintModul.getTemplateFromFile(
				Constants.PRINT_TEST_SITE_FILE_NAME);
		
		String preparedTemplate = bonTemplate.replace("[LINE]", StringsUtil.getCopyString("_", printerCharCountProLine))
				.replace("[DOUBLELINE]", StringsUtil.getCopyString("=", printerCharCountProLine));
		byte[] bonBytes = parseTemplate(preparedTemplate, printerDriver);	
		printer.addBytes(bonBytes);
		 
		printer.addBytes(getCutPaper(printerDriver));

		PrintModul.startPrintThread(printerServerIP, printerPort, printer.getBytes());
	}
	
	/**
	 * Opens the cash drawer of the printer at the given address. Only the address and port are set
	 * on a new driver, and the other fields keep their constructor values; that driver decides the
	 * init and drawer bytes.
	 */
	public static void openCashbox(String printerServerIP, int printerPort) {
		
		PrinterDriver printerDriver = new PrinterDriver();
		printerDriver.setPrinterServerIP(printerServerIP);
		printerDriver.setPrinterPort(printerPort);

		Printer printer = new Printer(printerDriver);
		printer.addBytes(getOpenCashbox(printerDriver));
		
		PrintModul.startPrintThread(printerServerIP, printerPort, printer.getBytes());
		
	}
	
	/**
	 * Same as the overload above, but for the driver chosen by getDefaultPrinterDriver. That
	 * driver's address and port also route the job.
	 */
	public static void openCashbox() {
		
		PrinterDriver printerDriver = PrintModul.getDefaultPrinterDriver();
		Printer printer = new Printer(printerDriver);
		printer.addBytes(getOpenCashbox(printerDriver));
		
		PrintModul.startPrintThread(printerDriver.getPrinterServerIP(), printerDriver.getPrinterPort(), printer.getBytes());
	}
	
	/**
	 * Prints the logo image, centred, as its own job. The image is read from the images folder
	 * under Constants.BASE_DIR_PATH. If it can't be decoded, or anything throws, nothing is sent
	 * and the caller is not told.
	 */
	public static void printBonLogo(PrinterDriver printerDriver) {
		
		Printer printer = new Printer(printerDriver);
		printer.addBytes(getInit(printerDriver));
		// Alignment is sent in two pieces: the driver's align command bytes, then its center value
		// cast to a single byte.
		printer.addBytes(printerDriver.getSetTextAlignCommand());
		printer.addByte((byte)printerDriver.getTextAlignCenterValue());
		try{			
			Bitmap bitmap = BitmapFactory.decodeFile(Constants.BASE_DIR_PATH 
					+ Constants.IMAGES_DIR
					+ File.separator
					+ Constants.APPLICATION_BON_LOGO);
		    if(bitmap != null){
				// BitMapUtils.decodeBitmap turns the bitmap into printer bytes, which follow the
				// init and align bytes in the same job.
				byte[] command = BitMapUtils.decodeBitmap(bitmap);
				printer.addBytes(command);
				PrintModul.startPrintThread(printerDriver.getPrinterServerIP()
						, printerDriver.getPrinterPort(), printer.getBytes());
		    }
		}catch (Exception e){
		}
	}
	
	/**
	 * Prints a sales receipt on the default printer: init bytes, the receipt template filled from
	 * the bon, then the cut bytes. No logo is sent first.
	 */
	public static void printBon(Bon aBon) {
		
		// The driver is looked up again on every print, so a changed default printer setting
		// applies to the next receipt.
		PrinterDriver printerDriver = getDefaultPrinterDriver();
		Printer printer = new Printer(printerDriver);
		printer.addBytes(getInit(printerDriver));
		String bonTemplate = getTemplateFromFile(
				Constants.BON_TEMPLATE_FILE_NAME);
		// Placeholders are filled before parsing, so command tags inside the inserted header and
		// footer templates are also acted on by parseTemplate.
		String replacedTemplate = replaceBonTemplatePlaceHolders(bonTemplate, aBon, printerDriver);	
		byte[] bonBytes = parseTemplate(replacedTemplate, printerDriver);	
		printer.addBytes(bonBytes);
		printer.addBytes(getCutPaper(printerDriver));

		PrintModul.startPrintThread(printerDriver.getPrinterServerIP()
				, printerDriver.getPrinterPort(), printer.getBytes());
	}
	
	/**
	 * Same steps as printBon, using the storno template.
	 */
	public static void printStornoBon(Bon aBon) {
		
		PrinterDriver printerDriver = getDefaultPrinterDriver();
		Printer printer = new Printer(printerDriver);
		printer.addBytes(getInit(printerDriver));
		String bonTemplate = getTemplateFromFile(
				Constants.STORNO_BON_TEMPLATE_FILE_NAME);
		String replacedTemplate = replaceBonTemplatePlaceHolders(bonTemplate, aBon, printerDriver);	
		byte[] bonBytes = parseTemplate(replacedTemplate, printerDriver);	
		printer.addBytes(bonBytes);
		printer.addBytes(getCutPaper(printerDriver));

		PrintModul.startPrintThread(printerDriver.getPrinterServerIP()
				, printerDriver.getPrinterPort(), printer.getBytes());
	}
	
	/**
	 * Prints a cash-in slip. Two passes fill the template: the money placeholders first, then the
	 * general receipt placeholders, so one template may use both sets. The amount printed is the
	 * price of the bon's first sold product.
	 */
	public static void printInputMoneyBon(Bon aBon) {
		
		PrinterDriver printerDriver = getDefaultPrinterDriver();
		Printer printer = new Printer(printerDriver);	
		printer.addBytes(getInit(printerDriver));
		String bonTemplate = getTemplateFromFile(
				Constants.INPUT_MONEY_BON_TEMPLATE_FILE_NAME);
		String replacedTemplate = replaceInputMoneyBonTemplatePlaceHolders(bonTemplate, aBon);		
		replacedTemplate = replaceBonTemplatePlaceHolders(replacedTemplate, aBon, printerDriver);			
		byte[] bonBytes = parseTemplate(replacedTemplate, printerDriver);	
		printer.addBytes(bonBytes);
		
		printer.addBytes(getCutPaper(printerDriver));

		PrintModul.startPrintThread(printerDriver.getPrinterServerIP()
				, printerDriver.getPrinterPort(), printer.getBytes());
	}
	
	/**
	 * Cash-out counterpart of printInputMoneyBon, using the output-money template and
	 * placeholders, with the same two passes and the same amount taken from the first sold
	 * product.
	 */
	public static void printOutputMoneyBon(Bon aBon) {
		
		PrinterDriver printerDriver = getDefaultPrinterDriver();
		Printer printer = new Printer(printerDriver);
		printer.addBytes(getInit(printerDriver));
		String bonTemplate = getTemplateFromFile(
				Constants.OUTPUT_MONEY_BON_TEMPLATE_FILE_NAME);
		String replacedTemplate = replaceOutputMoneyBonTemplatePlaceHolders(bonTemplate, aBon);		
		replacedTemplate = replaceBonTemplatePlaceHolders(replacedTemplate, aBon, printerDriver);			
		byte[] bonBytes = parseTemplate(replacedTemplate, printerDriver);	
		printer.addBytes(bonBytes);
		
		printer.addBytes(getCutPaper(printerDriver));
		PrintModul.startPrintThread(printerDriver.getPrinterServerIP()
				, printerDriver.getPrinterPort(), printer.getBytes());
	}
	
	/**
	 * Prints a business receipt from its own template. replaceBonTemplatePlaceHolders also fills
	 * [BBHEADER] and [BBFOOTER], which this template can use.
	 */
	public static void printBusinessReceipt(Bon aBon) {
		
		PrinterDriver printerDriver = getDefaultPrinterDriver();
		
		Printer printer = new Printer(printerDriver);
		printer.addBytes(getInit(printerDriver));
		String bonTemplate = getTemplateFromFile(
				Constants.BUSINESS_RECEIPT_TEMPLATE_FILE_NAME);
		String replacedTemplate = replaceBonTemplatePlaceHolders(bonTemplate, aBon, printerDriver);	
		byte[] bonBytes = parseTemplate(replacedTemplate, printerDriver);	
		printer.addBytes(bonBytes);
		printer.addBytes(getCutPaper(printerDriver));
		PrintModul.startPrintThread(printerDriver.getPrinterServerIP()
				, printerDriver.getPrinterPort(), printer.getBytes());
	}
	
	/**
	 * Prints a Z report on the default printer: the logo as a separate job, then init, the filled
	 * Z template and the cut.
	 */
	public static void printZPartPayment(ZPartPayment aZPartPayment) {
		
		PrinterDriver printerDriver = getDefaultPrinterDriver();
		printBonLogo(printerDriver);
		
		Printer printer = new Printer(printerDriver);
		printer.addBytes(getInit(printerDriver));
		
		String bonTemplate = PrintModul.getTemplateFromFile(
				Constants.ZPART_PAYMENT_TEMPLATE_FILE_NAME);
		
		String replacedTemplate = replaceZPartPaymentTemplatePlaceHolders(bonTemplate,
				aZPartPayment, printerDriver);
		
		byte[] bonBytes = parseTemplate(replacedTemplate, printerDriver);
		printer.addBytes(bonBytes);

		printer.addBytes(getCutPaper(printerDriver));
		PrintModul.startPrintThread(printerDriver.getPrinterServerIP()
				, printerDriver.getPrinterPort(), printer.getBytes());
	}
	
	/**
	 * Same as printZPartPayment but with the time-period Z template; both use one placeholder
	 * filler.
	 */
	public static void printTimePeriodZPartPayment(ZPartPayment aZPartPayment) {
		
		PrinterDriver printerDriver = getDefaultPrinterDriver();
		printBonLogo(printerDriver);
		
		Printer printer = new Printer(printerDriver);
		printer.addBytes(getInit(printerDriver));
		
		String bonTemplate = PrintModul.getTemplateFromFile(
				Constants.TIME_PERIOD_ZPART_PAYMENT_TEMPLATE_FILE_NAME);
		
		String replacedTemplate = replaceZPartPaymentTemplatePlaceHolders(bonTemplate,
				aZPartPayment, printerDriver);
		
		byte[] bonBytes = parseTemplate(replacedTemplate, printerDriver);
		printer.addBytes(bonBytes);

		printer.addBytes(getCutPaper(printerDriver));
		PrintModul.startPrintThread(printerDriver.getPrinterServerIP()
				, printerDriver.getPrinterPort(), printer.getBytes());
	}
	
	/**
	 * Prints the product stock report. The passed list feeds only the total count, and the report
	 * body comes from ReportsModul.getProductsConsistedReportString.
	 */
	public static void printProductsConsistedReport(Vector<Product> aProductsConsisted) {
		
		PrinterDriver printerDriver = getDefaultPrinterDriver();
		
		Printer printer = new Printer(printerDriver);
		printer.addBytes(getInit(printerDriver));
		String bonTemplate = getTemplateFromFile(
				Constants.PRODUCT_CONSISTED_REPORT_TEMPLATE_FILE_NAME);
		String replacedTemplate = replaceProductsConsistedReportTemplatePlaceHolders(bonTemplate,
				aProductsConsisted, printerDriver);	
		byte[] bonBytes = parseTemplate(replacedTemplate, printerDriver);	
		printer.addBytes(bonBytes);
		printer.addBytes(getCutPaper(printerDriver));
		PrintModul.startPrintThread(printerDriver.getPrinterServerIP()
				, printerDriver.getPrinterPort(), printer.getBytes());
	}
	
	/**
	 * Prints the paid-items report for a time period on the default printer; no logo is sent.
	 */
	public static void printTimePeriodPaidArtikelsReport(PaidArtikelsReport aPaidArtikelsReport) {
		
		PrinterDriver printerDriver = getDefaultPrinterDriver();
		
		Printer printer = new Printer(printerDriver);
		printer.addBytes(getInit(printerDriver));
		
		String bonTemplate = PrintModul.getTemplateFromFile(
				Constants.PAID_ARTIKELS_REPORT_TEMPLATE_FILE_NAME);
	
		String replacedTemplate = replaceTimePeriodPaidArtikelsReportTemplatePlaceHolders(bonTemplate,
				aPaidArtikelsReport, printerDriver);	
		byte[] bonBytes = parseTemplate(replacedTemplate, printerDriver);	
		printer.addBytes(bonBytes);
		printer.addBytes(getCutPaper(printerDriver));
		PrintModul.startPrintThread(printerDriver.getPrinterServerIP()
				, printerDriver.getPrinterPort(), printer.getBytes());
	}
	
	/**
	 * Standarddrucker aus den Einstellungen, sonst der erste vorhandene Drucker,
	 * sonst ein Drucker mit den Standardwerten aus der Config.
	 * 
	 * @return
	 */
	public static PrinterDriver getDefaultPrinterDriver(){
		
		// The config fallback is built first but returned only when no stored driver is found.
		// Example: setting id 3 with a stored driver 3 returns that driver. An id of 0, or an id
		// with no stored driver, falls through to the first stored driver, and only a null or
		// empty list returns this one.
		PrinterDriver defaultPrinterDriver = new PrinterDriver();
		defaultPrinterDriver.setPrinterServerIP(Config.DEFAULT_PRINT_SERVER_IP);
		defaultPrinterDriver.setPrinterPort(Config.DEFAULT_PRINT_SERVER_PORT);
		int defaultPrinterId = SettingsParameterModul.getSettingsParameterIntValueByName(
				Constants.CONFIG_DEFAULT_PRINTER_ID_SETTINGS_NAME);
		// Ids of 0 or less skip the lookup by id entirely.
		if (defaultPrinterId > 0) {
			PrinterDriver printerDriver = PrinterDriversModul
					.getPrinterDriverById(defaultPrinterId);
			if (printerDriver != null) {
				return printerDriver;
			}
		}
		// This fallback also covers a default id whose driver was not found.
		Vector<PrinterDriver> printerDrivers = PrinterDriversModul.getAllPrinterDrivers();
		if (printerDrivers != null && printerDrivers.size() > 0) {
			defaultPrinterDriver = printerDrivers.get(0);
		}
		return defaultPrinterDriver;
	}
	
	/**
	 * Converts template text into printer bytes on a fresh Printer for the driver. Command tags
	 * are handled left to right: the text before the start tag is printed, the template is cut
	 * after the end tag, then the command is applied, so a command changes only the text after it.
	 * Text after the last tag pair, or the whole string when no pair is found, is printed as the
	 * final piece. Any exception ends parsing and returns the bytes built so far, so a partial job
	 * is still sent.
	 */
	private static byte[] parseTemplate(String templateString, PrinterDriver printerDriver){
		
		Printer aPrinter = new Printer(printerDriver);
		
		try {
			// The platform's line separators are removed first, so the template file's own line
			// breaks never reach the printer.
			templateString = templateString.replace(System.getProperty("line.separator"), "");
			
			while (true) {
				// Both tags are searched from the start of the remaining string on every pass,
				// because the string shrinks after each command.
				int startTagId = templateString.indexOf(Constants.TEMPLATE_COMMAND_START_TAG);
				int endTagId = templateString.indexOf(Constants.TEMPLATE_COMMAND_END_TAG);
				
				// A pair counts only when the start index is more than five below the end index.
				// Example: start 10 and end 14 fails, and the rest is printed as plain text; start
				// 10 and end 20 passes.
				if(startTagId != -1 
						&& endTagId != -1
						&& startTagId < ((endTagId-5))){

					// Drucker Kommando:
					String printerCommand = templateString.substring(startTagId + Constants.TEMPLATE_COMMAND_END_TAG.length(), endTagId);
					
					// The text before the tag goes through StringsUtil.replaceSpicialChars before
					// printing, the same as the final piece below.
					String orderItemLine = templateString.substring(0, startTagId);
					
					orderItemLine = StringsUtil.replaceSpicialChars(orderItemLine);
					aPrinter.printText(orderItemLine);
					// Cutting past the end tag drops the command text, so the command never
					// appears as printed text.
					templateString = templateString.substring(endTagId + Constants.TEMPLATE_COMMAND_END_TAG.length());

					// executeCommand returns the Printer it was given, so later text keeps going
					// to the printer whose mode was just changed. An unknown command name changes
					// nothing and is not printed.
					aPrinter = executeCommand(aPrinter, printerCommand);
					
				}else{
					
					// letzte Zeile bearbeiten
					templateString = StringsUtil.replaceSpicialChars(templateString);
					aPrinter.printText(templateString);					
					break;
				}
			}
			
		} catch (Exception e) {
		}
		
		return aPrinter.getBytes(); 
	}
	
	/**
	 * Reads a template from the templates folder under the settings folder. An empty read counts
	 * as missing: the folder is created, the file of the same name is copied from the app assets
	 * under settings/templates/, and the file is read again after DevicesUtil.Sleep(5000L). The
	 * result has line separators removed and umlauts replaced. Every call reads the file again, so
	 * an edited template takes effect on the next print.
	 */
	public static String getTemplateFromFile(String templateFileName) {
		
		String result = "";
			
		String templatesDirName = Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + Constants.TEMPLATE_DIR + File.separator;	
		
		String filePath = templatesDirName + templateFileName;
		
		result = FileUtil.readFileAsString(filePath);
		// An existing but empty file gets the same asset copy as a missing one.
		if(result.equals("")){
			FileUtil.createDir(templatesDirName);	
			// leere Vorlage, dann init-templates aus Ressourcen kopieren
			templatesDirName = Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + Constants.TEMPLATE_DIR + File.separator;	
			FileUtil.copyFileFromAssets(Constants.APPLICATION_CONTEXT, 
					"settings/templates/" + templateFileName, 
					templatesDirName + templateFileName);			
			DevicesUtil.Sleep(5000L);
			// Whatever the second read returns is used, even if it is still empty.
			result = FileUtil.readFileAsString(filePath);
		}
		
		// Callers get a single-line string. The placeholder fillers then mark line ends with
		// Constants.TEMPLATE_LINE_END.
		result = result.replace(System.getProperty("line.separator"), "");
		
		// StringsUtil.replaceUmlauts runs on the template text only. Inserted values get their own
		// treatment at the place they are filled in.
		result = StringsUtil.replaceUmlauts(result);

		return result;
	}
	
	/**
	 * Applies one named command to the Printer by exact, case-sensitive match. The names are all
	 * different, so at most one branch runs, and an unknown name does nothing. Every FONT_A name
	 * passes false as the font-B flag and every FONT_B name passes true, and none of them sets
	 * large characters. By the inline comments, the four-flag setPrintMode form sets font, size,
	 * bold and underline, and the eight-flag form adds double height, double width, strike and
	 * rotation.
	 */
	private static Printer executeCommand(Printer aPrinter, String printerCommand) {
		
		// Printer's commands
		if (printerCommand.equals("ALIGN_LEFT")) {			
									aPrinter.setTextAlign(aPrinter.TEXT_ALIGN_LEFT);	
		} 
		if (printerCommand.equals("ALIGN_CENTER")) {			
									aPrinter.setTextAlign(aPrinter.TEXT_ALIGN_CENTER);
		} 
		if (printerCommand.equals("ALIGN_RIGHT")) {			
									aPrinter.setTextAlign(aPrinter.TEXT_ALIGN_RIGHT);
		} 
		
		// The four NV image commands differ only in the scale constant passed to printNVImage.
		if (printerCommand.equals("PRINT_NV_IMAGE_NORMAL")) {			
									aPrinter.printNVImage(aPrinter.PRINT_NV_IMAGE_NORMAL);
		}
		if (printerCommand.equals("PRINT_NV_IMAGE_DOUBLE_WIDTH")) {			
									aPrinter.printNVImage(aPrinter.PRINT_NV_IMAGE_DOUBLE_WIDTH);
		} 
		if (printerCommand.equals("PRINT_NV_IMAGE_DOUBLE_HEIGHT")) {			
									aPrinter.printNVImage(aPrinter.PRINT_NV_IMAGE_DOUBLE_HEIGHT);
		}
		if (printerCommand.equals("PRINT_NV_IMAGE_QUADRUPLE")) {			
									aPrinter.printNVImage(aPrinter.PRINT_NV_IMAGE_QUADRUPLE);
		}
		
		// FONT_AP clears the font-B, large, bold and underline flags through the four-flag form.
		if (printerCommand.equals("FONT_AP")) {
												
								  aPrinter.setPrintMode(
										false, /* print font B                                                                                               */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										false  /* underline                                                                                                 */);
		}
		// FONT_APC passes the same four flags as FONT_AP but uses the eight-flag form, so double
		// height, double width, strike and rotation are cleared as well.
		if (printerCommand.equals("FONT_APC")) {
		
								  aPrinter.setPrintMode(
										false, /* print font B                                                                                               */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										false, /* underline                                                                                                 */
										false, /* double high on*/
										false, /* double wide on*/
										false, /* strike on*/
										false  /* 180*rotation on*/);
		}

		// Only the bold flag is set.
		if (printerCommand.equals("FONT_APB")) {
												
								  aPrinter.setPrintMode(
										false, /* print font B                                                                                               */
										false, /* large character                                                                                           */
										true,  /* bold character                                                                                            */
										false  /* underline                                                                                                 */);
		}

		// Bold and underline are set.
		if (printerCommand.equals("FONT_APBU")) {
												
								  aPrinter.setPrintMode(
										false, /* print font B                                                                                               */
										false, /* large character                                                                                           */
										true,  /* bold character                                                                                            */
										true   /* underline                                                                                                 */);
		}
		
		// Font B with no other flag. FONT_BPC below also clears the four extra flags through the
		// eight-flag form.
		if (printerCommand.equals("FONT_BP")) {
												
								  aPrinter.setPrintMode(
										true,  /* print font B                                                                                               */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										false  /* underline                                                                                                 */);
		}
		if (printerCommand.equals("FONT_BPC")) {
			
								  aPrinter.setPrintMode(
										true,  /* print font B                                                                                               */
										false,  /* large character                                                                                           */
										false, /* bold character                                                                                            */
										false,  /* underline                                                                                                 */
										false, /* double high on*/
										false, /* double wide on*/
										false, /* strike on*/
										false  /* 180*rotation on*/);
		}
		// Font B with bold; FONT_BPBU below adds underline.
		if (printerCommand.equals("FONT_BPB")) {
												
								  aPrinter.setPrintMode(
										true,  /* print font B                                                                                               */
										false, /* large character                                                                                           */
										true,  /* bold character                                                                                            */
										false  /* underline                                                                                                 */);
		}
		
		if (printerCommand.equals("FONT_BPBU")) {
			
								  aPrinter.setPrintMode(
										true,  /* print font B                                                                                               */
										false, /* large character                                                                                           */
										true,  /* bold character                                                                                            */
										true   /* underline                                                                                                 */);
		}
		
		
		// Only double height is set.
		if (printerCommand.equals("FONT_APDH")) {
												
								  aPrinter.setPrintMode(
										false, /* print font B                                                                                               */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										false, /* underline                                                                                                 */
										true,  /* double high          UART                                                                                 */
										false, /* double wide          UART                                                                                 */
										false, /* strike               UART                                                                                 */
										false  /* 180*rotation         UART                                                                                 */);
		}
		
		// Underline and double height; bold stays false. FONT_APBDHU below passes the same eight
		// flags.
		if (printerCommand.equals("FONT_APBDH")) {
												
								  aPrinter.setPrintMode(
										false, /* print font B                                                                                               */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										true,  /* underline                                                                                                 */
										true,  /* double high on*/
										false, /* double wide on*/
										false, /* strike on*/
										false  /* 180*rotation on*/);
		}
		
		if (printerCommand.equals("FONT_APBDHU")) {
												
								  aPrinter.setPrintMode(
										false, /* print font B                                                                                               */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										true,  /* underline     UART                                                                                            */
										true,  /* double high   UART                                                                                            */
										false, /* double wide   UART                                                                                            */
										false, /* strike        UART                                                                                            */
										false  /* 180*rotation  UART                                                                                            */);
		}
		
		// Only double width is set.
		if (printerCommand.equals("FONT_APDW")) {
												
								  aPrinter.setPrintMode(
										false, /* print font B                                                                                               */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										false, /* underline                                                                                                 */
										false, /* double high          UART                                                                                 */
										true,  /* double wide          UART                                                                                 */
										false, /* strike               UART                                                                                 */
										false  /* 180*rotation         UART                                                                                 */);
		}
		
		// FONT_APBDW and FONT_APBDWU both pass underline and double width, with bold false.
		if (printerCommand.equals("FONT_APBDW")) {
												
								  aPrinter.setPrintMode(
										false, /* print font B                                                                                               */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										true,  /* underline                                                                                                 */
										false, /* double high on*/
										true,  /* double wide   UART                                                                                            */
										false, /* strike        UART                                                                                            */
										false  /* 180*rotation  UART                                                                                            */);
		}
		
		if (printerCommand.equals("FONT_APBDWU")) {
												
								  aPrinter.setPrintMode(
										false, /* print font B                                                                                               */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										true,  /* underline     UART                                                                                            */
										false, /* double high   UART                                                                                            */
										true,  /* double wide   UART                                                                                            */
										false, /* strike        UART                                                                                            */
										false  /* 180*rotation  UART                                                                                            */);
		}
		
		// FONT_APBDHDW and FONT_APBDHDWU both pass underline, double height and double width, with
		// bold false.
		if (printerCommand.equals("FONT_APBDHDW")) {
												
								  aPrinter.setPrintMode(
										false, /* print font B                                                                                               */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										true,  /* underline                                                                                                 */
										true,  /* double high          UART                                                                                 */
										true,  /* double wide          UART                                                                                 */
										false, /* strike               UART                                                                                 */
										false  /* 180*rotation         UART                                                                                 */);
		}
		
		if (printerCommand.equals("FONT_APBDHDWU")) {
											
								  aPrinter.setPrintMode(
										false, /* print font B                                                                                               */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										true,  /* underline     UART                                                                                            */
										true,  /* double high   UART                                                                                            */
										true,  /* double wide   UART                                                                                            */
										false, /* strike        UART                                                                                            */
										false  /* 180*rotation  UART                                                                                            */);
		}
		
		//		BP
		
		if (printerCommand.equals("FONT_BPDH")) {
												
								  // Font B with double height. The FONT_B commands that follow
								  // match the FONT_A commands above flag for flag, except that the
								  // first flag is true.
								  aPrinter.setPrintMode(
										true,  /* font B       UART                                                                                                     */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										false, /* underline                                                                                                 */
										true,  /* double high   UART                                                                                            */
										false, /* double wide   UART                                                                                            */
										false, /* strike        UART                                                                                            */
										false  /* 180*rotation  UART                                                                                            */);
		}
		
		if (printerCommand.equals("FONT_BPBDH")) {
												
								  aPrinter.setPrintMode(
										true,  /* font B        UART                                                                                                    */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										true,  /* underline     UART                                                                                                 */
										true,  /* double high   UART                                                                                            */
										false, /* double wide   UART                                                                                            */
										false, /* strike        UART                                                                                            */
										false  /* 180*rotation  UART                                                                                            */);
		}
		
		if (printerCommand.equals("FONT_BPBDHU")) {
												
								  aPrinter.setPrintMode(
										true,  /* font B        UART                                                                                                    */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										true,  /* underline     UART                                                                                            */
										true,  /* double high   UART                                                                                            */
										false, /* double wide   UART                                                                                            */
										false, /* strike        UART                                                                                            */
										false  /* 180*rotation  UART                                                                                            */);
		}
		
		if (printerCommand.equals("FONT_BPDW")) {
												
								  aPrinter.setPrintMode(
										true,  /* font B       UART                                                                                                     */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										false, /* underline                                                                                                 */
										false, /* double high   UART                                                                                            */
										true,  /* double wide   UART                                                                                            */
										false, /* strike        UART                                                                                            */
										false  /* 180*rotation  UART                                                                                            */);
		}
		
		if (printerCommand.equals("FONT_BPBDW")) {
												
								  aPrinter.setPrintMode(
										true,  /* font B        UART                                                                                                    */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										true,  /* underline     UART                                                                                                 */
										false, /* double high   UART                                                                                            */
										true,  /* double wide   UART                                                                                            */
										false, /* strike        UART                                                                                            */
										false  /* 180*rotation  UART                                                                                            */);
		}
		
		if (printerCommand.equals("FONT_BPBDWU")) {
												
								  aPrinter.setPrintMode(
										true,  /* font B        UART                                                                                                    */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										true,  /* underline     UART                                                                                            */
										false, /* double high   UART                                                                                            */
										true,  /* double wide   UART                                                                                            */
										false, /* strike        UART                                                                                            */
										false  /* 180*rotation  UART                                                                                            */);
		}
		
		if (printerCommand.equals("FONT_BPBDHDW")) {
												
								  aPrinter.setPrintMode(
										true,  /* font B        UART                                                                                                    */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										true,  /* underline     UART                                                                                                 */
										true,  /* double high   UART                                                                                            */
										true,  /* double wide   UART                                                                                            */
										false, /* strike        UART                                                                                            */
										false  /* 180*rotation  UART                                                                                            */);
		}
		
		if (printerCommand.equals("FONT_BPBDHDWU")) {
											
								  aPrinter.setPrintMode(
										true,  /* font B        UART                                                                                                    */
										false, /* large character                                                                                           */
										false, /* bold character                                                                                            */
										true,  /* underline     UART                                                                                            */
										true,  /* double high   UART                                                                                            */
										true,  /* double wide   UART                                                                                            */
										false, /* strike        UART                                                                                            */
										false  /* 180*rotation  UART                                                                                            */);
		}
		
		// Negative Schrift:
		if (printerCommand.equals("FONT_NEGATIVE")) {
			// Negative passes true to setNegativPositivePrintMode and positive passes false; the
			// mode stays as set until the other command.
			aPrinter.setNegativPositivePrintMode(true);		}
		if (printerCommand.equals("FONT_POSITIVE")) {
			aPrinter.setNegativPositivePrintMode(false);		}

		// A cut inside a template first adds five line feeds, fewer than the seven in getCutPaper.
		if (printerCommand.equals("CUT_PAPER")) {			
			aPrinter.printLF(5);			
			aPrinter.doCutPaper();			
		}
				
		return aPrinter;
	}

	/**
	 * Fills the receipt placeholders shared by the bon, storno, money and business templates.
	 * Order matters: [HEADER] and [BBHEADER] go in first, so placeholders inside those header
	 * templates, such as [DATE], are filled by later steps. [FOOTER] and [BBFOOTER] come near the
	 * end, so inside footers only [LINE], [DOUBLELINE] and the line-end swap still apply. Each
	 * call reads the four header and footer files again.
	 */
	private static String replaceBonTemplatePlaceHolders(String bonTemplate, Bon aBon
			, PrinterDriver printerDriver) {
		
		String result = bonTemplate; 
		
		String bonHeaderTemplate = getTemplateFromFile(
				Constants.BON_HEADER_TEMPLATE_FILE_NAME);
		bonTemplate = bonTemplate.replace("[HEADER]", bonHeaderTemplate.trim());
		
		String busineesReceiptHeaderTemplate = getTemplateFromFile(
				Constants.BUSINESS_RECEIPT_HEADER_TEMPLATE_FILE_NAME);
		bonTemplate = bonTemplate.replace("[BBHEADER]", busineesReceiptHeaderTemplate.trim());
		
		// The bon's strings are trimmed with no null test, so a null bon number, payment orders
		// number or comment throws a NullPointerException out of here and out of the print method
		// that called it.
		bonTemplate = bonTemplate.replace("[BONNUMBER]", aBon.getBonNumberAsString().trim());
		bonTemplate = bonTemplate.replace("[BONPAYMENTORDERSNUMBER]", aBon.getPaymentOrdersNumber().trim());
		bonTemplate = bonTemplate.replace("[BONCOMMENT]", aBon.getComment().trim());
		
		// Product lines go in untrimmed, so the line end after the last product is kept.
		bonTemplate = bonTemplate.replace("[BONPRODUCTS]", getBonProductsAsString(aBon));
		// The total uses the same float format as the Z report amounts.
		bonTemplate = bonTemplate.replace("[TOTALSUMM]", StringsUtil.formatString(Config.XPARTPAYMENT_FLOAT_FORMAT, aBon.getSumm()));
		
		// The currency name is read from the settings on every call.
		String currenciesName = SettingsParameterModul
				.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		bonTemplate = bonTemplate.replace("[CURRENCYSNAME]", currenciesName);
		
		bonTemplate = bonTemplate.replace("[SUMMS_PRO_TAXTYPES]", getSummsProTaxTypesAsString(aBon).trim());
		
		bonTemplate = bonTemplate.replace("[SUMMS_PRO_TAXTYPES]", getSummsProTaxTypesAsString(aBon).trim());
		
		bonTemplate = bonTemplate.replace("[PAYMENTTYPE]", aBon.getPaymentMode().trim());
		// [DATE] is the bon's own date in the full bon format; [DAYMONTHYEAR] is the same date in
		// Config.DATE_FORMAT.
		bonTemplate = bonTemplate.replace("[DATE]", DateUtils.getFormatedString(aBon.getDate(), Config.BON_DATE_FORMAT));
		bonTemplate = bonTemplate.replace("[DAYMONTHYEAR]", DateUtils.getFormatedString(aBon.getDate(), Config.DATE_FORMAT));
		
		bonTemplate = bonTemplate.replace("[USERNAME]", aBon.getPersonalName().trim());
		// With no address, the placeholder is removed and no line end is added.
		bonTemplate = bonTemplate.replace("[SHIPPINGADRESS]", getBonShippingAdressAsString(aBon).trim());
			
		String bonFooterTemplate = getTemplateFromFile(
				Constants.BON_FOOTER_TEMPLATE_FILE_NAME);
		bonTemplate = bonTemplate.replace("[FOOTER]", bonFooterTemplate.trim());
		
		String busineesReceiptFooterTemplate = getTemplateFromFile(
				Constants.BUSINESS_RECEIPT_FOOTER_TEMPLATE_FILE_NAME);
		bonTemplate = bonTemplate.replace("[BBFOOTER]", busineesReceiptFooterTemplate.trim());
		
		// Both rules are built by StringsUtil.getCopyString from the driver's characters-per-line
		// count.
		int printerCharCountProLine = printerDriver.getPrinterCharCountProLine();
		bonTemplate = bonTemplate.replace("[LINE]", StringsUtil.getCopyString("_", printerCharCountProLine));
		bonTemplate = bonTemplate.replace("[DOUBLELINE]", StringsUtil.getCopyString("=", printerCharCountProLine));
		
		// Constants.LINE_END is replaced by Constants.TEMPLATE_LINE_END as the last step, so the
		// swap also covers text brought in by every earlier replacement.
		bonTemplate = bonTemplate.replace(Constants.LINE_END, Constants.TEMPLATE_LINE_END);
				
		result = bonTemplate; 
		return result;
	}
	
	/**
	 * Fills the cash-in amount and comment. The amount is the price of the bon's first sold
	 * product, formatted like the Z report amounts. The line-end swap here runs again in the
	 * general pass that printInputMoneyBon does next.
	 */
	private static String replaceInputMoneyBonTemplatePlaceHolders(String bonTemplate, Bon aBon
			) {
		
		String result = bonTemplate; 
		
		float summ = aBon.getSoldProduct(0).getProductPrice();
		bonTemplate = bonTemplate.replace("[INPUTMONEYCASH]", StringsUtil.formatString(Config.XPARTPAYMENT_FLOAT_FORMAT, summ));
		bonTemplate = bonTemplate.replace("[INPUTMONEYCOMMENT]", aBon.getComment().trim());
		
		String currenciesName = SettingsParameterModul
				.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		bonTemplate = bonTemplate.replace("[CURRENCYSNAME]", currenciesName);
		
		bonTemplate = bonTemplate.replace(Constants.LINE_END, Constants.TEMPLATE_LINE_END);
				
		result = bonTemplate; 
		return result;
	}
	
	/**
	 * Mirror of the cash-in filler for the OUTPUTMONEY placeholders; the amount is again the price
	 * of the first sold product.
	 */
	private static String replaceOutputMoneyBonTemplatePlaceHolders(String bonTemplate, Bon aBon
			) {
		
		String result = bonTemplate; 
		
		float summ = aBon.getSoldProduct(0).getProductPrice();
		bonTemplate = bonTemplate.replace("[OUTPUTMONEYCASH]", 
				StringsUtil.formatString(Config.XPARTPAYMENT_FLOAT_FORMAT, summ));
		bonTemplate = bonTemplate.replace("[OUTPUTMONEYCOMMENT]", aBon.getComment().trim());
		
		String currenciesName = SettingsParameterModul
				.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		bonTemplate = bonTemplate.replace("[CURRENCYSNAME]", currenciesName);
		
		bonTemplate = bonTemplate.replace(Constants.LINE_END, Constants.TEMPLATE_LINE_END);
				
		result = bonTemplate; 
		return result;
	}
	
	/**
	 * Fills the stock report. Header, footer and report body are inserted first, so placeholders
	 * inside any of them also get [TOTALPRODUCTSCONSISTED], [DATE], the rules and the line-end
	 * swap.
	 */
	private static String replaceProductsConsistedReportTemplatePlaceHolders(String aBonTemplate, 
			Vector<Product> aProductsConsistedList,
			PrinterDriver printerDriver) {
		
		String productsConsistedReport = getTemplateFromFile(
				Constants.BON_HEADER_TEMPLATE_FILE_NAME);
		aBonTemplate = aBonTemplate.replace("[HEADER]", productsConsistedReport.trim());
		
		aBonTemplate = aBonTemplate.replace("[FOOTER]", getTemplateFromFile(
				Constants.BON_FOOTER_TEMPLATE_FILE_NAME).trim());
		
		productsConsistedReport = ReportsModul.getProductsConsistedReportString();
		
		aBonTemplate = aBonTemplate.replace("[PRODUCTSCONSISTEDREPORT]", productsConsistedReport);

		// Only this total depends on the passed list; ProductsModul.getTotalProductsConsisted
		// works it out.
		int totalProductsConsisted = ProductsModul.getTotalProductsConsisted(aProductsConsistedList);
		aBonTemplate = aBonTemplate.replace("[TOTALPRODUCTSCONSISTED]", totalProductsConsisted + "");
		
		// The date is the time of printing, in the short bon format.
		aBonTemplate = aBonTemplate.replace("[DATE]", 
				DateUtils.getFormatedString(new Date(), Config.BON_DATE_FORMAT_SHORT));
		
		int printerCharCountProLine = printerDriver.getPrinterCharCountProLine();
		aBonTemplate = aBonTemplate.replace("[LINE]", StringsUtil.getCopyString("_", printerCharCountProLine));
		aBonTemplate = aBonTemplate.replace("[DOUBLELINE]", StringsUtil.getCopyString("=", printerCharCountProLine));
		
		aBonTemplate = aBonTemplate.replace(Constants.LINE_END, Constants.TEMPLATE_LINE_END);
				
		return aBonTemplate;
	}
	
	/**
	 * Fills the Z report template from the Z bean. [DEVICEID] is replaced before the header is
	 * inserted, so a header using it keeps the raw placeholder. The header does get every later
	 * value, including [DATE], which here is the current time in short format rather than a report
	 * date. The per-tax blocks are built three ways: all payments, cash only and EC only.
	 */
	private static String replaceZPartPaymentTemplatePlaceHolders(String aBonTemplate, 
			ZPartPayment aZPartPayment, PrinterDriver printerDriver) {
		
		String floatFormat = Config.XPARTPAYMENT_FLOAT_FORMAT;
		String intFormat = Config.XPARTPAYMENT_INT_FORMAT;
		
		aBonTemplate = aBonTemplate.replace("[DEVICEID]", DevicesUtil.getDeviceID());
		
		aBonTemplate = aBonTemplate.replace("[HEADER]", getTemplateFromFile(
				Constants.BON_HEADER_TEMPLATE_FILE_NAME).trim());
		
		// The report number is joined with "" and goes in without any format.
		aBonTemplate = aBonTemplate.replace("[REPORTSNUMBER]", aZPartPayment.getReportNumber() + "");
		
		aBonTemplate = aBonTemplate.replace("[STARTDATE]", 
				DateUtils.getFormatedString(aZPartPayment.getStartDate(), Config.BON_DATE_FORMAT));
		aBonTemplate = aBonTemplate.replace("[ENDDATE]", 
				DateUtils.getFormatedString(aZPartPayment.getEndDate(), Config.BON_DATE_FORMAT));
		
		aBonTemplate = aBonTemplate.replace("[STARTBONNUMBER]", aZPartPayment.getStartBonNumber());
		aBonTemplate = aBonTemplate.replace("[ENDBONNUMBER]", aZPartPayment.getEndBonNumber());
		
		aBonTemplate = aBonTemplate.replace("[TOTALCATEGORIESSTATISTIC]", aZPartPayment.getTotalCategoriesStatictic());
		
		// These statistic blocks come prebuilt from the bean's map under fixed keys and are
		// inserted as they are.
		aBonTemplate = aBonTemplate.replace("[USERSPAYMENTSTATISTIC]", aZPartPayment.getValueFromMap("USERS_PAYMENT_STATISTIC"));
		
		aBonTemplate = aBonTemplate.replace("[USERBONSANDSALDOSSTORNOSTATISTIC]", aZPartPayment.getValueFromMap("USERS_BONS_SALDOS_STORNO_STATISTIC"));
		
		// Throws if the report has no user or the user has no name, because the name is trimmed
		// with no null test.
		aBonTemplate = aBonTemplate.replace("[USERNAME]", aZPartPayment.getUser().getName().trim());
		
		aBonTemplate = aBonTemplate.replace("[TOTALPRICE]", 
				StringsUtil.formatString(floatFormat, aZPartPayment.getTotalPrice()));
		
		String currenciesName = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		aBonTemplate = aBonTemplate.replace("[CURRENCYSNAME]", currenciesName);
		
		aBonTemplate = aBonTemplate.replace("[TOTALPRICEWITHOUTTAX]", 
				StringsUtil.formatString(floatFormat, aZPartPayment.getTotalPriceWithoutTax()));
		
		aBonTemplate = aBonTemplate.replace("[TOTALTAX]", 
				StringsUtil.formatString(floatFormat, aZPartPayment.getTotalTax()));

		
		// The flag pairs are (false, false) for totals, (false, true) for cash only and (true,
		// false) for EC only.
		aBonTemplate = aBonTemplate.replace("[TOTALSUMMSPROTAX]", 
				getZPartPaymentSummsProTaxTypesAsString(aZPartPayment, false, false).trim());
		aBonTemplate = aBonTemplate.replace("[ABSOLUTEVALUESPROTAX]", 
				getZPartPaymentTaxProTaxTypesAsString(aZPartPayment, false, false).trim());
		
		aBonTemplate = aBonTemplate.replace("[TOTALCASHSUMMSPROTAX]", 
				getZPartPaymentSummsProTaxTypesAsString(aZPartPayment, false, true).trim());
		aBonTemplate = aBonTemplate.replace("[ABSOLUTECASHVALUESPROTAX]", 
				getZPartPaymentTaxProTaxTypesAsString(aZPartPayment, false, true).trim());
		
		aBonTemplate = aBonTemplate.replace("[TOTALECSUMMSPROTAX]", 
				getZPartPaymentSummsProTaxTypesAsString(aZPartPayment, true, false).trim());
		aBonTemplate = aBonTemplate.replace("[ABSOLUTEECVALUESPROTAX]", 
				getZPartPaymentTaxProTaxTypesAsString(aZPartPayment, true, false).trim());
		
		aBonTemplate = aBonTemplate.replace("[TOTALPRICECASHPAYMENT]", 
				StringsUtil.formatString(floatFormat, aZPartPayment.getTotalPriceCashPayment()));
		aBonTemplate = aBonTemplate.replace("[TOTALTAXCASHPAYMENT]", 
				StringsUtil.formatString(floatFormat, aZPartPayment.getTotalTaxCashPayment()));
		
		aBonTemplate = aBonTemplate.replace("[TOTALPRICEECPAYMENT]", 
				StringsUtil.formatString(floatFormat, aZPartPayment.getTotalPriceECPayment()));
		aBonTemplate = aBonTemplate.replace("[TOTALTAXECPAYMENT]", 
				StringsUtil.formatString(floatFormat, aZPartPayment.getTotalTaxECPayment()));
		
		aBonTemplate = aBonTemplate.replace("[ECPAYMENTSTATISTIC]", 
				aZPartPayment.getValueFromMap("EC_PAYMENT_STATISTIC"));
		
		aBonTemplate = aBonTemplate.replace("[TOTALPRICESTORNO]", 
				StringsUtil.formatString(floatFormat, aZPartPayment.getTotalPriceStorno()));
		aBonTemplate = aBonTemplate.replace("[TOTALTAXPRICESTORNO]", 
				StringsUtil.formatString(floatFormat, aZPartPayment.getTotalTaxPriceStorno()));
		
		// Counts use the int format and money values the float format.
		aBonTemplate = aBonTemplate.replace("[TOTALSTORNOPRODUCTSCOUNT]", 
				StringsUtil.formatString(intFormat, aZPartPayment.getTotalStornoProductsCount()));
		aBonTemplate = aBonTemplate.replace("[TOTALINVOICESCOUNT]", 
				StringsUtil.formatString(intFormat, aZPartPayment.getTotalInvoicesCount()));
		

		aBonTemplate = aBonTemplate.replace("[TOTALSOLDPRODUCTSCOUNT]", 
				StringsUtil.formatString(intFormat, aZPartPayment.getTotalSoldProductsCount()));
		
		aBonTemplate = aBonTemplate.replace("[TOTALINPUTMONEYCOUNT]", 
				StringsUtil.formatString(intFormat, aZPartPayment.getTotalInputMoneyCount()));
		aBonTemplate = aBonTemplate.replace("[TOTALINPUTMONEY]", 
				StringsUtil.formatString(floatFormat, aZPartPayment.getTotalInputMoney()));
		
		aBonTemplate = aBonTemplate.replace("[TOTALOUTPUTMONEYCOUNT]", 
				StringsUtil.formatString(intFormat, aZPartPayment.getTotalOutputMoneyCount()));
		aBonTemplate = aBonTemplate.replace("[TOTALOUTPUTMONEY]", 
				StringsUtil.formatString(floatFormat, aZPartPayment.getTotalOutputMoney()));
		
		
		aBonTemplate = aBonTemplate.replace("[STARTCASHINCASHBOX]", 
				StringsUtil.formatString(floatFormat, aZPartPayment.getStartCashInCashBox()));
		aBonTemplate = aBonTemplate.replace("[CASHINCASHBOX]", 
				StringsUtil.formatString(floatFormat, aZPartPayment.getCashInCashBox()));
		
		
		int printerCharCountProLine = printerDriver.getPrinterCharCountProLine();
		aBonTemplate = aBonTemplate.replace("[LINE]", StringsUtil.getCopyString("_", printerCharCountProLine));
		aBonTemplate = aBonTemplate.replace("[DOUBLELINE]", StringsUtil.getCopyString("=", printerCharCountProLine));
		
		// [DATE] is the current time from DateUtils.getNowDate in short format, while [STARTDATE]
		// and [ENDDATE] use the full bon format.
		aBonTemplate = aBonTemplate.replace("[DATE]", 
				DateUtils.getFormatedString(DateUtils.getNowDate(), 
				Config.BON_DATE_FORMAT_SHORT));
		
		aBonTemplate = aBonTemplate.replace(Constants.LINE_END, Constants.TEMPLATE_LINE_END);
						
		return aBonTemplate;
	}
	
	/**
	 * Fills the time-period paid-items report. Paid items are filtered by
	 * PaymentModul.getOnlyPaidSoldProductsItems and then passed through packSoldProductItems
	 * before formatting, while the storno items come from the unfiltered list. Each storno section
	 * is built only when its placeholder is in the template. Any exception inside a section is
	 * swallowed and leaves its placeholder text in the output. Unlike the Z filler, there is no
	 * [DEVICEID] or [DATE] step.
	 */
	public static String replaceTimePeriodPaidArtikelsReportTemplatePlaceHolders(
			String aBonTemplate, 
			PaidArtikelsReport aPaidArtikelsReport, PrinterDriver printerDriver) {
		
		String result = "";
		
		String floatFormat = Config.XPARTPAYMENT_FLOAT_FORMAT;
		String intFormat = Config.XPARTPAYMENT_INT_FORMAT;
		
		// The header goes in first, so header placeholders get the later values such as [LINE] and
		// [CURRENCYSNAME].
		aBonTemplate = aBonTemplate.replace("[HEADER]", getTemplateFromFile(
				Constants.BON_HEADER_TEMPLATE_FILE_NAME).trim());
		
		aBonTemplate = aBonTemplate.replace("[REPORTSNUMBER]", aPaidArtikelsReport.getReportNumber() + "");
		
		aBonTemplate = aBonTemplate.replace("[STARTDATE]", 
				DateUtils.getFormatedString(aPaidArtikelsReport.getStartDate(), Config.BON_DATE_FORMAT));
		aBonTemplate = aBonTemplate.replace("[ENDDATE]", 
				DateUtils.getFormatedString(aPaidArtikelsReport.getEndDate(), Config.BON_DATE_FORMAT));
		
		aBonTemplate = aBonTemplate.replace("[STARTBONNUMBER]", aPaidArtikelsReport.getStartBonNumber());
		aBonTemplate = aBonTemplate.replace("[ENDBONNUMBER]", aPaidArtikelsReport.getEndBonNumber());
		
		aBonTemplate = aBonTemplate.replace("[USERNAME]", aPaidArtikelsReport.getUser().getName().trim());
		
		aBonTemplate = aBonTemplate.replace("[TOTALPRICE]", 
				StringsUtil.formatString(floatFormat, aPaidArtikelsReport.getTotalPrice()));
		aBonTemplate = aBonTemplate.replace("[TOTALPRICEWITHOUTTAX]", 
				StringsUtil.formatString(floatFormat, aPaidArtikelsReport.getTotalPriceWithoutTax()));
		aBonTemplate = aBonTemplate.replace("[TOTALTAX]", 
				StringsUtil.formatString(floatFormat, aPaidArtikelsReport.getTotalTax()));

		
		aBonTemplate = aBonTemplate.replace("[TOTALPRICECASHPAYMENT]", 
				StringsUtil.formatString(floatFormat, aPaidArtikelsReport.getTotalPriceCashPayment()));
		aBonTemplate = aBonTemplate.replace("[TOTALTAXCASHPAYMENT]", 
				StringsUtil.formatString(floatFormat, aPaidArtikelsReport.getTotalTaxCashPayment()));
	
		aBonTemplate = aBonTemplate.replace("[TOTALPRICEECPAYMENT]", 
				StringsUtil.formatString(floatFormat, aPaidArtikelsReport.getTotalPriceECPayment()));
		aBonTemplate = aBonTemplate.replace("[TOTALTAXECPAYMENT]", 
				StringsUtil.formatString(floatFormat, aPaidArtikelsReport.getTotalTaxECPayment()));
		
		aBonTemplate = aBonTemplate.replace("[TOTALPRICESTORNO]", 
				StringsUtil.formatString(floatFormat, aPaidArtikelsReport.getTotalPriceStorno()));
		aBonTemplate = aBonTemplate.replace("[TOTALTAXPRICESTORNO]", 
				StringsUtil.formatString(floatFormat, aPaidArtikelsReport.getTotalTaxPriceStorno()));
		
		Vector<SoldProduct> paidSoldProducts = aPaidArtikelsReport.getSoldProductsList();
		Vector<SoldProduct> prepairedPaidSoldProducts = 
				PaymentModul.packSoldProductItems(PaymentModul.getOnlyPaidSoldProductsItems(paidSoldProducts));
		
		aBonTemplate = aBonTemplate.replace("[PAIDARTIKELS]", getPaidArtikelsAsString(prepairedPaidSoldProducts));
		try{
			if(aBonTemplate.contains("[STORNOARTIKELS]")){
				// The section heading from the string resources, plus a template line end, goes in
				// front only when there are storno items. With none, getPaidArtikelsAsString
				// returns "" and the placeholder is simply removed.
				String stornoSectionName = StringsUtil.getStringFromResource(
						Constants.APPLICATION_CONTEXT, R.string.paid_artikels_storno_item_section_name)
						+ Constants.TEMPLATE_LINE_END;
				// A null result makes getPaidArtikelsAsString throw, and the catch below then
				// leaves [STORNOARTIKELS] in place.
				Vector<SoldProduct> stornoSoldProductsItems = PaymentModul.getStornedSoldProductsItems(paidSoldProducts);
				String stornoArtikelsSoldProductsItemsCompiled = "";
				if(stornoSoldProductsItems != null && stornoSoldProductsItems.size() > 0){
					stornoArtikelsSoldProductsItemsCompiled = stornoSectionName;
				}
				stornoArtikelsSoldProductsItemsCompiled += getPaidArtikelsAsString(stornoSoldProductsItems);
				aBonTemplate = aBonTemplate.replace("[STORNOARTIKELS]", stornoArtikelsSoldProductsItemsCompiled);
			}
		}catch(Exception ex){			
		}
		
		try{
			if(aBonTemplate.contains("[SOFORTSTORNOARTIKELS]")){
				String sofortStornoArtikelsSoldProductsItemsCompiled = "";
				String sofortStornoSelectionName = StringsUtil.getStringFromResource(
						Constants.APPLICATION_CONTEXT, R.string.paid_artikels_sofort_storno_item_section_name);
				// The heading is wrapped in raw "\n\n" pairs rather than
				// Constants.TEMPLATE_LINE_END, and it is used only when storno order items are
				// found for the report's start and end date.
				sofortStornoArtikelsSoldProductsItemsCompiled += "\n\n"
						+ sofortStornoSelectionName + "\n\n";
				Vector<StornedOrderItem> stornedOrderFullItems = StornedOrderItemsModul
						.getAllStornedOrderItemsByStartEndDate(
						aPaidArtikelsReport.getStartDate(),
						aPaidArtikelsReport.getEndDate());
				String sofortStornoArtikelsSoldProductsItems = "";
				if(stornedOrderFullItems != null && stornedOrderFullItems.size() > 0){
					sofortStornoArtikelsSoldProductsItems = sofortStornoArtikelsSoldProductsItemsCompiled;
				}
				// With a null list, getStornedOrderItemsAsString throws on size(), and the catch
				// leaves [SOFORTSTORNOARTIKELS] in place.
				sofortStornoArtikelsSoldProductsItems += getStornedOrderItemsAsString(stornedOrderFullItems);
				aBonTemplate = aBonTemplate.replace("[SOFORTSTORNOARTIKELS]", 
						sofortStornoArtikelsSoldProductsItems);
			}
		}catch(Exception ex){			
		}
		
		aBonTemplate = aBonTemplate.replace("[TOTALSTORNOPRODUCTSCOUNT]", 
				StringsUtil.formatString(intFormat, aPaidArtikelsReport.getTotalStornoProductsCount()));
		aBonTemplate = aBonTemplate.replace("[TOTALINVOICESCOUNT]", 
				StringsUtil.formatString(intFormat, aPaidArtikelsReport.getTotalInvoicesCount()));
		

		aBonTemplate = aBonTemplate.replace("[TOTALSOLDPRODUCTSCOUNT]", 
				StringsUtil.formatString(intFormat, aPaidArtikelsReport.getTotalSoldProductsCount()));
		
		aBonTemplate = aBonTemplate.replace("[TOTALINPUTMONEYCOUNT]", 
				StringsUtil.formatString(intFormat, aPaidArtikelsReport.getTotalInputMoneyCount()));
		aBonTemplate = aBonTemplate.replace("[TOTALINPUTMONEY]", 
				StringsUtil.formatString(floatFormat, aPaidArtikelsReport.getTotalInputMoney()));
		
		aBonTemplate = aBonTemplate.replace("[TOTALOUTPUTMONEYCOUNT]", 
				StringsUtil.formatString(intFormat, aPaidArtikelsReport.getTotalOutputMoneyCount()));
		aBonTemplate = aBonTemplate.replace("[TOTALOUTPUTMONEY]", 
				StringsUtil.formatString(floatFormat, aPaidArtikelsReport.getTotalOutputMoney()));
				
		String currenciesName = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		aBonTemplate = aBonTemplate.replace("[CURRENCYSNAME]", currenciesName);
		
		int printerCharCountProLine = printerDriver.getPrinterCharCountProLine();
		aBonTemplate = aBonTemplate.replace("[LINE]", StringsUtil.getCopyString("_", printerCharCountProLine));
		aBonTemplate = aBonTemplate.replace("[DOUBLELINE]", StringsUtil.getCopyString("=", printerCharCountProLine));
		
		// The line-end swap runs last, so it also covers both storno sections and the item lines.
		aBonTemplate = aBonTemplate.replace(Constants.LINE_END, Constants.TEMPLATE_LINE_END);
						
		result = aBonTemplate; 
		return result;
	}
	
	/**
	 * Formats each non-null storno item with one item template, read once per call, and joins the
	 * results with no separator, so any line end has to come from the item template. An empty list
	 * gives "".
	 */
	private static String getStornedOrderItemsAsString(Vector<StornedOrderItem> aStornedOrderFullItems) {
		
		String itemTemplate = getTemplateFromFile(
				Constants.SSTORNO_ARTIKELS_ITEM_REPORT_TEMPLATE_FILE_NAME);				
		String stornedOrderItemsStr = "";		
		for(int i=0; i<aStornedOrderFullItems.size(); i++){
			StornedOrderItem itemBean = aStornedOrderFullItems.get(i);
			if(itemBean != null){
				stornedOrderItemsStr += getStornedOrderItemAsString(itemBean, itemTemplate);
			}
		}
		return stornedOrderItemsStr;
	}
	
	/**
	 * Fills one storno item. The sum is price times count: 2.50 at count 3 gives 7.50. The tax
	 * goes through an int cast, so 7.5 prints as 7. Product name and storno comment get umlaut
	 * replacement; table name, user name and PLU go in as they are. The currency name is read from
	 * the settings for every item.
	 */
	private static String getStornedOrderItemAsString(StornedOrderItem aItem, String itemTemplate) {
		
		String result = "";		
			
		String currenciesName = SettingsParameterModul
				.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME); 
		
		float itemSumm = aItem.getProductPrice() * aItem.getProductCount();
		
			
		/*
			lines:
			[SSTORNOTABLENAME], 
			[SSTORNOUSERNAME], 
			[SSTORNODATE], 
			[SSTORNOPRODUCTPLU], 
			[SSTORNOPRODUCTNAME], 
			[SSTORNOPRODUCTGROUND], 
			[SSTORNOPRODUCTPRICE], 
			[SSTORNOPRODUCTCOUNT], 
			[SSTORNOPRODUCTSUMM], 
			[SSTORNOPRODUCTTAX], 
			[CURRENCYSNAME]
		*/
		
		result = itemTemplate
			.replace("[SSTORNOTABLENAME]", aItem.getTableName())
			.replace("[SSTORNOUSERNAME]", aItem.getStornoUserName())
			.replace("[SSTORNODATE]", aItem.getStornoDateString(Config.BON_DATE_FORMAT_SHORT))
			.replace("[SSTORNOPRODUCTPLU]", aItem.getProductPLU())
			.replace("[SSTORNOPRODUCTNAME]", StringsUtil.replaceUmlauts(aItem.getProductName()))
			.replace("[SSTORNOPRODUCTGROUND]", StringsUtil.replaceUmlauts(aItem.getStornoComment()))
			.replace("[SSTORNOPRODUCTPRICE]", StringsUtil.formatString(
				Config.FLOAT_FORMAT_SIMPLE, aItem.getProductPrice()))
			.replace("[SSTORNOPRODUCTCOUNT]",
				StringsUtil.formatString(Config.INT_FORMAT_SIMPLE, aItem.getProductCount()))
			.replace("[SSTORNOPRODUCTSUMM]", StringsUtil.formatString(
				Config.FLOAT_FORMAT_SIMPLE, itemSumm))
			.replace("[SSTORNOPRODUCTTAX]", StringsUtil.formatString(
				Config.INT_FORMAT_SIMPLE, (int)aItem.getProductTax()))
			.replace("[CURRENCYSNAME]", currenciesName);
		 		
		return result;
	}
	
	/**
	 * Gives the trimmed shipping address followed by a template line end, or "" when the address
	 * is null or blank.
	 */
	private static String getBonShippingAdressAsString(Bon aBon) {
		
		String adressString = "";
		
		if(aBon.getCustomerShippingAdress() != null
				&& !aBon.getCustomerShippingAdress().trim().equals("")){
			
			adressString += aBon.getCustomerShippingAdress().trim();
			adressString += Constants.TEMPLATE_LINE_END;
		}		
		
		return adressString;
	}
	
	/**
	 * Joins one formatted line per sold product, in the bon's index order, from 0 up to
	 * SoldProductsSize.
	 */
	private static String getBonProductsAsString(Bon aBon) {
		
		String bonProductsAsString = "";
		
		SoldProduct soldProduct = null;
		for(int i=0; i<aBon.SoldProductsSize(); i++){
			soldProduct = aBon.getSoldProduct(i);
			bonProductsAsString += getBonProductAsString(soldProduct);
		}		
		
		return bonProductsAsString;
	}
	
	/**
	 * Formats one product line with Config.BON_PRODUCT_FORMAT, passing count, name, unit price,
	 * line sum and tax in that order, so the format has to consume them in that order. Example:
	 * count 2 at price 3.50 gives a line sum of 7.00. A template line end closes each line.
	 */
	private static String getBonProductAsString(SoldProduct aSoldProduct) {	
		
		int count = aSoldProduct.getProductCount();
		float summ = aSoldProduct.getProductPrice() * count;
		
		String result = "";
		
		String format = Config.BON_PRODUCT_FORMAT;	
		result = StringsUtil.formatString(format, count
				, aSoldProduct.getProductName()
				, aSoldProduct.getProductPrice()
				, summ
				, aSoldProduct.getProductTax());
		result += Constants.TEMPLATE_LINE_END;
		
		return result;
	}
	
	/**
	 * Builds one line per tax entry of the bon and skips null entries and those with a gross total
	 * of 0. Values go to Config.BON_SUMMS_PRO_TAX_TYPES_FORMAT as name, tax, gross, net and
	 * absolute tax. Lines follow the iteration order of getBonTaxProductsList().values().
	 */
	private static String getSummsProTaxTypesAsString(Bon aBon) {			
		
		String result = "";
		String format = Config.BON_SUMMS_PRO_TAX_TYPES_FORMAT;
		
		BonTaxProducts bonTaxProducts = null;
		
		Iterator<BonTaxProducts> it = aBon.getBonTaxProductsList().values().iterator();
		while(it.hasNext()){
			
			bonTaxProducts = it.next();
			if(bonTaxProducts == null || bonTaxProducts.getTotalBrutto() == 0){
				continue;
			}
			
			result += StringsUtil.formatString(format, bonTaxProducts.getName(), bonTaxProducts.getTax(), 
					bonTaxProducts.getTotalBrutto(), bonTaxProducts.getTotalNetto(), bonTaxProducts.getTotalAbsoluteTax());
			result += Constants.TEMPLATE_LINE_END;
		}
		
		return result;
		
	}
	
	/**
	 * Lists the gross amount per tax entry for all payments, EC only or cash only. Both flags true
	 * is treated as both false. Cash is gross minus EC gross: gross 100.00 with EC 30.00 gives
	 * cash 70.00. An entry is skipped when its total is 0, in EC mode when its EC part is 0, or in
	 * cash mode when its cash part is 0, all tested by exact float equality.
	 */
	private static String getZPartPaymentSummsProTaxTypesAsString(ZPartPayment aZPartPayment, 
			boolean isEC, boolean isCash) {
		
		if(isCash && isEC){
			isEC = false;
			isCash = false;
		}
		
		String result = "";
		String format = Config.XPART_PAYMENT_TEMPLATE_SUMMS_PRO_TAX_TYPES_FORMAT;
		
		BonTaxProducts bonTaxProducts;
		
		Iterator<BonTaxProducts> it = aZPartPayment.getBonTaxProductsList().values().iterator();
		while(it.hasNext()){
			
			bonTaxProducts = it.next();
			float totalTaxCASHBrutto = bonTaxProducts.getTotalBrutto() - bonTaxProducts.getTotalECBrutto();
			if(bonTaxProducts == null || bonTaxProducts.getTotalBrutto() == 0
					|| (bonTaxProducts != null && isEC && bonTaxProducts.getTotalECBrutto() == 0)
					|| (bonTaxProducts != null && isCash && totalTaxCASHBrutto == 0)){
				continue;
			}
			float totalBrutto = bonTaxProducts.getTotalBrutto();
			
			if(isEC){
				totalBrutto = bonTaxProducts.getTotalECBrutto();
			}
			
			if(isCash){
				totalBrutto = bonTaxProducts.getTotalBrutto() - bonTaxProducts.getTotalECBrutto();
			}
			
			// Each line carries the tax value and the chosen amount, followed by a template line
			// end.
			result += StringsUtil.formatString(format, bonTaxProducts.getTax(), totalBrutto);
			result += Constants.TEMPLATE_LINE_END;
		}
		
		return result;
		
	}
	
	/**
	 * Same selection as the gross version, applied to the absolute tax: total tax 19.00 with EC
	 * tax 5.70 gives about 13.30 for cash. It uses the same format constant as the gross list, so
	 * both lists share one layout.
	 */
	private static String getZPartPaymentTaxProTaxTypesAsString(ZPartPayment aZPartPayment, 
			boolean isEC, boolean isCash) {
		
		if(isCash && isEC){
			isEC = false;
			isCash = false;
		}
		
		String result = "";
		String format = Config.XPART_PAYMENT_TEMPLATE_SUMMS_PRO_TAX_TYPES_FORMAT;
		
		BonTaxProducts bonTaxProducts;
		
		Iterator<BonTaxProducts> it = aZPartPayment.getBonTaxProductsList().values().iterator();
		while(it.hasNext()){
			
			bonTaxProducts = it.next();
			float totalTaxCASHTax = bonTaxProducts.getTotalAbsoluteTax() - bonTaxProducts.getTotalECAbsoluteTax();
			
			if(bonTaxProducts == null || bonTaxProducts.getTotalAbsoluteTax() == 0
					|| (bonTaxProducts != null && isEC && bonTaxProducts.getTotalECAbsoluteTax() == 0)
					|| (bonTaxProducts != null && isCash && totalTaxCASHTax == 0)){
				continue;
			}
			
			float totalTax = bonTaxProducts.getTotalAbsoluteTax();
			
			if(isEC){
				totalTax = bonTaxProducts.getTotalECAbsoluteTax();
			}
			
			if(isCash){
				totalTax = bonTaxProducts.getTotalAbsoluteTax() - bonTaxProducts.getTotalECAbsoluteTax();
			}
			
			result += StringsUtil.formatString(format, bonTaxProducts.getTax(), totalTax);
			result += Constants.TEMPLATE_LINE_END;
		}
		
		return result;
		
	}
	
	/**
	 * Formats each sold product with the paid-item template, read once per call, and joins the
	 * results with no separator. An empty list gives "".
	 */
	private static String getPaidArtikelsAsString(Vector<SoldProduct> paidSoldProductsItems) {		
		
		String paidArtikelTemplate = getTemplateFromFile(
				Constants.PAID_ARTIKELS_ITEM_REPORT_TEMPLATE_FILE_NAME);				
		String paidArtikelsStr = "";		
		for(int i=0; i<paidSoldProductsItems.size(); i++){
			SoldProduct itemBean = paidSoldProductsItems.get(i);
			paidArtikelsStr += getPaidArtikelAsString(itemBean, paidArtikelTemplate);
		}
		return paidArtikelsStr;
	}
	
	/**
	 * Fills one paid-item template. Most values have a plain and a FIXED placeholder: the FIXED
	 * ones use Config.FLOAT_FORMAT or INT_FORMAT, the others the _SIMPLE formats.
	 * [PRODUCTITEMDESCRIPTION] puts the product's kitchen name on a new line; it is "" when no
	 * product matches the PLU or the kitchen name is blank. The sum is price times count, so 1.20
	 * at count 5 gives 6.00.
	 */
	private static String getPaidArtikelAsString(SoldProduct aSoldProductItem, String paidArtikelTemplate) {		
	
		String result = "";	
		
		String floatFormat = Config.FLOAT_FORMAT;
		String intFormat = Config.INT_FORMAT;
		String intFormatSimple = Config.INT_FORMAT_SIMPLE;
		String floatFormatSimple = Config.FLOAT_FORMAT_SIMPLE;
		
		int intguntFormat = aSoldProductItem.getProductCount();
		float price = aSoldProductItem.getProductPrice();
		float summ = aSoldProductItem.getProductPrice() * intguntFormat;
			
		// This lookup runs once per item, so a long report makes one PLU lookup per printed line.
		Product product = ProductsModul.getProductByPLU(aSoldProductItem.getProductPLU());
		
		result = paidArtikelTemplate
			.replace("[PRODUCTITEMPLU]", aSoldProductItem.getProductPLU())
			.replace("[PRODUCTITEMNAME]", StringsUtil.replaceUmlauts(aSoldProductItem.getProductName()))
			.replace("[PRODUCTITEMDESCRIPTION]", 
					product != null && !product.getProductKitchenName().trim().equals("") 
					? Constants.TEMPLATE_LINE_END + product.getProductKitchenName() 
							: "")
			.replace("[PRODUCTITEMPRICE]", 
					StringsUtil.formatString(floatFormatSimple, aSoldProductItem.getProductPrice()))
			.replace("[PRODUCTITEMPRICEFIXED]", 
					StringsUtil.formatString(floatFormat, aSoldProductItem.getProductPrice()))
			.replace("[PRODUCTITEMCOUNTFIXED]", 
					StringsUtil.formatString(intFormat, aSoldProductItem.getProductCount()))
			.replace("[PRODUCTITEMCOUNT]", 
					StringsUtil.formatString(intFormatSimple, aSoldProductItem.getProductCount()))
			.replace("[PRODUCTITEMSUMMFIXED]", StringsUtil.formatString(floatFormat, 
					summ))
			.replace("[PRODUCTITEMSUMM]", StringsUtil.formatString(floatFormatSimple, 
					summ))
			.replace("[PRODUCTITEMTAXFLOAT]", StringsUtil.formatString(floatFormat, aSoldProductItem.getProductTax()))
			.replace("[PRODUCTITEMTAX]",
					StringsUtil.formatString(intFormat, (int)aSoldProductItem.getProductTax()));
		
		return result;
	}

	/**
	 * Get Init-Bytes from Printer-Config.
	 * 
	 * @param printerDriver
	 * @return
	 */
	private static byte[] getInit(PrinterDriver printerDriver){
		// Uses the line spacing stored on the driver.
		return getInit(printerDriver.getPrinterLineSpacing(), printerDriver);
	}
	
	/**
	 * Builds the init bytes: init, default spacing, an override only when printerLineSpacing is
	 * above 0, then the driver's character set table. An exception stops the sequence and returns
	 * the bytes collected so far, so a job may begin with a partial init.
	 */
	private static byte[] getInit(int printerLineSpacing, PrinterDriver printerDriver) {
		
		Printer printer = new Printer(printerDriver);
		// Druckerinitialisieren:
		try {	
				printer.initPrinter();
				printer.setDefaultLineSpacing();		
				if(printerLineSpacing > 0){
					printer.setLineSpacing(printerLineSpacing);
				}
				// The character set is set last, after the spacing commands.
				printer.setCharSet(printerDriver.getCharSetTable());
		} catch (Exception e) {
		}
		
		return printer.getBytes();
		
	}

	
	/**
	 * Builds the init bytes followed by the drawer-open bytes. On an exception, whatever bytes
	 * were collected are returned.
	 */
	public static byte[] getOpenCashbox(PrinterDriver printerDriver) {

		Printer printer = new Printer(printerDriver);
		try {
			printer.initPrinter();
			printer.openKassenLade();
		} catch (Exception e) {
		}

		return printer.getBytes();

	}
	
	/**
	 * Builds the tail of each full print job: init, default spacing and then a fixed spacing of
	 * 25, seven line feeds, and the cut. An exception returns the bytes collected up to that
	 * point.
	 */
	public static byte[] getCutPaper(PrinterDriver printerDriver) {

		Printer printer = new Printer(printerDriver);
		try {
			printer.initPrinter();
			printer.setDefaultLineSpacing();
			printer.setLineSpacing(25);
			printer.printLF(7);
			printer.doCutPaper();
		} catch (Exception e) {
		}

		return printer.getBytes();

	}

}
