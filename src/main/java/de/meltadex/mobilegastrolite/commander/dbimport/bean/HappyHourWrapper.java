package de.meltadex.mobilegastrolite.commander.dbimport.bean;

/**
 * A happy hour as the REST server sends it (getHappyHours). Gson fills the fields by name,
 * so each field name is the JSON key.
 */
public class HappyHourWrapper {

	private int id;
	private int categoryId;
	private int productId;
	private int weekDayNumber;
	private int startHour;
	private int startMinute;
	private int endHour;
	private int endMinute;
	private float discount;

	public int getId() {
		return id;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getProductId() {
		return productId;
	}

	public int getWeekDayNumber() {
		return weekDayNumber;
	}

	public int getStartHour() {
		return startHour;
	}

	public int getStartMinute() {
		return startMinute;
	}

	public int getEndHour() {
		return endHour;
	}

	public int getEndMinute() {
		return endMinute;
	}

	public float getDiscount() {
		return discount;
	}
}
