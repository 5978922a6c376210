/*
 * Converts between receipt-related beans: taxes to BonTaxProducts entries, PaidOrders to Bon and
 * back, and users to UserStornoHistory records built from each user's name. Each conversion
 * creates a new target object and copies fields one setter at a time. A field added to both beans
 * is therefore carried across only if a line is added in each direction. Both list methods return
 * an empty Vector, not null, for a null input, so callers can iterate the result directly.
 */
package de.meltadex.mobilegastrolite.commander.converter;

import de.meltadex.mobilegastrolite.commander.bean.Bon;
import de.meltadex.mobilegastrolite.commander.bean.BonTaxProducts;
import de.meltadex.mobilegastrolite.commander.bean.PaidOrders;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.bean.UserStornoHistory;

import java.util.Vector;

public class ProductOrderItemConverter {

	private static final String LOG_TAG = "ProductOrderItemConverter";

	private final static boolean PRINT_LOG = false;

	
	/**
	 * Keeps the input order, e.g. three taxes give a three-element Vector in the same order. A
	 * null element reaches convertTaxToBonTaxProduct, which dereferences it, so taxes must not
	 * contain nulls.
	 */
	public static Vector<BonTaxProducts> convertTaxesToBonTaxProductsVector(Vector<Tax> taxes) {
		Vector<BonTaxProducts> listBon = new Vector<BonTaxProducts>();

		
		// A null list yields the empty Vector created above.
		if (taxes==null) {
			return listBon;
		}
		for (int i=0; i<taxes.size(); i++){

			BonTaxProducts bonTaxProduct = convertTaxToBonTaxProduct(taxes.get(i));
			
			if (bonTaxProduct!=null){
				listBon.add(bonTaxProduct);
			}
		}		
		
		return listBon;
	}
	
	/**
	 * Copies id, name, description, tax value and country onto a fresh BonTaxProducts. tax must be
	 * non-null, since its getters are called unguarded.
	 */
	public static BonTaxProducts convertTaxToBonTaxProduct(Tax tax) {
		BonTaxProducts bonTaxProducts = new BonTaxProducts();
		
		bonTaxProducts.setId	 (tax.getId());
		bonTaxProducts.setName  (tax.getName());
		bonTaxProducts.setDescription (tax.getDescription());
		bonTaxProducts.setTax  (tax.getTax());
		bonTaxProducts.setCountry  (tax.getCountry());
		
    	return bonTaxProducts;
	}

	
	
	/**
	 * Fills a new Bon with payment amounts, table, date and id, order and payment modes, staff and
	 * customer data, sum, storno flag, device, comment, cash in and out, and the signature and
	 * transaction data. paidOrders must be non-null.
	 */
	public static Bon convertPaidOrdersToBon(PaidOrders paidOrders) {
		Bon bon = new Bon();
		
		bon.setBackMoney(paidOrders.getBackMoney());
		bon.setDrinkMoney(paidOrders.getDrinkMoney());
		bon.setGivenMoney(paidOrders.getGivenMoney());
		bon.setPaymentOrdersNumber(paidOrders.getPaymentOrdersNumber());
		
		bon.setBonNumber(paidOrders.getBonNumber());
		bon.setTableId(paidOrders.getTableId());  
		bon.setTableText(paidOrders.getTableText()); 
		bon.setDate(paidOrders.getDate()); 
		bon.setId(paidOrders.getId()); 
		
		bon.setOrderMode(paidOrders.getOrderMode());
		bon.setPaymentMode(paidOrders.getPaymentMode());
		bon.setECPaymentTypName(paidOrders.getECPaymentTypName());
		bon.setPaid(paidOrders.isPaid());
		bon.setPaymentOrdersNumber(paidOrders.getPaymentOrdersNumber());
		
		bon.setPersonalId(paidOrders.getPersonalId());
		bon.setPersonalName(paidOrders.getPersonalName());
		bon.setCustomerNumber(paidOrders.getCustomerNumber());
		bon.setCustomerDiscount(paidOrders.getCustomerDiscount());
		bon.setCustomerText(paidOrders.getCustomerText());
		bon.setCustomerShippingAdress(paidOrders.getCustomerShippingAdress());
		bon.setSumm(paidOrders.getSumm());
		bon.setStorno(paidOrders.isStorno());
		
		bon.setDeviceId(paidOrders.getDeviceId());
		bon.setComment(paidOrders.getComment());
		
		bon.setInputMoney(paidOrders.getInputMoney());
		bon.setOutputMoney(paidOrders.getOutputMoney());
		
		bon.setLogTime(paidOrders.getLogTime());
		bon.setSerialNumber(paidOrders.getSerialNumber());
		bon.setSignatureCounter(paidOrders.getSignatureCounter());
		bon.setSignatureValue(paidOrders.getSignatureValue());
		
		bon.setTransactionId(paidOrders.getTransactionId());
		bon.setResult(paidOrders.getResult());
		bon.setSyncExpirationDate(paidOrders.getSyncExpirationDate());
				
		// Process data is copied last. Setter order has no effect here, since each setter takes a
		// separate getter's value.
		bon.setProcessData(paidOrders.getProcessData());
 
		
    	return bon;
	}

	
	/**
	 * Reverse of convertPaidOrdersToBon over the same fields, so an edit to one method's field set
	 * usually needs the matching edit in the other. bon must be non-null.
	 */
	public static PaidOrders convertBonToPaidOrders(Bon bon) {
	
		PaidOrders paidOrders = new PaidOrders();

		paidOrders.setBackMoney(bon.getBackMoney());
		paidOrders.setDrinkMoney(bon.getDrinkMoney());
		paidOrders.setGivenMoney(bon.getGivenMoney());
		paidOrders.setBonNumber(bon.getBonNumber());
		
		paidOrders.setTableId(bon.getTableId());  
		paidOrders.setTableText(bon.getTableText()); 
		paidOrders.setDate(bon.getDate()); 
		paidOrders.setId(bon.getId()); 
		
		paidOrders.setOrderMode(bon.getOrderMode());
		paidOrders.setPaymentMode(bon.getPaymentMode());
		paidOrders.setECPaymentTypName(bon.getECPaymentTypName());
		paidOrders.setPaid(bon.isPaid());
		
		// The payment orders number is set once here, while the opposite direction sets it twice
		// with the same value.
		paidOrders.setPaymentOrdersNumber(bon.getPaymentOrdersNumber());
		
		paidOrders.setPersonalId(bon.getPersonalId());
		paidOrders.setPersonalName(bon.getPersonalName());
		paidOrders.setCustomerNumber(bon.getCustomerNumber());
		paidOrders.setCustomerDiscount(bon.getCustomerDiscount());
		paidOrders.setCustomerText(bon.getCustomerText());
		paidOrders.setCustomerShippingAdress(bon.getCustomerShippingAdress());
		paidOrders.setSumm(bon.getSumm());
		paidOrders.setStorno(bon.isStorno());
		
		paidOrders.setDeviceId(bon.getDeviceId());
		paidOrders.setComment(bon.getComment());
		
		paidOrders.setInputMoney(bon.getInputMoney());
		paidOrders.setOutputMoney(bon.getOutputMoney());
		
		paidOrders.setLogTime(bon.getLogTime());
		paidOrders.setSerialNumber(bon.getSerialNumber());
		paidOrders.setSignatureCounter(bon.getSignatureCounter());
		paidOrders.setSignatureValue(bon.getSignatureValue());
		
		paidOrders.setTransactionId(bon.getTransactionId());
		paidOrders.setResult(bon.getResult());
		paidOrders.setSyncExpirationDate(bon.getSyncExpirationDate());
				
		paidOrders.setProcessData(bon.getProcessData());
 

    	return paidOrders;
	}
	
	
	/**
	 * Creates one UserStornoHistory per non-null user from that user's name only, so no other user
	 * data is carried over.
	 */
	public static Vector<UserStornoHistory> convertUsersListToUserStornoHistorys(Vector<User> users) {
		Vector<UserStornoHistory> listUserStornoHistory = new Vector<UserStornoHistory>();

		// A null or empty list returns the empty Vector straight away.
		if (users==null || users.size()==0) {
			return listUserStornoHistory;
		}
		
		for (int i=0; i<users.size(); i++){

			User user = users.get(i);
			// Null entries are skipped, so the result can be shorter than users, e.g. [u1, null,
			// u2] gives two records in that order.
			if (user==null) {
				continue;
			}

			UserStornoHistory userStornoHistory = new UserStornoHistory(user.getName());
			listUserStornoHistory.add(userStornoHistory);
			
		}		
		
		return listUserStornoHistory;
	}

	
	
}
