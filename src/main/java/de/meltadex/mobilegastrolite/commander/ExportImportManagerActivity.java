/*
 * Drives the export and import screen. After the inherited session check, onCreate loads the
 * layout and writes the logged user name into the user info text. It then wires the export,
 * settings and import buttons, and after them the back button, each to its own listener built on
 * this activity and marked by a tag constant. The FTP export button is hidden when the stored
 * settings say the HTTP server is in use. The hardware back key is ignored, pausing is held back
 * by a short sleep, and a configuration change reloads the constants and restarts the activity.
 */
package de.meltadex.mobilegastrolite.commander;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.ExportImportManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.ExportImportManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

public class ExportImportManagerActivity extends BaseActivity {

	
	private static final String LOG_TAG = "ExportImportManagerActivity";
    private static final boolean PRINT_LOG = false;

	public View formView;
	public View buttonControlsView;
	
	public Button backButton;
	public Button csvExportButton;
	public Button dsfinvkExportButton;
	public Button settingsFTPExportButton;
	public Button settingsSaveButton;
	public Button settingsImportButton;
	public Button importFromMeltaDexButton;
	
	public Button exitButton;
	
	public ImageButton hideKayboardButton;
	
	public TextView messageBoxInfoView;
	public TextView messageBoxUserInfoView;
	public TextView messageBoxView;
    
    public ExportImportManagerFormValues formValues = new ExportImportManagerFormValues();

    public Bundle bundleSavedInstanceState;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(bundleSavedInstanceState);
        
        // =============================================================
        // check session
        // =============================================================
        if (!checkSession())  {
			StringsUtil.showAlertMessage(ExportImportManagerActivity.this, "Session Time Out");
    		startOtherActivity(LoginActivity.class);
    		return;
        }
        
        
        setContentView(R.layout.export_import_manager);

        this.formView = (View) findViewById(R.id.formFrame);
        
        this.buttonControlsView = (View) findViewById(R.id.exportImportManagerFrame_buttonControls);
        
        this.messageBoxUserInfoView = (TextView) this.findTextViewById(R.id.exportImportManagerFrame_messageBoxUserInfo);
        
		// The user name fills the first of three format arguments and the other two are empty
		// strings, so the main_form_user_label pattern always receives three values with only the
		// first one set.
		String[] infoArray = {activitysSession.getLoggedUserName(),"",""};
		String infoString   = StringsUtil.getFormatedString(ExportImportManagerActivity.this, R.string.main_form_user_label, infoArray);
		
        messageBoxUserInfoView.setText(infoString);

        // Control buttons are wired first because setControlButtonsVisibility, called at the end
        // of showControlButtons, needs settingsFTPExportButton to be assigned already.
        showControlButtons();

        showNavigationButtons();

    }


    /**
     * Tags the on-screen back button with BACK_BOTTON_TAG and gives it its own listener on this
     * activity.
     */
    public void showNavigationButtons(){
    	
    	this.backButton = (Button) findButtonById(R.id.exportImportManagerFrame_controlBackButton);
    	this.backButton.setTag(Constants.BACK_BOTTON_TAG);
    	this.backButton.setOnTouchListener(new ExportImportManagerActivity_ControlButtonsListener(this));
    	
    }
    
    
    /**
     * Each of the six action buttons gets its own tag constant and its own listener instance. The
     * tag is the only thing that differs between them, so two buttons sharing a tag would reach
     * their listeners with the same input.
     */
    public void showControlButtons(){
    	
    	this.csvExportButton = (Button) findButtonById(R.id.exportImportManagerFrame_csvExportButton);
    	this.csvExportButton.setTag(Constants.CSV_EXPORT_BOTTON_TAG);
    	this.csvExportButton.setOnTouchListener(new ExportImportManagerActivity_ControlButtonsListener(this));
    	
    	this.dsfinvkExportButton = (Button) findButtonById(R.id.exportImportManagerFrame_dsfinvkExportButton);
    	this.dsfinvkExportButton.setTag(Constants.DSFINVK_EXPORT_BOTTON_TAG);
    	this.dsfinvkExportButton.setOnTouchListener(new ExportImportManagerActivity_ControlButtonsListener(this));

    	this.settingsFTPExportButton = (Button) findButtonById(R.id.exportImportManagerFrame_settingsFTPExportButton);
    	this.settingsFTPExportButton.setTag(Constants.SETTINGS_FTP_EXPORT_BOTTON_TAG);
    	this.settingsFTPExportButton.setOnTouchListener(new ExportImportManagerActivity_ControlButtonsListener(this));
    	
    	this.settingsSaveButton = (Button) findButtonById(R.id.exportImportManagerFrame_settingsSaveButton);
    	this.settingsSaveButton.setTag(Constants.SETTINGS_SAVE_BOTTON_TAG);
    	this.settingsSaveButton.setOnTouchListener(new ExportImportManagerActivity_ControlButtonsListener(this));
    	
    	this.settingsImportButton = (Button) findButtonById(R.id.exportImportManagerFrame_settingsImportButton);
    	this.settingsImportButton.setTag(Constants.SETTINGS_IMPORT_BOTTON_TAG);
    	this.settingsImportButton.setOnTouchListener(new ExportImportManagerActivity_ControlButtonsListener(this));
    	
    	this.importFromMeltaDexButton = (Button) findButtonById(R.id.exportImportManagerFrame_importFromMeltaDexButton);
    	this.importFromMeltaDexButton.setTag(Constants.MELTADEX_DB_IMPORT_BOTTON_TAG);
    	this.importFromMeltaDexButton.setOnTouchListener(new ExportImportManagerActivity_ControlButtonsListener(this));
    	
		this.hideKayboardButton = (ImageButton) this.findImageButtonById(R.id.exportImportManagerFrame_hideKayboard);
		// Made focusable and used below as the source of the window token, so hiding the keyboard
		// does not depend on which view currently has focus.
		this.hideKayboardButton.setFocusable(true);
		this.hideKayboardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					InputMethodManager imm = (InputMethodManager)  ExportImportManagerActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					// Any view attached to the window supplies the token the input method needs;
					// any exception here is caught and ignored.
					imm.hideSoftInputFromWindow(hideKayboardButton.getWindowToken(), 0);
				}catch (Exception ex){
				}
			}
		});
		
		
		// ====================================================================
        // set the visibility of elements
        // ====================================================================
        setControlButtonsVisibility();		
    
    }
    
    
    /**
     * Only the HTTP server setting is consulted. When it is true, the FTP export button is
     * disabled and made INVISIBLE, which still keeps its place in the layout. When it is false,
     * the button keeps the state the layout gave it.
     */
    public void setControlButtonsVisibility(){
    	
		this.activitysSession.getLoggedUser();
		
		if(SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_USE_HTTP_SERVER_SETTINGS_NAME)){
			// ==============================================================
			// disable ftp-export
			// ==============================================================
            this.settingsFTPExportButton.setEnabled(false);
            this.settingsFTPExportButton.setVisibility(Button.INVISIBLE);
		}

    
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
	 * Reloads the properties into Constants and restarts this activity, so the user label and
	 * button visibility are computed again.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Constants.readProperties(getApplicationContext());

		this.startOtherActivity(ExportImportManagerActivity.class);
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
	 * Left empty, so the hardware back key does not finish this activity; the tagged back button
	 * stays the only back control on screen.
	 */
	@Override
	public void onBackPressed() {
		// do nothing 
	}
    

}
