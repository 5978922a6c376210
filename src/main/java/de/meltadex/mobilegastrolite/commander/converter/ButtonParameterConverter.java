/*
 * Builds ButtonParameter objects for category and product buttons. Each button takes the entity's
 * name as text and its id (category) or PLU (product) as a string tag. Its text color comes from
 * the entity's color after StringsUtil normalizes it, and it is then made visible. The two methods
 * follow the same steps and differ only in the fields they read.
 */
package de.meltadex.mobilegastrolite.commander.converter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import de.meltadex.mobilegastrolite.commander.bean.ButtonParameter;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

public class ButtonParameterConverter {
	private static final String LOG_TAG = "ButtonParameterConverter";
	private static final boolean PRINT_LOG = false;

	
	public static ButtonParameter convertCategorieToButtonParameter(int buttonId, Categorie categorie) {


		String buttonText = categorie.getCategorieName();
		// Concatenating with an empty string turns the id into the text tag, e.g. id 7 becomes
		// "7".
		String buttonTag = "" + categorie.getCategorieId();
		
		ButtonParameter buttonParameter =  new ButtonParameter(buttonId, buttonText,buttonTag);

				// Farbgebung
				
				String normString = StringsUtil.getNormirtColorString(categorie.getCategorieColor());
				
			    // Color.parseColor throws on a string it cannot read, so a bad stored color leaves
			    // the text color as the constructor set it instead of failing the conversion.
			    // Logging stays off while PRINT_LOG is false.
			    try {
			    	buttonParameter.setButtonTextColor(Color.parseColor(normString));
					
				} catch (Exception e) {
					if (PRINT_LOG) {
						Log.e(LOG_TAG, "" + e.getMessage());
					}
				}

			    buttonParameter.setButtonVisible(View.VISIBLE);
			    
			    
		return buttonParameter;
	}

	
	public static ButtonParameter convertProductToButtonParameter(int buttonId, Product product) {


		String buttonText = product.getProductName();
		// The tag here is the product's PLU, not its name, so callers look the product up by PLU.
		String buttonTag = "" + product.getPLU();
		
		ButtonParameter buttonParameter =  new ButtonParameter(buttonId, buttonText,buttonTag);

				// Farbgebung
				
				String normString = StringsUtil.getNormirtColorString(product.getProductColor());
				
			    // Same fallback as for categories: an unparsable product color is swallowed.
			    try {
			    	buttonParameter.setButtonTextColor(Color.parseColor(normString));
					
				} catch (Exception e) {
					if (PRINT_LOG) {
						Log.e(LOG_TAG, "" + e.getMessage());
					}
				}

			    buttonParameter.setButtonVisible(View.VISIBLE);
			    
			    
		return buttonParameter;
	}

		

}
