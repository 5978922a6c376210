/*
 * Shows the stored levels as one text row each and wires the level-management control buttons to
 * touch listeners. onCreate first checks the session that LoginActivity fills in. If the session
 * is incomplete it alerts and switches to the login screen before any layout is set. Otherwise it
 * inflates the layout, sets up the list view and its item listener, and fills the list from
 * formValues.levelsItemsList through makeLevelItemText. Last, it tags each control button for the
 * shared listener type. Back presses are ignored, and a configuration change re-reads the
 * properties and starts this same activity again.
 */
package de.meltadex.mobilegastrolite.commander;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.adapter.ListAdapter;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.bean.Level;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.LevelsManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.LevelsManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.listener.LevelsManagerActivity_LevelsListListener;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

public class LevelsManagerActivity extends BaseActivity {
  
  // ---------------- Logger ----------------  
  private static final String LOG_TAG = "LevelsManagerActivity";
  private static final boolean PRINT_LOG = false;

  public Bundle bundleSavedInstanceState;

  public Button controlDeleteLevelButton;
  public Button controlChangeLevelButton;
  public Button controlNewLevelButton;
  public Button controlBackButton;
  
  public TextView messageBox;

  public ImageButton hideKayboardButton;
  
  public ListView levelsListView;
  /**
   * Display rows built in the same order as formValues.levelsItemsList, so list position n shows
   * the level at index n of that vector.
   */
  public ArrayList<String> levelsListViewArrayList;
  
  /**
   * Created anew with each activity instance; showLevelsListView reads its levelsItemsList to
   * build the rows.
   */
  public LevelsManagerFormValues formValues = new LevelsManagerFormValues();
  
  // Button-Panes
  public Button okButton;
  public Button noButton;
    
  /**
   * onCreate
   */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(bundleSavedInstanceState);
    
    // ----------- Session prüfen: ----------
    if (!checkSession()) {
      // This path returns before setContentView, so no view field of this activity is set when the
      // session check fails.
      StringsUtil.showAlertMessage(LevelsManagerActivity.this, "Session Time Out");
      startOtherActivity(LoginActivity.class);
      return;
    }
    // ----------------------------------------
    
    // UI       
    setContentView(R.layout.levels_manager);
    
    // The message box is looked up here but not written to anywhere in this class.
    messageBox = findTextViewById(R.id.levelsManagerForm_messageBox);
    
    // Levels List:
    initLevelsListView();
    // initLevelsListView must run first because it attaches the item listener; showLevelsListView
    // then looks the same view up again and only sets the adapter.
    showLevelsListView();
    
    // controll Buttons:
    showControllButtons();
    
  }
  
  // ---------------------------------------------------------------------------------------------------------
  
  /**
   * Controll-Buttons
   */
  public void showControllButtons() {
    controlBackButton = findButtonById(R.id.levelsManagerForm_controlBackButton);
    controlBackButton.setTag(Constants.BACK_BOTTON_TAG);
    // Each button gets its own listener instance bound to this activity; the tag set just before
    // is what tells the buttons apart, so it must be in place before any touch arrives.
    controlBackButton.setOnTouchListener(new LevelsManagerActivity_ControlButtonsListener(this));

    controlNewLevelButton = findButtonById(R.id.levelsManagerForm_controlNewLevelButton);
    controlNewLevelButton.setTag(Constants.CONTROL_NEW_LEVEL_BUTTON_TAG);
    controlNewLevelButton.setOnTouchListener(new LevelsManagerActivity_ControlButtonsListener(this));
    
    controlChangeLevelButton = findButtonById(R.id.levelsManagerForm_controlChangeLevelButton);
    controlChangeLevelButton.setTag(Constants.CONTROL_CHANGE_LEVEL_BUTTON_TAG);
    controlChangeLevelButton.setOnTouchListener(new LevelsManagerActivity_ControlButtonsListener(this));
    
    controlDeleteLevelButton = findButtonById(R.id.levelsManagerForm_controlDeleteLevelButton);
    controlDeleteLevelButton.setTag(Constants.CONTROL_DELETE_LEVEL_BUTTON_TAG);
    controlDeleteLevelButton.setOnTouchListener(new LevelsManagerActivity_ControlButtonsListener(this));

    hideKayboardButton = findImageButtonById(R.id.levelsManagerForm_hideKayboard);
    hideKayboardButton.setOnClickListener( new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        try {
          InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
          // getCurrentFocus returns null when no view has focus, and the resulting exception is
          // swallowed, so the tap then does nothing.
          imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
        } catch (Exception ex) {
        }
      }
    });
    
    setControlButtonsVisibility();
  }
  
  /**
   * Controll-Buttons Visibility
   */
  public void setControlButtonsVisibility() {
  }
  
  // ---------------------------------------------------------------------------------------------------------

  /**
   * Levels List View Inizialisation
   */
  public void initLevelsListView() {    
    levelsListView = findListViewById(R.id.levelsManagerForm_levelsListView);

    // Item clicks go to the list listener, which receives this activity so it can read the fields
    // above.
    levelsListView.setOnItemClickListener(new LevelsManagerActivity_LevelsListListener(this));

    // With ALWAYS_SCROLL the list jumps to its last row whenever the adapter's data changes, while
    // stackFromBottom false still fills rows from the top.
    levelsListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    levelsListView.setStackFromBottom(false);
    // Single choice mode lets at most one row be checked at a time.
    levelsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

  }
  
  
  /**
   * Levels List View anzeigen
   */
  public void showLevelsListView() {
    
    // A fresh list each call, so calling this method again replaces all rows instead of appending
    // duplicates.
    levelsListViewArrayList = new ArrayList<String>();
    
    Vector<Level> levelsList =  formValues.levelsItemsList;
    // An empty levelsItemsList leaves the adapter with no rows.
    for (int i = 0; i < levelsList.size(); i++) {
      refreshUsersViewByAdd(levelsList.get(i));
    }
      
    // Levels-ListView mit Inhalt:          
    levelsListView = findListViewById(R.id.levelsManagerForm_levelsListView);
    // Each row uses the platform's one-line text layout, showing the string produced by
    // makeLevelItemText.
    ListAdapter adapter = new ListAdapter(this, android.R.layout.simple_list_item_1,levelsListViewArrayList);
    
    levelsListView.setAdapter(adapter);
  }
  
  
  /**
   * Levels List View Eintrag hinzufügen
   */
  private void refreshUsersViewByAdd(Level levelItem) {
    // Strings Anzeige bevorbereiten:
    String levelItemText = makeLevelItemText(levelItem);
    
    // Element dem View hinzufügen:
    levelsListViewArrayList.add(levelItemText);
    
  }
  
  /**
   * eine Levels-List-Items Text bilden
   */
  private String makeLevelItemText(Level levelItem) {
    // Stays empty when AreasModul finds no area for the level's mode, so the row still renders
    // with a blank area part.
    String areaName = "";
    Area area = AreasModul.getAreaByMode(levelItem.getLevelMode());
    if (area != null) {
      areaName = area.getAreaName();
    }
    // The levels_list_item resource is the format pattern; it receives level name, area name and
    // level text, in that order.
    return StringsUtil.formatString(StringsUtil.getStringFromResource(this, R.string.levels_list_item),
        levelItem.getLevelName(),
        areaName,
        levelItem.getLevelText());
  }
  
  
  // ---------------------------------------------------------------------------------------------------------
  
  /**
   * Session prüfen
   */
  private boolean checkSession() {
   
    // Returns true only when the session object, its login name and its user object are all set,
    // which is what LoginActivity.checkLogin stores on success.
    if (activitysSession == null) return false;
    
    if (activitysSession.getLoggedUserName() == null) return false;
    if (activitysSession.getLoggedUser() == null) return false;
    
    return true;
  }
  
  // ---------------------------------------------------------------------------------------------------------
  
  /**
   * Lifecycle
   */
  @Override
  public void onBackPressed() {
  }
  
  /**
   * Lifecycle
   */
  @Override
  public void onConfigurationChanged(final Configuration newConfig) 
  {
    // Instead of adapting the current views, the properties are read again and startOtherActivity
    // is called with this same class, so the screen is rebuilt from onCreate.
    super.onConfigurationChanged(newConfig);
    
    Constants.readProperties(getApplicationContext());
    startOtherActivity(LevelsManagerActivity.class);
    
  }
  
  /**
   * Lifecycle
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
