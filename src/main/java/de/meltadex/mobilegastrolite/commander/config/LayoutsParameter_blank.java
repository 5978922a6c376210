/*
 * Supplies a layout profile whose sizes and button counts are all zero, written into fields
 * inherited from LayoutParameter.
 */
package de.meltadex.mobilegastrolite.commander.config;

import de.meltadex.mobilegastrolite.commander.interfaces.LayoutParameter;

/**
 * LayoutsParameter_blank
 * mobileGastroLite
 * 
 */
public class LayoutsParameter_blank extends LayoutParameter {
	private static final String LOG_TAG = "LayoutsParameter_blank";
	private static final boolean PRINT_LOG = false;

	public LayoutsParameter_blank() {

		// Filling the fields here means a new instance is ready without a further call.
		initLayout();

	}
	
	@Override
	public void initLayout(){
	
	DISPLAY_WIDTH = 0;
	DISPLAY_HIGHT = 0;
	
	LAYOUT_PREFIX = "_blank";
	
	CATEGORIE_BUTTONS_COUNT = 0;
	CATEGORIE_BUTTONS_DIALOG_COUNT = 0;
	LISTVIEW_TEXT_SIZE = 0;
	
	// Message text is the only size set above zero in this profile.
	MESSAGE_TEXT_SIZE = 20;
	
	}

}
