/*
 * Builds a dialog with one text field for the name of a new area, plus cancel and save buttons.
 * onCreateDialog requests the on-screen keyboard, inflates the form, finds the message box, the
 * name field and the buttons in it, then passes the form to an AlertDialog. Button touches go to
 * AddNewAreaDialog_ControlButtonsListener, which receives this dialog and the activity.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.AreasManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.AddNewAreaDialog_ControlButtonsListener;

@SuppressLint({ "ValidFragment", "NewApi" })
public class AddNewAreaDialog extends BaseDialog
{

    private static final String LOG_TAG = "AddNewAreaDialog";

    private static final boolean PRINT_LOG = false;

    public View addNewAreaDialogForm;

    private AreasManagerActivity activity;

    public EditText areaName;

    public TextView messageBox;

    public Button saveButton = null;
    public Button noButton = null;

    @SuppressLint("ValidFragment")
    public AddNewAreaDialog(AreasManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Sets the soft input mode on the activity's window, not the dialog's, so the keyboard is
        // asked to stay visible while the area name is typed.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        addNewAreaDialogForm = activity.getLayoutInflater().inflate(getLayoutResourceID(activity, R.layout.add_new_area_dialog), null);

        messageBox = findTextViewById(addNewAreaDialogForm, R.id.addNewAreaDialogForm_messageBox);

        initInputsElements();

        showControllButtons();

        builder.setView(addNewAreaDialogForm);

        AlertDialog dialog = builder.create();

        return dialog;
    }

    // Uses the same tagging scheme as the firm data dialog: one listener type for both buttons,
    // told apart by the cancel and OK tags.
    public void showControllButtons()
    {
        noButton = findButtonById(addNewAreaDialogForm, R.id.addNewAreaDialogForm_keyboardNOButton);
        noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
        noButton.setOnTouchListener(new AddNewAreaDialog_ControlButtonsListener(activity, this));

        saveButton = findButtonById(addNewAreaDialogForm, R.id.addNewAreaDialogForm_keyboardSaveButton);
        saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
        saveButton.setOnTouchListener(new AddNewAreaDialog_ControlButtonsListener(activity, this));
    }

    private void initInputsElements()
    {
        // The name field starts empty. It is kept in a public field so code holding the dialog can
        // read what was typed.
        areaName = findEditTextById(addNewAreaDialogForm, R.id.addNewAreaDialogForm_areaName);
    }

}
