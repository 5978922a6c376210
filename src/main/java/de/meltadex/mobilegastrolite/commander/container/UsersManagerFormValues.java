/*
 * Holds the selection state of a user list form: the users from UsersModul, the chosen User and
 * its index. init, run by the constructor, and initTempValues both re-query the list and reset the
 * selection to null and Constants.ORDER_ITEM_UNSELECTED.
 */
package de.meltadex.mobilegastrolite.commander.container;

import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;

import java.util.Vector;

public class UsersManagerFormValues {

	// User
	public User selectedUserItem;
	public Vector<User> usersItemsList;
	public int selectedUserItemIndex;
	
	
	public UsersManagerFormValues() {
		init();
	}

	public void init() {
		
		this.selectedUserItem = null;
		this.selectedUserItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		this.usersItemsList = UsersModul.getAllUsers();
		
	}
	

	public void initTempValues() {
		
		this.selectedUserItem = null;
		this.selectedUserItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		this.usersItemsList = UsersModul.getAllUsers();
	}


}
