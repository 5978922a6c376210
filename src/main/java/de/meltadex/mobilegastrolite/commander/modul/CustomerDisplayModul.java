/*
 * Sends bytes to a customer display and picks the transport from a marker in the display name. A
 * usb: name carries three separated IDs, and a binder: name carries an identifier. A name
 * containing /dev is written as a device file, and any other name goes to a
 * PrintCustomerDisplayUtil run on a new thread. The two message helpers build the bytes in a
 * CustomerDisplay buffer, calling its clear method first, and pass them to this dispatcher.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.print.CustomerDisplay;
import de.meltadex.mobilegastrolite.commander.print.PrintCustomerDisplayUtil;
import de.meltadex.mobilegastrolite.commander.print.PrintUsbUtil;
import de.meltadex.mobilegastrolite.commander.print.sdks.SunMeT1Mini;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

public class CustomerDisplayModul {

    private static final boolean PRINT_LOG = false;
    
    private static final String LOG_TAG = "CustomerDisplayModul";


	public static void startPrintCustomerDisplayThread(
			String customerDisplayName,
			int customerDisplaySelectedCommandSet,
			byte[] customerDisplayFooter){

		// contains is used rather than startsWith, so the marker may appear anywhere in the name,
		// and replace removes every occurrence.
		if (customerDisplayName!=null&&customerDisplayName.contains("usb:"))
		{
			customerDisplayName=customerDisplayName.replace("usb:","");
			int vendorId=0,productId=0, configurationId=0;
			// After the marker is removed, the rest must split into exactly three parts by
			// CSV_SEPARATER, read as vendor, product and configuration IDs. Any other count sends
			// nothing. With a ';' separator, "usb:1234;5678;1" gives 1234, 5678 and 1.
			String[] customerDisplayNameSplit=customerDisplayName.split(Constants.CSV_SEPARATER);
			if(customerDisplayNameSplit!=null&&customerDisplayNameSplit.length==3){
				if (customerDisplayNameSplit[0]!=null)
				{
					vendorId = ParserUtils.getIntFromString(customerDisplayNameSplit[0]);
				}
				if (customerDisplayNameSplit[1]!=null)
				{
					productId = ParserUtils.getIntFromString(customerDisplayNameSplit[1]);
				}
				if (customerDisplayNameSplit[2]!=null)
				{
					configurationId = ParserUtils.getIntFromString(customerDisplayNameSplit[2]);
				}
				 // No method is called on the new object, so the output depends on what its
				 // constructor does.
				 new PrintUsbUtil( vendorId,  productId,  configurationId,
						 customerDisplayFooter);
			}
		}
		else if(customerDisplayName!=null&&customerDisplayName.contains("binder:"))
		{
			customerDisplayName=customerDisplayName.replace("binder:","");
			// Only the identifier "002" is handled, and other binder names send nothing. The bytes
			// are turned back into a String using the platform default charset.
			if(customerDisplayName!=null&&customerDisplayName.trim().equals("002")){
				SunMeT1Mini.printToCustomerDisplay(new String(customerDisplayFooter));
			}
		}else if (customerDisplayName!=null&&customerDisplayName.contains("/dev"))
		{
			// This branch is chosen by "/dev" but strips a "device:" marker, so "device:/dev/x"
			// becomes "/dev/x" before the bytes are written to it.
			customerDisplayName=customerDisplayName.replace("device:","");
			PrintModul.printToFile(customerDisplayName,customerDisplayFooter);
		}
		else{
			// A null name also falls through to this branch.
			PrintCustomerDisplayUtil printCustomerDisplayUtil = new PrintCustomerDisplayUtil(
					customerDisplayName,
					customerDisplaySelectedCommandSet,
					customerDisplayFooter);
			// Only this fallback starts a thread here, and the other branches run their calls on
			// the caller's thread.
			Thread thread = new Thread(printCustomerDisplayUtil);
			thread.start();
		}
	}		
	
	public static void printCustomerDisplayMessage(
			String customerDisplayName,
			int customerDisplaySelectedCommandSet,
			String message,
			int customerDisplayCount){
		
		CustomerDisplay customerDisplay = new CustomerDisplay();
		customerDisplay.clearCustomerDisplay();
		// A prefix from StringsUtil.cutString, sized by customerDisplayCount, is placed in front
		// of the message.
		String fillStr = StringsUtil.cutString("", customerDisplayCount);
		message = fillStr + message;
		customerDisplay.printText(message);
		startPrintCustomerDisplayThread(
				customerDisplayName,
				customerDisplaySelectedCommandSet,
				customerDisplay.getBytes());
	}	
	
	public static void clearCustomerDisplay(
			String customerDisplayName,
			int customerDisplaySelectedCommandSet){
		
		CustomerDisplay customerDisplay = new CustomerDisplay();
		customerDisplay.clearCustomerDisplay();
		startPrintCustomerDisplayThread(
				customerDisplayName,
				customerDisplaySelectedCommandSet,
				customerDisplay.getBytes());
	}		
	
	
}
