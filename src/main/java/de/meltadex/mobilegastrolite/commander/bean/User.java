package de.meltadex.mobilegastrolite.commander.bean;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.interfaces.ToCSV;

import java.io.Serializable;

/**
 * A user (tbl_personal). password holds CryptUtil.SHA256 of the plain password. The user settings
 * are Constants.USER_SETTINGS_ARRAY_LENGTH rights flags, indexed by the USER_SETTINGS_* constants
 * and stored as UserSetting1..UserSetting10. The session Intent carries a User, so it must stay
 * Serializable.
 */
public class User implements Serializable, ToCSV {

	private static final long serialVersionUID = 1L;
	private static final String LOG_TAG = "User";

	private int id = 0;
	private String login = "";
	private String password = "";
	private String name = "";
	private float discount = 0;
	private boolean aktiv = true;
	private int status = 0;
	private boolean[] userSettings = new boolean[Constants.USER_SETTINGS_ARRAY_LENGTH];

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getDiscount() {
		return discount;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public boolean isAktiv() {
		return aktiv;
	}

	public void setAktiv(boolean aktiv) {
		this.aktiv = aktiv;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean getUserSetting(int index) {
		return userSettings[index];
	}

	public void setUserSetting(int index, boolean value) {
		userSettings[index] = value;
	}

	/**
	 * Copies as many flags as both arrays hold; a null array clears all flags.
	 */
	public void setUserSettings(boolean[] settings) {
		userSettings = new boolean[Constants.USER_SETTINGS_ARRAY_LENGTH];
		if (settings != null) {
			System.arraycopy(settings, 0, userSettings, 0, Math.min(settings.length, userSettings.length));
		}
	}

	/**
	 * The password is left out.
	 */
	@Override
	public String toString() {
		return "User [id=" + id + ", login=" + login + ", name=" + name + ", discount=" + discount
				+ ", aktiv=" + aktiv + ", status=" + status + "]";
	}

	/**
	 * The password and the user settings are not exported.
	 */
	@Override
	public String toCSV() {
		String csv_separater = Constants.CSV_SEPARATER;
		return "" + id + csv_separater + login + csv_separater + name + csv_separater + discount
				+ csv_separater + aktiv + csv_separater + status;
	}

	@Override
	public String getCSVFieldsName() {
		String csv_separater = Constants.CSV_SEPARATER;
		return "id" + csv_separater + "login" + csv_separater + "name" + csv_separater + "discount"
				+ csv_separater + "aktiv" + csv_separater + "status" + Constants.LINE_END;
	}
}
