/*
 * Shows device and environment information in an alert dialog that has one close button.
 * onCreateDialog inflates the layout, fills the report view from DevicesUtil.getEnvironmentParams
 * and then wires the close button, which dismisses the dialog when touched.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;

@SuppressLint({"ValidFragment","NewApi"})
public class SystemInfoDialog extends BaseDialog {
	
	private static final String LOG_TAG = SystemInfoDialog.class.getSimpleName();
	
	private static final boolean PRINT_LOG = false;

	// Host activity that supplies the inflater and the context for reading environment details.
	private MainActivity activity;
	
	/******************************************************************************
	 * System-Info-Form and its Elemente:
	 ******************************************************************************/
	public View systeminfoDialogForm;
	
	public TextView messageBox;
	
	public TextView systemInfoReport;
	
	public Button noButton;
	
	public Button printButton;
	
	/******************************************************************************
	 * Constructor	
	 ******************************************************************************/
	
	@SuppressLint("ValidFragment")
	public SystemInfoDialog(MainActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    // Get the layout inflater
	    LayoutInflater inflater = activity.getLayoutInflater();

	    systeminfoDialogForm = inflater.inflate(getLayoutResourceID(activity, R.layout.systeminfo_dialog), null);
	    	    	    
	    messageBox = (TextView)findTextViewById(systeminfoDialogForm, R.id.systeminfoDialogForm_messageBox);	    
	            
	    systemInfoReport = (TextView)findTextViewById(systeminfoDialogForm, R.id.systeminfoDialogForm_SystemInfoReport);
	    // The text is computed once when the dialog is created and is not refreshed while it stays
	    // open.
	    systemInfoReport.setText(DevicesUtil.getEnvironmentParams(activity));

		showControllButtons();

	    builder.setView(systeminfoDialogForm);
	    return builder.create();
    }

	public void showControllButtons(){
		
	  	// Only the close button is looked up and wired here.
	  	noButton = (Button)findButtonById(systeminfoDialogForm, R.id.systeminfoDialogForm_keyboardNOButton);
	  		
	  	noButton.setOnTouchListener(new View.OnTouchListener(){
	  		
	  		@Override
	  		public boolean onTouch(View view, MotionEvent event) {
	  	  		
	  			// onTouch is called for every touch event, so dismiss runs on the first one, the
	  			// press, and not on release.
	  			dismiss();
		  			
	  			// Returning false leaves the event unconsumed, so the button's own touch handling
	  			// still runs.
	  			return false;
	  			  				  	  			
	  		}
	  	});  
	}


	
	
}
