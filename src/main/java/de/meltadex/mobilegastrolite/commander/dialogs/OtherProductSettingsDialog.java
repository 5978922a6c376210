/*
 * Lets the user edit the defaults for "other products" from the product manager screen. These
 * defaults are a start text for the name, plus a printer ID and a tax value each for kitchen and
 * Theke. onCreateDialog inflates the form and calls initInputsElements, which finds each of the
 * five text fields and fills it from the settings parameter of the same meaning, looked up by its
 * constant name. It then calls showControllButtons, which wires save and cancel to separate
 * instances of one listener class, told apart by their tags.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.OtherProductSettingsDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;

@SuppressLint({"ValidFragment", "NewApi"})
public class OtherProductSettingsDialog extends BaseDialog {

    private final static boolean PRINT_LOG = false;
    private static final String LOG_TAG = "OtherProductSettingsDialog";

    // Public widgets let code holding the dialog, such as the listener, reach the edited values.
    public Button saveButton;
    public Button noButton;
    public TextView messageBox;
    public EditText productNameText;
    public EditText otherProductKitchenPrinterID;
    public EditText otherProductKitchenTaxValue;
    public EditText otherProductThekePrinterID;
    public EditText otherProductThekeTaxValue;
    public View otherProductsSettingsDialogForm;

    // Typed to ProductsManagerActivity, so this dialog can only be built from that screen and its
    // listener receives that activity.
    private ProductsManagerActivity activity;

    @SuppressLint("ValidFragment")
    public OtherProductSettingsDialog(ProductsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps the soft keyboard visible, since every input here is a text field.
        activity.getWindow().setSoftInputMode(
                LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        otherProductsSettingsDialogForm = inflater
                .inflate(getLayoutResourceID(activity, R.layout.other_products_settings_dialog),
                        null);
        messageBox = findTextViewById(otherProductsSettingsDialogForm,
                R.id.otherProductsSettingsDialogForm_messageBox);
        // setup elements
        initInputsElements();
        // Runs after initInputsElements, so buttons become active only once all fields hold their
        // stored values.
        showControllButtons();

        builder.setView(otherProductsSettingsDialogForm);
        return builder.create();
    }

    public void showControllButtons() {
        // setup controll buttons:
        noButton = findButtonById(otherProductsSettingsDialogForm,
                R.id.otherProductsSettingsDialogForm_keyboardNOButton);
        noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
        noButton.setOnTouchListener(new OtherProductSettingsDialog_ControlButtonsListener(
                activity, this));

        saveButton = findButtonById(otherProductsSettingsDialogForm,
                R.id.otherProductsSettingsDialogForm_keyboardSaveButton);
        saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
        saveButton.setOnTouchListener(new OtherProductSettingsDialog_ControlButtonsListener(
                activity, this));
    }

    // Fills the fields in the order name, kitchen printer, kitchen tax, Theke printer, Theke tax.
    // Each field is set from its stored settings string exactly as stored, with no parsing and no
    // null check.
    private void initInputsElements() {
        productNameText = findEditTextById(otherProductsSettingsDialogForm,

                R.id.otherProductsSettingsDialogForm_otherProductNameText);

        // The start text is the default prefix for an other-product name, taken from settings.
        String otherProductStartName = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_OTHER_PRODUCTS_START_TEXT_SETTINGS_NAME);
        productNameText.setText(otherProductStartName);

        otherProductKitchenPrinterID = findEditTextById(otherProductsSettingsDialogForm,

                R.id.otherProductsSettingsDialogForm_otherProductKitchenPrinterID);
        // The printer ID is shown as the raw settings string, so any numeric meaning is left to
        // whoever reads the field back.
        String otherProductKitchenPrinterIDValue = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_OTHER_PRODUCTS_KITCHEN_PRINTER_ID_SETTINGS_NAME);

        otherProductKitchenPrinterID.setText(otherProductKitchenPrinterIDValue);

        otherProductKitchenTaxValue = findEditTextById(otherProductsSettingsDialogForm,

                R.id.otherProductsSettingsDialogForm_otherProductKitchenTaxValue);
        // The tax value is also a plain string here, not a number.
        String otherProductKitchenTaxValueValue = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_OTHER_PRODUCTS_KITCHEN_TAX_SETTINGS_NAME);
        otherProductKitchenTaxValue.setText(otherProductKitchenTaxValueValue);

        otherProductThekePrinterID = findEditTextById(otherProductsSettingsDialogForm,

                R.id.otherProductsSettingsDialogForm_otherProductThekePrinterID);
        String otherProductThekePrinterIDValue = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_OTHER_PRODUCTS_THEKE_PRINTER_ID_SETTINGS_NAME);

        otherProductThekePrinterID.setText(otherProductThekePrinterIDValue);

        otherProductThekeTaxValue = findEditTextById(otherProductsSettingsDialogForm,

                R.id.otherProductsSettingsDialogForm_otherProductThekeTaxValue);
        String otherProductThekeTaxValueValue = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_OTHER_PRODUCTS_THEKE_TAX_SETTINGS_NAME);
        otherProductThekeTaxValue.setText(otherProductThekeTaxValueValue);

    }
}
