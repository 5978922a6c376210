package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dbadapter.UserDBAdapter;
import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.CryptUtil;
import de.meltadex.mobilegastrolite.commander.util.LiteCryptUtil;

import java.util.Vector;

/**
 * Static helpers around the users table. A non-null result from open() means the table is usable,
 * and every call opens and closes its own adapter.
 */
public class UsersModul {

	private static final String LOG_TAG = "UsersModul"; // Set to Classname ! For LOG !
	private static final boolean PRINT_LOG = false; // IF false -> no LOG will be printed

	// get all users form DB
	public static Vector<User> getAllUsers() {

		Vector<User> allUsers = null;

		UserDBAdapter userDBAdapter = new UserDBAdapter();
		SettingsDBAdapter settingsDBAdapter = userDBAdapter.open();
		if (settingsDBAdapter != null) {
			allUsers = userDBAdapter.getAllUsers();
			userDBAdapter.close();
		}
		if (allUsers == null) {
			return null;
		}

		return allUsers;

	}

	// get all users key from users list form DB
	public static String[] getAllUsersLoginStringArray() {

		Vector<User> users = getAllUsers();

		String[] usersKeys = null;
		if (users == null) {
			return new String[0];
		}

		// The array always has the vector's size. A null user, or any exception while reading one,
		// leaves null at that index.
		usersKeys = new String[users.size()];

		for (int i = 0; i < users.size(); i++) {

			User currentuser = null;
			try {
				currentuser = users.get(i);

				if (currentuser != null) {
					usersKeys[i] = ("" + currentuser.getLogin());
				}
			} catch (Exception ex) {
			}
		}

		return usersKeys;
	}

	// get users ids for passed users logins form DB
	public static String[] getUsersIDArrayFromUsersLoginArray(
			String[] usersKeys) {

		// Null or empty input returns null, not an empty array.
		if (usersKeys == null || usersKeys.length == 0) {
			return null;
		}

		String[] userIDArray = new String[usersKeys.length];

		for (int i = 0; i < usersKeys.length; i++) {

			try {
				String userKey = usersKeys[i];
				// Blank keys and unknown logins leave null at the same index, so the output lines
				// up with usersKeys. Each lookup opens its own adapter.
				if (userKey != null && !userKey.trim().equals("")) {
					User currentuser = UsersModul
							.getUserByLogin(userKey.trim());
					if (currentuser != null) {
						userIDArray[i] = ("" + currentuser.getId());
					}
				}
			} catch (Exception ex) {
			}
		}

		return userIDArray;

	}

	// get all users ids form users list form DB
	public static String[] getAllUsersIDStringArray() {

		Vector<User> users = getAllUsers();

		String[] usersIDs = null;
		if (users == null) {
			return new String[0];
		}

		usersIDs = new String[users.size()];

		for (int i = 0; i < users.size(); i++) {

			User currentuser = null;
			try {
				currentuser = users.get(i);

				if (currentuser != null) {
					usersIDs[i] = ("" + currentuser.getId());
				}
			} catch (Exception ex) {
			}
		}

		return usersIDs;
	}

	/**
	 * Finds the user whose password matches the argument and returns that stored password. Returns
	 * "" when no user matches or the table cannot be opened.
	 */
	public static String getUserPasswordFromDB(String password) {
		
		
		UserDBAdapter userDBAdapter = new UserDBAdapter();
		SettingsDBAdapter settingsDBAdapter = userDBAdapter.open();
		if (settingsDBAdapter != null) {
			String userPassword = null;
			
			User currentuser = userDBAdapter.getUserByPassword(password);

			if (currentuser != null) {
				userPassword = currentuser.getPassword();
			} else {
				userDBAdapter.close();
				return "";
			}

			userDBAdapter.close();

			return userPassword;
		}

		return "";

	}

	// get a user from users list form DB by user password
	public static User getUserByPassword(String password) {

		User bean = null;

		UserDBAdapter userDBAdapter = new UserDBAdapter();
		SettingsDBAdapter settingsDBAdapter = userDBAdapter.open();
		if (settingsDBAdapter != null) {
			bean = userDBAdapter.getUserByPassword(password);
			userDBAdapter.close();
		}

		return bean;
	}

	// get a user from users list form DB by user id
	public static User getUserByID(int userID) {

		User bean = null;

		UserDBAdapter userDBAdapter = new UserDBAdapter();
		SettingsDBAdapter settingsDBAdapter = userDBAdapter.open();
		if (settingsDBAdapter != null) {
			bean = userDBAdapter.getUserByID(userID);
			userDBAdapter.close();
		}

		return bean;
	}

	// get a user from users list form DB by user login
	public static User getUserByLogin(String login) {

		User bean = null;

		UserDBAdapter userDBAdapter = new UserDBAdapter();
		SettingsDBAdapter settingsDBAdapter = userDBAdapter.open();
		if (settingsDBAdapter != null) {
			bean = userDBAdapter.getUserByLogin(login);
			userDBAdapter.close();
		}

		return bean;
	}

	// get a user from users list form DB by user name
	public static User getUserByName(String name) {

		User bean = null;

		UserDBAdapter userDBAdapter = new UserDBAdapter();
		SettingsDBAdapter settingsDBAdapter = userDBAdapter.open();
		if (settingsDBAdapter != null) {
			bean = userDBAdapter.getUserByName(name);
			userDBAdapter.close();
		}

		return bean;
	}

	// save the user parameters by user id
	public static boolean saveUser(User user) {

		long rc = 0;
		
		UserDBAdapter userDBAdapter = new UserDBAdapter();
		SettingsDBAdapter settingsDBAdapter = userDBAdapter.open();
		if (settingsDBAdapter != null) {
		
			// The user must not be null. A user whose id is not yet in the table is inserted,
			// otherwise updated. Only rc > 0 counts as saved.
			User currentuser = userDBAdapter.getUserByID(user.getId());
	
			if (currentuser == null) {
				rc = userDBAdapter.insertUser(user);
			} else {
				rc = userDBAdapter.updateUser(user);
			}
	
			userDBAdapter.close();
			
		}

		boolean rvalue = false;
		if (rc > 0) {
			rvalue = true;
		}

		return rvalue;

	}

	// delete user by user parameters
	public static boolean deleteUser(User user) {

		long rc = 0;
		
		UserDBAdapter userDBAdapter = new UserDBAdapter();
		SettingsDBAdapter settingsDBAdapter = userDBAdapter.open();
		if (settingsDBAdapter != null) {
			rc = userDBAdapter.deleteUser(user);
			userDBAdapter.close();
		}

		// True only when at least one row was deleted.
		return rc > 0;

	}

	// delete all user parameters
	public static boolean deleteAllUsers() {

		long rc = 0;
		
		UserDBAdapter userDBAdapter = new UserDBAdapter();
		SettingsDBAdapter settingsDBAdapter = userDBAdapter.open();
		if (settingsDBAdapter != null) {
			rc = userDBAdapter.deleteAllUsers();
			userDBAdapter.close();
		}

		// True when the table was opened and the delete did not fail; an empty table counts as done.
		return settingsDBAdapter != null && rc >= 0;

	}

	// get all user parameters in CSV format
	public static String getCSVFromUsersVector(Vector<User> usersVector) {

		if (usersVector == null) {
			return "";
		}

		String csv = "";
		
		for (int i = 0; i < usersVector.size(); i++) {
			User user = usersVector.get(i);

			if (user != null) {
				csv = csv + user.toCSV() + Constants.LINE_END;
			}
		}

		return csv;

	}

	public static int getUsersCount() {

		int counter = 0;
		
		UserDBAdapter userDBAdapter = new UserDBAdapter();
		SettingsDBAdapter settingsDBAdapter = userDBAdapter.open();
		if (settingsDBAdapter != null) {
			counter = userDBAdapter.getRowCount();
			userDBAdapter.close();
		}

		return counter;

	}

	/**
	 * Converts passwords in the lite format into SHA256 form in place and saves each changed user.
	 */
	public static void updatePasswordsFromLiteCryptUtil(){
		
		Vector<User> users = UsersModul.getAllUsers();
		if (users == null || users.size() == 0){
			return;
		}
		
		for(int i=0;i<users.size();i++){
			
			User currentuser = users.get(i);
			if(currentuser != null){
				
				String userPassword = currentuser.getPassword();
				// The password must not be null here. It is trimmed before the length test so that
				// surrounding whitespace does not affect it.
				userPassword = userPassword.trim();
				
				// A password is treated as lite format when it is shorter than 65 characters and
				// its length is a multiple of 3. For example, length 12 qualifies, while length 64
				// (64 % 3 = 1) is skipped.
				if(userPassword.length() < 65 
						&& userPassword.length()%3 == 0){
					// password in lite encryption -> uncrypt and set in SHA256 encr.
					String plainTextUserPassword = LiteCryptUtil.decryptText(userPassword);
					// A null or blank decryption leaves the account unchanged.
					if(plainTextUserPassword != null 
									&& !plainTextUserPassword.trim().equals("")){
						// set in SHA256 encr.
						String shaPassword = CryptUtil.SHA256(plainTextUserPassword);
						// The id already exists, so saveUser updates this user's row rather than
						// inserting a new one.
						currentuser.setPassword(shaPassword);
						// save in db account
						UsersModul.saveUser(currentuser);
					}
				}
			}
		}
	}
	
}
