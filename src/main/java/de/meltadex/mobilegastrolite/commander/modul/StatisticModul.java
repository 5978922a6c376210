/*
 * Aggregates sold products and paid orders into per-name float totals and renders each result as
 * text. Each statistic comes as a pair. A map builder returns null for null or empty input. A
 * String variant calls it and returns an empty string on null; otherwise it reads the currency
 * name and a format template, appends one formatted row plus the caller's separator per key, and
 * runs replaceUmlauts over the whole text. The storno statistic instead returns one
 * UserStornoHistory per known user, combining storno bons from the paid orders with storned items
 * loaded from the database for a time window.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.PaidOrders;
import de.meltadex.mobilegastrolite.commander.bean.SoldProduct;
import de.meltadex.mobilegastrolite.commander.bean.StornedOrderItem;
import de.meltadex.mobilegastrolite.commander.bean.UserStornoHistory;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.converter.ProductOrderItemConverter;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class StatisticModul {

	private static final String LOG_TAG = "StatisticModul";
	private static final boolean PRINT_LOG = false;

	
	/**
	 * Sums price-with-discount times count per category name, skipping null entries; products
	 * whose category is null or blank are filed under the localized "other" category name.
	 * Example: rows in "Drinks" of 2.50 x 3 and 1.00 x 2 give Drinks = 9.50.
	 */
	public static HashMap<String, Float> getSalesStatisticByCategories(Vector<SoldProduct> soldProductList){
		
		if(soldProductList==null || soldProductList.size()==0) return null;
		
		HashMap<String, Float> statisticByCategories = new HashMap<String, Float>();
		
		for(int i=0; i<soldProductList.size(); i++){
			SoldProduct soldProduct = soldProductList.get(i);
			if(soldProduct==null){
				continue;
			}
			String categoriesName = soldProduct.getProductCategorieName();
			if(categoriesName==null || categoriesName.trim().equals("")){
				categoriesName = StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT, R.string.other_products_categorie_name);
			}
			// Read-add-write on the map: a category not yet present starts from 0, so its first
			// product just stores its own total.
			float categoriesSumm = 0f;
			Float categoriesSummFloat = statisticByCategories.get(categoriesName);
			if(categoriesSummFloat!=null){
				categoriesSumm = categoriesSummFloat.floatValue();
			} 
			categoriesSumm += soldProduct.getProductPriceWithDiscount() * soldProduct.getProductCount();
			statisticByCategories.put(categoriesName, new Float(categoriesSumm));
		}
		
		return statisticByCategories;
	}
	
	
	
	/**
	 * Returns an empty string when there are no sold products, otherwise one template row per
	 * category, each followed by separatorString, including after the last row.
	 */
	public static String getSalesStatisticByCategoriesString(Vector<SoldProduct> soldProductList, String separatorString){
		
		
		HashMap<String, Float> statisticByCategories = getSalesStatisticByCategories(soldProductList);

		String statisticString = "";
		
		if(statisticByCategories==null) return statisticString;
		

		String currencyName = SettingsParameterModul
				.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		
		String categoriesSpecification = StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT, R.string.zpartpayment_statistic_by_categories);

		// HashMap key order is unspecified, so the category rows come out in no guaranteed order.
		Set<String> categoriesSet = statisticByCategories.keySet();
		Iterator<String> categoriesIterator = categoriesSet.iterator();
		while (categoriesIterator.hasNext()) {
			String categorieKey = categoriesIterator.next();
			
			Float categorieSummFloat = statisticByCategories.get(categorieKey);
			if(categorieSummFloat==null){
				continue;
			}
			float categorieSumm = categorieSummFloat.floatValue();

			// The template gets the category name passed through cutString with 18, the category
			// total and the currency name, in that order.
			String summaryStatisticString = StringsUtil.formatString(
					categoriesSpecification, StringsUtil.cutString(categorieKey, 18), categorieSumm,
					currencyName);

			statisticString += summaryStatisticString
					+ separatorString;

		}

		// Umlauts marker deriving:
		statisticString = StringsUtil.replaceUmlauts(statisticString);

		return statisticString;

	}
	
	
	
	/**
	 * Totals paid orders per EC payment type name, counting only orders whose payment mode equals
	 * PAYMENT_MODE_EC_CARD. Example: two EC orders of 20.00 and 15.50 under the same type name
	 * give that name 35.50.
	 */
	public static HashMap<String, Float> getECPaymentStatistic(Vector<PaidOrders> paidOrdersList){
		
		if(paidOrdersList==null || paidOrdersList.size()==0) return null;
		
		HashMap<String, Float> statisticByECPayments = new HashMap<String, Float>();
		
		for(int i=0; i<paidOrdersList.size(); i++){
			PaidOrders paidOrders = paidOrdersList.get(i);
			if(paidOrders==null) continue;
			// Cash and every other payment mode are skipped entirely, so they never appear as
			// keys.
			if(!paidOrders.getPaymentMode().equals(PaidOrders.PAYMENT_MODE_EC_CARD)){
				continue;
			}
			String ecName = paidOrders.getECPaymentTypName();
			float payment = 0f;
			Float paymentFloat = statisticByECPayments.get(ecName);
			if(paymentFloat!=null){
				payment = paymentFloat.floatValue();
			} 
			payment += paidOrders.getSumm();
			statisticByECPayments.put(ecName, new Float(payment));
		}
		
		return statisticByECPayments;
		
	}

	
	
	/**
	 * Same layout as the category text, except that the EC type name is passed to the template
	 * without being shortened.
	 */
	public static String getECPaymentStatisticString(Vector<PaidOrders> paidOrdersList, String separatorString){
		
		
		HashMap<String, Float> statisticByECPayments = getECPaymentStatistic(paidOrdersList);

		String statisticString = "";
		
		if(statisticByECPayments==null) return statisticString;
		

		String currencyName = SettingsParameterModul
				.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		
		String ecPaymentSpecification = StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT, R.string.zpartpayment_statistic_by_ec_payments);

		Set<String> ecCardPaymentSet = statisticByECPayments.keySet();
		Iterator<String> ecCardPaymentIterator = ecCardPaymentSet.iterator();
		while (ecCardPaymentIterator.hasNext()) {
			String ecCardName = ecCardPaymentIterator.next();
			Float ecCardPaymentsFloat = statisticByECPayments.get(ecCardName);
			if(ecCardPaymentsFloat==null){
				continue;
			}
			float ecCardPaymentsSumm = ecCardPaymentsFloat.floatValue();

			String summaryStatisticString = StringsUtil.formatString(
					ecPaymentSpecification, ecCardName, ecCardPaymentsSumm,
					currencyName);

			statisticString += summaryStatisticString
					+ separatorString;

		}

		// Umlauts marker deriving:
		statisticString = StringsUtil.replaceUmlauts(statisticString);

		return statisticString;

	}
	

	
	/**
	 * Totals paid orders per personal name, so each staff member gets the sum of the bons booked
	 * under that name.
	 */
	public static HashMap<String, Float> getUsersPaymentStatistic(Vector<PaidOrders> paidOrdersList){
		
		if(paidOrdersList==null || paidOrdersList.size()==0) return null;
		
		HashMap<String, Float> statisticByUsersPayments = new HashMap<String, Float>();
		
		for(int i=0; i<paidOrdersList.size(); i++){
			PaidOrders paidOrders = paidOrdersList.get(i);
			if(paidOrders==null) continue;
			// Money deposits and withdrawals are excluded; every other paid order, storno bons
			// included, adds its sum exactly as stored.
			if(paidOrders.isInputMoney() ||  paidOrders.isOutputMoney()){
				continue;
			}
			
			String userName = paidOrders.getPersonalName();
			float payment = 0f;
			Float paymentFloat = statisticByUsersPayments.get(userName);
			if(paymentFloat!=null){
				payment = paymentFloat.floatValue();
			} 
			payment += paidOrders.getSumm();
			statisticByUsersPayments.put(userName, new Float(payment));
		}
		
		return statisticByUsersPayments;
		
	}


	
	/**
	 * Same layout as the other texts, one row per personal name with that name's total and the
	 * currency.
	 */
	public static String getUsersPaymentStatisticString(Vector<PaidOrders> paidOrdersList, String separatorString){
		
		
		HashMap<String, Float> statisticByUsersPayments = getUsersPaymentStatistic(paidOrdersList);

		String statisticString = "";
		
		if(statisticByUsersPayments==null) return statisticString;
		

		String currencyName = SettingsParameterModul
				.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		
		
		String userNameSpecification = StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT, R.string.zpartpayment_statistic_by_users_payments);

		Set<String> userSet = statisticByUsersPayments.keySet();
		Iterator<String> userIterator = userSet.iterator();
		while (userIterator.hasNext()) {
			String userName = userIterator.next();
			Float userPaymentsFloat = statisticByUsersPayments.get(userName);
			if(userPaymentsFloat==null) continue;
			float userPaymentSumm = userPaymentsFloat.floatValue();

			String summaryStatisticString = StringsUtil.formatString(
					userNameSpecification, userName, userPaymentSumm,
					currencyName);

			statisticString += summaryStatisticString
					+ separatorString;

		}

		// Umlauts marker deriving:
		statisticString = StringsUtil.replaceUmlauts(statisticString);

		return statisticString;

	}
	

	
	/**
	 * Starts from all users, not only those who appear in the orders, and fills each user's storno
	 * figures in two steps: storno bons from the paid orders, then storned order items from the
	 * database whose storno time lies in the header window.
	 */
	public static Vector<UserStornoHistory> getUsersStornoBonAndSaldosStatistic(Vector<PaidOrders> paidOrdersList, Vector<SoldProduct> soldProductsList,	long headerStartFullDateTime, long headerEndFullDateTime){
		
		// Both lists are required; if either is null or empty the result is null, even if storned
		// items exist in the database.
		if(paidOrdersList==null || paidOrdersList.size()==0) return null;
		
		if(soldProductsList==null || soldProductsList.size()==0) return null;
		
		Vector<UserStornoHistory> usersStornoBonsAndSaldosList = null;
		
		
		// 1. seek all users
		usersStornoBonsAndSaldosList = ProductOrderItemConverter.convertUsersListToUserStornoHistorys(UsersModul.getAllUsers());
		
		if(usersStornoBonsAndSaldosList==null || usersStornoBonsAndSaldosList.size()==0) return null;
		
		
		// 2. seek all storno bons relations as per users
		for(int j=0; j<usersStornoBonsAndSaldosList.size(); j++){
			UserStornoHistory userStornoBonsAndSaldos = usersStornoBonsAndSaldosList.get(j);
			if(userStornoBonsAndSaldos==null) continue;
			int stornoBonsCount = 0;
			int stornoBonsProductsCount = 0;
			float stornoBonsSumm = 0f;
			// Every paid order is scanned for each user and matched on an exact, case-sensitive
			// comparison of the personal name with the user name.
			for(int i=0; i<paidOrdersList.size(); i++){
						
				PaidOrders paidOrders = paidOrdersList.get(i);
				if(paidOrders==null) continue;
				if(!paidOrders.isStorno()){
					continue;
				}
				if(paidOrders.getPersonalName().equals(userStornoBonsAndSaldos.getUserName())){
					// The bon number serves as both key and value, so a number that occurs twice
					// for one user is kept once in this map, while stornoBonsCount still counts
					// each occurrence.
					userStornoBonsAndSaldos.putToStornoBonNummerList(paidOrders.getBonNumber(), paidOrders.getBonNumber());
					stornoBonsCount++;
					stornoBonsProductsCount += PaymentModul.getProductsCountFromSoldProductsListByBonNumber(soldProductsList, paidOrders.getBonNumber());
					// Storno sums are added as absolute values, so a storno bon of -12.00
					// contributes 12.00.
					stornoBonsSumm += Math.abs(paidOrders.getSumm());
				}
	
			}
			
			userStornoBonsAndSaldos.setStornoBonsCount(stornoBonsCount);
			userStornoBonsAndSaldos.setStornoBonsProductsCount(stornoBonsProductsCount);
			userStornoBonsAndSaldos.setStornoBonsSumm(stornoBonsSumm);
			
			// Reloaded from the database for each user and filtered to the window, with both ends
			// inclusive.
			Vector<StornedOrderItem> stornedOrderItemList = StornedOrderItemsModul.getAllStornedOrderItemsFromDates(headerStartFullDateTime, headerEndFullDateTime);
			// This continue skips only the saldo part; the bon figures set above stay, and the
			// saldo fields keep whatever the converter gave them.
			if(stornedOrderItemList==null || stornedOrderItemList.size()==0) continue;
			
			Vector<StornedOrderItem> userStornedOrderItemList = StornedOrderItemsModul.getUserStornedOrderItemsFromStornedList(stornedOrderItemList, userStornoBonsAndSaldos.getUserName());
			if(userStornedOrderItemList==null || userStornedOrderItemList.size()==0) continue;
			int stornoSaldoCount = 0;
			int stornoSaldoProductsCount = 0;
			float stornoSaldosSumm = 0f;
			for(int s=0; s<userStornedOrderItemList.size(); s++){
						
				StornedOrderItem storneOrderItem = userStornedOrderItemList.get(s);
				if(storneOrderItem==null) continue;
				stornoSaldoCount++;
				stornoSaldoProductsCount += storneOrderItem.getProductCount();
				// The saldo sum is count times unit price per item, e.g. 2 x 3.20 = 6.40.
				stornoSaldosSumm += storneOrderItem.getProductCount() * storneOrderItem.getProductPrice();

			}
			
			userStornoBonsAndSaldos.setStornoSaldoCount(stornoSaldoCount);
			userStornoBonsAndSaldos.setStornoSaldoProductsCount(stornoSaldoProductsCount);
			userStornoBonsAndSaldos.setStornoSaldosSumm(stornoSaldosSumm);
		}

		
		return usersStornoBonsAndSaldosList;
		
	}
	
	

	
	/**
	 * Turns the per-user storno figures into text rows, returning an empty string when the
	 * statistic is null.
	 */
	public static String getUsersStornoBonAndSaldosStatisticString(Vector<PaidOrders> paidOrdersList, Vector<SoldProduct> soldProductsList, String separatorString, long headerStartFullDateTime, long headerEndFullDateTime){
		
		
		Vector<UserStornoHistory> usersStornoBonsAndSaldosList = getUsersStornoBonAndSaldosStatistic(paidOrdersList, soldProductsList, headerStartFullDateTime, headerEndFullDateTime);

		String statisticString = "";
		
		if(usersStornoBonsAndSaldosList==null) return statisticString;
		
		String currencyName = SettingsParameterModul
				.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		
		String userNameSpecification = StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT, R.string.zpartpayment_statistic_by_users_bon_and_saldo_storno);
		
		for (UserStornoHistory userStornoBonsAndSaldos : usersStornoBonsAndSaldosList) {
			
			if(userStornoBonsAndSaldos==null) continue;
			
			try {
				
				// Users with neither storno bons nor storned items are left out of the text.
				if(userStornoBonsAndSaldos.getStornoBonsCount()==0 && userStornoBonsAndSaldos.getStornoSaldoCount()==0) continue;
				

				String stornoBonNummerString = "";
				Set<String> stornoBonNummerSet = userStornoBonsAndSaldos.getStornoBonNummerList().keySet();
				// Each bon number is followed by a space, so the string ends with a space and the
				// numbers follow the map's key order.
				for (String stornoBonNummer : stornoBonNummerSet) {
					stornoBonNummerString += stornoBonNummer+" ";
				}


				// The argument order must match the template: name, bon count, bon numbers, bon
				// product count, bon sum, currency, saldo count, saldo product count, saldo sum,
				// currency.
				String summaryStatisticString = String.format(userNameSpecification, userStornoBonsAndSaldos.getUserName(),
						userStornoBonsAndSaldos.getStornoBonsCount(), stornoBonNummerString,
						userStornoBonsAndSaldos.getStornoBonsProductsCount(), userStornoBonsAndSaldos.getStornoBonsSumm(),
						currencyName,
						userStornoBonsAndSaldos.getStornoSaldoCount(), userStornoBonsAndSaldos.getStornoSaldoProductsCount(),
						userStornoBonsAndSaldos.getStornoSaldosSumm(),
						currencyName);

				statisticString += summaryStatisticString
						+ separatorString;

			} catch (Exception ex) {
				// entries that cannot be formatted are skipped
			}

		}

		// Umlauts marker deriving:
		statisticString = StringsUtil.replaceUmlauts(statisticString);

		return statisticString;

	}

}
