/*
 * Holds one cash-register report period: the sold product lines and paid orders it covers, the
 * totals derived from them, and the user, device, dates and bon range it belongs to. Callers load
 * the two lists with setSoldProductsList and setPaidOrdersList, set the start cash, then run
 * calculate. calculate matches each product line to its order by bon number. It then adds the line
 * to per-tax-rate groups, payment-mode totals, storno totals or cash deposit/withdrawal totals,
 * and finally derives the closing cash. The result can be exported as a CSV row, as JSON through
 * Gson, or copied with clone.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import com.google.gson.Gson;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.interfaces.ToCSV;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Serializable and Cloneable act on this whole object graph, so the user, both lists, the tax
 * groups and the value map are serialized with it, and clone copies them only by reference.
 */
public class ZPartPayment implements Serializable, ToCSV, Cloneable {
	
	/**
	 * Fixed version number for Java serialization; changing it makes previously serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 201L;

	@SuppressWarnings("unused")
	private static final String LOG_TAG = "ZPartPayment";
	private static boolean PRINT_LOG = false;

	public static final String USERS_PAYMENT_STATISTIC = "USERS_PAYMENT_STATISTIC";
	public static final String EC_PAYMENT_STATISTIC = "EC_PAYMENT_STATISTIC";
	public static final String USERS_BONS_SALDOS_STORNO_STATISTIC = "USERS_BONS_SALDOS_STORNO_STATISTIC";		
	
	
	/**
	 * Every instance starts with empty product, tax-group and value collections. The paid-orders
	 * list stays null until setPaidOrdersList is called.
	 */
	public ZPartPayment() {
		init();
	}
	
	// benutzungsabhängige Parameter:
	
	private User user;
	/**
	 * userID and userName are copied from user by setUser, but their own setters can change them
	 * independently of user.
	 */
	private int  userID;
	private String 	userName;
	
	private int     Id;
	private int     reportNumber;
	/**
	 * Both dates are stored as epoch milliseconds, so 0 means no date was set and reads back as
	 * the epoch start.
	 */
	private long    startDate;
	private long    endDate;
	/**
	 * Starts as empty text but becomes null after clearCalculateValues; calculate treats both null
	 * and blank as "not yet set".
	 */
	private String  startBonNumber = "";
	private String  endBonNumber = "";
	
	private float   totalPrice;           // gesamter Preis
	private float   totalPriceWithoutTax; // gesamter Preis abzüglich MwSt.
	private float   totalTax;             // gesamte MwSt.
	private float   totalPriceCashPayment; // gesamter Preis für bar kassierte Bons
	private float   totalTaxCashPayment;   // MwSt. für bar kassierte Bons
	private float   totalPriceECPayment;   // gesamter Preis für mit EC-Karte kassierte Bons
	private float   totalTaxECPayment;     // MwSt. für mit EC-Karte kassierte Bons
	private float   totalPriceStorno;      // gesamter stornierter Preis
	private float   totalTaxPriceStorno;   // MwSt. für gesamter stornierter Preis
	
	private int     totalStornoProductsCount; // gesamte stornierte Produkte Anzahl
	private int     totalInvoicesCount;       // gesamter Rechnungszahl
	private int     totalSoldProductsCount;   // gesamter verkaufte Produkte Anzahl
	
	private float   totalInputMoney;        // gesamter Einzahlungssumme
	private int     totalInputMoneyCount;   // Anzahl von Einzahlung
	private float   totalOutputMoney;       // gesamter Auszahlungssumme
	private int     totalOutputMoneyCount;  // Anzahl von Auszahlung
	
	private float    startCashInCashBox;  // Barbetrag in Kasse beim Start
	/**
	 * Keyed by the string form of a product's tax value, so all lines with the same rate
	 * accumulate into one group.
	 */
	private HashMap<String,BonTaxProducts> taxProducts;   // nach Mehrwertsteuer geordneten Produkte.
	private Vector<SoldProduct> bonItems; // verkaufte Produkte
	/**
	 * While this is null, getPaidOrdersByBonNumber finds nothing and calculate adds no amounts,
	 * only bon numbers.
	 */
	private Vector<PaidOrders>  bons;       // Bons

	private String totalCategoriesStatictic; // Kategorien Statistik
	
	private float   cashInCashBox;        // Barbetrag in Kasse beim Abschluss
	
	private String deviceID;
	
	/**
	 * Free-form string pairs carried with the report and included in the JSON output but not in
	 * the CSV row.
	 */
	private HashMap<String,String> valuesMap;
	
	//-----------------------------------------------
	
	private void init(){
		
		// Only init creates the collections; clearCalculateValues replaces just the tax-group map
		// and keeps the product list and value map.
		this.bonItems = new Vector<SoldProduct>(); 
		this.taxProducts = new HashMap<String, BonTaxProducts>(); 
		
		this.valuesMap = new HashMap<String, String>(); 

		this.user = null;
		this.userID = 0;
		this.userName = "";
		
		this.startDate = 0;
		this.endDate = 0;
		
		this.totalPrice = 0;           // gesamter Preis
		this.totalPriceWithoutTax = 0; // gesamter Preis abzüglich MwSt.
		this.totalTax = 0;             // gesamte MwSt.
		this.totalPriceCashPayment = 0; // gesamter Preis für bar kassierte Bons
		this.totalTaxCashPayment = 0;   // Steuer für bar kassierte Bons
		this.totalPriceECPayment = 0;   // gesamter Preis für mit EC-Karte kassierte Bons
		this.totalTaxECPayment = 0;     // Steuer für mit EC-Karte kassierte Bons
		this.totalPriceStorno = 0;      // gesamter stornierter Preis
		this.totalTaxPriceStorno = 0;   // MwSt. für gesamter stornierter Preis
		
		this.totalStornoProductsCount = 0;   // gesamter stornierte Produkte Anzahl
		this.totalInvoicesCount = 0;   // gesamte Rechnungszahl
		this.totalSoldProductsCount = 0;   // gesamter verkaufte Produkte Anzahl
		
		this.totalInputMoney = 0;         // gesamter Einzahlungssumme
		this.totalInputMoneyCount = 0;   // Anzahl von Einzahlung
		this.totalOutputMoney = 0;        // gesamter Auszahlungssumme
		this.totalOutputMoneyCount = 0;   // Anzahl von Auszahlung
		
		this.startCashInCashBox = 0;  // Barbetrag in Kasse beim Start
		
		this.totalCategoriesStatictic = "";
		
		this.cashInCashBox = 0;        // Barbetrag in Kasse beim Abschluss
		
		// The device ID is fixed at construction from DevicesUtil and ends up in the second CSV
		// column.
		this.deviceID = DevicesUtil.getDeviceID();
	}
	
	
	/**
	 * Resets startCashInCashBox, the tax groups and the bon numbers too, so set the start amount
	 * and the tax groups again after calling this and before calculate.
	 */
	public void clearCalculateValues(){
		
		this.totalPrice = 0;           // gesamter Preis
		this.totalPriceWithoutTax = 0; // gesamter Preis abzüglich MwSt.
		this.totalTax = 0;             // gesamte MwSt.
		this.totalPriceCashPayment = 0; // gesamter Preis für bar kassierte Bons
		this.totalTaxCashPayment = 0;    // MwSt für bar kassierte Bons
		this.totalPriceECPayment = 0;   // gesamter Preis für mit EC-Karte kassierte Bons
		this.totalTaxECPayment = 0;     // MwSt für mit EC-Karte kassierte Bons
		this.totalPriceStorno = 0;       // gesamter stornierter Preis
		this.totalTaxPriceStorno = 0;     // MwSt für gesamter stornierter Preis
		
		this.totalStornoProductsCount = 0;   // gesamter stornierte Produkte Anzahl
		this.totalSoldProductsCount = 0;   // gesamte verkaufte Produkte Anzahl
		
		this.totalInputMoney = 0;         // gesamter Einzahlungssumme
		this.totalInputMoneyCount = 0;   // Anzahl von Einzahlung
		this.totalOutputMoney = 0;        // gesamter Auszahlungssumme
		this.totalOutputMoneyCount = 0;   // Anzahl von Auszahlung

		this.startCashInCashBox = 0;  // Barbetrag in Kasse beim Start
		this.cashInCashBox = 0;        // Barbetrag in Kasse beim Abschluss

		// Replacing the map rather than clearing it leaves any map a caller obtained earlier
		// through getTaxProducts untouched.
		this.taxProducts = new HashMap<String, BonTaxProducts>();
		this.startBonNumber = null;
		this.endBonNumber = null;
	}
	
	/**
	 * An index out of range, or any other failure of the lookup, yields null instead of an
	 * exception.
	 */
	public SoldProduct getSoldProduct(int number){
	
		SoldProduct soldProduct = null;
		try{
			soldProduct = (SoldProduct) this.bonItems.get(number);
		}catch(Exception e){
		
		}
		
		return soldProduct;
	}
	
	/**
	 * Returns the entry at this position in the map's value order, or null for an index out of range.
	 */
	public BonTaxProducts getBonTaxProducts(int number){
		
		BonTaxProducts bonTaxProducts = null;
		try{
			// Builds a new copy of the values on each call, and its order follows HashMap
			// iteration, which can change when groups are added.
			bonTaxProducts = new Vector<BonTaxProducts>(this.taxProducts.values()).get(number);
		}catch(Exception e){
		
		}
		
		return bonTaxProducts;
	}
	
	public int SoldProductsSize(){
		return bonItems.size();
		
	}
	
	public int BonTaxProductsSize(){
		return taxProducts.size();
	}

	/**
	 * Adds every sold product onto the current totals and never resets them first. Call
	 * clearCalculateValues before a repeated run, or every total doubles. totalInvoicesCount is
	 * not reset by it and keeps what earlier runs left.
	 */
	public void calculate(){

		BonTaxProducts  bonTaxProducts = null;
		SoldProduct     soldProduct;
		float 	price;
		float 	tax;
		float 	netto;
		float 	brutto;
		float 	price2;
		
		String  singleBonNumber;
		PaidOrders bon;
		
		// A null product list is treated as empty, so calculate then only recomputes the closing
		// cash.
		int elementsCount = 0;
		if(bonItems!= null){
			elementsCount = bonItems.size();
		}

		for(int i=0;i<elementsCount;i++){
			
			// Any exception while handling one line abandons the rest of that line only; amounts
			// already added for it stay, and the loop continues with the next line.
			try{
			soldProduct = (SoldProduct) bonItems.get(i);

			if(soldProduct == null){
				continue;
			}
			
			singleBonNumber = soldProduct.getBonNumber();
			// The order is found by linear search over the paid-orders list, so each line costs
			// one pass over the orders.
			bon = getPaidOrdersByBonNumber(soldProduct.getBonNumber());
			
			// Only the first processed line sets the start bon number, unless it was already set
			// before calculate.
			if(this.startBonNumber == null || this.startBonNumber.trim().equals("")){
				
				this.startBonNumber = singleBonNumber;
			}
			
			// Overwritten for every line, so the end bon number is the last line's bon in list
			// order, not the highest number. It is set even when no matching order is found.
			this.endBonNumber = singleBonNumber;
			
			// Lines whose bon has no matching order contribute nothing to any total.
			if(bon!= null){
				// Deposits and withdrawals add the unit price once per line, without multiplying
				// by the product count, and count one per line. They never enter the tax groups or
				// the sales totals.
				if(bon.isInputMoney()){

					// InputMoney
					
					this.totalInputMoney += soldProduct.getProductPrice();
					
					this.totalInputMoneyCount++;

				}else if(bon.isOutputMoney()){

					// OutputMoney
					
					this.totalOutputMoney += soldProduct.getProductPrice();
					
					this.totalOutputMoneyCount++;
					
				}else {
					// normale Verkaufsprodukte
					
					price = soldProduct.getProductPrice() * soldProduct.getProductCount();
					
					// Ordinary sales add their full count here, storno lines included; the storno
					// share is subtracted after the loop.
					this.totalSoldProductsCount += soldProduct.getProductCount();
					
					// The group is created on first use with that line's tax ID and rate. Later
					// lines with the same rate reuse it even if their tax ID differs.
					bonTaxProducts = (BonTaxProducts) this.taxProducts.get("" + soldProduct.getProductTax());
					if(bonTaxProducts == null){
						bonTaxProducts = new BonTaxProducts();
						bonTaxProducts.setId(soldProduct.getProductTaxId());
						bonTaxProducts.setTax(soldProduct.getProductTax());
						this.taxProducts.put("" + soldProduct.getProductTax(), bonTaxProducts);
					}
					
					// tax = price / (100 + mwst. prozent) * mwst. prozent
					tax  = price/(100 + soldProduct.getProductTax()) * soldProduct.getProductTax();
					// Tax is taken out of the gross price. For example, price 11.9 at rate 19
					// gives tax 11.9 / 119 × 19 = 1.9 and net 10.0. Net is computed from the
					// unrounded tax, then net, tax and gross are each passed to
					// ParserUtils.roundFloat with 3 before being summed.
					netto = ParserUtils.roundFloat((price - tax), 3);
					tax = ParserUtils.roundFloat(tax, 3);
					brutto = ParserUtils.roundFloat(price, 3);
					// Every sale line feeds the group's overall sums. EC lines additionally feed
					// the group's EC sums, while cash has no per-group sums.
					bonTaxProducts.setTotalBrutto(bonTaxProducts.getTotalBrutto() + brutto);
					bonTaxProducts.setTotalAbsoluteTax(bonTaxProducts.getTotalAbsoluteTax() + tax);
					bonTaxProducts.setTotalNetto(bonTaxProducts.getTotalNetto() + netto);
					
					// by EC-Payment
					if(bon.getPaymentMode().equals(PaidOrders.PAYMENT_MODE_EC_CARD)){
						bonTaxProducts.setTotalECBrutto(bonTaxProducts.getTotalECBrutto() + brutto);
						bonTaxProducts.setTotalECAbsoluteTax(bonTaxProducts.getTotalECAbsoluteTax() + tax);
						bonTaxProducts.setTotalECNetto(bonTaxProducts.getTotalECNetto() + netto);						
					}
					// Overall totals add the unrounded price but the rounded net and tax, so
					// totalPrice can differ slightly from totalPriceWithoutTax plus totalTax.
					this.totalPrice += price;
					
					this.totalPriceWithoutTax += netto;
					this.totalTax += tax;
					
					// payment mit Bar
					if(bon.getPaymentMode().equals(PaidOrders.PAYMENT_MODE_CASCH)){
						// Bar Payment
						this.totalPriceCashPayment += price;
						// Cash and EC are matched against fixed PaidOrders constants. Orders with
						// any other payment mode reach only the overall totals and the tax groups.
						this.totalTaxCashPayment += tax;
					}
					
					// payment mit EC_CARD
					if(bon.getPaymentMode().equals(PaidOrders.PAYMENT_MODE_EC_CARD)){
						// payment by EC-card
						this.totalPriceECPayment += price;
						this.totalTaxECPayment += tax;
					}
					
					// Storno
					if(soldProduct.isStorno()){
						// Storno lines are counted in all the sales totals above and also here, so
						// these storno sums are a subset of totalPrice and totalTax, not already
						// subtracted from them.
						price2 = price;
						this.totalPriceStorno += price2;
						this.totalTaxPriceStorno += tax;
						this.totalStornoProductsCount += soldProduct.getProductCount();
					}
				};	
			}
			
			}catch(Exception e){
				
			}
		}
		
		// The sold count loses twice the storno count. For example, lines of 3 and 2 items with
		// the 2 marked storno give 5 - 2 × 2 = 1. Closing cash is start cash plus cash sales plus
		// the absolute deposits minus the absolute withdrawals, so the stored sign does not
		// matter. For example, 100 + 50 + |-20| - |30| = 140.
		this.totalSoldProductsCount -= this.totalStornoProductsCount * 2;
		
		// Berechnung Barbetrag in Kasse
		this.cashInCashBox = this.startCashInCashBox + this.totalPriceCashPayment + Math.abs(this.totalInputMoney) - Math.abs(this.totalOutputMoney);
		
	}
	
	/**
	 * Returns the live list, so changes made through it affect the next calculate.
	 */
	public Vector<SoldProduct>  getSoldProductsList(){
		return this.bonItems;
	}
	
	/**
	 * Stores the caller's list itself; null is accepted and calculate then treats it as empty.
	 */
	public void setSoldProductsList(Vector<SoldProduct> productsList){
		this.bonItems = productsList;
	}
	
	public Vector<PaidOrders>  getPaidOrdersList(){
		return this.bons;
	}
	
	/**
	 * Must be set before calculate, because the order of each product line decides which totals
	 * the line reaches.
	 */
	public void  setPaidOrdersList(Vector<PaidOrders> bons){
		this.bons = bons;
	}
	
	/**
	 * Returns the first order whose bon number equals the given one, or null if the list is unset
	 * or nothing matches. Null entries in the list are skipped.
	 */
	public PaidOrders getPaidOrdersByBonNumber(String bonNumber){
		
		if(bons == null){ return null; } 
		
		PaidOrders soldBon;
		
		for(int i=0;i<bons.size();i++){
			
			soldBon = (PaidOrders)bons.get(i);
			if(soldBon != null){
				if(soldBon.getBonNumber().equals(bonNumber)){
					return soldBon;
				}
			}
		}
		
		return null;
	}
	
	public HashMap<String,BonTaxProducts> getBonTaxProductsList(){
		return this.taxProducts;
	}	

	/**
	 * Merges into the current map under each group's tax string, skipping null entries. An
	 * existing group for the same key is replaced, not summed, so its old totals are lost.
	 */
	@SuppressWarnings("unchecked")
	public void setBonTaxProductsList(Vector<BonTaxProducts> taxProductsList){
		
		BonTaxProducts  bonTaxProducts = null;
		
		for(int i=0;i<taxProductsList.size();i++){
			
			bonTaxProducts = (BonTaxProducts) taxProductsList.get(i);
			if(bonTaxProducts != null){
				this.taxProducts.put("" + bonTaxProducts.getTax(), bonTaxProducts);
			}
		}
	}	
	
	public float getTotalPrice() {
		return totalPrice;
	}

	public HashMap<String,BonTaxProducts> getTaxProducts() {
		return this.taxProducts;
	}
	
	/**
	 * Replaces the whole map reference, so later calculate runs add into the caller's map.
	 */
	public void setTaxProducts(HashMap<String,BonTaxProducts> taxParts) {
		this.taxProducts = taxParts;
	}
	
	public float getTotalPriceWithoutTax() {
		return totalPriceWithoutTax;
	}

	public void setTotalPriceWithoutTax(float totalPriceWithoutTax) {
		this.totalPriceWithoutTax = totalPriceWithoutTax;
	}

	public float getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(float totalTax) {
		this.totalTax = totalTax;
	}
	
	public float getTotalPriceCashPayment() {
		return totalPriceCashPayment;
	}

	public void setTotalPriceCashPayment(float totalPriceCashPayment) {
		this.totalPriceCashPayment = totalPriceCashPayment;
	}

	public float getTotalTaxCashPayment() {
		return totalTaxCashPayment;
	}

	public void setTotalTaxCashPayment(float totalTaxCashPayment) {
		this.totalTaxCashPayment = totalTaxCashPayment;
	}

	public float getTotalPriceECPayment() {
		return totalPriceECPayment;
	}

	public void setTotalPriceECPayment(float totalPriceECPayment) {
		this.totalPriceECPayment = totalPriceECPayment;
	}

	public float getTotalTaxECPayment() {
		return totalTaxECPayment;
	}

	public void setTotalTaxECPayment(float totalTaxECPayment) {
		this.totalTaxECPayment = totalTaxECPayment;
	}

	public float getTotalPriceStorno() {
		return totalPriceStorno;
	}

	public void setTotalPriceStorno(float totalPriceStorno) {
		this.totalPriceStorno = totalPriceStorno;
	}

	public float getTotalTaxPriceStorno() {
		return totalTaxPriceStorno;
	}

	public void setTotalTaxPriceStorno(float totalTaxPriceStorno) {
		this.totalTaxPriceStorno = totalTaxPriceStorno;
	}

	public int getTotalStornoProductsCount() {
		return totalStornoProductsCount;
	}

	public void setTotalStornoProductsCount(int totalStornoProductsCount) {
		this.totalStornoProductsCount = totalStornoProductsCount;
	}

	public int getTotalInvoicesCount() {
		return totalInvoicesCount;
	}

	public void setTotalInvoicesCount(int totalInvoicesCount) {
		this.totalInvoicesCount = totalInvoicesCount;
	}

	public int getTotalSoldProductsCount() {
		return totalSoldProductsCount;
	}

	public void setTotalSoldProductsCount(int totalSoldProductsCount) {
		this.totalSoldProductsCount = totalSoldProductsCount;
	}

	public float getTotalInputMoney() {
		return totalInputMoney;
	}

	public void setTotalInputMoney(float totalInputMoney) {
		this.totalInputMoney = totalInputMoney;
	}

	public int getTotalInputMoneyCount() {
		return totalInputMoneyCount;
	}

	public void setTotalInputMoneyCount(int totalInputMoneyCount) {
		this.totalInputMoneyCount = totalInputMoneyCount;
	}

	public float getTotalOutputMoney() {
		return totalOutputMoney;
	}

	public void setTotalOutputMoney(float totalOutputMoney) {
		this.totalOutputMoney = totalOutputMoney;
	}

	public int getTotalOutputMoneyCount() {
		return totalOutputMoneyCount;
	}

	public void setTotalOutputMoneyCount(int totalOutputMoneyCount) {
		this.totalOutputMoneyCount = totalOutputMoneyCount;
	}

	public float getStartCashInCashBox() {
		return startCashInCashBox;
	}

	public void setStartCashInCashBox(float startCashInCashBox) {
		this.startCashInCashBox = startCashInCashBox;
	}

	public float getCashInCashBox() {
		return cashInCashBox;
	}

	public void setCashInCashBox(float cashInCashBox) {
		this.cashInCashBox = cashInCashBox;
	}

	/**
	 * Each call wraps the stored milliseconds in a new Date, so changing the returned object does
	 * not change this report.
	 */
	public Date getStartDate() {
		return new Date(this.startDate);
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate.getTime();
	}

	public Date getEndDate() {
		return new Date(this.endDate);
	}

	public void setEndDate(Date startDate) {
		this.endDate = startDate.getTime();
	}

	public String getStartBonNumber() {
		return startBonNumber;
	}

	public String getEndBonNumber() {
		return endBonNumber;
	}

	public void setStartBonNumber(String startBonNumber) {
		this.startBonNumber = startBonNumber;
	}

	public void setEndBonNumber(String endBonNumber) {
		this.endBonNumber = endBonNumber;
	}

	public User getUser() {
		return user;
	}

	/**
	 * A null user resets the ID to 0 and the name to empty text, keeping the three user fields
	 * consistent.
	 */
	public void setUser(User isUser) {
		this.user = isUser;
		
		if(isUser == null){
			this.userID = 0;
			this.userName = "";
		}else{
			this.userID = isUser.getId();
			this.userName = isUser.getName();
		}
	}
	
	public int getId() {
			return Id;
	}
	public void setId(int id) {
			this.Id = id;
	}
	public int getReportNumber() {
			return reportNumber;
	}
	public void setReportNumber(int reportNumber) {
			this.reportNumber = reportNumber;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	
	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getTotalCategoriesStatictic() {
		return totalCategoriesStatictic;
	}

	public void setTotalCategoriesStatictic(String totalCategoriesStatictic) {
		this.totalCategoriesStatictic = totalCategoriesStatictic;
	}
	
	
	public HashMap<String, String> getValuesMap() {
		return valuesMap;
	}


	/**
	 * Overwrites any existing value for the key and reports true in every case.
	 */
	public boolean addValueToMap(String key, String value) {
		valuesMap.put(key, value);
		return true;
	}


	/**
	 * A missing key, or a key stored with a null value, yields empty text instead of null.
	 */
	public String getValueFromMap(String key) {
		String retVal = (String) valuesMap.get(key);
		if(retVal == null){
			retVal = "";
		}
		return retVal;
	}


	public void setValuesMap(HashMap<String, String> valuesMap) {
		this.valuesMap = valuesMap;
	}

	
	public int getUserID() {
		return userID;
	}


	public void setUserID(int userID) {
		this.userID = userID;
	}


	public String getUserName() {
		return userName;
	}


	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDeviceID() {
		return deviceID;
	}


	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}


	/**
	 * Object.clone makes a shallow copy: the clone shares the product list, order list, tax-group
	 * map and value map with the original.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	

	@Override
	public String toString() {
		// Lists only the scalar fields and the user; the device ID, the collections and the value
		// map are left out.
		return "ZPartPayment [user=" + user + ", userID=" + userID + ", userName=" + userName + ", Id=" + Id
				+ ", reportNumber=" + reportNumber + ", startDate=" + startDate + ", endDate=" + endDate
				+ ", startBonNumber=" + startBonNumber + ", endBonNumber=" + endBonNumber + ", totalPrice="
				+ totalPrice + ", totalPriceWithoutTax=" + totalPriceWithoutTax + ", totalTax=" + totalTax
				+ ", totalPriceCashPayment=" + totalPriceCashPayment + ", totalTaxCashPayment=" + totalTaxCashPayment
				+ ", totalPriceECPayment=" + totalPriceECPayment + ", totalTaxECPayment=" + totalTaxECPayment
				+ ", totalPriceStorno=" + totalPriceStorno + ", totalTaxPriceStorno=" + totalTaxPriceStorno
				+ ", totalStornoProductsCount=" + totalStornoProductsCount + ", totalInvoicesCount="
				+ totalInvoicesCount + ", totalSoldProductsCount=" + totalSoldProductsCount + ", totalInputMoney="
				+ totalInputMoney + ", totalInputMoneyCount=" + totalInputMoneyCount + ", totalOutputMoney="
				+ totalOutputMoney + ", totalOutputMoneyCount=" + totalOutputMoneyCount + ", startCashInCashBox="
				+ startCashInCashBox + ", totalCategoriesStatictic=" + totalCategoriesStatictic + ", cashInCashBox="
				+ cashInCashBox + "]";
	}


	@Override
	public String toCSV() {

		String separator = Constants.CSV_SEPARATER;
		String line_end = Constants.LINE_END;
		String retVal   = "";
		
		// The column order here must stay in step with getCSVFieldsName, which writes the matching
		// header names in the same sequence. Numbers appear in Java's default float and long text
		// form, for example 12.5 or epoch milliseconds.
		retVal += Id + separator;
		retVal += deviceID + separator;
		
		retVal += reportNumber + separator;
		retVal += startDate + separator;
		retVal += endDate + separator;
		retVal += startBonNumber + separator;
		retVal += endBonNumber + separator;
		retVal += userID + separator;
		retVal += userName + separator;
		retVal += totalPrice + separator;
		retVal += totalPriceWithoutTax + separator;
		retVal += totalTax + separator;
		retVal += totalPriceCashPayment + separator;
		retVal += totalTaxCashPayment + separator;
		retVal += totalPriceECPayment + separator;
		retVal += totalTaxECPayment + separator;
		retVal += totalPriceStorno + separator;
		retVal += totalTaxPriceStorno + separator;
		retVal += totalStornoProductsCount + separator;			
		retVal += totalInvoicesCount + separator;	
		retVal += totalSoldProductsCount + separator;	
		retVal += totalInputMoney + separator;	
		retVal += totalInputMoneyCount + separator;	
		retVal += totalOutputMoney + separator;
		retVal += totalOutputMoneyCount + separator;
		retVal += startCashInCashBox + separator;
		retVal += cashInCashBox + separator;
		// The category statistics text is the last column. Umlauts are replaced through
		// StringsUtil, each comma becomes a dot, and every double space is removed.
		retVal += StringsUtil.replaceUmlauts(totalCategoriesStatictic).replace(",", ".").replace("  ", "");
		
		return retVal;
	}
	
	@Override
	public String getCSVFieldsName() {
		
		String separator = Constants.CSV_SEPARATER;
		String line_end = Constants.LINE_END;
		String retVal   = "";
		
		// The header has one more entry than the field list, ending with the category column, and
		// it is the only one of the two that appends the line end.
		retVal += "ID" + separator;
		retVal += "DeviceID" + separator;
		
		retVal += "ReportNumber" + separator;
		retVal += "StartDate" + separator;
		retVal += "EndDate" + separator;
		retVal += "StartBonNumber" + separator;
		retVal += "EndBonNumber" + separator;
		retVal += "PersonalID" + separator;
		retVal += "PersonalName" + separator;
		retVal += "TotalPrice" + separator;
		retVal += "TotalPriceWithoutTax"+ separator;
		retVal += "TotalTax" + separator;
		retVal += "TotalPriceCashPayment" + separator;
		retVal += "TotalTaxCashPayment" + separator;
		retVal += "TotalPriceECPayment" + separator;
		retVal += "TotalTaxECPayment" + separator;
		retVal += "TotalPriceStorno" + separator;
		retVal += "TotalTaxPriceStorno" + separator;
		retVal += "TotalStornoProductsCount" + separator;			
		retVal += "TotalInvoicesCount" + separator;	
		retVal += "TotalSoldProductsCount" + separator;	
		retVal += "TotalInputMoney" + separator;	
		retVal += "TotalInputMoneyCount" + separator;	
		retVal += "TotalOutputMoney" + separator;
		retVal += "TotalOutputMoneyCount" + separator;
		retVal += "StartCashInCashBox" + separator;
		retVal += "CashInCashBox" + separator;
		retVal += "TotalCategoriesStatictic" + line_end;
		
		return retVal;
	}
	
	public String toJson(){
		String jsonStr = "";

		try {
			
			Gson gson = new Gson();
			// Gson serializes every non-static, non-transient field, including both lists, the tax
			// groups, the user and the value map. Any failure leaves the result as empty text.
			jsonStr = gson.toJson(this);
			
		} catch (Exception ex) {
			
		}

		return jsonStr;

	}
	
}
