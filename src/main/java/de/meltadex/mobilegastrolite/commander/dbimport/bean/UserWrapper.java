package de.meltadex.mobilegastrolite.commander.dbimport.bean;

/**
 * A user as the REST server sends it (getUsers); settings holds the user's rights in the order of User.getUserSetting. Gson fills the fields by name,
 * so each field name is the JSON key.
 */
public class UserWrapper {

	private int id;
	private String login;
	private String name;
	private boolean active;
	private int status;
	private boolean[] settings;

	public int getId() {
		return id;
	}

	public String getLogin() {
		return login;
	}

	public String getName() {
		return name;
	}

	public boolean isActive() {
		return active;
	}

	public int getStatus() {
		return status;
	}

	public boolean[] getSettings() {
		return settings;
	}
}
