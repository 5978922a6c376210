/*
 * Builds the form dialog for entering a new printer's settings, shown over a
 * PrintersManagerActivity. onCreateDialog inflates the form layout, looks up the message box, the
 * six text inputs and the three control buttons inside it, then wraps the form in an AlertDialog.
 * The widgets are kept in public fields, and every button gets an
 * AddNewPrinterDialog_ControlButtonsListener holding both the activity and this dialog, so touch
 * handling happens outside this class.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.PrintersManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.AddNewPrinterDialog_ControlButtonsListener;

@SuppressLint({ "ValidFragment", "NewApi" })
public class AddNewPrinterDialog extends BaseDialog {

	private static final String LOG_TAG = "AddNewPrinterDialog";
	private final static boolean PRINT_LOG = false;

	// Root view of the inflated form; it stays null until onCreateDialog runs, and every widget
	// lookup in this class searches inside it.
	public View devicesManagerDialogForm;
	private PrintersManagerActivity activity;

	public EditText printerName;
	public EditText printerNetAddress;
	public EditText printerPort;
	public EditText printerCharsProLinesCount;
	public EditText printerLineSpacingCount;
	public EditText printerCharSetTable;
	

	public TextView messageBox;

	public Button printTestSiteButton;
	public Button noButton;
	public Button saveButton;

	@SuppressLint("ValidFragment")
	public AddNewPrinterDialog(PrintersManagerActivity activity) {
		this.activity = activity;
	}

	// The form must be inflated before initInputsElements and showControllButtons run, because
	// both search the form for their widgets. The keyboard mode is set on the host activity's
	// window, not the dialog's, and nothing in this class restores it after the dialog closes.
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// keep the soft keyboard visible for the input fields
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		AlertDialog.Builder builderAddPrinter = new AlertDialog.Builder(
				activity);
		LayoutInflater inflaterAddPrinter = activity.getLayoutInflater();

		int newPrinterDialogResource = getLayoutResourceID(activity,
				R.layout.add_new_printer_dialog);
		// Inflated with no parent and placed into the dialog by setView below, so the layout's own
		// root layout parameters are not applied here.
		devicesManagerDialogForm = inflaterAddPrinter.inflate(
				newPrinterDialogResource, null);

		messageBox = findTextViewById(devicesManagerDialogForm,
				R.id.addNewPrinterDialogForm_messageBox);

		initInputsElements();
		
		showControllButtons();

		builderAddPrinter.setView(devicesManagerDialogForm);

		return builderAddPrinter.create();

	}

	// Each of the three buttons gets its own instance of the same listener class, and the tag set
	// just before is the only value that differs between them. Touch listeners receive every touch
	// event, not only completed clicks.
	public void showControllButtons() {
		// #####################################
		// ##### Print test site button ########
		printTestSiteButton = findButtonById(devicesManagerDialogForm,
				R.id.addNewPrinterDialogForm_printTestSite);
		printTestSiteButton.setTag(Constants.PRINT_TEST_SITE_BOTTON_TAG);
		printTestSiteButton
				.setOnTouchListener(new AddNewPrinterDialog_ControlButtonsListener(
						activity, this));

		// #####################################
		// ##### Cancel button ########
		noButton = findButtonById(devicesManagerDialogForm,
				R.id.addNewPrinterDialogForm_keyboardNOButton);
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener(new AddNewPrinterDialog_ControlButtonsListener(
				activity, this));

		// #####################################
		// ##### Save - ok button ########
		saveButton = findButtonById(devicesManagerDialogForm,
				R.id.addNewPrinterDialogForm_keyboardSaveButton);
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		saveButton
				.setOnTouchListener(new AddNewPrinterDialog_ControlButtonsListener(
						activity, this));
	}

	// Only binds the six text fields to their views and sets no default text, so every input
	// starts as the layout defines it.
	private void initInputsElements() {
		this.printerName = findEditTextById(devicesManagerDialogForm, R.id.addNewPrinterDialogForm_printerName);
		this.printerNetAddress = findEditTextById(devicesManagerDialogForm, R.id.addNewPrinterDialogForm_printerNetAddress);
		this.printerPort = findEditTextById(devicesManagerDialogForm, R.id.addNewPrinterDialogForm_printerPort);
		this.printerCharsProLinesCount = findEditTextById(devicesManagerDialogForm, R.id.addNewPrinterDialogForm_printerCharsProLinesCount);
		this.printerLineSpacingCount = findEditTextById(devicesManagerDialogForm, R.id.addNewPrinterDialogForm_printerLineSpacingCount);
		this.printerCharSetTable = findEditTextById(devicesManagerDialogForm, R.id.addNewPrinterDialogForm_printerCharSetTable);
		
	}
}
