/*
 * Wraps CompositeOrderItemsDBAdapter in static helpers that validate, insert, update, delete, look
 * up and summarize composite order items. Each database method opens a fresh adapter, does its
 * work and closes it, returning 0 or null when open returns null. An empty result and a failed
 * open therefore look alike to callers. Batch helpers loop over a Vector and call the single-item
 * methods, and the storno helpers set the flag on the object before updating its row.
 * getOpenedTablesList first removes items whose table no longer exists, then sums price times
 * count per table name.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import android.annotation.SuppressLint;

import de.meltadex.mobilegastrolite.commander.bean.CompositeOrderItem;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dbadapter.CompositeOrderItemsDBAdapter;

import java.util.HashMap;
import java.util.Vector;

@SuppressLint("UseValueOf")
public class CompositeOrderItemModul {

    private static final boolean PRINT_LOG = false;
    
    private static final String LOG_TAG = "CompositeOrderItemModul";

	//****************************************************************************
	//Checks valid CompositeOrderItem instance, for failed return false
	//****************************************************************************  
    
    public static boolean checkCompositeOrderItem(CompositeOrderItem compositeOrderItem){
    	
    	// isValid is never changed. Every failed check returns false at once, so reaching the end
    	// means all checks passed.
    	boolean isValid = true;
    	
    	if(compositeOrderItem == null) return false;
    	
    	//checks
    	
		//**************************************************
		// Important must be check
		//**************************************************
    	
    	if(compositeOrderItem.getItemIdName() == null ||
    			compositeOrderItem.getItemIdName().trim().equals("")) return false;
    	
    	
    	if(compositeOrderItem.getDate() == null) return false;
    	
    	// Product ID, category ID and count must be strictly positive, so zero counts as missing.
    	if(compositeOrderItem.getProductId() <= 0) return false;
    	if(compositeOrderItem.getProductCategorieId() <= 0) return false;
    	
    	if(compositeOrderItem.getProductCount() <= 0) return false;
		
    	
		//**************************************************
		//Reserve
		//**************************************************
    	
    	if(compositeOrderItem.getProductPLU() == null ||
    			compositeOrderItem.getProductPLU().trim().equals("")) return false;


    	// The name must contain non-whitespace, like the item ID name and PLU above.
    	if(compositeOrderItem.getProductName() == null ||
    			compositeOrderItem.getProductName().trim().equals("")) return false;
    	    	
    	// A user ID of zero or below fails the check.
    	if(compositeOrderItem.getUserId() <= 0) return false;
    	
    	return isValid;
    }	  
	//***********************************************************************
	//delete*
	//***********************************************************************  
    
	public static void deleteAllCompositeOrderItemsByTableID(int tableID){
		// Loads the table's items and deletes them one by one. A failed load gives null, which
		// deleteCompositeOrderItems treats as nothing to delete.
		Vector<CompositeOrderItem> orders = getAllCompositeOrderItemsByTableID(tableID);
		deleteCompositeOrderItems(orders);
	}	
    
	public static void deleteCompositeOrderItems(Vector<CompositeOrderItem> orders){
		if(orders == null) return;
		// Each deletion opens and closes its own adapter, so N items cost N open and close cycles.
		for(int i = 0; i < orders.size(); i++){
			CompositeOrderItem compositeOrderItem = orders.get(i);
			deleteCompositeOrderItem(compositeOrderItem);
		}
	}
    
	public static long deleteCompositeOrderItem(CompositeOrderItem compositeOrderItem) {
		// 0 means nothing was done: a null item or an adapter that did not open. Otherwise the
		// adapter's result is returned as it is.
		long ret = 0;
		if(compositeOrderItem == null) return ret;
		CompositeOrderItemsDBAdapter adapter = new CompositeOrderItemsDBAdapter();
		if (adapter.open() != null) {
			ret = adapter.deleteCompositeOrderItem(compositeOrderItem);
			adapter.close();
		}
		return ret;
	}
    
	public static long deleteAllCompositeOrderItems() {
		long ret = 0;
		CompositeOrderItemsDBAdapter adapter = new CompositeOrderItemsDBAdapter();
		if (adapter.open() != null) {
			ret = adapter.deleteAllCompositeOrderItems();
			adapter.close();
		}
		return ret;
	}
	
	//***********************************************************************
	//insert*
	//***********************************************************************  	
    
	public static long insertCompositeOrderItem(CompositeOrderItem compositeOrderItem) {
		long ret = 0;
		if(compositeOrderItem == null) return ret;
		CompositeOrderItemsDBAdapter adapter = new CompositeOrderItemsDBAdapter();
		if (adapter.open() != null) {
			ret = adapter.insertCompositeOrderItem(compositeOrderItem);
			adapter.close();
		}
		return ret;
	}
    
	public static long updateCompositeOrderItem(CompositeOrderItem compositeOrderItem) {
		long ret = 0;
		if(compositeOrderItem == null) return ret;
		CompositeOrderItemsDBAdapter adapter = new CompositeOrderItemsDBAdapter();
		if (adapter.open() != null) {
			ret = adapter.updateCompositeOrderItem(compositeOrderItem);
			adapter.close();
		}
		return ret;
	} 	
    
	/**
	 * An upsert keyed on the item ID name. The lookup and the write share one open adapter,
	 * inserting when no row matches and updating otherwise. The item must be non-null because its
	 * ID name is read without a check.
	 */
	public static long saveCompositeOrderItem(CompositeOrderItem compositeOrderItem) {
		long ret = 0;
		CompositeOrderItemsDBAdapter adapter = new CompositeOrderItemsDBAdapter();
		if (adapter.open() != null) {
			CompositeOrderItem compositeOrderItemFromDB = adapter.getCompositeOrderItemsByOrderItemIDName(compositeOrderItem.getItemIdName());
			if(compositeOrderItemFromDB == null){
				ret = adapter.insertCompositeOrderItem(compositeOrderItem);
			}else{
				ret = adapter.updateCompositeOrderItem(compositeOrderItem);
			}
			adapter.close();
		}
		return ret;
	}  	  	
    
	//***********************************************************************
	//get*
	//***********************************************************************  
    
	public static Vector<CompositeOrderItem> getAllCompositeOrderItems() {
		
		// Stays null when the adapter does not open, so callers must handle null as well as an
		// empty Vector.
		Vector<CompositeOrderItem> compositeOrderItems = null;
		CompositeOrderItemsDBAdapter adapter = new CompositeOrderItemsDBAdapter();
		if (adapter.open() != null) {
			compositeOrderItems = adapter.getAllCompositeOrderItems();
			adapter.close();
		}
		return compositeOrderItems;
	}	
	
	public static Vector<CompositeOrderItem> getAllCompositeOrderItemsByTableID(int tableID) {
		
		Vector<CompositeOrderItem> compositeOrderItems = null;
		CompositeOrderItemsDBAdapter adapter = new CompositeOrderItemsDBAdapter();
		if (adapter.open() != null) {
			compositeOrderItems = adapter.getAllCompositeOrderItemsByTableID(tableID);
			adapter.close();
		}
		return compositeOrderItems;
	}	  	
    
	public static CompositeOrderItem getCompositeOrderItemsByOrderItemIDName(String orderItemIDName) {
		
		CompositeOrderItem compositeOrderItem = null;
		CompositeOrderItemsDBAdapter adapter = new CompositeOrderItemsDBAdapter();
		if (adapter.open() != null) {
			compositeOrderItem = adapter.getCompositeOrderItemsByOrderItemIDName(orderItemIDName);
			adapter.close();
		}
		return compositeOrderItem;
	}		
    
	//***********************************************************************
	//another
	//***********************************************************************  
	
	public static void setCompositeOrderItemsStornoFlags(Vector<CompositeOrderItem> compositeOrderItems, boolean stornoFlag){
		
		if(compositeOrderItems == null) return;
		
		for(int i=0; i < compositeOrderItems.size(); i++){
			CompositeOrderItem compositeOrderItem = compositeOrderItems.get(i);
			if(compositeOrderItem == null) continue;
			// The flag is set here and again inside setCompositeOrderItemStornoFlagInDB. The
			// boolean from each DB update is not used by this loop.
			compositeOrderItem.setStorno(stornoFlag);
			setCompositeOrderItemStornoFlagInDB(compositeOrderItem, stornoFlag);
		}
	}
	
	public static boolean setCompositeOrderItemStornoFlagInDB(CompositeOrderItem compositeOrderItem, boolean stornoFlag){
		
		if(compositeOrderItem == null) return false;
		
		boolean stornoFlagwasCreated = false;
		
		compositeOrderItem.setStorno(stornoFlag);
		
		try{
			// Success means the update reported more than zero rows. Both 0 (no row, or the
			// adapter did not open) and any exception give false, while the in-memory flag stays
			// changed.
			stornoFlagwasCreated = updateCompositeOrderItem(compositeOrderItem) > 0;
		}catch (Exception e) {
			stornoFlagwasCreated = false;
		}
		
		return stornoFlagwasCreated;
	}	
	
	public static String makeCSVStringFromCompositeOrderItems(Vector<CompositeOrderItem> compositeOrderItems){
		
		if(compositeOrderItems == null) return "";
		
		// Item CSV strings are joined with nothing between them, so any row ending must come from
		// toCSV. Null items are skipped, and a null input gives an empty string.
		String csvStr = "";
		for(int i=0; i < compositeOrderItems.size(); i++){
			CompositeOrderItem orderItem = compositeOrderItems.get(i);
			if(orderItem == null) continue;
			csvStr = csvStr + orderItem.toCSV();
		}
		return csvStr;
	}

	public static String toStringFromCompositeOrderItems(Vector<CompositeOrderItem> compositeOrderItems){
		
		if(compositeOrderItems == null) return "";
		
		String str = "";
		for(int i=0; i < compositeOrderItems.size(); i++){
			CompositeOrderItem orderItem = compositeOrderItems.get(i);
			if(orderItem == null) continue;
			// Each item is preceded by LINE_END, so the result starts with a line end: items a and
			// b give LINE_END+a+LINE_END+b.
			str = str + Constants.LINE_END + orderItem.toString();
		}
		return str;
	}	
	
	public static int getCompositeOrderItemsCount() {
		int rowCount = 0;
		CompositeOrderItemsDBAdapter adapter = new CompositeOrderItemsDBAdapter();
		if (adapter.open() != null) {
			// Returns 0 both for an empty table and when the adapter does not open.
			rowCount = adapter.getRowCount();
			adapter.close();
		}
		return rowCount;
	}		
    
	//***********************************************************************
	//Opened tables
	//***********************************************************************   
	
	@SuppressLint("UseValueOf")
	public static HashMap<String, Float> getOpenedTablesList() {
		
		//Delete lose tables
		cleanLoseTables();
		
		//compute table balance for each table
    	HashMap<String, Float> openedTablesMap;
		// Totals are keyed by table name, so different tables with the same name share one total.
		openedTablesMap = new HashMap<String, Float>();
		Vector<CompositeOrderItem> compositeOrderItems = CompositeOrderItemModul.getAllCompositeOrderItems();
		// Returns null, not an empty map, when no items remain after cleanup.
		if(compositeOrderItems == null || compositeOrderItems.size() == 0) return null;
		for(int i=0; i<compositeOrderItems.size(); i++){
			CompositeOrderItem compositeOrderItem = (CompositeOrderItem)compositeOrderItems.get(i);
			if(compositeOrderItem == null) continue;
			
			String tableName = compositeOrderItem.getTableName();
			// A line total is price times count, e.g. price 2.5 and count 3 add 7.5 to the table's
			// sum.
			float totalSum = compositeOrderItem.getProductPrice()*compositeOrderItem.getProductCount();
			
			// The first item of a table seeds the entry and later ones add to it: items of 7.5 and
			// 4.0 for table T leave T=11.5.
			if(openedTablesMap.containsKey(tableName)){
				float sum = openedTablesMap.get(tableName);
				sum = sum + totalSum;
				Float summFloat=new Float(sum);
				openedTablesMap.put(tableName, summFloat);
			}else{
				Float summFloat=new Float(totalSum);
				openedTablesMap.put(tableName, summFloat);
			}
		}
		for (String tableName : openedTablesMap.keySet()) {
			Float sumFloat = openedTablesMap.get(tableName);
		}
		return openedTablesMap;
	}
	
	public static void cleanLoseTables(){
		// An item is deleted when LevelsDetailModul finds no level detail for its table ID. The
		// loop walks the Vector fetched at the start, which these row deletions do not change.
		Vector<CompositeOrderItem> compositeOrderItems = CompositeOrderItemModul.getAllCompositeOrderItems();
		if(compositeOrderItems == null || compositeOrderItems.size() == 0) return;
		for(int i=0; i<compositeOrderItems.size(); i++){
			CompositeOrderItem compositeOrderItem = (CompositeOrderItem)compositeOrderItems.get(i);
			if(compositeOrderItem == null) continue;
			
			//delete lose tables
			if(LevelsDetailModul.getLevelDetailById(compositeOrderItem.getTableId()) == null) 
				CompositeOrderItemModul.deleteCompositeOrderItem(compositeOrderItem);
		}
	}	
}
