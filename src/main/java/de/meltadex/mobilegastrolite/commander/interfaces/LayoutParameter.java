/*
 * Holds one screen-layout profile as instance fields with default values that subclasses can
 * change in their own initLayout. setLayoutsParameter copies every field into the static fields of
 * Constants, so a profile takes effect globally only after that call. getLayoutsParameterString
 * renders the same values as name=value pairs separated by spaces.
 */
package de.meltadex.mobilegastrolite.commander.interfaces;

import de.meltadex.mobilegastrolite.commander.config.Constants;

public abstract class LayoutParameter {
	
	public int DISPLAY_WIDTH=768; 
	public int DISPLAY_HIGHT=976; 
	public String LAYOUT_PREFIX="";  
	public int CATEGORIE_BUTTONS_COUNT=12; 
	public int CATEGORIE_BUTTONS_DIALOG_COUNT=18; 
	public int COLORS_SPINNER_ITEMS_HEIGHT=50; 
	public int LISTVIEW_TEXT_SIZE=20; 
	public int MESSAGE_TEXT_SIZE=24; 
	
	public abstract void initLayout();
	
	/**
	 * Overwrites the shared Constants values, so anything that reads Constants afterwards sees
	 * this profile. A later call on another profile replaces all eight values.
	 */
	public void setLayoutsParameter() {
		Constants.DISPLAY_WIDTH=DISPLAY_WIDTH; 
		Constants.DISPLAY_HIGHT=DISPLAY_HIGHT; 
		Constants.LAYOUT_PREFIX=LAYOUT_PREFIX;  
		Constants.CATEGORIE_BUTTONS_COUNT=CATEGORIE_BUTTONS_COUNT; 
		Constants.CATEGORIE_BUTTONS_DIALOG_COUNT=CATEGORIE_BUTTONS_DIALOG_COUNT; 
		Constants.COLORS_SPINNER_ITEMS_HEIGHT=COLORS_SPINNER_ITEMS_HEIGHT; 
		Constants.LISTVIEW_TEXT_SIZE=LISTVIEW_TEXT_SIZE; 
		Constants.MESSAGE_TEXT_SIZE=MESSAGE_TEXT_SIZE; 
	}

	/**
	 * Builds the text by concatenating the fields in a fixed order. With the defaults it starts
	 * "DISPLAY_WIDTH=768 DISPLAY_HIGHT=976", and then the prefix and the remaining counts and
	 * sizes follow.
	 */
	public String getLayoutsParameterString() {
		String paremeterString=new String();
		paremeterString="DISPLAY_WIDTH="+DISPLAY_WIDTH;
		paremeterString=paremeterString+" DISPLAY_HIGHT="+DISPLAY_HIGHT;
		paremeterString=paremeterString+" LAYOUT_PREFIX="+LAYOUT_PREFIX;
		paremeterString=paremeterString+" CATEGORIE_BUTTONS_COUNT="+CATEGORIE_BUTTONS_COUNT;
		paremeterString=paremeterString+" CATEGORIE_BUTTONS_DIALOG_COUNT="+CATEGORIE_BUTTONS_DIALOG_COUNT;
		paremeterString=paremeterString+" COLORS_SPINNER_ITEMS_HEIGHT="+COLORS_SPINNER_ITEMS_HEIGHT;
		paremeterString=paremeterString+" LISTVIEW_TEXT_SIZE="+LISTVIEW_TEXT_SIZE;
		paremeterString=paremeterString+" MESSAGE_TEXT_SIZE="+MESSAGE_TEXT_SIZE;
		
		return paremeterString;
	}
}
