/*
 * Builds a visible CheckBoxParameter for a printer driver, using the printer name as text and its
 * id, turned into a string, as the tag. The background color is set to Constants.COLOR_UNSET
 * rather than any color read from the driver.
 */
package de.meltadex.mobilegastrolite.commander.converter;

import android.view.View;

import de.meltadex.mobilegastrolite.commander.bean.CheckBoxParameter;
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.config.Constants;

public class CheckBoxParameterConverter {
	private static final String LOG_TAG = "ButtonParameterConverter";
	private static final boolean PRINT_LOG = false;

	
	public static CheckBoxParameter convertPrinterDriverToCheckBoxParameter(int checkBoxId, PrinterDriver printerDriver) {

		String checkBoxText = printerDriver.getPrinterName();
		String checkBoxTag = "" + printerDriver.getPrinterId();
		
		CheckBoxParameter checkBoxParameter =  new CheckBoxParameter(checkBoxId, checkBoxText ,checkBoxTag);

		checkBoxParameter.setCheckBoxVisible(View.VISIBLE);
		
		checkBoxParameter.setCheckBoxBackGroundColor(Constants.COLOR_UNSET);
		
	    
		return checkBoxParameter;
	}

		

}
