/*
 * Shows a confirmation form for clearing the database in an AlertDialog over MainActivity.
 * onCreateDialog inflates the layout, finds the message and info text views, and then
 * showControllButtons wires the OK and NO buttons. Both buttons get a
 * ClearDBDialog_ControlButtonsListener holding the activity and this dialog, and the two buttons
 * differ only by their tags.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ClearDBDialog_ControlButtonsListener;

@SuppressLint({ "ValidFragment", "NewApi" })
public class ClearDBDialog extends BaseDialog {
    private static final String LOG_TAG = "ShowZReportDialog";
    // Supplies the window, the inflater and the dialog context; it is set only by the constructor.
    private MainActivity activity;
    private static final boolean PRINT_LOG = false;

    public View clearDBDialogForm;
    public TextView messageBox;
    public TextView infoText;

    public Button okButton;
	public Button noButton;

	@SuppressLint("ValidFragment")
	public ClearDBDialog(MainActivity act){
		activity = act;
	}  
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Affects the activity's window, not the dialog's, and is not reset here.
		activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    
	    
        // Must run before the find calls below, which all search this form.
        clearDBDialogForm = activity.getLayoutInflater().inflate(
                getLayoutResourceID(
                        activity,
                        R.layout.clear_db_dialog),
                null
        );

        messageBox =
            findTextViewById(
                    clearDBDialogForm,
                R.id.clearDBDialogForm_messageBox);

        // Only looked up here. Its text comes from the layout or from code outside this class.
        infoText =
            findTextViewById(
                    clearDBDialogForm,
                R.id.clearDBDialogForm_infoText);

        this.showControllButtons();
	    
	    builder.setView(clearDBDialogForm);

	    return builder.create();
	}

    // Each button gets its own listener instance with the same arguments. The tag, OK or NO, is
    // what tells the two buttons apart.
    public void showControllButtons() {

        okButton = findButtonById(
                clearDBDialogForm,
                R.id.clearDBDialogForm_keyboardOKButton);

        noButton = findButtonById(
                clearDBDialogForm,
                R.id.clearDBDialogForm_keyboardNOButton);

        okButton.setTag(
                Constants.KEYBOARD_OK_BOTTON_TAG);

        noButton.setTag(
                Constants.KEYBOARD_NO_BOTTON_TAG);

        okButton.setOnTouchListener(
                new ClearDBDialog_ControlButtonsListener(
                        activity,
                        this
                )
        );

        noButton.setOnTouchListener(
                new ClearDBDialog_ControlButtonsListener(
                        activity,
                        this
                )
        );
    }

}
