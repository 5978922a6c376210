/*
 * Holds one named setting as a raw string and converts that string on demand into int, long, byte,
 * float, boolean, string-array or byte-array form, passing the numeric conversions to ParserUtils.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import de.meltadex.mobilegastrolite.commander.util.ParserUtils;

import java.io.Serializable;

public class SettingsParameter implements Serializable{

	private static final long serialVersionUID = 25L;

	private String settingsName;
	private String settingsValue;
	
	
	/**
	 * Empty strings rather than null, so split and the boolean check work on a default instance.
	 */
	public SettingsParameter(){
		settingsName = "";	
		settingsValue = "";
	}
	
	public SettingsParameter(String paramName, String paramValue){
		settingsName = paramName;	
		settingsValue = paramValue;
	}
	
	public String getSettingsName() {
		return settingsName;
	}
	public void setSettingsName(String paramName) {
		this.settingsName = paramName;
	}
	
	
	
	public String getSettingsValue() {
		return settingsValue;
	}
	public int getSettingsIntValue() {
		return ParserUtils.getIntFromString(settingsValue);
	}	
	public long getSettingsLongValue() {
		return ParserUtils.getLongFromString(settingsValue);
	}	
	public byte getSettingsByteValue() {
		return ParserUtils.getByteFromString(settingsValue);
	}	
	public String[] getSettingsStringArrayValues(String regex) {
		return this.settingsValue.split(regex);
	}
	
	/**
	 * Splits with the given regex, trims each piece and parses it, and a piece whose parsing
	 * throws keeps the array's default 0. For example "1, 2" split on "," gives "1" and " 2", and
	 * the second is trimmed to "2" before parsing. An empty value still yields a one-element
	 * array, because "".split returns [""]; a null value makes split throw NullPointerException.
	 */
	public byte[] getSettingsByteArrayValues(String regex) {
		String[] settingsStringArrayValues = getSettingsStringArrayValues(regex);
		byte[] settingsByteArrayValues = new byte[settingsStringArrayValues.length];
		for(int i=0; i < settingsStringArrayValues.length; i++){
			try{
				if(settingsStringArrayValues[i]!=null)
					settingsStringArrayValues[i] = settingsStringArrayValues[i].trim();
				settingsByteArrayValues[i] = ParserUtils.getByteFromString(settingsStringArrayValues[i]);
			}catch(Exception e){
			}
			
		}		
		return settingsByteArrayValues;
	}
	
	public float getSettingsFloatValue() {
		return ParserUtils.getFloatFromString(settingsValue);
	}	
	
	/**
	 * Ignores case and surrounding whitespace, so " TRUE " gives true, while null, "yes" or "1"
	 * give false.
	 */
	public boolean getSettingsBooleanValue(){
		return (this.settingsValue != null) ? this.settingsValue.trim().toLowerCase().equals("true") : false;	
	}
	
	public void setSettingsValue(String paramValue) {
		this.settingsValue = paramValue;
	}
	
	
	@Override
    public String toString() {
		return "SettingsParameter [settingsName=" + settingsName + ", settingsValue=" + settingsValue
				+ "]";
	}	
	
	
}
