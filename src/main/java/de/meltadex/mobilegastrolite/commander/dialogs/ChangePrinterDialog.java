/*
 * Builds the edit form for one printer record as a dialog owned by PrintersManagerActivity.
 * onCreateDialog inflates the layout, then initInputsElements fills every input from the
 * activity's formValues.selectedPrinterItem, and showControllButtons attaches touch listeners to
 * the three buttons. The widgets are public fields, and the listener class receives both the
 * activity and this dialog. The layout must be inflated before either helper runs, because both
 * look their views up inside devicesManagerDialogForm.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.PrintersManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ChangePrinterDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint({ "ValidFragment", "NewApi" })
public class ChangePrinterDialog extends BaseDialog {
	private static final String LOG_TAG = "DevicesManagerDialog";
	private static final boolean PRINT_LOG = false;

	public Button saveButton;
	public Button noButton;
	public Button printTestSiteButton;

	public View devicesManagerDialogForm;

	public TextView messageBox;

	public EditText printerName;
	public EditText printerNetAddress;
	public EditText printerPort;
	public CheckBox printerIsDefaultSetting;
	public EditText printerCharsProLinesCount;
	public EditText printerLineSpacingCount;
	public EditText printerCharSetTableCommand;
	public EditText printerCharSetTable;
	public EditText printerCutPaperCommand;
	public EditText printerOpenCashDriveCommand;
	public CheckBox printerUseESCPOSCommands;

	private PrintersManagerActivity activity;

	// The activity is passed in rather than taken from the fragment, and every later step reads
	// its window, layout inflater and formValues through this reference.
	@SuppressLint("ValidFragment")
	public ChangePrinterDialog(PrintersManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Keeps the on-screen keyboard showing on the activity window, so the text fields can be
		// typed into as soon as the dialog appears.
		this.activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Inflated with no parent view; the AlertDialog becomes its container once builder.setView
		// attaches it below.
		devicesManagerDialogForm = activity.getLayoutInflater()
				.inflate(
						getLayoutResourceID(activity,
								R.layout.change_printer_dialog),
						null);

		messageBox = findTextViewById(devicesManagerDialogForm,
				R.id.changePrinterDialogForm_messageBox);

		// Both helpers search devicesManagerDialogForm for their views, so they can only run after
		// the inflate above.
		initInputsElements();
		showControllButtons();

		builder.setView(devicesManagerDialogForm);

		return builder.create();
	}

	// Each of the three buttons gets its own ChangePrinterDialog_ControlButtonsListener instance,
	// and the tag set on the button is what tells them apart: the save button carries
	// KEYBOARD_OK_BOTTON_TAG, the cancel button CONTROL_CANCEL_BOTTON_TAG and the test page button
	// PRINT_TEST_SITE_BOTTON_TAG.
	public void showControllButtons() {

		printTestSiteButton = findButtonById(devicesManagerDialogForm,
				R.id.changePrinterDialogForm_printTestSite);
		printTestSiteButton.setTag(Constants.PRINT_TEST_SITE_BOTTON_TAG);
		printTestSiteButton
				.setOnTouchListener(new ChangePrinterDialog_ControlButtonsListener(
						activity, this));

		noButton = findButtonById(devicesManagerDialogForm,
				R.id.changePrinterDialogForm_keyboardNOButton);
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener(new ChangePrinterDialog_ControlButtonsListener(
				activity, this));

		saveButton = findButtonById(devicesManagerDialogForm,
				R.id.changePrinterDialogForm_keyboardSaveButton);
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		saveButton
				.setOnTouchListener(new ChangePrinterDialog_ControlButtonsListener(
						activity, this));
	}

	// Binds every input field first, then copies the selected printer's values into them.
	// selectedPrinterItem is used without a null check, so the activity must set it before this
	// dialog is created.
	private void initInputsElements() {
		printerName = findEditTextById(devicesManagerDialogForm,
				R.id.changePrinterDialogForm_printerName);
		printerNetAddress = findEditTextById(devicesManagerDialogForm,
				R.id.changePrinterDialogForm_printerNetAddress);
		printerPort = findEditTextById(devicesManagerDialogForm,
				R.id.changePrinterDialogForm_printerPort);

		printerCharsProLinesCount = findEditTextById(devicesManagerDialogForm,
				R.id.changePrinterDialogForm_printerCharsProLinesCount);
		printerLineSpacingCount = findEditTextById(devicesManagerDialogForm,
				R.id.changePrinterDialogForm_printerLineSpacingCount);

		printerCharSetTable = findEditTextById(devicesManagerDialogForm,
				R.id.changePrinterDialogForm_printerCharSetTable);
		printerCharSetTableCommand = findEditTextById(devicesManagerDialogForm,
				R.id.changePrinterDialogForm_printerCharSetTableCommand);
		printerCutPaperCommand = findEditTextById(devicesManagerDialogForm,
				R.id.changePrinterDialogForm_printerCutPaperCommand);
		printerOpenCashDriveCommand = findEditTextById(devicesManagerDialogForm,
				R.id.changePrinterDialogForm_printerOpenCashDriveCommand);

		printerIsDefaultSetting = findCheckBoxById(devicesManagerDialogForm,
				R.id.changePrinterDialogForm_printerIsDefaultSetting);

		printerUseESCPOSCommands = findCheckBoxById(devicesManagerDialogForm,
				R.id.changePrinterDialogForm_printerUseESCPOSCommands);

		PrinterDriver selectedPrinterItem = activity.formValues.selectedPrinterItem;

		printerName.setText(selectedPrinterItem.getPrinterName());
		printerNetAddress.setText(selectedPrinterItem.getPrinterServerIP());
		// Numeric values become text by concatenation with an empty string; for example, a port of
		// 8080 shows as "8080".
		printerPort.setText("" + selectedPrinterItem.getPrinterPort());

		printerCharsProLinesCount.setText(""
				+ selectedPrinterItem.getPrinterCharCountProLine());
		printerLineSpacingCount.setText(""
				+ selectedPrinterItem.getPrinterLineSpacing());

		printerCharSetTable.setText("" + selectedPrinterItem.getCharSetTable());

		// The command byte arrays are turned into editable text by
		// StringsUtil.getByteArrayAsCSVString, so whatever reads these fields back gets that text
		// form and not raw bytes.
		printerCharSetTableCommand
				.setText(""
						+ StringsUtil
								.getByteArrayAsCSVString(selectedPrinterItem
										.getSetCharsetCommand()));
		printerCutPaperCommand
				.setText(""
						+ StringsUtil
								.getByteArrayAsCSVString(selectedPrinterItem
										.getCutParerCommand()));
		printerOpenCashDriveCommand
				.setText(""
						+ StringsUtil
								.getByteArrayAsCSVString(selectedPrinterItem
										.getOpenCashBoxCommand()));

		printerUseESCPOSCommands.setChecked(selectedPrinterItem.isUseESCPOS());

		// Default status is not taken from the printer object but from a stored settings value
		// that holds a printer id.
		int defaultPrinterId = SettingsParameterModul
				.getSettingsParameterIntValueByName(Constants.CONFIG_DEFAULT_PRINTER_ID_SETTINGS_NAME);

		// The box is only ever set to checked here. With a stored default id of 5 and this
		// printer's id of 5 it is ticked; with any other id it keeps whatever state the layout
		// gives it.
		if (selectedPrinterItem.getPrinterId() == defaultPrinterId)
			printerIsDefaultSetting.setChecked(true);

	}
}
