/*
 * Handles the touch releases of the add-printer dialog's control buttons, telling them apart by
 * view tag. One button prints a test page straight from the form, Cancel closes the dialog, and OK
 * validates the form, saves a new PrinterDriver, reloads the activity's printer list and closes
 * the dialog. Validation and object building both read the dialog's fields directly, and the save
 * path runs checkPrinterDriverInput before createPrinterDriverFromForm, which converts fields
 * without checking them.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.PrintersManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewPrinterDialog;
import de.meltadex.mobilegastrolite.commander.modul.PrintModul;
import de.meltadex.mobilegastrolite.commander.modul.PrinterDriversModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

/*
 * Kontroll Buttons für Add New Printer Dialog
 */
@SuppressLint("NewApi")
public class AddNewPrinterDialog_ControlButtonsListener implements View.OnTouchListener {

	private static final String LOG_TAG = "AddNewPrinterDialog_ControlButtonsListener";

	// Konfiguration
	private static final boolean PRINT_LOG = false;

	// Parent activity...
	public PrintersManagerActivity activity;

	// Parent Dialog...
	public AddNewPrinterDialog parentDialog;

	//
	// Konstruktor...
	//
	public AddNewPrinterDialog_ControlButtonsListener(
			PrintersManagerActivity activity, AddNewPrinterDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	/**
	 * Reacts only to ACTION_UP, so each tap runs its action once, on release. The touched view
	 * must be a TextView with a non-null tag, since the tag's string picks the action; tags
	 * matching none of the three constants are ignored.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent e) {

		if (e.getAction() == MotionEvent.ACTION_UP) {

			TextView tb = (TextView) v;

			// Print Testsite Button
			if (tb.getTag().toString().equals(Constants.PRINT_TEST_SITE_BOTTON_TAG)) {
				doPrintTestSite();
			}
			// Cancel Button
			else if (tb.getTag().toString()
					.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();
			}
			// OK Button
			else if (tb.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doSavePrinterDriver();
			}
		}

		// Returning false leaves the event unconsumed, so the view's own touch handling still runs
		// after this listener.
		return false;
	}

	private void doCashBoxTest() {
		PrintModul.openCashbox(parentDialog.printerNetAddress
				.getEditableText().toString(),
				ParserUtils.getIntFromString(parentDialog.printerPort.getEditableText()
						.toString()));
	}

	/**
	 * Sends a test page using the form values as typed, without running checkPrinterDriverInput
	 * first, so every field goes through ParserUtils.getIntFromString whatever it holds. The
	 * line-feed command is taken from a newly built PrinterDriver, not from a saved one.
	 */
	private void doPrintTestSite() {
		PrintModul.printTestSite(
				parentDialog.printerNetAddress.getEditableText().toString(),
				ParserUtils.getIntFromString(parentDialog.printerPort.getEditableText()
						.toString()),
				ParserUtils.getIntFromString(parentDialog.printerLineSpacingCount
						.getEditableText().toString()),
				ParserUtils.getIntFromString(parentDialog.printerCharsProLinesCount
						.getEditableText().toString()),
				ParserUtils.getIntFromString(parentDialog.printerCharSetTable
						.getEditableText().toString()), true,
				new PrinterDriver().getLineFeedCommand());
	}

	/**
	 * On invalid input only a generic alert is shown and the dialog stays open for correction.
	 * Once input is valid, a failed save shows an alert, but the list is still reloaded from
	 * PrinterDriversModul and the dialog still closed, so the list shows what was actually stored.
	 */
	private void doSavePrinterDriver() {

		// Bisherige Daten prüfen...
		if (!checkPrinterDriverInput()) {
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.change_printer_false_values);
		} else {
			// Neue Drucker IP Adresse etc. speichern.
			if (!PrinterDriversModul
					.savePrinterDriver(createPrinterDriverFromForm())) {
				StringsUtil.showAlertMessageFromResource(activity,
						R.string.change_printer_save_error);
			}
			// Printers-Manager liste aktualisieren...
			activity.formValues.printersItemsList = PrinterDriversModul
					.getAllPrinterDrivers();
			activity.showPrinterListView();

			// und Dialog schliessen
			parentDialog.dismiss();
		}
	}

	//
	// Die Eingabenwerte überprüfen...
	//
	private boolean checkPrinterDriverInput() {

		// Every field is checked without stopping at the first failure, and any failed check makes
		// the result false; the caller shows one generic message rather than naming the field.
		boolean isFormOk = true;

		PrinterDriver pd = activity.formValues.selectedPrinterItem;

		// The name is trimmed before both checks, so a name of only spaces counts as empty and "
		// Bar " is tested for uniqueness as "Bar", the same form createPrinterDriverFromForm
		// stores.
		String printerName = parentDialog.printerName.getEditableText()
				.toString().trim();
		// Prüfen, ob...
		if ((printerName == null) || (printerName.equals(""))) {
			isFormOk = false;
		} else {
			// Prüfe, ob der gewünschte Name nicht schon belegt ist
			if (PrinterDriversModul.getPrinterDriverByName(printerName) != null) {
				isFormOk = false;
			}

		}
		String printerNetAddress = parentDialog.printerNetAddress
				.getEditableText().toString();
		// Prüfen, ob...
		if ((printerNetAddress == null) || (printerNetAddress.equals(""))) {
			isFormOk = false;
		}

		String printerPort = parentDialog.printerPort.getEditableText()
				.toString();
		// Prüfen, ob...
		if ((printerPort == null) || (printerPort.equals(""))) {
			isFormOk = false;
		} else {
			// The port must be non-empty and pass ParserUtils.isIntString; no range is checked.
			// The three numeric fields below follow the same rule.
			if (!ParserUtils.isIntString(printerPort)) {
				isFormOk = false;
			}
		}

		String printerCharsProLinesCount = parentDialog.printerCharsProLinesCount
				.getEditableText().toString();
		// Prüfen, ob...
		if ((printerCharsProLinesCount == null)
				|| (printerCharsProLinesCount.equals(""))
				|| !ParserUtils.isIntString(printerCharsProLinesCount)) {
			isFormOk = false;
		}

		String printerLineSpacingCount = parentDialog.printerLineSpacingCount
				.getEditableText().toString();
		// Prüfen, ob...
		if ((printerLineSpacingCount == null)
				|| (printerLineSpacingCount.equals(""))
				|| !ParserUtils.isIntString(printerLineSpacingCount)) {
			isFormOk = false;
		}

		String printerCharSetTable = parentDialog.printerCharSetTable
				.getEditableText().toString();
		// Prüfen, ob...
		if ((printerCharSetTable == null) || (printerCharSetTable.equals(""))
				|| !ParserUtils.isIntString(printerCharSetTable)) {
			isFormOk = false;
		}

		return isFormOk;
	}

	//
	// Das PrinterDriver-Objekt anhand der Formular-Daten erzeugen...
	//
	private PrinterDriver createPrinterDriverFromForm() {

		// Builds the driver from the dialog's fields and relies on checkPrinterDriverInput having
		// passed, since the numeric fields are converted without further checks.
		PrinterDriver pd = new PrinterDriver();

		// Namen ohne Leerzeichen am Rand übernehmen...
		String printerName = parentDialog.printerName.getEditableText()
				.toString();
		// Name and address lose only surrounding whitespace; the emptiness guard just skips
		// trimming when there is nothing to trim.
		if ((printerName != null) && (!printerName.equals(""))) {
			printerName = printerName.trim();
		}

		pd.setPrinterName(printerName);

		String printerNetAddress = parentDialog.printerNetAddress
				.getEditableText().toString();
		if ((printerNetAddress != null) && (!printerNetAddress.equals(""))) {
			printerNetAddress = printerNetAddress.trim();
		}

		pd.setPrinterServerIP(printerNetAddress);

		String printerPort = parentDialog.printerPort.getEditableText()
				.toString();
		pd.setPrinterPort(ParserUtils.getIntFromString(printerPort));

		String printerCharsProLinesCount = parentDialog.printerCharsProLinesCount
				.getEditableText().toString();
		pd.setPrinterCharCountProLine(ParserUtils.getIntFromString(printerCharsProLinesCount));

		String printerLineSpacingCount = parentDialog.printerLineSpacingCount
				.getEditableText().toString();

		pd.setPrinterLineSpacing(ParserUtils.getIntFromString(printerLineSpacingCount));

		String printerCharSetTabled = parentDialog.printerCharSetTable
				.getEditableText().toString();

		pd.setCharSetTable(ParserUtils.getIntFromString(printerCharSetTabled));

		return pd;
	}
}
