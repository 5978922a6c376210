/*
 * Supplies the layout values for a wide 1024 by 720 display, written into fields inherited from
 * LayoutParameter.
 */
package de.meltadex.mobilegastrolite.commander.config;

import de.meltadex.mobilegastrolite.commander.interfaces.LayoutParameter;

/**
 * LayoutsParameter_8_Horizontal
 * mobileGastroLite
 * 
 */
public class LayoutsParameter_8_Horizontal extends LayoutParameter {
	private static final String LOG_TAG = "LayoutsParameter_8_Horizontal";
	private static final boolean PRINT_LOG = false;

	public LayoutsParameter_8_Horizontal() {

		// Filling the fields here means a new instance is ready without a further call.
		initLayout();

	}
	
	@Override
	public void initLayout(){

	DISPLAY_WIDTH = 1024;
	DISPLAY_HIGHT = 720;
	
	LAYOUT_PREFIX = "_8_horizontal";
	
	// Unlike the portrait profiles, the main screen gets more category buttons than the dialog.
	CATEGORIE_BUTTONS_COUNT = 20;
	CATEGORIE_BUTTONS_DIALOG_COUNT = 12;
	LISTVIEW_TEXT_SIZE = 28;	
	// COLORS_SPINNER_ITEMS_HEIGHT is not assigned here, so it keeps the value that LayoutParameter
	// gives it.
	MESSAGE_TEXT_SIZE = 24;
	
	}

}
