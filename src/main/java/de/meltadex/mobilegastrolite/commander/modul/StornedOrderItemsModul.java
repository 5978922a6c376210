/*
 * Reads and writes storned order items through StornedOrderItemsDBAdapter and filters item lists
 * in memory. Each database method creates a fresh adapter and works only if open() returns
 * non-null; when the open fails it falls back to false, 0 or null. The filters narrow items by
 * table and the time between two paid orders, by a time window, or by the user who did the storno.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.PaidOrders;
import de.meltadex.mobilegastrolite.commander.bean.StornedOrderItem;
import de.meltadex.mobilegastrolite.commander.dbadapter.StornedOrderItemsDBAdapter;

import java.util.Date;
import java.util.Vector;

public class StornedOrderItemsModul {

	private static final String LOG_TAG = "StornedOrderItemsModul";
	private static final boolean PRINT_LOG = false;

	/**
	 * Keeps items storned at the actual order's table between the date of the previous paid order
	 * for that table and the actual order's date, with both ends inclusive. Example: previous
	 * payment at 12:00 and actual at 12:30, so an item storned at exactly 12:30 is kept. Returns
	 * null when actualPaidOrders is null or no earlier paid order is found.
	 */
	public static Vector<StornedOrderItem> getStornedOrderItemsByPaidOrders(
			Vector<PaidOrders> allAavailablePaidOrdersList,
			Vector<StornedOrderItem> stornedOrderItemsList,
			PaidOrders actualPaidOrders) {

		Vector<StornedOrderItem> stornedOrderItemsFiltredList = null;

		if (actualPaidOrders == null) {
			return null;
		}

		// 1. get needed last paidOrders from complete PaidOrders list for this
		// table
		stornedOrderItemsFiltredList = new Vector<StornedOrderItem>();

		// PaymentModul finds this from the actual order's id and table id; its date becomes the
		// lower time bound.
		PaidOrders lastBevorPaidOrdersForTable = PaymentModul
				.getBevorPaidOrdersByBonIDAndTableID(allAavailablePaidOrdersList,
						actualPaidOrders.getId(),
						actualPaidOrders.getTableId());
		if (lastBevorPaidOrdersForTable == null) {
			return null;
		}

		// 2. get all StornedOrderItems which seted in select interval by
		// lastBevorPaidOrders -> actualPaidOrders
		StornedOrderItem stornedOrderItem = null;
		for (int i = 0; i < stornedOrderItemsList.size(); i++) {
			stornedOrderItem = (StornedOrderItem) stornedOrderItemsList.get(i);
			if (stornedOrderItem != null) {
				if (stornedOrderItem.getTableId() == actualPaidOrders
						.getTableId()
						&& stornedOrderItem.getStornoDate().getTime() >= lastBevorPaidOrdersForTable
								.getDate().getTime()
						&& stornedOrderItem.getStornoDate().getTime() <= actualPaidOrders
								.getDate().getTime()) {
					stornedOrderItemsFiltredList.add(stornedOrderItem);
				}
			}
		}

		return stornedOrderItemsFiltredList;
	}

	/**
	 * Success means the adapter returned a positive row id; 0, which is also the result when open
	 * fails, or a negative id gives false. close() is called even when open returned null.
	 */
	public static boolean insertStornedOrderItem(StornedOrderItem stornedOrderItem) {

		long resultInsertedId = 0;

		StornedOrderItemsDBAdapter storneOrderItemDBAdapter = new StornedOrderItemsDBAdapter();

		if (storneOrderItemDBAdapter.open() != null) {
			resultInsertedId = storneOrderItemDBAdapter.insertStornedOrderItem(stornedOrderItem);
		}
		storneOrderItemDBAdapter.close();

		boolean insertOk = false;
		if (resultInsertedId > 0) {
			insertOk = true;
		}

		return insertOk;
	}

	/**
	 * True only when at least one row was removed; zero or negative counts and a failed open all
	 * give false.
	 */
	public static boolean deleteStornedOrderItem(StornedOrderItem stornedOrderItem) {
		long resultRowsAffected = 0;

		StornedOrderItemsDBAdapter storneOrderItemDBAdapter = new StornedOrderItemsDBAdapter();

		if (storneOrderItemDBAdapter.open() != null) {
			resultRowsAffected = storneOrderItemDBAdapter.deleteStornedOrderItem(stornedOrderItem);
			storneOrderItemDBAdapter.close();
		}

		boolean deleteOk = false;

		if (resultRowsAffected < 0) {
			deleteOk = false;
		} else if (resultRowsAffected == 0) {
			deleteOk = false;
		} else {
			deleteOk = true;
		}

		return deleteOk;
	}

	/**
	 * Follows the same rule, so an already empty table reports false.
	 */
	public static boolean deleteAllStornedOrderItems() {
		long resultRowsAffected = 0;

		StornedOrderItemsDBAdapter storneOrderItemDBAdapter = new StornedOrderItemsDBAdapter();

		if (storneOrderItemDBAdapter.open() != null) {
			resultRowsAffected = storneOrderItemDBAdapter
					.deleteAllStornedOrderItems();
			storneOrderItemDBAdapter.close();
		}

		boolean deleteOk = false;

		if (resultRowsAffected < 0) {
			deleteOk = false;
		} else if (resultRowsAffected == 0) {
			deleteOk = false;
		} else {
			deleteOk = true;
		}

		return deleteOk;
	}


	public static Vector<StornedOrderItem> getAllStornedOrderItems(){
		
			Vector<StornedOrderItem> stornedOrderItemsList = null;

            StornedOrderItemsDBAdapter stornedOrderItemsDBAdapter = new StornedOrderItemsDBAdapter();           
            if (stornedOrderItemsDBAdapter.open() != null) {
            	stornedOrderItemsList = stornedOrderItemsDBAdapter.getAllStornedOrderItems();
            	stornedOrderItemsDBAdapter.close();
            }
              
            if (stornedOrderItemsList == null) {
                return null;
            }    
			return stornedOrderItemsList;
	}

	/**
	 * Loads every item and keeps those whose storno time lies between the two epoch-millisecond
	 * bounds, inclusive on both ends; null only when the load itself gives null.
	 */
	public static Vector<StornedOrderItem> getAllStornedOrderItemsFromDates(long headerStartFullDateTime, long headerEndFullDateTime){
		

		Vector<StornedOrderItem> stornedOrderItemsList = getAllStornedOrderItems();
        
        if (stornedOrderItemsList == null) {
            return null;
        }            
        
        Vector<StornedOrderItem> resultList = new Vector<StornedOrderItem>();
        for(int i=0; i<stornedOrderItemsList.size(); i++){
        	StornedOrderItem stornedOrderItem = stornedOrderItemsList.get(i);
        	if(stornedOrderItem==null) continue;
        	long stornedOrderTime = stornedOrderItem.getStornoDate().getTime();
        	if(stornedOrderTime>=headerStartFullDateTime && stornedOrderTime<=headerEndFullDateTime){
        		resultList.add(stornedOrderItem);
        	}
        }
		return resultList;
	}

	/**
	 * A null start becomes 0 and a null end becomes the current time, so two nulls ask the adapter
	 * for everything up to now.
	 */
	public static Vector<StornedOrderItem> getAllStornedOrderItemsByStartEndDate(Date startDate,
			Date endDate) {

		Vector<StornedOrderItem> stornedOrderList = null;

		long startTimeStamp = 0;
		long endTimeStamp = new Date().getTime();

		if (startDate != null) {
			startTimeStamp = startDate.getTime();
		}
		if (endDate != null) {
			endTimeStamp = endDate.getTime();
		}

		StornedOrderItemsDBAdapter stornedOrderItemsDBAdapter = new StornedOrderItemsDBAdapter();
		if (stornedOrderItemsDBAdapter.open() != null) {
			stornedOrderList = stornedOrderItemsDBAdapter
					.getAllStornedOrderItemsByStartEndDate(startTimeStamp,
							endTimeStamp);
			stornedOrderItemsDBAdapter.close();
		}

		if (stornedOrderList == null) {
			return null;
		}

		return stornedOrderList;
	}
	
	
	/**
	 * Matches each item's storno user name exactly and case-sensitively against the trimmed user;
	 * the stored name is not trimmed. A null list or user gives null, and no match gives an empty
	 * vector.
	 */
	public static Vector<StornedOrderItem> getUserStornedOrderItemsFromStornedList(Vector<StornedOrderItem> stornedList, String user){
		
		if(stornedList==null) return null;
		if(user==null) return null;
		
		Vector<StornedOrderItem> userStornedList = new Vector<StornedOrderItem>();
		for(int i=0; i<stornedList.size(); i++){
			StornedOrderItem stornedOrderItem = stornedList.get(i);
			if(stornedOrderItem==null) continue;
			if(stornedOrderItem.getStornoUserName().equals(user.trim())){
				userStornedList.add(stornedOrderItem);
			}
		}
		
		return userStornedList;
	}


	/**
	 * Returns 0 when the database cannot be opened, which looks the same as an empty table.
	 */
	public static int getStornedOrderItemsCount() {

		StornedOrderItemsDBAdapter stornedOrderItemsDBAdapter = new StornedOrderItemsDBAdapter();
			
		int ordersCount = 0;
		if (stornedOrderItemsDBAdapter.open() != null) {
			ordersCount = stornedOrderItemsDBAdapter.getRowCount();
			stornedOrderItemsDBAdapter.close();
		}
	
		return ordersCount;
	}

	
	public static boolean checkStornedOrderItemsTableStructur() {

        boolean result = false;
        
		StornedOrderItemsDBAdapter stornedOrderItemsDBAdapter = new StornedOrderItemsDBAdapter();
		
		if (stornedOrderItemsDBAdapter.open() != null) {
			result = stornedOrderItemsDBAdapter.checkTableStructurFromStornedOrderItems();
			stornedOrderItemsDBAdapter.close();
		}

		return result;
	}

	
}
