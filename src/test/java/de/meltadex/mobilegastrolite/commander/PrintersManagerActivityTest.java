package de.meltadex.mobilegastrolite.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewPrinterDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangePrinterDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ProductsConsistedReportDialog;
import de.meltadex.mobilegastrolite.commander.modul.PrinterDriversModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/**
 * The printers manager as the administrator reaches it from the main screen: printers added,
 * changed, made default and deleted through its dialogs; test pages and display text go to a
 * ServerSocket on 127.0.0.1 that stands for the device.
 */
public class PrintersManagerActivityTest extends AppTest {

	/** A printer or display on 127.0.0.1: keeps the bytes of each connection as one job. */
	static class Device implements AutoCloseable {
		final ServerSocket server;
		final BlockingQueue<byte[]> jobs = new LinkedBlockingQueue<>();

		Device() throws Exception {
			server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
			Thread t = new Thread(() -> {
				while (!server.isClosed()) {
					try (Socket s = server.accept(); InputStream in = s.getInputStream()) {
						s.setSoTimeout(20000);
						jobs.add(in.readAllBytes());
					} catch (Exception e) {
					}
				}
			});
			t.setDaemon(true);
			t.start();
		}

		String port() {
			return "" + server.getLocalPort();
		}

		/** The next job, waiting at most 30 s. */
		byte[] bytes() throws Exception {
			byte[] job = jobs.poll(30, TimeUnit.SECONDS);
			assertNotNull("no job received", job);
			return job;
		}

		@Override
		public void close() throws Exception {
			server.close();
		}
	}

	static int indexOf(byte[] data, byte[] part, int from) {
		for (int i = from; i <= data.length - part.length; i++) {
			int j = 0;
			while (j < part.length && data[i + j] == part[j]) j++;
			if (j == part.length) return i;
		}
		return -1;
	}

	static byte[] ascii(String s) {
		return s.getBytes(StandardCharsets.ISO_8859_1);
	}

	/** The alerts are Toasts with a view of their own: the text it shows. */
	static String toastText() {
		return ((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(R.id.toastLayoutContainer_messageText)).getText().toString();
	}

	/** No logo file in the data folder: it decodes to nothing, as on the device. */
	@Before
	public void noLogo() {
		ShadowBitmapFactory.setAllowInvalidImageData(false);
	}

	PrintersManagerActivity openPrintersManager() throws Exception {
		MainActivity main = start(MainActivity.class, admin());
		touch(main.printerManagerButton);
		assertEquals(PrintersManagerActivity.class, nextActivity(main));
		return start(PrintersManagerActivity.class, admin());
	}

	static Fragment dialog(PrintersManagerActivity a, String tag) {
		return a.getFragmentManager().findFragmentByTag(tag);
	}

	static void set(EditText field, String value) {
		field.setText(value);
	}

	AddNewPrinterDialog addDialog(PrintersManagerActivity a, String name, String address, String port) {
		touch(a.controlNewPrinterButton);
		AddNewPrinterDialog add = (AddNewPrinterDialog) dialog(a, "AddNewPrinterDialog");
		set(add.printerName, name);
		set(add.printerNetAddress, address);
		set(add.printerPort, port);
		set(add.printerCharsProLinesCount, "32");
		set(add.printerLineSpacingCount, "30");
		set(add.printerCharSetTable, "16");
		return add;
	}

	ChangePrinterDialog changeDialog(PrintersManagerActivity a, int row) {
		a.printerListView.performItemClick(null, row, row);
		touch(a.controlChangePrinterButton);
		return (ChangePrinterDialog) dialog(a, "showChangePrinterDialog");
	}

	@Test
	public void addChangeAndDeleteAPrinter() throws Exception {
		PrintersManagerActivity a = openPrintersManager();

		AddNewPrinterDialog add = addDialog(a, "", "127.0.0.1", "9100");
		touch(add.saveButton);
		assertEquals(StringsUtil.getStringFromResource(a, R.string.change_printer_false_values), toastText());
		assertTrue(PrinterDriversModul.getAllPrinterDrivers().isEmpty());

		set(add.printerName, " Kueche ");
		touch(add.saveButton);
		PrinterDriver saved = PrinterDriversModul.getPrinterDriverByName("Kueche");
		assertEquals("127.0.0.1", saved.getPrinterServerIP());
		assertEquals(9100, saved.getPrinterPort());
		assertEquals(32, saved.getPrinterCharCountProLine());
		assertEquals(30, saved.getPrinterLineSpacing());
		assertEquals(16, saved.getCharSetTable());
		assertEquals(1, a.printerListView.getAdapter().getCount());

		ChangePrinterDialog change = changeDialog(a, 0);
		assertEquals("Kueche", change.printerName.getText().toString());
		set(change.printerName, "Bar");
		set(change.printerPort, "9101");
		set(change.printerCharsProLinesCount, "48");
		change.printerUseESCPOSCommands.setChecked(false);
		touch(change.saveButton);
		assertNull(PrinterDriversModul.getPrinterDriverByName("Kueche"));
		PrinterDriver changed = PrinterDriversModul.getPrinterDriverByName("Bar");
		assertEquals(saved.getPrinterId(), changed.getPrinterId());
		assertEquals(9101, changed.getPrinterPort());
		assertEquals(48, changed.getPrinterCharCountProLine());
		assertFalse(changed.isUseESCPOS());
		assertTrue(a.printerListView.getAdapter().getItem(0).toString().contains("Bar"));

		a.printerListView.performItemClick(null, 0, 0);
		touch(a.controlDeletePrinterButton);
		assertTrue(PrinterDriversModul.getAllPrinterDrivers().isEmpty());
		assertEquals(0, a.printerListView.getAdapter().getCount());
	}

	/** The page the template gives, framed by the driver's init and cut commands. */
	static void assertTestPage(byte[] page, byte[] init, String line, byte ae, byte[] cut) {
		assertEquals(0, indexOf(page, init, 0));
		int text = indexOf(page, ascii("Testseite"), init.length);
		assertTrue(text > 0);
		assertTrue(indexOf(page, ascii(line), text) > text);
		assertTrue(indexOf(page, ascii("Drucker ist bereit."), text) > text);
		assertTrue(indexOf(page, new byte[] { 'U', 'm', 'l', 'a', 'u', 't', 'e', ':', ' ', ae }, text) > text);
		assertEquals(page.length - cut.length, indexOf(page, cut, text));
	}

	@Test
	public void testPagesFromThePrinterDialogsReachThePrinter() throws Exception {
		PrintersManagerActivity a = openPrintersManager();
		try (Device unsaved = new Device(); Device saved = new Device()) {
			AddNewPrinterDialog add = addDialog(a, "Kueche", "127.0.0.1", unsaved.port());
			touch(add.printTestSiteButton);
			assertTestPage(unsaved.bytes(), new byte[] { 0x1b, 0x40, 0x1b, 0x32, 0x1b, 0x33, 30, 0x1b, 0x74, 16 },
					"_".repeat(32), (byte) 0xe4, new byte[] { 0x1d, 0x56, 0x01 });
			touch(add.saveButton);

			ChangePrinterDialog change = changeDialog(a, 0);
			set(change.printerPort, saved.port());
			set(change.printerCharSetTable, "0");
			touch(change.printTestSiteButton);
			assertTestPage(saved.bytes(), new byte[] { 0x1b, 0x40, 0x1b, 0x32, 0x1b, 0x33, 30, 0x1b, 0x74, 0 },
					"_".repeat(32), (byte) 0x84, new byte[] { 0x1d, 0x56, 0x01 });
		}
	}

	@Test
	public void theDefaultPrinterPrintsTheReports() throws Exception {
		PrintersManagerActivity a = openPrintersManager();
		try (Device first = new Device(); Device chosen = new Device()) {
			touch(addDialog(a, "Kasse", "127.0.0.1", first.port()).saveButton);
			touch(addDialog(a, "Buero", "127.0.0.1", chosen.port()).saveButton);
			ChangePrinterDialog change = changeDialog(a, 1);
			assertFalse(change.printerIsDefaultSetting.isChecked());
			change.printerIsDefaultSetting.setChecked(true);
			touch(change.saveButton);
			assertTrue(changeDialog(a, 1).printerIsDefaultSetting.isChecked());

			printProductsConsistedReport();
			assertTrue(indexOf(chosen.bytes(), ascii("Bestandsbericht"), 0) > 0);

			// the default printer gone: its address and port, saved as settings, still reach the report
			for (int row = 1; row >= 0; row--) {
				a.printerListView.performItemClick(null, row, row);
				touch(a.controlDeletePrinterButton);
			}
			assertTrue(PrinterDriversModul.getAllPrinterDrivers().isEmpty());
			start(MainActivity.class, admin());
			assertEquals("127.0.0.1:" + chosen.port(), Config.DEFAULT_PRINT_SERVER_IP + ":" + Config.DEFAULT_PRINT_SERVER_PORT);
			printProductsConsistedReport();
			assertTrue(indexOf(chosen.bytes(), ascii("Bestandsbericht"), 0) > 0);
			assertTrue(first.jobs.isEmpty());
		}
	}

	void printProductsConsistedReport() {
		ReportsManagerActivity reports = start(ReportsManagerActivity.class, admin());
		touch(reports.productsConsistedReportButton);
		touch(((ProductsConsistedReportDialog) reports.getFragmentManager()
				.findFragmentByTag("ProductsConsistedReportDialog")).printButton);
	}
}
