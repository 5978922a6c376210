/*
 * Turns the wrapper beans of the dbimport package into the commander's own beans, mostly by
 * copying each wrapper getter into the matching bean setter. Each entity has a pair of methods: a
 * list method walks the input list by index, skips null elements and hands each remaining wrapper
 * to the single-object method, which builds and returns a new bean. Products can also be mapped
 * back into a ProductWrapper, and the config wrapper is flattened into a Vector of named settings
 * instead of a single bean. All methods are static and keep no shared state, so they can be called
 * in any order and each call returns freshly built objects.
 */
package de.meltadex.mobilegastrolite.commander.converter;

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
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.AdditionWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.AreaWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.CategorieWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.ConfigWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.CustomerWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.HappyHourWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.LevelDetailWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.LevelWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.PrinterDriverWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.PrintersInCategoriesWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.ProductWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.SupplementWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.TaxWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.UserWrapper;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;
import de.meltadex.mobilegastrolite.commander.util.LiteCryptUtil;

import java.util.List;
import java.util.Vector;


public class RESTWrapperBeansConverter {
	
	private final static boolean PRINT_LOG = false;  
	private final static String LOG_TAG = "RESTWrapperBeansConverter";


    /**
     * Builds a new Vector of User beans from the wrapper list, keeping the input order and
     * dropping null elements, so an input of [a, null, b] yields a Vector of two users.
     */
    public static Vector<User> convertUserWrapperListToUserList(List<UserWrapper> userWrapperList){
        // An empty input returns null rather than an empty Vector, so callers must check for null
        // before iterating; a null list is not handled here and fails on the size() call with a
        // NullPointerException.
        if (userWrapperList.size() == 0) return null;
        Vector<User> userList = new Vector<User>();
        for (int i=0; i<userWrapperList.size(); i++){
            UserWrapper userWrapper = userWrapperList.get(i);
            if (userWrapper != null){
                User user = convertUserWrapperToUser(userWrapper);
                // convertUserWrapperToUser always returns a new object, so in practice each
                // non-null wrapper adds exactly one entry and only null elements shorten the
                // result.
                if (user != null){
                	userList.add(user);
                	}   
            	}
        	}
        return userList;
    }    
    
    /**
     * Copies the wrapper's identity, name, active flag, status and settings into a new User; the
     * wrapper must not be null, because its getters are called unguarded.
     */
    public static User convertUserWrapperToUser(UserWrapper userWrapper){
        User user = new User();
        user.setId(userWrapper.getId());
        user.setPassword(LiteCryptUtil.encryptText(userWrapper.getLogin()));
        user.setLogin(userWrapper.getLogin());
        user.setName(userWrapper.getName());
        // The wrapper's isActive flag is stored through setAktiv, so the two names refer to the
        // same value.
        user.setAktiv(userWrapper.isActive());
        user.setStatus(userWrapper.getStatus());
        // The settings value is passed through unchanged, without any parsing or validation.
        user.setUserSettings(userWrapper.getSettings());
        return user;
    }
    // ------------------------------------- Area --------------------------------------------

    public static Vector<Area> convertAreaWrapperListToAreaList(List<AreaWrapper> areaWrapperList){
        if (areaWrapperList.size() == 0) return null;
        Vector<Area> areaList = new Vector<Area>();
        for (int i=0; i<areaWrapperList.size(); i++){
            AreaWrapper areaWrapper = areaWrapperList.get(i);
            if (areaWrapper != null){
                Area area = convertAreaWrapperToArea(areaWrapper);
                if (area != null){
                    areaList.add(area);
                } 
            } 
        } 
        return areaList;
    }  

    /**
     * Copies only the id, mode and name; an Area carries no further data from the wrapper.
     */
    public static Area convertAreaWrapperToArea(AreaWrapper areaWrapper){
        Area area = new Area();
        area.setAreaId(areaWrapper.getAreaId());
        area.setAreaMode(areaWrapper.getAreaMode());
        area.setAreaName(areaWrapper.getAreaName());
        return area;
    }

    // --------------------------------------- Level --------------------------------------------

    public static Vector<Level> convertLevelWrapperListToLevelList(List<LevelWrapper> levelWrapperList){
        if (levelWrapperList.size() == 0) return null;
        Vector<Level> levelList = new Vector<Level>();
        for (int i=0; i<levelWrapperList.size(); i++){
            LevelWrapper levelWrapper = levelWrapperList.get(i);
            if (levelWrapper != null){
                Level level = convertLevelWrapperToLevel(levelWrapper);
                if (level != null){
                	levelList.add(level);
                } 
            } 
        }
        return levelList;
    } 

    /**
     * Besides plain copies, several fields change name on the way across: the wrapper's id becomes
     * levelId, description becomes levelText, isTakeoutOrder becomes outOfHouseAsDefault,
     * isRunCustomerSelect becomes showCustomerDialogByNewTable and modeId becomes levelMode.
     */
    public static Level convertLevelWrapperToLevel(LevelWrapper levelWrapper){
        Level level = new Level();
        level.setLevelId(levelWrapper.getId());
        level.setLevelName(levelWrapper.getName());
        level.setLevelText(levelWrapper.getDescription());
        level.setOutOfHouseAsDefault(levelWrapper.isTakeoutOrder());
        level.setLevelTaxMode(levelWrapper.getTaxMode());
        level.setLevelPriceDeviation(levelWrapper.getPriceDeviation());
        level.setLevelColor(levelWrapper.getColor());
        level.setLevelMode(levelWrapper.getModeId());
        level.setShowCustomerDialogByNewTable(levelWrapper.isRunCustomerSelect());
        level.setLevelImageMode(levelWrapper.getImageMode());
        level.setLevelImageName(levelWrapper.getImageName());
        level.setLevelSortIndex(levelWrapper.getSortId());
        // The personal array is sized from the wrapper's user array, so an empty user array gives
        // an empty String array, and a null user array throws before any element is copied.
        String levelPersonal[] = new String[levelWrapper.getUsers().length];
        for (int u=0; u<levelPersonal.length; u++){
        	// Each user entry is turned into text by string concatenation, so an entry 7 becomes
        	// "7" and an array of 3 and 12 becomes {"3", "12"}; getUsers() is called again on each
        	// pass, so it must keep returning the same array for the copy to stay consistent.
        	levelPersonal[u] = "" + levelWrapper.getUsers()[u];
        }
        level.setLevelPersonal(levelPersonal);
        return level;
    }     
    
    // -------------------------------------- LevelDetail ----------------------------------------------

    public static Vector<LevelDetail> convertLevelDetailWrapperListToLevelDetailList(List<LevelDetailWrapper> levelDetailWrapperList){
        if (levelDetailWrapperList.size() == 0) return null;
        Vector<LevelDetail> levelDetailList = new Vector<LevelDetail>();
        for (int i=0; i<levelDetailWrapperList.size(); i++){
        	LevelDetailWrapper levelDetailWrapper = levelDetailWrapperList.get(i);
            if (levelDetailWrapper != null){
            	LevelDetail levelDetail = convertLevelDetailWrapperToLevelDetail(levelDetailWrapper);
                if (levelDetail != null){
                	levelDetailList.add(levelDetail);
                } 
            } 
        } 
        return levelDetailList;
    }  

    /**
     * Besides its own fields, the detail takes the wrapper's levelId, which ties it to the Level
     * with that id; that value is copied as is and not checked against any Level.
     */
    public static LevelDetail convertLevelDetailWrapperToLevelDetail(LevelDetailWrapper levelDetailWrapper){
    	LevelDetail levelDetail =  new LevelDetail();
    	levelDetail.setLevelDetailId(levelDetailWrapper.getId());
    	levelDetail.setLevelDetailName(levelDetailWrapper.getName());
    	levelDetail.setLevelDetailText(levelDetailWrapper.getDescription());
    	levelDetail.setLevelId(levelDetailWrapper.getLevelId());
    	// The color is taken from getColorString, so the detail receives the wrapper's text form
    	// of the color.
    	levelDetail.setLevelDetailColor(levelDetailWrapper.getColorString());
    	levelDetail.setSortId(levelDetailWrapper.getSortId());
        // The users are turned into text the same way as for a Level: a user array of 5 and 9
        // becomes {"5", "9"}, and a null array throws here.
        String levelDetailPersonal[] = new String[levelDetailWrapper.getUsers().length];
        for (int u=0; u<levelDetailPersonal.length; u++){
        	levelDetailPersonal[u] = "" + levelDetailWrapper.getUsers()[u];
        }
    	levelDetail.setLevelDetailPersonal(levelDetailPersonal);
        return levelDetail;
    } 
    
    // -------------------------------------- Categorie ----------------------------------------------

    public static Vector<Categorie> convertCategorieWrapperListToCategorieList(List<CategorieWrapper> categorieWrapperList){
        if (categorieWrapperList.size() == 0) return null;
        Vector<Categorie> categorieList = new Vector<Categorie>();
        for (int i=0; i<categorieWrapperList.size(); i++){
        	CategorieWrapper categorieWrapper = categorieWrapperList.get(i);
            if (categorieWrapper != null){
            	Categorie categorie = convertCategorieWrapperToCategorie(categorieWrapper);
                if (categorie != null){
                	categorieList.add(categorie);
                } 
            } 
        } 
        return categorieList;
    }  

    /**
     * Copies id, name, color, mode and sort index, and maps the wrapper's noOrderPrint flag onto
     * notPrintSaldo.
     */
    public static Categorie convertCategorieWrapperToCategorie(CategorieWrapper categorieWrapper){
    	Categorie categorie =  new Categorie();
    	categorie.setCategorieId(categorieWrapper.getId());
    	categorie.setCategorieName(categorieWrapper.getName());
    	categorie.setCategorieColor(categorieWrapper.getColor());
    	categorie.setCategorieMode(categorieWrapper.getMode());
    	categorie.setCategorieSortIndex(categorieWrapper.getSortId());
    	// The two flags carry the same truth value, so a wrapper with isNoOrderPrint true yields a
    	// Categorie whose notPrintSaldo is true.
    	categorie.setNotPrintSaldo(categorieWrapper.isNoOrderPrint());
        return categorie;
    } 

    // ------------------------------------- Tax --------------------------------------------

    public static Vector<Tax> convertTaxWrapperListToTaxList(List<TaxWrapper> taxWrapperList){
        if (taxWrapperList.size() == 0) return null;
        Vector<Tax> taxList = new Vector<Tax>();
        for (int i=0; i<taxWrapperList.size(); i++){
        	TaxWrapper taxWrapper = taxWrapperList.get(i);
            if (taxWrapper != null){
            	Tax tax = convertTaxWrapperToTax(taxWrapper);
                if (tax != null){
                	taxList.add(tax);
                } 
            } 
        } 
        return taxList;
    }
    /**
     * Copies the tax record field by field; the numeric rate comes from getTaxValue and is stored
     * through setTax without any conversion or rounding.
     */
    public static Tax convertTaxWrapperToTax(TaxWrapper taxWrapper){
    	Tax tax = new Tax();
    	tax.setId(taxWrapper.getId());
    	tax.setName(taxWrapper.getName());
    	tax.setDescription(taxWrapper.getDescription());
        tax.setTax(taxWrapper.getTaxValue());
    	tax.setCountry(taxWrapper.getCountry());
    	tax.setStatus(taxWrapper.getStatus());
        return tax;
    } 
    // ------------------------------------- Product --------------------------------------------

    public static Vector<Product> convertProductWrapperListToProductList(List<ProductWrapper> productWrapperList){
        if (productWrapperList.size() == 0) return null;
        Vector<Product> productList = new Vector<Product>();
        for (int i=0; i<productWrapperList.size(); i++){
        	ProductWrapper productWrapper = productWrapperList.get(i);
            if (productWrapper != null){
            	Product product = convertProductWrapperToProduct(productWrapper);
                if (product != null){
                	productList.add(product);
                } 
            } 
        } 
        return productList;
    }  

    /**
     * Maps the wrapper into a new Product, renaming along the way: name becomes productName, plu
     * becomes PLU, maxDiscount becomes maxProductDiscount and categoryId becomes categorieId.
     */
    public static Product convertProductWrapperToProduct(ProductWrapper productWrapper){
    	Product product =  new Product();
    	product.setId(productWrapper.getId());
    	product.setProductName(productWrapper.getName());
    	product.setProductKitchenName(productWrapper.getKitchenName());
    	product.setPLU(productWrapper.getPlu());
    	product.setProductPrice(productWrapper.getPrice());
    	product.setMaxProductDiscount(productWrapper.getMaxDiscount());
    	// The product receives both the tax id and the tax value from the wrapper; they are copied
    	// independently, so nothing here checks that the value matches the rate stored under that
    	// id.
    	product.setProductTaxId(productWrapper.getTaxId());
    	product.setProductTax(productWrapper.getTax());
    	product.setStaticTax(productWrapper.isStaticTax());
    	// The happy hour price is copied unchanged from the wrapper; no discount is worked out
    	// here.
    	product.setProductHappyHourPrice(productWrapper.getHappyHourPrice());
    	product.setCategorieId(productWrapper.getCategoryId());
    	product.setProductColor(productWrapper.getProductColor());
    	product.setProductSortIndex(productWrapper.getSortId());
    	product.setProductWithSupplement(productWrapper.isWithSupplement());
    	product.setStaticTax(productWrapper.isStaticTax());
    	// The consisted value is passed through as is, so whatever stock figure the wrapper holds
    	// is what the product gets.
    	product.setProductConsisted(productWrapper.getProductConsisted());
    	product.setProductWithVariablePrice(productWrapper.isHasVariablePrice());
        return product;
    } 

    /**
     * Runs the product mapping the other way, writing each product getter into the wrapper setter
     * for the same field, e.g. getPLU into setPlu and getCategorieId into setCategoryId; a null
     * product throws on the first getter.
     */
    public static ProductWrapper convertProductToProductWrapper(Product product){
    	ProductWrapper productWrapper =  new ProductWrapper();
    	productWrapper.setId(product.getId());
    	productWrapper.setName(product.getProductName());
    	productWrapper.setKitchenName(product.getProductKitchenName());
    	productWrapper.setPlu(product.getPLU());
    	productWrapper.setPrice(product.getProductPrice());
    	productWrapper.setMaxDiscount(product.getMaxProductDiscount());
    	productWrapper.setTaxId(product.getProductTaxId());
    	productWrapper.setTax(product.getProductTax());
    	productWrapper.setStaticTax(product.isStaticTax());
    	productWrapper.setHappyHourPrice(product.getProductHappyHourPrice());
    	productWrapper.setCategoryId(product.getCategorieId());
    	productWrapper.setProductColor(product.getProductColor());
    	productWrapper.setSortId(product.getProductSortIndex());
    	productWrapper.setWithSupplement(product.isProductWithSupplement());
    	productWrapper.setStaticTax(product.isStaticTax());
    	productWrapper.setProductConsisted(product.getProductConsisted());
        return productWrapper;
    } 
    // ------------------------------------- Addition --------------------------------------------

    public static Vector<ProductAddition> convertAdditionWrapperListToProductAdditionList(List<AdditionWrapper> additionWrapperList){
        if (additionWrapperList.size() == 0) return null;
        Vector<ProductAddition> additionList = new Vector<ProductAddition>();
        for (int i=0; i<additionWrapperList.size(); i++){
        	AdditionWrapper additionWrapper = additionWrapperList.get(i);
            if (additionWrapper != null){
            	ProductAddition addition = convertAdditionWrapperToProductAddition(additionWrapper);
                if (addition != null){
                	additionList.add(addition);
                } 
            } 
        } 
        return additionList;
    }  

    /**
     * Copies an addition into a new ProductAddition; only the kitchen name is cleaned up, and
     * every other field is copied unchanged.
     */
    public static ProductAddition convertAdditionWrapperToProductAddition(AdditionWrapper additionWrapper){
    	ProductAddition addition =  new ProductAddition();
    	addition.setId(additionWrapper.getId());
    	addition.setProductAdditionName(additionWrapper.getName());
    	
    	// a missing kitchen name or the text "null" becomes an empty string
    	String kitchenName = additionWrapper.getKitchenName();
    	// The null test comes first, so the equals call is never made on a null reference; a name
    	// such as "Soup" is kept unchanged.
    	if ( (kitchenName == null) || (kitchenName.equals("null")) ) {
    		addition.setProductAdditionKitchenName("");
    	} else {
    		addition.setProductAdditionKitchenName(kitchenName);
    	}
    	addition.setProductAdditionColor(additionWrapper.getColor());
    	// The four prices are kept in separate slots, so the wrapper's price1 always lands in
    	// ProductAdditionPrice1 and so on, with no fallback from one slot to another.
    	addition.setProductAdditionPrice1(additionWrapper.getPrice1());
    	addition.setProductAdditionPrice2(additionWrapper.getPrice2());
    	addition.setProductAdditionPrice3(additionWrapper.getPrice3());
    	addition.setProductAdditionPrice4(additionWrapper.getPrice4());
    	addition.setProductAdditionMode(additionWrapper.getMode());
    	addition.setProductAdditionConsisted(additionWrapper.isConsisted());
    	addition.setProductAdditionSortID(additionWrapper.getSortId());
        return addition;
    } 

    // ------------------------------------- Supplement --------------------------------------------

    public static Vector<ProductSupplement> convertSupplementWrapperListToProductSupplementList(List<SupplementWrapper> supplementWrapperList){
        if (supplementWrapperList.size() == 0) return null;
        Vector<ProductSupplement> supplementList = new Vector<ProductSupplement>();
        for (int i=0; i<supplementWrapperList.size(); i++){
        	SupplementWrapper supplementWrapper = supplementWrapperList.get(i);
            if (supplementWrapper != null){
            	ProductSupplement supplement = convertSupplementWrapperToProductSupplement(supplementWrapper);
                if (supplement != null){
                	supplementList.add(supplement);
                } 
            } 
        } 
        return supplementList;
    }  

    /**
     * Copies the supplement's id, name, color, mode id, categorie id, consisted flag and sort id,
     * the categorie id linking it to its Categorie.
     */
    public static ProductSupplement convertSupplementWrapperToProductSupplement(SupplementWrapper supplementWrapper){
    	ProductSupplement supplement =  new ProductSupplement();
    	supplement.setId(supplementWrapper.getId());
    	supplement.setProductSupplementName(supplementWrapper.getName());
    	supplement.setProductSupplementColor(supplementWrapper.getColor());
    	supplement.setProductSupplementModeId(supplementWrapper.getModeId());
    	supplement.setProductSupplementCategorieId(supplementWrapper.getCategoryId());
    	supplement.setProductSupplementConsisted(supplementWrapper.isConsisted());
    	supplement.setProductSupplementSortId(supplementWrapper.getSortId());
        return supplement;
    } 

    // ------------------------------------- HappyHour --------------------------------------------

    public static Vector<HappyHour> convertHappyHourWrapperListToProductHappyHourList(List<HappyHourWrapper> happyHourWrapperList){
        if (happyHourWrapperList.size() == 0) return null;
        Vector<HappyHour> happyHourList = new Vector<HappyHour>();
        for (int i=0; i<happyHourWrapperList.size(); i++){
        	HappyHourWrapper happyHourWrapper = happyHourWrapperList.get(i);
            if (happyHourWrapper != null){
            	HappyHour happyHour = convertHappyHourWrapperToHappyHour(happyHourWrapper);
                if (happyHour != null){
                	happyHourList.add(happyHour);
                } 
            } 
        } 
        return happyHourList;
    }  

    /**
     * Copies a happy hour window, which can point at a categorie id and a product id, together
     * with its weekday and discount.
     */
    public static HappyHour convertHappyHourWrapperToHappyHour(HappyHourWrapper happyHourWrapper){
    	HappyHour happyHour =  new HappyHour();
    	happyHour.setId(happyHourWrapper.getId());
    	happyHour.setCategorieId(happyHourWrapper.getCategoryId());
    	happyHour.setProductId(happyHourWrapper.getProductId());
    	happyHour.setWeekDayNumber(happyHourWrapper.getWeekDayNumber());
    	// Start and end times stay as separate hour and minute values with no range or order
    	// check, so a window from 17:00 to 19:30 arrives as 17, 0, 19 and 30.
    	happyHour.setBeginnHour(happyHourWrapper.getStartHour());
    	happyHour.setBeginnMinute(happyHourWrapper.getStartMinute());
    	happyHour.setEndHour(happyHourWrapper.getEndHour());
    	happyHour.setEndMinute(happyHourWrapper.getEndMinute());
    	happyHour.setDiscount(happyHourWrapper.getDiscount());
        return happyHour;
    } 

    // ------------------------------------- PrinterDriver --------------------------------------------

    public static Vector<PrinterDriver> convertPrinterDriverWrapperListToPrinterDriverList(List<PrinterDriverWrapper> printerDriverWrapperList){
        if (printerDriverWrapperList.size() == 0) return null;
        Vector<PrinterDriver> printerDriverList = new Vector<PrinterDriver>();
        for (int i=0; i<printerDriverWrapperList.size(); i++){
        	PrinterDriverWrapper printerDriverWrapper = printerDriverWrapperList.get(i);
            if (printerDriverWrapper != null){
            	PrinterDriver printerDriver = convertPrinterDriverWrapperToPrinterDriver(printerDriverWrapper);
                if (printerDriver != null){
                	printerDriverList.add(printerDriver);
                } 
            } 
        } 
        return printerDriverList;
    }  

    /**
     * Builds a PrinterDriver from the wrapper, renaming several fields: winHandle becomes the
     * printer's windows name, ipAdress becomes the server IP and isUseStandartCommands becomes
     * useESCPOS.
     */
    public static PrinterDriver convertPrinterDriverWrapperToPrinterDriver(PrinterDriverWrapper printerDriverWrapper){
    	PrinterDriver printerDriver =  new PrinterDriver();
    	printerDriver.setPrinterId(printerDriverWrapper.getId());
    	printerDriver.setPrinterWindowsName(printerDriverWrapper.getWinHandle());
    	printerDriver.setPrinterName(printerDriverWrapper.getName());
    	printerDriver.setPrinterServerIP(printerDriverWrapper.getIpAdress());
    	printerDriver.setPrinterPort(printerDriverWrapper.getPort());
    	// The line width in characters and the line spacing are copied as given; nothing here
    	// checks that they are positive.
    	printerDriver.setPrinterCharCountProLine(printerDriverWrapper.getLineCharCount());
    	printerDriver.setPrinterLineSpacing(printerDriverWrapper.getLineSpacing());
    	printerDriver.setUseESCPOS(printerDriverWrapper.isUseStandartCommands());
    	// The alignment and image-size values are copied one to one, so each wrapper value lands
    	// in the bean field of the same meaning with no translation.
    	printerDriver.setTextAlignLeftValue(printerDriverWrapper.getAlignLeft());
    	printerDriver.setTextAlignCenterValue(printerDriverWrapper.getAlignCenter());
    	printerDriver.setTextAlignRightValue(printerDriverWrapper.getAlignRight());
    	printerDriver.setPrintNVImageNormalValue(printerDriverWrapper.getPrintImageNormal());
    	printerDriver.setPrintNVImageDoubleWidthValue(printerDriverWrapper.getPrintImageDoubleWidth());
    	printerDriver.setPrintNVImageDoubleHeightValue(printerDriverWrapper.getPrintImageDoubleHeight());
    	printerDriver.setPrintNVImageQuadrupleValue(printerDriverWrapper.getPrintImageQuadruple());
    	// The printer command values are passed through unchanged, with no parsing or decoding, so
    	// the bean holds exactly what the wrapper held.
    	printerDriver.setLineFeedCommand(printerDriverWrapper.getLineFeedCommand());
    	printerDriver.setInitPrinterCommand(printerDriverWrapper.getInitPrinterCommand());
    	printerDriver.setCutParerCommand(printerDriverWrapper.getCutPaperCommand());
    	printerDriver.setOpenCashBoxCommand(printerDriverWrapper.getOpenCashDrawerCommand());
    	printerDriver.setSetPrintModeCommand(printerDriverWrapper.getSetPrintModeCommand());
    	printerDriver.setSetCharsetCommand(printerDriverWrapper.getSetCharsetCommand());
    	printerDriver.setSetTextAlignCommand(printerDriverWrapper.getSetTextAlignCommand());
    	printerDriver.setSetDefaultLineSpacingCommand(printerDriverWrapper.getSetDefaultLineSpacingCommand());
    	printerDriver.setSetDefaultLineSpacingCommand(printerDriverWrapper.getSetDefaultLineSpacingCommand());
    	printerDriver.setPrintNVImageCommand(printerDriverWrapper.getPrintNvImageCommand());
    	
    	
    	
    	
        return printerDriver;
    } 

    // ------------------------------------- PrintersInCategory --------------------------------------------

    public static Vector<PrintersInCategorie> convertPrintersInCategoriesWrapperListToPrintersInCategorieList(List<PrintersInCategoriesWrapper> printersInCategoriesWrapperList){
        if (printersInCategoriesWrapperList.size() == 0) return null;
        Vector<PrintersInCategorie> printersInCategoriesList = new Vector<PrintersInCategorie>();
        for (int i=0; i<printersInCategoriesWrapperList.size(); i++){
        	PrintersInCategoriesWrapper printersInCategoriesWrapper = printersInCategoriesWrapperList.get(i);
            if (printersInCategoriesWrapper != null){
            	PrintersInCategorie printersInCategories = convertPrintersInCategoriesWrapperToPrintersInCategorie(printersInCategoriesWrapper);
                if (printersInCategories != null){
                	printersInCategoriesList.add(printersInCategories);
                } 
            } 
        } 
        return printersInCategoriesList;
    }  

    /**
     * Each row links one categorie id to one printer id, so a categorie served by two printers
     * arrives as two rows that share that categorie id.
     */
    public static PrintersInCategorie convertPrintersInCategoriesWrapperToPrintersInCategorie(PrintersInCategoriesWrapper printersInCategoriesWrapper){
    	PrintersInCategorie printersInCategorie =  new PrintersInCategorie();
    	printersInCategorie.setId(printersInCategoriesWrapper.getId());
    	printersInCategorie.setCategorieId(printersInCategoriesWrapper.getCategoryId());
    	printersInCategorie.setPrinterId(printersInCategoriesWrapper.getPrinterId());
        return printersInCategorie;
    } 

    // ------------------------------------- Customer --------------------------------------------

    public static Vector<Customer> convertCustomerWrapperListToCustomerList(List<CustomerWrapper> customerWrapperList){
        if (customerWrapperList.size() == 0) return null;
        Vector<Customer> customerList = new Vector<Customer>();
        for (int i=0; i<customerWrapperList.size(); i++){
        	CustomerWrapper customerWrapper = customerWrapperList.get(i);
            if (customerWrapper != null){
                Customer customer = convertCustomerWrapperToCustomer(customerWrapper);
                if (customer != null){
                	customerList.add(customer);
                	}   
            	}
        	}
        return customerList;
    }  

    /**
     * Maps a customer wrapper onto a new Customer, renaming fields along the way: customerId
     * becomes id, company becomes customerFirma, address becomes customerStreet and zip becomes
     * customerZipCode.
     */
    public static Customer convertCustomerWrapperToCustomer(CustomerWrapper customerWrapper){
        Customer customer = new Customer();
        customer.setId(customerWrapper.getCustomerId());
        customer.setCustomerNumber(customerWrapper.getCustomerNumber());
        // The wrapper's customerCard value is stored through setCustomerCart, so both names carry
        // the same value.
        customer.setCustomerCart(customerWrapper.getCustomerCard());
        customer.setCustomerFirma(customerWrapper.getCustomerCompany());
        customer.setCustomerName(customerWrapper.getCustomerName());
        customer.setCustomerStreet(customerWrapper.getCustomerAddress());
        customer.setCustomerZipCode(customerWrapper.getCustomerZip());
        customer.setCustomerCity(customerWrapper.getCustomerCity());
        customer.setCustomerDiscount(customerWrapper.getCustomerDiscount());
        customer.setCustomerComment(customerWrapper.getCustomerComment());
        // Birthday and creation date are turned from the wrapper's timestamp values into dates
        // through DateUtils.getDateFromTimeStamp; the result of that helper goes into the bean
        // unchanged.
        customer.setCustomerBirthDay(DateUtils.getDateFromTimeStamp(customerWrapper.getCustomerBirthday()));
        customer.setCustomerDate(DateUtils.getDateFromTimeStamp(customerWrapper.getCustomerCreationDate()));
        return customer;
    }
    
    // ---------------------------------------------------------------------------------------------

    public static Vector<SettingsParameter> convertConfigWrapperToSettingsParameterList(ConfigWrapper configWrapper){
        // A null wrapper returns null here, while an existing wrapper always produces the full set
        // of entries.
        if (configWrapper == null) return null;
        Vector<SettingsParameter> settingsParameterList = new Vector<SettingsParameter>();
        // Each entry pairs a fixed key string with the field value, and the entries are added in a
        // fixed order; changing a key string changes the name under which that setting is stored.
        settingsParameterList.add(new SettingsParameter("SHOW_PRODUCT_CONSISTED", configWrapper.showProductConsisted));
        settingsParameterList.add(new SettingsParameter("CHECK_PRODUCT_CONSISTED", configWrapper.checkProductConsisted));
        settingsParameterList.add(new SettingsParameter("NO_ADD_PRODUCTS_BY_CONSISTED_MINUS", configWrapper.noAddProductsByConsistedMinus));
        settingsParameterList.add(new SettingsParameter("MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS", configWrapper.messageByProductConsistedLittleAs));
        settingsParameterList.add(new SettingsParameter("USE_DRINKMONEY_FUNCTION", configWrapper.useDrinkmoneyFunction));
        settingsParameterList.add(new SettingsParameter("USE_CONDENCE_BON_PRODUCTS_FUNCTION", configWrapper.useCondenceBonProductsFunction));
        settingsParameterList.add(new SettingsParameter("USE_CONDENCE_SALDO_PRODUCTS_FUNCTION", configWrapper.useCondenceSaldoProductsFunction));
        settingsParameterList.add(new SettingsParameter("USE_BON_STORNO_FUNCTION", configWrapper.useBonStornoFunction));
        settingsParameterList.add(new SettingsParameter("SALDO_WITHOUT_PRINT_FUNCTION", configWrapper.saldoWithoutPrintFunction));
        // The key string is copied exactly as written, so it has to match character for character
        // wherever this setting is looked up.
        settingsParameterList.add(new SettingsParameter("ONLY_FIRSRT_USER_CAN_SERVE", configWrapper.onlyFirsrtUserCanServe));
        settingsParameterList.add(new SettingsParameter("PRINT_SALDO_SINGLE_PRODUCTS", configWrapper.printSaldoSingleProducts));
        settingsParameterList.add(new SettingsParameter("PRINT_SINGLE_BON_ITEMS_AFTER_BON", configWrapper.printSingleBonItemsAfterBon));
        // The currency name and the start text for other products are passed through as given.
        settingsParameterList.add(new SettingsParameter("CURRENCY_NAME", configWrapper.currencyName));
        settingsParameterList.add(new SettingsParameter("OTHER_PRODUCTS_START_TEXT", configWrapper.otherProductsStartText));
        // The default tax id and default tax value are stored as two separate settings, in the
        // same way a Product carries both a tax id and a tax value.
        settingsParameterList.add(new SettingsParameter("PRODUCT_TAX_ID_DEFAULT_VALUE", configWrapper.productTaxIdDefaultValue));
        settingsParameterList.add(new SettingsParameter("PRODUCT_TAX_DEFAULT_VALUE", configWrapper.productTaxDefaultValue));
        // The default printer id, print server port and print server IP are copied straight from
        // the wrapper without any check.
        settingsParameterList.add(new SettingsParameter("DEFAULT_PRINTER_ID", configWrapper.defaultPrinterId));
        settingsParameterList.add(new SettingsParameter("DEFAULT_PRINT_SERVER_PORT", configWrapper.defaultPrintServerPort));
        settingsParameterList.add(new SettingsParameter("DEFAULT_PRINT_SERVER_IP", configWrapper.defaultPrintServerIp));
        settingsParameterList.add(new SettingsParameter("DATABASE_VERSION", configWrapper.databaseVersion));
        // The config's after-order fields are stored under the SALDO keys and its after-receipt
        // fields under the BON keys, and LevelDetails appear as TABLES in the key names.
        settingsParameterList.add(new SettingsParameter("GOTO_TABLES_AFTER_SALDO", configWrapper.afterOrderGotoLevelDetails));
        settingsParameterList.add(new SettingsParameter("GOTO_LEVELS_AFTER_SALDO", configWrapper.afterOrderGotoLevels));
        settingsParameterList.add(new SettingsParameter("LOGOUT_AFTER_SALDO", configWrapper.afterOrderLogout));
        settingsParameterList.add(new SettingsParameter("GOTO_TABLES_AFTER_BON", configWrapper.afterReceiptGotoLevelDetails));
        settingsParameterList.add(new SettingsParameter("GOTO_LEVELS_AFTER_BON", configWrapper.afterReceiptGotoLevels));
        settingsParameterList.add(new SettingsParameter("LOGOUT_AFTER_BON", configWrapper.afterReceiptLogout));
        // The company fields are stored under FIRMS_ keys: companyAdress becomes FIRMS_STREET,
        // companyOwner becomes FIRMS_PERSON_NAME and companyTaxId becomes FIRMS_TAX_NUMBER.
        settingsParameterList.add(new SettingsParameter("FIRMS_NAME", configWrapper.companyName));
        settingsParameterList.add(new SettingsParameter("FIRMS_STREET", configWrapper.companyAdress));
        settingsParameterList.add(new SettingsParameter("FIRMS_CITY", configWrapper.companyCity));
        settingsParameterList.add(new SettingsParameter("FIRMS_EMAIL", configWrapper.companyEmail));
        settingsParameterList.add(new SettingsParameter("FIRMS_PERSON_NAME", configWrapper.companyOwner));
        settingsParameterList.add(new SettingsParameter("FIRMS_TELEFON", configWrapper.companyPhone));
        settingsParameterList.add(new SettingsParameter("FIRMS_TAX_NUMBER", configWrapper.companyTaxId));
        settingsParameterList.add(new SettingsParameter("FIRMS_ZIP", configWrapper.companyZip));
        // The receipt footer and the demo stamp are the last two of the thirty-six entries, so the
        // returned Vector always holds exactly thirty-six settings.
        settingsParameterList.add(new SettingsParameter("BON_FOOTER", configWrapper.receiptFooter));
        settingsParameterList.add(new SettingsParameter("DEMO_STAMP", configWrapper.demoStamp));
        return settingsParameterList;
    }
      
}
