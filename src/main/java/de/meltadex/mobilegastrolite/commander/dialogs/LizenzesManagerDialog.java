/*
 * Builds the license form: it shows this device's system key and any stored license key, with
 * save, cancel and time-license buttons. onCreateDialog inflates the layout into
 * lizenzesManagerDialogForm. It then fills the two key fields through initInputsElements and wires
 * the buttons through showControllButtons. Both helpers look up views inside that inflated form,
 * so they can only run after inflation. All three buttons use the same listener class, each with
 * its own instance that holds the activity and this dialog, and each button is told apart by its
 * tag.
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

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.LizenzesManagerDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.CheckModul;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;

@SuppressLint({"ValidFragment", "NewApi"})
public class LizenzesManagerDialog extends BaseDialog {
    private final static boolean PRINT_LOG = false;
    private static final String LOG_TAG = "LizenzesManagerDialog";
    // Widgets are public so that code holding this dialog, such as its button listener, can reach
    // them directly.
    public Button saveButton;
    public Button controlTimeLizenzButton;
    public Button noButton;
    public TextView messageBox;
    public TextView systemKey;
    public EditText lizenzKey;
    public View lizenzesManagerDialogForm;
    // Supplies the inflater, the window and the context for key lookups, and is handed to every
    // button listener.
    private MainActivity activity;

    @SuppressLint("ValidFragment")
    public LizenzesManagerDialog(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Forces the soft keyboard open on the activity window so the license key can be typed at
        // once.
        activity.getWindow().setSoftInputMode(
                LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        // The form is kept in a field because showControllButtons and initInputsElements both
        // search it for their views.
        lizenzesManagerDialogForm = inflater.inflate(getLayoutResourceID(activity, R.layout.lizenzes_manager_dialog),
                null);
        messageBox = findTextViewById(lizenzesManagerDialogForm,
                R.id.lizenzesManagerDialogForm_messageBox);
        // setup elements
        initInputsElements();
        // Buttons are wired after the inputs are filled, so a touch can never reach a listener
        // before the key fields hold their values.
        showControllButtons();

        builder.setView(lizenzesManagerDialogForm);
        return builder.create();
    }

    // Creates a separate listener per button; the tag set just before each listener is what
    // identifies the button's action.
    public void showControllButtons() {
        // setup controll buttons:
        noButton = findButtonById(lizenzesManagerDialogForm,
                R.id.lizenzesManagerDialogForm_controlExitButton);
        noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
        noButton.setOnTouchListener(new LizenzesManagerDialog_ControlButtonsListener(
                activity, this));

        saveButton = findButtonById(lizenzesManagerDialogForm,
                R.id.lizenzesManagerDialogForm_controlSaveLizenzButton);
        // Save reuses the generic keyboard OK tag rather than a tag of its own.
        saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
        saveButton.setOnTouchListener(new LizenzesManagerDialog_ControlButtonsListener(
                activity, this));

        controlTimeLizenzButton = findButtonById(lizenzesManagerDialogForm,
                R.id.lizenzesManagerDialogForm_controlTimeLizenzButton);
        controlTimeLizenzButton
                .setTag(Constants.CONTROL_TIME_LIZENZES_MANAGER_BUTTON_TAG);
        controlTimeLizenzButton
                .setOnTouchListener(new LizenzesManagerDialog_ControlButtonsListener(
                        activity, this));
    }

    // Each field keeps its layout default text when its source returns null.
    private void initInputsElements() {
        systemKey = findTextViewById(lizenzesManagerDialogForm,
                R.id.lizenzesManagerDialogForm_systemKey);
        String systemKeyCrypted = DevicesUtil.getSystemKeyCrypted(activity);
        if (systemKeyCrypted != null) {
            systemKey.setText(systemKeyCrypted);
        }
        lizenzKey = findEditTextById(lizenzesManagerDialogForm,
                R.id.lizenzesManagerDialogForm_lizenzKey);
        // Prefills the stored license key, if any, so the user can see or replace it.
        String lizenzKeyCrypted = CheckModul.getsoftwareLizenzKeyCrupted(activity);
        if (lizenzKeyCrypted != null) {
            lizenzKey.setText(lizenzKeyCrypted);
        }

    }
}
