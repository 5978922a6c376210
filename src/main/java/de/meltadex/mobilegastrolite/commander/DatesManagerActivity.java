/*
 * Shows the data management menu after a session check. It greets the logged-in user, wires the
 * manager buttons and the logout and exit buttons to touch listeners, then enables or disables the
 * manager buttons based on the user's settings permission and the license state. onCreate needs a
 * valid session before building anything, because the greeting reads the user name from
 * activitysSession. showControlButtons must run before setControlButtonsVisibility, which
 * dereferences the button fields it fills, so it calls that method as its last step. Configuration
 * changes reread the properties and start this activity anew.
 */
package de.meltadex.mobilegastrolite.commander;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.MainActivityFormValues;
import de.meltadex.mobilegastrolite.commander.listener.DatesManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.listener.NavigationButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.CheckModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class DatesManagerActivity extends BaseActivity {

  
  private final static String LOG_TAG =  DatesManagerActivity.class.getSimpleName();
  private final static boolean PRINT_LOG = false;
  
  
  public Bundle bundleSavedInstanceState = null;
  
  public MainActivityFormValues formValues = new MainActivityFormValues();
  
  public Button productManagerButton;
  public Button userManagerButton;
  public Button happyHourManagerButton;
  public Button levelsManagerButton;
  public Button tablesManagerButton;
  public Button controlSettingsManagerButton;
  public Button customersManagerButton;
  public Button areasManagerButton;
  public Button productAdditionsManagerButton;
  public Button productSupplementsManagerButton;
  public Button categoriesManagerButton;
  
  
  public Button logoutButton;
  public Button exitButton;
  
  public TextView  messageBoxInfoView;
  public TextView  messageBoxUserInfoView;
  public TextView  messageBoxView;
  
  public View buttonControlsView;
  public View formView;
  public View keyboardControlsView;
  public Button[] categorieButtons;  
  public ImageButton hideKayboardButton;
  
  
  
  /**
   * Called when the activity is first created.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    
    
    super.onCreate(this.bundleSavedInstanceState);
    // With no session the layout is never set and onCreate returns early, leaving every view field
    // null.
    if(!checkSession()){
      StringsUtil.showAlertMessage(this, "Session Time Out");
      startOtherActivity(LoginActivity.class);
      return;
    }

    
    setContentView(R.layout.dates_manager);


    this.formView = findViewById(R.id.datesManagerForm);
    
    this.buttonControlsView = findViewById(R.id.datesManagerForm_buttonControls);
    
    this.messageBoxView = findTextViewById(R.id.datesManagerForm_messageBox);

    this.messageBoxUserInfoView = findTextViewById(R.id.datesManagerForm_messageBoxUserInfo);
    
    // The user name fills the first placeholder of the label resource; the other two get empty
    // strings.
    String userInfoMessage = StringsUtil.getFormatedString(this, R.string.main_form_user_label, new String[]{activitysSession.getLoggedUserName(),"",""});
    this.messageBoxUserInfoView.setText(userInfoMessage);
    
    //***************** Show Control Buttons: *******************************************    
    this.showControlButtons();    
    
    //***************** Show Navigations Buttons: *******************************************    
    this.showNavigationButtons();
    
    
  }

  
  
  
  //***************************************************************************************
  /**
   * Show Navigations Buttons:
   * **/
  //***************************************************************************************  
  public void showNavigationButtons(){
    
    //LOG OUT Button
    logoutButton = findButtonById(R.id.datesManagerForm_logoutButton);
    // Logout and exit each get their own NavigationButtonsListener instance and differ only by
    // tag; setControlButtonsVisibility never touches them.
    logoutButton.setTag(Constants.NAVIGATION_LOGOUT_BOTTON_TAG);
    logoutButton.setOnTouchListener(new NavigationButtonsListener(this));    
    
    //EXIT Button:
    exitButton = findButtonById(R.id.datesManagerForm_exitButton);
    exitButton.setTag(Constants.NAVIGATION_EXIT_BOTTON_TAG);
    exitButton.setOnTouchListener(new NavigationButtonsListener(this));   
    
    
  }  
  
  
  
  //***************************************************************************************
  /**
   * Show Control Buttons:
   * **/
  //***************************************************************************************
  public void showControlButtons(){
    
    //SETTINGS MANAGER Button:
    controlSettingsManagerButton = findButtonById(R.id.datesManagerForm_controlSettingsManagerButton);
    // The settings manager button carries the back-button tag and is the one manager button that
    // setControlButtonsVisibility never disables.
    controlSettingsManagerButton.setTag(Constants.BACK_BOTTON_TAG);
    controlSettingsManagerButton.setOnTouchListener(new DatesManagerActivity_ControlButtonsListener(this));

    //USERS MANAGER Button:
    userManagerButton = findButtonById(R.id.datesManagerForm_userManagerButton);
    userManagerButton.setTag(Constants.CONTROL_USERS_MANAGER_BUTTON_TAG);
    userManagerButton.setOnTouchListener(new DatesManagerActivity_ControlButtonsListener(this));

    //PRODUCTS MANAGER Button:
    productManagerButton = findButtonById(R.id.datesManagerForm_productsManagerButton);
    productManagerButton.setTag(Constants.CONTROL_PRODUCTS_MANAGER_BUTTON_TAG);
    productManagerButton.setOnTouchListener(new DatesManagerActivity_ControlButtonsListener(this));
    
    //CUSTOMERS MANAGER Button:
    customersManagerButton = findButtonById(R.id.datesManagerForm_customersManagerButton);
    customersManagerButton.setTag(Constants.CONTROL_CUSTOMERS_MANAGER_BUTTON_TAG);
    customersManagerButton.setOnTouchListener(new DatesManagerActivity_ControlButtonsListener(this));
    
    //AREAS MANAGER Button:
    areasManagerButton = findButtonById(R.id.datesManagerForm_areasManagerButton);
    areasManagerButton.setTag(Constants.CONTROL_AREAS_MANAGER_BUTTON_TAG);
    areasManagerButton.setOnTouchListener(new DatesManagerActivity_ControlButtonsListener(this));    
    
    //CATEGORIES MANAGER Button:
    categoriesManagerButton = findButtonById(R.id.datesManagerForm_categoriesManagerButton);
    categoriesManagerButton.setTag(Constants.CONTROL_CATEGORIES_MANAGER_BUTTON_TAG);
    categoriesManagerButton.setOnTouchListener(new DatesManagerActivity_ControlButtonsListener(this));
    
    //LEVELS MANAGER Button:
    levelsManagerButton = findButtonById(R.id.datesManagerForm_levelsManagerButton);
    levelsManagerButton.setTag(Constants.CONTROL_LEVELS_MANAGER_BUTTON_TAG);
    levelsManagerButton.setOnTouchListener(new DatesManagerActivity_ControlButtonsListener(this));
    
    //TABLES MANAGER Button:
    tablesManagerButton = findButtonById(R.id.datesManagerForm_tablesManagerButton);
    tablesManagerButton.setTag(Constants.CONTROL_TABLES_MANAGER_BUTTON_TAG);
    tablesManagerButton.setOnTouchListener(new DatesManagerActivity_ControlButtonsListener(this));

    //PRODUCT SUPPLEMENTS MANAGER Button:
    productSupplementsManagerButton = findButtonById(R.id.datesManagerForm_productSupplementsManagerButton);
    productSupplementsManagerButton.setTag(Constants.CONTROL_PRODUCT_SUPPLEMENTS_MANAGER_BUTTON_TAG);
    productSupplementsManagerButton.setOnTouchListener(new DatesManagerActivity_ControlButtonsListener(this));
    
    //PRODUCT ADDITIONS MANAGER:
    productAdditionsManagerButton = findButtonById(R.id.datesManagerForm_productAdditionsManagerButton);
    productAdditionsManagerButton.setTag(Constants.CONTROL_PRODUCT_ADDITIONS_MANAGER_BUTTON_TAG);
    productAdditionsManagerButton.setOnTouchListener(new DatesManagerActivity_ControlButtonsListener(this));

    //HAPPY HOUR MANAGER Button:
    happyHourManagerButton = findButtonById(R.id.datesManagerForm_happyHourManagerButton);
    happyHourManagerButton.setTag(Constants.CONTROL_HAPPYHOUR_MANAGER_BUTTON_TAG);
    happyHourManagerButton.setOnTouchListener(new DatesManagerActivity_ControlButtonsListener(this));
    
    
    
    //**********************************************************************
    //Verstecken der Tastatur:
    //**********************************************************************
    hideKayboardButton = findImageButtonById(R.id.datesManagerForm_hideKayboard);
    hideKayboardButton.setFocusable(true);
    hideKayboardButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The hide-keyboard button's own window token is passed, so the call does not depend
            // on which view currently has focus; any exception is swallowed.
            imm.hideSoftInputFromWindow(hideKayboardButton.getWindowToken(), 0);         
        } catch (Exception e) {
        }                   
      }
    });    
    
    // Called last because it dereferences every manager button field assigned above; called
    // earlier, it would throw a NullPointerException.
    setControlButtonsVisibility();
    
  } 

  
  
  public void setControlButtonsVisibility(){
    
    // Relies on onCreate's session check, since getLoggedUser is used here without a null test.
    User loggedUser = activitysSession.getLoggedUser();
    
    boolean isTrialPeriod = DateUtils.isTrialPeriod();
    // isNoLizenz ends up true if the old check, the new check or the time license passes; each
    // later check runs only while the earlier ones left it false.
    boolean isNoLizenz = CheckModul.checkSoftwareLizenzOld(this); 
    
    //Neue lizenz noch prüfen:
    if(!isNoLizenz){
      isNoLizenz = CheckModul.checkSoftwareLizenzNew(this);
    }

    
    //Zeitlizenz inkl. Karenzzeit noch gültig:
    if(!isNoLizenz){
      // The stored expiry is extended by TIME_LIZENZ_OFFSET_PERIODE and compared with the current
      // timestamp: with an expiry of 1000, an offset of 200 and now at 1100, 1200 >= 1100 sets the
      // flag, while at now 1300 it stays false. Equality still counts as valid.
      long lizenzExpiredDate = SettingsParameterModul.getSettingsParameterLongValueByName(Constants.CONFIG_TIME_LIZENZ_EXPIRE_DATE_SETTINGS_NAME);        
      lizenzExpiredDate = lizenzExpiredDate + Constants.TIME_LIZENZ_OFFSET_PERIODE;
      long nowTimeStamp = DateUtils.getNowTimeStamp();    
      if(lizenzExpiredDate >= nowTimeStamp){
        isNoLizenz = true;
      }
    }    
    
    //DISABLE for ALL, if user has no settings permission:
    if(!loggedUser.getUserSetting(Constants.USER_SETTINGS_ARRAY_SETTINGS_INDEX)){
      
      userManagerButton.setEnabled(false);
      categoriesManagerButton.setEnabled(false);
      areasManagerButton.setEnabled(false);
      levelsManagerButton.setEnabled(false);
      tablesManagerButton.setEnabled(false);
      
      customersManagerButton.setEnabled(false);
      productManagerButton.setEnabled(false);
      productSupplementsManagerButton.setEnabled(false);
      productAdditionsManagerButton.setEnabled(false);
      happyHourManagerButton.setEnabled(false);
      
    }    
    
    // The same ten buttons are disabled and an alert shown only when the trial period is over and
    // isNoLizenz is false; a user lacking the permission and the license hits both blocks. Neither
    // block re-enables anything, so a button disabled here stays disabled for this instance.
    if(isTrialPeriod==false && isNoLizenz==false){     
      
      userManagerButton.setEnabled(false);
      productManagerButton.setEnabled(false);
      customersManagerButton.setEnabled(false);
      categoriesManagerButton.setEnabled(false);
      levelsManagerButton.setEnabled(false);
      tablesManagerButton.setEnabled(false);
      productSupplementsManagerButton.setEnabled(false);
      productAdditionsManagerButton.setEnabled(false);
      happyHourManagerButton.setEnabled(false);
      areasManagerButton.setEnabled(false);
      
      StringsUtil.showAlertMessageFromResource(this, R.string.no_lizenz_and_trial_periode_expired);
    }
    
    
    
  }

    
  
  //**************************************************************************************
  /**
   * Check Session
   * **/
  //**************************************************************************************
  private boolean checkSession(){
    
    // Session, user name and user object must all be non-null for the menu to open; any missing
    // one returns false.
    if(activitysSession==null       ||
       activitysSession.getLoggedUserName()==null ||
       activitysSession.getLoggedUser()==null){ 
      return false; 
    }
    
    return true;
  }
  
  
  
  
  @Override
  public void onConfigurationChanged(Configuration newConfig) { 
    //Call Activity ReInit
    super.onConfigurationChanged(newConfig);
    //Update Propertys:
    Constants.readProperties(getApplicationContext());
    // The properties are reread and this same activity class is started again through
    // startOtherActivity rather than adjusting the current views.
    startOtherActivity(DatesManagerActivity.class);
   
  }  
  
  @Override 
  protected void onPause() {
    try {
      // Waits 501 ms on the pausing thread before the superclass pause runs; an interruption ends
      // the wait early and is ignored.
      Thread.sleep(501L);
    } catch (Exception e) {      
    } 
    super.onPause();

  }     
  
  
//*********************************************************************************************************
/**
* Disable BACK key
* **/
//*********************************************************************************************************  
@Override
public void onBackPressed() 
{

}  
  
  
}
