/*
 * Tests the master-data manager screens end to end. Each test starts DatesManagerActivity as the
 * administrator, presses one of its buttons and starts the manager activity from the intent that
 * button sent. It then opens that manager's dialogs by fragment tag, fills their fields, presses
 * save and checks the stored rows through the static modul lookups and the list adapters. The
 * helpers build on each other: openFromDatesManager goes through follow and press, while dialog
 * must run only after the button that shows the dialog has been pressed. A row must be picked
 * before the change or delete buttons that act on it are pressed. Shared state such as app,
 * baseDir, admin(), start, touch, idle and lastAlert is inherited from AppTest.
 */
package de.meltadex.mobilegastrolite.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.HappyHour;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.bean.PrintersInCategorie;
import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTyp;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductAdditionDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductSupplementDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductVariantDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductVariantsTypDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeProductVariantDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeProductVariantsTypDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeProductSupplementDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeProductAdditionDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeProductsDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.OtherProductSettingsDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewCategorieDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewHappyHourDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeHappyHourDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeCategorieDialog;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.HappyHoursModul;
import de.meltadex.mobilegastrolite.commander.modul.PrinterDriversModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductAdditionModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductSupplementModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductVariantsTypsModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductsModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.modul.PrintersInCategorieModul;
import de.meltadex.mobilegastrolite.views.MultiSelectionSpinner;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The master-data managers reached from DatesManagerActivity: each one's add, change and delete
 * run from its own buttons and dialogs, the rows read back through the app's moduls.
 */
public class MasterDataManagersTest extends AppTest {

	/** The manager the given DatesManagerActivity button opens, started with the intent it sent. */
	private <T extends Activity> T openFromDatesManager(int buttonId) throws Exception {
		// Every call starts a new DatesManagerActivity, so each manager a test opens comes from
		// its own fresh launch screen.
		DatesManagerActivity dates = start(DatesManagerActivity.class, admin());
		return follow(dates, dates.findViewById(buttonId));
	}

	/** The screen the given button of a screen opens, started with the intent it sent. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T follow(Activity from, View button) throws Exception {
		press(button);
		// The intent the press sent is read back from Robolectric. If the press started nothing,
		// next is null and the following line fails with a NullPointerException.
		Intent next = shadowOf(from).getNextStartedActivity();
		// The class is resolved from the intent's component name and cast unchecked to the
		// caller's type, so a mismatch only shows as a ClassCastException where the caller assigns
		// the result.
		Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
		// The activity is built with the sent intent, so any extras it carries reach the new
		// screen the way a real launch would deliver them. setup() drives it through its lifecycle
		// to the resumed, visible state before idle() runs what it posted.
		T activity = Robolectric.buildActivity(cls, next).setup().get();
		idle();
		return activity;
	}

	/** Touches a button that is part of the shown layout. */
	private void press(View button) {
		// Requiring an attached view makes the test fail on a button that is only inflated but not
		// shown, instead of touching it silently.
		assertTrue(button.isAttachedToWindow());
		touch(button);
	}

	/**
	 * Finds a dialog fragment by its tag. idle() first runs the posted show, and
	 * executePendingTransactions then commits the fragment so that findFragmentByTag can see it.
	 * The result is null when no fragment carries the tag, and the cast is unchecked.
	 */
	@SuppressWarnings("unchecked")
	private <D extends DialogFragment> D dialog(Activity activity, String tag) {
		idle();
		activity.getFragmentManager().executePendingTransactions();
		return (D) activity.getFragmentManager().findFragmentByTag(tag);
	}

	private void pick(ListView list, int position) {
		// The row is clicked with a null view and the position used as the id, so the activity's
		// item-click listener gets the position. idle() then lets the list and buttons update
		// before the next step.
		list.performItemClick(null, position, position);
		idle();
	}


	private String text(int resId) {
		// Resolves through the application, so the text matches what the dialogs put into their
		// alerts.
		return app.getString(resId);
	}

	private void type(EditText field, String value) {
		// setText replaces the whole content, so a field typed twice keeps only the last value, as
		// the change dialogs rely on when a refused value is retyped.
		field.setText(value);
	}

	/** Ticks the given rows in the multi-choice dialog the spinner opens. */
	private void choose(MultiSelectionSpinner spinner, int... rows) {
		// The click opens the spinner's multi-choice AlertDialog, which is the latest dialog read
		// on the next line.
		spinner.performClick();
		ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int row : rows) {
			// Each listed row is clicked once; with an empty rows array nothing is clicked.
			list.performItemClick(null, row, row);
		}
		// Dismissing closes the chooser before the test goes on, and idle() then runs whatever the
		// dismissal posted.
		ShadowDialog.getLatestDialog().dismiss();
		idle();
	}

	/** The commander log, once LogUtils has appended the given action on its thread. */
	private void assertLogged(String action) throws Exception {
		// LogUtils writes this file under the test data folder baseDir.
		File log = new File(baseDir, "logs/meltadex_mobilegastrolitecommander.log");
		// Polls at most 50 times, 20 ms apart, so roughly one second, and stops early once the
		// file exists and contains the action.
		for (int i = 0; i < 50 && !(log.isFile() && new String(Files.readAllBytes(log.toPath())).contains(action)); i++) {
			Thread.sleep(20);
		}
		// If the file was never created, readAllBytes throws NoSuchFileException instead of the
		// assertion naming the action.
		assertTrue(action, new String(Files.readAllBytes(log.toPath())).contains(action));
	}

	private Categorie categorie(String name) {
		// Area mode 1 is the default for categories the test does not tie to a particular area.
		return categorie(name, 1);
	}

	private Categorie categorie(String name, int areaMode) {
		Categorie c = new Categorie();
		c.setCategorieName(name);
		c.setCategorieMode(areaMode);
		CategoriesModul.saveCategorie(c);
		// The category is read back by name so the returned object carries the id the store
		// assigned, which later links and assertions need.
		return CategoriesModul.getCategorieByName(name);
	}

	/**
	 * Fills every field the product dialog checks. The price of 2.5 and the consisted count of 12
	 * are what the product test later reads back.
	 */
	private void fill(AddNewProductDialog add, String plu, String name) {
		type(add.productPLU, plu);
		type(add.productName, name);
		type(add.productPrice, "2.5");
		type(add.productPriceHH, "2.0");
		type(add.productConsisted, "12");
		type(add.productMaxDiscount, "0");
		type(add.productSortID, "1");
	}

	private PrinterDriver printer(String name) {
		PrinterDriver p = new PrinterDriver();
		p.setPrinterName(name);
		p.setPrinterServerIP("127.0.0.1");
		p.setPrinterPort(9100);
		PrinterDriversModul.savePrinterDriver(p);
		// Read back by name for the same reason as categorie: getPrinterId() is only known once
		// the driver has been stored.
		return PrinterDriversModul.getPrinterDriverByName(name);
	}

	/** On a new data folder no printer is defined yet. */
	@Test
	public void aCategoryWithoutPrinterIsSavedAndChanged() throws Exception {
		CategoriesManagerActivity a = openFromDatesManager(R.id.datesManagerForm_categoriesManagerButton);
		press(a.controlNewCategorieButton);
		AddNewCategorieDialog add = dialog(a, "AddNewCategorieDialog");
		type(add.categorieName, "Salate");
		type(add.categorieSortID, "2");
		press(add.saveButton);
		Categorie salads = CategoriesModul.getCategorieByName("Salate");
		// Right after the save the category has no printer link, because no printer existed when
		// the dialog was filled.
		assertEquals(0, PrintersInCategorieModul.getAllPrintersInCategoriesByCategoryId(salads.getCategorieId()).size());
		// The printer is created only after the category is saved.
		printer("Kueche");
		pick(a.categoriesListView, 0);
		press(a.controlChangeCategorieButton);
		ChangeCategorieDialog change = dialog(a, "showChangeCategorieDialog");
		assertEquals("Salate", change.categorieName.getText().toString());
		// The change dialog is expected to show the later printer as selected, even though no link
		// row was stored.
		assertEquals("Kueche", change.categoriePrintersList.getSelectedItemsAsString());
	}

	@Test
	public void areasAddChangeDelete() throws Exception {
		AreasManagerActivity a = openFromDatesManager(R.id.datesManagerForm_areasManagerButton);
		// The fresh data starts with two areas, so the new one lands in row 2.
		assertEquals(2, a.areasListView.getAdapter().getCount());

		press(a.controlNewAreaButton);
		de.meltadex.mobilegastrolite.commander.dialogs.AddNewAreaDialog add = dialog(a, "AddNewAreaDialog");
		type(add.areaName, "Terrasse");
		press(add.saveButton);
		assertNotNull(AreasModul.getAreaByName("Terrasse"));
		// The adapter's row view is a TextView whose text includes the area name.
		assertTrue(((TextView) a.areasListView.getAdapter().getView(2, null, a.areasListView)).getText().toString().contains("Terrasse"));

		pick(a.areasListView, 2);
		press(a.controlChangeAreaButton);
		de.meltadex.mobilegastrolite.commander.dialogs.ChangeAreaDialog change = dialog(a, "ChangeAreaDialog");
		assertEquals("Terrasse", change.areaName.getText().toString());
		type(change.areaName, "Garten");
		press(change.saveButton);
		// A rename replaces the row rather than adding one, so the old name no longer resolves.
		assertNull(AreasModul.getAreaByName("Terrasse"));
		// The id is kept because, after the delete, the area can only be looked up by id.
		int id = AreasModul.getAreaByName("Garten").getAreaId();

		pick(a.areasListView, 2);
		press(a.controlDeleteAreaButton);
		assertNull(AreasModul.getAreaById(id));
		assertEquals(2, a.areasListView.getAdapter().getCount());
	}

	@Test
	public void categoriesAddChangeDelete() throws Exception {
		// Both printers exist before the manager opens, so the change dialog later has two rows to
		// choose from.
		PrinterDriver kitchen = printer("Kueche");
		PrinterDriver bar = printer("Theke");
		Categorie soups = new Categorie();
		soups.setCategorieName("Suppen");
		CategoriesModul.saveCategorie(soups);
		PrintersInCategorie link = new PrintersInCategorie();
		link.setCategorieId(CategoriesModul.getCategorieByName("Suppen").getCategorieId());
		link.setPrinterId(kitchen.getPrinterId());
		// Suppen is linked to the kitchen printer before the activity starts, so the list shows
		// exactly one category at first.
		PrintersInCategorieModul.savePrintersInCategorie(link);
		CategoriesManagerActivity a = openFromDatesManager(R.id.datesManagerForm_categoriesManagerButton);
		assertEquals(1, a.categoriesListView.getAdapter().getCount());

		press(a.controlNewCategorieButton);
		AddNewCategorieDialog add = dialog(a, "AddNewCategorieDialog");
		type(add.categorieName, "Salate");
		type(add.categorieSortID, "2");
		add.categorieColorsList.setSelection(3);
		idle();
		// The colour spinner's selected row is painted in its colour. Index 3 gives 0xFF008000,
		// which is stored as "#008000" below.
		assertEquals(0xFF008000, ((ColorDrawable) add.categorieColorsList.getSelectedView().getBackground()).getColor());
		// Mode index 1 is stored as mode 2, as the assertion on getCategorieMode shows.
		add.categorieModesList.setSelection(1);
		// Printer index 0 is Kueche, the first printer saved.
		add.printersList.setSelection(0);
		press(add.saveButton);
		Categorie salads = CategoriesModul.getCategorieByName("Salate");
		assertEquals("#008000", salads.getCategorieColor());
		assertEquals(2, salads.getCategorieMode());
		// a second category on the same printer gets its own link
		Vector<PrintersInCategorie> links = PrintersInCategorieModul.getAllPrintersInCategoriesByCategoryId(salads.getCategorieId());
		assertEquals(kitchen.getPrinterId(), links.get(0).getPrinterId());
		assertLogged("Add new categorie:");

		// Row 1 is Salate, with Suppen in row 0.
		pick(a.categoriesListView, 1);
		press(a.controlChangeCategorieButton);
		ChangeCategorieDialog change = dialog(a, "showChangeCategorieDialog");
		assertEquals("Salate", change.categorieName.getText().toString());
		assertEquals("Kueche", change.categoriePrintersList.getSelectedItemsAsString());
		type(change.categorieName, "Vorspeisen");
		// Row 1 of the chooser is Theke. With Kueche still ticked, the category ends up with two
		// links.
		choose(change.categoriePrintersList, 1);
		press(change.saveButton);
		assertNull(CategoriesModul.getCategorieByName("Salate"));
		assertEquals(2, PrintersInCategorieModul.getAllPrintersInCategoriesByCategoryId(salads.getCategorieId()).size());
		assertLogged("Change categorie:");

		pick(a.categoriesListView, 1);
		press(a.controlDeleteButton);
		assertNull(CategoriesModul.getCategorieById(salads.getCategorieId()));
		// Deleting the category also removes its printer links, so none remain for its id.
		assertEquals(0, PrintersInCategorieModul.getAllPrintersInCategoriesByCategoryId(salads.getCategorieId()).size());
		assertEquals(1, a.categoriesListView.getAdapter().getCount());
		assertLogged("Delete categorie:");
	}

	@Test
	public void productsAddChangeDeleteOtherSettingsAndStock() throws Exception {
		// Two categories exist, so the category list has rows 0 and 1.
		categorie("Suppen");
		Categorie drinks = categorie("Getraenke");
		PrinterDriver kitchen = printer("Kueche");
		ProductsManagerActivity a = openFromDatesManager(R.id.datesManagerForm_productsManagerButton);
		// Row 1 is Getraenke, the category the new product is added under.
		pick(a.categoriesListView, 1);

		press(a.controlNewCategorieProductButton);
		AddNewProductDialog add = dialog(a, "AddNewProductDialog");
		fill(add, "101", "Cola");
		add.productWithSupplement.setChecked(true);
		// Colour index 2 is stored as "#FF0000", tax index 0 as 19, and category index 1 as
		// Getraenke.
		add.productColorsList.setSelection(2);
		add.productTaxesList.setSelection(0);
		add.productCategoriesList.setSelection(1);
		press(add.saveButton);
		Product cola = ProductsModul.getProductByPLU("101");
		assertEquals("Cola", cola.getProductName());
		assertEquals(2.5f, cola.getProductPrice(), 0.001f);
		assertEquals(19f, cola.getProductTax(), 0.001f);
		assertEquals("#FF0000", cola.getProductColor());
		assertEquals(drinks.getCategorieId(), cola.getCategorieId());
		assertTrue(cola.isProductWithSupplement());
		assertEquals(12, cola.getProductConsisted());
		assertEquals(1, a.selectedCategorieProductsListView.getAdapter().getCount());
		assertLogged("Add new product:");

		// a second product with the same PLU is refused
		press(a.controlNewCategorieProductButton);
		AddNewProductDialog twice = dialog(a, "AddNewProductDialog");
		fill(twice, "101", "Fanta");
		press(twice.saveButton);
		assertEquals(text(R.string.double_product_plu_values), lastAlert());
		// The refused dialog stays open, so it is dismissed before the next dialog is looked up by
		// the same tag.
		twice.dismiss();

		pick(a.selectedCategorieProductsListView, 0);
		press(a.controlChangeCategorieProductButton);
		ChangeProductsDialog change = dialog(a, "ChangeProductsDialog");
		assertEquals("Cola", change.productName.getText().toString());
		type(change.productPLU, "102");
		type(change.productPrice, "2.8");
		press(change.saveButton);
		// the PLU changed: the product moved to it, no copy stays
		assertNull(ProductsModul.getProductByPLU("101"));
		assertEquals(2.8f, ProductsModul.getProductByPLU("102").getProductPrice(), 0.001f);
		assertEquals(1, a.selectedCategorieProductsListView.getAdapter().getCount());
		assertLogged("Change product:");

		// Clearing sets the stock count of the product, which was 12 from fill, back to 0.
		press(a.controlClearProductsConsistedButton);
		assertEquals(0, ProductsModul.getProductByPLU("102").getProductConsisted());

		press(a.controlOtherProductsSettingsButton);
		OtherProductSettingsDialog other = dialog(a, "OtherProductSettingsDialog");
		type(other.productNameText, "Sonstiges");
		// The kitchen and the theke point at the same printer with taxes 19 and 7, and the dialog
		// is expected to refuse that pair with its alert. Once both taxes are 19, the save goes
		// through.
		type(other.otherProductKitchenPrinterID, "" + kitchen.getPrinterId());
		type(other.otherProductKitchenTaxValue, "19");
		type(other.otherProductThekePrinterID, "" + kitchen.getPrinterId());
		type(other.otherProductThekeTaxValue, "7");
		press(other.saveButton);
		assertEquals(text(R.string.other_products_theke_kitchen_value_error), lastAlert());
		type(other.otherProductThekeTaxValue, "19");
		press(other.saveButton);
		// The settings are read back under their Constants names, which shows that the dialog
		// wrote the settings table and not a product row.
		assertEquals("Sonstiges", SettingsParameterModul.getSettingsParameterValueByName(
				Constants.CONFIG_OTHER_PRODUCTS_START_TEXT_SETTINGS_NAME));
		assertEquals("19", SettingsParameterModul.getSettingsParameterValueByName(
				Constants.CONFIG_OTHER_PRODUCTS_THEKE_TAX_SETTINGS_NAME));

		// After the PLU change the product is still the only row in the list.
		pick(a.selectedCategorieProductsListView, 0);
		press(a.controlDeleteProductButton);
		assertNull(ProductsModul.getProductByPLU("102"));
		assertEquals(0, a.selectedCategorieProductsListView.getAdapter().getCount());
		assertLogged("Delete product:");
	}

	@Test
	public void productAdditionsAddChangeDelete() throws Exception {
		ProductsAdditionsManagerActivity a = openFromDatesManager(R.id.datesManagerForm_productAdditionsManagerButton);
		// The two additions are added through the same dialog tag in turn. The first name uses an
		// umlaut so that the later name clash is tested with one.
		for (String name : new String[] { "K\u00e4se", "Speck" }) {
			press(a.controlNewProductAdditionButton);
			AddNewProductAdditionDialog add = dialog(a, "AddNewProductAdditionDialog");
			type(add.productAdditionName, name);
			type(add.productAdditionKitchenName, name);
			for (EditText price : new EditText[] { add.productAdditionPrice1, add.productAdditionPrice2,
					add.productAdditionPrice3, add.productAdditionPrice4 }) {
				type(price, "0.5");
			}
			type(add.productAdditionSortID, "1");
			// Colour index 5 is stored as "#FFFF00", and mode index 1 is stored as mode 2.
			add.productAdditionColorsList.setSelection(5);
			add.productAdditionModesList.setSelection(1);
			press(add.saveButton);
		}
		assertEquals(2, a.productsAdditionsListView.getAdapter().getCount());
		assertEquals("#FFFF00", ProductAdditionModul.getProductAdditionByName("Speck").getProductAdditionColor());
		assertEquals(2, ProductAdditionModul.getProductAdditionByName("Speck").getProductAdditionMode());

		// the other addition may not take a name already used, umlauts too
		pick(a.productsAdditionsListView, 1);
		press(a.controlChangeProductAdditionButton);
		ChangeProductAdditionDialog change = dialog(a, "showChangeProductAdditionDialog");
		assertEquals("Speck", change.productAdditionName.getText().toString());
		type(change.productAdditionName, "K\u00e4se");
		press(change.saveButton);
		// The refused dialog stays open, so the same dialog takes the new name and price on the
		// next lines.
		assertEquals(text(R.string.change_product_addition_name_allredy_exist), lastAlert());
		type(change.productAdditionName, "Schinken");
		type(change.productAdditionPrice1, "0.9");
		press(change.saveButton);
		assertNull(ProductAdditionModul.getProductAdditionByName("Speck"));
		assertEquals(0.9f, ProductAdditionModul.getProductAdditionByName("Schinken").getProductAdditionPrice1(), 0.001f);

		pick(a.productsAdditionsListView, 1);
		// After the rename, row 1 holds Schinken, which is deleted, leaving only Käse.
		press(a.controlDeleteButton);
		assertNull(ProductAdditionModul.getProductAdditionByName("Schinken"));
		assertEquals(1, a.productsAdditionsListView.getAdapter().getCount());
	}

	@Test
	public void productSupplementsAddChangeDelete() throws Exception {
		// Each category is tied to its own area mode so that choosing a mode filters the
		// supplement's categories.
		categorie("Suppen", 1);
		Categorie drinks = categorie("Getraenke", 2);
		ProductSupplementsManagerActivity a = openFromDatesManager(R.id.datesManagerForm_productSupplementsManagerButton);

		press(a.controlNewProductSupplementButton);
		AddNewProductSupplementDialog add = dialog(a, "AddNewProductSupplementDialog");
		type(add.productSupplementName, "Eis");
		type(add.productSupplementSortID, "1");
		// Colour index 4 is stored as "#0000FF".
		add.productSupplementColorsList.setSelection(4);
		// choosing the drinks area lists the drinks categories after the "none" row
		add.productSupplementModesList.setSelection(1);
		// idle() lets the mode selection refill the categories spinner before its count is read.
		idle();
		assertEquals(2, add.productSupplementCategoriesList.getAdapter().getCount());
		// Index 1 is Getraenke, right after the "none" row.
		add.productSupplementCategoriesList.setSelection(1);
		press(add.saveButton);
		assertEquals(1, a.productSupplementsListView.getAdapter().getCount());
		assertEquals(drinks.getCategorieId(), ProductSupplementModul.getProductSupplementByName("Eis").getProductSupplementCategorieId());
		assertEquals("#0000FF", ProductSupplementModul.getProductSupplementByName("Eis").getProductSupplementColor());

		pick(a.productSupplementsListView, 0);
		press(a.controlChangeProductSupplementButton);
		ChangeProductSupplementDialog change = dialog(a, "showChangeProductSupplementDialog");
		assertEquals("Eis", change.productSupplementName.getText().toString());
		type(change.productSupplementName, "Zitrone");
		press(change.saveButton);
		assertNull(ProductSupplementModul.getProductSupplementByName("Eis"));
		// Renaming keeps the category the supplement was saved with.
		assertEquals(drinks.getCategorieId(), ProductSupplementModul.getProductSupplementByName("Zitrone").getProductSupplementCategorieId());

		pick(a.productSupplementsListView, 0);
		press(a.controlDeleteButton);
		assertNull(ProductSupplementModul.getProductSupplementByName("Zitrone"));
		assertEquals(0, a.productSupplementsListView.getAdapter().getCount());
	}

	@Test
	public void productVariantTypsAndVariantsAddChangeDelete() throws Exception {
		Categorie soups = categorie("Suppen", 1);
		Categorie drinks = categorie("Getraenke", 2);
		ProductSupplementsManagerActivity supplements = openFromDatesManager(R.id.datesManagerForm_productSupplementsManagerButton);
		// The variants manager is reached only through the supplements screen's button.
		ProductVariantsManagerActivity a = follow(supplements, supplements.productVariantsButton);

		// Both rounds use the name Groesse, so the second save hits the duplicate check.
		for (int round = 0; round < 2; round++) {
			press(a.controlNewProductVariantsTypButton);
			AddNewProductVariantsTypDialog addTyp = dialog(a, "AddNewProductVariantsTypDialog");
			type(addTyp.productVariantsTypName, "Groesse");
			type(addTyp.productVariantsTypSortID, "1");
			// Colour index 6 is stored as "#FF8C00", and category index 1 is Getraenke.
			addTyp.productVariantsTypColorsList.setSelection(6);
			addTyp.categoriesList.setSelection(1);
			press(addTyp.saveButton);
		}
		// the second typ of that name is refused
		assertEquals(text(R.string.change_product_variants_typ_false_values_error), lastAlert());
		// Only the first typ was stored.
		assertEquals(1, a.productsVariantTypsListView.getAdapter().getCount());
		ProductVariantsTyp typ = ProductVariantsTypsModul.getProductVariantsTypByName("Groesse");
		assertEquals("#FF8C00", typ.getProductVariantTypColor());
		assertEquals(drinks.getCategorieId(), ProductVariantsTypsModul
				.getAllProductVariantsTypsInCategorieByTypID(typ.getProductVariantTypId()).get(0).getCategorieId());

		// The typ row must be selected before a variant is added, because the new variant is
		// stored under the selected typ.
		pick(a.productsVariantTypsListView, 0);
		press(a.controlNewProductVariantButton);
		AddNewProductVariantDialog addVariant = dialog(a, "AddNewProductVariantDialog");
		type(addVariant.productVariantName, "Klein");
		type(addVariant.productVariantSortID, "1");
		press(addVariant.saveButton);
		assertEquals(1, ProductVariantsTypsModul.getAllProductVariantsByTypID(typ.getProductVariantTypId()).size());
		assertEquals(1, a.selectedProductVariantsTypVariantsListView.getAdapter().getCount());

		// after a change the typ's variants stay listed
		pick(a.selectedProductVariantsTypVariantsListView, 0);
		press(a.controlChangeProductVariantButton);
		ChangeProductVariantDialog changeVariant = dialog(a, "ChangeProductVariantDialog");
		// The change dialog shows the variant's typ by name.
		assertEquals("Groesse", changeVariant.productVariantsTyps.getSelectedItemsAsString());
		type(changeVariant.productVariantName, "Gross");
		press(changeVariant.saveButton);
		assertNull(ProductVariantsTypsModul.getProductVariantByName("Klein"));
		assertEquals("Gross", ProductVariantsTypsModul.getAllProductVariantsByTypID(typ.getProductVariantTypId()).get(0).getProductVariantName());
		assertEquals(1, a.selectedProductVariantsTypVariantsListView.getAdapter().getCount());

		pick(a.selectedProductVariantsTypVariantsListView, 0);
		// This delete button is fetched by its resource id from the activity's layout.
		press(a.findViewById(R.id.productsVariantsManagerForm_controlDeleteProductVariantButton));
		assertNull(ProductVariantsTypsModul.getProductVariantByName("Gross"));
		assertEquals(0, a.selectedProductVariantsTypVariantsListView.getAdapter().getCount());

		// No row is picked here, so the typ selected earlier in row 0 is the one being changed.
		press(a.controlChangeProductVariantsTypButton);
		ChangeProductVariantsTypDialog changeTyp = dialog(a, "ChangeProductVariantsTypDialog");
		assertEquals("Getraenke", changeTyp.productVariantsTypsCategories.getSelectedItemsAsString());
		type(changeTyp.productVariantsTypName, "Format");
		// Row 0 of the chooser is Suppen. Ticking it next to Getraenke gives the typ two category
		// links, as the next assertions count.
		choose(changeTyp.productVariantsTypsCategories, 0);
		press(changeTyp.saveButton);
		assertNull(ProductVariantsTypsModul.getProductVariantsTypByName("Groesse"));
		assertEquals(1, ProductVariantsTypsModul.getAllProductVariantsTypsByCategorieID(soups.getCategorieId()).size());
		assertEquals(2, ProductVariantsTypsModul.getAllProductVariantsTypsInCategorieByTypID(typ.getProductVariantTypId()).size());

		pick(a.productsVariantTypsListView, 0);
		press(a.findViewById(R.id.productsVariantsManagerForm_controlDeleteProductVariantsTypButton));
		assertNull(ProductVariantsTypsModul.getProductVariantsTypByName("Format"));
		// Deleting the typ also removes its category links.
		assertEquals(0, ProductVariantsTypsModul.getAllProductVariantsTypsInCategorieByTypID(typ.getProductVariantTypId()).size());
		assertEquals(0, a.productsVariantTypsListView.getAdapter().getCount());
	}

	@Test
	public void happyHoursAddDayAndWeekChangeDelete() throws Exception {
		categorie("Suppen");
		Categorie drinks = categorie("Getraenke");
		HappyHourManagerActivity a = openFromDatesManager(R.id.datesManagerForm_happyHourManagerButton);

		// The first round saves one weekday, and the second saves the entire week for the same
		// category.
		for (boolean week : new boolean[] { false, true }) {
			press(a.controlNewHappyHourButton);
			AddNewHappyHourDialog add = dialog(a, "AddNewHappyHourDialog");
			type(add.happyHourStartHour, "17");
			type(add.happyHourStartMinute, "0");
			type(add.happyHourEndHour, "19");
			type(add.happyHourEndMinute, "30");
			type(add.happyHourDiscount, "20");
			// Category index 1 is Getraenke, and weekday index 2 is stored as weekday number 3.
			add.productCategoriesList.setSelection(1);
			add.weekDaysList.setSelection(2);
			add.happyHourEntireWeekCheckBox.setChecked(week);
			press(add.saveButton);
		}
		// one day, then the whole week: eight rows, listed by weekday
		Vector<HappyHour> rows = HappyHoursModul.getAllHappyHoursByCategorieId(drinks.getCategorieId());
		// One single-day row plus seven whole-week rows gives 8.
		assertEquals(8, rows.size());
		assertEquals(8, a.happyHoursListView.getAdapter().getCount());
		HappyHour wednesday = rows.get(0);
		assertEquals(3, wednesday.getWeekDayNumber());
		// In the list of all happy hours, the single-day row sits at position 2, so picking row 2
		// selects it.
		assertEquals(wednesday.getId(), HappyHoursModul.getAllHappyHours().get(2).getId());

		pick(a.happyHoursListView, 2);
		press(a.controlChangeHappyHourButton);
		ChangeHappyHourDialog change = dialog(a, "ChangeHappyHourDialog");
		assertEquals("17", change.happyHourStartHour.getText().toString());
		// An end hour of 16 falls before the start hour of 17, so the save is refused.
		type(change.happyHourEndHour, "16");
		press(change.saveButton);
		// the end before the start is refused
		assertEquals(text(R.string.change_happyhour_false_values), lastAlert());
		// so is an end in the start's hour before its minute
		type(change.happyHourStartMinute, "30");
		type(change.happyHourEndHour, "17");
		type(change.happyHourEndMinute, "0");
		press(change.saveButton);
		// The stored end hour is still 19, which shows that the refused save changed nothing.
		assertEquals(19, HappyHoursModul.getHappyHourById(wednesday.getId()).getEndHour());
		// With a start of 17:00 and an end of 20:30 the save goes through, together with the new
		// 30 discount.
		type(change.happyHourStartMinute, "0");
		type(change.happyHourEndHour, "20");
		type(change.happyHourDiscount, "30");
		press(change.saveButton);
		assertEquals(20, HappyHoursModul.getHappyHourById(wednesday.getId()).getEndHour());
		assertEquals(30f, HappyHoursModul.getHappyHourById(wednesday.getId()).getDiscount(), 0.001f);

		pick(a.happyHoursListView, 2);
		press(a.controlDeleteButton);
		assertNull(HappyHoursModul.getHappyHourById(wednesday.getId()));
		// Deleting the picked row leaves the seven whole-week rows.
		assertEquals(7, a.happyHoursListView.getAdapter().getCount());
	}

	/** Presses save in the dialog the button opens, all fields left empty: the alert shows and the dialog stays. */
	private void assertRefused(Activity a, View newButton, String dialogTag, int alert) throws Exception {
		press(newButton);
		DialogFragment d = dialog(a, dialogTag);
		// saveButton is read by reflection. getField only sees public fields, so each dialog class
		// passed in needs a public saveButton, or NoSuchFieldException is thrown.
		press((View) d.getClass().getField("saveButton").get(d));
		assertEquals(text(alert), lastAlert());
		// The dialog must still be showing, so a refused save does not close it.
		assertTrue(d.getDialog().isShowing());
	}

	@Test
	public void emptyNamesShowTheirAlertAndSaveNothing() throws Exception {
		// Creates one category, so the categories check below counts exactly that single row.
		categorie("Suppen");
		AreasManagerActivity areas = openFromDatesManager(R.id.datesManagerForm_areasManagerButton);
		assertRefused(areas, areas.controlNewAreaButton, "AddNewAreaDialog", R.string.change_area_false_values);
		// a name an area already has is refused too
		press(areas.controlNewAreaButton);
		de.meltadex.mobilegastrolite.commander.dialogs.AddNewAreaDialog twice = dialog(areas, "AddNewAreaDialog");
		// Speisen is taken from the areas the fresh data starts with.
		type(twice.areaName, "Speisen");
		press(twice.saveButton);
		assertEquals(text(R.string.area_alredy_exist), lastAlert());
		// Neither the empty name nor the duplicate added an area, so the starting two remain.
		assertEquals(2, AreasModul.getAllAreas().size());

		CategoriesManagerActivity categories = openFromDatesManager(R.id.datesManagerForm_categoriesManagerButton);
		assertRefused(categories, categories.controlNewCategorieButton, "AddNewCategorieDialog", R.string.change_categorie_false_values);
		assertEquals(1, CategoriesModul.getAllCategories().size());

		ProductsManagerActivity products = openFromDatesManager(R.id.datesManagerForm_productsManagerButton);
		assertRefused(products, products.controlNewCategorieProductButton, "AddNewProductDialog", R.string.add_product_false_values);
		assertEquals(0, ProductsModul.getAllProducts().size());

		ProductsAdditionsManagerActivity additions = openFromDatesManager(R.id.datesManagerForm_productAdditionsManagerButton);
		assertRefused(additions, additions.controlNewProductAdditionButton, "AddNewProductAdditionDialog", R.string.add_new_product_addition_false_values);
		assertEquals(0, ProductAdditionModul.getAllProductAdditions().size());

		ProductSupplementsManagerActivity supplements = openFromDatesManager(R.id.datesManagerForm_productSupplementsManagerButton);
		assertRefused(supplements, supplements.controlNewProductSupplementButton, "AddNewProductSupplementDialog", R.string.add_new_product_supplement_false_values);
		assertEquals(0, ProductSupplementModul.getAllProductSupplements().size());

		// The variants manager is again reached through the supplements screen opened just above.
		ProductVariantsManagerActivity variants = follow(supplements, supplements.productVariantsButton);
		assertRefused(variants, variants.controlNewProductVariantsTypButton, "AddNewProductVariantsTypDialog", R.string.change_product_variants_typ_false_values_error);
		assertEquals(0, ProductVariantsTypsModul.getAllProductVariantsTyps().size());

		HappyHourManagerActivity happyHours = openFromDatesManager(R.id.datesManagerForm_happyHourManagerButton);
		assertRefused(happyHours, happyHours.controlNewHappyHourButton, "AddNewHappyHourDialog", R.string.change_happyhour_false_values);
		assertEquals(0, HappyHoursModul.getAllHappyHours().size());
	}
}
