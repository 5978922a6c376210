package de.meltadex.mobilegastrolite.commander;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.widget.EditText;

import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewPrinterDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangePrinterDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.CustomerDisplayDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ProductsConsistedReportDialog;
import de.meltadex.mobilegastrolite.commander.modul.PrinterDriversModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.print.sdks.SUP_Apos006;
import de.meltadex.mobilegastrolite.commander.print.sdks.SunMeT1Mini;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/**
 * The printers manager as the administrator reaches it from the main screen: printers added,
 * changed, made default and deleted through its dialogs. Test pages, reports and display text go to
 * what stands for the device: a ServerSocket on 127.0.0.1, a device file, Robolectric's Bluetooth
 * and USB, the till SDK stand-ins.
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

	static final byte[] CUT = { 0x1d, 0x56, 0x01 };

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
		assertEquals(StringsUtil.getStringFromResource(a, R.string.change_printer_false_values), lastAlert());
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

	/**
	 * The page the template gives (line spacing 30, 32 characters a line, "ä" in the code page of
	 * the charset table), framed by the driver's init and cut commands.
	 */
	static void assertTestPage(byte[] page, int charSetTable, int ae) {
		byte[] init = { 0x1b, 0x40, 0x1b, 0x32, 0x1b, 0x33, 30, 0x1b, 0x74, (byte) charSetTable };
		assertEquals(0, indexOf(page, init, 0));
		int text = indexOf(page, ascii("Testseite"), init.length);
		assertTrue(text > 0);
		assertTrue(indexOf(page, ascii("_".repeat(32)), text) > text);
		assertTrue(indexOf(page, ascii("Drucker ist bereit."), text) > text);
		assertTrue(indexOf(page, new byte[] { 'U', 'm', 'l', 'a', 'u', 't', 'e', ':', ' ', (byte) ae }, text) > text);
		assertEquals(page.length - CUT.length, indexOf(page, CUT, text));
	}

	@Test
	public void testPagesFromThePrinterDialogsReachThePrinter() throws Exception {
		PrintersManagerActivity a = openPrintersManager();
		try (Device unsaved = new Device(); Device saved = new Device()) {
			AddNewPrinterDialog add = addDialog(a, "Kueche", "127.0.0.1", unsaved.port());
			touch(add.printTestSiteButton);
			assertTestPage(unsaved.bytes(), 16, 0xe4);
			touch(add.saveButton);

			ChangePrinterDialog change = changeDialog(a, 0);
			set(change.printerPort, saved.port());
			set(change.printerCharSetTable, "0");
			touch(change.printTestSiteButton);
			assertTestPage(saved.bytes(), 0, 0x84);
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

	@Test
	@org.robolectric.annotation.Config(shadows = UsbPrinterConnection.class)
	public void customerDisplaySettingsAndTestText() throws Exception {
		PrintersManagerActivity a = openPrintersManager();
		try (Device display = new Device()) {
			touch(a.customerDisplayButton);
			CustomerDisplayDialog d = (CustomerDisplayDialog) dialog(a, "CustomerDisplayDialog");
			set(d.customerDisplayCharsProLine, "20");
			set(d.customerDisplayLeftMargin, "2");
			set(d.customerDisplayStartMessage, "Willkommen");
			// USB: a short address sends nothing, a full vendor;product;configuration one does
			shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(usbPrinter(1046, 20497), true);
			synchronized (UsbPrinterConnection.received) {
				UsbPrinterConnection.received.reset();
			}
			set(d.customerDisplayNetAddress, "usb:1046;20497");
			touch(d.testCustomerDisplay);
			set(d.customerDisplayNetAddress, "usb:1046;20497;0");
			touch(d.testCustomerDisplay);
			byte[] expected = ascii("\u001b@\u000c  Willkommen");
			byte[] usb = new byte[0];
			for (long end = System.currentTimeMillis() + 20000; usb.length < expected.length
					&& System.currentTimeMillis() < end; Thread.sleep(10)) {
				synchronized (UsbPrinterConnection.received) {
					usb = UsbPrinterConnection.received.toByteArray();
				}
			}
			assertArrayEquals(expected, usb);
			set(d.customerDisplayNetAddress, "127.0.0.1");
			set(d.customerDisplayPort, display.port());
			d.showOnlySummOnCustomerDisplay.setChecked(true);
			touch(d.testCustomerDisplay);
			assertArrayEquals(ascii("\u001b@\u000c  Willkommen"), display.bytes());
			touch(d.saveButton);
		}
		assertEquals("127.0.0.1", SettingsParameterModul.getSettingsParameterValueByName(
				Constants.CONFIG_CUSTOMER_DISPLAY_SERVER_IP_SETTINGS_NAME));
		assertEquals("Willkommen", SettingsParameterModul.getSettingsParameterValueByName(
				Constants.CONFIG_CUSTOMER_DISPLAY_START_MESSAGE_SETTINGS_NAME));
		assertEquals(2, SettingsParameterModul.getSettingsParameterIntValueByName(
				Constants.CONFIG_CUSTOMER_DISPLAY_LEFT_CHARS_COUNT_SETTINGS_NAME));
		assertTrue(SettingsParameterModul.getSettingsParameterBooleanValueByName(
				Constants.CONFIG_SHOW_ONLY_SUMM_ON_CUSTOMER_DISPLAY_SETTINGS_NAME));
		// opened again, the dialog shows what was saved
		touch(a.customerDisplayButton);
		CustomerDisplayDialog again = (CustomerDisplayDialog) dialog(a, "CustomerDisplayDialog");
		assertEquals("20", again.customerDisplayCharsProLine.getText().toString());
		assertTrue(again.showOnlySummOnCustomerDisplay.isChecked());
	}

	/** A USB printer's end of the cable: keeps what the bulk transfers carry. */
	@Implements(UsbDeviceConnection.class)
	public static class UsbPrinterConnection extends ShadowUsbDeviceConnection {
		static final ByteArrayOutputStream received = new ByteArrayOutputStream();

		@Implementation
		protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
			synchronized (received) {
				received.write(buffer, offset, length);
			}
			return length;
		}
	}

	static UsbDevice usbPrinter(int vendorId, int productId) {
		UsbInterface printerInterface = new UsbInterface(0, 0, "printer", 7, 1, 2);
		printerInterface.setEndpoints(new UsbEndpoint[] { new UsbEndpoint(0x81, 2, 64, 0), new UsbEndpoint(0x01, 2, 64, 0) });
		UsbConfiguration configuration = new UsbConfiguration(1, "", 0, 50);
		configuration.setInterfaces(new UsbInterface[] { printerInterface });
		return new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, productId, 0, 0, 0, "", "", "1.0",
				new UsbConfiguration[] { configuration }, "", false, false, false, false, false)
				.build(new IUsbSerialReader.Stub() {
					public String getSerial(String packageName) {
						return "";
					}
				});
	}

	/** What a device holds once the job's cut command came, waiting at most 20 s. */
	static byte[] untilCut(Callable<byte[]> device) throws Exception {
		byte[] got = device.call();
		for (long end = System.currentTimeMillis() + 20000; indexOf(got, CUT, 0) < 0
				&& System.currentTimeMillis() < end; got = device.call()) {
			Thread.sleep(10);
		}
		return got;
	}

	@Test
	@org.robolectric.annotation.Config(shadows = UsbPrinterConnection.class)
	public void eachTransportDeliversTheTestPage() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		PrintersManagerActivity a = openPrintersManager();
		AddNewPrinterDialog add = addDialog(a, "Theke", "", "0");

		// a printer device file, e.g. a USB line printer's /dev node
		File dev = new File(tmp.newFolder("dev"), "usb_lp0");
		set(add.printerNetAddress, dev.getPath());
		touch(add.printTestSiteButton);
		assertTestPage(Files.readAllBytes(dev.toPath()), 16, 0xe4);

		// Bluetooth (serial port profile)
		BluetoothSocket btSocket = app.getSystemService(BluetoothManager.class).getAdapter()
				.getRemoteDevice("00:11:22:AA:BB:CC").createRfcommSocketToServiceRecord(UUID.randomUUID());
		set(add.printerNetAddress, "bt:00:11:22:aa:bb:cc");
		touch(add.printTestSiteButton);
		InputStream btSink = shadowOf(btSocket).getOutputStreamSink();
		ByteArrayOutputStream bt = new ByteArrayOutputStream();
		assertTestPage(untilCut(() -> {
			while (btSink.available() > 0) bt.write(btSink.read());
			return bt.toByteArray();
		}), 16, 0xe4);

		// USB: vendor id;product id;device id; the main screen listens for the permission reply
		assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Constants.ACTION_USB_PERMISSION)).size());
		shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(usbPrinter(1208, 514), true);
		set(add.printerNetAddress, "usb:1208;514;0");
		touch(add.printTestSiteButton);
		assertTestPage(untilCut(() -> {
			synchronized (UsbPrinterConnection.received) {
				return UsbPrinterConnection.received.toByteArray();
			}
		}), 16, 0xe4);

		// the built-in printers of the two till devices
		SUP_Apos006.matrixPrinterBytes.reset();
		SunMeT1Mini.internPrinterBytes.reset();
		set(add.printerNetAddress, "binder:001");
		touch(add.printTestSiteButton);
		assertTestPage(SUP_Apos006.matrixPrinterBytes.toByteArray(), 16, 0xe4);
		set(add.printerNetAddress, "binder:002");
		touch(add.printTestSiteButton);
		assertTestPage(SunMeT1Mini.internPrinterBytes.toByteArray(), 16, 0xe4);
	}
}
