/*
 * Shows a confirmation form before the database is prepared for first use, offering OK and No.
 * onCreateDialog inflates the layout, looks up the message box and the info text, and then wires
 * the two buttons. No fields are prefilled here. Both buttons use separate instances of one
 * listener class, and the tag on each button decides which action runs.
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
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.PrepareDBToFirstWorkDialog_ControlButtonsListener;

@SuppressLint({"ValidFragment", "NewApi"})
public class PrepareDBToFirstWorkDialog extends BaseDialog {
    private final static boolean PRINT_LOG = false;
    private static final String LOG_TAG = "PrepareDBToFirstWorkDialog";
    // messageBox and infoText are public so code holding the dialog can write into them.
    public TextView messageBox;
    public Button okButton;
    public Button noButton;
    public TextView infoText;
    public View prepareDBToFirstWorkDialogForm;
    private MainActivity activity;

    @SuppressLint("ValidFragment")
    public PrepareDBToFirstWorkDialog(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requests an always-visible soft keyboard on the activity window, as the other dialogs
        // do.
        activity.getWindow().setSoftInputMode(
                LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        prepareDBToFirstWorkDialogForm = inflater
                .inflate(getLayoutResourceID(activity, R.layout.prepare_db_to_first_work_dialog),
                        null);
        messageBox = findTextViewById(prepareDBToFirstWorkDialogForm,
                R.id.prepareDBToFirstWorkDialogForm_messageBox);
        infoText = findTextViewById(prepareDBToFirstWorkDialogForm,
                R.id.prepareDBToFirstWorkDialogForm_infoText);
        showControllButtons();

        builder.setView(prepareDBToFirstWorkDialogForm);
        return builder.create();
    }

    public void showControllButtons() {
        // setup controll buttons:

        okButton = findButtonById(prepareDBToFirstWorkDialogForm,
                R.id.prepareDBToFirstWorkDialogForm_keyboardOKButton);
        noButton = findButtonById(prepareDBToFirstWorkDialogForm,
                R.id.prepareDBToFirstWorkDialogForm_keyboardNOButton);

        // OK and No carry the keyboard OK and NO tags; the listener tells the two buttons apart by
        // these values.
        okButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
        // This No button uses KEYBOARD_NO_BOTTON_TAG rather than the cancel tag used in the other
        // dialogs.
        noButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);

        okButton.setOnTouchListener(new PrepareDBToFirstWorkDialog_ControlButtonsListener(
                activity, this));
        noButton.setOnTouchListener(new PrepareDBToFirstWorkDialog_ControlButtonsListener(
                activity, this));

    }

}
