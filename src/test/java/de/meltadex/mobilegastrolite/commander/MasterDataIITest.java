/*
 * Runs each master data screen (levels, tables, customers, users, taxes, EC payment types) through
 * adding, rejecting bad input, changing and deleting, and checks both the list on screen and the
 * stored rows through the Modul classes. Each test reaches its screen with open, which checks that
 * the manager button starts that screen and then starts it with admin(). Dialogs are fetched by
 * fragment tag after idle, and list rows are chosen with pick. Some tests restart a screen with
 * start to see values reloaded from the store, and the EC test writes a properties file and resets
 * a static flag afterwards.
 */
package de.meltadex.mobilegastrolite.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.Customer;
import de.meltadex.mobilegastrolite.commander.bean.ECPaymentType;
import de.meltadex.mobilegastrolite.commander.bean.Level;
import de.meltadex.mobilegastrolite.commander.bean.LevelDetail;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewCustomerDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewECPaymentTypeDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewLevelDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewTaxDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewTableDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewUserDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeCustomerDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeECPaymentTypeDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeLevelDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeTableDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeTaxDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeUserDialog;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.CustomersModul;
import de.meltadex.mobilegastrolite.commander.modul.ECPaymentTypesModul;
import de.meltadex.mobilegastrolite.commander.modul.LevelsDetailModul;
import de.meltadex.mobilegastrolite.commander.modul.LevelsModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.modul.TaxesModul;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.CryptUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Levels, tables, customers, users, taxes and EC payment types, each run from its own screen. */
public class MasterDataIITest extends AppTest {

	/** Presses a manager button and starts the screen it leads to, as startOtherActivity does. */
	private <T extends Activity> T open(Activity from, View button, Class<T> screen) throws Exception {
		// The touch only proves which screen would start; the screen is then built separately with
		// admin() as the logged user.
		touch(button);
		assertEquals(screen, nextActivity(from));
		return start(screen, admin());
	}

	@SuppressWarnings("unchecked")
	private <D> D dialog(Activity activity, String tag) {
		// Showing a dialog fragment is queued, so idle lets it be added before the lookup by tag.
		idle();
		return (D) activity.getFragmentManager().findFragmentByTag(tag);
	}


	private void pick(ListView list, int row) {
		// A row view is built from the adapter and clicked with both position and id set to row,
		// e.g. row 2 clicks position 2 with id 2.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	@Test
	public void levelsAreAddedChangedAndDeleted() throws Exception {
		// bob is a second user, so the level dialog's user list holds two entries, with bob at
		// choice 1.
		User bob = new User();
		bob.setLogin("bob");
		bob.setName("Bob");
		UsersModul.saveUser(bob);
		DatesManagerActivity dates = start(DatesManagerActivity.class, admin());
		LevelsManagerActivity levels = open(dates, dates.levelsManagerButton, LevelsManagerActivity.class);
		// Counts are compared against this starting number, because the store may already hold
		// levels.
		int before = LevelsModul.getLevelsCount();

		touch(levels.controlNewLevelButton);
		AddNewLevelDialog add = dialog(levels, "AddNewLevelDialog");
		touch(add.saveButton);
		// Saving the empty dialog shows the false values alert and stores no level.
		assertEquals(levels.getString(R.string.change_level_false_values), lastAlert());
		assertEquals(before, LevelsModul.getLevelsCount());

		add.levelName.setText("Terrasse");
		add.levelSortID.setText("3");
		add.levelText.setText("draussen");
		add.levelColorsList.setSelection(2);
		add.levelModeList.setSelection(1);
		// all users come preselected: bob is taken off in the spinner's own choice dialog
		add.levelUsersList.performClick();
		ListView choices = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// Unticking choice 1 (bob) leaves only "admin", as the next assertion shows.
		pick(choices, 1);
		assertEquals("admin", add.levelUsersList.getSelectedItemsAsString());
		touch(add.saveButton);
		Level level = LevelsModul.getLevelByName("Terrasse");
		assertEquals(3, level.getLevelSortIndex());
		assertEquals("draussen", level.getLevelText());
		// The stored color is the text at position 2 of colors_array, the position selected above.
		assertEquals(levels.getResources().getStringArray(R.array.colors_array)[2], level.getLevelColor());
		// Mode spinner position 1 is stored as level mode 2.
		assertEquals(2, level.getLevelMode());
		assertEquals(1, level.getLevelPersonal().length);
		// Personal holds user ids as strings, trimmed before comparing; only admin's id is left.
		assertEquals(admin().getId() + "", level.getLevelPersonal()[0].trim());

		// the till's tax mode of a level stays when the level is edited, and so do its users
		level.setLevelTaxMode(1);
		String bobId = UsersModul.getUserByLogin("bob").getId() + "";
		level.setLevelPersonal(new String[] { bobId });
		LevelsModul.saveLevel(level);
		// The screen is started again so its list is reloaded with the level saved above.
		levels = start(LevelsManagerActivity.class, admin());
		// The row is found by the level's index in the screen's own list, not by a fixed position.
		pick(levels.levelsListView, levels.formValues.levelsItemsList.indexOf(find(levels, "Terrasse")));
		touch(levels.controlChangeLevelButton);
		ChangeLevelDialog change = dialog(levels, "ChangeLevelDialog");
		assertEquals("Terrasse", change.levelName.getText().toString());
		change.levelName.setText("Garten");
		change.levelPriceDeviation.setText("10");
		change.levelSetOutHouseAsDefault.setChecked(true);
		touch(change.saveButton);
		// The level is read again by id, since its name changed from "Terrasse" to "Garten".
		level = LevelsModul.getLevelById(level.getLevelId());
		assertEquals("Garten", level.getLevelName());
		assertEquals(10, level.getLevelPriceDeviation());
		assertTrue(level.isOutOfHouseAsDefault());
		// Tax mode 1 and bob's id survive the edit, though the dialog never showed them.
		assertEquals(1, level.getLevelTaxMode());
		assertEquals(1, level.getLevelPersonal().length);
		assertEquals(bobId, level.getLevelPersonal()[0].trim());

		pick(levels.levelsListView, levels.formValues.levelsItemsList.indexOf(find(levels, "Garten")));
		touch(levels.controlDeleteLevelButton);
		assertNull(LevelsModul.getLevelByName("Garten"));
		// After the delete the count is back to its starting number.
		assertEquals(before, LevelsModul.getLevelsCount());
	}

	@Test
	public void tablesAreListedPerLevelAddedChangedAndDeleted() throws Exception {
		Level saal = new Level();
		saal.setLevelName("Saal");
		saal.setLevelColor("Blue");
		saal.setLevelPersonal(new String[] { admin().getId() + "" });
		LevelsModul.saveLevel(saal);
		// Saal is read back from the store so its level id is known for the check on the table
		// below.
		saal = LevelsModul.getLevelByName("Saal");
		DatesManagerActivity dates = start(DatesManagerActivity.class, admin());
		TablesManagerActivity tables = open(dates, dates.tablesManagerButton, TablesManagerActivity.class);
		// The last row of the levels list is chosen, which is where Saal is expected to be after
		// saving.
		pick(tables.levelsListView, tables.formValues.levelsItemsList.size() - 1);
		assertEquals(0, tables.selectedLevelTablesListView.getCount());

		touch(tables.controlNewLevelTableButton);
		AddNewTableDialog add = dialog(tables, "AddNewTableDialog");
		add.tableText.setText("am Fenster");
		touch(add.saveButton);
		// A table with text but no name or sort id is rejected and nothing is stored.
		assertEquals(tables.getString(R.string.change_table_false_values), lastAlert());
		assertEquals(0, LevelsDetailModul.getLevelDetailsCount());
		// The same dialog is filled further, so T1 keeps the text "am Fenster" from the rejected
		// try.
		add.tableName.setText("T1");
		add.tableSortId.setText("1");
		touch(add.saveButton);
		touch(tables.controlNewLevelTableButton);
		// The dialog is looked up again, because the button shows a new one.
		add = dialog(tables, "AddNewTableDialog");
		add.tableName.setText("T2");
		add.tableText.setText("Ecke");
		add.tableSortId.setText("2");
		touch(add.saveButton);
		assertEquals(2, tables.selectedLevelTablesListView.getCount());
		// Row 0 is T1 (sort id 1), and it belongs to Saal's level id.
		LevelDetail t1 = tables.formValues.selectedLevelDetailItemsList.get(0);
		assertEquals("T1", t1.getLevelDetailName());
		assertEquals(saal.getLevelId(), t1.getLevelId());

		pick(tables.selectedLevelTablesListView, 0);
		touch(tables.controlChangeLevelTableButton);
		ChangeTableDialog change = dialog(tables, "ChangeTableDialog");
		// The change dialog comes filled with T1's stored text.
		assertEquals("am Fenster", change.tableText.getText().toString());
		change.tableName.setText("Tisch 1");
		touch(change.saveButton);
		assertEquals("Tisch 1", LevelsDetailModul.getLevelDetailById(t1.getLevelDetailId()).getLevelDetailName());

		// after a delete the level's other tables stay listed
		pick(tables.selectedLevelTablesListView, 0);
		touch(tables.controlDeleteTableButton);
		assertNull(LevelsDetailModul.getLevelDetailById(t1.getLevelDetailId()));
		// Only T2 is left in the level's table list.
		assertEquals(1, tables.selectedLevelTablesListView.getCount());
		assertEquals("T2", tables.formValues.selectedLevelDetailItemsList.get(0).getLevelDetailName());
	}

	@Test
	public void customersAreAddedSearchedChangedAndDeleted() throws Exception {
		DatesManagerActivity dates = start(DatesManagerActivity.class, admin());
		CustomersManagerActivity customers = open(dates, dates.customersManagerButton, CustomersManagerActivity.class);

		// addCustomer has already pressed save once without a birthday, so the false values alert
		// is shown and no customer is stored.
		AddNewCustomerDialog add = addCustomer(customers, "1001", "Meier", "K-1");
		assertTrue(lastAlert().startsWith(customers.getString(R.string.add_new_customer_false_values)));
		assertEquals(0, CustomersModul.getCustomerCount());
		add.customerBirthDay.performClick();
		pickDate(1980, 4, 17);
		// pickDate takes a zero-based month, so month 4 shows as "05": 17.05.1980.
		assertEquals("17.05.1980", add.customerBirthDay.getText().toString());
		touch(add.saveButton);
		Customer meier = CustomersModul.getCustomerByNumber("1001");
		assertEquals("Meier", meier.getCustomerName());
		// The stored birthday equals the date the dialog kept after the pick.
		assertEquals(add.customerBirthDayDate, meier.getCustomerBirthDay());

		// Number 1001 is already Meier's, so this save is rejected on the number first.
		add = addCustomer(customers, "1001", "Schulz", "K-2");
		add.customerBirthDay.performClick();
		pickDate(1990, 0, 2);
		touch(add.saveButton);
		assertTrue(lastAlert().startsWith(customers.getString(R.string.add_new_customer_number_alredy_exist)));
		add.customerNumber.setText("1002");
		// With the number fixed, card K-1 is Meier's too, so the save is rejected on the card.
		add.customerCard.setText("K-1");
		touch(add.saveButton);
		assertTrue(lastAlert().startsWith(customers.getString(R.string.add_new_customer_card_alredy_exist)));
		add.customerCard.setText("K-2");
		touch(add.saveButton);
		assertEquals(2, customers.customersListView.getCount());

		// Searching by number, by card or by name each leaves only Meier in the list.
		for (String search : new String[] { "1001", "K-1", "Meier" }) {
			customers.customerNumberCardName.setText(search);
			touch(customers.searchCustomerButton);
			assertEquals(1, customers.customersListView.getCount());
			assertEquals(meier.getId(), customers.formValues.customersItemsList.get(0).getId());
		}
		// Refresh lists both customers again and empties the search field.
		touch(customers.refreshCustomersListButton);
		assertEquals(2, customers.customersListView.getCount());
		assertEquals("", customers.customerNumberCardName.getText().toString());

		// Row 0 is Meier, as the number shown in the change dialog confirms.
		pick(customers.customersListView, 0);
		touch(customers.controlChangeCustomerButton);
		ChangeCustomerDialog change = dialog(customers, "ChangeCustomerDialog");
		assertEquals("1001", change.customerNumber.getText().toString());
		change.customerName.setText("Meier-Lang");
		change.customerBirthDay.performClick();
		// Month 11 with day 24 shows as 24.12.1981.
		pickDate(1981, 11, 24);
		assertEquals("24.12.1981", change.customerBirthDay.getText().toString());
		touch(change.saveButton);
		meier = CustomersModul.getCustomerByNumber("1001");
		assertEquals("Meier-Lang", meier.getCustomerName());
		assertEquals(change.customerBirthDayDate, meier.getCustomerBirthDay());

		pick(customers.customersListView, 0);
		touch(customers.controlDeleteCustomerButton);
		assertNull(CustomersModul.getCustomerByNumber("1001"));
		// One customer (Schulz) is left.
		assertEquals(1, customers.customersListView.getCount());
	}

	/** Opens the new customer dialog, fills it but for the birthday and presses save. */
	private AddNewCustomerDialog addCustomer(CustomersManagerActivity customers, String number, String name, String card) {
		touch(customers.controlNewCustomerButton);
		AddNewCustomerDialog add = dialog(customers, "AddNewCustomerDialog");
		add.customerNumber.setText(number);
		add.customerName.setText(name);
		add.customerStreet.setText("Hauptstr. 1");
		add.customerZip.setText("10115");
		add.customerCity.setText("Berlin");
		add.customerCard.setText(card);
		add.customerDiscount.setText("5");
		// Save is pressed here already, so the caller can check the alert or go on editing the
		// returned dialog.
		touch(add.saveButton);
		return add;
	}

	/** Sets the date on the date picker the field opened and confirms it. */
	private void pickDate(int year, int month, int day) {
		// The latest dialog must be the picker the field just opened, so this is called right
		// after the field's click.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle lets the confirm button's handler run before the field's text is read.
		idle();
	}

	@Test
	public void userIsAddedLogsInIsChangedAndDeleted() throws Exception {
		MainActivity main = start(MainActivity.class, admin());
		// The user manager is also reachable from the main menu; the test then goes on from the
		// dates screen.
		touch(main.userManagerButton);
		assertEquals(UsersManagerActivity.class, nextActivity(main));
		DatesManagerActivity dates = start(DatesManagerActivity.class, admin());
		UsersManagerActivity users = open(dates, dates.userManagerButton, UsersManagerActivity.class);
		int before = UsersModul.getUsersCount();

		touch(users.controlNewUserButton);
		AddNewUserDialog add = dialog(users, "AddNewUserDialog");
		add.userPassword.setText("geheim");
		touch(add.saveButton);
		// A password without a login is rejected with the empty login alert, and no user is
		// stored.
		assertTrue(lastAlert().startsWith(users.getString(R.string.user_loginname_is_empty)));
		assertEquals(before, UsersModul.getUsersCount());
		add.userLogin.setText("anna");
		// The password is typed with blanks around it, yet the stored hash is that of "geheim"
		// with no blanks.
		add.userPassword.setText(" geheim ");
		add.userName.setText("Anna");
		add.userDiscount.setText("10");
		for (CheckBox right : new CheckBox[] { add.userStornoSetting, add.userCancelSetting, add.userDiscountSetting,
				add.userPlusMinusSetting, add.userProductsEditSetting, add.userProductsCountSetting,
				add.userInputOutputMoneySetting, add.userConfigSetting, add.userOfficeSetting })
			right.setChecked(true);
		touch(add.saveButton);
		User anna = UsersModul.getUserByLogin("anna");
		assertEquals(CryptUtil.SHA256("geheim"), anna.getPassword());
		assertEquals("Anna", anna.getName());
		assertEquals(10f, anna.getDiscount(), 0f);
		// Nine boxes were ticked, so indexes 0 to 8 are true and index 9 stays false.
		for (int right = 0; right < 10; right++) assertEquals(right < 9, anna.getUserSetting(right));

		// the new user logs in with the password typed blank-padded or not
		LoginActivity login = login("geheim");
		// The new user holds the office right, so the login reaches DatesManagerActivity.
		assertEquals(DatesManagerActivity.class, nextActivity(login));
		assertEquals("anna", login.activitysSession.getLoggedUserName());
		assertNull(nextActivity(login("wrong")));
		// The alert ends with Constants.LINE_END, so it is trimmed before comparing.
		assertEquals(users.getString(R.string.login_password_error), lastAlert().trim());

		// find returns the list's own element matching anna's id, so indexOf gives its row.
		pick(users.usersListView, users.formValues.usersItemsList.indexOf(find(users.formValues.usersItemsList, anna)));
		touch(users.controlChangeUserButton);
		ChangeUserDialog change = dialog(users, "ChangeUserDialog");
		assertEquals("anna", change.userLogin.getText().toString());
		assertTrue(change.userOfficeSetting.isChecked());
		change.userName.setText("Anna B.");
		change.userOfficeSetting.setChecked(false);
		change.userMakeInvoiceSetting.setChecked(true);
		touch(change.saveButton);
		anna = UsersModul.getUserByLogin("anna");
		assertEquals("Anna B.", anna.getName());
		// Changing the user keeps the stored password hash.
		assertEquals(CryptUtil.SHA256("geheim"), anna.getPassword());
		// Index 8 follows the office box that was unticked and index 9 the make invoice box that
		// was ticked.
		assertFalse(anna.getUserSetting(8));
		assertTrue(anna.getUserSetting(9));
		// without the office right the login is refused
		assertNull(nextActivity(login("geheim")));
		assertEquals(users.getString(R.string.login_no_user_communicator_settings_error), lastAlert().trim());

		pick(users.usersListView, users.formValues.usersItemsList.indexOf(find(users.formValues.usersItemsList, anna)));
		touch(users.controlDeleteButton);
		assertNull(UsersModul.getUserByLogin("anna"));
		// After the delete the count is back to its starting number.
		assertEquals(before, UsersModul.getUsersCount());
	}

	private LoginActivity login(String password) {
		// A new login screen is built for each call, so each password is tried on a fresh form.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.userPasswordView.setText(password);
		touch(login.findViewById(R.id.loginForm_loginButton));
		return login;
	}

	private User find(java.util.List<User> list, User user) {
		// Users are matched by id, and null comes back if none has that id.
		for (User u : list) if (u.getId() == user.getId()) return u;
		return null;
	}

	@Test
	public void taxesAreAddedChangedDeletedAndOfferedToProducts() throws Exception {
		Categorie drinks = new Categorie();
		drinks.setCategorieName("Getraenke");
		drinks.setCategorieColor("Blue");
		// Gives the products screen a category ahead of the new-product dialog that productTaxes
		// opens.
		CategoriesModul.saveCategorie(drinks);
		MainActivity main = start(MainActivity.class, admin());
		TaxesManagerActivity taxes = open(main, main.taxesManagerButton, TaxesManagerActivity.class);
		int before = TaxesModul.getAllTaxes().size();
		// the shipped tax is the in-house tax from the first opening, and its description can be changed
		assertTrue(taxes.taxesListView.getItemAtPosition(0).toString().endsWith(taxes.getString(R.string.tax_in_house_item)));
		pick(taxes.taxesListView, 0);
		touch(taxes.controlChangeTaxButton);
		ChangeTaxDialog shipped = dialog(taxes, "ChangeTaxDialog");
		assertTrue(shipped.taxIsDefaultInHouseSetting.isChecked());
		shipped.taxDescription.setText("voll");
		touch(shipped.saveButton);
		// The tax with id 1 is the shipped in-house tax changed above.
		assertEquals("voll", TaxesModul.getTaxById(1).getDescription());

		touch(taxes.controlNewTaxButton);
		AddNewTaxDialog add = dialog(taxes, "AddNewTaxDialog");
		add.taxValue.setText("7");
		touch(add.saveButton);
		// A rate without a name is rejected with the empty name alert, and no tax is added.
		assertEquals(taxes.getString(R.string.tax_name_is_empty), lastAlert());
		assertEquals(before, TaxesModul.getAllTaxes().size());
		add.taxName.setText("B");
		add.taxDescription.setText("ermaessigt");
		touch(add.saveButton);
		Tax tax = TaxesModul.getTaxByName("B");
		assertEquals(7f, tax.getTax(), 0f);
		assertEquals(before + 1, taxes.taxesListView.getCount());
		// The new product dialog offers the 7 percent rate, listed as " 7.0".
		assertTrue(productTaxes().contains(" 7.0"));

		// The new tax sits at position before, right after the taxes that were listed at the
		// start.
		pick(taxes.taxesListView, before);
		touch(taxes.controlChangeTaxButton);
		ChangeTaxDialog change = dialog(taxes, "ChangeTaxDialog");
		change.taxName.setText("C");
		change.taxDescription.setText("reduziert");
		touch(change.saveButton);
		tax = TaxesModul.getTaxById(tax.getId());
		assertEquals("C", tax.getName());
		assertEquals("reduziert", tax.getDescription());

		// a deleted tax keeps its row, marked by its status, and products no longer offer it
		pick(taxes.taxesListView, before);
		touch(taxes.controlDeleteTaxButton);
		assertEquals(Tax.STATUS_DELETED, TaxesModul.getTaxById(tax.getId()).getStatus());
		// The deleted tax is no longer listed, so the count returns to before.
		assertEquals(before, taxes.taxesListView.getCount());
		assertFalse(productTaxes().contains(" 7.0"));
		// the in-house tax cannot be deleted
		pick(taxes.taxesListView, 0);
		touch(taxes.controlDeleteTaxButton);
		// Deleting the in-house tax at row 0 only shows this alert and removes nothing.
		assertEquals(taxes.getString(R.string.delete_default_tax_not_possible), lastAlert());
		assertEquals(before, TaxesModul.getAllTaxes().size());
	}

	/** The taxes the new product dialog offers (by their rate). */
	private java.util.List<String> productTaxes() {
		// A fresh products screen is started on each call, so its dialog shows the taxes as
		// currently stored.
		ProductsManagerActivity products = start(ProductsManagerActivity.class, admin());
		touch(products.controlNewCategorieProductButton);
		AddNewProductDialog add = dialog(products, "AddNewProductDialog");
		java.util.List<String> offered = new java.util.ArrayList<>();
		// Each offered item is turned into its text, e.g. " 7.0" for the rate 7.
		for (int i = 0; i < add.productTaxesList.getCount(); i++) offered.add("" + add.productTaxesList.getItemAtPosition(i));
		return offered;
	}

	@Test
	public void ecPaymentTypesAndTerminalSettingsAreSaved() throws Exception {
		// the EC terminal option of the commander's properties file (OPTIONS et<n>) opens the terminal fields
		File props = new File(baseDir, Constants.SETTINGS_DIR + File.separator + Constants.PROPERTYS_FILE_NAME);
		props.getParentFile().mkdirs();
		Files.writeString(props.toPath(), "OPTIONS=et1\n");
		try {
			MainActivity main = start(MainActivity.class, admin());
			ECPaymentTypesManagerActivity ec = open(main, main.ecPaymentTypesManager, ECPaymentTypesManagerActivity.class);

			touch(ec.controlNewECPaymentTypeButton);
			AddNewECPaymentTypeDialog add = dialog(ec, "AddNewECPaymentTypeDialog");
			touch(add.saveButton);
			assertEquals(ec.getString(R.string.add_new_ec_payment_type_false_values), lastAlert());
			// An empty name is rejected and no payment type is stored.
			assertEquals(0, ECPaymentTypesModul.getAllECPaymentTypes().size());
			add.ecPaymentTypeName.setText("Girocard");
			touch(add.saveButton);
			ECPaymentType girocard = ECPaymentTypesModul.getECPaymentTypeByName("Girocard");
			assertEquals(1, ec.categoriesListView.getCount());

			pick(ec.categoriesListView, 0);
			touch(ec.controlChangeECPaymentTypeButton);
			// This dialog is looked up under the tag "showChangeECPaymentTypeDialog".
			ChangeECPaymentTypeDialog change = dialog(ec, "showChangeECPaymentTypeDialog");
			assertEquals("Girocard", change.ecPaymentTypeName.getText().toString());
			change.ecPaymentTypeName.setText("Maestro");
			touch(change.saveButton);
			assertEquals("Maestro", ECPaymentTypesModul.getECPaymentTypeById(girocard.getECPaymentTypeId()).getECPaymentTypeName());

			pick(ec.categoriesListView, 0);
			touch(ec.controlDeleteButton);
			assertEquals(0, ECPaymentTypesModul.getAllECPaymentTypes().size());
			assertEquals(0, ec.categoriesListView.getCount());

			// The terminal fields are enabled because of the OPTIONS line written above.
			assertTrue(ec.ecCashNetAddress.isEnabled());
			ec.ecCashNetAddress.setText("127.0.0.1");
			ec.ecCashPort.setText("20007");
			ec.ecCashNeedRegister.setChecked(true);
			ec.ecCashRegisterCommand.setText("06 00");
			touch(ec.controlSaveECNetTerminalSettingsButton);
			// The server address is stored as a settings parameter under its config name.
			assertEquals("127.0.0.1", SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_EC_CASH_SERVER_IP_SETTINGS_NAME));
			// The screen is started again to check that all four terminal fields are loaded back
			// from the store.
			ec = start(ECPaymentTypesManagerActivity.class, admin());
			assertEquals("127.0.0.1", ec.ecCashNetAddress.getText().toString());
			assertEquals("20007", ec.ecCashPort.getText().toString());
			assertTrue(ec.ecCashNeedRegister.isChecked());
			assertEquals("06 00", ec.ecCashRegisterCommand.getText().toString());
		} finally {
			// The static flag outlives this test, so it is reset even when an assertion fails.
			Constants.ENABLE_EC_TERMINAL = false;
		}
	}

	private Level find(LevelsManagerActivity levels, String name) {
		// Levels are matched by name, and null comes back if no listed level has it.
		for (Level l : levels.formValues.levelsItemsList) if (l.getLevelName().equals(name)) return l;
		return null;
	}
}
