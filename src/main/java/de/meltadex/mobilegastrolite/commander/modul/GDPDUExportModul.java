/*
 * Writes a GDPDU data export into one directory. It holds a copy of the sales database and CSV
 * files for paid orders and sold products read from that copy. It also holds CSV files for
 * Z-report part payments, categories, products, taxes and users fetched through their modules,
 * plus a DTD, an INDEX.XML filled from an asset template, and the commander log. Every file name
 * carries the same export timestamp, and a SUCCESS_EXPORT file is written only after all earlier
 * steps ran without an exception.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import android.annotation.SuppressLint;

import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.PaidOrders;
import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.bean.SoldProduct;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dbadapter.BaseDBModul;
import de.meltadex.mobilegastrolite.commander.dbadapter.PaidOrderDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.SoldProductsDBAdapter;
import de.meltadex.mobilegastrolite.commander.helper.SQLLiteUniversalDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

@SuppressLint("NewApi")
public class GDPDUExportModul
{

	private static final String LOG_TAG = "GDPDUExportModul";
	private static final boolean PRINT_LOG = false;

	/**
	 * Table names passed to BaseDBModul.getMaxID to bound the id loops over the copied sales
	 * database.
	 */
	private static String PAID_ORDERS_DB_TABLE_NAME = "tbl_orders";
	private static String SALES_PRODUCTS_DB_TABLE_NAME = "tbl_soldproducts";


    /**
     * Returns the result of the last write that completed, which is INDEX.XML when every step
     * runs; earlier write failures do not change it. Any exception ends the export, skips the
     * SUCCESS_EXPORT marker and returns false.
     */
    @SuppressLint("NewApi")
	public static boolean exportGDPDU(String mainDIRPath)
	{
		boolean result = false;
		try
		{
			File mainDIR = new File(mainDIRPath);
			// The target directory and any missing parents are created before anything is written
			// into it.
			if (!mainDIR.isDirectory())
			{
				mainDIR.mkdirs();
			}
			mainDIR.setWritable(true);

            // Captured once, so every file name, the [EXPORTDATE] placeholder and the start time
            // in SUCCESS_EXPORT share the same timestamp.
            String exportDatum = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT).format(new Date());

			int id;
			String subDirPath;
			String newFilePath;


			String fileExtension = "." + Constants.CSV_FILE_EXTENSION;

			// SalesDatenbank Kopieren und Verschlüsseln:

			String salesDatabaseOriginalFilePath = Constants.BASE_DIR_PATH
					+ File.separator + Constants.SALES_DIR
					+ File.separator + Constants.SALES_FILE_NAME;
			String salesDatabaseNewFileName = exportDatum + "_" + Constants.SALES_FILE_NAME;
            String salesDatabaseNewFilePath = mainDIRPath
                    + File.separator + salesDatabaseNewFileName;

			String salesDBKey = Constants.DB_PASSWORD;

			// The sales database is written into the export directory under a timestamp-prefixed
			// name. The paid-order and sold-product CSVs below are read from this copy, not from
			// the file under BASE_DIR_PATH.
			CommunicateModul.encryptDatabase(salesDatabaseOriginalFilePath, salesDatabaseNewFilePath, salesDBKey, Constants.APPLICATION_CONTEXT);

			// Bezahlte Aufträge exportieren:
			SQLLiteUniversalDBAdapter myDB = new SQLLiteUniversalDBAdapter(Constants.APPLICATION_CONTEXT, mainDIRPath, salesDatabaseNewFileName);
			myDB.open();

			subDirPath = "tbl_paidorders_" + exportDatum;
			newFilePath = mainDIR + File.separator + subDirPath + fileExtension;
			String csvFieldsName = new PaidOrders().getCSVFieldsName();
			// The header is written with saveContentToFile and each row is then appended, so rows
			// always follow the header line.
			result = FileUtil.saveContentToFile(newFilePath, csvFieldsName);



			int maxId = BaseDBModul.getMaxID(myDB.mDb, PAID_ORDERS_DB_TABLE_NAME);
			// Ids are probed one by one from 1 up to the table's maximum id, and ids that return
			// null are skipped. With maxId 5 and rows 2 and 4 deleted, only rows 1, 3 and 5 are
			// written.
			for (id = 1; id <= maxId; id++)
			{
				PaidOrders paidOrders = PaidOrderDBAdapter.getPaidOrdersByID(myDB.mDb, id);
				if (paidOrders != null)
				{
					String csvString = paidOrders.toCSV();
					FileUtil.appendContentToFile(newFilePath, csvString);
				}
			}

			// The first adapter is closed before a second one is opened on the same copied file
			// for the sold products.
			myDB.close();

			SQLLiteUniversalDBAdapter myDB2 = new SQLLiteUniversalDBAdapter(Constants.APPLICATION_CONTEXT, mainDIRPath, salesDatabaseNewFileName);
			myDB2.open();

			subDirPath = "tbl_soldproducts_" + exportDatum;
			newFilePath = mainDIR + File.separator + subDirPath + fileExtension;
			csvFieldsName = new SoldProduct().getCSVFieldsName();
			result = FileUtil.saveContentToFile(newFilePath, csvFieldsName);



			// SoldProducts exportieren:
			maxId = BaseDBModul.getMaxID(myDB2.mDb, SALES_PRODUCTS_DB_TABLE_NAME);
			// Same id probing as for paid orders, now against the sold products table.
			for (id = 1; id <= maxId; id++)
			{
				SoldProduct soldProduct = SoldProductsDBAdapter.getSoldProductByID(myDB2.mDb, id);
				if (soldProduct != null)
				{
					String csvString = soldProduct.toCSV();
					FileUtil.appendContentToFile(newFilePath, csvString);
				}
			}

            // ende DB-Operationen:
			myDB2.close();


			// Stammdaten exportieren:
			subDirPath = "tbl_zreports_" + exportDatum;
			newFilePath = mainDIR + File.separator + subDirPath + fileExtension;

			ZPartPayment zPartPaymentEmptyBean = new ZPartPayment();
			csvFieldsName = zPartPaymentEmptyBean.getCSVFieldsName();

			Vector<ZPartPayment> elements = ReportsModul.getAllZPartPayment();
			// Master data files are built in memory as header plus the module's CSV text and
			// written with a single save, unlike the appended order rows.
			String contentString = csvFieldsName + ReportsModul.getCSVFromZPartPaymentVector(elements);
			result = FileUtil.saveContentToFile(newFilePath, contentString);


			subDirPath = "tbl_categories_" + exportDatum;
			newFilePath = mainDIR + File.separator + subDirPath + fileExtension;

			Categorie categorieEmptyBean = new Categorie();
			csvFieldsName = categorieEmptyBean.getCSVFieldsName();

			Vector<Categorie> categories = CategoriesModul.getAllCategories();
			contentString = csvFieldsName + CategoriesModul.getCSVFromCategoriesVector(categories);
			result = FileUtil.saveContentToFile(newFilePath, contentString);


			subDirPath = "tbl_products_" + exportDatum;
			newFilePath = mainDIR + File.separator + subDirPath + fileExtension;

			Product productEmptyBean = new Product();
			csvFieldsName = productEmptyBean.getCSVFieldsName();

			Vector<Product> products = ProductsModul.getAllProducts();
			contentString = csvFieldsName + ProductsModul.getCSVFromProductsVector(products);
			result = FileUtil.saveContentToFile(newFilePath, contentString);


			subDirPath = "tbl_tax_" + exportDatum;
			newFilePath = mainDIR + File.separator + subDirPath + fileExtension;

			Tax taxEmptyBean = new Tax();
			csvFieldsName = taxEmptyBean.getCSVFieldsName();

			Vector<Tax> taxes = TaxesModul.getAllTaxes();
			contentString = csvFieldsName + TaxesModul.getCSVFromTaxesVector(taxes);
			result = FileUtil.saveContentToFile(newFilePath, contentString);

			subDirPath = "tbl_personal_" + exportDatum;
			newFilePath = mainDIR + File.separator + subDirPath + fileExtension;

			User userEmptyBean = new User();
			csvFieldsName = userEmptyBean.getCSVFieldsName();

			Vector<User> users = UsersModul.getAllUsers();
			contentString = csvFieldsName + UsersModul.getCSVFromUsersVector(users);
			result = FileUtil.saveContentToFile(newFilePath, contentString);

			// Dtd-File schreiben:
			String destinationFilePath = mainDIR + File.separator + "GDPDU.dtd";
			// The DTD is copied unchanged from the app assets into the export directory next to
			// INDEX.XML.
			FileUtil.copyFileFromAssets(Constants.APPLICATION_CONTEXT, "gdpdu/GDPDU.dtd", destinationFilePath);


			// Index-File aus den Assets kopieren und variablen ersetzen:
			String indexFilePath = mainDIR + File.separator + "INDEX.XML";
			String indexFileBeanContent = FileUtil.readFileFromAssetsAsString(Constants.APPLICATION_CONTEXT, "gdpdu/INDEX.XML");

			// The INDEX.XML template from the assets has its [EXPORTDATE], [FIRMSNAME] and
			// [FIRMSADRESS] placeholders replaced with the timestamp and the company settings.
			indexFileBeanContent = indexFileBeanContent.replace("[EXPORTDATE]", exportDatum);
			String firmsName = SettingsParameterModul
					.getSettingsParameterValueByName(Constants
							.CONFIG_FIRMS_NAME_SETTINGS_NAME);
			indexFileBeanContent = indexFileBeanContent.replace("[FIRMSNAME]", firmsName);
			String firmsAdress = SettingsParameterModul
					.getSettingsParameterValueByName(Constants
							.CONFIG_FIRMS_STREET_SETTINGS_NAME) + " " +
									SettingsParameterModul
					.getSettingsParameterValueByName(Constants
							.CONFIG_FIRMS_ZIP_SETTINGS_NAME);
			// The address is street, zip and city joined by single spaces, for example "Main St 1
			// 12345 Town".
			firmsAdress = firmsAdress + " " +
					SettingsParameterModul
							.getSettingsParameterValueByName(Constants
									.CONFIG_FIRMS_CITY_SETTINGS_NAME);
			indexFileBeanContent = indexFileBeanContent.replace("[FIRMSADRESS]", firmsAdress);
			result = FileUtil.saveContentToFile(indexFilePath, indexFileBeanContent);


			// Logdateien kopieren
			String logFilePath =  Constants.BASE_DIR_PATH

					+ Constants.LOGS_DIR
					+ File.separator
					+ Constants.COMMANDER_LOG_FILE_NAME;

			File sourceLogFile = new File(logFilePath);
			File destinationLogFile = new File(mainDIR+ File.separator + Constants.COMMANDER_LOG_FILE_NAME);

			// The commander log is copied only if it exists, so a missing log does not fail the
			// export.
			if (sourceLogFile.exists())
			{
				FileUtil.copyFileToFile(sourceLogFile,destinationLogFile);
			}

            String filePath = mainDIR + File.separator + "SUCCESS_EXPORT";
            // The marker records the start timestamp and the time the export finished, both in the
            // same date format.
            String content = "start: " + exportDatum + " end: " + new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT).format(new Date());
            // This save's result is not assigned to result, so it does not affect the return
            // value.
            FileUtil.saveContentToFile(filePath, content);

		} catch (Exception e)
		{
			result = false;
		}
		return result;

	}



}
