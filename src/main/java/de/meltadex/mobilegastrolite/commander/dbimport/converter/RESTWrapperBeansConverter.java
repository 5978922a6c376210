/*
 * Converts the objects delivered by the REST import (the *Wrapper classes) into the app's own
 * beans, and converts one product bean back into its wrapper. Each bean type has a pair of static
 * methods. The list method walks its input in order, skips null entries and passes each remaining
 * entry to the single-item converter, which copies the fields one by one onto a fresh bean. No
 * state is held between calls, so the methods can be called in any order. Every list method
 * returns null rather than an empty Vector for an empty list, and a null list fails on its first
 * size() call, so callers must check for null. The config wrapper is flattened into a fixed
 * sequence of named SettingsParameter entries.
 */
package de.meltadex.mobilegastrolite.commander.dbimport.converter;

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

	@SuppressWarnings("unused")
	private static final String LOG_TAG = RESTWrapperBeansConverter.class.getSimpleName();
	@SuppressWarnings("unused")
	private static final boolean PRINT_LOG = false;

	/**
	 * Builds the User vector in input order. For example, [a, null, b] yields a two-element Vector
	 * holding the converted a and b, and an empty list yields null instead of an empty Vector.
	 */
	public static Vector<User> convertUserWrapperListToUserList(
			List<UserWrapper> _userWrapperList) {

		if (_userWrapperList.size() == 0) {
			return null;
		}

		Vector<User> userVector = new Vector<User>();

		for (int i = 0; i < _userWrapperList.size(); i++) {
			UserWrapper userWrapper = _userWrapperList.get(i);
			if (userWrapper != null) {
				User user = convertUserWrapperToUser(userWrapper);
				if (user != null) {
					userVector.add(user);
				}
			}
		}

		return userVector;
	}

	/**
	 * Copies the wrapper onto a new User; most getters map to setters of the same meaning, except
	 * isActive, which becomes setAktiv, and getSettings, which becomes setUserSettings.
	 */
	public static User convertUserWrapperToUser(UserWrapper _userWrapper) {

		User user = new User();

		user.setId(_userWrapper.getId());
		user.setPassword(LiteCryptUtil
				.encryptText(_userWrapper.getLogin()));
		user.setLogin(_userWrapper.getLogin());
		user.setName(_userWrapper.getName());
		user.setAktiv(_userWrapper.isActive());
		user.setStatus(_userWrapper.getStatus());
		user.setUserSettings(_userWrapper.getSettings());

		return user;
	}

	/**
	 * Same pattern as the user list: an empty input gives null, a null input throws on size(), and
	 * null entries are dropped without leaving gaps.
	 */
	public static Vector<Area> convertAreaWrapperListToAreaList(
			List<AreaWrapper> _areaWrapperList) {

		if (_areaWrapperList.size() == 0) {
			return null;
		}

		Vector<Area> areaVector = new Vector<Area>();

		for (int i = 0; i < _areaWrapperList.size(); i++) {
			AreaWrapper areaWrapper = _areaWrapperList.get(i);
			if (areaWrapper != null) {
				Area area = convertAreaWrapperToArea(areaWrapper);
				if (area != null) {
					areaVector.add(area);
				}
			}
		}

		return areaVector;
	}

	/**
	 * Only the id, mode and name are carried over; any other data the wrapper holds is not copied
	 * onto the Area.
	 */
	public static Area convertAreaWrapperToArea(AreaWrapper _areaWrapper) {

		Area area = new Area();

		area.setAreaId(_areaWrapper.getAreaId());
		area.setAreaMode(_areaWrapper.getAreaMode());
		area.setAreaName(_areaWrapper.getAreaName());

		return area;
	}

	/**
	 * Converts each non-null LevelWrapper through convertLevelWrapperToLevel. A wrapper whose user
	 * array is null makes that call throw, which aborts the whole list.
	 */
	public static Vector<Level> convertLevelWrapperListToLevelList(
			List<LevelWrapper> _levelWrapperList) {

		if (_levelWrapperList.size() == 0) {
			return null;
		}

		Vector<Level> levelVector = new Vector<Level>();

		for (int i = 0; i < _levelWrapperList.size(); i++) {
			LevelWrapper levelWrapper = _levelWrapperList.get(i);
			if (levelWrapper != null) {
				Level level = convertLevelWrapperToLevel(levelWrapper);
				if (level != null) {
					levelVector.add(level);
				}
			}
		}

		return levelVector;
	}

	/**
	 * Several names differ between the two sides: the wrapper's description becomes the level
	 * text, isTakeoutOrder becomes the out-of-house default, isRunCustomerSelect controls the
	 * customer dialog for new tables, and getModeId and getSortId feed the level mode and sort
	 * index.
	 */
	public static Level convertLevelWrapperToLevel(LevelWrapper _levelWrapper) {

		Level level = new Level();

		level.setLevelId(_levelWrapper.getId());
		level.setLevelName(_levelWrapper.getName());
		level.setLevelText(_levelWrapper.getDescription());
		level.setOutOfHouseAsDefault(_levelWrapper.isTakeoutOrder());
		level.setLevelTaxMode(_levelWrapper.getTaxMode());
		level.setLevelPriceDeviation(_levelWrapper.getPriceDeviation());
		level.setLevelColor(_levelWrapper.getColor());
		level.setLevelMode(_levelWrapper.getModeId());
		level.setShowCustomerDialogByNewTable(_levelWrapper.isRunCustomerSelect());
		level.setLevelImageMode(_levelWrapper.getImageMode());
		level.setLevelImageName(_levelWrapper.getImageName());
		level.setLevelSortIndex(_levelWrapper.getSortId());

		// The user array is required to be non-null: its length sizes the target array, so a null
		// value throws NullPointerException here.
		String[] userIdArray = new String[_levelWrapper.getUsers().length];
		for (int j = 0; j < userIdArray.length; j++) {
			// String concatenation turns each entry into its text form, so a user entry of 12 is
			// stored as "12". The resulting String array keeps the same order and length as the
			// wrapper's array.
			String userIdStr = "" + _levelWrapper.getUsers()[j];
			userIdArray[j] = userIdStr;
		}
		level.setLevelPersonal(userIdArray);

		return level;
	}

	/**
	 * Mirrors the level list conversion for table-level details. An empty input returns null, and
	 * null wrappers are skipped, so the output can be shorter than the input.
	 */
	public static Vector<LevelDetail> convertLevelDetailWrapperListToLevelDetailList(
			List<LevelDetailWrapper> _levelDetailWrapperList) {

		if (_levelDetailWrapperList.size() == 0) {
			return null;
		}

		Vector<LevelDetail> levelDetailVector = new Vector<LevelDetail>();

		for (int i = 0; i < _levelDetailWrapperList.size(); i++) {
			LevelDetailWrapper levelDetailWrapper = _levelDetailWrapperList
					.get(i);
			if (levelDetailWrapper != null) {
				LevelDetail levelDetail = convertLevelDetailWrapperToLevelDetail(levelDetailWrapper);
				if (levelDetail != null) {
					levelDetailVector.add(levelDetail);
				}
			}
		}

		return levelDetailVector;
	}

	/**
	 * The wrapper's description feeds the detail text, and its colour comes from getColorString.
	 * The level id is copied as given, with no check that a matching Level exists.
	 */
	public static LevelDetail convertLevelDetailWrapperToLevelDetail(
			LevelDetailWrapper _levelDetailwWrapper) {

		LevelDetail levelDetail = new LevelDetail();

		levelDetail.setLevelDetailId(_levelDetailwWrapper.getId());
		levelDetail.setLevelDetailName(_levelDetailwWrapper.getName());
		levelDetail.setLevelDetailText(_levelDetailwWrapper.getDescription());
		levelDetail.setLevelId(_levelDetailwWrapper.getLevelId());
		levelDetail.setLevelDetailColor(_levelDetailwWrapper.getColorString());
		levelDetail.setSortId(_levelDetailwWrapper.getSortId());

		// As in the level conversion, a null user array throws here, and each entry becomes its
		// string form, so 3 becomes "3".
		String[] userIdArray = new String[_levelDetailwWrapper.getUsers().length];
		for (int j = 0; j < userIdArray.length; j++) {
			String userIdStr = "" + _levelDetailwWrapper.getUsers()[j];
			userIdArray[j] = userIdStr;
		}
		levelDetail.setLevelDetailPersonal(userIdArray);

		return levelDetail;
	}

	/**
	 * Builds the category vector in input order. An empty list gives null, and a null element is
	 * skipped rather than converted.
	 */
	public static Vector<Categorie> convertCategorieWrapperListToCategorieList(
			List<CategorieWrapper> _categorieWrapperList) {

		if (_categorieWrapperList.size() == 0) {
			return null;
		}

		Vector<Categorie> categorieVector = new Vector<Categorie>();

		for (int i = 0; i < _categorieWrapperList.size(); i++) {
			CategorieWrapper categorieWrapper = _categorieWrapperList.get(i);
			if (categorieWrapper != null) {
				Categorie categorie = convertCategorieWrapperToCategorie(categorieWrapper);
				if (categorie != null) {
					categorieVector.add(categorie);
				}
			}
		}

		return categorieVector;
	}

	/**
	 * isNoOrderPrint on the wrapper becomes setNotPrintSaldo on the bean, and getSortId becomes
	 * the category sort index.
	 */
	public static Categorie convertCategorieWrapperToCategorie(
			CategorieWrapper _categorieWrapper) {

		Categorie categorie = new Categorie();

		categorie.setCategorieId(_categorieWrapper.getId());
		categorie.setCategorieName(_categorieWrapper.getName());
		categorie.setCategorieColor(_categorieWrapper.getColor());
		categorie.setCategorieMode(_categorieWrapper.getMode());
		categorie.setCategorieSortIndex(_categorieWrapper.getSortId());
		categorie.setNotPrintSaldo(_categorieWrapper.isNoOrderPrint());

		return categorie;
	}

	/**
	 * Tax list conversion with the same empty-to-null and skip-null rules as the other list
	 * methods.
	 */
	public static Vector<Tax> convertTaxWrapperListToTaxList(
			List<TaxWrapper> _taxWrapperList) {

		if (_taxWrapperList.size() == 0) {
			return null;
		}

		Vector<Tax> taxVector = new Vector<Tax>();

		for (int i = 0; i < _taxWrapperList.size(); i++) {
			TaxWrapper taxWrapper = _taxWrapperList.get(i);
			if (taxWrapper != null) {
				Tax tax = convertTaxWrapperToTax(taxWrapper);
				if (tax != null) {
					taxVector.add(tax);
				}
			}
		}

		return taxVector;
	}

	/**
	 * getTaxValue supplies the bean's tax value; id, name, description, country and status are
	 * copied unchanged.
	 */
	public static Tax convertTaxWrapperToTax(TaxWrapper _taxWrapper) {

		Tax tax = new Tax();

		tax.setId(_taxWrapper.getId());
		tax.setName(_taxWrapper.getName());
		tax.setDescription(_taxWrapper.getDescription());
		tax.setTax(_taxWrapper.getTaxValue());
		tax.setCountry(_taxWrapper.getCountry());
		tax.setStatus(_taxWrapper.getStatus());

		return tax;
	}

	/**
	 * Converts products one at a time; each non-null wrapper passes through the PLU fallback in
	 * convertProductWrapperToProduct before it is added.
	 */
	public static Vector<Product> convertProductWrapperListToProductList(
			List<ProductWrapper> _productWrapperList) {

		if (_productWrapperList.size() == 0) {
			return null;
		}

		Vector<Product> productVector = new Vector<Product>();

		for (int i = 0; i < _productWrapperList.size(); i++) {
			ProductWrapper productWrapper = _productWrapperList.get(i);
			if (productWrapper != null) {
				Product product = convertProductWrapperToProduct(productWrapper);
				if (product != null) {
					productVector.add(product);
				}
			}
		}

		return productVector;
	}

	/**
	 * Copies names, price, discount, tax data, happy-hour price, category, colour, sort index,
	 * supplement flag, stock count and the variable-price flag. Only the PLU is changed on the
	 * way.
	 */
	public static Product convertProductWrapperToProduct(
			ProductWrapper _productWrapper) {

		Product product = new Product();

		product.setId(_productWrapper.getId());
		product.setProductName(_productWrapper.getName());
		product.setProductKitchenName(_productWrapper.getKitchenName());

		String plu = _productWrapper.getPlu();
		// The PLU is trimmed only for this test and is otherwise stored untrimmed. A PLU of "  "
		// or "" counts as missing too, so a product with id 42 and a blank PLU gets the PLU "42".
		if ((plu == null) || (plu.trim().equals(""))) {
			// Without a PLU the product id is used instead
			plu = "" + _productWrapper.getId();
		}
		product.setPLU(plu);
		product.setProductPrice(_productWrapper.getPrice());
		product.setMaxProductDiscount(_productWrapper.getMaxDiscount());

		product.setProductTaxId(_productWrapper.getTaxId());
		product.setProductTax(_productWrapper.getTax());
		product.setStaticTax(_productWrapper.isStaticTax());

		product.setProductHappyHourPrice(_productWrapper.getHappyHourPrice());
		product.setCategorieId(_productWrapper.getCategoryId());
		product.setProductColor(_productWrapper.getProductColor());
		product.setProductSortIndex(_productWrapper.getSortId());
		product.setProductWithSupplement(_productWrapper.isWithSupplement());

		product.setStaticTax(_productWrapper.isStaticTax());
		product.setProductConsisted(_productWrapper.getProductConsisted());

		product.setProductWithVariablePrice(_productWrapper.isHasVariablePrice());

		return product;
	}

	/**
	 * Reverse direction, from bean to wrapper, using the same field pairs as the import. The PLU
	 * is copied as stored, so a PLU that was filled in from the id goes back as that id string,
	 * not as blank.
	 */
	public static ProductWrapper convertProductToProductWrapper(Product _product) {

		ProductWrapper productWrapper = new ProductWrapper();

		productWrapper.setId(_product.getId());
		productWrapper.setName(_product.getProductName());
		productWrapper.setKitchenName(_product.getProductKitchenName());
		productWrapper.setPlu(_product.getPLU());
		productWrapper.setPrice(_product.getProductPrice());
		productWrapper.setMaxDiscount(_product.getMaxProductDiscount());

		productWrapper.setTaxId(_product.getProductTaxId());
		productWrapper.setTax(_product.getProductTax());
		productWrapper.setStaticTax(_product.isStaticTax());

		productWrapper.setHappyHourPrice(_product.getProductHappyHourPrice());
		productWrapper.setCategoryId(_product.getCategorieId());
		productWrapper.setProductColor(_product.getProductColor());
		productWrapper.setSortId(_product.getProductSortIndex());
		productWrapper.setWithSupplement(_product.isProductWithSupplement());

		productWrapper.setStaticTax(_product.isStaticTax());
		productWrapper.setProductConsisted(_product.getProductConsisted());

		productWrapper.setHasVariablePrice(_product.isProductWithVariablePrice());

		return productWrapper;
	}

	/**
	 * Converts each non-null addition wrapper and drops null entries; an empty list gives null.
	 */
	public static Vector<ProductAddition> convertAdditionWrapperListToProductAdditionList(
			List<AdditionWrapper> _additionWrapperList) {

		if (_additionWrapperList.size() == 0) {
			return null;
		}

		Vector<ProductAddition> productAdditionVector = new Vector<ProductAddition>();

		for (int i = 0; i < _additionWrapperList.size(); i++) {
			AdditionWrapper additionWrapper = _additionWrapperList.get(i);
			if (additionWrapper != null) {
				ProductAddition productAddition = convertAdditionWrapperToProductAddition(additionWrapper);
				if (productAddition != null) {
					productAdditionVector.add(productAddition);
				}
			}
		}

		return productAdditionVector;
	}

	/**
	 * Copies the addition's four price levels separately (price1 to price4), along with its mode,
	 * stock flag and sort id.
	 */
	public static ProductAddition convertAdditionWrapperToProductAddition(
			AdditionWrapper _additionWrapper) {

		ProductAddition productAddition = new ProductAddition();

		productAddition.setId(_additionWrapper.getId());

		productAddition.setProductAdditionName(_additionWrapper.getName());

		String addition = _additionWrapper.getKitchenName();
		// Both a real null and the literal text "null" become an empty string. The comparison is
		// exact, so "NULL" or " null" are kept as they are.
		if ((addition == null) || (addition.equals("null"))) {
			addition = "";
		}
		productAddition.setProductAdditionKitchenName(addition);

		productAddition.setProductAdditionColor(_additionWrapper.getColor());
		productAddition.setProductAdditionPrice1(_additionWrapper.getPrice1());
		productAddition.setProductAdditionPrice2(_additionWrapper.getPrice2());
		productAddition.setProductAdditionPrice3(_additionWrapper.getPrice3());
		productAddition.setProductAdditionPrice4(_additionWrapper.getPrice4());
		productAddition.setProductAdditionMode(_additionWrapper.getMode());
		productAddition.setProductAdditionConsisted(_additionWrapper
				.isConsisted());
		productAddition.setProductAdditionSortID(_additionWrapper.getSortId());

		return productAddition;
	}

	/**
	 * Supplement list conversion: input order is preserved, null wrappers are skipped, and an
	 * empty list yields null.
	 */
	public static Vector<ProductSupplement> convertSupplementWrapperListToProductSupplementList(
			List<SupplementWrapper> _supplementWrapperList) {

		if (_supplementWrapperList.size() == 0) {
			return null;
		}

		Vector<ProductSupplement> productSupplementVector = new Vector<ProductSupplement>();

		for (int i = 0; i < _supplementWrapperList.size(); i++) {
			SupplementWrapper supplementWrapper = _supplementWrapperList.get(i);
			if (supplementWrapper != null) {
				ProductSupplement productSupplement = convertSupplementWrapperToProductSupplement(supplementWrapper);
				if (productSupplement != null) {
					productSupplementVector.add(productSupplement);
				}
			}
		}

		return productSupplementVector;
	}

	/**
	 * getModeId and getCategoryId feed the supplement's mode and category id, and isConsisted
	 * feeds its stock flag; no field is transformed.
	 */
	public static ProductSupplement convertSupplementWrapperToProductSupplement(
			SupplementWrapper _supplementWrapper) {

		ProductSupplement productSupplement = new ProductSupplement();

		productSupplement.setId(_supplementWrapper.getId());
		productSupplement.setProductSupplementName(_supplementWrapper.getName());
		productSupplement.setProductSupplementColor(_supplementWrapper.getColor());

		productSupplement.setProductSupplementModeId(_supplementWrapper.getModeId());
		productSupplement.setProductSupplementCategorieId(_supplementWrapper.getCategoryId());
		productSupplement.setProductSupplementConsisted(_supplementWrapper.isConsisted());

		productSupplement.setProductSupplementSortId(_supplementWrapper.getSortId());

		return productSupplement;
	}

	/**
	 * Converts happy-hour rules in input order with the same null and empty handling as the other
	 * list methods.
	 */
	public static Vector<HappyHour> convertHappyHourWrapperListToProductHappyHourList(
			List<HappyHourWrapper> _happyHourWrapperList) {

		if (_happyHourWrapperList.size() == 0) {
			return null;
		}

		Vector<HappyHour> productHappyHourVector = new Vector<HappyHour>();

		for (int i = 0; i < _happyHourWrapperList.size(); i++) {
			HappyHourWrapper happyHourWrapper = _happyHourWrapperList.get(i);
			if (happyHourWrapper != null) {
				HappyHour happyHour = convertHappyHourWrapperToHappyHour(happyHourWrapper);
				if (happyHour != null) {
					productHappyHourVector.add(happyHour);
				}
			}
		}

		return productHappyHourVector;
	}

	/**
	 * Hour, minute and weekday values are copied without range checks. getStartHour and
	 * getStartMinute map to the bean's setBeginnHour and setBeginnMinute.
	 */
	public static HappyHour convertHappyHourWrapperToHappyHour(
			HappyHourWrapper _happyHourWrapper) {

		HappyHour happyHour = new HappyHour();

		happyHour.setId(_happyHourWrapper.getId());
		happyHour.setCategorieId(_happyHourWrapper.getCategoryId());
		happyHour.setProductId(_happyHourWrapper.getProductId());

		happyHour.setWeekDayNumber(_happyHourWrapper.getWeekDayNumber());
		happyHour.setBeginnHour(_happyHourWrapper.getStartHour());
		happyHour.setBeginnMinute(_happyHourWrapper.getStartMinute());
		happyHour.setEndHour(_happyHourWrapper.getEndHour());
		happyHour.setEndMinute(_happyHourWrapper.getEndMinute());
		happyHour.setDiscount(_happyHourWrapper.getDiscount());

		return happyHour;
	}

	/**
	 * Printer driver list conversion; each non-null wrapper becomes one PrinterDriver in the same
	 * position order, minus skipped nulls.
	 */
	public static Vector<PrinterDriver> convertPrinterDriverWrapperListToPrinterDriverList(
			List<PrinterDriverWrapper> _printerDriverWrapperList) {

		if (_printerDriverWrapperList.size() == 0) {
			return null;
		}

		Vector<PrinterDriver> printerDriverVector = new Vector<PrinterDriver>();

		for (int i = 0; i < _printerDriverWrapperList.size(); i++) {
			PrinterDriverWrapper printerDriverWrapper = _printerDriverWrapperList.get(i);
			if (printerDriverWrapper != null) {
				PrinterDriver printerDriver = convertPrinterDriverWrapperToPrinterDriver(printerDriverWrapper);
				if (printerDriver != null) {
					printerDriverVector.add(printerDriver);
				}
			}
		}

		return printerDriverVector;
	}

	/**
	 * The wrapper's names differ from the bean's: getWinHandle fills the Windows printer name,
	 * getIpAdress fills the print server IP, and isUseStandartCommands fills the ESC/POS flag.
	 */
	public static PrinterDriver convertPrinterDriverWrapperToPrinterDriver(
			PrinterDriverWrapper _printerDriverWrapper) {

		PrinterDriver printerDriver = new PrinterDriver();

		printerDriver.setPrinterId(_printerDriverWrapper.getId());
		printerDriver.setPrinterWindowsName(_printerDriverWrapper.getWinHandle());
		printerDriver.setPrinterName(_printerDriverWrapper.getName());
		printerDriver.setPrinterServerIP(_printerDriverWrapper.getIpAdress());
		printerDriver.setPrinterPort(_printerDriverWrapper.getPort());

		printerDriver.setPrinterCharCountProLine(_printerDriverWrapper
				.getLineCharCount());

		printerDriver.setPrinterLineSpacing(_printerDriverWrapper.getLineSpacing());
		printerDriver.setUseESCPOS(_printerDriverWrapper.isUseStandartCommands());

		// Alignment values, NV-image size values and command values are passed through untouched;
		// nothing here interprets or validates them.
		printerDriver.setTextAlignLeftValue(_printerDriverWrapper.getAlignLeft());
		printerDriver.setTextAlignCenterValue(_printerDriverWrapper.getAlignCenter());
		printerDriver.setTextAlignRightValue(_printerDriverWrapper.getAlignRight());

		printerDriver.setPrintNVImageNormalValue(_printerDriverWrapper.getPrintImageNormal());
		printerDriver.setPrintNVImageDoubleWidthValue(_printerDriverWrapper.getPrintImageDoubleWidth());
		printerDriver.setPrintNVImageDoubleHeightValue(_printerDriverWrapper.getPrintImageDoubleHeight());
		printerDriver.setPrintNVImageQuadrupleValue(_printerDriverWrapper.getPrintImageQuadruple());

		printerDriver.setLineFeedCommand(_printerDriverWrapper.getLineFeedCommand());
		printerDriver.setInitPrinterCommand(_printerDriverWrapper.getInitPrinterCommand());
		printerDriver.setCutParerCommand(_printerDriverWrapper.getCutPaperCommand());
		printerDriver.setOpenCashBoxCommand(_printerDriverWrapper.getOpenCashDrawerCommand());

		printerDriver.setSetPrintModeCommand(_printerDriverWrapper.getSetPrintModeCommand());
		printerDriver.setSetCharsetCommand(_printerDriverWrapper.getSetCharsetCommand());
		printerDriver.setSetTextAlignCommand(_printerDriverWrapper.getSetTextAlignCommand());
		printerDriver.setSetDefaultLineSpacingCommand(_printerDriverWrapper.getSetDefaultLineSpacingCommand());

		printerDriver.setSetDefaultLineSpacingCommand(_printerDriverWrapper.getSetDefaultLineSpacingCommand());
		printerDriver.setPrintNVImageCommand(_printerDriverWrapper.getPrintNvImageCommand());

		return printerDriver;
	}

	/**
	 * Converts printer-to-category links; an empty input returns null and null entries are left
	 * out.
	 */
	public static Vector<PrintersInCategorie> convertPrintersInCategoriesWrapperListToPrintersInCategorieList(
			List<PrintersInCategoriesWrapper> _printersInCategoriesWrapperList) {

		if (_printersInCategoriesWrapperList.size() == 0) {
			return null;
		}

		Vector<PrintersInCategorie> printersInCategorieVector = new Vector<PrintersInCategorie>();

		for (int i = 0; i < _printersInCategoriesWrapperList.size(); i++) {
			PrintersInCategoriesWrapper printersInCategoriesWrapper = _printersInCategoriesWrapperList.get(i);
			if (printersInCategoriesWrapper != null) {
				PrintersInCategorie printersInCategorie = convertPrintersInCategoriesWrapperToPrintersInCategorie(printersInCategoriesWrapper);
				if (printersInCategorie != null) {
					printersInCategorieVector.add(printersInCategorie);
				}
			}
		}

		return printersInCategorieVector;
	}

	/**
	 * Each link keeps its own id plus the category id and printer id it joins. Neither id is
	 * checked against existing categories or printers.
	 */
	public static PrintersInCategorie convertPrintersInCategoriesWrapperToPrintersInCategorie(PrintersInCategoriesWrapper _printersInCategoriesWrapper) {

		PrintersInCategorie printersInCategorie = new PrintersInCategorie();

		printersInCategorie.setId(_printersInCategoriesWrapper.getId());
		printersInCategorie.setCategorieId(_printersInCategoriesWrapper.getCategoryId());
		printersInCategorie.setPrinterId(_printersInCategoriesWrapper.getPrinterId());

		return printersInCategorie;
	}

	/**
	 * Customer list conversion with the shared rules: empty input gives null, null input throws,
	 * and null elements are skipped.
	 */
	public static Vector<Customer> convertCustomerWrapperListToCustomerList(
			List<CustomerWrapper> _customerWrapperList) {

		if (_customerWrapperList.size() == 0) {
			return null;
		}

		Vector<Customer> customerVector = new Vector<Customer>();

		for (int i = 0; i < _customerWrapperList.size(); i++) {
			CustomerWrapper customerWrapper = _customerWrapperList.get(i);
			if (customerWrapper != null) {
				Customer customer = convertCustomerWrapperToCustomer(customerWrapper);
				if (customer != null) {
					customerVector.add(customer);
				}
			}
		}

		return customerVector;
	}

	/**
	 * Company, address and card fields feed differently named setters (setCustomerFirma,
	 * setCustomerStreet, setCustomerCart). Both date fields arrive as timestamps and are turned
	 * into dates by DateUtils.getDateFromTimeStamp.
	 */
	public static Customer convertCustomerWrapperToCustomer(
			CustomerWrapper _customerWrapper) {

		Customer customer = new Customer();

		customer.setId(_customerWrapper.getCustomerId());

		customer.setCustomerNumber(_customerWrapper.getCustomerNumber());
		customer.setCustomerCart(_customerWrapper.getCustomerCard());

		customer.setCustomerFirma(_customerWrapper.getCustomerCompany());
		customer.setCustomerName(_customerWrapper.getCustomerName());
		customer.setCustomerStreet(_customerWrapper.getCustomerAddress());
		customer.setCustomerZipCode(_customerWrapper.getCustomerZip());
		customer.setCustomerCity(_customerWrapper.getCustomerCity());
		customer.setCustomerDiscount(_customerWrapper.getCustomerDiscount());
		customer.setCustomerComment(_customerWrapper.getCustomerComment());

		customer.setCustomerBirthDay(DateUtils
				.getDateFromTimeStamp(_customerWrapper.getCustomerBirthday()));
		customer.setCustomerDate(DateUtils
				.getDateFromTimeStamp(_customerWrapper
						.getCustomerCreationDate()));

		return customer;
	}

	/**
	 * Unlike the list methods, this one tests its argument itself: a null config gives null.
	 * Otherwise it always returns the same 36 entries in a fixed order, each pairing a constant
	 * key with a public field of the wrapper.
	 */
	public static Vector<SettingsParameter> convertConfigWrapperToSettingsParameterList(
			ConfigWrapper _configWrapper) {

		if (_configWrapper == null) {
			return null;
		}
		Vector<SettingsParameter> settingsParameterVector = new Vector<SettingsParameter>();

		// The key strings are what gets stored, and they are independent of the wrapper's field
		// names. Changing a key changes the stored name even when the field stays the same.
		settingsParameterVector.add(new SettingsParameter("SHOW_PRODUCT_CONSISTED", _configWrapper.showProductConsisted));
		settingsParameterVector.add(new SettingsParameter("CHECK_PRODUCT_CONSISTED", _configWrapper.checkProductConsisted));
		settingsParameterVector.add(new SettingsParameter("NO_ADD_PRODUCTS_BY_CONSISTED_MINUS", _configWrapper.noAddProductsByConsistedMinus));
		settingsParameterVector.add(new SettingsParameter("MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS", _configWrapper.messageByProductConsistedLittleAs));

		settingsParameterVector.add(new SettingsParameter("USE_DRINKMONEY_FUNCTION", _configWrapper.useDrinkmoneyFunction));
		settingsParameterVector.add(new SettingsParameter("USE_CONDENCE_BON_PRODUCTS_FUNCTION", _configWrapper.useCondenceBonProductsFunction));
		settingsParameterVector.add(new SettingsParameter("USE_CONDENCE_SALDO_PRODUCTS_FUNCTION", _configWrapper.useCondenceSaldoProductsFunction));
		settingsParameterVector.add(new SettingsParameter("USE_BON_STORNO_FUNCTION", _configWrapper.useBonStornoFunction));
		settingsParameterVector.add(new SettingsParameter("SALDO_WITHOUT_PRINT_FUNCTION", _configWrapper.saldoWithoutPrintFunction));

		settingsParameterVector.add(new SettingsParameter("ONLY_FIRSRT_USER_CAN_SERVE", _configWrapper.onlyFirsrtUserCanServe));
		settingsParameterVector.add(new SettingsParameter("PRINT_SALDO_SINGLE_PRODUCTS", _configWrapper.printSaldoSingleProducts));
		settingsParameterVector.add(new SettingsParameter("PRINT_SINGLE_BON_ITEMS_AFTER_BON", _configWrapper.printSingleBonItemsAfterBon));
		settingsParameterVector.add(new SettingsParameter("CURRENCY_NAME", _configWrapper.currencyName));
		settingsParameterVector.add(new SettingsParameter("OTHER_PRODUCTS_START_TEXT", _configWrapper.otherProductsStartText));

		settingsParameterVector.add(new SettingsParameter("PRODUCT_TAX_ID_DEFAULT_VALUE", _configWrapper.productTaxIdDefaultValue));
		settingsParameterVector.add(new SettingsParameter("PRODUCT_TAX_DEFAULT_VALUE", _configWrapper.productTaxDefaultValue));
		settingsParameterVector.add(new SettingsParameter("DEFAULT_PRINTER_ID", _configWrapper.defaultPrinterId));
		settingsParameterVector.add(new SettingsParameter("DEFAULT_PRINT_SERVER_PORT", _configWrapper.defaultPrintServerPort));
		settingsParameterVector.add(new SettingsParameter("DEFAULT_PRINT_SERVER_IP", _configWrapper.defaultPrintServerIp));
		
		settingsParameterVector.add(new SettingsParameter("DATABASE_VERSION", _configWrapper.databaseVersion));

		// The after-order switches are stored under keys ending in SALDO, and the after-receipt
		// switches below use keys ending in BON.
		settingsParameterVector.add(new SettingsParameter("GOTO_TABLES_AFTER_SALDO", _configWrapper.afterOrderGotoLevelDetails));
		settingsParameterVector.add(new SettingsParameter("GOTO_LEVELS_AFTER_SALDO",_configWrapper.afterOrderGotoLevels));
		settingsParameterVector.add(new SettingsParameter("LOGOUT_AFTER_SALDO", _configWrapper.afterOrderLogout));

		settingsParameterVector.add(new SettingsParameter("GOTO_TABLES_AFTER_BON", _configWrapper.afterReceiptGotoLevelDetails));
		settingsParameterVector.add(new SettingsParameter("GOTO_LEVELS_AFTER_BON", _configWrapper.afterReceiptGotoLevels));
		settingsParameterVector.add(new SettingsParameter("LOGOUT_AFTER_BON", _configWrapper.afterReceiptLogout));

		// The company fields are stored under FIRMS_ keys; for example, companyAdress is stored as
		// FIRMS_STREET and companyOwner as FIRMS_PERSON_NAME.
		settingsParameterVector.add(new SettingsParameter("FIRMS_NAME", _configWrapper.companyName));
		settingsParameterVector.add(new SettingsParameter("FIRMS_STREET", _configWrapper.companyAdress));
		settingsParameterVector.add(new SettingsParameter("FIRMS_CITY", _configWrapper.companyCity));
		settingsParameterVector.add(new SettingsParameter("FIRMS_EMAIL", _configWrapper.companyEmail));
		settingsParameterVector.add(new SettingsParameter("FIRMS_PERSON_NAME", _configWrapper.companyOwner));
		settingsParameterVector.add(new SettingsParameter("FIRMS_TELEFON", _configWrapper.companyPhone));
		settingsParameterVector.add(new SettingsParameter("FIRMS_TAX_NUMBER", _configWrapper.companyTaxId));
		settingsParameterVector.add(new SettingsParameter("FIRMS_ZIP", _configWrapper.companyZip));

		settingsParameterVector.add(new SettingsParameter("BON_FOOTER", _configWrapper.receiptFooter));

		settingsParameterVector.add(new SettingsParameter("DEMO_STAMP", _configWrapper.demoStamp));


		return settingsParameterVector;
	}
}
