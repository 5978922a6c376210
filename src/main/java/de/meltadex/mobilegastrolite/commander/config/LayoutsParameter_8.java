/*
 * Supplies the layout values for a 768 by 976 display, written into fields inherited from
 * LayoutParameter.
 */
package de.meltadex.mobilegastrolite.commander.config;

import de.meltadex.mobilegastrolite.commander.interfaces.LayoutParameter;

/**
 * LayoutsParameter_8
 * mobileGastroLite
 * 
 */
public class LayoutsParameter_8 extends LayoutParameter {
	private static final String LOG_TAG = "LayoutsParameter_8";
	private static final boolean PRINT_LOG = false;

	public LayoutsParameter_8() {

		// Filling the fields here means a new instance is ready without a further call.
		initLayout();

	}
	
	@Override
	public void initLayout(){
	
	DISPLAY_WIDTH = 768;
	DISPLAY_HIGHT = 976;
	
	// Unlike the other profiles, no suffix is set here.
	LAYOUT_PREFIX = "";
	
	CATEGORIE_BUTTONS_COUNT = 12;
	CATEGORIE_BUTTONS_DIALOG_COUNT = 18;
	LISTVIEW_TEXT_SIZE = 28;
	COLORS_SPINNER_ITEMS_HEIGHT = 50;
	
	MESSAGE_TEXT_SIZE = 28;
	
	}

}
