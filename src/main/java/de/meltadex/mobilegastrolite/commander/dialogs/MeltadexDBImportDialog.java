/*
 * Dialog that asks for a server IP for a database import, and can be shown from any BaseActivity.
 * onCreateDialog inflates the layout variant and binds a message box and an info box. It then
 * looks up the server IP field and wires cancel and save to
 * MeltaDexDBImportDialog_ControlButtonsListener, which receives the activity and this dialog.
 * Unlike the edit dialogs, it leaves the window's soft input mode alone and prefills nothing.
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

import de.meltadex.mobilegastrolite.commander.BaseActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.MeltaDexDBImportDialog_ControlButtonsListener;

@SuppressLint({"ValidFragment", "NewApi" })
public class MeltadexDBImportDialog extends BaseDialog {

	private static final String LOG_TAG = "MeltadexDBImportDialog";
	private static final boolean PRINT_LOG = false;
	
	// Typed as BaseActivity, so any activity deriving from it can host the import dialog.
	private BaseActivity activity = null;
	
	public View blitzConnectImportDialogForm = null;
	public TextView messageBox = null;
	// A second output label next to messageBox. Both are looked up right after inflation.
	public TextView infoBox = null;

	public EditText serverIP  = null;

	public Button saveButton = null;
	public Button noButton = null;

	@SuppressLint("ValidFragment")
	public MeltadexDBImportDialog(BaseActivity activity){
		super();
		if (PRINT_LOG) android.util.Log.d(LOG_TAG, "MeltadexDBImportDialog");
		this.activity = activity;
	}
	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = null;

		builder = new AlertDialog.Builder(activity);
		
		// Inflated first, because every lookup that follows reads from this view.
		blitzConnectImportDialogForm = activity.getLayoutInflater().inflate(getLayoutResourceID(activity, R.layout.meltadex_db_import_dialog), null);

    	messageBox = findTextViewById(blitzConnectImportDialogForm, R.id.meltadexDBImportDialogForm_messageBox);
    	infoBox = findTextViewById(blitzConnectImportDialogForm, R.id.meltadexDBImportDialogForm_infoBox);

		initInputsElements();
		
		showControllButtons();
		
		builder.setView(blitzConnectImportDialogForm);

		return builder.create();
	}
	
	
    public void showControllButtons(){
    	if (PRINT_LOG) android.util.Log.d(LOG_TAG, "showControllButtons");

		noButton = findButtonById(blitzConnectImportDialogForm, R.id.meltadexDBImportDialogForm_keyboardNOButton);	
		// The tags tell the two buttons apart inside the shared listener class.
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
    	noButton.setOnTouchListener(new MeltaDexDBImportDialog_ControlButtonsListener(activity, this));
    	
		saveButton = findButtonById(blitzConnectImportDialogForm, R.id.meltadexDBImportDialogForm_keyboardSaveButton);	
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG); 
		saveButton.setOnTouchListener(new MeltaDexDBImportDialog_ControlButtonsListener(activity, this));

	}	




	
	
	private void initInputsElements() {
    	if (PRINT_LOG) android.util.Log.d(LOG_TAG, "initInputsElements");

    	// Not prefilled. The field only gets IME_ACTION_DONE from findEditTextById.
    	serverIP = findEditTextById(blitzConnectImportDialogForm, R.id.meltadexDBImportDialogForm_serverIP);

    }

	
}
