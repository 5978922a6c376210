package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.Customer;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dbadapter.CustomerDBAdapter;

import java.util.Vector;

/**
 * Static helpers around the customers table. Each call opens its own CustomerDBAdapter and closes
 * it again; if open() returns null, the method returns its default.
 */
public class CustomersModul {

	private static final String LOG_TAG = "CustomersModul";
	private static final boolean PRINT_LOG = false;

	/**
	 * Inserts a customer whose id is not in the table yet, otherwise updates it. True if a row was
	 * written.
	 */
	public static boolean saveCustomer(Customer customer) {

		long rc = 0;
		CustomerDBAdapter dBAdapter = new CustomerDBAdapter();

		if (dBAdapter.open() != null) {
			Customer databaseCustomer = dBAdapter.getCustomerById(customer.getId());
			if (databaseCustomer == null) {
				rc = dBAdapter.insertCustomer(customer);
			} else {
				rc = dBAdapter.updateCustomer(customer);
			}
			dBAdapter.close();
		}

		return rc > 0;
	}

	public static boolean deleteCustomer(Customer customer) {

		long rc = 0;
		CustomerDBAdapter dBAdapter = new CustomerDBAdapter();

		if (dBAdapter.open() != null) {
			rc = dBAdapter.deleteCustomer(customer);
			dBAdapter.close();
		}

		return rc > 0;
	}

	/**
	 * Null when the table cannot be opened.
	 */
	public static Vector<Customer> getAllCustomers() {

		Vector<Customer> customers = null;
		CustomerDBAdapter dBAdapter = new CustomerDBAdapter();

		if (dBAdapter.open() != null) {
			customers = dBAdapter.getAllCustomers();
			dBAdapter.close();
		}

		return customers;
	}

	public static Customer getCustomerByNumber(String customerNumber) {

		Customer customer = null;
		CustomerDBAdapter dBAdapter = new CustomerDBAdapter();

		if (dBAdapter.open() != null) {
			customer = dBAdapter.getCustomerByNumber(customerNumber);
			dBAdapter.close();
		}

		return customer;
	}

	public static Customer getCustomerByCard(String customerCart) {

		Customer customer = null;
		CustomerDBAdapter dBAdapter = new CustomerDBAdapter();

		if (dBAdapter.open() != null) {
			customer = dBAdapter.getCustomerByCard(customerCart);
			dBAdapter.close();
		}

		return customer;
	}

	/**
	 * The first customer whose number, card or name equals the search text, or null.
	 */
	public static Customer getCustomerByNumberCartName(String searchText) {

		Customer customer = null;
		CustomerDBAdapter dBAdapter = new CustomerDBAdapter();

		if (dBAdapter.open() != null) {
			customer = dBAdapter.getCustomerByNumberCartName(searchText);
			dBAdapter.close();
		}

		return customer;
	}

	/**
	 * Constants.NO_FIND_INDEX when the table cannot be opened or read, as CheckModul expects.
	 */
	public static int getCustomerCount() {

		int customerCount = Constants.NO_FIND_INDEX;
		CustomerDBAdapter dBAdapter = new CustomerDBAdapter();

		if (dBAdapter.open() != null) {
			customerCount = dBAdapter.getRowCount();
			dBAdapter.close();
		}

		return customerCount;
	}

	public static boolean checkCustomersTableStructur() {

		boolean result = false;
		CustomerDBAdapter dBAdapter = new CustomerDBAdapter();

		if (dBAdapter.open() != null) {
			result = dBAdapter.checkTableStructurFromCustomers();
			dBAdapter.close();
		}

		return result;
	}
}
