/*
 * Builds the FTP and server settings form shown over MainActivity. onCreateDialog inflates the
 * layout and finds the message box. initInputsElements then copies the stored address, port,
 * directory, user name and password into the text fields, and three boolean settings into check
 * boxes. showControllButtons attaches a FtpSettingsManagerDialog_ControlButtonsListener to the
 * test, cancel and save buttons. The listener receives this dialog and the activity, so the public
 * fields are shared with it. Both helpers search the inflated form, so it must exist first.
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

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.FtpSettingsManagerDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;

@SuppressLint({ "ValidFragment", "NewApi" })
public class FtpSettingsManagerDialog extends BaseDialog {
    private static final String LOG_TAG = FtpSettingsManagerDialog.class.getSimpleName();
    // Supplies the window, the inflater and the dialog context; it is set only by the constructor.
    private MainActivity activity;
    private static final boolean PRINT_LOG = false;

    public View ftpServerSettingsManagerDialogForm;
    public TextView messageBox;

    // These are filled from the stored settings and remain reachable for the button listener
    // through this dialog instance.
    public EditText ftpServerNetAddress;
    public EditText ftpServerPort;
    public EditText ftpServerDir;
    public EditText userName;
    public EditText userPassword;

    // These boxes are only ever set to checked here. A false setting leaves the state defined in
    // the layout.
    public CheckBox useFtpBackup;
    public CheckBox useSendSaldoToFtpServer;
    public CheckBox useSendSaldoToHTTPServer;

    public Button testButton;
    public Button saveButton;
	public Button noButton;

	@SuppressLint("ValidFragment")
	public FtpSettingsManagerDialog(MainActivity act){
		activity = act;
	}  
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Applies to the activity's window and is never reset by this class.
		activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    
	    
        // Inflated without a parent because setView gives it the dialog's container. The layout id
        // passes through getLayoutResourceID first.
        ftpServerSettingsManagerDialogForm = activity.getLayoutInflater().inflate(
                getLayoutResourceID(
                        activity,
                        R.layout.ftp_server_manager_dialog),
                null
        );

	    messageBox =
		    findTextViewById(
                    ftpServerSettingsManagerDialogForm,
                R.id.ftpServerManagerDialogForm_messageBox);


        // Order matters only in that both calls need ftpServerSettingsManagerDialogForm. The
        // inputs are filled before the buttons are wired.
        this.initInputsElements();
        this.showControllButtons();


	    builder.setView(ftpServerSettingsManagerDialogForm);
	    return builder.create();
	}

    // Each of the three buttons gets its own instance of the same listener class. The tags, FTP
    // test, cancel and OK, are the only difference between them.
    public void showControllButtons() {

        testButton = findButtonById(
                ftpServerSettingsManagerDialogForm,
                R.id.ftpServerManagerDialogForm_ftpServerTest);

        testButton.setTag(
                Constants.CONTROL_TEST_FTP_SERVER_TAG);

        testButton.setOnTouchListener(
                new FtpSettingsManagerDialog_ControlButtonsListener(activity,
                                                                 this));

        noButton = findButtonById(
                ftpServerSettingsManagerDialogForm,
                R.id.ftpServerManagerDialogForm_keyboardNOButton);

        noButton.setTag(
                Constants.CONTROL_CANCEL_BOTTON_TAG);

        noButton.setOnTouchListener(
                new FtpSettingsManagerDialog_ControlButtonsListener(activity,
                                                                 this));

        saveButton = findButtonById(
                ftpServerSettingsManagerDialogForm,
                R.id.ftpServerManagerDialogForm_keyboardSaveButton);

        saveButton.setTag(
                Constants.KEYBOARD_OK_BOTTON_TAG);

        saveButton.setOnTouchListener(
                new FtpSettingsManagerDialog_ControlButtonsListener(activity,
                                                                 this));


    }

    // Each step looks up one field and then fills it from a setting read by name. A text field is
    // only written when the stored value is not null, so a missing setting leaves the layout's own
    // content in place.
    private void initInputsElements() {

        ftpServerNetAddress = findEditTextById(
                ftpServerSettingsManagerDialogForm,
                R.id.ftpServerManagerDialogForm_ftpServerNetAddress
        );

        // A null result means the address is left as the layout defines it rather than being
        // overwritten.
        String ftp_server_address =
            SettingsParameterModul.getSettingsParameterValueByName(
                Constants.CONFIG_FTP_SERVER_IP_SETTINGS_NAME
        );
        if(ftp_server_address!=null){
            ftpServerNetAddress.setText(
                ftp_server_address
            );
        }

        ftpServerPort = findEditTextById(
                ftpServerSettingsManagerDialogForm,
                R.id.ftpServerManagerDialogForm_ftpServerPort
        );

        String ftpServerPortSettings =
                SettingsParameterModul.getSettingsParameterValueByName(
                        Constants.CONFIG_FTP_SERVER_PORT_SETTINGS_NAME
                );
        if(ftpServerPortSettings!=null){
            ftpServerPort.setText(ftpServerPortSettings);
        }

        ftpServerDir = findEditTextById(
                ftpServerSettingsManagerDialogForm,
                R.id.ftpServerManagerDialogForm_ftpServerDir
        );

        String ftpServerDirSettings =
                SettingsParameterModul.getSettingsParameterValueByName(
                        Constants.CONFIG_FTP_SERVER_DIR_SETTINGS_NAME
                );
        if(ftpServerDirSettings!=null){
            ftpServerDir.setText(ftpServerDirSettings);
        }

        userName = findEditTextById(
                ftpServerSettingsManagerDialogForm,
                R.id.ftpServerManagerDialogForm_userName
        );

        String userNameSettings =
                SettingsParameterModul.getSettingsParameterValueByName(
                        Constants.CONFIG_FTP_SERVER_USERNAME_SETTINGS_NAME
                );
        if(userNameSettings!=null){
            userName.setText(userNameSettings);
        }

        // The stored password is read back and placed in the input, so the form opens with it
        // filled in when it exists.
        userPassword = findEditTextById(
                ftpServerSettingsManagerDialogForm,
                R.id.ftpServerManagerDialogForm_userPassword
        );

        String userPasswordSettings =
                SettingsParameterModul.getSettingsParameterValueByName(
                        Constants.CONFIG_FTP_SERVER_USERPASSWORD_SETTINGS_NAME
                );
        if(userPasswordSettings!=null){
            userPassword.setText(userPasswordSettings);
        }

        // The boolean lookups are used directly, without a null check.
        useFtpBackup = findCheckBoxById(
                ftpServerSettingsManagerDialogForm,
                R.id.ftpServerManagerDialogForm_useFtpServerBackup
        );

        boolean useFtpServerBackupSetting =
                SettingsParameterModul.getSettingsParameterBooleanValueByName(
                        Constants.CONFIG_USE_FTP_SERVER_BACKUP_SETTINGS_NAME
                );

        if(useFtpServerBackupSetting){
            useFtpBackup.setChecked(true);
        }

        useSendSaldoToFtpServer = findCheckBoxById(
                ftpServerSettingsManagerDialogForm,
                R.id.ftpServerManagerDialogForm_useSendSaldoToFtpServer
        );

        // The box is named for the FTP server, but its state comes from the save-saldo-on-server
        // setting.
        boolean useSendSaldoToFtpSetting =
                SettingsParameterModul.getSettingsParameterBooleanValueByName(
                        Constants.CONFIG_USE_SAVE_SALDO_ON_SERVER_SETTINGS_NAME
                );

        if(useSendSaldoToFtpSetting){
            useSendSaldoToFtpServer.setChecked(true);
        }


        useSendSaldoToHTTPServer = findCheckBoxById(
                ftpServerSettingsManagerDialogForm,
                R.id.ftpServerManagerDialogForm_useSendSaldoToHTTPServer
        );

        // The HTTP box is driven by the general use-HTTP-server setting and is only ever set to
        // checked.
        boolean useSendSaldoToHTTPServerSetting =
                SettingsParameterModul.getSettingsParameterBooleanValueByName(
                        Constants.CONFIG_USE_HTTP_SERVER_SETTINGS_NAME
                );

        if(useSendSaldoToHTTPServerSetting){
            useSendSaldoToHTTPServer.setChecked(true);
        }

    }
}
