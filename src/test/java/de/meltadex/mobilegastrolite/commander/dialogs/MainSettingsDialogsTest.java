/*
 * Drives MainActivity, started as administrator through the AppTest helpers, the way a user would:
 * each test touches a button on the main screen, finds the dialog it opened by its fragment tag,
 * fills its fields and presses its buttons. Results are checked three ways: the alert last shown,
 * the values read back through SettingsParameterModul, and files under baseDir. Reopening a dialog
 * after saving shows that it loads the stored values again. The TSE test points the static
 * Constants.TSE_SERVER_PORT at a local TSEServer and puts the old port back in a finally block, so
 * later tests still see the original value.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import de.meltadex.mobilegastrolite.commander.AppTest;
import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;
import de.posdevlistener.TSEServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The settings, firm data, TSE and licence dialogs of MainActivity, opened and used through its
 * buttons as the administrator does.
 */
public class MainSettingsDialogsTest extends AppTest {

	/**
	 * Finds the dialog shown under the given fragment tag and fails the test unless it is on
	 * screen; the caller's variable type decides T.
	 */
	@SuppressWarnings("unchecked")
	private <T extends DialogFragment> T dialog(MainActivity main, String tag) {
		// The cast is unchecked, so a tag paired with the wrong dialog type fails with a
		// ClassCastException at the caller's assignment, not here.
		T dialog = (T) main.getFragmentManager().findFragmentByTag(tag);
		// The null check comes first so that a missing fragment fails with the tag in the message
		// rather than with a NullPointerException.
		assertTrue(tag + " is shown", dialog != null && dialog.getDialog().isShowing());
		return dialog;
	}


	/**
	 * Reads a string resource through the app context, so expected alert texts follow the app's
	 * resources.
	 */
	private String text(int id) {
		return StringsUtil.getStringFromResource(app, id);
	}

	/**
	 * Collects every view of the given type in the tree below view, including view itself,
	 * appending to one shared list that is also returned.
	 */
	private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) found.add(type.cast(view));
		// Pre-order, depth-first recursion, so the boxes come back in layout order.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				views(((ViewGroup) view).getChildAt(i), type, found);
		return found;
	}

	/**
	 * Every flag the settings form offers as a checkbox; the count check in the first test keeps
	 * this list and the form the same size.
	 */
	private static final String[] FLAGS = { Constants.CONFIG_USE_TSE_SETTINGS_NAME,
			Constants.CONFIG_SHOW_PRODUCT_CONSISTED_SETTINGS_NAME, Constants.CONFIG_CHECK_PRODUCT_CONSISTED_SETTINGS_NAME,
			Constants.CONFIG_NO_ADD_PRODUCTS_BY_CONSISTED_MINUS_SETTINGS_NAME, Constants.CONFIG_PRINT_SALDO_SINGLE_PRODUCTS_SETTINGS_NAME,
			Constants.PRINT_SALDO_SINGLE_PRODUCTS_AFTER_LIST_SETTINGS_NAME, Constants.CONFIG_CHECK_NETWORK_CONNECT_SETTINGS_NAME,
			Constants.CONFIG_USE_DRINKMONEY_FUNCTION_SETTINGS_NAME, Constants.CONFIG_SALDO_WITHOUT_PRINT_FUNCTION_SETTINGS_NAME,
			Constants.CONFIG_SALDO_OPEN_CASHBOX_SETTINGS_NAME, Constants.CONFIG_REPLACE_UMLAUTS_SETTINGS_NAME,
			Constants.CONFIG_ONLY_FIRSRT_USER_CAN_SERVE_SETTINGS_NAME, Constants.CONFIG_USE_CONDENCE_BON_PRODUCTS_FUNCTION_SETTINGS_NAME,
			Constants.CONFIG_USE_CONDENCE_SALDO_PRODUCTS_FUNCTION_SETTINGS_NAME, Constants.CONFIG_ALLOW_NO_SALDO_ITEMS_PAYMENT_SETTINGS_NAME,
			Constants.CONFIG_PRINT_SINGLE_BON_ITEMS_AFTER_BON_SETTINGS_NAME, Constants.CONFIG_USE_NO_BON_FUNCTION_SETTINGS_NAME,
			Constants.CONFIG_USE_BON_STORNO_FUNCTION_SETTINGS_NAME, Constants.CONFIG_LOGOUT_AFTER_BON_SETTINGS_NAME,
			Constants.CONFIG_GOTO_TABLES_AFTER_BON_SETTINGS_NAME, Constants.CONFIG_GOTO_LEVELS_AFTER_BON_SETTINGS_NAME,
			Constants.CONFIG_LOGOUT_AFTER_SALDO_SETTINGS_NAME, Constants.CONFIG_GOTO_TABLES_AFTER_SALDO_SETTINGS_NAME,
			Constants.CONFIG_GOTO_LEVELS_AFTER_SALDO_SETTINGS_NAME, Constants.CONFIG_BON_WITHOUT_PRINT_FUNCTION_SETTINGS_NAME,
			Constants.CONFIG_PRINT_QRCODE_SETTINGS_NAME, Constants.CONFIG_USE_MULTIPLY_SUPPLEMENTS_SETTINGS_NAME };

	@Test
	public void settingsAreSavedAndShownAgain() {
		MainActivity main = start(MainActivity.class, admin());
		touch(main.findViewById(R.id.formFrame_settingsManagerButton));
		SettingsManagerDialog settings = dialog(main, "SettingsManagerDialog");
		List<CheckBox> boxes = views(settings.settingsManagerDialogForm, CheckBox.class, new ArrayList<>());
		// A checkbox added to the form without a flag here, or the reverse, makes the counts
		// differ and fails here.
		assertEquals(FLAGS.length, boxes.size());
		for (CheckBox box : boxes) box.setChecked(true);
		// The padding is there to show that the currency name is saved trimmed, as "CHF".
		settings.currencyName.setText("  CHF ");
		settings.networkSSIDName.setText("Bar-WLAN");
		settings.messageByProductConsistedLittleAs.setText("-3"); // at or below zero is stored as 1
		touch(settings.saveButton);
		// A successful save closes the dialog, so the fragment is no longer added.
		assertFalse(settings.isAdded());

		// Each checked box is stored as the string "true" under its flag name.
		for (String flag : FLAGS) assertEquals(flag, "true", SettingsParameterModul.getSettingsParameterValueByName(flag));
		assertEquals("CHF", SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME));
		assertEquals("Bar-WLAN", SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_SSID_NAME_SETTINGS_NAME));
		assertEquals(1, SettingsParameterModul.getSettingsParameterIntValueByName(Constants.CONFIG_MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS_SETTINGS_NAME));

		// Touching the button again opens a new dialog, which must be filled from the stored
		// values.
		touch(main.findViewById(R.id.formFrame_settingsManagerButton));
		settings = dialog(main, "SettingsManagerDialog");
		for (CheckBox box : views(settings.settingsManagerDialogForm, CheckBox.class, new ArrayList<>())) assertTrue(box.isChecked());
		assertEquals("CHF", settings.currencyName.getText().toString());
		assertEquals("Bar-WLAN", settings.networkSSIDName.getText().toString());
		// The form shows the stored value 1, not the -3 that was typed.
		assertEquals("1", settings.messageByProductConsistedLittleAs.getText().toString());
	}

	@Test
	public void firmsDataIsSavedAndWrittenIntoTheTemplates() {
		MainActivity main = start(MainActivity.class, admin());
		touch(main.findViewById(R.id.formFrame_firmsDatasButton));
		AddChangeFirmsDataDialog firm = dialog(main, "AddChangeFirmsDataDialog");
		firm.firmsName.setText("Gasthaus Müller");
		firm.firmsPersonName.setText("Anna Berg");
		firm.firmsStreet.setText("Hauptstr. 1");
		firm.firmsZIP.setText("12345");
		firm.firmsCity.setText("Berlin");
		firm.firmsTaxNumber.setText("12/345/67890");
		firm.firmsTelefon.setText("030 123456");
		firm.firmsEmail.setText("info@gasthaus.example");
		firm.bonFooter.setText("Danke für Ihren Besuch!");
		// Saving stores each field under its own setting name and rewrites the receipt templates.
		touch(firm.saveButton);
		assertFalse(firm.isAdded());

		assertEquals("Gasthaus Müller", SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_NAME_SETTINGS_NAME));
		assertEquals("Anna Berg", SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_PERSON_NAME_SETTINGS_NAME));
		assertEquals("Hauptstr. 1", SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_STREET_SETTINGS_NAME));
		assertEquals("12345", SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_ZIP_SETTINGS_NAME));
		assertEquals("Berlin", SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_CITY_SETTINGS_NAME));
		assertEquals("12/345/67890", SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_TAX_NUMBER_SETTINGS_NAME));
		assertEquals("030 123456", SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_TELEFON_SETTINGS_NAME));
		assertEquals("info@gasthaus.example", SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_EMAIL_SETTINGS_NAME));
		assertEquals("Danke für Ihren Besuch!", SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_BON_FOOTER_SETTINGS_NAME));

		// The header is HTML: ü becomes &uuml;, ZIP and city share one line joined by a space, the
		// tax number gets the "St.-Nr.: " prefix, and every line ends with <br>.
		String header = "Gasthaus M&uuml;ller<br>Anna Berg<br>Hauptstr. 1<br>12345 Berlin<br>St.-Nr.: 12/345/67890<br>030 123456<br>info@gasthaus.example<br>";
		String footer = "Danke f&uuml;r Ihren Besuch!<br>";
		// Bon and Bewirtungsbeleg templates receive the same header and the same footer.
		File templates = new File(baseDir, "settings/templates");
		assertEquals(header, FileUtil.readFileAsString(new File(templates, "Bon_header.tpl").getPath()));
		assertEquals(header, FileUtil.readFileAsString(new File(templates, "Bewirtungsbeleg_header.tpl").getPath()));
		assertEquals(footer, FileUtil.readFileAsString(new File(templates, "Bon_footer.tpl").getPath()));
		assertEquals(footer, FileUtil.readFileAsString(new File(templates, "Bewirtungsbeleg_footer.tpl").getPath()));

		touch(main.findViewById(R.id.formFrame_firmsDatasButton));
		// The reopened dialog shows the name with the plain umlaut, not the HTML entity.
		assertEquals("Gasthaus Müller", ((AddChangeFirmsDataDialog) dialog(main, "AddChangeFirmsDataDialog")).firmsName.getText().toString());
	}

	@Test
	public void tseInitAndTestSavesTheKeyAndShowsRefusals() throws Exception {
		// Port 0 is passed and the port in use is read back with getPort, which is then given to
		// the app.
		TSEServer tse = new TSEServer(0);
		// Kept so the finally block can restore the shared static port even when an assertion
		// fails.
		int port = Constants.TSE_SERVER_PORT;
		Constants.TSE_SERVER_PORT = tse.getPort();
		try {
			MainActivity main = start(MainActivity.class, admin());
			touch(main.findViewById(R.id.formFrame_settingsManagerButton));
			SettingsManagerDialog settings = dialog(main, "SettingsManagerDialog");
			touch(settings.testTSEButton);
			TSESettingsManagerDialog d = dialog(main, "TSESettingsManagerDialog");
			d.tseServerIP.setText("127.0.0.1");
			d.tsePin.setText("1234"); // a PIN of 8 digits is wanted
			d.tsePuk.setText("1234567890");
			d.tseTimeAdminPin.setText("87654321");
			d.tseTimeAdminPuk.setText("0987654321");
			d.tseCasseName.setText("Kasse1");
			d.tsePath.setText("/dev/tse0");
			touch(d.testTSEButton);
			assertEquals(text(R.string.payment_tse_pin_puk_not_valid_error), lastAlert());
			// The short PIN is refused before anything is sent, so the fake server has seen no
			// request.
			assertTrue(tse.requests.isEmpty());

			d.tsePin.setText("12345678");
			touch(d.testTSEButton);
			assertEquals(text(R.string.payment_tse_tim_status_success), lastAlert());
			// The first request that reaches the server carries the casse name as the JSON
			// clientId.
			assertTrue(tse.requests.get(0).contains("\"clientId\":\"Kasse1\""));
			// The init text shows the public key the fake server answered with.
			assertTrue(d.tseInitString.getText().toString().contains(tse.publicKey));
			touch(d.saveButton);
			assertFalse(d.isAdded());
			// Saving stores the server's public key, its signature algorithm and the IP typed in.
			assertEquals(tse.publicKey, SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_TSE_PUBLIC_KEY_SETTINGS_NAME));
			assertEquals(TSEServer.SIGNATURE_ALGORITHM, SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_TSE_SIGNATURE_ALGORITH_SETTINGS_NAME));
			assertEquals("127.0.0.1", SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_TSE_SERVER_IP_SETTINGS_NAME));

			// reopened with the saved values; the device now refuses
			tse.refuse("TSE locked");
			// The settings dialog is still open, and its TSE button opens a fresh TSE dialog with
			// the saved values.
			touch(settings.testTSEButton);
			d = dialog(main, "TSESettingsManagerDialog");
			assertEquals("12345678", d.tsePin.getText().toString());
			touch(d.testTSEButton);
			// Two requests: the earlier successful test and this one; the refused short PIN sent
			// none.
			assertEquals(2, tse.requests.size());
			// The server's refusal text comes first, then a blank line, then the app's status
			// error text.
			assertEquals("TSE locked\n\n" + text(R.string.payment_tse_tim_status_error), lastAlert());
		} finally {
			Constants.TSE_SERVER_PORT = port;
			tse.stop();
		}
	}

	@Test
	public void licenceKeysAreRefusedAndTheTimeLicenceServerIsNotReached() {
		MainActivity main = start(MainActivity.class, admin());
		touch(main.findViewById(R.id.formFrame_lizenzManagerButton));
		LizenzesManagerDialog lizenz = dialog(main, "LizenzesManagerDialog");
		// The dialog shows the device's encrypted system key as DevicesUtil computes it.
		assertEquals(DevicesUtil.getSystemKeyCrypted(main), lizenz.systemKey.getText().toString());
		File keyFile = new File(baseDir, "settings/lizenz.key");

		// A key of only spaces counts as empty.
		lizenz.lizenzKey.setText("  ");
		touch(lizenz.saveButton);
		// Licence alerts end with Constants.LINE_END, so it is part of the expected text.
		assertEquals(text(R.string.lizenz_key_is_empty) + Constants.LINE_END, lastAlert());
		lizenz.lizenzKey.setText("0123456789abcdef");
		touch(lizenz.saveButton);
		assertEquals(text(R.string.lizenz_key_is_not_valid_for_this_device) + Constants.LINE_END, lastAlert());
		// A refused key writes no key file, and the dialog stays open for another try.
		assertFalse(keyFile.exists());
		assertTrue(lizenz.isAdded());

		// Opening the time licence dialog closes the licence dialog.
		touch(lizenz.controlTimeLizenzButton);
		assertFalse(lizenz.isAdded());
		TimeLizenzesManagerDialog time = dialog(main, "TimeLizenzesManagerDialog");
		// With customer and invoice number both empty, no request is made and an error alert is
		// shown.
		touch(time.getExpireDateButton);
		assertEquals(text(R.string.time_lizenz_customer_invoice_number_error), lastAlert());
		time.customerNumber.setText("10042");
		time.invoiceNumber.setText("RE-2024-17");
		touch(time.getExpireDateButton); // the licence server's host is unreachable from here
		assertEquals(text(R.string.time_lizenz_get_expire_date_error), lastAlert());
		// No expire date was stored, so the long getter returns Long.MIN_VALUE, which the test
		// expects.
		assertEquals(Long.MIN_VALUE, SettingsParameterModul.getSettingsParameterLongValueByName(Constants.CONFIG_TIME_LIZENZ_EXPIRE_DATE_SETTINGS_NAME));
		// The expire date label is the format string filled with an empty string, since no date
		// was obtained.
		assertEquals(StringsUtil.formatString(text(R.string.screens_time_lizenz_expire_date), ""), time.expireDate.getText().toString());
		assertFalse(keyFile.exists());
	}
}
