/*
 * Collects storno totals for one user in two separate groups, bons and saldos, each with a count,
 * a product count and a money sum, plus a map from bon number to reason. The class does no
 * arithmetic: callers read a total, change it and set it back, so every increment happens outside.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import java.util.HashMap;

public class UserStornoHistory {
	private static final String LOG_TAG = "UserStornoHistory";
	private static final long serialVersionUID = 61L;

	
	private String userName = "";
	
	/**
	 * The only constructor, so each history is tied to a user name from the start; the counters
	 * still start at zero through their field initializers, which run before the constructor body.
	 */
	public UserStornoHistory(String userName){
		this.userName = userName;
	}
	
	private int stornoBonsCount = 0;
	
	private int stornoBonsProductsCount = 0;	
	
	private float stornoBonsSumm = 0;
	
	private HashMap<String,String> stornoBonNummerList = new HashMap<String, String>();
	
	private int stornoSaldoCount = 0;
	
	private int stornoSaldoProductsCount = 0;	
	
	private float stornoSaldosSumm = 0;

	
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getStornoBonsCount() {
		return stornoBonsCount;
	}

	public void setStornoBonsCount(int stornoBonsCount) {
		this.stornoBonsCount = stornoBonsCount;
	}

	public int getStornoBonsProductsCount() {
		return stornoBonsProductsCount;
	}

	public void setStornoBonsProductsCount(int stornoBonsProductCount) {
		this.stornoBonsProductsCount = stornoBonsProductCount;
	}

	public float getStornoBonsSumm() {
		return stornoBonsSumm;
	}

	public void setStornoBonsSumm(float stornoBonsSumm) {
		this.stornoBonsSumm = stornoBonsSumm;
	}

	/**
	 * Keyed by bon number, so a second put for the same bon replaces the earlier reason instead of
	 * adding an entry.
	 */
	public void putToStornoBonNummerList(String bonNummer,String stornoReason){
		this.stornoBonNummerList.put(bonNummer,stornoReason);
	}
	/**
	 * Returns the live map, so changes made through it change this history; setStornoBonNummerList
	 * replaces the map object itself.
	 */
	public HashMap<String, String> getStornoBonNummerList() {
		return stornoBonNummerList;
	}

	public void setStornoBonNummerList(HashMap<String, String> stornoBonNummerList) {
		this.stornoBonNummerList = stornoBonNummerList;
	}


	
	public int getStornoSaldoCount() {
		return stornoSaldoCount;
	}

	public void setStornoSaldoCount(int stornoSaldoCount) {
		this.stornoSaldoCount = stornoSaldoCount;
	}

	public int getStornoSaldoProductsCount() {
		return stornoSaldoProductsCount;
	}

	public void setStornoSaldoProductsCount(int stornoSaldoProductCount) {
		this.stornoSaldoProductsCount = stornoSaldoProductCount;
	}

	
	public float getStornoSaldosSumm() {
		return stornoSaldosSumm;
	}

	public void setStornoSaldosSumm(float stornoSaldosSumm) {
		this.stornoSaldosSumm = stornoSaldosSumm;
	}


	
	
	/**
	 * Leaves out userName and the bon-number map.
	 */
	@Override
	public String toString() {
		return "UserStornoHistory [  stornoBonsCount="
				+ stornoBonsCount + ", stornoBonsProductsCount=" + stornoBonsProductsCount + ", stornoBonsSumm=" + stornoBonsSumm
				
				+ ", stornoSaldoCount=" + stornoSaldoCount
				+ ", stornoSaldoProductsCount=" + stornoSaldoProductsCount + ", stornoSaldosSumm=" + stornoSaldosSumm + "]";
	}

	
	
	
	
	
}
