/*
 * Builds the edit form for the user currently selected in UsersManagerActivity and wraps it in an
 * AlertDialog. onCreateDialog inflates the layout, fills the text inputs and permission check
 * boxes from activity.formValues.selectedUserItem, then attaches a
 * ChangeUserDialog_ControlButtonsListener to the cancel and save buttons. The listener gets both
 * the activity and this dialog, so the public view fields are the state it shares with them. The
 * inputs are only found and filled when a user is selected. Both helper methods search the
 * inflated form, so the form must be inflated first.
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
import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ChangeUserDialog_ControlButtonsListener;

@SuppressLint({"ValidFragment", "NewApi"})
public class ChangeUserDialog extends BaseDialog {
    private static final String LOG_TAG = ChangeUserDialog.class.getSimpleName();
    // Supplies the window, the layout inflater, the dialog context and the selected user; it is
    // assigned only by the constructor.
    private UsersManagerActivity activity;
    private static final boolean PRINT_LOG = false;

    // Root of the inflated layout. Every find call in this class searches inside it, so it must be
    // assigned before initInputsElements or showControllButtons run.
    public View changeUserDialogForm;
    public TextView messageBox;

    // These inputs and all check boxes below stay null when no user is selected, because
    // initInputsElements returns before looking any of them up.
    public EditText userName;
    public EditText userLogin;
    public EditText userPassword;
    public EditText userDiscount;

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

    // Found and wired in showControllButtons. They exist even when no user is selected.
    public Button noButton;
    public Button saveButton;

    @SuppressLint("ValidFragment")
    public ChangeUserDialog(
            UsersManagerActivity act) {
        activity = act;
    }

    // Runs in a fixed order: set the keyboard mode, inflate the form, find the message box, fill
    // the inputs, wire the buttons, then build the dialog. Swapping the inflate step with any
    // later step would leave the find calls without a form to search.
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The mode is set on the activity's window, not the dialog's. Nothing in this class resets
        // it after the dialog closes.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity);

        // The layout id passes through BaseDialog's getLayoutResourceID before inflation. The form
        // is inflated without a parent because setView places it in the dialog's own container.
        changeUserDialogForm = activity.getLayoutInflater().inflate(
                getLayoutResourceID(
                        activity,
                        R.layout.change_user_dialog),
                null
                                       );

        messageBox =
                findTextViewById(
                        changeUserDialogForm,
                        R.id.changeUserDialogForm_messageBox);

        // Needs changeUserDialogForm and activity.formValues.selectedUserItem to be set already.
        this.initInputsElements();

        showControllButtons();

        builder.setView(changeUserDialogForm);

        return builder.create();
    }

    // Both buttons get their own instance of the same listener class with the same arguments. The
    // tag is the only value that differs between them: cancel for noButton and OK for saveButton.
    public void showControllButtons() {

        noButton = findButtonById(
                changeUserDialogForm,
                R.id.changeUserDialogForm_keyboardNOButton);

        noButton.setTag(
                Constants.CONTROL_CANCEL_BOTTON_TAG);

        noButton.setOnTouchListener(
                new ChangeUserDialog_ControlButtonsListener(activity,
                                                            this));

        saveButton = findButtonById(
                changeUserDialogForm,
                R.id.changeUserDialogForm_keyboardSaveButton);

        saveButton.setTag(
                Constants.KEYBOARD_OK_BOTTON_TAG);

        saveButton.setOnTouchListener(
                new ChangeUserDialog_ControlButtonsListener(activity,
                                                            this));

    }

    // Each input is looked up and filled from the selected User straight away. Each check box is
    // set from one entry of the user's settings, picked by an index constant from Constants.
    private void initInputsElements() {
        User userItem = activity.formValues.selectedUserItem;
        // With no selected user the method leaves every input and check box field unassigned, and
        // the dialog shows the bare layout.
        if (userItem == null) {
            return;
        }

        userLogin = findEditTextById(changeUserDialogForm,
                                     R.id.changeUserDialogForm_userLogin);
        userLogin.setText(
                userItem.getLogin()
                         );

        // The password field is looked up but not filled, so it opens with the layout's own
        // content rather than the stored password.
        userPassword = findEditTextById(changeUserDialogForm,
                                        R.id.changeUserDialogForm_userPassword);

        userName = findEditTextById(changeUserDialogForm,
                                    R.id.changeUserDialogForm_userName);
        userName.setText(
                userItem.getName()
                        );

        userDiscount = findEditTextById(changeUserDialogForm,
                                        R.id.changeUserDialogForm_userDiscount);
        // Concatenation with an empty string turns the discount into text, so a discount of 10 is
        // shown as "10".
        userDiscount.setText(
                "" + userItem.getDiscount()
                            );


        // UserSettings:
        userStornoSetting = findCheckBoxById(changeUserDialogForm,
                                             R.id.changeUserDialogForm_userStornoSetting);
        // getUserSetting returns the flag at the given index. Each check box below reads a
        // different index, and the box and its index constant must be kept paired when settings
        // are added or reordered.
        userStornoSetting.setChecked(
                userItem.getUserSetting(
                        Constants.USER_SETTINGS_ARRAY_STORNO_INDEX)
                                    );

        userCancelSetting = findCheckBoxById(changeUserDialogForm,
                                             R.id.changeUserDialogForm_userCancelSetting);
        userCancelSetting.setChecked(
                userItem.getUserSetting(
                        Constants.USER_SETTINGS_ARRAY_CANCEL_INDEX)
                                    );

        userDiscountSetting = findCheckBoxById(changeUserDialogForm,
                                               R.id.changeUserDialogForm_userDiscountSetting);
        userDiscountSetting.setChecked(
                userItem.getUserSetting(
                        Constants.USER_SETTINGS_ARRAY_DISCOUNT_INDEX)
                                      );

        userPlusMinusSetting = findCheckBoxById(changeUserDialogForm,
                                                R.id.changeUserDialogForm_userPlusMinusSetting);
        userPlusMinusSetting.setChecked(
                userItem.getUserSetting(
                        Constants.USER_SETTINGS_ARRAY_PLUS_MINUS_INDEX)
                                       );


        userProductsEditSetting = findCheckBoxById(changeUserDialogForm,
                                                   R.id.changeUserDialogForm_userProductsEditSetting);
        userProductsEditSetting.setChecked(
                userItem.getUserSetting(
                        Constants.USER_SETTINGS_ARRAY_PRODUCT_EDIT_INDEX)
                                          );


        userProductsCountSetting = findCheckBoxById(changeUserDialogForm,
                                                    R.id.changeUserDialogForm_userProductsCountSetting);
        userProductsCountSetting.setChecked(
                userItem.getUserSetting(
                        Constants.USER_SETTINGS_ARRAY_STOCK_PRODUCTS_COUNT_EDIT_INDEX)
                                           );

        userInputOutputMoneySetting = findCheckBoxById(changeUserDialogForm,
                                                       R.id.changeUserDialogForm_userInputOutputMoneySetting);
        userInputOutputMoneySetting.setChecked(
                userItem.getUserSetting(
                        Constants.USER_SETTINGS_ARRAY_MONEY_INPUT_OUTPUT_INDEX)
                                              );

        userConfigSetting = findCheckBoxById(changeUserDialogForm,
                                             R.id.changeUserDialogForm_userConfigSetting);
        userConfigSetting.setChecked(
                userItem.getUserSetting(
                        Constants.USER_SETTINGS_ARRAY_SETTINGS_INDEX)
                                    );

        userOfficeSetting = findCheckBoxById(changeUserDialogForm,
                                             R.id.changeUserDialogForm_userOfficeSetting);
        userOfficeSetting.setChecked(
                userItem.getUserSetting(
                        Constants.USER_SETTINGS_OFFICE_INDEX)
                                    );


        userMakeInvoiceSetting = findCheckBoxById(changeUserDialogForm,
                                                  R.id.changeUserDialogForm_userMakeInvoiceSetting);
        userMakeInvoiceSetting.setChecked(
                userItem.getUserSetting(
                        Constants.USER_SETTINGS_MAKE_INVOICE_INDEX)
                                         );


    }
}
