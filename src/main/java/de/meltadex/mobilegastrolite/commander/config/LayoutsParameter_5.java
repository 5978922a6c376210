/*
 * Supplies the layout values for a 400 by 800 display, written into fields inherited from
 * LayoutParameter.
 */
package de.meltadex.mobilegastrolite.commander.config;

import de.meltadex.mobilegastrolite.commander.interfaces.LayoutParameter;

/**
 * LayoutsParameter_5
 * mobileGastroLite
 * 
 */
public class LayoutsParameter_5 extends LayoutParameter {
	private static final String LOG_TAG = "LayoutsParameter_5";
	private static final boolean PRINT_LOG = false;

	public LayoutsParameter_5() {

		// Filling the fields here means a new instance is ready without a further call.
		initLayout();

	}
	
	@Override
	public void initLayout(){
	
	DISPLAY_WIDTH = 400;
	DISPLAY_HIGHT = 800;
	
	// Pairs the "_5" prefix with the sizes set in this method.
	LAYOUT_PREFIX = "_5";
	
	CATEGORIE_BUTTONS_COUNT = 12;
	CATEGORIE_BUTTONS_DIALOG_COUNT = 18;
	LISTVIEW_TEXT_SIZE = 18;
	COLORS_SPINNER_ITEMS_HEIGHT = 50;
	
	MESSAGE_TEXT_SIZE = 24;
	
	}

}
