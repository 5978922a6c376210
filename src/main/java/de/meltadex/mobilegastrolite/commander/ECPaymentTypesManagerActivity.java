/*
 * Shows the payment types held in formValues as a single-choice list, plus a form for the EC cash
 * terminal's network address, port, register flag and register command, all read from stored
 * settings parameters. onCreate first checks the inherited session. If no user is logged in, it
 * alerts and switches to the login activity before any layout is loaded. Otherwise it inflates the
 * layout, builds the list, fills and locks or unlocks the inputs, and finally wires the control
 * buttons to listener objects that receive this activity. A configuration change reloads the
 * constants and restarts this activity.
 */
package de.meltadex.mobilegastrolite.commander;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.adapter.ListAdapter;
import de.meltadex.mobilegastrolite.commander.bean.ECPaymentType;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.ECPaymentTypesManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.ECPaymentTypesManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.listener.ECPaymentTypesManagerActivity_ECPaymentTypesListListener;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

public class ECPaymentTypesManagerActivity extends BaseActivity {

	
	private static final String LOG_TAG = "ECPaymentTypesManagerActivity";
	private static final boolean PRINT_LOG = false;

	/**
	 * Control buttons looked up and tagged in showControllButtons; they are public, so any code
	 * holding this activity can reach them.
	 */
	public Button controlBackButton;
	public Button controlChangeECPaymentTypeButton;
	public Button controlNewECPaymentTypeButton;
	public Button controlDeleteButton;
	
	/**
	 * Terminal settings inputs, filled from settings parameters in initInputsElements; they stay
	 * null until that method has run after setContentView.
	 */
	public EditText ecCashNetAddress;
	public EditText ecCashPort;
	public CheckBox ecCashNeedRegister;	
	public EditText ecCashRegisterCommand;
	public Button controlSaveECNetTerminalSettingsButton;
	
	public ImageButton hideKayboardButton;
	
	public Button okButton;
	public Button noButton;
	
	public TextView messageBox; 
	
	/**
	 * categoriesListViewArrayList holds the display text, one formatted string per entry of
	 * formValues.ecPaymentTypesItemsList in the same order, and is replaced on every call of
	 * showECPaymentTypesListView.
	 */
	public ListView categoriesListView;
	public ArrayList<String> categoriesListViewArrayList;


    /**
     * Created together with the activity, before onCreate runs, so the list shows whatever items
     * this container holds at that point.
     */
    public ECPaymentTypesManagerFormValues formValues = new ECPaymentTypesManagerFormValues();

    
	public Bundle bundleSavedInstanceState;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(bundleSavedInstanceState);
        
        // =============================================================
        // check session
        // =============================================================
        if (!checkSession())  {
			StringsUtil.showAlertMessage(ECPaymentTypesManagerActivity.this, "Session Time Out");
    		startOtherActivity(LoginActivity.class);
    		return;
        }
        
        
        // Every findXById call below depends on this layout having been set first.
        setContentView(R.layout.ec_payment_type_manager);

        this.messageBox = findTextViewById(R.id.ecPaymentTypeManagerForm_messageBox);
        
        // =============================================================
        // display list of defined paymenttypes
        // =============================================================
        initECPaymentTypesListView();
        showECPaymentTypesListView();
        
        // Must run after setContentView because it looks up the inputs in this layout; it ends by
        // applying their enabled state.
        initInputsElements();
        
        // =============================================================
        // display control buttons, e.g. "NEW", "Delete" and so on. 
        // =============================================================
        showControllButtons();
        
    }
    
    
   /**
    * Looks up the four terminal inputs and copies the stored address, port and register command
    * into them as text. It checks the register box when its boolean setting is true and otherwise
    * leaves the box as the layout has it. setInputElementsVisibility is applied last because it
    * uses the same fields, which must already be assigned.
    */
   private void initInputsElements() {
	   this.ecCashNetAddress = findEditTextById(R.id.ecPaymentTypeManagerForm_ecCashNetAddress);
	   this.ecCashPort = findEditTextById(R.id.ecPaymentTypeManagerForm_ecCashPort);
	   this.ecCashNeedRegister = findCheckBoxById(R.id.ecPaymentTypeManagerForm_ecCashNeedRegister);
	   this.ecCashRegisterCommand = findEditTextById(R.id.ecPaymentTypeManagerForm_ecCashRegisterCommand);
	   
	   ecCashNetAddress.setText(SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_EC_CASH_SERVER_IP_SETTINGS_NAME));
	   ecCashPort.setText(SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_EC_CASH_SERVER_PORT_SETTINGS_NAME));
	   
	   if(SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_EC_CASH_NEED_REGISTER_SETTINGS_NAME)){
		   ecCashNeedRegister.setChecked(true);
	   }
	   
	   ecCashRegisterCommand.setText(SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_EC_CASH_REGISTER_COMMAND_SETTINGS_NAME));
   
	   setInputElementsVisibility();
	}
    
    

   /**
    * Starts from a locked state, disabling address, port and the register box and giving them the
    * hint that the feature must be activated. It unlocks them only when
    * Constants.ENABLE_EC_TERMINAL is true, swapping in the address and port hints. The register
    * command field is not touched here, so it keeps whatever enabled state the layout gives it.
    */
   public void setInputElementsVisibility() {
      	
		activitysSession.getLoggedUser();
		
      	ecCashNetAddress.setEnabled(false);
        ecCashNetAddress.setHint(R.string.ec_cash_must_be_extra_activate);
        
        ecCashPort.setEnabled(false);
        ecCashPort.setHint(R.string.ec_cash_must_be_extra_activate);
        
        ecCashNeedRegister.setEnabled(false);
        ecCashNeedRegister.setHint(R.string.ec_cash_must_be_extra_activate);
        
        if(Constants.ENABLE_EC_TERMINAL){

        	ecCashNetAddress.setEnabled(true);
            ecCashPort.setEnabled(true);
            ecCashNeedRegister.setEnabled(true);	
            
            ecCashNetAddress.setHint(R.string.ec_cash_net_adress_hint);
            ecCashPort.setHint(R.string.ec_cash_port_hint);
            
        }

	}

	
	/**
	 * Each control button is looked up, given a tag constant and a fresh listener built on this
	 * activity. The tag is the only per-button value that the otherwise identical listeners can
	 * read from the touched view. Touch listeners are used here rather than click listeners.
	 */
	public void showControllButtons(){

		this.controlBackButton = findButtonById(R.id.ecPaymentTypeManagerForm_controlBackButton);
		this.controlBackButton.setTag(Constants.CATEGORIE_BACK_BOTTON_TAG);
		this.controlBackButton.setOnTouchListener(new ECPaymentTypesManagerActivity_ControlButtonsListener(this));
		
		this.controlChangeECPaymentTypeButton = findButtonById(R.id.ecPaymentTypeManagerForm_controlChangeECPaymentTypeButton);
		this.controlChangeECPaymentTypeButton.setTag(Constants.CONTROL_CHANGE_ECPAYMENTTYPE_BUTTON_TAG);
		this.controlChangeECPaymentTypeButton.setOnTouchListener(new ECPaymentTypesManagerActivity_ControlButtonsListener(this));
		
		this.controlNewECPaymentTypeButton = findButtonById(R.id.ecPaymentTypeManagerForm_controlNewECPaymentTypeButton);
		this.controlNewECPaymentTypeButton.setTag(Constants.CONTROL_NEW_ECPAYMENTTYPE_BUTTON_TAG);
		this.controlNewECPaymentTypeButton.setOnTouchListener(new ECPaymentTypesManagerActivity_ControlButtonsListener(this));
		
		this.controlDeleteButton = (Button) findButtonById(R.id.ecPaymentTypeManagerForm_controlDeleteECPaymentTypeButton);
		this.controlDeleteButton.setTag(Constants.CONTROL_DELETE_ECPAYMENTTYPE_BUTTON_TAG);
		this.controlDeleteButton.setOnTouchListener(new ECPaymentTypesManagerActivity_ControlButtonsListener(this));

		this.controlSaveECNetTerminalSettingsButton = (Button) findButtonById(R.id.ecPaymentTypeManagerForm_controlSaveECNetTerminalSettingsButton);
		this.controlSaveECNetTerminalSettingsButton.setTag(Constants.SETTINGS_SAVE_BOTTON_TAG);
		this.controlSaveECNetTerminalSettingsButton.setOnTouchListener(new ECPaymentTypesManagerActivity_ControlButtonsListener(this));
		
		
		// Hides the soft keyboard for whichever view currently has focus.
		this.hideKayboardButton = (ImageButton) this.findImageButtonById(R.id.usersManagerForm_hideKayboard);
		this.hideKayboardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getCurrentFocus returns null when no view has focus; the resulting
				// NullPointerException is swallowed, so the tap then does nothing.
				try{
					InputMethodManager imm = (InputMethodManager)  ECPaymentTypesManagerActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(ECPaymentTypesManagerActivity.this.getCurrentFocus().getWindowToken(), 0);
				}catch (Exception ex){
				  // maybe there is no focusable element
				}
			}
		});
		
		setControlButtonsVisibility();
	}
	
	
	public void setControlButtonsVisibility() {
	
	}


	
   /**
    * Sets up the list's behaviour once. Item clicks go to a listener built on this activity, the
    * transcript mode scrolls to the newest row whenever the data changes, rows stack from the top,
    * and at most one row can be checked at a time.
    */
   public void initECPaymentTypesListView(){
		
		this.categoriesListView = (ListView) findListViewById(R.id.ecPaymentTypeManagerForm_ecPaymentTypeListView);
		this.categoriesListView.setOnItemClickListener(new ECPaymentTypesManagerActivity_ECPaymentTypesListListener(this));
		this.categoriesListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		this.categoriesListView.setStackFromBottom(false);		
		this.categoriesListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
	}
	 	
   /**
    * Rebuilds the display strings from scratch and installs a new adapter over them, so calling it
    * again after formValues changes refreshes the list. An empty items vector yields an empty
    * list, and row i always shows item i.
    */
   public void showECPaymentTypesListView() {
		
	    categoriesListViewArrayList = new ArrayList<String>();
		
		Vector<ECPaymentType> ecPaymentTypesItemsList  = formValues.ecPaymentTypesItemsList;
		
		for(int i=0; i<ecPaymentTypesItemsList.size(); i++){
		   refreshECPaymentTypesViewByAdd(ecPaymentTypesItemsList.get(i));
		}
		
		this.categoriesListView = (ListView) findListViewById(R.id.ecPaymentTypeManagerForm_ecPaymentTypeListView);
		
		this.categoriesListView.setAdapter(		
				new ListAdapter(this,android.R.layout.simple_list_item_1, categoriesListViewArrayList));
		
	}
   
   
   /**
    * Appends rather than inserts, which keeps the strings in the vector's order; it relies on
    * showECPaymentTypesListView having just created categoriesListViewArrayList.
    */
   private void refreshECPaymentTypesViewByAdd(ECPaymentType ecPaymentType) {

		String newItemString = makeECPaymentTypeItemText(ecPaymentType);
		categoriesListViewArrayList.add(newItemString);
	}
   
   
   /**
    * Reads the pattern from the paymenttypes_list_item string resource on every call and fills it
    * with the payment type's name as the only argument.
    */
   private String makeECPaymentTypeItemText(ECPaymentType ecPaymentType){
   
	   String itemStringPattern = StringsUtil.getStringFromResource(this, R.string.paymenttypes_list_item);
	   
	   String newItemString = StringsUtil.formatString(itemStringPattern,
			   								ecPaymentType.getECPaymentTypeName()
	   								);
	   
	   return newItemString;
   }
   
   
   /**
    * Returns false at the first missing piece: no session object, no logged user name, or no
    * logged user. The session null check comes first, so the two getters never run on null.
    */
   private boolean checkSession() {
	
		if(this.activitysSession == null) {
			return false;
		}
		
		if(this.activitysSession.getLoggedUserName() == null){
			return false;
		}
		
		if(this.activitysSession.getLoggedUser() == null){
			return false;
		}
 
		return true;
	
   }
   
   
	/**
	 * Reloads the properties into Constants and then restarts this same activity. The list, inputs
	 * and buttons are built again from stored values, and this code carries no text typed into the
	 * inputs over to the new instance.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Constants.readProperties(getApplicationContext());
		this.startOtherActivity(ECPaymentTypesManagerActivity.class);
	}
    
	
   
    
}
