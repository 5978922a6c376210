package de.meltadex.mobilegastrolite.commander.dbimport.bean;

/**
 * A product addition as the REST server sends it (getAdditions). Gson fills the fields by name,
 * so each field name is the JSON key.
 */
public class AdditionWrapper {

	private int id;
	private String name;
	private String kitchenName;
	private String color;
	private float price1;
	private float price2;
	private float price3;
	private float price4;
	private int mode;
	private boolean consisted;
	private int sortId;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getKitchenName() {
		return kitchenName;
	}

	public String getColor() {
		return color;
	}

	public float getPrice1() {
		return price1;
	}

	public float getPrice2() {
		return price2;
	}

	public float getPrice3() {
		return price3;
	}

	public float getPrice4() {
		return price4;
	}

	public int getMode() {
		return mode;
	}

	public boolean isConsisted() {
		return consisted;
	}

	public int getSortId() {
		return sortId;
	}
}
