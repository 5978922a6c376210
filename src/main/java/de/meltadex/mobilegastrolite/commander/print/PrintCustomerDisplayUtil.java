package de.meltadex.mobilegastrolite.commander.print;

/**
 * Sends display bytes to a customer display at ip:port over raw TCP, the same way as
 * PrintNetSocketUtil (timeouts included). Run it on its own thread.
 */
public class PrintCustomerDisplayUtil extends PrintNetSocketUtil {

	public PrintCustomerDisplayUtil(String customerDisplayIP, int customerDisplayPort, byte[] bytes) {
		super(customerDisplayIP, customerDisplayPort, bytes);
	}
}
