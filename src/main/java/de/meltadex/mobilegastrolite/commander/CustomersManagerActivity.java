/*
 * Shows the customer list screen once a session check passes. It sets the layout, wires a list
 * view whose rows are strings built from the customers held in formValues, finds the search field
 * and hooks the control buttons to touch listeners. onCreate fixes the order: session check first,
 * then list setup, list filling, the input field and finally the buttons, which end by calling
 * setControlButtonsVisibility. The session comes from activitysSession in BaseActivity and is only
 * read here. A configuration change rereads the properties and starts this activity again instead
 * of adjusting the current layout.
 */
package de.meltadex.mobilegastrolite.commander;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.adapter.ListAdapter;
import de.meltadex.mobilegastrolite.commander.bean.Customer;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.CustomersManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.CustomersManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.listener.CustomersManagerActivity_CustomersListListener;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

public class CustomersManagerActivity extends BaseActivity {

  
  private final static String LOG_TAG =  CustomersManagerActivity.class.getSimpleName();
  private final static boolean PRINT_LOG = false;
  
  
  public Bundle bundleSavedInstanceState = null;
  
  /**
   * Set by initInputElements and null until then, so anything reading it must run after onCreate
   * has passed the session check.
   */
  public EditText customerNumberCardName;
  
  /**
   * Source of the customers shown; showCustomersListView reads its customersItemsList on every
   * rebuild of the rows.
   */
  public CustomersManagerFormValues formValues = new CustomersManagerFormValues();
  
  public Button controlBackButton;
  public Button controlNewCustomerButton;
  public Button controlChangeCustomerButton;
  public Button controlDeleteCustomerButton;
  public Button searchCustomerButton;
  public Button refreshCustomersListButton;
  public Button okButton;
  public Button noButton;
  
  public ImageButton hideKayboardButton;
  
  public ListView customersListView;
  /**
   * Row strings backing the list adapter, replaced by a new list on each showCustomersListView
   * call; refreshUsersViewByAdd appends to whichever list is current, so it must not run before
   * that method has created one.
   */
  public ArrayList<String>  customersListViewArrayList;
  
  public TextView  messageBox;
  
  
  /**
   * Called when the activity is first created.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    
    
    super.onCreate(this.bundleSavedInstanceState);
    // Without a logged-in session the screen is never built: the alert is shown, the login screen
    // is started and onCreate returns before setContentView, so none of the view fields get set.
    if(!checkSession()){
      StringsUtil.showAlertMessage(this, "Session Time Out");
      startOtherActivity(LoginActivity.class);
      return;
    }

    
    // The lookups below search for ids inside this layout, so it has to be set first.
    setContentView(R.layout.customers_manager);

    messageBox = findTextViewById(R.id.customersManagerForm_messageBox);
    
    //***************** Init Customers List: *******************************************
    initCustomersListView();
    //***************** Show initCustomersListView: *******************************************
    showCustomersListView();    
    //***************** Init input elements: *******************************************
    initInputElements();    
    //***************** Show Navigations Buttons: *******************************************
    showControllButtons();
    
    
  }

  //***************************************************************************************
  /**
   * Init input elements:
   * **/
  //***************************************************************************************
  public void initInputElements(){
    
    customerNumberCardName = findEditTextById(R.id.customersManagerForm_customerNumberCardName);

  }  
  
  
  
  
  public void showControllButtons(){
    
    //BACK Button:
    controlBackButton = findButtonById(R.id.customersManagerForm_controlBackButton);
    // Each control button gets its own tag constant and a separate listener instance built with
    // this activity; the tag is the only thing that differs between them.
    controlBackButton.setTag(Constants.BACK_BOTTON_TAG);
    controlBackButton.setOnTouchListener(new CustomersManagerActivity_ControlButtonsListener(this));

    //CHANGE CUSTOMER Button:
    controlChangeCustomerButton = findButtonById(R.id.customersManagerForm_controlChangeCustomerButton);
    controlChangeCustomerButton.setTag(Constants.CONTROL_CHANGE_CUSTOMER_BUTTON_TAG);
    controlChangeCustomerButton.setOnTouchListener(new CustomersManagerActivity_ControlButtonsListener(this));

    //NEW CUSTOMER Button:
    controlNewCustomerButton = findButtonById(R.id.customersManagerForm_controlNewCustomerButton);
    controlNewCustomerButton.setTag(Constants.CONTROL_NEW_CUSTOMER_BUTTON_TAG);
    controlNewCustomerButton.setOnTouchListener(new CustomersManagerActivity_ControlButtonsListener(this));
    
    //DELETE CUSTOMER Button:
    controlDeleteCustomerButton = findButtonById(R.id.customersManagerForm_controlDeleteCustomerProductButton);
    controlDeleteCustomerButton.setTag(Constants.CONTROL_DELETE_CUSTOMER_BUTTON_TAG);
    controlDeleteCustomerButton.setOnTouchListener(new CustomersManagerActivity_ControlButtonsListener(this));
    
    
    //SEARCH CUSTOMER Button:
    searchCustomerButton = findButtonById(R.id.customersManagerForm_controlSearchCustomerButton);
    searchCustomerButton.setTag(Constants.CONTROL_SEARCH_CUSTOMER_BUTTON_TAG);
    searchCustomerButton.setOnTouchListener(new CustomersManagerActivity_ControlButtonsListener(this));    
    
    //REFRESH CUSTOMERS LIST Button:
    refreshCustomersListButton = findButtonById(R.id.customersManagerForm_controlRefreshCustomersListButton);
    refreshCustomersListButton.setTag(Constants.CONTROL_REFRESH_CUSTOMERS_LIST_BUTTON_TAG);
    refreshCustomersListButton.setOnTouchListener(new CustomersManagerActivity_ControlButtonsListener(this));        
    
    
    //**********************************************************************
    //Verstecken der Tastatur:
    //**********************************************************************
    hideKayboardButton = findImageButtonById(R.id.customersManagerForm_hideKayboard);
    hideKayboardButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
            // getCurrentFocus returns null when no view in the window has focus; the exception
            // that follows is caught and ignored, so the tap then does nothing.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }                   
      }
    });    
    
    
    setControlButtonsVisibility();
    
  } 
  
  
  public void initCustomersListView(){
    
    customersListView = findListViewById(R.id.customersManagerForm_customersListView);
    // Row taps are handled by a listener built with a reference to this activity.
    customersListView.setOnItemClickListener(new CustomersManagerActivity_CustomersListListener(this));
    
    // ALWAYS_SCROLL makes the list jump to its last row whenever the adapter data changes, while
    // setStackFromBottom(false) still fills rows from the top; CHOICE_MODE_SINGLE lets at most one
    // row be checked at a time.
    customersListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    customersListView.setStackFromBottom(false);
    customersListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
  }
  
  
  
  public void showCustomersListView(){
    
    // A fresh list is made on each call, so calling this again replaces the rows rather than
    // adding duplicates; an empty customersItemsList yields an empty list view.
    customersListViewArrayList = new ArrayList<String>();
    
    Vector<Customer> customersItemsList = formValues.customersItemsList;
    
    for (int i=0; i<customersItemsList.size(); i++){
      Customer customer = customersItemsList.get(i);
      this.refreshUsersViewByAdd(customer);
    }
    
    customersListView = findListViewById(R.id.customersManagerForm_customersListView);
    // The adapter is rebuilt over the new string list; android.R.layout.simple_list_item_1 is the
    // stock one-line row layout.
    customersListView.setAdapter(new ListAdapter(this, android.R.layout.simple_list_item_1,customersListViewArrayList));
    
    
  }  
  
  private void refreshUsersViewByAdd(Customer customer){
    
    String customerItemText = makeCustomerItemText(customer);
    
    this.customersListViewArrayList.add(customerItemText);
    
  }  
  
  
  private String makeCustomerItemText(Customer customer){
    
    // The row text comes from a string resource template filled with six customer fields plus an
    // empty string as the seventh argument, in the order shown; the template's placeholders must
    // match that order.
    String customerItemTextTemplate = StringsUtil.getStringFromResource(this, R.string.customers_list_item);
    
    String customerItemText = StringsUtil.formatString(customerItemTextTemplate, 
                                                       customer.getCustomerNumber(),
                                                       customer.getCustomerName(), 
                                                       customer.getCustomerCart(), 
                                                       customer.getCustomerFirma(), 
                                                       customer.getCustomerStreet(), 
                                                       customer.getCustomerCity(),
                                                       ""); 
    
    return customerItemText;
    
  } 
  
  
  
  
  public void setControlButtonsVisibility(){
    
  }
  

  
  
  
  
  
  //**************************************************************************************
  /**
   * Check Session
   * **/
  //**************************************************************************************
  private boolean checkSession(){
    
    // Returns false when there is no session, no logged-in user name or no logged-in user object;
    // all three must be present for the screen to open.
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
    // Instead of relaying out in place, the properties are reread and this same activity class is
    // started again through startOtherActivity.
    startOtherActivity(CustomersManagerActivity.class);
   
  }  
  
  @Override 
  protected void onPause() {
    try {
      // Holds the pausing thread for 501 ms before the superclass pause runs; an interrupt cuts
      // the wait short and is ignored.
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
