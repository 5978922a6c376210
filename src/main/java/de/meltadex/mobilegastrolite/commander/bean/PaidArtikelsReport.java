/*
 * Collects one report's sold items and paid orders and sums them into sales, tax, payment-mode,
 * storno and cash-box totals, then writes those totals as a delimited row with a matching header.
 * Callers fill bonItems and bons through the setters, then call calculate, which walks bonItems
 * and looks up each item's PaidOrders by bon number to decide where its amount goes. Per-rate sums
 * live in taxProducts, a map keyed by the tax value's string form, which calculate creates on
 * demand and setBonTaxProductsList can pre-fill. toCSV and getCSVFieldsName list the same columns
 * in the same order, so a change to one must be mirrored in the other.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.interfaces.ToCSV;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class PaidArtikelsReport implements Serializable, ToCSV, Cloneable {

	/**
	 * Fixed version id for Java serialization, so stored or transferred instances stay readable as
	 * long as the field layout is compatible.
	 */
	private static final long serialVersionUID = 201L;
	private static final String LOG_TAG = "ZPartPayment";
	private static boolean PRINT_LOG = false;

	
	public static final String USERS_PAYMENT_STATISTIC = "USERS_PAYMENT_STATISTIC";
	public static final String USERS_BONS_SALDOS_STORNO_STATISTIC = "USERS_BONS_SALDOS_STORNO_STATISTIC";	
	public static final String EC_PAYMENT_STATISTIC = "EC_PAYMENT_STATISTIC";

	private User user = null;
	private int userID = 0;
	private String userName = "";
	private int Id;
	private int reportNumber;
	private long startDate;
	private long endDate;
	private String startBonNumber = "";
	private String endBonNumber = "";
	private float totalPrice;	
	private float totalPriceWithoutTax;	
	private float totalTax;
	private float totalPriceCashPayment;
	private float totalTaxCashPayment;
	private float totalPriceECPayment;
	private float totalTaxECPayment;
	private float totalPriceStorno;
	private float totalTaxPriceStorno;
	private int totalStornoProductsCount;
	private int totalInvoicesCount;
	private int totalSoldProductsCount;
	private float totalInputMoney;
	private int totalInputMoneyCount;
	private float totalOutputMoney;
	private int totalOutputMoneyCount;
	private float startCashInCashBox;
	/**
	 * Free-text statistic that toCSV writes as its last column after its own character
	 * replacements.
	 */
	private String totalCategoriesStatictic;
	private float cashInCashBox;
	
	/**
	 * Free key/value extras; getValueFromMap turns a missing key into an empty string.
	 */
	private HashMap<String,String> valuesMap;
	
	private Vector<SoldProduct> bonItems;
	/**
	 * Per-tax-rate sums keyed by the rate's string form, for example the rate 19 becomes the key
	 * built by concatenating it to an empty string; calculate and setBonTaxProductsList both use
	 * this key form.
	 */
	private HashMap<String,BonTaxProducts> taxProducts;
	private Vector<PaidOrders> bons;
	

	
	/**
	 * Taken from DevicesUtil when the object is built, and written as the second CSV column.
	 */
	private String deviceID;
	
	
	public PaidArtikelsReport(){
		init();
	}
	
	
	
	/**
	 * Resets every total to zero and creates empty item, tax and value collections; only the
	 * constructor calls it, so calculate never starts from a clean state on its own.
	 */
	private void init(){
		bonItems = new Vector<SoldProduct>();
		taxProducts = new HashMap<String,BonTaxProducts>();
		valuesMap = new HashMap<String,String>();
		user = null;
		userID = 0;
		userName = "";
		startDate = 0;
		endDate = 0;
		totalPrice = 0;
		totalPriceWithoutTax = 0;
		totalTax = 0;
		totalPriceCashPayment = 0;
		totalTaxCashPayment = 0;
		totalPriceECPayment = 0;
		totalTaxECPayment = 0;
		totalPriceStorno = 0;
		totalTaxPriceStorno = 0;
		totalStornoProductsCount = 0;
		totalInvoicesCount = 0;
		totalSoldProductsCount = 0;
		totalInputMoney = 0;
		totalInputMoneyCount = 0;
		totalOutputMoney = 0;
		totalOutputMoneyCount = 0;
		startCashInCashBox = 0;
		totalCategoriesStatictic = "";
		
		cashInCashBox = 0;
		
		deviceID = DevicesUtil.getDeviceID();
		
	}
	
	
	/**
	 * Any failure of the lookup, including an index outside the list, is caught and returns null
	 * instead of throwing.
	 */
	public SoldProduct getSoldProduct(int pNum){
		
		SoldProduct result = null;
		try{
			result = bonItems.get(pNum);		
		}catch(Exception e){
			result = null;
		}
		
		return result;
	}
	

	/**
	 * Copies the map values into a Vector on each call and indexes that copy; HashMap order is
	 * unspecified, so the index only means something while the map is unchanged, and an
	 * out-of-range index returns null.
	 */
	public BonTaxProducts getBonTaxProducts(int pNum){
		
		BonTaxProducts result = null;
		try{
			result = new Vector<BonTaxProducts>(taxProducts.values()).get(pNum);		
		}catch(Exception e){
			result = null;
		}
		
		return result;
	}
	
	
	public int SoldProductsSize(){
		return bonItems.size();
	}
	

	public int BonTaxProductsSize(){
		return taxProducts.size();
	}
	
	
	
	
	/**
	 * Must run after setSoldProductsList and setPaidOrdersList, because each item is matched to
	 * its order by bon number. Totals are added onto the current field values and are not reset
	 * here, so a second call adds every item again.
	 */
	public void calculate(){

		int iSize = 0;
		SoldProduct bt;
		float itemTotalBonPrice = 0;
		float roundedItemTotalBonPrice = 0;
		float unroundedItemTaxPrice = 0;
		float itemNetPrice = 0;
		float itemTaxPrice = 0;
		
		
		if(bonItems!=null){
			iSize = bonItems.size(); 
		}else{
			iSize = 0;
		}
		
		for(int i=0;i<iSize;i++){
		
			try{
			
				bt = bonItems.get(i);
				if(bt!=null){
					
					String itemBonNumber = bt.getBonNumber();
					// Items whose bon number has no matching order still move the start and end
					// bon numbers but add nothing to any total.
					PaidOrders paidOrder = this.getPaidOrdersByBonNumber(bt.getBonNumber());
					
					
					// The first item with a non-empty bon number fixes the start; the end is
					// overwritten by every item, so it ends up as the last item's bon number in
					// list order.
					if(startBonNumber==null || (startBonNumber.trim()).equals("")){
						startBonNumber = itemBonNumber;
					}
					endBonNumber = itemBonNumber;
						
					if(paidOrder!=null){
						// Money-in and money-out orders only feed their own sums and counters, not
						// sales, tax or the sold-product count.
						if(paidOrder.isInputMoney()){
							totalInputMoney 		+= 	bt.getProductPrice();
							totalInputMoneyCount 	+=	1;
						}else if(paidOrder.isOutputMoney()){
							totalOutputMoney 		+= bt.getProductPrice();
							totalOutputMoneyCount 	+= 1;
						}else{
							
							
							
							// Gross for the line is the discounted unit price times the count, for
							// example 5.95 times 2 gives 11.90.
							itemTotalBonPrice 	= bt.getProductPriceWithDiscount() * bt.getProductCount(); 
						
							totalSoldProductsCount += bt.getProductCount();
							// Finds or creates the bucket for this tax rate, copying the rate and
							// its id from the first item seen with that rate.
							BonTaxProducts taxP = taxProducts.get(""+bt.getProductTax());
							if(taxP==null){
								taxP = new BonTaxProducts();
								taxP.setId(bt.getProductTaxId());
								taxP.setTax(bt.getProductTax());
								taxProducts.put(""+bt.getProductTax(), taxP);
							}
							
							// net is derived from the unrounded tax share
							unroundedItemTaxPrice	= itemTotalBonPrice / (bt.getProductTax() + 100 ) * bt.getProductTax();
							// Tax, net and gross are each passed through ParserUtils.roundFloat
							// with 3 as its second argument before being added to the per-rate
							// bucket.
							itemTaxPrice    = ParserUtils.roundFloat(unroundedItemTaxPrice, 3);
							itemNetPrice    = ParserUtils.roundFloat(itemTotalBonPrice - unroundedItemTaxPrice, 3);
							roundedItemTotalBonPrice = ParserUtils.roundFloat(itemTotalBonPrice, 3);
							
							// The bucket gets the rounded gross, while totalPrice further down
							// gets the unrounded gross, so the two sums can differ by rounding.
							taxP.setTotalBrutto(taxP.getTotalBrutto() 		  + (roundedItemTotalBonPrice) );
							taxP.setTotalAbsoluteTax(taxP.getTotalAbsoluteTax() + (itemTaxPrice) );
							taxP.setTotalNetto(taxP.getTotalNetto()				  + (itemNetPrice) );
							
							// Card payments are also summed per rate in the bucket's EC fields,
							// alongside the all-payment sums above.
							if(paidOrder.getPaymentMode().equals(PaidOrders.PAYMENT_MODE_EC_CARD)){
								
								taxP.setTotalECBrutto(taxP.getTotalECBrutto() 		     + (roundedItemTotalBonPrice) );
								taxP.setTotalECAbsoluteTax(taxP.getTotalECAbsoluteTax()  + (itemTaxPrice) );
								taxP.setTotalECNetto(taxP.getTotalECNetto()			     + (itemNetPrice) );
	
							}
	
							totalPrice = totalPrice 	 + itemTotalBonPrice;
							totalPriceWithoutTax = totalPriceWithoutTax + itemNetPrice;
							totalTax = totalTax 		 + itemTaxPrice;
							
							// Cash and card are checked separately; an order whose payment mode
							// matches neither constant still counts in the overall totals but in
							// neither payment split.
							if(paidOrder.getPaymentMode().equals(PaidOrders.PAYMENT_MODE_CASCH)){
								totalPriceCashPayment = totalPriceCashPayment + itemTotalBonPrice;
								totalTaxCashPayment   = totalTaxCashPayment   + itemTaxPrice;
							}
							
							if(paidOrder.getPaymentMode().equals(PaidOrders.PAYMENT_MODE_EC_CARD)){
								totalPriceECPayment = totalPriceECPayment + itemTotalBonPrice;
								totalTaxECPayment   = totalTaxECPayment   + itemTaxPrice;
							}
							
							// Storno items stay in the overall and payment totals above and are
							// also summed here on their own.
							if(bt.isStorno()==true){
								totalPriceStorno = totalPriceStorno + itemTotalBonPrice ;
								totalTaxPriceStorno = totalTaxPriceStorno + itemTaxPrice;
								totalStornoProductsCount += bt.getProductCount();
							}
						}	
					}
				}
			}catch(Exception e){
			}
		}
		
		// The storno count is taken off twice: with 10 counted products of which 2 are storno, the
		// result is 10 - 2*2 = 6.
		totalSoldProductsCount = totalSoldProductsCount - totalStornoProductsCount*2;
		// Math.abs makes the stored sign of money in and out irrelevant: start 100, cash sales 50,
		// money in -20 and money out 30 give 100 + 50 + 20 - 30 = 140.
		cashInCashBox = startCashInCashBox  + totalPriceCashPayment  + Math.abs(totalInputMoney) - Math.abs(totalOutputMoney);
			
	}
	
	
	

	/**
	 * Returns a new Vector of per-item clones made by cloneSoldProductItem and leaves out null
	 * entries, so callers can change the result without touching this report.
	 */
	public Vector<SoldProduct> getSoldProductsList() {
		
		SoldProduct itemSP;
		Vector<SoldProduct> v = null;
		
		v= new Vector<SoldProduct>();
		for(int i=0;i<bonItems.size();i++){
			itemSP =  bonItems.get(i);
			if(itemSP!=null){
				v.add(itemSP.cloneSoldProductItem());
			}
		}
		
		return v;		
	}
	
	
	
	/**
	 * Stores the given Vector itself, so later changes by the caller show up in calculate.
	 */
	public void setSoldProductsList(Vector<SoldProduct> bonItems) {
		this.bonItems = bonItems;
	}
	
	
	
	public Vector<PaidOrders> getPaidOrdersList() {
		return bons;
	}
	
	
	
	public void setPaidOrdersList(Vector<PaidOrders> bons) {
		this.bons = bons;
	}
	
	
	
	/**
	 * Linear search that returns the first order whose bon number equals the given one, or null
	 * when the order list is missing or has no match.
	 */
	public PaidOrders getPaidOrdersByBonNumber(String bonNumber){
		
		PaidOrders result = null;
		PaidOrders item = null;
		
		if(bons==null){
			return null;
		}
			
		for(int i=0;i<bons.size();i++){
			item = bons.get(i);
			if(item!=null){
				if(item.getBonNumber().equals(bonNumber)){
					result = item;
					break;
				}
			}
		}
		
		return result;
	}
	
	
	
	/**
	 * Returns the live map, not a copy; changes by the caller change this report's per-rate sums.
	 */
	public HashMap<String,BonTaxProducts>  getBonTaxProductsList() {
		return taxProducts;
	}
	
	
	
	/**
	 * Merges into the existing map rather than replacing it; two entries with the same rate leave
	 * only the later one, and null entries are skipped.
	 */
	public void setBonTaxProductsList(Vector<BonTaxProducts> bonTaxProducts) {
		
		BonTaxProducts item;
		
		for(int i=0;i<bonTaxProducts.size();i++){
			item = bonTaxProducts.get(i);
			if(item!=null){
				this.taxProducts.put(""+item.getTax(), item);
			}
		}
	}
	
	
	
	
	public float getTotalPrice() {
		return totalPrice;
	}



	public HashMap<String, BonTaxProducts> getTaxProducts() {
		return taxProducts;
	}



	public void setTaxProducts(HashMap<String, BonTaxProducts> taxProducts) {
		this.taxProducts = taxProducts;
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
	 * Dates are held as epoch milliseconds, so each call builds a new Date and changing it does
	 * not affect the report.
	 */
	public Date getStartDate() {
		return new Date(startDate);
	}


	
	public void setStartDate(Date startDate) {
		this.startDate = startDate.getTime();
	}


	
	public Date getEndDate() {
		return new Date(endDate);
	}



	public void setEndDate(Date endDate) {
		this.endDate = endDate.getTime();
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
	 * Keeps userID and userName in step with the user, falling back to 0 and an empty string for
	 * null; setUserID and setUserName below change only their own field and leave user as it is.
	 */
	public void setUser(User user) {
		this.user = user;
		if(user==null){
			this.userID = 0;
			userName = "";
		}else{
			this.userID = user.getId();
			userName = user.getName();
		}
	}
	
	
	
	/**
	 * The id comes only from setId; calculate does not touch it.
	 */
	public int getId() {
		return Id;
	}
	
	
	
	public void setId(int id) {
		Id = id;
	}
	
	
	
	public int getReportNumber() {
		return reportNumber;
	}
	
	
	
	public void setReportNumber(int reportNumber) {
		this.reportNumber = reportNumber;
	}
	
	
	
	/**
	 * Takes raw epoch milliseconds, the same form the field stores and toCSV writes.
	 */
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
	 * Overwrites any value already stored under the key and always returns true.
	 */
	public boolean addValueToMap(String key, String value) {
		this.valuesMap.put(key, value);
		return true;
	}
	
	/**
	 * Callers get an empty string for a missing key or a stored null, so they never have to check
	 * for null.
	 */
	public String getValueFromMap(String key) {
		String result = "";
		result = this.valuesMap.get(key);
		if(result==null){
			result = "";
		}
		return result;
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
	 * Object.clone makes a shallow copy, so the clone shares the item list, the order list and
	 * both maps with this report.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}



	/**
	 * The text starts with the label ZPartPayment rather than the class name, matching LOG_TAG.
	 */
	@Override
	public String toString() {
		return "ZPartPayment [user=" + user + ", userID=" + userID
				+ ", userName=" + userName + ", Id=" + Id + ", reportNumber="
				+ reportNumber + ", startDate=" + startDate + ", endDate="
				+ endDate + ", startBonNumber=" + startBonNumber
				+ ", endBonNumber=" + endBonNumber + ", totalPrice="
				+ totalPrice + ", totalPriceWithoutTax=" + totalPriceWithoutTax
				+ ", totalTax=" + totalTax + ", totalPriceCashPayment="
				+ totalPriceCashPayment + ", totalTaxCashPayment="
				+ totalTaxCashPayment + ", totalPriceECPayment="
				+ totalPriceECPayment + ", totalTaxECPayment="
				+ totalTaxECPayment + ", totalPriceStorno=" + totalPriceStorno
				+ ", totalTaxPriceStorno=" + totalTaxPriceStorno
				+ ", totalStornoProductsCount=" + totalStornoProductsCount
				+ ", totalInvoicesCount=" + totalInvoicesCount
				+ ", totalSoldProductsCount=" + totalSoldProductsCount
				+ ", totalInputMoney=" + totalInputMoney
				+ ", totalInputMoneyCount=" + totalInputMoneyCount
				+ ", totalOutputMoney=" + totalOutputMoney
				+ ", totalOutputMoneyCount=" + totalOutputMoneyCount
				+ ", startCashInCashBox=" + startCashInCashBox
				+ ", totalCategoriesStatictic=" + totalCategoriesStatictic
				+ ", cashInCashBox=" + cashInCashBox + "]";
	}
	
	

	/**
	 * Builds one row in the same column order as getCSVFieldsName: ids and range first, then user,
	 * money totals, counts and cash-box values, with the category statistic last. Dates go out as
	 * epoch milliseconds, and the row gets no line end, unlike the header.
	 */
	@Override
	public String toCSV() {
		
		String sep = Constants.CSV_SEPARATER;
		String END = Constants.LINE_END;
		String paymentStatCSV = ""; 
		
		paymentStatCSV = Id + sep ;
		paymentStatCSV = paymentStatCSV + deviceID + sep ;
		paymentStatCSV = paymentStatCSV + reportNumber + sep ;
		paymentStatCSV = paymentStatCSV + startDate + sep ;
		paymentStatCSV = paymentStatCSV + endDate + sep ;
		paymentStatCSV = paymentStatCSV + startBonNumber + sep ;
		paymentStatCSV = paymentStatCSV + endBonNumber + sep ;
		paymentStatCSV = paymentStatCSV	+ userID + sep  ;
		paymentStatCSV = paymentStatCSV	+ userName + sep  ;
		paymentStatCSV = paymentStatCSV	+ totalPrice + sep  ;
		paymentStatCSV = paymentStatCSV	+ totalPriceWithoutTax + sep  ;
		paymentStatCSV = paymentStatCSV	+ totalTax + sep  ;
		paymentStatCSV = paymentStatCSV	+ totalPriceCashPayment + sep  ;
		paymentStatCSV = paymentStatCSV	+ totalTaxCashPayment + sep  ;
		paymentStatCSV = paymentStatCSV	+ totalPriceECPayment + sep  ;
		paymentStatCSV = paymentStatCSV	+ totalTaxECPayment + sep  ;
		paymentStatCSV = paymentStatCSV	+ totalPriceStorno + sep  ;
		paymentStatCSV = paymentStatCSV	+ totalTaxPriceStorno + sep  ;
		paymentStatCSV = paymentStatCSV	+ totalStornoProductsCount + sep  ;
        paymentStatCSV = paymentStatCSV	+ totalInvoicesCount + sep  ;
        paymentStatCSV = paymentStatCSV	+ totalSoldProductsCount + sep  ;
        paymentStatCSV = paymentStatCSV	+ totalInputMoney + sep  ;
        paymentStatCSV = paymentStatCSV	+ totalInputMoneyCount + sep  ;
        paymentStatCSV = paymentStatCSV	+ totalOutputMoney + sep  ;
        paymentStatCSV = paymentStatCSV	+ totalOutputMoneyCount + sep  ;
        paymentStatCSV = paymentStatCSV	+ startCashInCashBox + sep  ;
        paymentStatCSV = paymentStatCSV	+ cashInCashBox + sep  ;
        // Umlauts in the category statistic are replaced, commas become dots and double spaces are
        // removed before it is appended as the last column.
        paymentStatCSV = paymentStatCSV	+ StringsUtil.replaceUmlauts(totalCategoriesStatictic)
        				.replace(",", ".")
        				.replace("  ", "");
         
		return paymentStatCSV;
	}



	/**
	 * The header text ends with Constants.LINE_END, and its columns must stay in the same order as
	 * the values written by toCSV.
	 */
	@Override
	public String getCSVFieldsName() {
		
		String sep = Constants.CSV_SEPARATER;
		String END = Constants.LINE_END;
		String paymentStatNamesCSV = "";
		
		paymentStatNamesCSV = "ID" + sep ;
		paymentStatNamesCSV = paymentStatNamesCSV + "DeviceID" + sep ;
		paymentStatNamesCSV = paymentStatNamesCSV + "ReportNumber" + sep ;
		paymentStatNamesCSV = paymentStatNamesCSV + "StartDate" + sep ;
		paymentStatNamesCSV = paymentStatNamesCSV + "EndDate" + sep ;
		paymentStatNamesCSV = paymentStatNamesCSV + "StartBonNumber" + sep ;
		paymentStatNamesCSV = paymentStatNamesCSV + "EndBonNumber" + sep ;
		// The user id and name columns are headed PersonalID and PersonalName, not with the field
		// names.
		paymentStatNamesCSV = paymentStatNamesCSV	+ "PersonalID" + sep  ;
		paymentStatNamesCSV = paymentStatNamesCSV	+ "PersonalName" + sep  ;
		paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalPrice" + sep  ;
		paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalPriceWithoutTax" + sep  ;
		paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalTax" + sep  ;
		paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalPriceCashPayment" + sep  ;
		paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalTaxCashPayment" + sep  ;
		paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalPriceECPayment" + sep  ;
		paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalTaxECPayment" + sep  ;
		paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalPriceStorno" + sep  ;
		paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalTaxPriceStorno" + sep  ;
		paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalStornoProductsCount" + sep  ;
        paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalInvoicesCount" + sep  ;
        paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalSoldProductsCount" + sep  ;
        paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalInputMoney" + sep  ;
        paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalInputMoneyCount" + sep  ;
        paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalOutputMoney" + sep  ;
        paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalOutputMoneyCount" + sep  ;
        paymentStatNamesCSV = paymentStatNamesCSV	+ "StartCashInCashBox" + sep  ;
        paymentStatNamesCSV = paymentStatNamesCSV	+ "CashInCashBox" + sep  ;
        paymentStatNamesCSV = paymentStatNamesCSV	+ "TotalCategoriesStatictic" + END;
        
        
		return paymentStatNamesCSV;
	}
	
}
