/*
 * Handles the OK and cancel buttons of the add-new-user dialog. On OK, doSaveNewUser runs
 * checkUserInput, which reads the dialog's fields and puts the message of the first rule that
 * fails into errorMessage. Only when every rule passes does createUserFromForm build a User, which
 * goes to UsersModul.saveUser, gets logged and is followed by a reload of the activity's user
 * list. The errorMessage field is state shared between the check and the alert, and it is reset at
 * the start of each save attempt.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.UsersManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewUserDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.CryptUtil;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class AddNewUserDialog_ControlButtonsListener implements View.OnTouchListener{

	private final static String LOG_TAG = "AddNewCategorieDialog_ControlButtonsListener";
	private final static boolean PRINT_LOG = false;
	
	/**
	 * Holds the alert text for the latest failed check and stays empty while no rule has failed.
	 */
	private String errorMessage = "";
	
	public UsersManagerActivity activity = null;
	public AddNewUserDialog parentDialog = null;
	
    public AddNewUserDialog_ControlButtonsListener(UsersManagerActivity activity, AddNewUserDialog parentDialog) {
    	this.activity = activity;
    	this.parentDialog = parentDialog;
    	errorMessage = "";
    }

	/**
	 * Acts only on ACTION_UP, so one tap triggers at most one save or dismiss, and chooses the
	 * action from the view's tag string. Returning false leaves the event unconsumed, so the
	 * view's own touch handling still runs.
	 */
	public boolean onTouch(View v, MotionEvent m) {
		if (m.getAction() == MotionEvent.ACTION_UP) {
			TextView tv = (TextView)v;
			if (tv.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();
			} else if (tv.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doSaveNewUser();
			}
		}
		return false;
	} // end method onTouch
    
    
	private void doSaveNewUser() {
		errorMessage = "";
		boolean ok = checkUserInput();
		
		if (ok == true) {
			User newUser = createUserFromForm();
			// A true result counts as success here: false shows the save error alert, and true
			// writes a log entry.
			boolean saveError = UsersModul.saveUser(newUser);
			
			if (saveError == false) {
				StringsUtil.showAlertMessageFromResource(activity, R.string.add_new_user_save_error);
			} 
			
			if (saveError == true) {
				// The password is blanked only after saving, so the stored record keeps its hash
				// while the toString text written to the log has no password.
				newUser.setPassword("");
	    		CommunicateModul.saveToLog(newUser.toString(), activity.activitysSession.getLoggedUser(), LogUtils.ADD_NEW_USER_ACTION);
	    	}
			
			// Runs whatever the save result was, so the list is reloaded from storage and the
			// dialog closes even after a failed save.
			activity.formValues.usersItemsList = UsersModul.getAllUsers();
			activity.showUsersListView();
			parentDialog.dismiss();
			
		} else {
			StringsUtil.showAlertMessage(activity, errorMessage);
		}
	}
	
	
	/**
	 * Checks the fields in the order login, password, name, discount and stops at the first
	 * failure, so the user sees one message at a time.
	 */
	private boolean checkUserInput() {
		String loginName = parentDialog.userLogin.getEditableText().toString();
		if (loginName == null  ||  loginName.trim().equals("") == true) {
			errorMessage = StringsUtil.getStringFromResource(activity, R.string.user_loginname_is_empty)+ Constants.LINE_END;
			return false;
		} else {
			try {
				// Only ASCII letters, digits and underscore pass, and the pattern also matches an
				// empty string. For example "anna_2" passes, while "anna-2" or " anna" fails.
				boolean regexcheck = loginName.matches("[a-zA-Z_0-9]*");
				if (regexcheck == false) {
					errorMessage = StringsUtil.getStringFromResource(activity, R.string.user_loginname_is_not_conform);
					return false;
				}
			} catch (Exception e) {
			}
			
			loginName = loginName.trim();
			User user = UsersModul.getUserByLogin(loginName);
			// A login that already exists is refused, and the reserved name "admin" is refused
			// even when no such user is stored.
			if (user != null  &&  user.getLogin().equals(loginName)) {
				errorMessage = StringsUtil.getStringFromResource(activity, R.string.user_alredy_exist);
				return false;
			} else {
				if (loginName.equals("admin")) {
					errorMessage = StringsUtil.getStringFromResource(activity, R.string.user_login_name_admin_is_reservt);
					return false;
				}
			}
		}
		
		String password = parentDialog.userPassword.getEditableText().toString();
		if (password == null  ||  password.trim().equals("") == true) {
			errorMessage = StringsUtil.getStringFromResource(activity, R.string.user_password_is_empty);
			return false;			
		} else {
			password = password.trim();
			String hashedPassword = CryptUtil.SHA256(password);
			// A match found for the password is reported with the same already-exists message as a
			// duplicate login.
			User user = UsersModul.getUserByPassword(password);
			if (user != null  &&  user.getPassword().equals(hashedPassword)) {
				errorMessage = StringsUtil.getStringFromResource(activity, R.string.user_alredy_exist);
				return false;
			}
		}

		String username = parentDialog.userName.getEditableText().toString();
		if (username == null  ||  username.trim().equals("") == true) {
			errorMessage = StringsUtil.getStringFromResource(activity, R.string.user_username_is_empty);
			return false;			
		}
		
		String discount = parentDialog.userDiscount.getEditableText().toString();
		// Accepts text that parses as a float or an int, and the range check then allows 0 to 100
		// inclusive. So "12.5" and "100" pass, "150" fails with the values error and "abc" fails
		// with the format error.
		if (ParserUtils.isFloatString(discount) == false  &&  ParserUtils.isIntString(discount) == false) {
			errorMessage = errorMessage + StringsUtil.getStringFromResource(activity, R.string.user_discount_format_error);
			return false;				
		} else {
			
			float discountNumber = ParserUtils.getFloatFromString(discount);
			if (discountNumber < 0  ||  discountNumber > 100) {
				errorMessage = errorMessage + StringsUtil.getStringFromResource(activity, R.string.user_discount_values_error);
				return false;					
			}
			
		} 
		
		return true;
	}
	
	
	private User createUserFromForm() {
		User newUser = new User();
		
		// The login is taken without trimming. checkUserInput has already refused any space
		// through its pattern, so this value equals the trimmed one that was checked for
		// duplicates.
		String loginName = parentDialog.userLogin.getEditableText().toString();
		newUser.setLogin(loginName);
    	
		// Trimmed before hashing, the same way checkUserInput trimmed it before its own check.
		String password = parentDialog.userPassword.getEditableText().toString().trim();
		String hashedPassword = CryptUtil.SHA256(password);
		newUser.setPassword(hashedPassword);
		
    	String username = parentDialog.userName.getEditableText().toString();
		newUser.setName(username);
		
		String discount = parentDialog.userDiscount.getEditableText().toString();
		newUser.setDiscount(ParserUtils.getFloatFromString(discount));
		
		// Slot indexes 0 to 9 tie each checkbox to a fixed permission position in the User, so
		// changing this order changes what each stored flag means.
		newUser.setUserSetting(0, parentDialog.userStornoSetting.isChecked());
		newUser.setUserSetting(1, parentDialog.userCancelSetting.isChecked());
		newUser.setUserSetting(2, parentDialog.userDiscountSetting.isChecked());
		newUser.setUserSetting(3, parentDialog.userPlusMinusSetting.isChecked());
		newUser.setUserSetting(4, parentDialog.userProductsEditSetting.isChecked());
		newUser.setUserSetting(5, parentDialog.userProductsCountSetting.isChecked());
		newUser.setUserSetting(6, parentDialog.userInputOutputMoneySetting.isChecked());
		newUser.setUserSetting(7, parentDialog.userConfigSetting.isChecked());
		newUser.setUserSetting(8, parentDialog.userOfficeSetting.isChecked());
		newUser.setUserSetting(9, parentDialog.userMakeInvoiceSetting.isChecked());
		
		// New users always start active.
		newUser.setAktiv(true);
		return newUser;
	}
	
}
