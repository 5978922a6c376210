package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dbadapter.TaxesDBAdapter;

import java.util.Vector;

/**
 * Static helpers around the taxes table. Each call opens its own TaxesDBAdapter and closes it
 * again. If open() returns null, nothing is read or written and the method returns its default of
 * null, 0 or false.
 */
public class TaxesModul {

	private static final String LOG_TAG = "TaxesModul"; // Set to Classname ! For LOG !
	private static final boolean PRINT_LOG = false; // IF false -> no LOG will be printed

	// execute sql - command on tax table
	public static void execSQL(String sqlCommand) {

		TaxesDBAdapter taxesDBAdapter = new TaxesDBAdapter();
		if (taxesDBAdapter.open() != null) {
			taxesDBAdapter.execSQL(sqlCommand);
			taxesDBAdapter.close();
		}

	}

	// get all taxes from table
	public static Vector<Tax> getAllTaxes() {

		Vector<Tax> allTaxes = null;
		TaxesDBAdapter taxesDBAdapter = new TaxesDBAdapter();
		if (taxesDBAdapter.open() != null) {
			allTaxes = taxesDBAdapter.getAllTaxes();
			taxesDBAdapter.close();
		}
		if (allTaxes == null) {
			return null;
		}
		return allTaxes;

	}

	// get taxes from table by taxes id
	public static Tax getTaxById(int taxId) {

		Tax tax = null;
		TaxesDBAdapter taxesDBAdapter = new TaxesDBAdapter();
		if (taxesDBAdapter.open() != null) {
			tax = taxesDBAdapter.getTaxByID(taxId);
			taxesDBAdapter.close();
		}

		return tax;

	}

	// get taxes from table by taxes value
	public static Tax getTaxByValue(float taxValue) {

		Vector<Tax> allTaxes = TaxesModul.getAllTaxes();

		if (allTaxes == null) {
			return null;
		}

		Tax tax = null;
		for (int i = 0; i < allTaxes.size(); i++) {
			Tax taxFromAllTaxes = allTaxes.get(i);
			if (taxFromAllTaxes != null) {
				// Exact float equality, so a value from the settings must match the stored tax
				// value exactly. If several taxes share a value, the first one in vector order
				// wins.
				if (taxFromAllTaxes.getTax() == taxValue) {
					tax = taxFromAllTaxes;
					break;
				}
			}
		}

		return tax;

	}

	// get taxes from table by taxes name
	public static Tax getTaxByName(String taxName) {

		Tax tax = null;
		TaxesDBAdapter taxesDBAdapter = new TaxesDBAdapter();
		if (taxesDBAdapter.open() != null) {
			tax = taxesDBAdapter.getTaxByName(taxName);
			taxesDBAdapter.close();
		}

		return tax;

	}

	// get tax from table by tax value setted in config file
	public static Tax getDefaultTax() {


		// Bail out before reading the value so that an unset config returns null rather than
		// searching for a marker value.
		if (isDefaultTaxInConfigSetted() == false) {
			return null;
		}

		float taxValue = SettingsParameterModul
				.getSettingsParameterFloatValueByName(Constants.CONFIG_PRODUCT_TAX_DEFAULT_VALUE_SETTINGS_NAME);
		return getTaxByValue(taxValue);


	}

	// check if tax id and tax value are setted in config file
	public static boolean isDefaultTaxInConfigSetted() {

		int taxId = SettingsParameterModul
				.getSettingsParameterIntValueByName(Constants.CONFIG_PRODUCT_TAX_ID_DEFAULT_VALUE_SETTINGS_NAME);

		float taxValue = SettingsParameterModul
				.getSettingsParameterFloatValueByName(Constants.CONFIG_PRODUCT_TAX_DEFAULT_VALUE_SETTINGS_NAME);

		// These MIN_VALUE results are treated as "not set". If either the id or the value is
		// missing, there is no default tax.
		if (taxId == Integer.MIN_VALUE 
				|| taxValue == Float.MIN_VALUE) {
			return false;
		}

		return true;

	}

	// set config file with default tax id
	public static void setConfigDefaultTax() {

		// set standard tax id in config - for gastro ;-))
		SettingsParameter settingsParameter = new SettingsParameter(
				Constants.CONFIG_PRODUCT_TAX_ID_DEFAULT_VALUE_SETTINGS_NAME,
				"" + Constants.DEFAULT_IN_HOUSE_TAX_ID);
		
		// The id and the value are saved as two separate string settings.
		// isDefaultTaxInConfigSetted needs both, so they are always written together.
		SettingsParameterModul.saveSettingsParameter(settingsParameter);
		
		settingsParameter = new SettingsParameter(
				Constants.CONFIG_PRODUCT_TAX_DEFAULT_VALUE_SETTINGS_NAME,
				"" + Constants.DEFAULT_IN_HOUSE_TAX_VALUE);
		SettingsParameterModul.saveSettingsParameter(settingsParameter);

	}

	// set config file with passed tax as in house tax
	public static void setInHouseTaxInConfig(Tax tax) {

		// A null tax leaves both settings unchanged.
		if (tax == null) {
			return;
		}
		
		// set passed tax id and value in config
		SettingsParameter settingsParameter = new SettingsParameter(
				Constants.CONFIG_PRODUCT_TAX_ID_DEFAULT_VALUE_SETTINGS_NAME, 
				"" + tax.getId());
		SettingsParameterModul.saveSettingsParameter(settingsParameter);
		settingsParameter = new SettingsParameter(
				Constants.CONFIG_PRODUCT_TAX_DEFAULT_VALUE_SETTINGS_NAME,
				"" + tax.getTax());
		SettingsParameterModul.saveSettingsParameter(settingsParameter);

	}

	// check if tax is in house tax
	public static boolean isInHouseTax(Tax tax) {

		if (tax == null) {
			return false;
		}

		int taxId = SettingsParameterModul
				.getSettingsParameterIntValueByName(Constants.CONFIG_PRODUCT_TAX_ID_DEFAULT_VALUE_SETTINGS_NAME);
		float taxValue = SettingsParameterModul
				.getSettingsParameterFloatValueByName(Constants.CONFIG_PRODUCT_TAX_DEFAULT_VALUE_SETTINGS_NAME);
		
		// A tax counts as in-house only when both its id and its value match the settings. The
		// value is compared by exact float equality.
		if((tax.getId() == taxId) 
				&& (tax.getTax() == taxValue)){
			return true;
		}
		
		return false;

	}

	// insert tax into table
	public static long insertTax(Tax tax) {

		// 0 is also what saveTax reads as "not saved".
		if (tax == null) {
			return 0;
		}

		long rc = 0;
		TaxesDBAdapter taxesDBAdapter = new TaxesDBAdapter();
		if (taxesDBAdapter.open() != null) {
			
			rc = taxesDBAdapter.insertTax(tax);

			taxesDBAdapter.close();
		}

		return rc;

	}

	// update tax in table
	public static long updateTax(Tax tax) {

		if (tax == null) {
			return 0;
		}

		// Product taxes are refreshed after every non-null update, even when the table could not
		// be opened and rc stays 0.
		long rc = 0;
		TaxesDBAdapter taxesDBAdapter = new TaxesDBAdapter();
		if (taxesDBAdapter.open() != null) {

			rc = taxesDBAdapter.updateTax(tax);

			taxesDBAdapter.close();
		}
		
		// update taxes for all products
		ProductsModul.updateAllProductTaxesByDeletedTaxes();
		
		return rc;

	}

	// insert or update tax in table (by tax id)
	public static boolean saveTax(Tax tax) {

		// The tax must not be null once the table opens, because getId() is called on it. Insert
		// and update open their own adapters while this one is still open.
		boolean isSaved = false;
		long rc = 0;
		TaxesDBAdapter taxesDBAdapter = new TaxesDBAdapter();
		if (taxesDBAdapter.open() != null) {

			Tax taxFromDB = taxesDBAdapter.getTaxByID(tax.getId());

			if (taxFromDB == null) {
				// tax does not exist in DB -> need to create
				rc = TaxesModul.insertTax(tax);
			} else {
				// tax exist in DB -> need to update
				rc = TaxesModul.updateTax(tax);
			}

			taxesDBAdapter.close();
		}

		// rc stays 0 when the table cannot be opened, so that case reports false.
		if (rc > 0) {
			isSaved = true;
		} else {
			isSaved = false;
		}

		return isSaved;

	}

	// generate an array with names of taxes
	public static String[] getTaxNamesArrayFromTaxes(Vector<Tax> allTaxes) {

		if (allTaxes == null) {
			return new String[0];
		}
		Tax tax = null;
		// The array always has the vector's size. A null entry leaves null at its index, so
		// indexes line up with allTaxes.
		String[] taxNamesArray = new String[allTaxes.size()];
		for (int i = 0; i < allTaxes.size(); i++) {
			tax = allTaxes.get(i);
			if (tax != null) {
				// The leading space is kept in the name. For example, a tax of 19.0 gives " 19.0".
				taxNamesArray[i] = " " + tax.getTax(); // add " " !
			}
		}

		return taxNamesArray;

	}

	// generate an array with values of taxes
	public static float[] getTaxValuesArrayFromTaxes(Vector<Tax> allTaxes) {

		if (allTaxes == null) {
			return new float[0];
		}
		Tax tax;
		float[] taxValuesArray = new float[allTaxes.size()];
		for (int i = 0; i < allTaxes.size(); i++) {
			tax = allTaxes.get(i);
			if (tax != null) {
				// A null entry leaves 0.0 at its index.
				taxValuesArray[i] = tax.getTax();
			}
		}

		return taxValuesArray;

	}

	// get string in CSV format form passed vector with tax
	public static String getCSVFromTaxesVector(
			Vector<Tax> taxesVector) {

		if (taxesVector == null) {
			return "";
		}

		String csv = "";
		
		for (int i = 0; i < taxesVector.size(); i++) {
			Tax tax = taxesVector.get(i);

			if (tax != null) {
				// Every line ends with LINE_END, including the last one. Null taxes are skipped,
				// and a null vector gives "".
				csv = csv + tax.toCSV() + Constants.LINE_END;
			}
		}

		return csv;

	}

	// get the number of rows in table
	public static int getTaxesCount() {

		// A table that cannot be opened also yields 0, the same as an empty table.
		int counter = 0;
		
		TaxesDBAdapter taxesDBAdapter = new TaxesDBAdapter();
		if (taxesDBAdapter.open() != null) {
			counter = taxesDBAdapter.getRowCount();
			taxesDBAdapter.close();
		}

		return counter;

	}

	// check if table struct is correct
	public static boolean checkTaxesTableStructur() {

		// Stays false when the table cannot be opened.
		boolean isOk = false;

		TaxesDBAdapter taxesDBAdapter = new TaxesDBAdapter();
		if (taxesDBAdapter.open() != null) {
			isOk = taxesDBAdapter.checkTableStructurFromTaxes();
			taxesDBAdapter.close();
		}

		return isOk;

	}
	
}
