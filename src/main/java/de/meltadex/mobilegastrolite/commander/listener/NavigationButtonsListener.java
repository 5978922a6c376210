/*
 * Handles the navigation buttons shared by any BaseActivity: releasing logout drops the activity's
 * session and starts the login activity, and releasing exit calls the activity's Exit. The touch
 * is never consumed.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.BaseActivity;
import de.meltadex.mobilegastrolite.commander.LoginActivity;
import de.meltadex.mobilegastrolite.commander.config.Constants;

@SuppressLint("NewApi") public class NavigationButtonsListener implements View.OnTouchListener {
	
	private static final String LOG_TAG = "NavigationButtonsListener";
	private static final boolean PRINT_LOG = false;
	
	public BaseActivity activity;
    
	public NavigationButtonsListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	public boolean onTouch(View v, MotionEvent motionEvent) {
		
		if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
				TextView v1 = (TextView)v;	
				
				// The tag is compared with Object.equals and not via toString, so it must be an
				// object equal to the constant itself, for example the same String value.
				if(v1.getTag().equals(Constants.NAVIGATION_LOGOUT_BOTTON_TAG)) {
					Logout();
				}
				
				if(v1.getTag().equals(Constants.NAVIGATION_EXIT_BOTTON_TAG)) {
					activity.Exit();
				}
				
		}
		return false;  
    }
	
	public void Logout() {
		// The session reference is set to null before the login activity is started; code that
		// later calls activitysSession.getLoggedUser(), as the database preparation listener does,
		// needs a new session by then.
		activity.activitysSession = null;
	    activity.startOtherActivity(LoginActivity.class);
	}
	
	
}
