/*
 * Loads the point-of-sale configuration from a REST server into static in-memory lists, then
 * writes those lists into local database tables. makeMemoryDB fills each list through its
 * getAllRest… getter. That getter returns the list already in memory when it has entries;
 * otherwise it asks RESTModul for wrapper objects and converts them with
 * RESTWrapperBeansConverter. saveMemoryDB then runs one saveAll… method per list, and all but the
 * settings one open a table adapter, clear the table and insert the in-memory entries. Because the
 * lists are public static fields, the load has to run before the save, and any other change to
 * them changes what gets written.
 */
package de.meltadex.mobilegastrolite.commander.dbimport.modul;

import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.Customer;
import de.meltadex.mobilegastrolite.commander.bean.HappyHour;
import de.meltadex.mobilegastrolite.commander.bean.Level;
import de.meltadex.mobilegastrolite.commander.bean.LevelDetail;
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.bean.PrintersInCategorie;
import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.bean.ProductAddition;
import de.meltadex.mobilegastrolite.commander.bean.ProductSupplement;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariant;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsInTyp;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTyp;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTypInCategorie;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dbadapter.AreaDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.CategorieDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.CustomerDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.HappyHourDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.LevelDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.LevelDetailDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.PrinterDriversDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.PrinterInCategoriesDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.ProductAdditionDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.ProductDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.ProductSupplementDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.TaxesDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.UserDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.ConfigWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.converter.RESTWrapperBeansConverter;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.modul.PrintersInCategorieModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;

import java.util.Vector;

/**
 * Has no instance state: every member is static, so the lists form one process-wide store shared
 * by all callers.
 */
public class DBImportModul
{

	private static final String LOG_TAG = "DBImportModul";

	private static final boolean PRINT_LOG = true;

	/**
	 * Each list starts empty and is replaced rather than appended to by makeMemoryDB. An empty
	 * list makes its getter go back to the REST server, while a filled one is handed back as it
	 * is.
	 */
	public static Vector<User> ALL_DB_USERS = new Vector<User>();
	public static Vector<Level> ALL_DB_LEVELS = new Vector<Level>();
	public static Vector<LevelDetail> ALL_DB_LEVELS_DETAILS = new Vector<LevelDetail>();
	public static Vector<Area> ALL_DB_AREAS = new Vector<Area>();
	public static Vector<Categorie> ALL_DB_CATEGORIES = new Vector<Categorie>();
	public static Vector<Product> ALL_DB_PRODUCTS = new Vector<Product>();
	public static Vector<ProductSupplement> ALL_DB_PRODUCT_SUPPLEMENTS = new Vector<ProductSupplement>();
	public static Vector<ProductAddition> ALL_DB_PRODUCT_ADDITIONS = new Vector<ProductAddition>();
	public static Vector<HappyHour> ALL_DB_HAPPYHOURS = new Vector<HappyHour>();
	public static Vector<PrinterDriver> ALL_DB_PRINTERDRIVERS = new Vector<PrinterDriver>();
	public static Vector<PrintersInCategorie> ALL_DB_PRINTERS_IN_CATEGORIE = new Vector<PrintersInCategorie>();
	public static Vector<SettingsParameter> ALL_DB_SETTINGS_PARAMETER = new Vector<SettingsParameter>();
	public static Vector<Tax> ALL_DB_TAXES = new Vector<Tax>();
	public static Vector<Customer> ALL_DB_CUSTOMERS = new Vector<Customer>();
	
	public static Vector<ProductVariantsTyp> ALL_DB_PRODUCT_VARIANT_TYPS = new Vector<ProductVariantsTyp>();
	public static Vector<ProductVariant> ALL_DB_PRODUCT_VARIANTS = new Vector<ProductVariant>();
	public static Vector<ProductVariantsInTyp> ALL_DB_PRODUCT_VARIANTS_IN_TYP = new Vector<ProductVariantsInTyp>();
	public static Vector<ProductVariantsTypInCategorie> ALL_DB_PRODUCT_VARIANTS_IN_CATEGORIES = new Vector<ProductVariantsTypInCategorie>();

	// ===========================================================================================
	/*
	 * Macht anhand der verschiedenen Getter eine alle Configurationsdaten der
	 * Kasse in den RAM
	 */
	public static boolean makeMemoryDB(String serverSource)
	{

		// // +#+#++#+++#++#++#++#++#++#++#++#+++#++#++#++#++#+++#+++#++#
		// // !!! Haupt - Configurationsdaten !!!
		// // #++#+++#++#++#++#++#++#++#++#+++#+++#++#++#++#+++#++#++#+++
		try
		{
			// Runs the twelve required getters from settings down to printer links, each
			// assignment finishing before the next call. If a later getter throws, the lists
			// assigned before it keep their new contents and the rest keep their old ones. Since a
			// getter returns the in-memory list when it is non-empty, calling this again refetches
			// only the lists that are still empty.
			ALL_DB_SETTINGS_PARAMETER = getAllRestSettingsParameters(serverSource);
			ALL_DB_USERS = getAllRestUsers(serverSource);
			ALL_DB_TAXES = getAllRestTaxes(serverSource);
			ALL_DB_AREAS = getAllRestAreas(serverSource);
			ALL_DB_LEVELS = getAllRestLevels(serverSource);
			ALL_DB_LEVELS_DETAILS = getAllRestLevelDetails(serverSource);
			ALL_DB_CATEGORIES = getAllRestCategories(serverSource);
			ALL_DB_PRODUCTS = getAllRestProducts(serverSource);
			ALL_DB_PRODUCT_SUPPLEMENTS = getAllRestProductSupplements(serverSource);
			ALL_DB_PRODUCT_ADDITIONS = getAllRestProductAdditions(serverSource);
			ALL_DB_PRINTERDRIVERS = getAllRestPrinterDrivers(serverSource);
			ALL_DB_PRINTERS_IN_CATEGORIE = getAllRestPrintersInCategories(serverSource);

		}
		catch (Exception e)
		{
			// Any exception from the required lists ends the load here, so customers and happy
			// hours are not fetched in that case.
			return false;
		}

		// +#+#++#+++#++#++#++#++#++#++#++#+++#++#++#++#++#+++#+++#++#
		// !!! Ohne diese Daten ist die Kasse schon lauffähig !!!
		// // #++#+++#++#++#++#++#++#++#++#+++#+++#++#++#++#+++#++#++#+++
		
		// Kunden
		try
		{
			// Customers are optional: a failure is swallowed, ALL_DB_CUSTOMERS keeps its previous
			// value and the result stays true.
			ALL_DB_CUSTOMERS = getAllRestCustomers(serverSource);
		}
		catch (Exception e)
		{
		}
		// HappyHours
		try
		{
			// Fetched after customers under the same rule; a failure leaves the happy hour list
			// unchanged.
			ALL_DB_HAPPYHOURS = getAllRestHappyHours(serverSource);
		}
		catch (Exception e)
		{
		}

		// True only means none of the twelve required getters threw. A getter whose converter
		// returns null yields an empty list without an exception, so true can come with empty
		// lists.
		return true;

	}

	// ===========================================================================================
	public static boolean checkRESTServerConnection(String serverSource)
	{

		try
		{
			// Sends the same config request that getAllRestSettingsParameters uses, on the port
			// from Constants.REST_SERVER_PORT.
			ConfigWrapper configWrapper = RESTModul.getRESTConfigEntrys(serverSource, Constants.REST_SERVER_PORT);
			// Reachable only if a wrapper came back with a non-empty databaseVersion. A null
			// databaseVersion throws on equals and lands in the catch, which also gives false.
			if (configWrapper != null && !configWrapper.databaseVersion.equals(""))
			{
				return true;
			}
		}
		catch (Exception e)
		{
		}

		// Reached on a null wrapper, an empty version string or any exception from the request.
		return false;

	}

	// ===========================================================================================
	public static void saveMemoryDB()
	{

		// Writes the lists in this fixed order, each method on its own. Their boolean results are
		// ignored, so a failed open or an empty list does not stop the tables after it. A list
		// left empty by a failed makeMemoryDB still has its table cleared here.
		saveAllAreas();
		saveAllLevels();
		saveAllLevelDetails();
		saveAllUsers();
		saveAllTaxes();
		saveAllCategories();
		saveAllProducts();
		saveAllHappyHours();
		saveAllPrinterDrivers();
		saveAllPrintersInCategories();
		saveAllProductAdditions();
		saveAllProductSupplements();
		saveAllCustomers();
		saveAllSettingsParameters();

		// Called last, after both the categories and the printer-to-category links have been
		// written.
		PrintersInCategorieModul.addNotLinkedCategories();

	}

	// ===========================================================================================
	/*
	 * Holt sich alle ALL_SETTINGS_PARAMETER
	 */
	public static Vector<SettingsParameter> getAllRestSettingsParameters(String serverSource)
	{

		Vector<SettingsParameter> ergebnis;

		// aus dem RAM
		if (ALL_DB_SETTINGS_PARAMETER != null && ALL_DB_SETTINGS_PARAMETER.size() > 0)
		{
			// Returns the shared list object itself, so a caller that modifies the result also
			// modifies ALL_DB_SETTINGS_PARAMETER.
			return ALL_DB_SETTINGS_PARAMETER;
		}

		// aus dem REST-Server
		ConfigWrapper configWrapper = RESTModul.getRESTConfigEntrys(serverSource, Constants.REST_SERVER_PORT);

		// Unlike the other getters, settings come from the single config-entries response rather
		// than from a list request; the converter turns that one wrapper into a list.
		ergebnis = RESTWrapperBeansConverter.convertConfigWrapperToSettingsParameterList(configWrapper);
		if (ergebnis == null)
		{
			// A null from the converter becomes an empty list, so this never returns null. That
			// empty list makes the next call try the server again.
			ergebnis = new Vector<SettingsParameter>();
		}

		return ergebnis;
	}

	// ===========================================================================================
	public static boolean saveAllSettingsParameters()
	{

		// Unlike the other save methods, this opens no adapter and deletes nothing first. Each
		// entry goes to SettingsParameterModul.saveSettingsParameter, and its result is not
		// checked.
		boolean ergebnis = false;
		long counter_insert = 0;

		for (int i = 0; i < ALL_DB_SETTINGS_PARAMETER.size(); i++)
		{
			SettingsParameter settingsParameter = ALL_DB_SETTINGS_PARAMETER.get(i);
			if (settingsParameter != null)
			{
				SettingsParameterModul.saveSettingsParameter(settingsParameter);
				// Counts calls, not confirmed writes. With three entries of which one is null,
				// counter_insert ends at 2 and the method returns true whatever the saves did.
				counter_insert++;
			}
		}

		// An empty ALL_DB_SETTINGS_PARAMETER gives false because no save was attempted.
		if (counter_insert > 0)
		{
			ergebnis = true;
		}

		return ergebnis;

	}

	// ===========================================================================================
	/*
	 * Holt sich alle ALL_USERS
	 */
	public static Vector<User> getAllRestUsers(String serverSource)
	{

		Vector<User> ergebnis;

		// aus dem RAM
		if (ALL_DB_USERS != null && ALL_DB_USERS.size() > 0)
		{
			// A non-empty in-memory user list is returned without contacting the server, so newer
			// server data is only picked up once this list is empty again.
			return ALL_DB_USERS;
		}

		// aus dem REST-Server
		ergebnis = RESTWrapperBeansConverter.convertUserWrapperListToUserList(RESTModul.getRESTUsersList(serverSource,
				Constants.REST_SERVER_PORT));
		// The conversion result replaces nothing by itself; makeMemoryDB assigns it to
		// ALL_DB_USERS.
		if (ergebnis == null)
		{
			ergebnis = new Vector<User>();
		}

		return ergebnis;
	}

	// ===========================================================================================
	public static boolean saveAllUsers()
	{

		boolean ergebnis = false;
		long counter_insert = 0;
		// Each save method creates, opens and closes its own adapter, so tables are written one
		// after another rather than inside one shared session.
		UserDBAdapter userDBAdapter = new UserDBAdapter();
		// A null from open skips the delete and the inserts, leaving the table as it was, and the
		// method returns false.
		SettingsDBAdapter dbRead = userDBAdapter.open();

		if (dbRead != null)
		{

			// Removes every existing user row before inserting, so rows missing from ALL_DB_USERS
			// do not survive. With an empty list this only clears the table and returns false.
			userDBAdapter.deleteAllUsersComplette();

			for (int i = 0; i < ALL_DB_USERS.size(); i++)
			{

				User user = ALL_DB_USERS.get(i);

				if (user != null)
				{
					// Adds whatever insertUser returns rather than 1 per user. Returns of 1, 0 and
					// 1 give a counter of 2, while returns of 1 and -1 sum to 0 and count as
					// failure.
					counter_insert += userDBAdapter.insertUser(user);
				}

			}

			// close is only reached when open gave a non-null result, matching the check above.
			userDBAdapter.close();

		}

		// Success means the summed insert results are above zero, not that every entry was stored.
		if (counter_insert > 0)
		{
			ergebnis = true;
		}

		return ergebnis;

	}

	// ===========================================================================================
	/*
	 * Holt sich alle TAXES
	 */
	public static Vector<Tax> getAllRestTaxes(String serverSource)
	{

		Vector<Tax> ergebnis;

		// aus dem RAM
		if (ALL_DB_TAXES != null && ALL_DB_TAXES.size() > 0)
		{
			// Taxes are fetched third in makeMemoryDB and, like every required getter, may throw
			// into its catch, which turns the whole load into false.
			return ALL_DB_TAXES;
		}

		// aus dem REST-Server
		ergebnis = RESTWrapperBeansConverter.convertTaxWrapperListToTaxList(RESTModul.getRESTTaxesList(serverSource,
				Constants.REST_SERVER_PORT));
		if (ergebnis == null)
		{
			// An empty result is not an error here; makeMemoryDB only fails on an exception.
			ergebnis = new Vector<Tax>();
		}

		return ergebnis;
	}

	// ===========================================================================================
	public static boolean saveAllTaxes()
	{

		boolean ergebnis = false;
		long counter_insert = 0;
		// Same open, delete-all, insert, close pattern as saveAllUsers, applied to the taxes
		// table; it runs fifth in saveMemoryDB.
		TaxesDBAdapter taxDBAdapter = new TaxesDBAdapter();
		SettingsDBAdapter dbRead = taxDBAdapter.open();

		if (dbRead != null)
		{

			taxDBAdapter.deleteAllTaxes();

			for (int i = 0; i < ALL_DB_TAXES.size(); i++)
			{

				Tax tax = ALL_DB_TAXES.get(i);

				if (tax != null)
				{
					// With two tax entries and a null between them, insertTax is called twice and
					// the null is skipped.
					counter_insert += taxDBAdapter.insertTax(tax);
				}

			}

			taxDBAdapter.close();

		}

		if (counter_insert > 0)
		{
			ergebnis = true;
		}

		return ergebnis;

	}

	// ===========================================================================================
	/*
	 * Holt sich alle AREAS
	 */
	public static Vector<Area> getAllRestAreas(String serverSource)
	{

		Vector<Area> ergebnis;

		// aus dem RAM
		if (ALL_DB_AREAS != null && ALL_DB_AREAS.size() > 0)
		{
			// Areas come fourth in the load but are the first table written by saveMemoryDB.
			return ALL_DB_AREAS;
		}

		// aus dem REST-Server
		ergebnis = RESTWrapperBeansConverter.convertAreaWrapperListToAreaList(RESTModul.getRESTAreasList(serverSource,
				Constants.REST_SERVER_PORT));
		if (ergebnis == null)
		{
			ergebnis = new Vector<Area>();
		}

		return ergebnis;
	}

	// ===========================================================================================
	public static boolean saveAllAreas()
	{

		boolean ergebnis = false;
		long counter_insert = 0;
		// Writes areas first in saveMemoryDB, before levels and level details.
		AreaDBAdapter areaDBAdapter = new AreaDBAdapter();
		SettingsDBAdapter dbRead = areaDBAdapter.open();

		if (dbRead != null)
		{

			// Clears the area table through deleteAllAreasComplete before the loop, so a reload
			// replaces rather than merges.
			areaDBAdapter.deleteAllAreasComplete();

			for (int i = 0; i < ALL_DB_AREAS.size(); i++)
			{

				Area area = ALL_DB_AREAS.get(i);

				if (area != null)
				{
					// Only non-null entries reach insertArea; nulls are skipped without affecting
					// the result.
					counter_insert += areaDBAdapter.insertArea(area);
				}

			}

			areaDBAdapter.close();

		}

		if (counter_insert > 0)
		{
			ergebnis = true;
		}

		return ergebnis;

	}

	// ===========================================================================================
	/*
	 * Holt sich alle LEVELS
	 */
	public static Vector<Level> getAllRestLevels(String serverSource)
	{

		Vector<Level> ergebnis;

		// aus dem RAM
		if (ALL_DB_LEVELS != null && ALL_DB_LEVELS.size() > 0)
		{
			// Levels are fetched right after areas and right before level details in makeMemoryDB.
			return ALL_DB_LEVELS;
		}

		// aus dem REST-Server
		ergebnis = RESTWrapperBeansConverter.convertLevelWrapperListToLevelList(RESTModul.getRESTLevelsList(serverSource,
				Constants.REST_SERVER_PORT));
		if (ergebnis == null)
		{
			ergebnis = new Vector<Level>();
		}

		return ergebnis;
	}

	// ===========================================================================================
	public static boolean saveAllLevels()
	{

		boolean ergebnis = false;
		long counter_insert = 0;
		// Written second in saveMemoryDB, directly before the level details.
		LevelDBAdapter levelDBAdapter = new LevelDBAdapter();
		SettingsDBAdapter dbRead = levelDBAdapter.open();

		if (dbRead != null)
		{

			// Deletes all level rows even if every insert afterwards fails, in which case the
			// table ends up empty and the method returns false.
			levelDBAdapter.deleteAllLevels();

			for (int i = 0; i < ALL_DB_LEVELS.size(); i++)
			{

				Level level = ALL_DB_LEVELS.get(i);

				if (level != null)
				{
					counter_insert += levelDBAdapter.insertLevel(level);
				}

			}

			levelDBAdapter.close();

		}

		if (counter_insert > 0)
		{
			ergebnis = true;
		}

		return ergebnis;

	}

	// ===========================================================================================
	/*
	 * Holt sich alle LEVELSDETAILS
	 */
	public static Vector<LevelDetail> getAllRestLevelDetails(String serverSource)
	{

		Vector<LevelDetail> ergebnis;

		// aus dem RAM
		if (ALL_DB_LEVELS_DETAILS != null && ALL_DB_LEVELS_DETAILS.size() > 0)
		{
			// Like the other getters, an empty in-memory list is treated the same as a missing one
			// and triggers a server request.
			return ALL_DB_LEVELS_DETAILS;
		}

		// aus dem REST-Server
		ergebnis = RESTWrapperBeansConverter.convertLevelDetailWrapperListToLevelDetailList(RESTModul
				.getRESTLevelDetailsList(serverSource, Constants.REST_SERVER_PORT));
		if (ergebnis == null)
		{
			ergebnis = new Vector<LevelDetail>();
		}

		return ergebnis;
	}

	// ===========================================================================================
	public static boolean saveAllLevelDetails()
	{

		boolean ergebnis = false;
		long counter_insert = 0;
		// Runs third in saveMemoryDB, after areas and levels have been written.
		LevelDetailDBAdapter levelDetailDBAdapter = new LevelDetailDBAdapter();
		SettingsDBAdapter dbRead = levelDetailDBAdapter.open();

		if (dbRead != null)
		{

			// Existing level details are removed first; an empty ALL_DB_LEVELS_DETAILS therefore
			// leaves the table empty.
			levelDetailDBAdapter.deleteAllLevelDetails();

			for (int i = 0; i < ALL_DB_LEVELS_DETAILS.size(); i++)
			{

				LevelDetail levelDetail = ALL_DB_LEVELS_DETAILS.get(i);

				if (levelDetail != null)
				{
					counter_insert += levelDetailDBAdapter.insertLevelDetail(levelDetail);
				}

			}

			levelDetailDBAdapter.close();

		}

		if (counter_insert > 0)
		{
			ergebnis = true;
		}

		return ergebnis;

	}

	// ===========================================================================================
	/*
	 * Holt sich alle CATEGORIES
	 */
	public static Vector<Categorie> getAllRestCategories(String serverSource)
	{

		Vector<Categorie> ergebnis;

		// aus dem RAM
		if (ALL_DB_CATEGORIES != null && ALL_DB_CATEGORIES.size() > 0)
		{
			// Categories are fetched after the level data and before the products.
			return ALL_DB_CATEGORIES;
		}

		// aus dem REST-Server
		ergebnis = RESTWrapperBeansConverter.convertCategorieWrapperListToCategorieList(RESTModul
				.getRESTCategoriesList(serverSource, Constants.REST_SERVER_PORT));
		if (ergebnis == null)
		{
			ergebnis = new Vector<Categorie>();
		}

		return ergebnis;
	}

	// ===========================================================================================
	public static boolean saveAllCategories()
	{

		boolean ergebnis = false;
		long counter_insert = 0;
		// Written sixth in saveMemoryDB, before products and well before the printer-to-category
		// links.
		CategorieDBAdapter categorieDBAdapter = new CategorieDBAdapter();
		SettingsDBAdapter dbRead = categorieDBAdapter.open();

		if (dbRead != null)
		{

			// Clears the category table before the inserts; the link step at the end of
			// saveMemoryDB runs on the rows written here.
			categorieDBAdapter.deleteAllCategories();

			for (int i = 0; i < ALL_DB_CATEGORIES.size(); i++)
			{

				Categorie categorie = ALL_DB_CATEGORIES.get(i);

				if (categorie != null)
				{
					counter_insert += categorieDBAdapter.insertCategorie(categorie);
				}

			}

			categorieDBAdapter.close();

		}

		if (counter_insert > 0)
		{
			ergebnis = true;
		}

		return ergebnis;

	}

	// ===========================================================================================
	/*
	 * Holt sich alle PRODUCTS
	 */
	public static Vector<Product> getAllRestProducts(String serverSource)
	{

		Vector<Product> ergebnis;

		// aus dem RAM
		if (ALL_DB_PRODUCTS != null && ALL_DB_PRODUCTS.size() > 0)
		{
			// Products are fetched after categories; they are the eighth of the twelve required
			// lists.
			return ALL_DB_PRODUCTS;
		}

		// aus dem REST-Server
		ergebnis = RESTWrapperBeansConverter.convertProductWrapperListToProductList(RESTModul.getRESTProductsList(
				serverSource, Constants.REST_SERVER_PORT));
		if (ergebnis == null)
		{
			ergebnis = new Vector<Product>();
		}

		return ergebnis;
	}

	// ===========================================================================================
	public static boolean saveAllProducts()
	{

		boolean ergebnis = false;
		long counter_insert = 0;
		// Written seventh in saveMemoryDB, right after categories.
		ProductDBAdapter productDBAdapter = new ProductDBAdapter();
		SettingsDBAdapter dbRead = productDBAdapter.open();

		if (dbRead != null)
		{

			productDBAdapter.deleteAllProducts();

			for (int i = 0; i < ALL_DB_PRODUCTS.size(); i++)
			{

				Product product = ALL_DB_PRODUCTS.get(i);

				if (product != null)
				{
					// A product whose insert returns 0 adds nothing to the counter; if all do, the
					// method returns false even though the table was cleared.
					counter_insert += productDBAdapter.insertProduct(product);
				}

			}

			productDBAdapter.close();

		}

		if (counter_insert > 0)
		{
			ergebnis = true;
		}

		return ergebnis;

	}

	// ===========================================================================================
	/*
	 * Holt sich alle HAPPYHOURS
	 */
	public static Vector<HappyHour> getAllRestHappyHours(String serverSource)
	{

		Vector<HappyHour> ergebnis;

		// aus dem RAM
		if (ALL_DB_HAPPYHOURS != null && ALL_DB_HAPPYHOURS.size() > 0)
		{
			// Happy hours are the last list makeMemoryDB fetches, and an exception from this
			// getter is ignored there.
			return ALL_DB_HAPPYHOURS;
		}

		// aus dem REST-Server
		ergebnis = RESTWrapperBeansConverter.convertHappyHourWrapperListToProductHappyHourList(RESTModul
				.getRESTHappyHoursList(serverSource, Constants.REST_SERVER_PORT));
		if (ergebnis == null)
		{
			ergebnis = new Vector<HappyHour>();
		}

		return ergebnis;
	}

	// ===========================================================================================
	public static boolean saveAllHappyHours()
	{

		boolean ergebnis = false;
		long counter_insert = 0;
		// Written eighth in saveMemoryDB. Because the fetch was optional, this may write an empty
		// list and so clear the table.
		HappyHourDBAdapter happyHourDBAdapter = new HappyHourDBAdapter();
		SettingsDBAdapter dbRead = happyHourDBAdapter.open();

		if (dbRead != null)
		{

			// The delete runs before the loop even when ALL_DB_HAPPYHOURS is empty.
			happyHourDBAdapter.deleteAllHappyHours();

			for (int i = 0; i < ALL_DB_HAPPYHOURS.size(); i++)
			{

				HappyHour happyHour = ALL_DB_HAPPYHOURS.get(i);

				if (happyHour != null)
				{
					counter_insert += happyHourDBAdapter.insertHappyHour(happyHour);
				}

			}

			happyHourDBAdapter.close();

		}

		if (counter_insert > 0)
		{
			ergebnis = true;
		}

		return ergebnis;

	}

	// ===========================================================================================
	/*
	 * Holt sich alle PRODUCTSUPPLEMENTS
	 */
	public static Vector<ProductSupplement> getAllRestProductSupplements(String serverSource)
	{

		Vector<ProductSupplement> ergebnis;

		// aus dem RAM
		if (ALL_DB_PRODUCT_SUPPLEMENTS != null && ALL_DB_PRODUCT_SUPPLEMENTS.size() > 0)
		{
			// Supplements are fetched ninth, right after products.
			return ALL_DB_PRODUCT_SUPPLEMENTS;
		}

		// aus dem REST-Server
		ergebnis = RESTWrapperBeansConverter.convertSupplementWrapperListToProductSupplementList(RESTModul
				.getRESTProductSupplementsList(serverSource, Constants.REST_SERVER_PORT));
		if (ergebnis == null)
		{
			ergebnis = new Vector<ProductSupplement>();
		}

		return ergebnis;
	}

	// ===========================================================================================
	public static boolean saveAllProductSupplements()
	{

		boolean ergebnis = false;
		long counter_insert = 0;
		// Runs twelfth in saveMemoryDB, after the additions, despite being fetched before them.
		ProductSupplementDBAdapter productSupplementDBAdapter = new ProductSupplementDBAdapter();
		SettingsDBAdapter dbRead = productSupplementDBAdapter.open();

		if (dbRead != null)
		{

			// Removes all existing supplement rows first so the table mirrors
			// ALL_DB_PRODUCT_SUPPLEMENTS.
			productSupplementDBAdapter.deleteAllProductSupplements();

			for (int i = 0; i < ALL_DB_PRODUCT_SUPPLEMENTS.size(); i++)
			{

				ProductSupplement productSupplement = ALL_DB_PRODUCT_SUPPLEMENTS.get(i);

				if (productSupplement != null)
				{
					counter_insert += productSupplementDBAdapter.insertProductSupplement(productSupplement);
				}

			}

			productSupplementDBAdapter.close();

		}

		if (counter_insert > 0)
		{
			ergebnis = true;
		}

		return ergebnis;

	}

	// ===========================================================================================
	/*
	 * Holt sich alle PRODUCTADDITIONS
	 */
	public static Vector<ProductAddition> getAllRestProductAdditions(String serverSource)
	{

		Vector<ProductAddition> ergebnis;

		// aus dem RAM
		if (ALL_DB_PRODUCT_ADDITIONS != null && ALL_DB_PRODUCT_ADDITIONS.size() > 0)
		{
			// Additions are fetched tenth, after supplements and before the printer data.
			return ALL_DB_PRODUCT_ADDITIONS;
		}

		// aus dem REST-Server
		ergebnis = RESTWrapperBeansConverter.convertAdditionWrapperListToProductAdditionList(RESTModul
				.getRESTProductAdditionsList(serverSource, Constants.REST_SERVER_PORT));
		if (ergebnis == null)
		{
			ergebnis = new Vector<ProductAddition>();
		}

		return ergebnis;
	}

	// ===========================================================================================
	public static boolean saveAllProductAdditions()
	{

		boolean ergebnis = false;
		long counter_insert = 0;
		// Runs eleventh in saveMemoryDB, after the printer data and before the supplements.
		ProductAdditionDBAdapter productAdditionDBAdapter = new ProductAdditionDBAdapter();
		SettingsDBAdapter dbRead = productAdditionDBAdapter.open();

		if (dbRead != null)
		{

			productAdditionDBAdapter.deleteAllProductAdditions();

			for (int i = 0; i < ALL_DB_PRODUCT_ADDITIONS.size(); i++)
			{

				ProductAddition productAddition = ALL_DB_PRODUCT_ADDITIONS.get(i);

				if (productAddition != null)
				{
					// The counter sums the insertProductAddition returns, so one positive return
					// is enough for true.
					counter_insert += productAdditionDBAdapter.insertProductAddition(productAddition);
				}

			}

			productAdditionDBAdapter.close();

		}

		if (counter_insert > 0)
		{
			ergebnis = true;
		}

		return ergebnis;

	}

	// ===========================================================================================
	/*
	 * Holt sich alle PRINTERDRIVERS
	 */
	public static Vector<PrinterDriver> getAllRestPrinterDrivers(String serverSource)
	{

		Vector<PrinterDriver> ergebnis;

		// aus dem RAM
		if (ALL_DB_PRINTERDRIVERS != null && ALL_DB_PRINTERDRIVERS.size() > 0)
		{
			// Printer drivers are the eleventh required list in the load.
			return ALL_DB_PRINTERDRIVERS;
		}

		// aus dem REST-Server
		ergebnis = RESTWrapperBeansConverter.convertPrinterDriverWrapperListToPrinterDriverList(RESTModul
				.getRESTPrinterDriversList(serverSource, Constants.REST_SERVER_PORT));
		if (ergebnis == null)
		{
			ergebnis = new Vector<PrinterDriver>();
		}

		return ergebnis;
	}

	// ===========================================================================================
	public static boolean saveAllPrinterDrivers()
	{

		boolean ergebnis = false;
		long counter_insert = 0;
		// Written ninth in saveMemoryDB, just before the printer-to-category links.
		PrinterDriversDBAdapter printerDriversDBAdapter = new PrinterDriversDBAdapter();
		SettingsDBAdapter dbRead = printerDriversDBAdapter.open();

		if (dbRead != null)
		{

			// Deletes every printer driver row before inserting the in-memory ones.
			printerDriversDBAdapter.deleteAllPrinterDrivers();

			for (int i = 0; i < ALL_DB_PRINTERDRIVERS.size(); i++)
			{

				PrinterDriver printerDriver = ALL_DB_PRINTERDRIVERS.get(i);

				if (printerDriver != null)
				{
					counter_insert += printerDriversDBAdapter.insertPrinterDriver(printerDriver);
				}

			}

			printerDriversDBAdapter.close();

		}

		if (counter_insert > 0)
		{
			ergebnis = true;
		}

		return ergebnis;

	}

	// ===========================================================================================
	/*
	 * Holt sich alle PRINTERS_IN_CATEGORIES
	 */
	public static Vector<PrintersInCategorie> getAllRestPrintersInCategories(String serverSource)
	{

		Vector<PrintersInCategorie> ergebnis;

		// aus dem RAM
		if (ALL_DB_PRINTERS_IN_CATEGORIE != null && ALL_DB_PRINTERS_IN_CATEGORIE.size() > 0)
		{
			// Printer-to-category links are the last required list; an exception here still makes
			// makeMemoryDB return false.
			return ALL_DB_PRINTERS_IN_CATEGORIE;
		}

		// aus dem REST-Server
		ergebnis = RESTWrapperBeansConverter.convertPrintersInCategoriesWrapperListToPrintersInCategorieList(RESTModul
				.getRESTPrintersInCategoriesList(serverSource, Constants.REST_SERVER_PORT));
		if (ergebnis == null)
		{
			ergebnis = new Vector<PrintersInCategorie>();
		}

		return ergebnis;
	}

	// ===========================================================================================
	public static boolean saveAllPrintersInCategories()
	{

		boolean ergebnis = false;
		long counter_insert = 0;
		// Written tenth, after categories and printer drivers, so both tables already hold their
		// new rows when the links go in.
		PrinterInCategoriesDBAdapter printerInCategoriesDBAdapter = new PrinterInCategoriesDBAdapter();
		SettingsDBAdapter dbRead = printerInCategoriesDBAdapter.open();

		if (dbRead != null)
		{

			// Clears all existing links first; PrintersInCategorieModul.addNotLinkedCategories
			// runs after this in saveMemoryDB.
			printerInCategoriesDBAdapter.deleteAllPrintersInCategorie();

			for (int i = 0; i < ALL_DB_PRINTERS_IN_CATEGORIE.size(); i++)
			{

				PrintersInCategorie printersInCategorie = ALL_DB_PRINTERS_IN_CATEGORIE.get(i);

				if (printersInCategorie != null)
				{
					counter_insert += printerInCategoriesDBAdapter.insertPrintersInCategorie(printersInCategorie);
				}

			}

			printerInCategoriesDBAdapter.close();

		}

		if (counter_insert > 0)
		{
			ergebnis = true;
		}

		return ergebnis;

	}

	// ===========================================================================================
	/*
	 * Holt sich alle CUSTOMER
	 */
	public static Vector<Customer> getAllRestCustomers(String serverSource)
	{

		Vector<Customer> ergebnis;

		// aus dem RAM
		if (ALL_DB_CUSTOMERS != null && ALL_DB_CUSTOMERS.size() > 0)
		{
			// Customers are optional in makeMemoryDB; an exception thrown by this getter is
			// swallowed there and the old list stays.
			return ALL_DB_CUSTOMERS;
		}

		// aus dem REST-Server
		ergebnis = RESTWrapperBeansConverter.convertCustomerWrapperListToCustomerList(RESTModul.getRESTCustomerList(
				serverSource, Constants.REST_SERVER_PORT));
		if (ergebnis == null)
		{
			ergebnis = new Vector<Customer>();
		}

		return ergebnis;
	}

	// ===========================================================================================
	public static boolean saveAllCustomers()
	{

		boolean ergebnis = false;
		long counter_insert = 0;
		// Written thirteenth in saveMemoryDB, just before the settings parameters.
		CustomerDBAdapter customerDBAdapter = new CustomerDBAdapter();
		SettingsDBAdapter dbRead = customerDBAdapter.open();

		if (dbRead != null)
		{

			// Deletes all customer rows even when the customer fetch failed and ALL_DB_CUSTOMERS
			// is still empty, leaving the table empty.
			customerDBAdapter.deleteAllCustomers();

			for (int i = 0; i < ALL_DB_CUSTOMERS.size(); i++)
			{

				Customer customer = ALL_DB_CUSTOMERS.get(i);

				if (customer != null)
				{
					// Adds the insertCustomer result per non-null entry. Two customers whose
					// inserts return 1 each give a counter of 2 and a result of true.
					counter_insert += customerDBAdapter.insertCustomer(customer);
				}

			}

			customerDBAdapter.close();

		}

		// Like the other save methods, false here also covers a failed open, an empty list and
		// inserts that summed to zero or less.
		if (counter_insert > 0)
		{
			ergebnis = true;
		}

		return ergebnis;

	}

}
