package de.meltadex.mobilegastrolite.commander.dbimport.bean;

/**
 * The settings as the REST server sends them (ConfigComplete). Gson fills the public fields by name
 * (field name = JSON key); each value becomes the text of one setting, so JSON true or 19 is kept as
 * "true" or "19"; a key the server leaves out stays "".
 */
public class ConfigWrapper {

	public String showProductConsisted = "";
	public String checkProductConsisted = "";
	public String noAddProductsByConsistedMinus = "";
	public String messageByProductConsistedLittleAs = "";
	public String useDrinkmoneyFunction = "";
	public String useCondenceBonProductsFunction = "";
	public String useCondenceSaldoProductsFunction = "";
	public String useBonStornoFunction = "";
	public String saldoWithoutPrintFunction = "";
	public String onlyFirsrtUserCanServe = "";
	public String printSaldoSingleProducts = "";
	public String printSingleBonItemsAfterBon = "";
	public String currencyName = "";
	public String otherProductsStartText = "";
	public String productTaxIdDefaultValue = "";
	public String productTaxDefaultValue = "";
	public String defaultPrinterId = "";
	public String defaultPrintServerPort = "";
	public String defaultPrintServerIp = "";
	public String databaseVersion = "";
	public String afterOrderGotoLevelDetails = "";
	public String afterOrderGotoLevels = "";
	public String afterOrderLogout = "";
	public String afterReceiptGotoLevelDetails = "";
	public String afterReceiptGotoLevels = "";
	public String afterReceiptLogout = "";
	public String companyName = "";
	public String companyAdress = "";
	public String companyCity = "";
	public String companyEmail = "";
	public String companyOwner = "";
	public String companyPhone = "";
	public String companyTaxId = "";
	public String companyZip = "";
	public String receiptFooter = "";
	public String demoStamp = "";
}
