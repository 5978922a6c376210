package de.meltadex.mobilegastrolite.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.bean.PrintersInCategorie;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewCategorieDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeCategorieDialog;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.PrinterDriversModul;
import de.meltadex.mobilegastrolite.commander.modul.PrintersInCategorieModul;
import de.meltadex.mobilegastrolite.views.MultiSelectionSpinner;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The master-data managers reached from DatesManagerActivity: each one's add, change and delete
 * run from its own buttons and dialogs, the rows read back through the app's moduls.
 */
public class MasterDataManagersTest extends AppTest {

	/** The manager the given DatesManagerActivity button opens, started with the intent it sent. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T openFromDatesManager(int buttonId) throws Exception {
		DatesManagerActivity dates = start(DatesManagerActivity.class, admin());
		touch(dates.findViewById(buttonId));
		Intent next = shadowOf(dates).getNextStartedActivity();
		Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, next).setup().get();
		idle();
		return activity;
	}

	/** Touches a button that is part of the shown layout. */
	private void press(View button) {
		assertTrue(button.isAttachedToWindow());
		touch(button);
	}

	@SuppressWarnings("unchecked")
	private <D extends DialogFragment> D dialog(Activity activity, String tag) {
		idle();
		activity.getFragmentManager().executePendingTransactions();
		return (D) activity.getFragmentManager().findFragmentByTag(tag);
	}

	private void pick(ListView list, int position) {
		list.performItemClick(null, position, position);
		idle();
	}

	private String lastAlert() {
		return ((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(R.id.toastLayoutContainer_messageText)).getText().toString();
	}

	private String text(int resId) {
		return app.getString(resId);
	}

	private void type(EditText field, String value) {
		field.setText(value);
	}

	/** Ticks the given rows in the multi-choice dialog the spinner opens. */
	private void choose(MultiSelectionSpinner spinner, int... rows) {
		spinner.performClick();
		ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int row : rows) {
			list.performItemClick(null, row, row);
		}
		ShadowDialog.getLatestDialog().dismiss();
		idle();
	}

	/** The commander log, once LogUtils has appended the given action on its thread. */
	private void assertLogged(String action) throws Exception {
		File log = new File(baseDir, "logs/meltadex_mobilegastrolitecommander.log");
		for (int i = 0; i < 50 && !(log.isFile() && new String(Files.readAllBytes(log.toPath())).contains(action)); i++) {
			Thread.sleep(20);
		}
		assertTrue(action, new String(Files.readAllBytes(log.toPath())).contains(action));
	}

	private PrinterDriver printer(String name) {
		PrinterDriver p = new PrinterDriver();
		p.setPrinterName(name);
		p.setPrinterServerIP("127.0.0.1");
		p.setPrinterPort(9100);
		PrinterDriversModul.savePrinterDriver(p);
		return PrinterDriversModul.getPrinterDriverByName(name);
	}

	@Test
	public void areasAddChangeDelete() throws Exception {
		AreasManagerActivity a = openFromDatesManager(R.id.datesManagerForm_areasManagerButton);
		assertEquals(2, a.areasListView.getAdapter().getCount());

		press(a.controlNewAreaButton);
		de.meltadex.mobilegastrolite.commander.dialogs.AddNewAreaDialog add = dialog(a, "AddNewAreaDialog");
		type(add.areaName, "Terrasse");
		press(add.saveButton);
		assertNotNull(AreasModul.getAreaByName("Terrasse"));
		assertEquals(3, a.areasListView.getAdapter().getCount());

		pick(a.areasListView, 2);
		press(a.controlChangeAreaButton);
		de.meltadex.mobilegastrolite.commander.dialogs.ChangeAreaDialog change = dialog(a, "ChangeAreaDialog");
		assertEquals("Terrasse", change.areaName.getText().toString());
		type(change.areaName, "Garten");
		press(change.saveButton);
		assertNull(AreasModul.getAreaByName("Terrasse"));
		int id = AreasModul.getAreaByName("Garten").getAreaId();

		pick(a.areasListView, 2);
		press(a.controlDeleteAreaButton);
		assertNull(AreasModul.getAreaById(id));
		assertEquals(2, a.areasListView.getAdapter().getCount());
	}

	@Test
	public void categoriesAddChangeDelete() throws Exception {
		PrinterDriver kitchen = printer("Kueche");
		PrinterDriver bar = printer("Theke");
		Categorie soups = new Categorie();
		soups.setCategorieName("Suppen");
		CategoriesModul.saveCategorie(soups);
		PrintersInCategorie link = new PrintersInCategorie();
		link.setCategorieId(CategoriesModul.getCategorieByName("Suppen").getCategorieId());
		link.setPrinterId(kitchen.getPrinterId());
		PrintersInCategorieModul.savePrintersInCategorie(link);
		CategoriesManagerActivity a = openFromDatesManager(R.id.datesManagerForm_categoriesManagerButton);
		assertEquals(1, a.categoriesListView.getAdapter().getCount());

		press(a.controlNewCategorieButton);
		AddNewCategorieDialog add = dialog(a, "AddNewCategorieDialog");
		type(add.categorieName, "Salate");
		type(add.categorieSortID, "2");
		add.categorieColorsList.setSelection(3);
		add.categorieModesList.setSelection(1);
		add.printersList.setSelection(0);
		press(add.saveButton);
		Categorie salads = CategoriesModul.getCategorieByName("Salate");
		assertEquals("#008000", salads.getCategorieColor());
		assertEquals(2, salads.getCategorieMode());
		// a second category on the same printer gets its own link (mismatches 4.4)
		Vector<PrintersInCategorie> links = PrintersInCategorieModul.getAllPrintersInCategoriesByCategoryId(salads.getCategorieId());
		assertEquals(kitchen.getPrinterId(), links.get(0).getPrinterId());
		assertLogged("Add new categorie:");

		pick(a.categoriesListView, 1);
		press(a.controlChangeCategorieButton);
		ChangeCategorieDialog change = dialog(a, "showChangeCategorieDialog");
		assertEquals("Salate", change.categorieName.getText().toString());
		assertEquals("Kueche", change.categoriePrintersList.getSelectedItemsAsString());
		type(change.categorieName, "Vorspeisen");
		choose(change.categoriePrintersList, 1);
		press(change.saveButton);
		assertNull(CategoriesModul.getCategorieByName("Salate"));
		assertEquals(2, PrintersInCategorieModul.getAllPrintersInCategoriesByCategoryId(salads.getCategorieId()).size());
		assertLogged("Change categorie:");

		pick(a.categoriesListView, 1);
		press(a.controlDeleteButton);
		assertNull(CategoriesModul.getCategorieById(salads.getCategorieId()));
		assertEquals(0, PrintersInCategorieModul.getAllPrintersInCategoriesByCategoryId(salads.getCategorieId()).size());
		assertEquals(1, a.categoriesListView.getAdapter().getCount());
		assertLogged("Delete categorie:");
	}
}
