/*
 * Supplies the layout values for a 600 by 976 display, written into fields inherited from
 * LayoutParameter.
 */
package de.meltadex.mobilegastrolite.commander.config;

import de.meltadex.mobilegastrolite.commander.interfaces.LayoutParameter;

/**
 * LayoutsParameter_7
 * mobileGastroLite
 * 
 */
public class LayoutsParameter_7 extends LayoutParameter {
	private static final String LOG_TAG = "LayoutsParameter_7";
	private static final boolean PRINT_LOG = false;

	public LayoutsParameter_7() {

		// Filling the fields here means a new instance is ready without a further call.
		initLayout();

	}
	
	@Override
	public void initLayout(){
	
	DISPLAY_WIDTH = 600;
	DISPLAY_HIGHT = 976;
	
	LAYOUT_PREFIX = "_7";
	
	CATEGORIE_BUTTONS_COUNT = 12;
	CATEGORIE_BUTTONS_DIALOG_COUNT = 18;
	// The list text is larger here than in the 400-wide profile, which sets 18.
	LISTVIEW_TEXT_SIZE = 26;
	COLORS_SPINNER_ITEMS_HEIGHT = 50;
	
	MESSAGE_TEXT_SIZE = 24;
	
	}

}
