package de.meltadex.mobilegastrolite.commander.dbimport.bean;

/**
 * A level detail (table) as the REST server sends it (getLevelDetails); users holds the ids of its users. Gson fills the fields by name,
 * so each field name is the JSON key.
 */
public class LevelDetailWrapper {

	private int id;
	private String name;
	private String description;
	private int levelId;
	private String colorString;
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

	public int getLevelId() {
		return levelId;
	}

	public String getColorString() {
		return colorString;
	}

	public int getSortId() {
		return sortId;
	}

	public int[] getUsers() {
		return users;
	}
}
