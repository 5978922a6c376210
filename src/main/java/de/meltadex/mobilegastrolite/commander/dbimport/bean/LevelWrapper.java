package de.meltadex.mobilegastrolite.commander.dbimport.bean;

/**
 * A level as the REST server sends it (getLevels); users holds the ids of its users. Gson fills the fields by name,
 * so each field name is the JSON key.
 */
public class LevelWrapper {

	private int id;
	private String name;
	private String description;
	private boolean takeoutOrder;
	private int taxMode;
	private int priceDeviation;
	private String color;
	private int modeId;
	private boolean runCustomerSelect;
	private int imageMode;
	private String imageName;
	private int sortId;
	private int[] users = new int[0];

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public boolean isTakeoutOrder() {
		return takeoutOrder;
	}

	public int getTaxMode() {
		return taxMode;
	}

	public int getPriceDeviation() {
		return priceDeviation;
	}

	public String getColor() {
		return color;
	}

	public int getModeId() {
		return modeId;
	}

	public boolean isRunCustomerSelect() {
		return runCustomerSelect;
	}

	public int getImageMode() {
		return imageMode;
	}

	public String getImageName() {
		return imageName;
	}

	public int getSortId() {
		return sortId;
	}

	public int[] getUsers() {
		return users;
	}
}
