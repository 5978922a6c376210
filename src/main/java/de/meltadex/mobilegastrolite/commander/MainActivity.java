/*
 * Main menu shown after login. It shows the logged-in user, wires the administration buttons and
 * the logout and exit buttons to their listeners by tag, then disables the buttons the user may
 * not use. A USB permission receiver is registered at the start of onCreate and unregistered in
 * onDestroy. setControlButtonsVisibility combines the user's settings right, a license check and
 * the trial period to decide what stays enabled. The license check tries the old check, then the
 * new check, then a grace period after a stored expiry. Back presses are ignored, and
 * configuration changes restart the activity after re-reading the properties.
 */
package de.meltadex.mobilegastrolite.commander;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.MainActivityFormValues;
import de.meltadex.mobilegastrolite.commander.listener.ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.listener.NavigationButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.CheckModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.print.USBBroadcastReceiver;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class MainActivity extends BaseActivity {
  
  private static final String LOG_TAG = "MainActivity";
  private static final boolean PRINT_LOG = false;
        
  public Bundle bundleSavedInstanceState;
  
  /**
   * Created anew with each activity instance; nothing in this class reads it.
   */
  public MainActivityFormValues formValues = new MainActivityFormValues(); 
  
  public View formView;
  public View buttonControlsView;
  public View keyboardControlsView;
  public Button[] categorieButtons;
  public Button logoutButton;
  public Button exitButton;
  public TextView messageBoxView;
  public TextView messageBoxInfoView;
  public TextView messageBoxUserInfoView;
  public ListView orderListContentView;
  public View categorieView;
  
  public Button settingsManagerButton;

  public Button firmsDatasButton;
  public Button printerManagerButton;
  public Button zPartReportButton;
  public Button zreportsManagerButton;
  public Button clearDBButton;
  public Button prepareDBToFirstWorkButton;
  public Button ftpServerManagerButton;
  public Button userManagerButton;
  public Button taxesManagerButton;
  public Button datesManagerButton;
  public Button lizenzManagerButton;
  public Button exportImportManagerButton;
  public Button raportsManagerButton;
  public Button ecPaymentTypesManager;
  public ImageButton hideKayboardButton;
  
  // USB-Receiver: 
  private static BroadcastReceiver mUsbReceiver = new USBBroadcastReceiver();
  
  // --------------------------------------------------------
  
  /**
   * onCreate
   */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(bundleSavedInstanceState);
    
    // USB-Receiver: Antwort auf die USB-Berechtigungsanfrage (PrintUsbUtil)
    IntentFilter usbFilter = new IntentFilter(Constants.ACTION_USB_PERMISSION);
    // The receiver handles the reply to the USB permission request. From API 33 on,
    // RECEIVER_NOT_EXPORTED is passed so other apps cannot send to it; older versions use the
    // two-argument form. Registration comes before the session check, so it also happens when
    // onCreate switches to the login screen. onDestroy's unregister call relies on this
    // registration. The receiver object is static and shared by every MainActivity instance.
    if (Build.VERSION.SDK_INT >= 33) registerReceiver(mUsbReceiver, usbFilter, RECEIVER_NOT_EXPORTED);
    else registerReceiver(mUsbReceiver, usbFilter);
    
    // ----------- Session prüfen: ----------
    if (!checkSession()) {
      // This returns before setContentView, so none of the button fields are assigned on this
      // path.
      StringsUtil.showAlertMessage(MainActivity.this, "Session Time Out");
      startOtherActivity(LoginActivity.class);
      return;
    }
    // ----------------------------------------

    // UI
    setContentView(R.layout.main);
    
    // formView and buttonControlsView are looked up but not used further in this class.
    formView = findViewById(R.id.formFrame);
    buttonControlsView = findViewById(R.id.formFrame_buttonControls);   

    messageBoxView = findTextViewById(R.id.formFrame_messageBox);
    messageBoxUserInfoView = findTextViewById(R.id.formFrame_messageBoxUserInfo);
    
    // Benutzer-Info: 
    String userInfo = StringsUtil.getFormatedString(this, 
        R.string.main_form_user_label,
        new String[] {
        activitysSession.getLoggedUserName(), 
        "", ""});
    // The user label resource is filled with the session's login name and two empty strings as
    // further arguments.
    messageBoxUserInfoView.setText(userInfo);
    
    // -------------------------------------------------------------------------------------------------------    
        
    // Controll Buttons:
    showControlButtons();
    
    // Navigation Buttons:
    showNavigationButtons();
    
  }
  
  // -------------------------------------------------------------------------------------------------------    
  
  /**
   * Navigation Buttons
   */
  public void showNavigationButtons() {
    //Logout-Button:
    logoutButton = findButtonById(R.id.formFrame_logoutButton);
    logoutButton.setTag(Constants.NAVIGATION_LOGOUT_BOTTON_TAG);
    // Logout and exit share the NavigationButtonsListener type; each gets its own instance and is
    // told apart only by the tag set just before.
    logoutButton.setOnTouchListener(new NavigationButtonsListener(this));
    
    // Exit-Button:
    exitButton = findButtonById(R.id.formFrame_exitButton);
    exitButton.setTag(Constants.NAVIGATION_EXIT_BOTTON_TAG);
    // The exit tag is the same one LoginActivity puts on its cancel button.
    exitButton.setOnTouchListener(new NavigationButtonsListener(this));
 }  
    
  /**
   * Controll-Buttons
   */
  public void showControlButtons() {
    // Firms-Datas
    firmsDatasButton = findButtonById(R.id.formFrame_firmsDatasButton);
    firmsDatasButton.setTag(Constants.CONTROL_FIRMS_DATA_BUTTON_TAG);
    // Each administration button gets its own ControlButtonsListener instance bound to this
    // activity, and its tag tells the listener which action was touched.
    firmsDatasButton.setOnTouchListener(new ControlButtonsListener(this));
    
    // Printer Manager
    printerManagerButton = findButtonById(R.id.formFrame_deviceManagerButton);
    printerManagerButton.setTag(Constants.CONTROL_PRINTER_MANAGER_BUTTON_TAG);
    printerManagerButton.setOnTouchListener(new ControlButtonsListener(this));
    
    // Tagesabschluss:
    zPartReportButton = findButtonById(R.id.formFrame_zPartReportButton);
    zPartReportButton.setTag(Constants.CONTROL_ZPART_REPORT_BUTTON_TAG);
    zPartReportButton.setOnTouchListener(new ControlButtonsListener(this));
    
    // Z-Protokolle
    zreportsManagerButton = findButtonById(R.id.formFrame_zreportsManagerButton);
    zreportsManagerButton.setTag(Constants.CONTROL_ZPART_REPORTS_MANAGER_BUTTON_TAG);
    zreportsManagerButton.setOnTouchListener(new ControlButtonsListener(this));
    
    // Datenbank Löschen:
    clearDBButton = findButtonById(R.id.formFrame_clearDatabaseButton);
    clearDBButton.setTag(Constants.CONTROL_CLEAR_DATABASE_BUTTON_TAG);
    clearDBButton.setOnTouchListener(new ControlButtonsListener(this));

    // Datenbank in Erstauslieferungszustand Bringen
    prepareDBToFirstWorkButton = findButtonById(R.id.formFrame_prepareDatabaseToFirstWorkButton);
    prepareDBToFirstWorkButton.setTag(Constants.CONTROL_PREPARE_DATABASE_TO_FIRST_WORK_BUTTON_TAG);
    prepareDBToFirstWorkButton.setOnTouchListener(new ControlButtonsListener(this));
    
    // Settings Manager
    settingsManagerButton = findButtonById(R.id.formFrame_settingsManagerButton);
    settingsManagerButton.setTag(Constants.CONTROL_SETTINGS_MANAGER_BUTTON_TAG);
    settingsManagerButton.setOnTouchListener(new ControlButtonsListener(this));

    // FTP Server Manager
    ftpServerManagerButton = findButtonById(R.id.formFrame_ftpServerManagerButton);
    ftpServerManagerButton.setTag(Constants.CONTROL_FTP_SERVER_MANAGER_BUTTON_TAG);
    ftpServerManagerButton.setOnTouchListener(new ControlButtonsListener(this));
    
    // User Manager
    userManagerButton = findButtonById(R.id.formFrame_userManagerButton);
    userManagerButton.setTag(Constants.CONTROL_USERS_MANAGER_BUTTON_TAG);
    userManagerButton.setOnTouchListener(new ControlButtonsListener(this));

    // Taxes Manager
    taxesManagerButton = findButtonById(R.id.formFrame_taxesManagerButton);
    taxesManagerButton.setTag(Constants.CONTROL_TAXES_MANAGER_BUTTON_TAG);
    taxesManagerButton.setOnTouchListener(new ControlButtonsListener(this));

    // Dates Manager
    datesManagerButton = findButtonById(R.id.formFrame_datesManagerButton);
    datesManagerButton.setTag(Constants.CONTROL_DATES_MANAGER_BUTTON_TAG);
    datesManagerButton.setOnTouchListener(new ControlButtonsListener(this));

    // Lizenzen Manager
    lizenzManagerButton = findButtonById(R.id.formFrame_lizenzManagerButton);
    lizenzManagerButton.setTag(Constants.CONTROL_LIZENZES_MANAGER_BUTTON_TAG);
    lizenzManagerButton.setOnTouchListener(new ControlButtonsListener(this));
   
    // ExportImport Manager
    exportImportManagerButton = findButtonById(R.id.formFrame_exportImportManagerButton);
    exportImportManagerButton.setTag(Constants.CONTROL_EXPORT_IMPORT_MANAGER_BUTTON_TAG);
    exportImportManagerButton.setOnTouchListener(new ControlButtonsListener(this));
   
    // Raports Manager
    raportsManagerButton = findButtonById(R.id.formFrame_raportsManagerButton);
    raportsManagerButton.setTag(Constants.CONTROL_RAPORTS_MANAGER_BUTTON_TAG);
    raportsManagerButton.setOnTouchListener(new ControlButtonsListener(this));
   
    // EC-Payment-Types Manager
    ecPaymentTypesManager = findButtonById(R.id.formFrame_ecPaymentTypesManager);
    ecPaymentTypesManager.setTag(Constants.CONTROL_ECPAYMENTSTYPES_MANAGER_BUTTON_TAG);
    ecPaymentTypesManager.setOnTouchListener(new ControlButtonsListener(this));
   
    hideKayboardButton = findImageButtonById(R.id.formFrame_hideKayboard);
    // Making the image button focusable lets it take focus, and its window token is then used for
    // hiding the keyboard.
    hideKayboardButton.setFocusable(true);
    hideKayboardButton.setOnClickListener( new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        try {
          InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
          // This uses the button's own window token rather than the focused view's, so it does not
          // depend on some view holding focus; any exception is swallowed.
          imm.hideSoftInputFromWindow(hideKayboardButton.getWindowToken(),0);
        } catch (Exception ex) {
        }
      }
    });
    
    // Must run after every button field above is assigned, because the rules read and disable them
    // directly.
    setControlButtonsVisibility();
  }
  
  /**
   * Controll-Buttons Visibility
   */
  public void setControlButtonsVisibility() {
    // Starts false and can only become true, through one of the checks that follow.
    boolean systemLizenzIsValide = false;
    
    User user = activitysSession.getLoggedUser();
    
    boolean isTrialPeriod = DateUtils.isTrialPeriod();

    // The new license check runs only when the old one fails, so either check passing is enough.
    systemLizenzIsValide = CheckModul.checkSoftwareLizenzOld(this);
    if (!systemLizenzIsValide)
    systemLizenzIsValide = CheckModul.checkSoftwareLizenzNew(this);
    
    if (!systemLizenzIsValide) {
      // Fallback when both checks fail: the stored expiry time is read from the settings
      // parameters and compared with the current timestamp.
      long expiredLong = SettingsParameterModul.getSettingsParameterLongValueByName(Constants.CONFIG_TIME_LIZENZ_EXPIRE_DATE_SETTINGS_NAME);
      long nowLong = DateUtils.getNowTimeStamp();
      // Grace rule: still valid while expiry plus TIME_LIZENZ_OFFSET_PERIODE is at least now. For
      // example, with an expiry of 1000 and an offset of 50, a now of 1040 passes and 1060 fails,
      // in whatever unit both values share.
      if (expiredLong + Constants.TIME_LIZENZ_OFFSET_PERIODE >= nowLong) {
        systemLizenzIsValide = true; 
      }
    }

    // Einstellungen nur für Benutzer mit Einstellungs-Recht
    if (user != null) {
      // Users without the settings right lose the configuration buttons, while user, dates,
      // Z-report, license and report buttons keep their state. A null user skips this block
      // entirely. Nothing in this method re-enables a button, so the license block below can only
      // narrow the set further.
      if (user.getUserSetting(Constants.USER_SETTINGS_ARRAY_SETTINGS_INDEX) == false) {
        taxesManagerButton.setEnabled(false);
        printerManagerButton.setEnabled(false);
        firmsDatasButton.setEnabled(false);
        clearDBButton.setEnabled(false);
        prepareDBToFirstWorkButton.setEnabled(false);
        settingsManagerButton.setEnabled(false);
        ecPaymentTypesManager.setEnabled(false);
        exportImportManagerButton.setEnabled(false);
        ftpServerManagerButton.setEnabled(false);
      }
    }
    
    // -----------------------------------------------------------------------
    // Wenn es kein Lizenz gibt und die Testperide abgelaufen ist: 
    // -----------------------------------------------------------------------
    if (!isTrialPeriod && !systemLizenzIsValide) {
      // Outside the trial period and without a valid license or grace period, every control button
      // except the license manager and the reports manager is disabled; the navigation buttons are
      // not touched.
      firmsDatasButton.setEnabled(false);
      printerManagerButton.setEnabled(false);
      zPartReportButton.setEnabled(false);
      zreportsManagerButton.setEnabled(false);
      clearDBButton.setEnabled(false);
      prepareDBToFirstWorkButton.setEnabled(false);
      settingsManagerButton.setEnabled(false);
      ftpServerManagerButton.setEnabled(false);
      userManagerButton.setEnabled(false);
      taxesManagerButton.setEnabled(false);
      ecPaymentTypesManager.setEnabled(false);
      datesManagerButton.setEnabled(false);
      exportImportManagerButton.setEnabled(false);
      
      // The alert is shown each time this method runs in that state, which means on every onCreate
      // of this screen.
      StringsUtil.showAlertMessageFromResource(this, R.string.no_lizenz_and_trial_periode_expired);
    }
  }
  
  /**
   * Session prüfen
   */
  private boolean checkSession() {
   
    // Returns true only when the session object, its login name and its user object are all set,
    // as LoginActivity.checkLogin stores them.
    if (activitysSession == null) return false;
    
    if (activitysSession.getLoggedUserName() == null) return false;
    if (activitysSession.getLoggedUser() == null) return false;
    
    return true;
  }
  
  // --------------------------------------------------------------------------------
 
  @Override
  public void onBackPressed() {
  }
  
  /**
   * onConfigurationChanged
   */
  @Override
  public void onConfigurationChanged(final Configuration newConfig) 
  {
    // The properties are read again and startOtherActivity is called with this class, so the menu
    // and its enabled states are rebuilt from onCreate.
    super.onConfigurationChanged(newConfig);
    
    Constants.readProperties(getApplicationContext());
    startOtherActivity(MainActivity.class);
    
  }
  
  /**
   * onPause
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

  @Override
  protected void onDestroy() {
    // Pairs with the registration at the top of onCreate, and runs before super.onDestroy.
    unregisterReceiver(mUsbReceiver);
    super.onDestroy();
  }

}
