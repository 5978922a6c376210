/*
 * Each test starts from the same @Before state: a 7 % tax row, a loopback socket collecting all
 * printed bytes, a printer row and default-printer setting pointing at it, and one cash bon of a
 * beer at 3.50. Tests add today's bons through sell, which writes order and sold-product rows
 * straight into the sales database, then drive MainActivity, ZReportsManagerActivity or
 * ReportsManagerActivity by touches and find their dialogs by fragment tag. Results produced later
 * are awaited with waitFor on values that stay null until they appear; uploads land in a local FTP
 * or HTTP server.
 */
package de.meltadex.mobilegastrolite.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.bean.CompositeOrderItem;
import de.meltadex.mobilegastrolite.commander.bean.LevelDetail;
import de.meltadex.mobilegastrolite.commander.bean.PaidOrders;
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.bean.SoldProduct;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dbadapter.PaidOrderDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.SoldProductsDBAdapter;
import de.meltadex.mobilegastrolite.commander.dialogs.filedialog.FileChooserDialog;
import de.meltadex.mobilegastrolite.commander.modul.CompositeOrderItemModul;
import de.meltadex.mobilegastrolite.commander.modul.LevelsDetailModul;
import de.meltadex.mobilegastrolite.commander.modul.PaymentModul;
import de.meltadex.mobilegastrolite.commander.modul.PrinterDriversModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductsModul;
import de.meltadex.mobilegastrolite.commander.modul.ReportsModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.modul.TaxesModul;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

import androidx.test.platform.app.InstrumentationRegistry;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Day closing (Z report), the Z reports manager and the reports manager, on sales put in as the
 * till writes them: bons paid cash and by EC card at 19 % and 7 %, one storno, and, where a test
 * needs it, an earlier Z report made through ReportsModul. Prints go to a printer row pointing at a loopback socket.
 */
public class DayClosingAndReportsTest extends AppTest {

	private ServerSocket printer;
	/**
	 * Shared by the accept thread and the test thread, so every access holds its lock.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@Before
	public void salesAndPrinter() throws Exception {
		Tax tax7 = new Tax();
		tax7.setName("MwSt 7%");
		tax7.setTax(7);
		TaxesModul.saveTax(tax7);
		printer = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(() -> {
			while (!printer.isClosed()) {
				// readAllBytes returns only when the app closes its connection, so one
				// connection's bytes are appended at once; after closePrinter closes the socket,
				// accept throws, the exception is dropped and the loop condition ends the thread.
				try (Socket s = printer.accept(); InputStream in = s.getInputStream()) {
					byte[] b = in.readAllBytes();
					synchronized (printed) {
						printed.write(b);
					}
				} catch (Exception e) {
				}
			}
		});
		t.setDaemon(true);
		t.start();
		PrinterDriver driver = new PrinterDriver();
		driver.setPrinterName("Bon");
		driver.setPrinterServerIP("127.0.0.1");
		driver.setPrinterPort(printer.getLocalPort());
		PrinterDriversModul.savePrinterDriver(driver);
		// Read back after the save and stored as text in the default-printer setting; the test
		// takes the first printer row as the one just saved.
		int id = PrinterDriversModul.getAllPrinterDrivers().get(0).getPrinterId();
		setting(Constants.CONFIG_DEFAULT_PRINTER_ID_SETTINGS_NAME, "" + id);
		setting(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME, "EUR");
		// an earlier bon, paid before any Z report
		sell(PaidOrders.PAYMENT_MODE_CASCH, false, DateUtils.getNowTimeStamp(),
				item("1", "Bier", 3.5f, 19, 1));
	}

	/** The Z report the till made after the earlier bon. */
	private void earlierZReport() {
		// The report covers the bons so far, here only the @Before beer at 3.50; later closings
		// count on from it.
		ZPartPayment earlier = ReportsModul.makeNewZPartPayment();
		earlier.setUser(admin());
		ReportsModul.insertZPartPayment(earlier);
	}

	@After
	public void closePrinter() throws Exception {
		printer.close();
	}

	/** Today's sales: 2 beer cash, 1 meal by EC card, 1 beer cancelled (storno bon, cash). */
	private void sellToday() {
		long now = DateUtils.getNowTimeStamp();
		sell(PaidOrders.PAYMENT_MODE_CASCH, false, now, item("1", "Bier", 3.5f, 19, 2));
		sell(PaidOrders.PAYMENT_MODE_EC_CARD, false, now, item("2", "Schnitzel", 10.7f, 7, 1));
		// The storno line carries a negative price, so its bon sums to -3.50 and cancels one beer
		// in the totals.
		sell(PaidOrders.PAYMENT_MODE_CASCH, true, now, item("1", "Bier", -3.5f, 19, 1));
	}

	@Test
	public void firstDayClosingWithOpenTableSavesPrintsAndUploadsReportOneOverAllSales() throws Exception {
		sellToday();
		File ftpHome = tmp.newFolder("ftp");
		FtpServer ftp = ftpServer(ftpHome);
		try {
			// An order item on a saved table stays open, so the Z button first shows the
			// open-tables dialog.
			LevelDetail table = new LevelDetail();
			table.setLevelDetailName("Tisch 5");
			LevelsDetailModul.saveLevelDetail(table);
			CompositeOrderItem open = new CompositeOrderItem();
			open.setTableId(LevelsDetailModul.getLevelDetailByName("Tisch 5").getLevelDetailId());
			open.setTableName("Tisch 5");
			open.setProductName("Bier");
			open.setProductPrice(3.5f);
			open.setProductCount(1);
			open.setDate(new Date());
			CompositeOrderItemModul.saveCompositeOrderItem(open);

			MainActivity main = start(MainActivity.class, admin());
			touch(main.findViewById(R.id.formFrame_zPartReportButton));
			// Taken without waitFor: this dialog is in place once the touch has idled the main
			// looper.
			DialogFragment openTables = fragment(main, "OpennedTablesDialog");
			assertTrue(text(openTables.getDialog(), R.id.opennedTablesDialogForm_opennedTablesView).contains("Tisch 5"));
			// Its Z button goes on to the day closing despite the open table.
			touch(openTables.getDialog().findViewById(R.id.opennedTablesDialogForm_zPartPaymentButton));

			// The report dialog turns up later, so waitFor polls until fragment finds it with its
			// Dialog.
			DialogFragment dialog = waitFor(() -> fragment(main, "ZPartPaymentDialog"));
			String shown = text(dialog.getDialog(), R.id.zpartPaymentDialogForm_zReport);
			// With no earlier Z report all sales count: 3.50 + 7.00 + 10.70 - 3.50 = 17.70; either
			// decimal separator is accepted.
			assertTrue(shown, shown.contains("17,70") || shown.contains("17.70"));
			ZPartPayment saved = ReportsModul.getLastZPartPayment();
			assertEquals(1, ReportsModul.getZPartPaymentsCount());
			assertEquals(1, saved.getReportNumber());
			assertEquals(17.7f, saved.getTotalPrice(), 0.001f);
			// Cash 3.50 + 7.00 - 3.50 = 7.00; the EC card total is only the 10.70 meal.
			assertEquals(7f, saved.getTotalPriceCashPayment(), 0.001f);
			assertEquals(10.7f, saved.getTotalPriceECPayment(), 0.001f);
			assertTrue(waitFor(() -> printedText().contains("Z-Bericht Nr.: 1") ? true : null));
			assertTrue(printedText(), printedText().contains("17,70") || printedText().contains("17.70"));
			// The upload is awaited by polling the zreports folder below the FTP home until a file
			// appears.
			File[] uploaded = waitFor(() -> {
				File[] f = new File(ftpHome, "zreports").listFiles();
				return f != null && f.length > 0 ? f : null;
			});
			assertTrue(new String(Files.readAllBytes(uploaded[0].toPath())).contains("17.7"));

			// Per tax group: 7 % holds the 10.70 meal, 19 % holds 3.50 + 7.00 - 3.50 = 7.00; the
			// spaces match the printed layout.
			assertTrue(printedText(), printedText().contains("7.00%:    10.70") && printedText().contains("19.00%:     7.00"));
			// Emptied so the next wait can only succeed on the reprint from the print button.
			clearPrinted();
			touch(dialog.getDialog().findViewById(R.id.zpartPaymentDialogForm_keyboardPrintButton));
			assertTrue(waitFor(() -> printedText().contains("Z-Bericht Nr.: 1") ? true : null));

			// pressed again at once: nothing new to close
			dialog.dismiss();
			touch(main.findViewById(R.id.formFrame_zPartReportButton));
			openTables = fragment(main, "OpennedTablesDialog");
			touch(openTables.getDialog().findViewById(R.id.opennedTablesDialogForm_zPartPaymentButton));
			// No bon was paid since report 1, so the closing is refused with an alert and no
			// second report is stored.
			assertEquals(app.getString(R.string.zpart_payment_ist_empty), lastAlert());
			assertEquals(1, ReportsModul.getZPartPaymentsCount());
		} finally {
			// Stopped in finally so the FTP listener is freed even when an assertion fails.
			ftp.stop();
		}
	}

	@Test
	public void nextDayClosingCoversTheSalesSinceTheLastZReportThenAlerts() throws Exception {
		// Report 1 takes the @Before beer, so the new closing starts after it.
		earlierZReport();
		sellToday();
		MainActivity main = start(MainActivity.class, admin());
		touch(main.findViewById(R.id.formFrame_zPartReportButton));
		// No open table here, so the Z button leads straight to the report dialog.
		DialogFragment dialog = waitFor(() -> fragment(main, "ZPartPaymentDialog"));
		ZPartPayment saved = ReportsModul.getLastZPartPayment();
		assertEquals(2, saved.getReportNumber());
		// Only today's bons count: 7.00 + 10.70 - 3.50 = 14.20, numbered after report 1.
		assertEquals(14.2f, saved.getTotalPrice(), 0.001f);
		dialog.dismiss();
		touch(main.findViewById(R.id.formFrame_zPartReportButton));
		assertEquals(app.getString(R.string.zpart_payment_ist_empty), lastAlert());
		assertEquals(2, ReportsModul.getZPartPaymentsCount());
	}

	@Test
	public void zReportsManagerListsShowsPrintsAndSendsAReportToTheWebServer() throws Exception {
		// the web server's saveBon.php, as the HTTP backup setting names it
		StringBuffer posted = new StringBuffer();
		// Port 0 again; the real port is read back into the settings below.
		HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		web.createContext("/" + Constants.BON_SERVER_SCRIPT_NAME, ex -> {
			// The form body is URL-decoded whole, so the checks below look for plain name=value
			// text and JSON.
			posted.append(URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
			// Status 200 with length -1, which this server API takes as a response without body.
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		web.start();
		setting(Constants.CONFIG_USE_FTP_SERVER_BACKUP_SETTINGS_NAME, "true");
		setting(Constants.CONFIG_USE_HTTP_SERVER_SETTINGS_NAME, "true");
		// The HTTP server's address and port go into the FTP settings, which the report upload
		// uses here; the posted userName comes from the username setting.
		setting(Constants.CONFIG_FTP_SERVER_IP_SETTINGS_NAME, "127.0.0.1");
		setting(Constants.CONFIG_FTP_SERVER_PORT_SETTINGS_NAME, "" + web.getAddress().getPort());
		setting(Constants.CONFIG_FTP_SERVER_USERNAME_SETTINGS_NAME, "kasse");
		earlierZReport();
		ZReportsManagerActivity zm = start(ZReportsManagerActivity.class, admin());
		ListView list = zm.findViewById(R.id.zreportsManagerForm_zreportsListView);
		// Only the earlier report exists, so the list has one row, and row 0 is selected for the
		// show button.
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		touch(zm.findViewById(R.id.zreportsManagerForm_controlShowZReportButton));
		DialogFragment dialog = waitFor(() -> fragment(zm, "ShowZReportDialog"));
		String shown = text(dialog.getDialog(), R.id.showZReportDialogForm_zReport);
		// Report 1 holds only the @Before beer at 3.50.
		assertTrue(shown, shown.contains("3,50") || shown.contains("3.50"));
		touch(dialog.getDialog().findViewById(R.id.showZReportDialogForm_keyboardPrintButton));
		assertTrue(waitFor(() -> printedText().contains("Z-Bericht Nr.: 1") ? true : null));
		// The post is awaited before the server is stopped; waitFor only needs a non-null value.
		waitFor(() -> posted.length() > 0 ? true : null);
		web.stop(0);
		assertTrue(posted.toString(), posted.toString().contains("userName=kasse")
				&& posted.toString().contains("\"reportNumber\":1"));
		// shown again after a VAT change, the report's 19 % group still holds its one beer
		Tax shipped = TaxesModul.getAllTaxes().get(0);
		// The shipped tax row is set to 16 % after the report was made; the report must still show
		// its 19 % group with 3.50.
		shipped.setTax(16);
		TaxesModul.saveTax(shipped);
		// Opened twice after the change, so a second showing must give the same text as the first.
		for (int i = 0; i < 2; i++) {
			dialog.dismiss();
			touch(zm.findViewById(R.id.zreportsManagerForm_controlShowZReportButton));
			dialog = waitFor(() -> fragment(zm, "ShowZReportDialog"));
			String again = text(dialog.getDialog(), R.id.showZReportDialogForm_zReport);
			// (?s) lets .* span the report's line breaks; [.,] accepts either decimal separator
			// and " +" any padding.
			assertTrue(again, again.matches("(?s).*MwSt 19[.,]0 %: +3[.,]50 EUR.*"));
		}
		// turning the device while the report shows builds the screen again from its saved state
		Bundle saved = new Bundle();
		// The bundle is what the rebuilt activity receives; setup(saved) runs the full lifecycle
		// with it, and the back button is then touched on the first instance.
		InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(zm, saved);
		Robolectric.buildActivity(ZReportsManagerActivity.class, zm.getIntent()).setup(saved);
		touch(zm.findViewById(R.id.zreportsManagerForm_controlBackButton));
		assertEquals(MainActivity.class, nextActivity(zm));
	}

	@Test
	public void periodReportShowsAndPrintsTheSalesOfThePickedDays() throws Exception {
		sellToday();
		// The period runs from yesterday to today, so it covers the @Before bon and today's three:
		// 3.50 + 7.00 + 10.70 - 3.50 = 17.70.
		ReportsManagerActivity rm = reportsManagerForYesterdayToToday();
		touch(rm.findViewById(R.id.reportsManagerFrame_timePeriodZPartReportButton));
		DialogFragment dialog = waitFor(() -> fragment(rm, "TimePeriodZPartPaymentDialog"));
		String shown = text(dialog.getDialog(), R.id.zpartPaymentDialogForm_zReport);
		assertTrue(shown, shown.contains("17,70") || shown.contains("17.70"));
		touch(dialog.getDialog().findViewById(R.id.zpartPaymentDialogForm_keyboardPrintButton));
		assertTrue(waitFor(() -> printedText().contains("Umsatz") ? true : null));
		assertTrue(printedText(), printedText().contains("17,70") || printedText().contains("17.70"));
	}

	@Test
	public void paidArticlesReportPrintsAndExportsCsvIntoAChosenFolder() throws Exception {
		sellToday();
		// An empty temporary folder, so the one file the export writes is its only entry.
		File target = tmp.newFolder("export");
		ReportsManagerActivity rm = reportsManagerForYesterdayToToday();
		touch(rm.findViewById(R.id.reportsManagerFrame_timeArtikelReportButton));
		DialogFragment dialog = waitFor(() -> fragment(rm, "TimePeriodArtikelsReportDialog"));
		touch(dialog.getDialog().findViewById(R.id.timePeriodPaidArtikelsReportDialogForm_keyboardPrintButton));
		// The print is recognised by the meal, which only today's EC bon holds.
		assertTrue(waitFor(() -> printedText().contains("Schnitzel") ? true : null));
		touch(dialog.getDialog().findViewById(R.id.timePeriodPaidArtikelsReportDialogForm_exportButton));
		// The export button opens a folder chooser; chooseFolder walks it to the target and
		// confirms.
		chooseFolder(target);
		File[] csv = target.listFiles();
		assertEquals(1, csv.length);
		assertTrue(csv[0].getName().startsWith(Constants.KASSEN_PROTOKOL_FILE_NAME));
		String content = new String(Files.readAllBytes(csv[0].toPath()), StandardCharsets.UTF_8);
		assertTrue(content, content.contains("Bier") && content.contains("Schnitzel"));
	}

	@Test
	public void stockReportIsPrintedAndSavedAsCsv() throws Exception {
		// Saved after the @Before bon, so only today's cash bon of two beers lowers its stock, and
		// the storno bon skips the decrement in sell; that gives the -2 shown and saved.
		Product beer = new Product("1", "Bier", 3.5f);
		ProductsModul.saveProduct(beer);
		sellToday();
		File target = tmp.newFolder("stock");
		ReportsManagerActivity rm = start(ReportsManagerActivity.class, admin());
		touch(rm.findViewById(R.id.reportsManagerFrame_productsConsistedReportButton));
		// Taken without waiting: this dialog is in place once the touch has been idled.
		DialogFragment dialog = fragment(rm, "ProductsConsistedReportDialog");
		String shown = text(dialog.getDialog(), R.id.productConsistedReportDialogForm_productConsistedReport);
		assertTrue(shown, shown.contains("Bier") && shown.contains("-2"));
		touch(dialog.getDialog().findViewById(R.id.productConsistedReportDialogForm_keyboardPrintButton));
		assertTrue(waitFor(() -> printedText().contains("Bier") ? true : null));
		touch(dialog.getDialog().findViewById(R.id.productConsistedReportDialogForm_saveCSVButton));
		chooseFolder(target);
		File[] csv = target.listFiles();
		assertEquals(1, csv.length);
		// Carriage returns are removed before comparing, so the check holds whether the file uses
		// \r\n or \n line ends.
		assertEquals("PLU;Name;Consisted\n1;Bier;-2\n",
				new String(Files.readAllBytes(csv[0].toPath()), StandardCharsets.UTF_8).replace("\r", ""));
	}

	@Test
	public void datevExportWritesThePeriodsOrdersWhereTheOptionsEnableIt() throws Exception {
		sellToday();
		// the options line as the properties file on the device carries it
		File props = new File(baseDir, Constants.SETTINGS_DIR + File.separator
				+ "meltadex_mobilegastrolite_commander.properties");
		// The parent folder is made first, as the new data folder may lack the settings folder.
		props.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(props)) {
			w.write("OPTIONS=de1\n");
		}
		// readProperties loads the file into static Constants flags; the finally block resets the
		// export flag because static state outlives this test.
		Constants.readProperties(app);
		try {
			ReportsManagerActivity rm = reportsManagerForYesterdayToToday();
			assertTrue(rm.datevReportButton.isEnabled());
			touch(rm.datevReportButton);
			// The alert only announces the start; the file is written later, so the test polls for
			// it.
			assertEquals(app.getString(R.string.start_datev_asynchron_export), lastAlert());
			File csv = waitFor(() -> {
				// The export writes into a folder with a fixed name prefix under the external
				// storage root; the first file of the first such folder is taken.
				File[] dirs = Environment.getExternalStorageDirectory().listFiles(
						(d, n) -> n.startsWith("DATEV-Export_"));
				File[] f = dirs == null || dirs.length == 0 ? null : dirs[0].listFiles();
				return f == null || f.length == 0 ? null : f[0];
			});
			String content = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8);
			// The period covers four bons: the @Before one and today's three.
			assertEquals(content, 5, content.trim().split("\n").length);
		} finally {
			Constants.ENABLE_DATEV_EXPORT = false;
		}
	}

	// ---------------------------------------------------------------- helpers

	private void setting(String name, String value) {
		// Writes the value to the settings database, where the screens and reports read their
		// configuration.
		SettingsParameterModul.saveSettingsParameter(new SettingsParameter(name, value));
	}

	private SoldProduct item(String plu, String name, float price, float tax, int count) {
		SoldProduct p = new SoldProduct();
		p.setProductPLU(plu);
		p.setProductName(name);
		p.setProductPrice(price);
		p.setProductTax(tax);
		// The tax id is looked up by rate, so a row with that rate must exist: 7 is saved in
		// salesAndPrinter, 19 is not created in this class.
		p.setProductTaxId(TaxesModul.getTaxByValue(tax).getId());
		p.setProductCount(count);
		return p;
	}

	/** One paid bon with its sold products, written into the sales DB as the till writes them. */
	private void sell(String paymentMode, boolean storno, long date, SoldProduct... items) {
		// Bon numbers come from PaymentModul, so the bons written here follow on from each other;
		// the payment order number is derived from the bon number parsed as an int.
		String bon = PaymentModul.getNextBonNumber();
		PaidOrders order = new PaidOrders();
		order.setBonNumber(bon);
		order.setPaymentOrdersNumber("" + PaymentModul.getNextPaymentOrdersNumber(Integer.parseInt(bon)));
		order.setPaymentMode(paymentMode);
		order.setPersonalId(admin().getId());
		order.setPersonalName(admin().getName());
		order.setDate(new Date(date));
		order.setPaid(true);
		order.setStorno(storno);
		Vector<SoldProduct> sold = new Vector<>();
		// Sum of price times count; for the storno item -3.50 x 1 = -3.50.
		float summ = 0;
		for (SoldProduct p : items) {
			summ += p.getProductPrice() * p.getProductCount();
			p.setBonNumber(bon);
			p.setPaymentOrderNumber(order.getPaymentOrdersNumber());
			// Each item takes the bon's number, storno flag, date and user, so item and order rows
			// match.
			p.setStorno(storno);
			p.setDate(order.getDate());
			p.setUserId(order.getPersonalId());
			p.setUserName(order.getPersonalName());
			sold.add(p);
		}
		order.setSumm(summ);
		// An anonymous subclass whose initializer runs open, insert and close reaches the
		// adapter's mDb and helper from inside the class.
		new PaidOrderDBAdapter() {
			{
				open();
				mDb.insert("tbl_orders", null, getContentValuesFromPaidOrder(order));
				close();
			}
		};
		new SoldProductsDBAdapter() {
			{
				open();
				for (SoldProduct p : sold) {
					ContentValues v = new ContentValues();
					v.put("PaymentOrdersNumber", p.getPaymentOrderNumber());
					v.put("BonNumber", p.getBonNumber());
					v.put("PLU", p.getProductPLU());
					v.put("PersonalID", p.getUserId());
					v.put("PersonalName", p.getUserName());
					v.put("ProdName", p.getProductName());
					v.put("ProdPrice", p.getProductPrice());
					v.put("ProdTaxID", p.getProductTaxId());
					v.put("ProdTax", p.getProductTax());
					v.put("ProdVol", p.getProductCount());
					// The date goes in as the milliseconds getTime returns.
					v.put("Date", p.getDate().getTime());
					v.put("Storno", p.isStorno());
					mDb.insert("tbl_soldproducts", null, v);
				}
				close();
			}
		};
		// Stock is lowered only for sales; a storno bon leaves it as it is.
		if (!storno) {
			PaymentModul.decrementProductConsistedBySoldProducts(sold);
		}
	}

	private FtpServer ftpServer(File home) throws Exception {
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// Port 0 lets the server pick a free port, read back from the listener after start.
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName("kasse");
		user.setPassword("geheim");
		user.setHomeDirectory(home.getPath());
		// Write permission lets the upload create the zreports folder and store files below the
		// home folder.
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		users.save(user);
		factory.setUserManager(users);
		FtpServer server = factory.createServer();
		server.start();
		// Points the app's FTP backup at this server with the same user and password; uploads go
		// into zreports below the home.
		setting(Constants.CONFIG_USE_FTP_SERVER_BACKUP_SETTINGS_NAME, "true");
		setting(Constants.CONFIG_FTP_SERVER_IP_SETTINGS_NAME, "127.0.0.1");
		setting(Constants.CONFIG_FTP_SERVER_PORT_SETTINGS_NAME, "" + factory.getListener("default").getPort());
		setting(Constants.CONFIG_FTP_SERVER_USERNAME_SETTINGS_NAME, "kasse");
		setting(Constants.CONFIG_FTP_SERVER_USERPASSWORD_SETTINGS_NAME, "geheim");
		setting(Constants.CONFIG_FTP_SERVER_DIR_SETTINGS_NAME, "zreports");
		return server;
	}

	/** Opens the start and end date pickers and takes yesterday and today, as they offer. */
	private ReportsManagerActivity reportsManagerForYesterdayToToday() {
		ReportsManagerActivity rm = start(ReportsManagerActivity.class, admin());
		for (View picker : new View[] { rm.startDate, rm.endDate }) {
			picker.performClick();
			// idle lets the date dialog show before ShadowDialog.getLatestDialog picks it up.
			idle();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
		}
		return rm;
	}

	/** Browses the FileChooserDialog from where it opened to the folder, selects it and confirms. */
	private void chooseFolder(File folder) {
		FileChooserDialog chooser = (FileChooserDialog) ShadowDialog.getLatestDialog();
		ListView list = chooser.findViewById(R.id.fileChooserDialog_list);
		// Item 0 is the parent entry, clicked until the shown path is the root.
		while (!text(chooser, R.id.fileChooserDialog_path).equals("/")) {
			shadowOf(list).performItemClick(0); // ".."
		}
		String path = "";
		// Each segment of the absolute path is then opened by finding the row named segment + "/";
		// for /tmp/x the path reads /tmp, then /tmp/x, checked after each click. A segment without
		// a row ends in an index error.
		for (String part : folder.getAbsolutePath().substring(1).split("/")) {
			path += "/" + part;
			int i = 0;
			while (!list.getAdapter().getItem(i).toString().equals(part + "/")) {
				i++;
			}
			shadowOf(list).performItemClick(i);
			assertEquals(path, text(chooser, R.id.fileChooserDialog_path));
		}
		// Select takes the current folder; the confirmation dialog that follows is accepted with
		// its positive button.
		chooser.findViewById(R.id.fileChooserDialog_selectButton).performClick();
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static DialogFragment fragment(Activity activity, String tag) {
		// Pending transactions are run so a dialog just shown is findable by its tag.
		activity.getFragmentManager().executePendingTransactions();
		DialogFragment f = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
		// Null until both the fragment and its Dialog exist, which is what waitFor polls for.
		return f == null || f.getDialog() == null ? null : f;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}


	private String printedText() {
		synchronized (printed) {
			// ISO-8859-1 maps each byte to one char, so any printer bytes decode without error.
			return new String(printed.toByteArray(), StandardCharsets.ISO_8859_1);
		}
	}

	private void clearPrinted() {
		synchronized (printed) {
			printed.reset();
		}
	}
}
