/*
 * Builds the form dialog for a new user: login, password, name and discount text fields plus ten
 * setting checkboxes. onCreateDialog sets the host activity's keyboard mode, inflates the layout,
 * finds the message box, looks up every input and wires the cancel and save buttons. The widgets
 * are public fields, set during onCreateDialog and reachable by the button listener, which is
 * given this dialog. No text and no checkbox state is set here, so everything starts as the layout
 * defines it.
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

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.UsersManagerActivity;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.AddNewUserDialog_ControlButtonsListener;

@SuppressLint({"ValidFragment", "NewApi"})
public class AddNewUserDialog extends BaseDialog {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = AddNewUserDialog.class
			.getSimpleName();

	// Held as UsersManagerActivity because both the layout inflater and the button listeners are
	// built from it.
	private UsersManagerActivity activity;

	// All text fields are null until onCreateDialog has run initInputsElements.
	public EditText userLogin;
	public EditText userPassword;
	public EditText userName;
	public EditText userDiscount;
	// Ten checkboxes, one per user setting; this class never sets their checked state, so it comes
	// from the layout.
	public CheckBox userStornoSetting;
	public CheckBox userCancelSetting;
	public CheckBox userDiscountSetting;
	public CheckBox userPlusMinusSetting;
	public CheckBox userProductsEditSetting;
	public CheckBox userProductsCountSetting;
	public CheckBox userInputOutputMoneySetting;
	public CheckBox userConfigSetting;
	public CheckBox userOfficeSetting;
	public CheckBox userMakeInvoiceSetting;

	public TextView messageBox;
	public View addNewUserDialogForm;

	public Button noButton;
	public Button saveButton;

	@SuppressLint("ValidFragment")
	public AddNewUserDialog(UsersManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Set on the activity's window rather than the dialog's, so the soft keyboard is requested
		// whenever that window gets focus.
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// Inflated with no parent, so layout parameters on the XML root are not applied; this view
		// becomes the dialog's content.
		addNewUserDialogForm = activity.getLayoutInflater().inflate(
				getLayoutResourceID(activity, R.layout.add_new_user_dialog),
				null);

		messageBox = (TextView) findTextViewById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_messageBox);

		// Must come after the inflate, because every lookup below searches addNewUserDialogForm.
		initInputsElements();

		showControllButtons();

		builder.setView(addNewUserDialogForm);

		return builder.create();
	}

	public void showControllButtons() {

		noButton = findButtonById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_keyboardNOButton);
		// Both buttons get listener instances built from the same activity and dialog; this tag
		// and the OK tag below are what set the two apart.
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener(new AddNewUserDialog_ControlButtonsListener(
				activity, this));

		saveButton = findButtonById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_keyboardSaveButton);
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		saveButton.setOnTouchListener(new AddNewUserDialog_ControlButtonsListener(
				activity, this));

	}

	private void initInputsElements() {

		userLogin = findEditTextById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_userLogin);
		userPassword = findEditTextById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_userPassword);
		userName = findEditTextById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_userName);
		userDiscount = findEditTextById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_userDiscount);
		
		// The checkboxes are found in the same form view as the text fields, so any ID renamed in
		// add_new_user_dialog must be changed here as well.
		userStornoSetting = findCheckBoxById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_userStornoSetting);
		userCancelSetting = findCheckBoxById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_userCancelSetting);
		userDiscountSetting = findCheckBoxById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_userDiscountSetting);
		userPlusMinusSetting = findCheckBoxById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_userPlusMinusSetting);
		userProductsEditSetting = findCheckBoxById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_userProductsEditSetting);
		userProductsCountSetting = findCheckBoxById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_userProductsCountSetting);
		userInputOutputMoneySetting = findCheckBoxById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_userInputOutputMoneySetting);
		userConfigSetting = findCheckBoxById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_userConfigSetting);
		userOfficeSetting = findCheckBoxById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_userOfficeSetting);
		userMakeInvoiceSetting = findCheckBoxById(addNewUserDialogForm,
				R.id.addNewUserDialogForm_userMakeInvoiceSetting);

	}

}
