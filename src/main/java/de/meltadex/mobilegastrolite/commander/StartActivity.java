/*
 * Runs the start-up sequence: it first makes sure storage access is granted, then shows a progress
 * dialog while a background thread runs the checks and setup. The outcome is carried in
 * checkLizensOK, checkSystemOK and the static START_LOG_ERROR, which StartErrorActivity reads to
 * choose its message. A missing permission stops onCreate early. onRequestPermissionsResult then
 * either recreates the activity, so the sequence starts over, or exits.
 */
package de.meltadex.mobilegastrolite.commander;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.CheckModul;
import de.meltadex.mobilegastrolite.commander.modul.DBCreaterModul;
import de.meltadex.mobilegastrolite.commander.modul.PrintModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

/**
 * Checks the sec.key file, the database and the system date.
 * 
 * If the checks are ok, LoginActivity is started,
 * else StartErrorActivity.
 */
@SuppressLint("NewApi")
public class StartActivity extends BaseActivity
{
    private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = StartActivity.class.getSimpleName();

    public Bundle bundleSavedInstanceState;

    public View formView;
    public TextView messageBoxView;
	private ProgressDialog progressDialog;

    private String checkErrorString="";
    
	/**
	 * Request code sent with the permission request; onRequestPermissionsResult does not compare
	 * against it.
	 */
	public static int REQUEST_WRITE_STORAGE_REQUEST_CODE;
	
    /**
     * Error codes for START_LOG_ERROR; StartErrorActivity matches these exact strings to choose a
     * resource message.
     */
    public static final String ERROR_CHECK_SEC_KEY = "Check sec.key file false";
    public static final String ERROR_CHECK_DATABASE = "Check Database error";
    public static final String ERROR_SYSTEMDATE = "Systemdate is false";
    public static final String ERROR_DEFAULT_TAXES_NOT_SETTED_IN_DB = "Default taxes not setted in db";

    /**
     * Shared between the check thread and StartErrorActivity: it is written here when a step
     * fails, and read and then cleared there.
     */
    public static String START_LOG_ERROR = "";
    
	@Override
	@SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(bundleSavedInstanceState);

		boolean hasPermissions = this.requestAppPermissions();
		if(!hasPermissions)
		{
			// The user answers the request later, in onRequestPermissionsResult.
			return;
		}

		// Reached only with the permissions in place; the properties are loaded before the layout
		// and the check thread.
		Constants.readProperties( Constants.APPLICATION_CONTEXT);
		this.setContentView(R.layout.start);

		formView = findViewById(R.id.startForm );
		messageBoxView = (TextView) findViewById(R.id.startForm_messageBox);

		showLoginActivity();
	}
	
	public void showLoginActivity()
	{
		// Indeterminate dialog that stays up until the check thread dismisses it.
		progressDialog = ProgressDialog.show(
			this, 
			StringsUtil.getStringFromResource(this, R.string.app_name), 
			StringsUtil.getStringFromResource(this, R.string.app_system_check), 
			true);

		
		// The checks run off the UI thread, and the thread ends by starting either LoginActivity
		// or StartErrorActivity, including when a step throws.
		new Thread()
		{
			public void run()
			{
				try
				{
					// CHECK LIZENSE: set CRYPT_PASSWORD:
					Constants.CRYPT_PASSWORD = CheckModul.getCryptPasswordKey();
					
					// CHECK LIZENSE: read and check secKey: 
					if( !CheckModul.checkSecKey() )
					{
						// A failed sec key marks the licence bad and records its error first; the
						// steps after it still run.
						checkLizensOK = false;
						START_LOG_ERROR = ERROR_CHECK_SEC_KEY;
						progressDialog.dismiss();
					}
					
					// Constants.DB_PASSWORD aus secKey
					if( checkLizensOK)
					{
						// The database password is taken from the sec key only when the licence is
						// valid.
						Constants.DB_PASSWORD = CheckModul.getSecKey();
					}

					// CHECK SYSTEM: licence, base dir and database
					if( (!checkLizensOK) 
					   || (Constants.BASE_DIR_PATH.equals("")) 
					   || (!CheckModul.checkDatabase()) )
					{
						// Evaluation stops at the first true term, so a bad licence skips
						// checkDatabase; the database error is stored only if no earlier error was
						// set.
						checkSystemOK = false;
						if (START_LOG_ERROR.equals("")) START_LOG_ERROR = ERROR_CHECK_DATABASE;
						progressDialog.dismiss();
					}

					// CHECK SYSTEM: from System
					if( !CheckModul.checkDate() )
					{
						// The date error overwrites any earlier code: a failed sec key followed by
						// a bad date ends with START_LOG_ERROR equal to ERROR_SYSTEMDATE.
						START_LOG_ERROR = ERROR_SYSTEMDATE;
						checkSystemOK = false;
						progressDialog.dismiss();
					}

					// Setup runs only when no check cleared checkSystemOK.
					if( checkSystemOK )
					{
						// save initial parameters:
						
							// ANDROID_DEVICE_ID:
				            String android_id = Settings.Secure.getString(Constants.APPLICATION_CONTEXT.getContentResolver(),Settings.Secure.ANDROID_ID); 
				            
				            // The device id is saved on every successful start.
				            SettingsParameter androidDeviceIdSettingsParameter = new SettingsParameter( "ANDROID_DEVICE_ID" ,android_id);
							
							SettingsParameterModul.saveSettingsParameter(androidDeviceIdSettingsParameter);
							
							// FIRST_START_TIME:
							long firstStartTime = DateUtils.getNowTimeStamp();
							// FIRST_START_TIME is written only when it is absent, so the timestamp
							// from the first successful start is kept on later starts.
							if( !SettingsParameterModul.isSettingsParameterByName("FIRST_START_TIME") )
							{
								// save system date as first start:
								SettingsParameter firstStartTimeSettingsParameter = new SettingsParameter( "FIRST_START_TIME" ,(firstStartTime+""));
								SettingsParameterModul.saveSettingsParameter(firstStartTimeSettingsParameter);
							}
						
							// CHECK SYSTEM: create or update database:
							DBCreaterModul.updateDB();
							
							// REFRESH PRINTERS:
							PrintModul.initUsbPrinters();
					}
					
					// Properties are read again after the database step, and the dialog is
					// dismissed here even if a failed check already dismissed it.
					Constants.readProperties(Constants.APPLICATION_CONTEXT);
					progressDialog.dismiss();
					
					// System check true -> LoginActivity, else -> ErrorActivity
					if( checkSystemOK )
					{
						startOtherActivity(LoginActivity.class);
					}
					else
					{
						startOtherActivity(StartErrorActivity.class);
					}
				}
				catch(Exception e) 
				{
					// A failed step ends on the error screen, as a failed check does.
					if (START_LOG_ERROR.equals("")) START_LOG_ERROR = ERROR_CHECK_DATABASE;
					// For example, an exception from updateDB after all checks passed leaves
					// START_LOG_ERROR as ERROR_CHECK_DATABASE.
					progressDialog.dismiss();
					startOtherActivity(StartErrorActivity.class);
				}
			}
		}.start();
	}

    /**
     * Returns true when start-up may go on now. Below API 21 it asks for nothing, and with read
     * and write storage already granted it returns true without looking at Bluetooth. Otherwise it
     * requests all three permissions and returns the grant state at that moment.
     */
    private boolean requestAppPermissions() {
        if (Build.VERSION.SDK_INT < 21) {
        	return true;
        }
        
        if (hasReadPermissions() && hasWritePermissions()) {
            return true;
        }
        // The request is asynchronous. The check below sees only grants that already existed, and
        // it also requires the Bluetooth permission; the answer comes to onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.BLUETOOTH
                }, REQUEST_WRITE_STORAGE_REQUEST_CODE
        );
        
        if (!hasReadPermissions() || !hasWritePermissions() || !hasBlueToothPermissions() ) {
            return false;
        }
        return true;
    }
    
    /**
     * The start runs again once the permissions are granted; without them the app exits.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode and grantResults are not read; the current grant state of all three
        // permissions decides the outcome.
        if (hasReadPermissions() && hasWritePermissions() && hasBlueToothPermissions()) {
            recreate();
        } else {
            Exit();
        }
    }

    /**
     * Each helper asks the system for the present grant of one permission through the base
     * context.
     */
    private boolean hasReadPermissions() {
        return (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private boolean hasWritePermissions() {
        return (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private boolean hasBlueToothPermissions() {
        return (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED);
    }
}
