/*
 * Keeps the state of a customers form: the chosen Customer, its list index, and all customers
 * loaded through CustomersModul. Both init methods reset the choice and reload the list.
 */
package de.meltadex.mobilegastrolite.commander.container;

import de.meltadex.mobilegastrolite.commander.bean.Customer;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.CustomersModul;

import java.util.Vector;

/**
 * CustomersManagerFormValues
 * mobileGastroLite
 * 
 */
public class CustomersManagerFormValues {

	public Customer selectedCustomerItem;
	/**
	 * Paired with selectedCustomerItem; ORDER_ITEM_UNSELECTED means nothing is chosen.
	 */
	public int selectedCustomerItemIndex;
	public Vector<Customer> customersItemsList;
	
	public CustomersManagerFormValues() {
		init();
	}

	public void init() {
		selectedCustomerItem = null;
		selectedCustomerItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		// Each call runs a new query and replaces the Vector reference, so holders of the old
		// Vector keep stale data.
		customersItemsList = CustomersModul.getAllCustomers();
		
	}

	public void initTempValues() {

		selectedCustomerItem = null;
		selectedCustomerItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		customersItemsList = CustomersModul.getAllCustomers();
		
	}

}
