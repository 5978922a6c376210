/*
 * Shows a dialog form for editing the firm data settings and the bonFooter text, prefilled from
 * the stored settings values. onCreateDialog inflates the layout, finds the message box, fills the
 * nine inputs and wires the cancel and save buttons, then hands the view to an AlertDialog. The
 * inputs, message box and buttons are public fields, so any code holding this dialog can reach
 * them, including the touch listeners that receive it. What a touch does is left to
 * AddChangeFirmsDataDialog_ControlButtonsListener.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.AddChangeFirmsDataDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;

@SuppressLint({ "ValidFragment", "NewApi" })
public class AddChangeFirmsDataDialog extends BaseDialog
{

    private static final String LOG_TAG = "ChangeProductsDialog";

    private static final boolean PRINT_LOG = false;

    public View addChangeFirmsDataDialogForm;

    private MainActivity activity;

    public EditText firmsName;
    public EditText firmsPersonName;
    public EditText firmsStreet;
    public EditText firmsZIP;
    public EditText firmsCity;
    public EditText firmsTaxNumber;
    public EditText firmsTelefon;
    public EditText firmsEmail;
    public EditText bonFooter;

    public TextView messageBox;

    public Button saveButton = null;
    public Button noButton = null;

    // The activity comes in through the constructor. The ValidFragment suppression silences lint's
    // check on fragments with such a constructor. The activity is needed for the builder, the
    // inflater and both listeners.
    @SuppressLint("ValidFragment")
    public AddChangeFirmsDataDialog(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // The form is inflated with no parent. The builder later takes this view as the dialog
        // content.
        addChangeFirmsDataDialogForm = activity.getLayoutInflater().inflate(getLayoutResourceID(activity, R.layout.add_change_firmsdata_dialog), null);

        messageBox = findTextViewById(addChangeFirmsDataDialogForm, R.id.addchangeFirmsDataDialogForm_messageBox);

        // Order matters here: both calls below look up views inside addChangeFirmsDataDialogForm,
        // so they must run after it is inflated.
        initInputsElements();

        showControllButtons();

        builder.setView(addChangeFirmsDataDialogForm);

        AlertDialog dialog = builder.create();


        return dialog;
    }

    // Binds both buttons to the same listener type, each with its own instance, so the tag set on
    // each button is what tells them apart. The method is public, but it looks the buttons up in
    // the form again on every call, so it needs the form inflated first.
    public void showControllButtons()
    {
        noButton = findButtonById(addChangeFirmsDataDialogForm, R.id.addchangeFirmsDataDialogForm_keyboardNOButton);
        noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
        noButton.setOnTouchListener(new AddChangeFirmsDataDialog_ControlButtonsListener(activity, this));

        saveButton = findButtonById(addChangeFirmsDataDialogForm, R.id.addchangeFirmsDataDialogForm_keyboardSaveButton);
        saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
        saveButton.setOnTouchListener(new AddChangeFirmsDataDialog_ControlButtonsListener(activity, this));
    }

    // Each input is filled with the value stored under its settings name, so the dialog opens
    // showing the current data. The field lookups must come before the setText calls, since those
    // calls use the fields.
    private void initInputsElements()
    {
        firmsName = findEditTextById(addChangeFirmsDataDialogForm, R.id.addchangeFirmsDataDialogForm_firmsName);
        firmsPersonName = findEditTextById(addChangeFirmsDataDialogForm, R.id.addchangeFirmsDataDialogForm_firmsPersonName);
        firmsStreet = findEditTextById(addChangeFirmsDataDialogForm, R.id.addchangeFirmsDataDialogForm_firmsStreet);
        firmsZIP = findEditTextById(addChangeFirmsDataDialogForm, R.id.addchangeFirmsDataDialogForm_firmsZIP);
        firmsCity = findEditTextById(addChangeFirmsDataDialogForm, R.id.addchangeFirmsDataDialogForm_firmsCity);
        firmsTaxNumber = findEditTextById(addChangeFirmsDataDialogForm, R.id.addchangeFirmsDataDialogForm_firmsTaxNumber);
        firmsTelefon = findEditTextById(addChangeFirmsDataDialogForm, R.id.addchangeFirmsDataDialogForm_firmsTelefon);
        firmsEmail = findEditTextById(addChangeFirmsDataDialogForm, R.id.addchangeFirmsDataDialogForm_firmsEmail);
        bonFooter = findEditTextById(addChangeFirmsDataDialogForm, R.id.addchangeFirmsDataDialogForm_bonFooter);

        firmsName.setText(SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_NAME_SETTINGS_NAME));
        firmsPersonName.setText(SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_PERSON_NAME_SETTINGS_NAME));
        firmsStreet.setText(SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_STREET_SETTINGS_NAME));
        firmsZIP.setText(SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_ZIP_SETTINGS_NAME));
        firmsCity.setText(SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_CITY_SETTINGS_NAME));
        firmsTaxNumber.setText(SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_TAX_NUMBER_SETTINGS_NAME));
        firmsTelefon.setText(SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_TELEFON_SETTINGS_NAME));
        firmsEmail.setText(SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_EMAIL_SETTINGS_NAME));
        bonFooter.setText(SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_BON_FOOTER_SETTINGS_NAME));
    }

}
