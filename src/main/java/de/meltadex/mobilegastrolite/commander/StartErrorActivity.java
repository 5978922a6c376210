/*
 * Shows the error screen the start sequence falls back to. It reuses the start layout and turns
 * StartActivity.START_LOG_ERROR into a resource message, which it puts in the message box and in
 * an alert. It then clears the code.
 */
package de.meltadex.mobilegastrolite.commander;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class StartErrorActivity extends BaseActivity
{
    private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = StartErrorActivity.class.getSimpleName();

    public Bundle bundleSavedInstanceState;

    public View formView;
    public TextView messageBoxView;
	private ProgressDialog progressDialog;
    
	@Override
	@SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(bundleSavedInstanceState);

		Constants.readProperties(Constants.APPLICATION_CONTEXT);
		
		this.setContentView(R.layout.start);

		formView = findViewById(R.id.startForm );
		messageBoxView = (TextView) findViewById(R.id.startForm_messageBox);
		
		showErrorMessage();
		
		// The code is reset after display so a stale value does not carry over, because
		// StartActivity's database and exception branches only write into an empty field.
		StartActivity.START_LOG_ERROR = "";
	}
	
	private void showErrorMessage()
	{
		// With no code set, nothing is shown; a non-empty code that matches none of the four
		// constants leaves errorMessage empty, and that empty text is set and shown.
		if(!StartActivity.START_LOG_ERROR.equals(""))
		{
			String errorMessage="";
			if(StartActivity.START_LOG_ERROR.equals(StartActivity.ERROR_CHECK_SEC_KEY))
			{
				errorMessage = StringsUtil.getStringFromResource(this, R.string.ERROR_CHECK_SEC_KEY);
			}
			if(StartActivity.START_LOG_ERROR.equals(StartActivity.ERROR_CHECK_DATABASE))
			{
				errorMessage = StringsUtil.getStringFromResource(this, R.string.ERROR_CHECK_DATABASE);
			}
			if(StartActivity.START_LOG_ERROR.equals(StartActivity.ERROR_SYSTEMDATE))
			{
				errorMessage = StringsUtil.getStringFromResource(this, R.string.ERROR_SYSTEMDATE);
			}
			if(StartActivity.START_LOG_ERROR.equals(StartActivity.ERROR_DEFAULT_TAXES_NOT_SETTED_IN_DB))
			{
				errorMessage = StringsUtil.getStringFromResource(this, R.string.ERROR_NO_DEFEAULT_TAXES_SETTED_IN_DB);
			}
			this.messageBoxView.setText(errorMessage);
			StringsUtil.showAlertMessage(Constants.APPLICATION_CONTEXT, errorMessage);
		}
	}
	
}
