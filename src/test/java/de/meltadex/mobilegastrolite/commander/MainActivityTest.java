/*
 * Checks the main menu for a logged user: each button either starts a screen or shows a dialog
 * fragment under a known tag. A user lacking the settings right finds part of the buttons
 * disabled. assertOpens reads which screen a touch started, while assertShows looks the dialog up
 * by its tag, checks that it is showing and closes it again, so each button is tried against the
 * same menu. The menu is started with the user from admin() or with one just saved to the users
 * store.
 */
package de.meltadex.mobilegastrolite.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.widget.Button;

import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.CryptUtil;

import org.junit.Test;

/** The main menu: the logged user, each button's screen or dialog, the settings right. */
public class MainActivityTest extends AppTest {

	@Test
	public void eachButtonOpensItsScreenOrDialog() throws Exception {
		MainActivity main = start(MainActivity.class, admin());
		// The header shows "Benutzer: " followed by the login of the user the menu was started
		// with.
		assertEquals("Benutzer: " + admin().getLogin(), main.messageBoxUserInfoView.getText().toString());

		assertOpens(main, main.printerManagerButton, PrintersManagerActivity.class);
		assertOpens(main, main.zreportsManagerButton, ZReportsManagerActivity.class);
		assertOpens(main, main.userManagerButton, UsersManagerActivity.class);
		assertOpens(main, main.taxesManagerButton, TaxesManagerActivity.class);
		assertOpens(main, main.ecPaymentTypesManager, ECPaymentTypesManagerActivity.class);
		assertOpens(main, main.datesManagerButton, DatesManagerActivity.class);
		assertOpens(main, main.exportImportManagerButton, ExportImportManagerActivity.class);
		assertOpens(main, main.raportsManagerButton, ReportsManagerActivity.class);
		// Logout leads back to LoginActivity rather than to a manager screen.
		assertOpens(main, main.logoutButton, LoginActivity.class);

		assertShows(main, main.firmsDatasButton, "AddChangeFirmsDataDialog");
		assertShows(main, main.clearDBButton, "ClearDBDialog");
		assertShows(main, main.prepareDBToFirstWorkButton, "PrepareDBToFirstWorkDialog");
		assertShows(main, main.settingsManagerButton, "SettingsManagerDialog");
		assertShows(main, main.ftpServerManagerButton, "FtpSettingsManagerDialog");
		assertShows(main, main.lizenzManagerButton, "LizenzesManagerDialog");

		// no sales since the last Z report: the day closing says so
		touch(main.zPartReportButton);
		assertEquals(main.getString(R.string.zpart_payment_ist_empty), lastAlert());
	}

	@Test
	public void userWithoutSettingsRightFindsTheSettingsButtonsDisabled() {
		// anna is saved with only the office right, so the settings right the first group of
		// buttons needs is missing.
		User user = new User();
		user.setLogin("anna");
		user.setPassword(CryptUtil.SHA256("4711"));
		user.setUserSetting(Constants.USER_SETTINGS_OFFICE_INDEX, true);
		UsersModul.saveUser(user);
		MainActivity main = start(MainActivity.class, UsersModul.getUserByLogin("anna"));

		for (Button b : new Button[] { main.taxesManagerButton, main.printerManagerButton, main.firmsDatasButton,
				main.clearDBButton, main.prepareDBToFirstWorkButton, main.settingsManagerButton,
				main.ecPaymentTypesManager, main.exportImportManagerButton, main.ftpServerManagerButton })
			assertFalse(b.isEnabled());
		// within the trial period the rest stays enabled
		for (Button b : new Button[] { main.zPartReportButton, main.zreportsManagerButton, main.userManagerButton,
				main.datesManagerButton, main.lizenzManagerButton, main.raportsManagerButton })
			assertTrue(b.isEnabled());
	}

	private void assertOpens(MainActivity main, Button button, Class<?> screen) throws Exception {
		touch(button);
		// nextActivity gives the class of the screen the touch started, or null if none was
		// started.
		assertEquals(screen, nextActivity(main));
	}

	private void assertShows(MainActivity main, Button button, String tag) {
		touch(button);
		DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag(tag);
		// The tag doubles as the failure message, so a dialog that did not show is named.
		assertTrue(tag, dialog.getDialog().isShowing());
		// Dismissing and then idling lets the queued dismissal finish before the next button is
		// touched.
		dialog.dismiss();
		idle();
	}
}
