/*
 * Drives the login screen through four password entries against two stored users and checks the
 * alert and the next screen after each one. saveUser stores each user with a SHA-256 hash of the
 * password and its rights by index, so the plain text typed into the form must hash to the stored
 * value. Only a user holding the office right gets past the login, and the intent that login
 * starts is then used to build DatesManagerActivity.
 */
package de.meltadex.mobilegastrolite.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.CryptUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Login by password: a user with the office right reaches DatesManagerActivity. */
public class LoginActivityTest extends AppTest {

	@Test
	public void loginByPassword() throws Exception {
		// anna holds the office right and bob does not, so bob's correct password checks the
		// rights test rather than the password test.
		saveUser("anna", "4711", true);
		saveUser("bob", "0815", false);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		login.userPasswordView.setText("  ");
		touch(login.findViewById(R.id.loginForm_loginButton));
		assertEquals("", lastAlert()); // blank: no message, no screen
		assertNull(nextActivity(login));

		login.userPasswordView.setText("4712");
		touch(login.findViewById(R.id.loginForm_loginButton));
		// A password that matches no stored hash gives the password error, followed by
		// Constants.LINE_END.
		assertEquals(login.getString(R.string.login_password_error) + Constants.LINE_END, lastAlert());
		assertNull(nextActivity(login));

		login.userPasswordView.setText("0815");
		touch(login.findViewById(R.id.loginForm_loginButton));
		assertEquals(login.getString(R.string.login_no_user_communicator_settings_error) + Constants.LINE_END,
				lastAlert());
		assertNull(nextActivity(login));

		login.userPasswordView.setText("4711");
		touch(login.findViewById(R.id.loginForm_loginButton));
		// The started intent is read directly because it is handed on to build
		// DatesManagerActivity below.
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(DatesManagerActivity.class.getName(), next.getComponent().getClassName());
		// the hub opens with the session the login handed on
		DatesManagerActivity dates = Robolectric.buildActivity(DatesManagerActivity.class, next).setup().get();
		assertEquals("Benutzer: anna", dates.messageBoxUserInfoView.getText().toString());
	}

	/** A user as the users manager saves it: SHA-256 password, rights by index. */
	private void saveUser(String login, String password, boolean office) {
		User user = new User();
		user.setLogin(login);
		user.setName(login);
		user.setAktiv(true);
		user.setPassword(CryptUtil.SHA256(password));
		// Index Constants.USER_SETTINGS_OFFICE_INDEX decides whether the login above lets the user
		// through.
		user.setUserSetting(Constants.USER_SETTINGS_OFFICE_INDEX, office);
		UsersModul.saveUser(user);
	}

}
