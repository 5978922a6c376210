/*
 * Lists the happy hours held in formValues, one formatted row per entry giving category, weekday,
 * start and end time and discount, with control buttons for back, change, new and delete. onCreate
 * checks the inherited session first. If the check fails, it alerts and switches to the login
 * activity before any layout is loaded. Otherwise it loads the layout, sets up and fills the list,
 * and then wires the buttons. Row text resolves the category through CategoriesModul and the
 * weekday through a string-array resource.
 */
package de.meltadex.mobilegastrolite.commander;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.adapter.ListAdapter;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.HappyHour;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.HappyHoursManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.HappyHourManagerActivity_HappyHoursListListener;
import de.meltadex.mobilegastrolite.commander.listener.HappyHoursManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

public class HappyHourManagerActivity extends BaseActivity {

	
	private static final String LOG_TAG = "HappyHourManagerActivity";
	private static final boolean PRINT_LOG = false;
	
	
	public Button controlBackButton;
	public Button controlChangeHappyHourButton;
	public Button controlNewHappyHourButton;
	public Button controlDeleteButton;
	
	public ImageButton hideKayboardButton;
	
	public Button okButton;
	public Button noButton;
	
	public TextView messageBox; 
	
	/**
	 * happyHoursListViewArrayList holds row i's text for item i of formValues.happyHoursItemsList
	 * and is replaced on every call of showHappyHoursListView.
	 */
	public ListView happyHoursListView;
	public ArrayList<String> happyHoursListViewArrayList;


    public HappyHoursManagerFormValues formValues = new HappyHoursManagerFormValues();

    
	public Bundle bundleSavedInstanceState;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(bundleSavedInstanceState);
        
        // =============================================================
        // check session
        // =============================================================
        if (!checkSession())  {
			StringsUtil.showAlertMessage(HappyHourManagerActivity.this, "Session Time Out");
    		startOtherActivity(LoginActivity.class);
    		return;
        }
        
        
        setContentView(R.layout.happyhour_manager);

        this.messageBox = findTextViewById(R.id.happyHourManagerForm_messageBox);
        
        // =============================================================
        // display list of defined happy hours
        // =============================================================
        initHappyHoursListView();
        // Depends on initHappyHoursListView having looked up the list view; the buttons wired
        // afterwards do not affect the rows.
        showHappyHoursListView();
        
        // =============================================================
        // display control buttons, e.g. "NEW", "Delete" and so on. 
        // =============================================================
        showControllButtons();
        
    }
    
    
 
	
	/**
	 * Each control button is looked up, given a tag constant and a fresh touch listener built on
	 * this activity. The tag is the only per-button value those otherwise identical listeners can
	 * read from the touched view.
	 */
	public void showControllButtons(){

		this.controlBackButton = findButtonById(R.id.happyHourManagerForm_controlBackButton);
		this.controlBackButton.setTag(Constants.CATEGORIE_BACK_BOTTON_TAG);
		this.controlBackButton.setOnTouchListener(new HappyHoursManagerActivity_ControlButtonsListener(this));
		
		this.controlChangeHappyHourButton = findButtonById(R.id.happyHourManagerForm_controlChangeHappyHourButton);
		this.controlChangeHappyHourButton.setTag(Constants.CONTROL_CHANGE_HAPPYHOUR_BUTTON_TAG);
		this.controlChangeHappyHourButton.setOnTouchListener(new HappyHoursManagerActivity_ControlButtonsListener(this));
		
		this.controlNewHappyHourButton = findButtonById(R.id.happyHourManagerForm_controlNewHappyHourButton);
		this.controlNewHappyHourButton.setTag(Constants.CONTROL_NEW_HAPPYHOUR_BUTTON_TAG);
		this.controlNewHappyHourButton.setOnTouchListener(new HappyHoursManagerActivity_ControlButtonsListener(this));
		
		this.controlDeleteButton = (Button) findButtonById(R.id.happyHourManagerForm_controlDeleteHappyHourProductButton);
		this.controlDeleteButton.setTag(Constants.CONTROL_DELETE_HAPPYHOUR_BUTTON_TAG);
		this.controlDeleteButton.setOnTouchListener(new HappyHoursManagerActivity_ControlButtonsListener(this));

		
		this.hideKayboardButton = (ImageButton) this.findImageButtonById(R.id.happyHourManagerForm_hideKayboard);
		this.hideKayboardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					InputMethodManager imm = (InputMethodManager)  HappyHourManagerActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					// getCurrentFocus returns null when nothing has focus; the
					// NullPointerException that follows is swallowed, so the tap then does
					// nothing.
					imm.hideSoftInputFromWindow(HappyHourManagerActivity.this.getCurrentFocus().getWindowToken(), 0);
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
    * view scrolls to the newest row when data changes, rows stack from the top, and at most one
    * row can be checked.
    */
   public void initHappyHoursListView(){
		
		this.happyHoursListView = (ListView) findListViewById(R.id.happyHourManagerForm_happyHourListView);
		this.happyHoursListView.setOnItemClickListener(new HappyHourManagerActivity_HappyHoursListListener(this));
		this.happyHoursListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		this.happyHoursListView.setStackFromBottom(false);		
		this.happyHoursListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
	}
	 	
   /**
    * Rebuilds every row string from the happy hours vector and installs a new adapter, so a second
    * call after formValues changes refreshes the list; an empty vector gives an empty list.
    */
   public void showHappyHoursListView() {
		
	    happyHoursListViewArrayList = new ArrayList<String>();
		
		Vector<HappyHour> happyHoursItemsList  = formValues.happyHoursItemsList;
		
		for(int i=0; i<happyHoursItemsList.size(); i++){
		   refreshHappyHoursViewByAdd(happyHoursItemsList.get(i));
		}
		
		this.happyHoursListView = (ListView) findListViewById(R.id.happyHourManagerForm_happyHourListView);
		
		this.happyHoursListView.setAdapter(		
				new ListAdapter(this,android.R.layout.simple_list_item_1, happyHoursListViewArrayList));
		
	}
   
   
   /**
    * Appends in vector order and relies on showHappyHoursListView having just created
    * happyHoursListViewArrayList.
    */
   private void refreshHappyHoursViewByAdd(HappyHour happyHoursItem) {

		String newItemString = makeHappyHourItemText(happyHoursItem);
		happyHoursListViewArrayList.add(newItemString);
	}
   
   
   /**
    * Builds the text for one row. The category and weekday names fall back to defaults instead of
    * failing, so a missing category or an out-of-range weekday still yields a row.
    */
   private String makeHappyHourItemText(HappyHour happyHoursItem){
   
	   HappyHourManagerActivity itemContext = HappyHourManagerActivity.this;
	   
	   String itemStringPattern = StringsUtil.getStringFromResource(itemContext, R.string.happyhours_list_item);
	   
	   
	   String[] weekDayArray =   itemContext.getResources().getStringArray(R.array.weekday_array);
	   
	   // When no category matches the item's id, the name stays an empty string rather than null.
	   Categorie currentCategorie = CategoriesModul.getCategorieById(happyHoursItem.getCategorieId());
	   String currentCategorieName = "";
	   
	   if(currentCategorie != null){
		   currentCategorieName = currentCategorie.getCategorieName();
	   }
	   
	   String currentWeekDayName = "" + happyHoursItem.getWeekDayNumber();
	   
	   // week day numbers start at 1; on an invalid number the number itself is shown
	   try{
		   // Number 3 reads weekDayArray[2]. Number 0 reads index -1, which throws and is caught,
		   // leaving "0" from the default above.
		   currentWeekDayName = weekDayArray[happyHoursItem.getWeekDayNumber() - 1];
	   }catch(Exception ex){
		   
	   }
	   
	   // Seven arguments in this order: category name, weekday name, begin hour, begin minute, end
	   // hour, end minute and discount; the happyhours_list_item pattern receives them in exactly
	   // this order.
	   String newItemString = StringsUtil.formatString(itemStringPattern,
			   								currentCategorieName,
			   								currentWeekDayName,
			   								happyHoursItem.getBeginnHour(),
			   								happyHoursItem.getBeginnMinute(),
			   								happyHoursItem.getEndHour(),
			   								happyHoursItem.getEndMinute(),
			   								happyHoursItem.getDiscount()
	   								);
   
	   return newItemString;
   }
   
   
   /**
    * Returns false at the first missing piece, in the order session, user name, user; the session
    * null check guards the two getter calls.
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
    * Reloads the properties into Constants and restarts this activity, so the list rows and
    * buttons are built again.
    */
   @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Constants.readProperties(getApplicationContext());
		this.startOtherActivity(HappyHourManagerActivity.class);
	}
   
   
   /**
    * Blocks the main thread for 501 milliseconds before the framework pause runs; if the sleep is
    * interrupted, the exception is swallowed and pausing goes ahead.
    */
   @Override
	protected void onPause() {
		
		try{
   			Thread.sleep(501);
   		}catch(Exception ex){
   			
   		}
		
		super.onPause();
	}
	
	
	/**
	 * Left empty, so the hardware back key does not finish this activity.
	 */
	@Override
	public void onBackPressed() {
		// do not use this functionality here
	}
   
    
}
