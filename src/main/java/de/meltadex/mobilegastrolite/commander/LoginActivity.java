/*
 * Password-only login screen: the user types a password, and when the finger lifts from the login
 * button checkLogin verifies it and stores the matching user in the shared activity session. The
 * login button is disabled up front when the base class reports a failed license or system check,
 * with a red message telling which. A successful login moves to DatesManagerActivity; a failed one
 * shows the text that checkLogin left in errorMessage. The cancel button is tagged as the exit
 * navigation button and handled by NavigationButtonsListener.
 */
package de.meltadex.mobilegastrolite.commander;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.NavigationButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.CryptUtil;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class LoginActivity extends BaseActivity {
  
  private static final String LOG_TAG = "LoginActivity";
  private static final boolean PRINT_LOG = false;
    
  public Bundle bundleSavedInstanceState;
  public View formView;
  public TextView messageBoxView;
  public EditText userPasswordView;
  
  /**
   * Written only by checkLogin's failure branches and read by showLoginAlert; it starts empty.
   */
  private String errorMessage = "";
  
  @SuppressLint("NewApi")
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(bundleSavedInstanceState);

    // --- Tastatur beim Start anzeigen ---     
    getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    // -----------------------------------------------------------------   

    setContentView(R.layout.login);
    
    // Password-Form anzeigen:
    formView = findViewById(R.id.loginForm);
    messageBoxView = (TextView) findViewById(R.id.loginForm_messageBox);
        
    userPasswordView = (EditText) findViewById(R.id.loginForm_userPassword);
    // Focus goes to the password field so the forced keyboard below types into it.
    userPasswordView.requestFocus();
    
    // Panes-List: 
    final Button loginButton = (Button) findViewById(R.id.loginForm_loginButton);
    Button cancelButton = (Button) findViewById(R.id.loginForm_cancelButton);

    // checkLizensOK and checkSystemOK come from the base class; a failed license check takes
    // precedence, since the system message below is shown only when the license passed.
    if (!checkLizensOK) {
      messageBoxView.setTextColor(getResources().getColor(R.color.red));
      messageBoxView.setText(getResources().getString(R.string.system_lizens_error));
      loginButton.setEnabled(false);
    }
    
    if (checkLizensOK && !checkSystemOK) {
      messageBoxView.setTextColor(getResources().getColor(R.color.red));
      messageBoxView.setText(getResources().getString(R.string.system_enveroument_error));
      loginButton.setEnabled(false);
    }
    
    // -------------------------------------------------------------------------------
    
    // keyboard anzeigen:
    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    // The soft input mode above, the forced toggle and showSoftInput on the focused field together
    // ask for the keyboard to be open at start.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    imm.showSoftInput(userPasswordView, InputMethodManager.SHOW_IMPLICIT);
    // -------------------------------------------------------------------------------
    
    loginButton.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Only the release of a touch triggers a login attempt; down and move events fall through.
        if (event.getAction() == MotionEvent.ACTION_UP) {
          TextView touched = (TextView) v;
          if (!checkLogin()) {
           // -------------------------
           // Error 
           // -------------------------
            showLoginAlert();
            // Both branches return false, so the event is not consumed and the button's default
            // touch handling still runs.
            return false;
          } else {
          // -------------------------
          // OK 
          // -------------------------
            startOtherActivity(DatesManagerActivity.class);
            return false;
          }
        }
        return false;
      }
    });
    
    // sonst:
    cancelButton.setTag(Constants.NAVIGATION_EXIT_BOTTON_TAG);
    // The tag marks this button as the exit button for NavigationButtonsListener.
    cancelButton.setOnTouchListener(new NavigationButtonsListener(this));

  }
    
  
  /**
   * Checks run in order and stop at the first failure: a null field, blank text, hash mismatch, no
   * user found, or a missing office setting. A blank entry returns false without touching
   * errorMessage, so the alert then repeats the previous message or shows empty text.
   */
  public boolean checkLogin() {
    // check not loggedUser: 
    if (userPasswordView == null) return false;
    if (userPasswordView.getText().toString().trim().equals("")) return false; 
    
    String userPassword = userPasswordView.getText().toString().trim();
    
    // check Password:
    String userPasswordDecode = CryptUtil.SHA256(userPassword);
    // The SHA256 digest of the trimmed input must equal the string UsersModul returns for that
    // input; a null result from the lookup also fails, since equals on null gives false.
    String userPasswordFromDB = UsersModul.getUserPasswordFromDB(userPassword);
    if (!userPasswordDecode.equals(userPasswordFromDB)) {
      errorMessage = StringsUtil.getStringFromResource(this, R.string.login_password_error) + Constants.LINE_END;
      return false;
    }
    
    // The user is fetched again by the same trimmed password, and a null result is treated as the
    // same password error.
    User loggedUser = UsersModul.getUserByPassword(userPassword);
    if (loggedUser == null) {
      errorMessage = StringsUtil.getStringFromResource(this, R.string.login_password_error) + Constants.LINE_END;
      return false;
    }
    
    // The user setting at USER_SETTINGS_OFFICE_INDEX must be true; otherwise a distinct error
    // message is used even though the password matched.
    if (!loggedUser.getUserSetting(Constants.USER_SETTINGS_OFFICE_INDEX)) {
      errorMessage = StringsUtil.getStringFromResource(this, R.string.login_no_user_communicator_settings_error) + Constants.LINE_END;
      return false;
    }
    
    // Session speichern:
    activitysSession.setLoggedUser(loggedUser);
    // Both values are set because the other activities' checkSession requires the user object and
    // the login name to be non-null.
    activitysSession.setLoggedUserName(loggedUser.getLogin());
    
    return true;
  }
  
  public void showLoginAlert() {
    // Shows whatever errorMessage currently holds, so it must follow a checkLogin call.
    StringsUtil.showAlertMessage(LoginActivity.this, errorMessage);
  }
  
  /**
   * Left empty without calling super, so the back key does nothing on this screen.
   */
  @Override
  public void onBackPressed() {
  }
  
  @Override
  public void onConfigurationChanged(final Configuration newConfig) 
  {
    // The properties are read again and this activity is started anew instead of adapting the
    // current views.
    super.onConfigurationChanged(newConfig);
    
    Constants.readProperties(getApplicationContext());
    startOtherActivity(LoginActivity.class);

  }
  
  /**
   * LifeCycle:
   */
  @Override
  protected void onPause() {
    try {
      // Blocks the UI thread for 501 ms before the superclass pause runs; an interrupt is caught
      // and ignored.
      Thread.sleep(501);
    } catch (Exception ex) { 
    }
    
    super.onPause();
  }
  
}
