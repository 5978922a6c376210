/*
 * Downloads lists of settings, users, taxes, areas, levels, categories, products, printers,
 * customers, happy hours and related records from a REST server into public static vectors, then
 * writes those vectors into local database tables. makeMemoryDB fills the vectors through the
 * getAllRest methods. Each of those returns its vector unchanged when it already holds entries;
 * otherwise it asks RESTModul and converts the reply with RESTWrapperBeansConverter. saveMemoryDB
 * then runs the saveAll methods, all but the settings one of which open an adapter, empty their
 * table and insert each non-null element. makeMemoryDB must run before saveMemoryDB, because the
 * save step writes whatever the shared vectors hold at that moment.
 */
package de.meltadex.mobilegastrolite.commander.modul;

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

import java.util.Vector;

public class DBImportModul {

	private static final String LOG_TAG = "DBImportModul";
	private static final boolean PRINT_LOG = true;
	
	/**
	 * The vectors are public and static, so they form one in-memory copy shared by every caller,
	 * and each starts empty. The getAllRest methods treat a non-empty vector as already loaded.
	 * makeMemoryDB can replace a field with a new vector instance, so code holding an older
	 * reference does not see the new contents.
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

	
	
	/**
	 * Fills the shared vectors in a fixed order and returns false as soon as any of the twelve
	 * required fetches throws. Lists assigned before the failing call keep their new contents, and
	 * later ones keep their old ones. Each getAllRest method returns a vector that already has
	 * entries as it is, so a second call only requests lists that are still empty or null.
	 */
	public static boolean makeMemoryDB(String restServerHost) {

		try {
			ALL_DB_SETTINGS_PARAMETER = getAllRestSettingsParameters(restServerHost);
			ALL_DB_USERS = getAllRestUsers(restServerHost);
			ALL_DB_TAXES = getAllRestTaxes(restServerHost);
			ALL_DB_AREAS = getAllRestAreas(restServerHost);
			ALL_DB_LEVELS = getAllRestLevels(restServerHost);
			ALL_DB_LEVELS_DETAILS = getAllRestLevelDetails(restServerHost);
			ALL_DB_CATEGORIES = getAllRestCategories(restServerHost);
			ALL_DB_PRODUCTS = getAllRestProducts(restServerHost);
			ALL_DB_PRODUCT_SUPPLEMENTS = getAllRestProductSupplements(restServerHost);
			ALL_DB_PRODUCT_ADDITIONS = getAllRestProductAdditions(restServerHost);
			ALL_DB_PRINTERDRIVERS = getAllRestPrinterDrivers(restServerHost);
			ALL_DB_PRINTERS_IN_CATEGORIE = getAllRestPrintersInCategories(restServerHost);
		}
		catch (Exception e) {
			return false;
		}

		// customers and happy hours are optional
		try {
			// A failure here is swallowed, so ALL_DB_CUSTOMERS keeps its earlier value and the
			// method can still return true.
			ALL_DB_CUSTOMERS = getAllRestCustomers(restServerHost);
		}
		catch (Exception e) {
		}

		// Happy hours sit in their own try block, so a failed customer fetch does not stop this
		// request.
		try {
			ALL_DB_HAPPYHOURS = getAllRestHappyHours(restServerHost);
		}
		catch (Exception e) {
		}

		// True means only that the twelve required fetches raised no exception. It does not mean
		// any list is non-empty, since a null conversion result becomes an empty vector.
		return true;
	
	}

	
	/**
	 * Uses the same configuration request as getAllRestSettingsParameters as a reachability probe.
	 * It answers true only when a configuration came back with a non-empty databaseVersion.
	 */
	public static boolean checkRESTServerConnection(String restServerHost) {

		try {
			ConfigWrapper configWrapper = RESTModul.getRESTConfigEntrys(restServerHost, Constants.REST_SERVER_PORT);
			// If databaseVersion is null, equals throws a NullPointerException, and the catch
			// below turns it into false, the same result as a network error.
			if (configWrapper != null && !configWrapper.databaseVersion.equals("")) {
				return true;
			}
		}
		catch (Exception e) {
			return false;
		}
	
		// Reached when the wrapper is null or its databaseVersion is the empty string.
		return false;

	}
	
	
	/**
	 * Writes every vector to its table in the listed order and discards each boolean result, so a
	 * save that could not open its database goes unreported. Thirteen of these calls delete their
	 * table's rows before inserting. Calling this while the vectors are still empty, for example
	 * after a failed makeMemoryDB, therefore leaves those tables empty.
	 */
	public static void saveMemoryDB() {

		saveAllAreas();
		saveAllLevels();
		saveAllLevelDetails();
		saveAllUsers();
		saveAllTaxes();
		saveAllSettingsParameters();		
		saveAllCategories();
		saveAllProducts();
		saveAllHappyHours();		
		saveAllPrinterDrivers();
		saveAllPrintersInCategories();		
		saveAllProductAdditions();
		saveAllProductSupplements();		
		saveAllCustomers();
		
	}
	
	
	/**
	 * The settings parameters come from the configuration endpoint: the whole ConfigWrapper is
	 * converted into a list. A non-empty cached vector is returned as the same instance, without
	 * contacting the server.
	 */
	public static Vector<SettingsParameter> getAllRestSettingsParameters(String restServerHost) {
		
		if (ALL_DB_SETTINGS_PARAMETER != null && ALL_DB_SETTINGS_PARAMETER.size() > 0) {
			return ALL_DB_SETTINGS_PARAMETER;
		}
		
   	    Vector<SettingsParameter> settingsParameterList = null;	
		ConfigWrapper configWrapper = RESTModul.getRESTConfigEntrys(restServerHost, Constants.REST_SERVER_PORT);
		settingsParameterList = RESTWrapperBeansConverter.convertConfigWrapperToSettingsParameterList(configWrapper);
		// A null converter result becomes an empty vector so callers can use size() without a null
		// check. That empty vector is not cached, so the next call asks the server again.
		if (settingsParameterList==null) {
			settingsParameterList = new Vector<SettingsParameter>(); 
		}
		return settingsParameterList;
			
	}


	/**
	 * Unlike the other saveAll methods, this one opens no adapter and deletes nothing first. It
	 * hands each non-null parameter to SettingsParameterModul.saveSettingsParameter.
	 */
	public static boolean saveAllSettingsParameters() {

		boolean status = false;
		long numbers = 0;		
		SettingsParameter settingsParameter = null;
        
        for (int pos=0; pos<ALL_DB_SETTINGS_PARAMETER.size(); pos++) {
            settingsParameter = ALL_DB_SETTINGS_PARAMETER.get(pos);
            if (settingsParameter!=null) {
            	SettingsParameterModul.saveSettingsParameter(settingsParameter);
            	numbers++;
            }
        }        
        
        // The count measures calls made, not rows written: three non-null parameters give numbers
        // 3 and true, whatever each save did.
        if (numbers>0) status=true;
        
        return status;

	}
	

	/**
	 * With two users already in ALL_DB_USERS, this returns that vector at once. When the vector is
	 * empty or null, it requests the user list on Constants.REST_SERVER_PORT and converts it.
	 * Exceptions from RESTModul are not caught here and reach the caller.
	 */
	public static Vector<User> getAllRestUsers(String restServerHost) {

		if (ALL_DB_USERS != null && ALL_DB_USERS.size() > 0) {
			return ALL_DB_USERS;
		}
		
		Vector<User> userList = null;
   	    userList = RESTWrapperBeansConverter.convertUserWrapperListToUserList(RESTModul.getRESTUsersList(restServerHost, Constants.REST_SERVER_PORT));
		if (userList==null) {
			userList = new Vector<User>(); 
		}
		return userList;
		
	}


	/**
	 * Replaces the local user rows with ALL_DB_USERS. A null result from open() means no database
	 * handle, and then nothing is deleted or inserted and false is returned.
	 */
	public static boolean saveAllUsers() {
		
		UserDBAdapter userDBAdapter = new UserDBAdapter();
		SettingsDBAdapter db = userDBAdapter.open();
		long numbers = 0;
		boolean status = false;
		User user = null;

		if (db != null) {
			
			// Clearing first makes the table mirror the vector, so rows for users no longer in the
			// vector are gone. With an empty ALL_DB_USERS the table ends up empty and the method
			// returns false.
			userDBAdapter.deleteAllUsersComplette();

			for (int pos=0; pos<ALL_DB_USERS.size(); pos++) {
				user = ALL_DB_USERS.get(pos);
				if (user!=null) {
					// Insert results are summed as longs. For example, results 1, 1 and 0 for
					// three users give numbers 2, and any positive total makes the method return
					// true.
					numbers = numbers + userDBAdapter.insertUser(user);
				}
			}
			// close is reached only when open returned a handle; the null branch has nothing to
			// close.
			userDBAdapter.close();
		}
		
		if (numbers>0) status=true;
		
		return status;

	}


	/**
	 * Same cache-then-fetch pattern for taxes: the cached vector when non-empty, otherwise the
	 * converted REST tax list, or an empty vector when conversion yields null.
	 */
	public static Vector<Tax> getAllRestTaxes(String restServerHost) {
		
		if (ALL_DB_TAXES != null && ALL_DB_TAXES.size() > 0) {
			return ALL_DB_TAXES;
		}
		
		Vector<Tax> taxList = null;
   	    taxList = RESTWrapperBeansConverter.convertTaxWrapperListToTaxList(RESTModul.getRESTTaxesList(restServerHost, Constants.REST_SERVER_PORT));
		if (taxList==null) {
			taxList = new Vector<Tax>(); 
		}

		return taxList;

	}


	/**
	 * Empties the tax table and inserts each non-null tax. Without a database handle it touches
	 * nothing and returns false.
	 */
	public static boolean saveAllTaxes() {
		
		TaxesDBAdapter taxesDBAdapter = new TaxesDBAdapter();
		SettingsDBAdapter db = taxesDBAdapter.open();
		long numbers = 0;
		boolean status = false;
		Tax tax = null;
		
		if (db != null) {
			taxesDBAdapter.deleteAllTaxes();
	        for (int pos=0; pos<ALL_DB_TAXES.size(); pos++) {
	            tax = ALL_DB_TAXES.get(pos);
	            if (tax!=null) {
	            	numbers = numbers + taxesDBAdapter.insertTax(tax);
	            }
	        }
	        taxesDBAdapter.close();
		}
		
		if (numbers>0) status=true;

		return status;
		
	}


	/**
	 * Returns ALL_DB_AREAS unchanged when it has entries; otherwise it fetches and converts the
	 * area list. Exceptions from the REST call propagate to makeMemoryDB, which then reports
	 * false.
	 */
	public static Vector<Area> getAllRestAreas(String restServerHost) {

		if (ALL_DB_AREAS != null && ALL_DB_AREAS.size() > 0) {
			return ALL_DB_AREAS;
		}
		
		Vector<Area> areaList = null;
   	    areaList = RESTWrapperBeansConverter.convertAreaWrapperListToAreaList(RESTModul.getRESTAreasList(restServerHost, Constants.REST_SERVER_PORT));
		if (areaList==null) {
			areaList = new Vector<Area>(); 
		}
		return areaList;
		
	}
	

	/**
	 * saveMemoryDB calls this first. It removes all areas through deleteAllAreasComplete, then
	 * inserts each non-null area from ALL_DB_AREAS.
	 */
	public static boolean saveAllAreas() {
		
		AreaDBAdapter areaDBAdapter = new AreaDBAdapter();
		SettingsDBAdapter db = areaDBAdapter.open();
		long numbers = 0;
		boolean status = false;
		Area area = null;

		if (db != null) {
			areaDBAdapter.deleteAllAreasComplete();
        
			for (int pos=0; pos<ALL_DB_AREAS.size(); pos++) {
				area = ALL_DB_AREAS.get(pos);
				if (area!=null) {
					numbers = numbers + areaDBAdapter.insertArea(area);
				}
			}
			areaDBAdapter.close();
		}
		
		// A total of zero, from an empty vector or inserts that all returned 0, yields false even
		// though the old rows were already deleted.
		if (numbers>0) status=true;
		
		return status;

	}


	/**
	 * Fetches levels only when ALL_DB_LEVELS is empty or null. A null conversion result is
	 * returned as a fresh empty vector, so the next call will try the server again.
	 */
	public static Vector<Level> getAllRestLevels(String restServerHost) {
		
		if (ALL_DB_LEVELS != null && ALL_DB_LEVELS.size() > 0) {
			return ALL_DB_LEVELS;
		}
		
		Vector<Level> levelList = null;
   	    levelList = RESTWrapperBeansConverter.convertLevelWrapperListToLevelList(RESTModul.getRESTLevelsList(restServerHost, Constants.REST_SERVER_PORT));
		if (levelList==null) {
			levelList = new Vector<Level>(); 
		}
		return levelList;

	}

	
	/**
	 * Deletes every level row, then inserts the non-null levels in vector order. The order is kept
	 * because the loop runs by index from 0 up to size() minus one.
	 */
	public static boolean saveAllLevels() {
		
		LevelDBAdapter levelDBAdapter = new LevelDBAdapter();
		SettingsDBAdapter db = levelDBAdapter.open();
		long numbers = 0;
		boolean status = false;
		Level level = null;
		
		if (db != null) {
	        levelDBAdapter.deleteAllLevels();
	        for (int pos=0; pos<ALL_DB_LEVELS.size(); pos++) {
	            level = ALL_DB_LEVELS.get(pos);
	            if (level!=null) {
	            	numbers = numbers + levelDBAdapter.insertLevel(level);
	            }
	        }
	        levelDBAdapter.close();
        }
		
		if (numbers>0) status=true;

		return status;

	}

	/**
	 * Level details follow the same rule as levels: a non-empty cached vector short-circuits the
	 * REST request.
	 */
	public static Vector<LevelDetail> getAllRestLevelDetails(String restServerHost) {
		
		if (ALL_DB_LEVELS_DETAILS != null && ALL_DB_LEVELS_DETAILS.size() > 0) {
			return ALL_DB_LEVELS_DETAILS;
		}
		
		Vector<LevelDetail> levelDetailList = null;
		levelDetailList = RESTWrapperBeansConverter.convertLevelDetailWrapperListToLevelDetailList(RESTModul.getRESTLevelDetailsList(restServerHost, Constants.REST_SERVER_PORT));
		if (levelDetailList==null) {
			levelDetailList = new Vector<LevelDetail>(); 
		}
		return levelDetailList;

	}

	
	/**
	 * Rewrites the level detail table from ALL_DB_LEVELS_DETAILS. saveMemoryDB runs it right after
	 * saveAllLevels.
	 */
	public static boolean saveAllLevelDetails() {
		
		LevelDetailDBAdapter levelDetailDBAdapter = new LevelDetailDBAdapter();
		SettingsDBAdapter db = levelDetailDBAdapter.open();
		long numbers = 0;
		boolean status = false;
		LevelDetail levelDetail = null;
	
		if (db != null) {
	        levelDetailDBAdapter.deleteAllLevelDetails();
	        for (int pos=0; pos<ALL_DB_LEVELS_DETAILS.size(); pos++) {
	            levelDetail = ALL_DB_LEVELS_DETAILS.get(pos);
	            if (levelDetail!=null) {
	            	numbers = numbers + levelDetailDBAdapter.insertLevelDetail(levelDetail);
	            }
	        }
	        levelDetailDBAdapter.close();
		}
		
		if (numbers>0) status=true;

       return status;

	}

	
	/**
	 * Returns the cached categories when present; otherwise it converts the REST category list,
	 * replacing a null result with an empty vector.
	 */
	public static Vector<Categorie> getAllRestCategories(String restServerHost) {
		
		if (ALL_DB_CATEGORIES != null && ALL_DB_CATEGORIES.size() > 0) {
			return ALL_DB_CATEGORIES;
		}
		
		Vector<Categorie> categorieList = null;	
		categorieList = RESTWrapperBeansConverter.convertCategorieWrapperListToCategorieList(RESTModul.getRESTCategoriesList(restServerHost, Constants.REST_SERVER_PORT));
		if (categorieList==null) {
			categorieList = new Vector<Categorie>(); 
		}
		return categorieList;

	}


	/**
	 * Empties the category table before inserting the non-null entries. The returned flag is true
	 * only when the summed insert results are positive.
	 */
	public static boolean saveAllCategories() {
		
		CategorieDBAdapter categoriesDBAdapter = new CategorieDBAdapter();
		SettingsDBAdapter db = categoriesDBAdapter.open();
		long numbers = 0;
		boolean status = false;		
		Categorie categorie = null;
		
		if (db != null) {
			categoriesDBAdapter.deleteAllCategories();
        
			for (int pos=0; pos<ALL_DB_CATEGORIES.size(); pos++) {
				categorie = ALL_DB_CATEGORIES.get(pos);
				if (categorie!=null) {
					numbers = numbers + categoriesDBAdapter.insertCategorie(categorie);
				}
			}
			categoriesDBAdapter.close();
		}
		
		if (numbers>0) status=true;
		
		return status;

	}


	/**
	 * Products are fetched after categories in makeMemoryDB. Here the non-empty cache check alone
	 * decides whether the server is contacted.
	 */
	public static Vector<Product> getAllRestProducts(String restServerHost) {

		if (ALL_DB_PRODUCTS != null && ALL_DB_PRODUCTS.size() > 0) {
			return ALL_DB_PRODUCTS;
		}

		Vector<Product> productList = null;
   	    productList = RESTWrapperBeansConverter.convertProductWrapperListToProductList(RESTModul.getRESTProductsList(restServerHost, Constants.REST_SERVER_PORT));
		if (productList==null) {
			productList = new Vector<Product>(); 
		}
		return productList;
	}


	/**
	 * Clears and refills the product table from ALL_DB_PRODUCTS. Null elements in the vector are
	 * skipped and add nothing to the count.
	 */
	public static boolean saveAllProducts() {
		
		ProductDBAdapter productsDBAdapter = new ProductDBAdapter();
		SettingsDBAdapter db = productsDBAdapter.open();
		long numbers = 0;
		boolean status = false;
		Product product = null;
		
		if (db != null) {
			productsDBAdapter.deleteAllProducts();
        
			for (int pos=0; pos<ALL_DB_PRODUCTS.size(); pos++) {
				product = ALL_DB_PRODUCTS.get(pos);
				if (product!=null) {
					numbers = numbers + productsDBAdapter.insertProduct(product);
				}
			}
			productsDBAdapter.close();
		}
		
		if (numbers>0) status=true;
		
		return status;

	}


	/**
	 * makeMemoryDB calls this inside its own try block, so an exception here leaves
	 * ALL_DB_HAPPYHOURS as it was without failing the whole load.
	 */
	public static Vector<HappyHour> getAllRestHappyHours(String restServerHost) {

		if (ALL_DB_HAPPYHOURS != null && ALL_DB_HAPPYHOURS.size() > 0) {
			return ALL_DB_HAPPYHOURS;
		}
		
		Vector<HappyHour> happyHourList = null;
		happyHourList = RESTWrapperBeansConverter.convertHappyHourWrapperListToProductHappyHourList(RESTModul.getRESTHappyHoursList(restServerHost, Constants.REST_SERVER_PORT));
		if (happyHourList==null) {
			happyHourList = new Vector<HappyHour>(); 
		}
		return happyHourList;

	}


	/**
	 * Still deletes all happy hour rows when the vector is empty. After a failed happy hour fetch
	 * with an empty vector, the local table is cleared and false is returned.
	 */
	public static boolean saveAllHappyHours() {
		
		HappyHourDBAdapter happyhoursDBAdapter = new HappyHourDBAdapter();
		SettingsDBAdapter db = happyhoursDBAdapter.open();
		long numbers = 0;
		boolean status = false;
		HappyHour happyhour = null;
		
		if (db != null) {
			
			happyhoursDBAdapter.deleteAllHappyHours();
        
			for (int pos=0; pos<ALL_DB_HAPPYHOURS.size(); pos++) {
				happyhour = ALL_DB_HAPPYHOURS.get(pos);
				if (happyhour!=null) {
					numbers = numbers + happyhoursDBAdapter.insertHappyHour(happyhour);
				}
			}
			happyhoursDBAdapter.close();
		}
		
		if (numbers>0) status=true;
		
		return status;

	}


	/**
	 * Supplements come from their own REST list. A non-empty ALL_DB_PRODUCT_SUPPLEMENTS is
	 * returned as the same instance, and a null conversion result becomes an empty vector.
	 */
	public static Vector<ProductSupplement> getAllRestProductSupplements(String restServerHost) {
		
		if (ALL_DB_PRODUCT_SUPPLEMENTS != null && ALL_DB_PRODUCT_SUPPLEMENTS.size() > 0) {
			return ALL_DB_PRODUCT_SUPPLEMENTS;
		}

		Vector<ProductSupplement> productSupplementList = null;
   	    productSupplementList = RESTWrapperBeansConverter.convertSupplementWrapperListToProductSupplementList(RESTModul.getRESTProductSupplementsList(restServerHost, Constants.REST_SERVER_PORT));
		if (productSupplementList==null) {
			productSupplementList = new Vector<ProductSupplement>(); 
		}
		return productSupplementList;
		
	}


	/**
	 * Runs last but one in saveMemoryDB. It deletes all supplements, then inserts each non-null
	 * one, summing the insert results.
	 */
	public static boolean saveAllProductSupplements() {
		
		ProductSupplementDBAdapter productsSupplementDBAdapter = new ProductSupplementDBAdapter();
		SettingsDBAdapter db = productsSupplementDBAdapter.open();
		long numbers = 0;
		boolean status = false;
		ProductSupplement product_supplement = null;
		
		if (db != null) {
			productsSupplementDBAdapter.deleteAllProductSupplements();
        
			for (int pos=0; pos<ALL_DB_PRODUCT_SUPPLEMENTS.size(); pos++) {
				product_supplement = ALL_DB_PRODUCT_SUPPLEMENTS.get(pos);
				if (product_supplement!=null) {
					numbers = numbers + productsSupplementDBAdapter.insertProductSupplement(product_supplement);
				}
			}
			productsSupplementDBAdapter.close();
		}
		
		if (numbers>0) status=true;
		
		return status;

	}

	
	/**
	 * Returns the cached additions if any exist; otherwise it requests and converts the addition
	 * list from the REST server.
	 */
	public static Vector<ProductAddition> getAllRestProductAdditions(String restServerHost) {
		
        if (ALL_DB_PRODUCT_ADDITIONS != null && ALL_DB_PRODUCT_ADDITIONS.size() > 0) {
			return ALL_DB_PRODUCT_ADDITIONS;
		}
        
		Vector<ProductAddition> productAdditionList = null;
   	    productAdditionList = RESTWrapperBeansConverter.convertAdditionWrapperListToProductAdditionList(RESTModul.getRESTProductAdditionsList(restServerHost, Constants.REST_SERVER_PORT));
		if (productAdditionList==null) {
			productAdditionList = new Vector<ProductAddition>(); 
		}
		return productAdditionList;
	}


	/**
	 * Empties the addition table and inserts the non-null additions. With no database handle it
	 * returns false and leaves the table as it was.
	 */
	public static boolean saveAllProductAdditions() {
		
		ProductAdditionDBAdapter productsAdditionDBAdapter = new ProductAdditionDBAdapter();
		SettingsDBAdapter db = productsAdditionDBAdapter.open();
		long numbers = 0;
		boolean status = false;
		ProductAddition product_addition = null;
		
        if (db != null) {
			productsAdditionDBAdapter.deleteAllProductAdditions();
			for (int pos=0; pos<ALL_DB_PRODUCT_ADDITIONS.size(); pos++) {
				product_addition = ALL_DB_PRODUCT_ADDITIONS.get(pos);
				if (product_addition!=null) {
					numbers = numbers + productsAdditionDBAdapter.insertProductAddition(product_addition);
				}
			}
			productsAdditionDBAdapter.close();
        }
		
		if (numbers>0) status=true;
		
		return status;

	}

	
	/**
	 * Printer drivers follow the same cache-then-fetch pattern, returning an empty vector rather
	 * than null when conversion gives nothing.
	 */
	public static Vector<PrinterDriver> getAllRestPrinterDrivers(String restServerHost) {
		
		if (ALL_DB_PRINTERDRIVERS != null && ALL_DB_PRINTERDRIVERS.size() > 0) {
			return ALL_DB_PRINTERDRIVERS;
		}
		
		Vector<PrinterDriver> printerDriverList = null;
   	    printerDriverList = RESTWrapperBeansConverter.convertPrinterDriverWrapperListToPrinterDriverList(RESTModul.getRESTPrinterDriversList(restServerHost, Constants.REST_SERVER_PORT));
		if (printerDriverList==null) {
			printerDriverList = new Vector<PrinterDriver>(); 
		}
		return printerDriverList;

	}


	/**
	 * Replaces all printer driver rows with ALL_DB_PRINTERDRIVERS. saveMemoryDB runs it just
	 * before the printer-to-category links are saved.
	 */
	public static boolean saveAllPrinterDrivers() {
		
		PrinterDriversDBAdapter printersDBAdapter = new PrinterDriversDBAdapter();
		SettingsDBAdapter db = printersDBAdapter.open();
		long numbers = 0;
		boolean status = false;		
		PrinterDriver printerDriver = null;
		
		if (db != null) {
			printersDBAdapter.deleteAllPrinterDrivers();
        
			for (int pos=0; pos<ALL_DB_PRINTERDRIVERS.size(); pos++) {
				printerDriver = ALL_DB_PRINTERDRIVERS.get(pos);
				if (printerDriver!=null) {
					numbers = numbers + printersDBAdapter.insertPrinterDriver(printerDriver);
				}
			}
			printersDBAdapter.close();
		}
		
		if (numbers>0) status=true;
		
		return status;

	}


	/**
	 * Fetches the printer-to-category assignments only when ALL_DB_PRINTERS_IN_CATEGORIE is empty
	 * or null.
	 */
	public static Vector<PrintersInCategorie> getAllRestPrintersInCategories(String restServerHost) {

		if (ALL_DB_PRINTERS_IN_CATEGORIE != null && ALL_DB_PRINTERS_IN_CATEGORIE.size() > 0) {
			return ALL_DB_PRINTERS_IN_CATEGORIE;
		}
		
		Vector<PrintersInCategorie> printerinCategorieList = null;
   	    printerinCategorieList = RESTWrapperBeansConverter.convertPrintersInCategoriesWrapperListToPrintersInCategorieList(RESTModul.getRESTPrintersInCategoriesList(restServerHost, Constants.REST_SERVER_PORT));
		if (printerinCategorieList==null) {
			printerinCategorieList = new Vector<PrintersInCategorie>(); 
		}
		return printerinCategorieList;

	}


	/**
	 * Deletes every printer-in-category row, then inserts the non-null assignments. A positive
	 * summed insert result makes it return true.
	 */
	public static boolean saveAllPrintersInCategories() {
		
		PrinterInCategoriesDBAdapter printersInCategoryDBAdapter = new PrinterInCategoriesDBAdapter();
		SettingsDBAdapter db = printersInCategoryDBAdapter.open();
		long numbers = 0;
		boolean status = false;		
		PrintersInCategorie printerinCategorie = null;

		if (db != null) {
			printersInCategoryDBAdapter.deleteAllPrintersInCategorie();
        
			for (int pos=0; pos<ALL_DB_PRINTERS_IN_CATEGORIE.size(); pos++) {
				printerinCategorie = ALL_DB_PRINTERS_IN_CATEGORIE.get(pos);
				if (printerinCategorie!=null) {
					numbers = numbers + printersInCategoryDBAdapter.insertPrintersInCategorie(printerinCategorie);
				}
			}
			printersInCategoryDBAdapter.close();
		}
		
		if (numbers>0) status=true;

		return status;

	}


	/**
	 * Customers are optional in makeMemoryDB, so an exception thrown here is swallowed by that
	 * caller rather than failing the load.
	 */
	public static Vector<Customer> getAllRestCustomers(String restServerHost) {
		
		if (ALL_DB_CUSTOMERS != null && ALL_DB_CUSTOMERS.size() > 0) {
			return ALL_DB_CUSTOMERS;
		}

		Vector<Customer> customerList = null;
		customerList = RESTWrapperBeansConverter.convertCustomerWrapperListToCustomerList(RESTModul.getRESTCustomerList(restServerHost, Constants.REST_SERVER_PORT));
		if (customerList==null) {
			customerList = new Vector<Customer>(); 
		}
		return customerList;
		
	}


	/**
	 * Runs last in saveMemoryDB. It empties the customer table and inserts the non-null customers,
	 * returning false when the summed insert results are zero or no database handle was obtained.
	 */
	public static boolean saveAllCustomers() {
		
		CustomerDBAdapter customerDBAdapter = new CustomerDBAdapter();
		SettingsDBAdapter db = customerDBAdapter.open();
		long numbers = 0;
		boolean status = false;
		Customer customer = null;
		
		if (db != null) {
			customerDBAdapter.deleteAllCustomers();
        
			for (int pos=0; pos<ALL_DB_CUSTOMERS.size(); pos++) {
				customer = ALL_DB_CUSTOMERS.get(pos);
				if (customer!=null) {
					numbers = numbers + customerDBAdapter.insertCustomer(customer);
				}
			}
			customerDBAdapter.close();
		}
		
		if (numbers>0) status=true;

		return status;

	}


	
}
