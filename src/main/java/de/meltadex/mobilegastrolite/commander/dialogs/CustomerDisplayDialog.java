/*
 * Builds the customer display settings form shown over PrintersManagerActivity. onCreateDialog
 * inflates the layout, finds the message box, and calls initInputsElements to fill the address,
 * port, characters per line, left margin, start message and show-only-sum box from
 * SettingsParameterModul. It then calls showControllButtons to attach a
 * CustomerDisplayDialog_ControlButtonsListener to the test, cancel and save buttons. The listener
 * receives this dialog, so the public input fields are the values it can reach. initInputsElements
 * must run after inflation.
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
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.CustomerDisplayDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;

@SuppressLint({ "ValidFragment", "NewApi" })
public class CustomerDisplayDialog extends BaseDialog {
    private static final String LOG_TAG = CustomerDisplayDialog.class.getSimpleName();
    // Supplies the window, the inflater and the dialog context; it is set only by the constructor.
    private PrintersManagerActivity activity;
    private static final boolean PRINT_LOG = false;

    public View customerDisplayDialogForm;
    public TextView messageBox;

    // Filled by initInputsElements and then left for the button listener to read through this
    // dialog.
    public CheckBox showOnlySummOnCustomerDisplay;
    public EditText customerDisplayNetAddress;
    public EditText customerDisplayPort;
    public EditText customerDisplayCharsProLine;
    public EditText customerDisplayLeftMargin;
    public EditText customerDisplayStartMessage;
    public Button testCustomerDisplay;

    public Button noButton;
	public Button saveButton;

	@SuppressLint("ValidFragment")
	public CustomerDisplayDialog(PrintersManagerActivity act){
		activity = act;
	}  
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Sets the mode on the activity's window; nothing here restores it.
		activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    
	    
	    // The layout id is resolved through BaseDialog's getLayoutResourceID. The form is inflated
	    // without a parent because setView supplies the container.
	    customerDisplayDialogForm = activity.getLayoutInflater().inflate(
                getLayoutResourceID(
                        activity,
                        R.layout.customer_display_dialog),
                null
        );

	    messageBox =
		    findTextViewById(
		    		customerDisplayDialogForm,
                R.id.customerDisplayDialogForm_messageBox);

        // Both calls search customerDisplayDialogForm, so they only work after the inflate step
        // above. The inputs are filled before the buttons are wired.
        this.initInputsElements();
        this.showControllButtons();

	    builder.setView(customerDisplayDialogForm);
	    return builder.create();
	}

    // Three buttons share one listener class, each with a separate instance. Their tags are the
    // only difference: display test, cancel and OK.
    public void showControllButtons() {

        testCustomerDisplay = findButtonById(
                		customerDisplayDialogForm,
                        R.id.customerDisplayDialogForm_customerDisplayTest);

        testCustomerDisplay.setTag(
                Constants.CUSTOMER_DISPLAY_TEST_BOTTON_TAG);

        testCustomerDisplay.setOnTouchListener(
                new CustomerDisplayDialog_ControlButtonsListener(activity,
                                                              this));


        noButton = findButtonById(
                		customerDisplayDialogForm,
                R.id.customerDisplayDialogForm_keyboardNOButton);

        noButton.setTag(
                Constants.CONTROL_CANCEL_BOTTON_TAG);

        noButton.setOnTouchListener(
                new CustomerDisplayDialog_ControlButtonsListener(activity,
                                                              this));

        saveButton = findButtonById(
                		customerDisplayDialogForm,
                R.id.customerDisplayDialogForm_keyboardSaveButton);

        saveButton.setTag(
                Constants.KEYBOARD_OK_BOTTON_TAG);

        saveButton.setOnTouchListener(
                new CustomerDisplayDialog_ControlButtonsListener(activity,
                                                              this));


    }

    // Looks up all six inputs first, then copies stored settings into them. Values are read by
    // name from SettingsParameterModul each time the dialog is created.
    private void initInputsElements() {

        showOnlySummOnCustomerDisplay = findCheckBoxById(
                customerDisplayDialogForm,
                R.id.customerDisplayDialogForm_showOnlySummOnCustomerDisplay);

        customerDisplayNetAddress = findEditTextById(
                customerDisplayDialogForm,
                R.id.customerDisplayDialogForm_customerDisplayNetAddress);

        customerDisplayPort = findEditTextById(
                customerDisplayDialogForm,
                R.id.customerDisplayDialogForm_customerDisplayPort);

        customerDisplayCharsProLine = findEditTextById(
                customerDisplayDialogForm,
                R.id.customerDisplayDialogForm_customerDisplayCharsProLine);

        customerDisplayLeftMargin = findEditTextById(
                customerDisplayDialogForm,
                R.id.customerDisplayDialogForm_customerDisplayLeftMargin);

        customerDisplayStartMessage = findEditTextById(
                customerDisplayDialogForm,
                R.id.customerDisplayDialogForm_customerDisplayStartMessage);

        // Unlike the FTP dialog, these settings go into the fields without a null check, so
        // whatever the lookup returns is passed straight to setText.
        customerDisplayNetAddress.setText(
                SettingsParameterModul.getSettingsParameterValueByName(
                        Constants.CONFIG_CUSTOMER_DISPLAY_SERVER_IP_SETTINGS_NAME
                )
        );

        customerDisplayPort.setText(
                SettingsParameterModul.getSettingsParameterValueByName(
                        Constants.CONFIG_CUSTOMER_DISPLAY_SERVER_PORT_SETTINGS_NAME
                )
                                   );

        customerDisplayCharsProLine.setText(
                SettingsParameterModul.getSettingsParameterValueByName(
                        Constants.CONFIG_CUSTOMER_DISPLAY_CHARS_PRO_LINE_SETTINGS_NAME
                )
                                           );

        customerDisplayLeftMargin.setText(
                SettingsParameterModul.getSettingsParameterValueByName(
                        Constants.CONFIG_CUSTOMER_DISPLAY_LEFT_CHARS_COUNT_SETTINGS_NAME
                )
                                         );

        customerDisplayStartMessage.setText(
                SettingsParameterModul.getSettingsParameterValueByName(
                        Constants.CONFIG_CUSTOMER_DISPLAY_START_MESSAGE_SETTINGS_NAME
                )
                                           );


        // The box is only ever set to checked. When the setting is false it keeps the state
        // defined in the layout.
        if(
                SettingsParameterModul.getSettingsParameterBooleanValueByName(
                        Constants.CONFIG_SHOW_ONLY_SUMM_ON_CUSTOMER_DISPLAY_SETTINGS_NAME
                )
                ){
            showOnlySummOnCustomerDisplay.setChecked(true);
        }
    }
}
