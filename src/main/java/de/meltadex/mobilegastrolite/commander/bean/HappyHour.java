/*
 * Holds one happy-hour rule as plain fields; all values start at zero, and no setter checks a
 * range.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import java.io.Serializable;

/**
 * A happy-hour rule (tbl_happyhour): a discount for a category (and product) on one week day
 * between the begin and end time.
 */
public class HappyHour implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String LOG_TAG = "HappyHour";

	private int id = 0;
	private int categorieId = 0;
	private int productId = 0;
	/**
	 * The week day is a bare number; this class does not fix which number stands for which day.
	 */
	private int weekDayNumber = 0;
	/**
	 * Begin and end times are split into separate hour and minute fields. Nothing here combines
	 * them or checks that begin comes before end.
	 */
	private int beginnHour = 0;
	private int beginnMinute = 0;
	private int endHour = 0;
	private int endMinute = 0;
	/**
	 * Stored as given, with no range check.
	 */
	private float discount = 0;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCategorieId() {
		return categorieId;
	}

	public void setCategorieId(int categorieId) {
		this.categorieId = categorieId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getWeekDayNumber() {
		return weekDayNumber;
	}

	public void setWeekDayNumber(int weekDayNumber) {
		this.weekDayNumber = weekDayNumber;
	}

	public int getBeginnHour() {
		return beginnHour;
	}

	public void setBeginnHour(int beginnHour) {
		this.beginnHour = beginnHour;
	}

	public int getBeginnMinute() {
		return beginnMinute;
	}

	public void setBeginnMinute(int beginnMinute) {
		this.beginnMinute = beginnMinute;
	}

	public int getEndHour() {
		return endHour;
	}

	public void setEndHour(int endHour) {
		this.endHour = endHour;
	}

	public int getEndMinute() {
		return endMinute;
	}

	public void setEndMinute(int endMinute) {
		this.endMinute = endMinute;
	}

	public float getDiscount() {
		return discount;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}
}
