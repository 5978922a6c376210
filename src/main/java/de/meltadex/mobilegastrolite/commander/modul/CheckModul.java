package de.meltadex.mobilegastrolite.commander.modul;

import android.app.Activity;

import de.meltadex.mobilegastrolite.commander.bean.PaidOrders;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.util.CryptUtil;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;
import de.meltadex.mobilegastrolite.commander.util.HttpURLConnectionUtils;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * Methoden für Überprüfungen.
 * 
 * 
 */
public class CheckModul {

	/**
	 * TAG for log messages.
	 */
	@SuppressWarnings("unused")
	private static final String LOG_TAG = "CheckModul";
	private static final boolean PRINT_LOG = false;

	/**
	 * Check SystemEnveroment
	 * 
	 * @return
	 */
	public static boolean checkSystemEnveroment() {
		return checkDatabase();
	} // end of checkSystemEnveroment

	public static boolean isServiceAlive( String host, int port ) {
		try {
			final SocketAddress socketAddress = new InetSocketAddress(host, port);
			final Socket socket = new Socket();
			final int timeout = 200;
			socket.connect(socketAddress, timeout);
			socket.close();
			return true;
		} catch (final Exception ex) {
			return false;
		}
	} // end of isServiceAlive

	/**
	 * Überprüfung ob Datenbanktabellen vorhanden.
	 * 
	 * @return
	 */
	public static boolean checkDatabase() {

		boolean result = false;

		try {
			// Check AreasTable:
			int areasCount = AreasModul.getAreasCount();
			if ( areasCount == Constants.NO_FIND_INDEX ) {
				return false;
			}

			// Check ProductAdditions-Table:
			int ProductSupplementsCount = ProductAdditionModul.getProductAdditionsCount();
			if ( ProductSupplementsCount == Constants.NO_FIND_INDEX ) {
				return false;
			}
			
			// Check Categories-Table:
			int categoriesCount = CategoriesModul.getCategoriesCount();
			if ( categoriesCount == Constants.NO_FIND_INDEX ) {
				return false;
			}
			
			// Check SettingsParameter-Table:
			int settingsParameterCount = SettingsParameterModul.getSettingsParameterCount();
			if ( settingsParameterCount == Constants.NO_FIND_INDEX ) {
				return false;
			}

			// Check HappyHoursTable:
			int happyHoursCount = HappyHoursModul.getHappyHoursCount();
			if ( happyHoursCount == Constants.NO_FIND_INDEX ) {
				return false;
			}

			// Check LevelDetailsTable:
			int levelDetailsCount = LevelsDetailModul.getLevelDetailsCount();
			if ( levelDetailsCount == Constants.NO_FIND_INDEX ) {
				return false;
			}

			// Check LevelsTable:
			int levelsCount = LevelsModul.getLevelsCount();
			if ( levelsCount == Constants.NO_FIND_INDEX ) {
				return false;
			}

			// Check PrinterDriversTable:
			int printersCount = PrinterDriversModul.getPrinterDriverCount();
			if ( printersCount == Constants.NO_FIND_INDEX ) {
				return false;
			}

			// Check PrintersInCategorie-Table:
			int PrintersInCategorieCount = PrintersInCategorieModul.getPrintersInCategorieCount();
			if ( PrintersInCategorieCount == Constants.NO_FIND_INDEX ) {
				return false;
			}

			// Check ProductsTable:
			int productsCount = ProductsModul.getProductsCount();
			if ( productsCount == Constants.NO_FIND_INDEX ) {
				return false;
			}

			// Check Productsupplements-Table:
			int productSupplementCount = ProductSupplementModul.getProductSupplementsCount();
			if ( productSupplementCount == Constants.NO_FIND_INDEX ) {
				return false;
			}

			// Check Taxes-Table:
			int taxesCount = TaxesModul.getTaxesCount();
			if ( taxesCount == Constants.NO_FIND_INDEX ) {
				return false;
			}

			// Check CompositeItems-Table:
			int compositeItemsCount = CompositeOrderItemModul.getCompositeOrderItemsCount();
			if ( compositeItemsCount == Constants.NO_FIND_INDEX ) {
				return false;
			}

			// Check PaidOrders-Table:
			int paidOrdersCount = PaymentModul.getPaidOrdersCount();
			if ( paidOrdersCount == Constants.NO_FIND_INDEX ) {
				return false;
			}

			// Check ProuctSold-Table:
			int soldProductsCount = PaymentModul.getSoldProductsCount();
			if ( soldProductsCount == Constants.NO_FIND_INDEX ) {
				return false;
			}

			// Check Reports-Table:
			int zReportsCount = ReportsModul.getZPartPaymentsCount();
			if ( zReportsCount == Constants.NO_FIND_INDEX ) {
				return false;
			}

			result = true;

		} catch (Exception e) {
			result = false;
		}

		return result;

	} // end of checkDatabase()

	/**
	 * Überprüfung ob Datenbanktabellen vorhanden und korrekt angelegt sind (Struktur).
	 * 
	 * @return
	 */
	public static boolean checkSettingsDatabase() {

		boolean result = false;

		try {
			// Check AreasTable:
			int areasCount = AreasModul.getAreasCount();
			if ( areasCount == Constants.NO_FIND_INDEX ) {
				return false;
			}
			boolean areasTableStructurOK = AreasModul.checkAreasTableStructur();
			if ( !areasTableStructurOK ) {
				return false;
			}

			// Check CategoriesTable:
			int categoriesCount = CategoriesModul.getCategoriesCount();
			if ( categoriesCount == Constants.NO_FIND_INDEX ) {
				return false;
			}
			boolean categoriesTableStructurOK = CategoriesModul.checkCategoriesTableStructur();
			if ( !categoriesTableStructurOK ) {
				return false;
			}

			// Check ProductAdditions-Table:
			int ProductSupplementsCount = ProductAdditionModul.getProductAdditionsCount();
			if ( ProductSupplementsCount == Constants.NO_FIND_INDEX ) {
				return false;
			}
			boolean productSupplementsTableStructurOK = ProductAdditionModul.checkProductAdditionsTableStructur();
			if ( !productSupplementsTableStructurOK ) {
				return false;
			}

			// Check SettingsParameter-Table:
			int settingsParameterCount = SettingsParameterModul.getSettingsParameterCount();
			if ( settingsParameterCount == Constants.NO_FIND_INDEX ) {
				return false;
			}
			boolean settingsParameterTableStructurOK = SettingsParameterModul.checkCategoriesTableStructur();
			if ( !settingsParameterTableStructurOK ) {
				return false;
			}

			// Check ProductsTable:
			int productsCount = ProductsModul.getProductsCount();
			if ( productsCount == Constants.NO_FIND_INDEX ) {
				return false;
			}
			boolean productsTableStructurOK = ProductsModul.checkProductsTableStructur();
			if ( !productsTableStructurOK ) {
				return false;
			}

			// Check HappyHoursTable:
			int happyHoursCount = ProductsModul.getHappyHoursCount();
			if ( happyHoursCount == Constants.NO_FIND_INDEX ) {
				return false;
			}
			boolean happyHoursTableStructurOK = ProductsModul.checkHappyHoursTableStructur();
			if ( !happyHoursTableStructurOK ) {
				return false;
			}

			// Check LevelsTable:
			int levelsCount = LevelsModul.getLevelsCount();
			if ( levelsCount == Constants.NO_FIND_INDEX ) {
				return false;
			}
			boolean levelsTableStructurOK = LevelsModul.checkLevelsTableStructur();
			if ( !levelsTableStructurOK ) {
				return false;
			}

			// Check LevelDetailsTable:
			int levelDetailsCount = LevelsDetailModul.getLevelDetailsCount();
			if ( levelDetailsCount == Constants.NO_FIND_INDEX ) {
				return false;
			}
			boolean levelDetailsTableStructurOK = LevelsDetailModul.checkLevelDetailsTableStructur();
			if ( !levelDetailsTableStructurOK ) {
				return false;
			}

			// Check PrinterDriversTable:
			int printersCount = PrinterDriversModul.getPrinterDriverCount();
			if ( printersCount == Constants.NO_FIND_INDEX ) {
				return false;
			}
			boolean printersTableStructurOK = PrinterDriversModul.checkPrinterDriversStructur();
			if ( !printersTableStructurOK ) {
				return false;
			}

			// Check PrintersInCategorie-Table:
			int printersInCategorieCount = PrintersInCategorieModul.getPrintersInCategorieCount();
			if ( printersInCategorieCount == Constants.NO_FIND_INDEX ) {
				return false;
			}
			boolean printersInCategorieTableStructurOK = PrintersInCategorieModul.checkPrintersInCategorieStructur();
			if ( !printersInCategorieTableStructurOK ) {
				return false;
			}

			// Check Productsupplements-Table:
			int productSupplementsCount = ProductSupplementModul.getProductSupplementsCount();
			if ( productSupplementsCount == Constants.NO_FIND_INDEX ) {
				return false;
			}
			boolean supplementsTableStructurOK = ProductSupplementModul.checkProductSupplementsTableStructur();
			if ( !supplementsTableStructurOK ) {
				return false;
			}
			
			// Check Taxes-Table:
			int taxesCount = TaxesModul.getTaxesCount();
			if ( taxesCount == Constants.NO_FIND_INDEX ) {
				return false;
			}
			boolean taxesTableStructurOK = TaxesModul.checkTaxesTableStructur();
			if ( !taxesTableStructurOK ) {
				return false;
			}

			// Check Customers-Table:
			int customersCount = CustomersModul.getCustomerCount();
			if ( customersCount == Constants.NO_FIND_INDEX ) {
				return false;
			}
			boolean customersTableStructurOK = CustomersModul.checkCustomersTableStructur();
			if ( !customersTableStructurOK ) {
				return false;
			}

			result = true;

		} catch (Exception e) {
			result = false;
		}

		return result;

	} // end of checkSettingsDatabase()

	/**
	 * Check Actual DateTime with Last PaidOrders DateTime.
	 * If DateTime lower than DateTime of Last PaidOrders,
	 * System stops.
	 * 
	 * @return
	 */
	public static boolean checkDate() {

		try {
			
			if ( Constants.RUN_WITHOUT_DATE_CHECK ) {
				return true;
			}

			PaidOrders lastPaidOrder = PaymentModul.getLastPaidOrders();
			if ( lastPaidOrder == null ) {
				return true;
			}

			long lastOrderTime = lastPaidOrder.getDate().getTime();
			long actualTime = DateUtils.getNowTimeStamp();

			if ( actualTime >= lastOrderTime ) {
				return true;
			} else {
				return false;
			}

		} catch ( Exception e ) {
			return false;
		} // end of catch ( Exception e )

	} // end of checkDate()

	/**
	 * Methode liest den "SecKey" und testet ob "SecKey" vorhanden und nicht leer ist.
	 * 
	 * @return - true falls "SecKey" vorhanden und nicht leer ist
	 */
	public static boolean checkSecKey() {

		try {
			String secKeyFileTxt = getSecKey();
			if ( secKeyFileTxt != null && !secKeyFileTxt.trim().equals("")  ) {
				return true;
			} else {
				return false;
			}

		} catch ( Exception e ) {
			return false;
		} // end of catch ( Exception e )

	} // end of checkSecKey


	/**
	 * Read Crypt-Key for Passwords.
	 * 
	 * @return
	 */
	public static String getCryptPasswordKey() {

		String cryptKey = FileUtil.readStringFromAssetsFile( Constants.APPLICATION_CONTEXT, "settings/crypt.key" );

		return cryptKey;

	} // end of getCryptPasswordKey

	/**
	 * Read Security-Key for CRC-Code.
	 * 
	 * @return
	 */
	public static String getSecKey() {

		String encryptedText = FileUtil.readStringFromAssetsFile( Constants.APPLICATION_CONTEXT, Constants.SECKEY_FILENAME_PATH );
		String decryptedTxt = CryptUtil.decryptText( encryptedText, Constants.CRYPT_PASSWORD );
		return decryptedTxt;

	} // end of getSecKey

	/**
	 * Methode liest die SoftwareLizenz-Datei ein, entschlüsselt sie und testet
	 * sie darauf, ob ein nicht leerer Inhalt vorhanden ist.
	 * 
	 * @param activity - Activity, aus der Methode aufgerufen wird
	 * 
	 * @return - true, falls Lizenz-Datei vorhanden und der entschlüsselte Inhalt nicht leer ist
	 */
	public static boolean checkSoftwareLizenzOld( Activity activity ) {

		try {
			String encryptedText = FileUtil.readFileAsString( Constants.BASE_DIR_PATH + Constants.LIZENZ_FILENAME_PATH );
			String decryptedTxt = CryptUtil.decryptText( encryptedText, Constants.LIZENZ_CRYPT_PASSWORD );

			if ( decryptedTxt != null && !decryptedTxt.trim().equals("") ) {
				return true;
			} else {
				return false;
			}

		} catch ( Exception e ) {
			return false;
		}  // end of catch ( Exception e )

	} // end of checkSoftwareLizenzOld


	/**
	 * Methode liest die SoftwareLizenz-Datei ein und vergleicht deren Inhalt
	 * mit dem aus dem Geräte-Schlüssel erzeugten Lizenz-Key.
	 * 
	 * @param activity - Activity, aus der Methode aufgerufen wird
	 * 
	 * @return - true, falls Lizenz-Datei vorhanden und der Inhalt dem erzeugten Lizenz-Key entspricht
	 */
	public static boolean checkSoftwareLizenzNew( Activity activity ) {

		try {
			String encryptedText = FileUtil.readFileAsString( Constants.BASE_DIR_PATH + Constants.LIZENZ_FILENAME_PATH );

			// Check new Lizenz:
			// 1. Get Crypted-Device-Key:
			String deviceCryptedKey = DevicesUtil.getSystemKeyCrypted( activity );

			// 2. Generate SecKey for this Device:
			String deviceSecKey = generateLizenzFromDeviceCode( deviceCryptedKey );

			if ( deviceSecKey != null && 
					!deviceSecKey.trim().equals("") && 
					deviceSecKey.equals( encryptedText ) ) {
				// 3. Compare generated SecKey with Lizenz-Key from file!
				// Return Validation-Result:
				return true;
			} else {
				return false;
			}

		} catch ( Exception e ) {
			return false;
		}  // end of catch ( Exception e )

	} // end of checkSoftwareLizenzNew

	public static String generateLizenzFromDeviceCode( String devicetoken ) {

		//-------------------------
		// Create Lizenz-Key:
		//-------------------------
		String lizensKeySHA1 = "GaStroAndroiD" + devicetoken;
		lizensKeySHA1 = CryptUtil.SHA1(lizensKeySHA1);
		lizensKeySHA1 = lizensKeySHA1.toUpperCase();
		String lizensKey = "";
		String lizensKeyBasic = "";
		// Take every second character of the hash:
		for (int i = 0; i < lizensKeySHA1.length(); i += 2) {
			String subString = lizensKeySHA1.substring(i, i + 1);
			if ( i < lizensKeySHA1.length() ) {
				lizensKeyBasic += subString;
			}
		}
		// Group into blocks of four, separated by "-":
		for (int i = 0; i < lizensKeyBasic.length(); i += 4) {
			String subString = lizensKeyBasic.substring(i, i + 4);
			lizensKey += subString;
			if (i < lizensKeyBasic.length()-4) {
				lizensKey += "-";
			}
		}

		return lizensKey;

	} // end of generateLizenzFromDeviceCode

	/**
	 * Methode liest den Software-Lizenz-Code und liefert diesen
	 * unverschlüsselt an den Aufrufer wieder zurück.
	 * 
	 * @param activity - Activity, aus der Methode aufgerufen wird
	 */
	public static String getSoftwareLizenzKey( Activity activity ) {

		String encryptedText = FileUtil.readFileAsString( Constants.BASE_DIR_PATH + Constants.LIZENZ_FILENAME_PATH );
		String decryptedTxt = CryptUtil.decryptText( encryptedText, Constants.LIZENZ_CRYPT_PASSWORD );

		return decryptedTxt;

	} // end of getSoftwareLizenzKey

	/**
	 * Methode liest den Software-Lizenz-Code und liefert diesen
	 * verschlüsselt an den Aufrufer wieder zurück.
	 * 
	 * @param activity - Activity, aus der Methode aufgerufen wird
	 */
	public static String getsoftwareLizenzKeyCrupted( Activity activity ) {

		String encryptedText = FileUtil.readFileAsString( Constants.BASE_DIR_PATH + Constants.LIZENZ_FILENAME_PATH );

		return encryptedText;

	} // end of getsoftwareLizenzKeyCrupted

	/**
	 * Liest den Software-Lizenz-Ablauf-Zeitpunkt
	 * vom Lizenz-Server aus
	 * 
	 * @param customersNumber - Kundennummer
	 * @param invoiceNumber - Rechnungsnummer
	 * @param code - Registrierungscode 
	 * 
	 * @return - Datum des Ablaufes der Shareware-Lizenz
	 */
	public static String getLizenzExpireDate( 
			String customersNumber,
			String invoiceNumber,
			String code ) {

		// Start the request to get Lizenz-Expire-Date from Server:
		String urlParameters = 
				"customers_number=" + customersNumber
						+ "&invoice_number=" + invoiceNumber
						+ "&frmVersion=32"
						+ "&code=" + code;
		String actionURL = "http://licence-server.example/BLGEN/actions/getLizenzExpireDateServiceAction.php";

		HttpURLConnectionUtils httpURLConnectionUtils = new HttpURLConnectionUtils( actionURL, urlParameters );
		// Set Request-Method for this Request:
		httpURLConnectionUtils.setRequestMethod( HttpURLConnectionUtils.REQUEST_METHOD_GET );
		httpURLConnectionUtils.start();

		// Wait for Answer of Server!
		while ( httpURLConnectionUtils.isResponseContentFlag() == false ) {
			DevicesUtil.Sleep( 100L );
		}

		String responseContent = httpURLConnectionUtils.getResponseContent();

		if ( responseContent != null ) { 
			if ( responseContent.contains( "error" ) ) {
				return "";
			} else {
				responseContent = responseContent.replace( "null", "" );
				responseContent = responseContent.replace( "expiredate:", "" );
			}
		}

		return responseContent;

	} // end of getLizenzExpireDate

} // end of class CheckModul
