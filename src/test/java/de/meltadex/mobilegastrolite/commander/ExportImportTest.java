package de.meltadex.mobilegastrolite.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.CompositeOrderItem;
import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ClearDBDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.FtpSettingsManagerDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.MeltadexDBImportDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.PrepareDBToFirstWorkDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.filedialog.FileChooserDialog;
import de.meltadex.mobilegastrolite.commander.helper.SalesDBAdapter;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.CompositeOrderItemModul;
import de.meltadex.mobilegastrolite.commander.modul.LevelsDetailModul;
import de.meltadex.mobilegastrolite.commander.modul.LevelsModul;
import de.meltadex.mobilegastrolite.commander.modul.PaymentModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductsModul;
import de.meltadex.mobilegastrolite.commander.modul.ReportsModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.modul.TaxesModul;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.standins.RESTServerStandIn;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The export screen's jobs, reached from MainActivity as the administrator. */
public class ExportImportTest extends AppTest {

	/**
	 * MainActivity only has to ask for ExportImportManagerActivity. The assertion checks that
	 * request, and the screen is then started directly with admin(), so the returned activity is
	 * one the test controls.
	 */
	private ExportImportManagerActivity openExportImport() throws Exception {
		MainActivity main = start(MainActivity.class, admin());
		touch(main.exportImportManagerButton);
		assertEquals(ExportImportManagerActivity.class, nextActivity(main));
		return start(ExportImportManagerActivity.class, admin());
	}

	/**
	 * Two paid bons and their day closing in the sales database, as the till writes them: an
	 * out-of-house bon (OrderMode 1) at 10.7 % and an in-house bon (OrderMode 0) at 19 %.
	 */
	private void sell() {
		// One timestamp for every row, so the bons, their sold products and the Z report's EndDate
		// agree. The amounts add up: 2.5 × 3 = 7.5 for bon 4711, 11.9 × 1 = 11.9 for bon 4712, and
		// 7.5 + 11.9 = 19.4 as TotalPrice.
		long now = System.currentTimeMillis();
		insert("tbl_orders", "PaymentOrdersNumber", "1", "BonNumber", "4711", "PersonalName", "Anna", "Date", now,
				"Summe", 7.5, "Paid", 1, "PaymentMode", "BAR", "OrderMode", 1);
		insert("tbl_soldproducts", "PaymentOrdersNumber", "1", "BonNumber", "4711", "PLU", "42", "PersonalName", "Anna",
				"ProdName", "Apfelschorle", "ProdPrice", 2.5, "ProdTax", 10.7, "ProdVol", 3, "Date", now);
		insert("tbl_orders", "PaymentOrdersNumber", "2", "BonNumber", "4712", "PersonalName", "Anna", "Date", now,
				"Summe", 11.9, "Paid", 1, "PaymentMode", "BAR", "OrderMode", 0);
		insert("tbl_soldproducts", "PaymentOrdersNumber", "2", "BonNumber", "4712", "PLU", "43", "PersonalName", "Anna",
				"ProdName", "Schnitzel", "ProdPrice", 11.9, "ProdTaxID", 1, "ProdTax", 19, "ProdVol", 1, "Date", now);
		// StartDate 0 with EndDate now, and bon numbers 4711 to 4712, make this day closing span
		// both bons above.
		insert("tbl_zreports", "ReportNumber", 1, "StartDate", 0, "EndDate", now, "StartBonNumber", "4711",
				"EndBonNumber", "4712", "TotalPrice", 19.4);
	}

	/**
	 * Arguments come as column, value pairs. An odd count fails at i + 1 with an
	 * ArrayIndexOutOfBoundsException, and each value is stored as text, so 7.5 goes in as "7.5".
	 */
	private void insert(String table, Object... columnsAndValues) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < columnsAndValues.length; i += 2) {
			values.put((String) columnsAndValues[i], "" + columnsAndValues[i + 1]);
		}
		// The anonymous subclass's initializer opens, inserts and closes while it is being
		// constructed, so the row is written and the connection closed before insert returns.
		// SQLiteDatabase.insert reports a rejected row only by returning -1, which is not checked
		// here.
		new SalesDBAdapter() {
			{
				open();
				mDb.insert(table, null, values);
				close();
			}
		};
	}

	/** The export folder (prefix) under external storage, once the file its export writes last is there. */
	private File exported(String prefix, String last) throws Exception {
		// Up to 300 rounds of a 100 ms sleep plus idle(), about 30 seconds, before the
		// AssertionError. The loop waits for exactly one matching folder, so a second folder with
		// the same prefix keeps it waiting until it fails.
		for (int i = 0; i < 300; i++) {
			File[] dirs = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.startsWith(prefix));
			if (dirs != null && dirs.length == 1) {
				File[] done = dirs[0].listFiles((d, n) -> n.startsWith(last));
				if (done != null && done.length > 0) {
					// The finishing file has appeared, so the export is treated as done. The extra
					// 200 ms gives the writer time before read() opens the files.
					Thread.sleep(200);
					return dirs[0];
				}
			}
			Thread.sleep(100);
			idle();
		}
		throw new AssertionError("no finished export " + prefix);
	}

	/**
	 * Exactly one file may match the prefix, or the assertion fails naming it. Its bytes are
	 * decoded as UTF-8.
	 */
	private static String read(File dir, String prefix) throws Exception {
		File[] files = dir.listFiles((d, n) -> n.startsWith(prefix));
		assertEquals(prefix, 1, files.length);
		return new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
	}


	/**
	 * Null unless the test called startFtpServer, which stopServers relies on.
	 */
	private FtpServer ftp;
	private File ftpHome;
	/** How long the server takes over each upload, as a slow network does. */
	private long uploadMillis;

	/** A served FTP server on 127.0.0.1 with the user kasse/geheim; returns its port. */
	private int startFtpServer() throws Exception {
		// Uploads land under this temporary home folder, which uploaded() reads back.
		ftpHome = tmp.newFolder("ftp");
		FtpServerFactory factory = new FtpServerFactory();
		// Before each upload the server sleeps uploadMillis, which is 0 until a test sets it. An
		// interrupt becomes an FtpException, and the null result is what DefaultFtplet itself
		// returns, so the upload then goes on.
		factory.getFtplets().put("slow", new DefaultFtplet() {
			@Override
			public FtpletResult onUploadStart(FtpSession session, FtpRequest request) throws FtpException {
				try {
					Thread.sleep(uploadMillis);
				} catch (InterruptedException e) {
					throw new FtpException(e);
				}
				return null;
			}
		});
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// Port 0 lets the system pick a free port. The chosen port is read back from the listener
		// after start().
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("kasse");
		user.setPassword("geheim");
		user.setHomeDirectory(ftpHome.getPath());
		// Without WritePermission the server would refuse the client's uploads into the home
		// folder.
		user.setAuthorities(Arrays.asList(new WritePermission()));
		factory.getUserManager().save(user);
		ftp = factory.createServer();
		ftp.start();
		// The cast is needed because the FtpServer interface does not expose its listeners.
		return ((DefaultFtpServer) ftp).getListener("default").getPort();
	}

	private RESTServerStandIn rest;

	/**
	 * Runs after every test. The null checks skip servers that a test never started.
	 */
	@After
	public void stopServers() {
		if (ftp != null) ftp.stop();
		if (rest != null) rest.stop();
	}

	/** The import dialog opened from the export screen, with the server address typed in. */
	private MeltadexDBImportDialog importDialog(String serverIP) throws Exception {
		ExportImportManagerActivity screen = openExportImport();
		touch(screen.importFromMeltaDexButton);
		// The dialog is looked up by its fragment tag. A missing fragment leaves null, and setText
		// then throws.
		MeltadexDBImportDialog dialog = (MeltadexDBImportDialog) screen.getFragmentManager()
				.findFragmentByTag("MeltadexDBImportDialog");
		dialog.serverIP.setText(serverIP);
		return dialog;
	}

	/** The one file the FTP server received in folder dir, whose name ends with suffix. */
	private File uploaded(String dir, String suffix) {
		// listFiles returns null when the folder was never created, so a missing upload fails here
		// with a NullPointerException rather than the count assertion. Only the suffix has to
		// match.
		File[] files = new File(ftpHome, dir).listFiles((d, n) -> n.endsWith(suffix));
		assertEquals(1, files.length);
		return files[0];
	}

	/** Taps the button and waits for the alert that its work shows when done. */
	private String alertAfter(View button) throws InterruptedException {
		// The toast count is taken before the tap, so the wait ends only on a toast shown by this
		// tap. The lambda hands waitFor null, not false, until the count rises.
		int alerts = ShadowToast.shownToastCount();
		touch(button);
		waitFor(() -> ShadowToast.shownToastCount() > alerts ? true : null);
		return lastAlert();
	}

	/** Walks the open file chooser to target as a user does: ".." up to the root, then folder by folder. */
	private FileChooserDialog chooseIn(File target) {
		// Assumes the most recent dialog is the file chooser that the previous tap opened.
		FileChooserDialog chooser = (FileChooserDialog) ShadowDialog.getLatestDialog();
		ListView list = chooser.findViewById(R.id.fileChooserDialog_list);
		TextView path = chooser.findViewById(R.id.fileChooserDialog_path);
		while (!path.getText().toString().equals("/")) tap(list, "..");
		for (String name : target.getAbsolutePath().substring(1).split("/")) tap(list, name + "/");
		return chooser;
	}

	private void tap(ListView list, String row) {
		// The adapter's items must be Strings equal to the row label. The first match is clicked,
		// with its position doubling as the id.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (row.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("no row " + row);
	}

	private void confirm() {
		// Presses the positive button of the latest AlertDialog, which must be the confirmation
		// that the previous step opened.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static String setting(String name) {
		return SettingsParameterModul.getSettingsParameterValueByName(name);
	}

	@Test
	public void gdpduExportWritesTablesIndexAndDtd() throws Exception {
		sell();
		touch(openExportImport().csvExportButton);
		File dir = exported("GDPDU_", "SUCCESS_EXPORT");
		assertTrue(read(dir, "tbl_paidorders_").contains("4711"));
		assertTrue(read(dir, "tbl_soldproducts_").contains("Apfelschorle"));
		// each Z report row has as many fields as the header names
		String[] zReports = read(dir, "tbl_zreports_").split(Constants.LINE_END);
		// The limit -1 keeps trailing empty fields, so a row whose last columns are empty still
		// counts as many fields as the header.
		assertEquals(zReports[0].split(Constants.CSV_SEPARATER, -1).length, zReports[1].split(Constants.CSV_SEPARATER, -1).length);
		// The index must name the actual CSV file, whose full name carries more than the
		// tbl_paidorders_ prefix.
		String paidOrders = dir.list((d, n) -> n.startsWith("tbl_paidorders_"))[0];
		assertTrue(read(dir, "INDEX.XML").contains("<URL>" + paidOrders + "</URL>"));
		assertTrue(read(dir, "GDPDU.dtd").contains("<!ELEMENT"));
	}

	@Test
	public void dsfinvkExportWritesItsCsvFiles() throws Exception {
		sell();
		touch(openExportImport().dsfinvkExportButton);
		File dir = exported("DSFINVK-Export_", "index.xml");
		assertTrue(read(dir, "lines.csv").contains("Apfelschorle"));
		// an out-of-house line keeps its 10.7 %, whose DSFinV-K VAT id is 13
		assertTrue(read(dir, "lines_vat.csv").contains(";13;"));
		// the in-house bon is taxed at the shipped in-house tax, 19 % (VAT id 11)
		String vat = read(dir, "transactions_vat.csv");
		// Bon 4712 at 19 %: gross 11.90 divided by 1.19 gives net 10.00, and 11.90 − 10.00 = 1.90
		// VAT.
		assertTrue(vat, vat.contains(";4712;11;11.90;10.00;1.90"));
		assertTrue(read(dir, "index.xml").contains("lines.csv"));
		assertTrue(read(dir, "gdpdu-01-09-2004.dtd").contains("<!ELEMENT"));
	}

	@Test
	public void settingsSavedToAFolderComeBackByImport() throws Exception {
		sell();
		// This firm name is saved with the settings. The later change to "Zum Hirsch" proves the
		// import brings it back.
		SettingsParameterModul.saveSettingsParameter(new SettingsParameter(Constants.CONFIG_FIRMS_NAME_SETTINGS_NAME, "Zur Linde"));
		File folder = tmp.newFolder("usb");
		ExportImportManagerActivity screen = openExportImport();

		touch(screen.settingsSaveButton);
		// The select button takes the folder the chooser now shows, and confirm() accepts the
		// dialog that follows.
		chooseIn(folder).findViewById(R.id.fileChooserDialog_selectButton).performClick();
		confirm();
		// Indexing [0] fails with an exception when the export wrote no such file.
		File saved = folder.listFiles((d, n) -> n.startsWith(Constants.SETTINGS_FILE_NAME + "_export_"))[0];
		File plainSales = folder.listFiles((d, n) -> n.startsWith(Constants.SALES_FILE_NAME + "_export_plain_"))[0];
		// The plain sales copy must open as an ordinary SQLite file holding the seeded bon.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(plainSales.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT BonNumber FROM tbl_orders", null);
		assertTrue(c.moveToFirst());
		assertEquals("4711", c.getString(0));
		c.close();
		db.close();

		SettingsParameterModul.saveSettingsParameter(new SettingsParameter(Constants.CONFIG_FIRMS_NAME_SETTINGS_NAME, "Zum Hirsch"));
		touch(screen.settingsImportButton);
		// For the import the file row itself is tapped in the chooser; the select button is not
		// used.
		tap(chooseIn(folder).findViewById(R.id.fileChooserDialog_list), saved.getName());
		confirm();
		assertEquals(StringsUtil.getStringFromResource(screen, R.string.settings_import_sucessfull), lastAlert());
		assertEquals("Zur Linde", setting(Constants.CONFIG_FIRMS_NAME_SETTINGS_NAME));
	}

	@Test
	public void ftpSettingsSavedTestedAndSettingsSentToTheServer() throws Exception {
		sell();
		int port = startFtpServer();
		MainActivity main = start(MainActivity.class, admin());
		touch(main.ftpServerManagerButton);
		FtpSettingsManagerDialog dialog = (FtpSettingsManagerDialog) main.getFragmentManager()
				.findFragmentByTag("FtpSettingsManagerDialog");
		dialog.ftpServerNetAddress.setText("127.0.0.1");
		dialog.ftpServerPort.setText("" + port);
		dialog.ftpServerDir.setText("kasse1");
		dialog.userName.setText("kasse");
		// The wrong password must bring the error toast. Only then is the right one typed in.
		dialog.userPassword.setText("falsch");
		assertEquals(StringsUtil.getStringFromResource(main, R.string.ftp_server_check_error), alertAfter(dialog.testButton));
		dialog.userPassword.setText("geheim");
		// an upload that takes longer than five seconds still counts
		uploadMillis = 6000;
		assertEquals(StringsUtil.getStringFromResource(main, R.string.ftp_server_check_succesfull), alertAfter(dialog.testButton));
		// The test upload must carry the exact bytes of the local sales database, under the name
		// ending in PRINT_TEST_SITE_FILE_NAME.
		File sales = new File(baseDir, "sales/" + Constants.SALES_FILE_NAME);
		assertTrue(Arrays.equals(Files.readAllBytes(sales.toPath()),
				Files.readAllBytes(uploaded("kasse1", Constants.PRINT_TEST_SITE_FILE_NAME).toPath())));
		// The backup box is ticked before saving. The assertions then check each stored value,
		// including that HTTP use stays "false".
		dialog.useFtpBackup.setChecked(true);
		touch(dialog.saveButton);
		assertEquals("127.0.0.1", setting(Constants.CONFIG_FTP_SERVER_IP_SETTINGS_NAME));
		assertEquals("" + port, setting(Constants.CONFIG_FTP_SERVER_PORT_SETTINGS_NAME));
		assertEquals("kasse1", setting(Constants.CONFIG_FTP_SERVER_DIR_SETTINGS_NAME));
		assertEquals("geheim", setting(Constants.CONFIG_FTP_SERVER_USERPASSWORD_SETTINGS_NAME));
		assertEquals("true", setting(Constants.CONFIG_USE_FTP_SERVER_BACKUP_SETTINGS_NAME));
		assertEquals("false", setting(Constants.CONFIG_USE_HTTP_SERVER_SETTINGS_NAME));

		ExportImportManagerActivity screen = openExportImport();
		// The FTP settings export shows no toast, so the count must not change across the tap. The
		// uploaded copy must equal the local settings file byte for byte.
		int alerts = ShadowToast.shownToastCount();
		touch(screen.settingsFTPExportButton);
		assertEquals(alerts, ShadowToast.shownToastCount());
		File settings = new File(baseDir, "settings/" + Constants.SETTINGS_FILE_NAME);
		assertTrue(Arrays.equals(Files.readAllBytes(settings.toPath()),
				Files.readAllBytes(uploaded("kasse1", Constants.IMPORT_SETTINGS_FILE_NAME).toPath())));
	}

	@Test
	public void importFromTheBackOfficeServerReplacesTheMasterData() throws Exception {
		rest = new RESTServerStandIn(new File(getClass().getResource("/rest").toURI()), 0);
		Constants.REST_SERVER_PORT = rest.getPort();
		MeltadexDBImportDialog dialog = importDialog("127.0.0.1");
		touch(dialog.saveButton);
		assertEquals(StringsUtil.getStringFromResource(dialog.getActivity(), R.string.meltadex_db_import_success_message),
				dialog.infoBox.getText().toString());
		// The import's first tax, product, category, area, level and table must come from the
		// served data. Exactly one product must remain.
		assertEquals("MwSt 19", TaxesModul.getAllTaxes().get(0).getName());
		assertEquals(1, ProductsModul.getAllProducts().size());
		assertEquals("Apfelschorle", ProductsModul.getAllProducts().get(0).getProductName());
		assertEquals("Getraenke", CategoriesModul.getAllCategories().get(0).getCategorieName());
		assertEquals("Gaststube", AreasModul.getAllAreas().get(0).getAreaName());
		assertEquals("Gaststube", LevelsModul.getAllLevels().get(0).getLevelName());
		assertEquals("Tisch 1", LevelsDetailModul.getAllLevelDetails().get(0).getLevelDetailName());
		assertEquals("Gasthaus Zur Post", setting(Constants.CONFIG_FIRMS_NAME_SETTINGS_NAME));
		// the imported user logs in with the password the import gives (the login) at once
		assertEquals("Anna Huber", UsersModul.getUserByPassword("anna").getName());
	}

	@Test
	public void importWithoutServerShowsTheAddressAlert() throws Exception {
		// Opening and closing a socket on port 0 yields a port that, once released, normally has
		// no listener, so the import's connection fails.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		Constants.REST_SERVER_PORT = closed.getLocalPort();
		// A blank address must bring the same alert as an unreachable server.
		MeltadexDBImportDialog dialog = importDialog(" ");
		String alert = StringsUtil.getStringFromResource(dialog.getActivity(), R.string.meltadex_db_serverip_false_error);
		touch(dialog.saveButton);
		assertEquals(alert, lastAlert());
		// Clears the recorded toasts, so lastAlert() can only show the alert from the second
		// attempt.
		ShadowToast.reset();
		dialog.serverIP.setText("127.0.0.1");
		touch(dialog.saveButton);
		assertEquals(alert, lastAlert());
		// A failed import leaves the info box empty.
		assertEquals("", dialog.infoBox.getText().toString());
	}

	@Test
	public void clearAndPrepareDatabaseAsTheirDialogsDecide() throws Exception {
		sell();
		Area area = new Area();
		area.setAreaName("Terrasse");
		AreasModul.saveArea(area);
		Categorie categorie = new Categorie();
		categorie.setCategorieName("Speisen");
		CategoriesModul.saveCategorie(categorie);
		Product product = new Product();
		product.setProductName("Brezel");
		ProductsModul.saveProduct(product);
		// LAST_BONID starts at 4711 so that the reset to "0" by preparing can be seen.
		SettingsParameterModul.saveSettingsParameter(new SettingsParameter("LAST_BONID", "4711"));
		MainActivity main = start(MainActivity.class, admin());

		// An open table item exists before clearing, so the later zero count proves clearing
		// removes it.
		openTableItem("1");
		touch(main.clearDBButton);
		touch(((ClearDBDialog) main.getFragmentManager().findFragmentByTag("ClearDBDialog")).okButton);
		// Only areas whose AreaMode is 1 or 2 may survive clearing. With no areas left, the loop
		// passes.
		for (Area kept : AreasModul.getAllAreas()) assertTrue(kept.getAreaMode() == 1 || kept.getAreaMode() == 2);
		assertEquals(0, CategoriesModul.getAllCategories().size());
		assertEquals(0, ProductsModul.getAllProducts().size());
		// Clearing keeps the sales: both seeded paid bons remain, and a backup folder appears.
		assertEquals(2, PaymentModul.getAllPaidOrders().size());
		assertTrue(new File(baseDir, "backup").isDirectory());
		assertEquals(0, CompositeOrderItemModul.getAllCompositeOrderItems().size());

		// openTableItem asserts a count of exactly one item, so this call also checks that
		// clearing emptied the open items.
		openTableItem("2");
		touch(main.prepareDBToFirstWorkButton);
		touch(((PrepareDBToFirstWorkDialog) main.getFragmentManager().findFragmentByTag("PrepareDBToFirstWorkDialog")).okButton);
		// Preparing the database wipes the sales, Z part payments and open items, and resets
		// LAST_BONID to "0". Its backup folder must contain at least one entry.
		assertEquals(0, PaymentModul.getAllPaidOrders().size());
		assertEquals(0, PaymentModul.getAllSoldProducts().size());
		assertEquals(0, ReportsModul.getAllZPartPayment().size());
		assertEquals("0", setting("LAST_BONID"));
		assertTrue(new File(baseDir, "backup/PrepareDatabaseToFirstWork").list().length > 0);
		assertEquals(0, CompositeOrderItemModul.getAllCompositeOrderItems().size());
	}

	/** An item on an open table, as the till keeps it until the bon is paid. */
	private void openTableItem(String itemIdName) {
		// Only these fields are set. The table name and product match nothing else in the tests,
		// and the date is the current time.
		CompositeOrderItem item = new CompositeOrderItem();
		item.setItemIdName(itemIdName);
		item.setTableName("Tisch 5");
		item.setProductName("Brezel");
		item.setProductCount(1);
		item.setDate(new java.util.Date());
		CompositeOrderItemModul.saveCompositeOrderItem(item);
		// Exactly one item may exist afterwards, so callers must start with no open items.
		assertEquals(1, CompositeOrderItemModul.getAllCompositeOrderItems().size());
	}
}
