/*
 * Describes one addition that can be put on a product. It has catalogue data (names, colour, four
 * price tiers, a foods or drinks mode, sort position) and per-order selection state (a chosen
 * price and a without/extra choice). The two selection setters keep "without" and "extra" opposite
 * once either one has been called.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import java.io.Serializable;

public class ProductAddition implements Serializable {

	/**
	 * Mode values for productAdditionMode. init starts with foods mode, and the setter accepts any
	 * int without checking it against these two.
	 */
	public final static int ADDITION_FOODS_MODE = 1;
	public final static int ADDITION_DRINKS_MODE = 2;
	private static final long serialVersionUID = 13L;
	private int id;
	private String productAdditionName;
	private String productAdditionKitchenName;
	private String productAdditionColor;

	/**
	 * Four independent price tiers. This class never picks one; the price actually charged is
	 * stored separately in productSelectedAdditionPrice.
	 */
	private float productAdditionPrice1;
	private float productAdditionPrice2;
	private float productAdditionPrice3;
	private float productAdditionPrice4;
	private int productAdditionMode;
	private int productAdditionSortID;
	private boolean productAdditionConsisted;

	/**
	 * Selection state for one ordered addition, as opposed to the catalogue fields above.
	 */
	private boolean productSelectedAdditionWithout;
	private boolean productSelectedAdditionExtra;
	private float productSelectedAdditionPrice;

	public ProductAddition() {
		init();
	}

	/**
	 * Public, so it can also reset an existing instance to its defaults. It sets
	 * productAdditionConsisted to true and clears both selection flags.
	 */
	public void init() {
		this.id = 0;
		this.productAdditionName = "";
		this.productAdditionKitchenName = "";
		this.productAdditionPrice1 = 0;
		this.productAdditionPrice2 = 0;
		this.productAdditionPrice3 = 0;
		this.productAdditionPrice4 = 0;
		this.productAdditionMode = ADDITION_FOODS_MODE;
		this.productAdditionColor = "";
		this.productAdditionConsisted = true;
		this.productAdditionSortID = 0;

		this.productSelectedAdditionPrice = 0;
		this.productSelectedAdditionWithout = false;
		this.productSelectedAdditionExtra = false;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Trims only the returned copy; the stored name keeps its whitespace and toString shows it
	 * untrimmed. A null name is returned as null.
	 */
	public String getProductAdditionName() {
		if (productAdditionName != null) {
			return productAdditionName.trim();
		}
		return productAdditionName;
	}

	public void setProductAdditionName(String pProductAdditionName) {
		this.productAdditionName = pProductAdditionName;
	}

	public String getProductAdditionKitchenName() {
		return productAdditionKitchenName;
	}

	public void setProductAdditionKitchenName(String productAdditionKitchenName) {
		this.productAdditionKitchenName = productAdditionKitchenName;
	}

	public float getProductAdditionPrice1() {
		return productAdditionPrice1;
	}

	public void setProductAdditionPrice1(float productAdditionPrice1) {
		this.productAdditionPrice1 = productAdditionPrice1;
	}

	public float getProductAdditionPrice2() {
		return productAdditionPrice2;
	}

	public void setProductAdditionPrice2(float productAdditionPrice2) {
		this.productAdditionPrice2 = productAdditionPrice2;
	}

	public float getProductAdditionPrice3() {
		return productAdditionPrice3;
	}

	public void setProductAdditionPrice3(float productAdditionPrice3) {
		this.productAdditionPrice3 = productAdditionPrice3;
	}

	public float getProductAdditionPrice4() {
		return productAdditionPrice4;
	}

	public void setProductAdditionPrice4(float productAdditionPrice4) {
		this.productAdditionPrice4 = productAdditionPrice4;
	}

	public int getProductAdditionMode() {
		return productAdditionMode;
	}

	public void setProductAdditionMode(int pProductAdditionMode) {
		this.productAdditionMode = pProductAdditionMode;
	}

	public float getProductSelectedAdditionPrice() {
		return productSelectedAdditionPrice;
	}

	public void setProductSelectedAdditionPrice(
			float productselectedadditionprice) {
		this.productSelectedAdditionPrice = productselectedadditionprice;
	}

	public boolean isProductSelectedAdditionWithout() {
		return productSelectedAdditionWithout;
	}

	/**
	 * Also sets extra to the opposite value, so setProductSelectedAdditionWithout(false) leaves
	 * extra true. Both flags can only be false together in the state that init leaves behind.
	 */
	public void setProductSelectedAdditionWithout(
			boolean productselectedadditionwithout) {
		this.productSelectedAdditionWithout = productselectedadditionwithout;
		this.productSelectedAdditionExtra = !productSelectedAdditionWithout;
	}

	public boolean isProductSelectedAdditionExtra() {
		return productSelectedAdditionExtra;
	}

	/**
	 * Mirror of the without setter: the extra value is stored and without becomes its negation.
	 */
	public void setProductSelectedAdditionExtra(
			boolean productselectedadditionextra) {
		this.productSelectedAdditionExtra = productselectedadditionextra;
		this.productSelectedAdditionWithout = !productSelectedAdditionExtra;
	}

	public int getProductAdditionSortID() {
		return productAdditionSortID;
	}

	public void setProductAdditionSortID(int pProductAdditionSortID) {
		this.productAdditionSortID = pProductAdditionSortID;
	}

	public boolean isProductAdditionConsisted() {
		return productAdditionConsisted;
	}

	public void setProductAdditionConsisted(boolean productAdditionConsisted) {
		this.productAdditionConsisted = productAdditionConsisted;
	}

	public String getProductAdditionColor() {
		return productAdditionColor;
	}

	public void setProductAdditionColor(String productAdditionColor) {
		this.productAdditionColor = productAdditionColor;
	}

	/**
	 * Prints the raw stored name, not the trimmed value that the getter returns.
	 */
	@Override
	public String toString() {
		return "ProductAddition [id=" + id + ", productAdditionName="
				+ productAdditionName + ", productAdditionKitchenName="
				+ productAdditionKitchenName + ", productAdditionPrice1="
				+ productAdditionPrice1 + ", productAdditionPrice2="
				+ productAdditionPrice2 + ", productAdditionPrice3="
				+ productAdditionPrice3 + ", productAdditionPrice4="
				+ productAdditionPrice4 + ", productAdditionColor="
				+ productAdditionColor + ", productAdditionSortID="
				+ productAdditionSortID + ", productAdditionConsisted="
				+ productAdditionConsisted + ", productSelectedAdditionPrice="
				+ productSelectedAdditionPrice
				+ ", productSelectedAdditionWithout="
				+ productSelectedAdditionWithout
				+ ", productSelectedAdditionExtra="
				+ productSelectedAdditionExtra + ", productAdditionMode="
				+ productAdditionMode + "]";
	}

}
