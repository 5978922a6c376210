/*
 * Handles the Cancel and OK buttons of the change-user dialog. On release, Cancel only closes the
 * dialog, while OK checks the form fields against the user selected in the activity's form values,
 * builds a new User from the form, saves it, logs the change and refreshes the activity's user
 * list. checkUserInput writes the text of a failed check into the errorMessage field, and
 * doSaveChangedUser shows it as an alert. The form is turned into a User only after every check
 * has passed.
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
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeUserDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.CryptUtil;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class ChangeUserDialog_ControlButtonsListener implements View.OnTouchListener {

	private static final String LOG_TAG = "ChangeUserDialog_ControlButtonsListener";
	private static final boolean PRINT_LOG = false;
	public UsersManagerActivity activity;
	public ChangeUserDialog parentDialog;
	/**
	 * Text of the first failed check. It is reset before each validation run and read by
	 * doSaveChangedUser when checkUserInput returns false.
	 */
	private String errorMessage = "";

	public ChangeUserDialog_ControlButtonsListener(
			UsersManagerActivity activity, ChangeUserDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
		errorMessage = "";
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Acts only on the finger lift, so one tap triggers at most one save. Returning false
		// leaves the touch unconsumed. The view must be a TextView with a non-null tag.
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			TextView textView = (TextView) view;
			if (textView.getTag().toString()
					.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();
				return false;
			} else if (textView.getTag().toString()
					.equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doSaveChangedUser();
			}

		}
		return false;
	}

	/**
	 * ************************************************* save changed user *
	 */
	private void doSaveChangedUser() {
		errorMessage = "";
		// On any failed check the dialog stays open behind the alert, so the input can be
		// corrected.
		boolean is_ok = checkUserInput();
		if (!is_ok) {
			StringsUtil.showAlertMessage(activity, errorMessage);
			return;
		}

		User changedUserItem = createChengedUserFromForm();
		boolean saveUserResult = UsersModul.saveUser(changedUserItem);
		if (!saveUserResult)
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.add_new_user_save_error);

		if (saveUserResult) {
			// Clears the password on the already saved object before its toString() goes to the
			// log together with the logged-in user.
			changedUserItem.setPassword("");
			CommunicateModul
					.saveToLog(changedUserItem.toString(),
							activity.activitysSession.getLoggedUser(),
							LogUtils.CHANGE_USER_ACTION);
		}

		// The list is reloaded and redrawn whether or not saving worked, and then the dialog
		// closes.
		activity.formValues.usersItemsList = UsersModul.getAllUsers();
		activity.showUsersListView();
		parentDialog.dismiss();
	}

	/**
	 * ************************************ check user
	 * input************************************************
	 */
	private boolean checkUserInput() {

		User selectedUserItem = this.activity.formValues.selectedUserItem;

		// Passwort
		String userPasswordString = "";
		userPasswordString = parentDialog.userPassword.getEditableText()
				.toString();
		// A blank password field means the stored password is kept, so only a non-blank password
		// is checked for a collision with another user.
		if (userPasswordString != null && !userPasswordString.trim().equals("")) {
			userPasswordString = userPasswordString.trim();
			String userPasswordCrypted = CryptUtil.SHA256(userPasswordString);
			boolean isUserAlreadyInList = false;

			User userItem = UsersModul.getUserByPassword(userPasswordString);

			if (userItem != null) {
				if (userItem.getPassword().equals(userPasswordCrypted)) {
					isUserAlreadyInList = true;
					// A match with the same id is the user being edited, so it is not a conflict.
					if (selectedUserItem.getId() == userItem.getId()) {
						isUserAlreadyInList = false;
					}
				}
			}
			if (isUserAlreadyInList) {
				errorMessage = StringsUtil
						.getStringFromResource(activity,
								R.string.user_alredy_exist);
				return false;
			}
		}

		// Username
		String userLoginString = "";
		userLoginString = parentDialog.userLogin.getEditableText().toString();
		if (userLoginString == null || userLoginString.trim().equals("")) {
			errorMessage = StringsUtil.getStringFromResource(activity,
					R.string.user_loginname_is_empty) + Constants.LINE_END;
			return false;
		}

		// валидация Username
		try {
			// Only letters, digits and underscore pass. For example, "anna_1" is accepted, while
			// "anna 1" and "anna-1" are rejected. The empty case was already caught above.
			if (!userLoginString.matches("[a-zA-Z_0-9]*")) {
				errorMessage = StringsUtil.getStringFromResource(activity,
						R.string.user_loginname_is_not_conform);
				return false;
			}
		} catch (Exception e) {
		}
		userLoginString = userLoginString.trim();
		boolean isUserAlreadyInList = false;
		User userItem = UsersModul.getUserByLogin(userLoginString);
		if (userItem != null) {
			if (userItem.getLogin().equals(userLoginString)) {
				isUserAlreadyInList = true;
				if (selectedUserItem.getId() == userItem.getId()) {
					isUserAlreadyInList = false;
				}
			}
		}
		if (isUserAlreadyInList) {
			errorMessage = StringsUtil.getStringFromResource(activity,
					R.string.user_alredy_exist);
			return false;
		}

		// The login "admin" is reserved, so another user can't take it. For example, editing
		// "anna" to "admin" fails here.
		if (userLoginString.equals("admin")
				&& !selectedUserItem.getLogin().equals("admin")) {
			errorMessage = StringsUtil.getStringFromResource(activity,
					R.string.user_login_name_admin_is_reservt);
			return false;
		}

		// The admin account can't give up its login either. For example, editing "admin" to "boss"
		// fails here.
		if (!userLoginString.equals("admin")
				&& selectedUserItem.getLogin().equals("admin")) {
			errorMessage = StringsUtil.getStringFromResource(activity,
					R.string.user_login_name_admin_is_reservt);
			return false;
		}

		// Name
		String userNameString = parentDialog.userName.getEditableText()
				.toString();
		if (userNameString == null || userNameString.trim().equals("")) {
			errorMessage = StringsUtil.getStringFromResource(activity,
					R.string.user_username_is_empty);
			return false;
		}

		// Discount ----------------------------------------
		String discoutValueString = parentDialog.userDiscount
				.getEditableText().toString();

		// The discount must parse as a float or an int and then lie in 0..100 inclusive: "12.5"
		// and "100" pass, "-1" and "101" fail. errorMessage is still empty at this point because
		// every earlier failure returned.
		if (!(ParserUtils.isFloatString(discoutValueString) || ParserUtils
				.isIntString(discoutValueString))) {
			errorMessage = errorMessage
					+ StringsUtil.getStringFromResource(activity,
							R.string.user_discount_format_error);
			return false;
		}

		float discount = ParserUtils.getFloatFromString(discoutValueString);
		if (discount < 0 || discount > 100) {
			errorMessage = errorMessage
					+ StringsUtil.getStringFromResource(activity,
							R.string.user_discount_values_error);
			return false;
		}

		return true;
	}

	/**
	 * Builds the edited user from the form and keeps the selected user's id. It runs only after
	 * checkUserInput passed, so the discount text parses.
	 */
	private User createChengedUserFromForm() {

		User changedUser = null;
		User selectedUserItem = this.activity.formValues.selectedUserItem;

		changedUser = new User();

		changedUser.setId(selectedUserItem.getId());

		String userLoginString = parentDialog.userLogin.getEditableText()
				.toString();
		changedUser.setLogin(userLoginString);

		String userPasswordString = parentDialog.userPassword.getEditableText()
				.toString().trim();
		// A blank field keeps the stored hash. Otherwise the trimmed text is hashed with SHA-256,
		// the same way checkUserInput hashes it for the collision check.
		if (userPasswordString == null || userPasswordString.trim().equals("")) {
			changedUser.setPassword(selectedUserItem.getPassword());
		} else {
			String userPasswordCrypted = CryptUtil.SHA256(userPasswordString);
			changedUser.setPassword(userPasswordCrypted);
		}

		String userNameString = parentDialog.userName.getEditableText()
				.toString();
		changedUser.setName(userNameString);

		String userDiscountString = parentDialog.userDiscount
				.getEditableText().toString();
		float discount = ParserUtils.getFloatFromString(userDiscountString);
		changedUser.setDiscount(discount);

		// Each permission checkbox is stored at a fixed index from 0 to 9. Reordering these lines
		// would move permissions between settings.
		changedUser.setUserSetting(0, parentDialog.userStornoSetting.isChecked());
		changedUser.setUserSetting(1, parentDialog.userCancelSetting.isChecked());
		changedUser.setUserSetting(2, parentDialog.userDiscountSetting.isChecked());
		changedUser.setUserSetting(3, parentDialog.userPlusMinusSetting.isChecked());
		changedUser.setUserSetting(4, parentDialog.userProductsEditSetting.isChecked());
		changedUser.setUserSetting(5, parentDialog.userProductsCountSetting.isChecked());
		changedUser.setUserSetting(6, parentDialog.userInputOutputMoneySetting.isChecked());
		changedUser.setUserSetting(7, parentDialog.userConfigSetting.isChecked());
		changedUser.setUserSetting(8, parentDialog.userOfficeSetting.isChecked());
		changedUser.setUserSetting(9, parentDialog.userMakeInvoiceSetting.isChecked());

		// The edited user is always saved as active.
		changedUser.setAktiv(true);

		return changedUser;
	}

}
