/*
 * Static helpers for stored payments (PaidOrders) and sold product lines (SoldProduct), with no
 * instance state. Each database method creates its own adapter, calls open(), reads or deletes,
 * then calls close(). When open() yields null, the query methods return null, the count methods
 * return 0 and the delete methods still return true. The in-memory helpers filter, group and merge
 * vectors that those queries return. A Bon is built by converting a paid order, attaching its sold
 * products and one tax bucket per configured tax, then calling calculateBon(). Bon numbers come
 * from a persisted settings counter that is read, incremented and written back.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.Bon;
import de.meltadex.mobilegastrolite.commander.bean.BonTaxProducts;
import de.meltadex.mobilegastrolite.commander.bean.PaidOrders;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.bean.SoldProduct;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.converter.ProductOrderItemConverter;
import de.meltadex.mobilegastrolite.commander.dbadapter.PaidOrderDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.SoldProductsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;

import java.util.Date;
import java.util.Vector;

/**
 * All members are static, so the public constructor creates an object with nothing to hold.
 */
public class PaymentModul {

	private final static String LOG_TAG = "PaymentModul";
	private final static boolean PRINT_LOG = false;


	public PaymentModul() {
	}

	/**
	 * Appends each non-null item's toCSV() followed by Constants.LINE_END, so the last row also
	 * ends with a line break. A null or empty vector gives an empty string, and null elements add
	 * nothing.
	 */
	public static String getCSVFromSaldoPruductsVector( Vector<SoldProduct> soldProducts ) {
		String csv = "";
		if ( soldProducts == null ) {
			return csv;
		}
		for ( int I=0; I < soldProducts.size(); I++ ) {
			SoldProduct soldProduct = soldProducts.get(I);
			if ( soldProduct != null ) {
				csv += soldProduct.toCSV() + Constants.LINE_END;
			}
		}
		return csv;				
	}
			
	/**
	 * Same concatenation as the sold-products variant: one LINE_END-terminated row per non-null
	 * paid order, and an empty string for null input.
	 */
	public static String getCSVFromPaidOrdersVector( Vector<PaidOrders> paidOrders ) {
		String csv = "";
		if ( paidOrders == null ) {
			return csv;
		}
		for ( int I=0; I < paidOrders.size(); I++ ) {
			PaidOrders paidOrder = paidOrders.get(I);
			if ( paidOrder != null ) {
				csv += paidOrder.toCSV() + Constants.LINE_END;
			}
		}
		return csv;				
	}
	

	/**
	 * Concatenates the timestamp and paymentIndex as decimal text, drops the first five characters
	 * and parses the rest. For example, "123456789" becomes "6789", which parses to 6789. Dropping
	 * the leading characters keeps the number short enough for the int parse. The concatenated
	 * text must have at least five characters, because substring(5) throws on anything shorter.
	 */
	public static int getNextPaymentOrdersNumber( int paymentIndex ) {
		return ParserUtils.getIntFromString( ("" + DateUtils.getNowTimeStamp() + paymentIndex).substring(5) );
	}	

	/**
	 * Reads the LAST_BONID setting, adds one and writes the new value back before returning it, so
	 * every call uses up a number. A stored 41 makes this return "42" and leaves "42" stored.
	 */
	public static String getNextBonNumber() {
		SettingsParameter settingsParameter = SettingsParameterModul.getSettingsParameterByName("LAST_BONID");
		int newPaymentID = settingsParameter.getSettingsIntValue() + 1;
		String newPaymentIDAsString = ""+newPaymentID;
		settingsParameter.setSettingsValue(newPaymentIDAsString);
		SettingsParameterModul.updateSettingsParameter(settingsParameter);
		return newPaymentIDAsString;
	}

	
	/*********** --------- PaidOrders --------- *************/

	public static Vector<PaidOrders> getAllPaidOrders() {
		// Stays null when open() yields null, so callers see null rather than an empty vector in
		// that case.
		Vector<PaidOrders> paidOrders = null;
		PaidOrderDBAdapter paidOrderDBAdapter = new PaidOrderDBAdapter();
		if (paidOrderDBAdapter.open() != null) {
			paidOrders = paidOrderDBAdapter.getAllPaidOrders();
			paidOrderDBAdapter.close();
		}
		return paidOrders;
	}
	
	/**
	 * Same open, read, close pattern as getAllPaidOrders. The adapter decides which rows count as
	 * parts.
	 */
	public static Vector<PaidOrders> getAllPaidOrdersParts() {
		Vector<PaidOrders> paidOrdersParts = null;
		PaidOrderDBAdapter paidOrderDBAdapter = new PaidOrderDBAdapter();
		if (paidOrderDBAdapter.open() != null) {
			paidOrdersParts = paidOrderDBAdapter.getAllPaidOrdersParts();
			paidOrderDBAdapter.close();
		}
		return paidOrdersParts;
	}
	
	
	public static Vector<PaidOrders> getAllPaidOrdersFromDate(Date date) {
		PaidOrderDBAdapter paidOrderDBAdapter = new PaidOrderDBAdapter();
		// A null date becomes 0 epoch milliseconds, and that value is passed to the adapter as the
		// lower bound.
		long date_from_value = 0;
		if (date != null) {
			date_from_value = date.getTime();
		}
		Vector<PaidOrders> paidOrders = null;
		if (paidOrderDBAdapter.open() != null) {
			paidOrders = paidOrderDBAdapter.getAllPaidOrdersFomDate(date_from_value);
			paidOrderDBAdapter.close();
		}
		return paidOrders;
	}
	
	/**
	 * Linear scan that returns the first non-null entry whose bon number equals bonNumber. A null
	 * list or no match gives null.
	 */
	public static PaidOrders getPaidOrdersByBonNumberFromList( Vector<PaidOrders> paidOrdersParts, String bonNumber ) {
		PaidOrders paidOrder = null;
		if ( paidOrdersParts == null ) {
			return null;
		}
		for ( int I=0; I < paidOrdersParts.size(); I++ ) {
			paidOrder = paidOrdersParts.get(I);
			if ( paidOrder != null ) {
				if ( paidOrder.getBonNumber().equals(bonNumber) ) {
					return paidOrder;
				}
			}
		}
		return null;
	}
	
	
	/**
	 * Keeps entries whose time lies within both bounds, inclusive at each end. A null bound
	 * becomes 0, so a null endDate keeps only entries at or before epoch zero. Example: bounds
	 * 1000 and 2000 with entries at 1000, 1500 and 2001 keep the first two. A null list returns
	 * null, not an empty vector.
	 */
	public static Vector<PaidOrders> getAllPaidOrdersByDatesFromList(Vector<PaidOrders> paidOrdersParts, Date startDate, Date endDate) {
		Vector<PaidOrders> paidOrders = null;
		if ( paidOrdersParts == null ) {
			return paidOrders;
		}
		long startDateValue = 0;
    	if ( startDate != null ) {
    		startDateValue = startDate.getTime();
    	}
		long endDateValue = 0;
    	if ( endDate != null ) {
    		endDateValue = endDate.getTime();
    	}
    	paidOrders = new Vector<PaidOrders>();
    	for ( int I=0; I < paidOrdersParts.size(); I++ ) {
    		PaidOrders paidItem =  paidOrdersParts.get(I);
    		if ( paidItem != null ) {
        		long paidItemDate = paidItem.getDate().getTime();
        		if ( ( paidItemDate >= startDateValue )
        				&&
                     ( paidItemDate <= endDateValue )) {
            		paidOrders.add(paidItem);
        		}
    		}
    	}
    	return paidOrders;
	}
	
	
	/**
	 * The lower bound is applied by the database query and the upper bound in memory, inclusive. A
	 * null endDate means now. Unlike the sibling methods, a failed read gives an empty vector
	 * rather than null.
	 */
	public static Vector<PaidOrders> getAllPaidOrdersFromDates(Date startDate, Date endDate) {
		Vector<PaidOrders> paidOrders = getAllPaidOrdersFromDate(startDate);
		Vector<PaidOrders> paidOrdersFromDates = new Vector<PaidOrders>();
		if ( endDate == null ) {
			endDate = DateUtils.getNowDate();
		}
		if ( paidOrders == null ) {
			return paidOrdersFromDates;
		}
		long endDateValue = endDate.getTime();
		for ( int I=0; I < paidOrders.size(); I++ ) {
			PaidOrders paidItem = paidOrders.get(I);
			if ( paidItem != null ) {
				long paidItemDate = paidItem.getDate().getTime();
				if ( paidItemDate <= endDateValue ) {
					paidOrdersFromDates.add(paidItem);
				}
			}
		}
		return paidOrdersFromDates;
	}
	
	
	/**
	 * Looks only at indices below startIndex and keeps overwriting the result, so it returns the
	 * last entry for tableID before that index. Example: table ids [5, 7, 5, 5] with startIndex 3
	 * and tableID 5 return index 2. A startIndex of 0 or less gives null.
	 */
	public static PaidOrders getBevorPaidOrdersByBonIDAndTableID( Vector<PaidOrders> paidOrdersList, int startIndex, int tableID ) {
		PaidOrders paidOrders = null;
		if ( ( paidOrdersList == null ) || ( paidOrdersList.size() == 0 ) ) {
			return paidOrders;
		}
		for ( int I=0; I < paidOrdersList.size(); I++ ) {
			if ( I >= startIndex ) {
				break;
			}
			PaidOrders paidSaldoItem = paidOrdersList.get(I);
			if ( paidSaldoItem != null ) {
				if ( paidSaldoItem.getTableId() == tableID ) {
					paidOrders = paidSaldoItem;
				}
			}
		}
		return paidOrders;
	}
	
	

	/**
	 * Builds a cash deposit record: summ, given money and input money all equal the amount, back
	 * money is 0 and order mode is 0. Bon number and date are not set here. currentSelectedUser
	 * must be non-null.
	 */
	private static PaidOrders createNewInputMoneyBonsPaidOrders( float inputMoney, String paymentText, User currentSelectedUser ) {
		PaidOrders paidOrder = new PaidOrders();
    	paidOrder.setPersonalId( currentSelectedUser.getId() );
    	paidOrder.setPersonalName( currentSelectedUser.getName() );
    	paidOrder.setSumm( inputMoney );
    	paidOrder.setGivenMoney( inputMoney );
    	paidOrder.setBackMoney( 0 );
    	paidOrder.setPaymentMode( PaidOrders.PAYMENT_MODE_CASCH );
    	paidOrder.setOrderMode( 0 );
    	paidOrder.setComment( paymentText );
    	paidOrder.setInputMoney(inputMoney);
    	return paidOrder;
	}


	/**
	 * Mirror of the deposit builder, except the amount goes into output money instead of input
	 * money. The amount is stored as passed, with no sign change.
	 */
	private static PaidOrders createNewOutputMoneyBonsPaidOrders( float outputMoney, String paymentText, User currentSelectedUser ) {
		PaidOrders paidOrder = new PaidOrders();
    	paidOrder.setPersonalId( currentSelectedUser.getId() );
    	paidOrder.setPersonalName( currentSelectedUser.getName() );
    	paidOrder.setSumm( outputMoney );
    	paidOrder.setGivenMoney( outputMoney );
    	paidOrder.setBackMoney( 0 );
    	paidOrder.setPaymentMode( PaidOrders.PAYMENT_MODE_CASCH );
    	paidOrder.setOrderMode( 0 );
    	paidOrder.setComment( paymentText );
    	paidOrder.setOutputMoney(outputMoney);
    	return paidOrder;
	}
	
	
	/*********** --------- SoldProducts --------- *************/
	
	public static Vector<SoldProduct> getAllSoldProductsParts() {
		// Null when open() yields null; otherwise whatever the adapter returns for parts.
		Vector<SoldProduct> saldoProductsParts = null;
		SoldProductsDBAdapter soldProductsDBAdapter = new SoldProductsDBAdapter();
		if (soldProductsDBAdapter.open() != null) {
			saldoProductsParts = soldProductsDBAdapter.getAllSoldProductsParts();
			soldProductsDBAdapter.close();
		}
		return saldoProductsParts;
	}
	
	public static Vector<SoldProduct> getAllSoldProducts() {
		Vector<SoldProduct> soldProducts = null;
		SoldProductsDBAdapter soldProductsDBAdapter = new SoldProductsDBAdapter();
		if (soldProductsDBAdapter.open() != null) {
    		soldProducts = soldProductsDBAdapter.getAllSoldProducts();
			soldProductsDBAdapter.close();
		}
    	return soldProducts;
	}
	
	public static Vector<SoldProduct> getAllSoldProductsFromDate(Date date) {
		SoldProductsDBAdapter soldProductsDBAdapter = new SoldProductsDBAdapter();
		// A null date becomes 0 before it is passed to the adapter.
		long date_value = 0;
		if ( date != null ) {
			date_value = date.getTime();
		}
		Vector<SoldProduct> soldProducts = null;
		if (soldProductsDBAdapter.open() != null) {
			soldProducts = soldProductsDBAdapter.getAllSoldProductsFromDate(date_value);
			soldProductsDBAdapter.close();
		}
		return soldProducts;
	}
	
	
	/**
	 * Inclusive range filter matching the paid-orders version. A null toDate becomes 0, so almost
	 * nothing passes. A null list returns null.
	 */
	public static Vector<SoldProduct> getAllSoldProductsByDatesFromList(Vector<SoldProduct> soldProductsParts, Date fromDate, Date toDate) {
		if ( soldProductsParts == null ) {
			return null;
		}
		
		long fromDateValue = 0;
    	if ( fromDate != null ) {
    		fromDateValue = fromDate.getTime();
    	}
		long toDateValue = 0;
    	if ( toDate != null ) {
    		toDateValue = toDate.getTime();
    	}
    	
    	Vector<SoldProduct> soldProductsFromDates = new Vector<SoldProduct>();
    	
    	for ( int I=0; I < soldProductsParts.size(); I++ ) {
    		SoldProduct soldItem =  soldProductsParts.get(I);
    		if ( soldItem != null ) {
        		long soldProductDate = soldItem.getDate().getTime();
        		if ( ( soldProductDate >= fromDateValue )
        				&&
        			 ( soldProductDate <= toDateValue )) {
        			soldProductsFromDates.add(soldItem);
        		}
    		}
    	}
    	return soldProductsFromDates;
	}
	
	
	/**
	 * Both bounds go to the adapter, each defaulting to 0 when null. Unlike
	 * getAllPaidOrdersFromDates, no bound is applied in memory.
	 */
	public static Vector<SoldProduct> getAllSoldProductsFromDates(Date fromDate, Date toDate) {
		SoldProductsDBAdapter soldProductsDBAdapter = new SoldProductsDBAdapter();
		long fromDateValue = 0;
		if ( fromDate != null ) {
			fromDateValue = fromDate.getTime();
		}
		long toDateValue = 0;
		if ( toDate != null ) {
			toDateValue = toDate.getTime();
		}
		Vector<SoldProduct> soldProducts = null;
		if (soldProductsDBAdapter.open() != null) {
			soldProducts = soldProductsDBAdapter.getAllSoldProductsFromDates(fromDateValue, toDateValue);
			soldProductsDBAdapter.close();
		}
    	return soldProducts;
	}	
	
	
	public static Vector<SoldProduct> getSoldProductsByPaymentOrderNumber(String paymentOrderNumber) {
		SoldProductsDBAdapter soldProductsDBAdapter = new SoldProductsDBAdapter();
		Vector<SoldProduct> soldProducts = null;
		if (soldProductsDBAdapter.open() != null) {
			soldProducts = soldProductsDBAdapter.getSoldProductsByPaymentOrderNumber(paymentOrderNumber);
			soldProductsDBAdapter.close();
		}
		return soldProducts;
	}	

	public static Vector<SoldProduct> getSoldProductsByBonNumber(String bonNumber) {
		SoldProductsDBAdapter soldProductsDBAdapter = new SoldProductsDBAdapter();
		Vector<SoldProduct> soldProducts = null;
		if (soldProductsDBAdapter.open() != null) {
			soldProducts = soldProductsDBAdapter.getSoldProductsByBonNumber(bonNumber);
			soldProductsDBAdapter.close();
		}
		return soldProducts;
	}	
	
	
	/**
	 * Both lists must be attached before calculateBon(), which runs last on the converted bon. The
	 * tax buckets come from every configured tax, not only the taxes the products use.
	 */
	public static Bon makeNewBon( PaidOrders newPaidOrders, Vector<SoldProduct> allNewSoldProducts ) {
		Vector<Tax> taxesList = TaxesModul.getAllTaxes();
    	Vector<BonTaxProducts> bonTaxProductsList = ProductOrderItemConverter.convertTaxesToBonTaxProductsVector( taxesList );
    	Bon	newBon = ProductOrderItemConverter.convertPaidOrdersToBon( newPaidOrders );
    	newBon.setSoldProductsList( allNewSoldProducts );
    	newBon.setBonTaxProductsList( bonTaxProductsList );
		newBon.calculateBon();
		return newBon;
	}	

	
	public static PaidOrders getLastPaidOrders() {
		PaidOrderDBAdapter paidOrderDBAdapter = new PaidOrderDBAdapter();
		PaidOrders paidOrders = null;
		if (paidOrderDBAdapter.open() != null) {
			paidOrders = paidOrderDBAdapter.getLastPaidOrders();
			paidOrderDBAdapter.close();
		}
		return paidOrders;
	}	

	
	public static PaidOrders getPaidOrdersByBonNumber(String bonNumber) {
		PaidOrderDBAdapter paidOrderDBAdapter = new PaidOrderDBAdapter();
		PaidOrders paidOrders = null;
		if (paidOrderDBAdapter.open() != null) {
			paidOrders = paidOrderDBAdapter.getPaidOrdersByBonNumber(bonNumber);
			paidOrderDBAdapter.close();
		}
		return paidOrders;
	}	

	
	public static Vector<PaidOrders> getPaidOrdersByPaymentOrderNumber(String paymentOrderNumber) {
		PaidOrderDBAdapter paidOrderDBAdapter = new PaidOrderDBAdapter();
		Vector<PaidOrders> paidOrders = null;
		if (paidOrderDBAdapter.open() != null) {
			paidOrders = paidOrderDBAdapter.getPaidOrdersListByPaymentOrderNumber(paymentOrderNumber);
			paidOrderDBAdapter.close();
		}
		return paidOrders;
	}	

	
	/**
	 * Sums summ over all paid orders sharing the pay order number and allows a storno only when
	 * the total is strictly positive. Example: entries of 12.5 and -12.5 total 0 and give false. A
	 * null list also gives false.
	 */
	public static boolean isStornablePaidOrdersByPayOrderNumber(String payOrderNumber) {
		boolean isStornable = false;
		Vector<PaidOrders> paidOrdersList = PaymentModul.getPaidOrdersByPaymentOrderNumber(payOrderNumber);
		float summ = 0;
		for ( int I=0; ( paidOrdersList != null ) && ( I < paidOrdersList.size() ); I++ ) {
			PaidOrders paidItem = paidOrdersList.get(I);
			if ( paidItem != null ) {
				summ += paidItem.getSumm();
			}
		}
		if ( summ > 0 ) {
			isStornable = true;
		}
		return isStornable;
	}

	
	/**
	 * Opens the paid-order store once for the last bon record. getBonFromPaidOrders then opens
	 * further adapters for taxes and sold products.
	 */
	public static Bon getLastBon() {
		PaidOrderDBAdapter paidOrderDBAdapter = new PaidOrderDBAdapter();
		PaidOrders paidOrders = null;
		if (paidOrderDBAdapter.open() != null) {
			paidOrders = paidOrderDBAdapter.getLastBonPaidOrders();
			paidOrderDBAdapter.close();
		}
		if ( paidOrders == null ) {
			return null;
		}
		return getBonFromPaidOrders( paidOrders );
	}		

	/**
	 * In-memory variant: the caller supplies every sold product and the tax list, so building many
	 * bons needs no database read per bon. A null product vector leaves the bon with a null
	 * product list.
	 */
	public static Bon getBonFromPaidOrders( PaidOrders paidOrders, Vector<SoldProduct> allSoldProducts, Vector<Tax> taxesList ) {
    	Vector<BonTaxProducts> bonTaxProductsList = ProductOrderItemConverter.convertTaxesToBonTaxProductsVector( taxesList );
    	Vector<SoldProduct> eachSoldProductsPaidByPayOrderNumberList = getSoldProductsByBonNumberFromList( allSoldProducts, paidOrders.getBonNumber() );
    	Bon	newBon = ProductOrderItemConverter.convertPaidOrdersToBon(paidOrders);
    	newBon.setSoldProductsList(eachSoldProductsPaidByPayOrderNumberList);
    	newBon.setBonTaxProductsList(bonTaxProductsList);
		newBon.calculateBon();
		return newBon;		
	}		

	public static Vector<SoldProduct> getSoldProductsByBonNumberFromList (Vector<SoldProduct> allSoldProducts, String bonNumber ) {
		// The empty vector is created before the null check, but null input still returns null
		// rather than an empty vector.
		Vector<SoldProduct> eachSoldProductsPaidByPayOrderNumberList = new Vector<SoldProduct>();
		if ( allSoldProducts == null ) {
			return null;
		}
		for ( int I=0; I < allSoldProducts.size(); I++ ) {
			SoldProduct soldProductItem = allSoldProducts.get(I);
			if ( soldProductItem != null ) {
				if ( soldProductItem.getBonNumber().equals(bonNumber) ) {
					eachSoldProductsPaidByPayOrderNumberList.add( soldProductItem );
				}
			}	
		}
		return eachSoldProductsPaidByPayOrderNumberList;
	}
	
	
	/**
	 * Database-backed variant: it loads all taxes and this bon's sold products itself before
	 * converting and calculating.
	 */
	public static Bon getBonFromPaidOrders( PaidOrders paidOrders  ) {
		Vector<Tax> taxesList = TaxesModul.getAllTaxes();
    	Vector<BonTaxProducts> bonTaxProductsList = ProductOrderItemConverter.convertTaxesToBonTaxProductsVector( taxesList );
    	Vector<SoldProduct> eachSoldProductsPaidByPayOrderNumberList = getSoldProductsByBonNumber( paidOrders.getBonNumber());
    	Bon	newBon = ProductOrderItemConverter.convertPaidOrdersToBon(paidOrders);
    	newBon.setSoldProductsList(eachSoldProductsPaidByPayOrderNumberList);
    	newBon.setBonTaxProductsList(bonTaxProductsList);
		newBon.calculateBon();
		return newBon;
	}
	
	
	/**
	 * Passes each non-null item's PLU and count to ProductsModul.decrementProductConsistedByPLU,
	 * one call per line. Duplicate PLUs therefore cause several calls rather than one combined
	 * call.
	 */
	public static void decrementProductConsistedBySoldProducts( Vector<SoldProduct> paidProducts ) {
		if ((paidProducts == null ) || ( paidProducts.size() == 0 ))
			return;
		for ( int I=0; I < paidProducts.size(); I++ ) {
			SoldProduct soldProduct = paidProducts.get(I);
			if ( soldProduct != null ) {
				ProductsModul.decrementProductConsistedByPLU( soldProduct.getProductPLU(), soldProduct.getProductCount() );
			}
		}
	}
	
	
	/**
	 * Returns true in every case, including when open() yields null and nothing is deleted.
	 */
	public static boolean deleteAllSoldProducts() {
		SoldProductsDBAdapter soldProductsDBAdapter = new SoldProductsDBAdapter();
		long status = 0;
		if (soldProductsDBAdapter.open() != null) {
			status = soldProductsDBAdapter.deleteAllSoldProducts();
			soldProductsDBAdapter.close();
		}
    	return true;
	}

	
	/**
	 * Same as deleteAllSoldProducts: the result is true whether or not any rows were removed.
	 */
	public static boolean deleteAllPaidOrders() {
		PaidOrderDBAdapter paidOrderDBAdapter = new PaidOrderDBAdapter();
		long status = 0;
		if (paidOrderDBAdapter.open() != null) {
			status = paidOrderDBAdapter.deleteAllPaidOrders();
			paidOrderDBAdapter.close();
		}
    	return true;
	}

	
	/**
	 * A failed open() also gives 0, which cannot be told apart from an empty table.
	 */
	public static int getPaidOrdersCount() {
		int rows_count = 0;
		PaidOrderDBAdapter paidOrderDBAdapter = new PaidOrderDBAdapter();
		if (paidOrderDBAdapter.open() != null) {
			rows_count = paidOrderDBAdapter.getRowCount();
			paidOrderDBAdapter.close();
		}
		return rows_count;
	}

	
	public static int getSoldProductsCount() {
		int rows_count = 0;
		SoldProductsDBAdapter soldProductsDBAdapter = new SoldProductsDBAdapter();
		if (soldProductsDBAdapter.open() != null) {
			rows_count = soldProductsDBAdapter.getRowCount();
			soldProductsDBAdapter.close();
		}
		return rows_count;
	}
	
	
	/**
	 * Keeps clones of lines that are not storno and whose PLU is non-null and is neither
	 * INPUT_MONEY_PLU nor OUTPUT_MONEY_PLU, so cash-in and cash-out lines drop out. The caller's
	 * vector is left unchanged.
	 */
	public static Vector<SoldProduct> getOnlyPaidSoldProductsItems( Vector<SoldProduct> soldProductsList ) {
		Vector<SoldProduct> newSoldProductsList = new Vector<SoldProduct>();
		if ( soldProductsList == null ) return newSoldProductsList;
		for ( int I=0; I<soldProductsList.size(); I++ ) {
			SoldProduct newSoldProductItem = soldProductsList.get(I).cloneSoldProductItem();
			if (  newSoldProductItem != null ) {
				if ( ! newSoldProductItem.isStorno() ) {
					if ( ( newSoldProductItem.getProductPLU() != null) &&
		     			 ( ! newSoldProductItem.getProductPLU().equals( Constants.INPUT_MONEY_PLU ) ) &&
		     			 ( ! newSoldProductItem.getProductPLU().equals( Constants.OUTPUT_MONEY_PLU ) ) ) {
						newSoldProductsList.add( newSoldProductItem.cloneSoldProductItem() );
					}
				}
			}
		}
		return		newSoldProductsList;
	}

	
	/**
	 * Returns clones of the storno lines only. Null elements are skipped, and the input is not
	 * modified.
	 */
	public static Vector<SoldProduct> getStornedSoldProductsItems( Vector<SoldProduct> soldProductsList ) {
		Vector<SoldProduct> stornedSoldProductsList = new Vector<SoldProduct>();
		if ( soldProductsList == null ) return stornedSoldProductsList;
		for ( int I=0; I<soldProductsList.size(); I++ ) {
			SoldProduct  soldProductItem = soldProductsList.get(I);
			if ( soldProductItem != null ) {
				SoldProduct newSoldProductItem = soldProductItem.cloneSoldProductItem();
				if ( newSoldProductItem.isStorno() ) {
					stornedSoldProductsList.add(newSoldProductItem);
				}
			}
		}
		return		stornedSoldProductsList;
	}
	

	
	public static Vector<SoldProduct> packSoldProductItems( Vector<SoldProduct> soldProductsList ) {
		Vector<SoldProduct> newSoldProductsList = new Vector<SoldProduct>();
		if ( soldProductsList == null ) return newSoldProductsList;
		for ( int I=0; I<soldProductsList.size(); I++ ) {
			SoldProduct newSoldProductItem = soldProductsList.get(I).cloneSoldProductItem();
			if (  newSoldProductItem != null ) {
				String product_plu = newSoldProductItem.getProductPLU();
				// merge later items with the same PLU and price into this one and drop them from the source list
				for ( int K=I+1; K<soldProductsList.size(); K++ ) {
					SoldProduct packedSoldProductItem = soldProductsList.get(K);
					if ( packedSoldProductItem != null ) {
						if ( ( ! packedSoldProductItem.isStorno() ) && ( ! newSoldProductItem.isStorno() ) ) {
							if (( newSoldProductItem.getProductPLU().equals( packedSoldProductItem.getProductPLU() ))
								&&
								( newSoldProductItem.getProductPrice() == packedSoldProductItem.getProductPrice() )) { 
								// Lines with OTHER_PRODUCTS_PLU_VALUE are never combined, so each
								// such entry keeps its own price and count.
								if ( ! product_plu.equals( Constants.OTHER_PRODUCTS_PLU_VALUE ) ) {
									if (  newSoldProductItem != null ) {
										newSoldProductItem.setProductCount( newSoldProductItem.getProductCount() + packedSoldProductItem.getProductCount() );
										soldProductsList.remove(K);
										// Stepping K back re-examines the element that shifted
										// into the removed slot. Without it, that element would be
										// skipped.
										K--;
									}														
								}
							}
						}
					}
				}
				newSoldProductsList.add(newSoldProductItem);
			}
		}
		return		newSoldProductsList;
		
	}

	
	/**
	 * Adds up product counts for lines whose bon number equals the trimmed argument. Only the
	 * argument is trimmed, so " 17 " matches a stored "17" but not a stored " 17". A null or empty
	 * list, or a null bonNumber, gives 0.
	 */
	public static int getProductsCountFromSoldProductsListByBonNumber( Vector<SoldProduct> soldProductsList, String bonNumber ) {
		int summBonCount = 0;
		if ( ( soldProductsList == null ) || ( soldProductsList.size() == 0 ) ) return 0;
		if ( bonNumber == null ) return 0;
		for ( int I=0; I<soldProductsList.size(); I++ ) {
			SoldProduct  soldProduct = soldProductsList.get(I);
			if ( soldProduct != null ) {
				if ( soldProduct.getBonNumber().equals(bonNumber.trim())) {
					summBonCount += soldProduct.getProductCount();
				}
			}
		}
		return summBonCount;
		
	}

	
	/**
	 * True when the last paid order's bon number differs from the end bon number of the last Z
	 * report, or when there are paid orders but no Z report yet. Otherwise, if either record or
	 * either number is missing, the result is false. Any exception is treated as new sales.
	 */
	public static boolean isNewSalesVolume() {
		boolean isNewSalesVolume = false;
		try {
			PaidOrders lastPaidOrders = PaymentModul.getLastPaidOrders();
			ZPartPayment lastZPartPayment = ReportsModul.getLastZPartPayment();
			if (lastPaidOrders != null && lastZPartPayment == null) {
				isNewSalesVolume = true;
			}
			if (( lastPaidOrders != null && lastZPartPayment != null )) {
				String lastPayOrderNummer = lastPaidOrders.getBonNumber();
				String endBonNummer  = lastZPartPayment.getEndBonNumber(); 
				if (  ( lastPayOrderNummer != null ) && ( endBonNummer != null ) ) {
					// Only the paid order's bon number is trimmed. Surrounding spaces in the Z
					// report's end number would therefore still count as a difference.
					if ( ! lastPayOrderNummer.trim().equals(endBonNummer) ) {
						isNewSalesVolume = true;
					}
				}
			}
		} catch (Exception e) {
			isNewSalesVolume = true;
		}
		return isNewSalesVolume;
		
	}
	
}
