/*
 * Builds the reports screen: after a session check, it shows the logged user's name, a start and
 * end date in tappable text fields, and buttons for several reports. The selected period lives in
 * the public fields startDateObject and endDateObject, which setStartEndDateView renders as day
 * strings. All report and navigation buttons share one touch listener class and are told apart by
 * their Constants tags. The DATEV button is enabled only when the configuration allows it.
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
import de.meltadex.mobilegastrolite.commander.container.ReportsManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.ReportsManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.listener.ReportsManagerActivity_StartEndDateListener;
import de.meltadex.mobilegastrolite.commander.util.DateUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Date;

public class ReportsManagerActivity extends BaseActivity 
{
    private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = ReportsManagerActivity.class.getSimpleName();

    public Bundle bundleSavedInstanceState;

    public ReportsManagerFormValues formValues = new ReportsManagerFormValues();

    /**
     * Both dates are computed once, when the activity object is constructed, not on each call to
     * onCreate.
     */
    public Date startDateObject = DateUtils.getStartDayOfDate(DateUtils.getNowDate());
    public Date endDateObject = DateUtils.getNowDate();

    public View formView;
    public View buttonControlsView;
        
    public TextView messageBoxView;
    public TextView messageBoxInfoView;
    public TextView messageBoxUserInfoView;

    public TextView startDate;
    public TextView endDate;
    
    public Button productsConsistedReportButton;
    public Button timePeriodZPartReportButton;
    public Button timeArtikelReportButton;
    public Button datevReportButton;

    public Button backButton;
    public Button exitButton;

    public ImageButton hideKayboardButton;

	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(bundleSavedInstanceState);

		// On a failed check, onCreate stops before the layout is set, so none of the view fields
		// here get assigned.
		if(!checkSession())
		{
			StringsUtil.showAlertMessage(this, "Session Time Out");
		    startOtherActivity( LoginActivity.class );
		    return;
		}
		this.setContentView(R.layout.reports_manager);

		formView = findViewById(R.id.formFrame );
		buttonControlsView = findViewById(R.id.reportsManagerFrame_buttonControls );
		messageBoxView = findTextViewById(R.id.reportsManagerFrame_messageBox);
		messageBoxUserInfoView = findTextViewById(R.id.reportsManagerFrame_messageBoxUserInfo);

        // The label pattern gets three values: the user name first, then two empty strings.
        String userInfo = StringsUtil.getFormatedString(this, R.string.main_form_user_label, new String[]{ this.activitysSession.getLoggedUserName(), "", "" } );
		messageBoxUserInfoView.setText(userInfo);

		showControlButtons();
		showNavigationButtons();
    }

	public void showNavigationButtons()
	{
		backButton = findButtonById(R.id.reportsManagerFrame_controlBackButton);
		backButton.setTag(Constants.CATEGORIE_BACK_BOTTON_TAG);
		backButton.setOnTouchListener( new ReportsManagerActivity_ControlButtonsListener(this));
	}
	/**
	 * The date fields must both be found before setStartEndDateView writes to them, and
	 * setControlButtonsVisibility runs last because it needs datevReportButton.
	 */
	public void showControlButtons()
	{
        startDate = findTextViewById(R.id.reportsManagerFrame_startDate);
		startDate.setTag(Constants.CONTROL_START_DATE_PICKER_TAG);
		// Both date fields share one listener class, and the tag tells start from end.
		startDate.setOnClickListener(new ReportsManagerActivity_StartEndDateListener(this));
    	
        endDate = findTextViewById(R.id.reportsManagerFrame_endDate);
		endDate.setTag(Constants.CONTROL_END_DATE_PICKER_TAG);
		endDate.setOnClickListener(new ReportsManagerActivity_StartEndDateListener(this));

        setStartEndDateView();

		productsConsistedReportButton = findButtonById( R.id.reportsManagerFrame_productsConsistedReportButton);
		productsConsistedReportButton.setTag(Constants.PRODUCTS_CONSISTED_REPORT_BOTTON_TAG);
		productsConsistedReportButton.setOnTouchListener( new ReportsManagerActivity_ControlButtonsListener(this));

		timePeriodZPartReportButton = findButtonById( R.id.reportsManagerFrame_timePeriodZPartReportButton);
		timePeriodZPartReportButton.setTag(Constants.TIME_PERIOD_ZPARTPAYMENT_REPORT_BOTTON_TAG);
		timePeriodZPartReportButton.setOnTouchListener( new ReportsManagerActivity_ControlButtonsListener(this));

		timeArtikelReportButton = findButtonById( R.id.reportsManagerFrame_timeArtikelReportButton);
		timeArtikelReportButton.setTag(Constants.TIME_ARTIKEL_REPORT_BOTTON_TAG);
		timeArtikelReportButton.setOnTouchListener( new ReportsManagerActivity_ControlButtonsListener(this));
		
		datevReportButton = findButtonById( R.id.reportsManagerFrame_datevReportButton);
		datevReportButton.setTag(Constants.DATEV_EXPORT_BOTTON_TAG);
		datevReportButton.setOnTouchListener( new ReportsManagerActivity_ControlButtonsListener(this));
		

		// "hide kayboard" button:
		hideKayboardButton = findImageButtonById(R.id.reportsManagerFrame_hideKayboard);
		hideKayboardButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// The window token comes from the tapped button itself, so this works even
					// when no view has focus.
					imm.hideSoftInputFromWindow(hideKayboardButton.getWindowToken(), 0);
				}
				catch(Exception e) {}
			}
		});

		
		this.setControlButtonsVisibility();
	}
	
	public void setStartEndDateView()
	{
    	startDate.setText(DateUtils.getDayString(this.startDateObject ));
    	endDate.setText(DateUtils.getDayString(this.endDateObject ));
	}

	/**
	 * Applies the configuration to the buttons; in this method only the DATEV button is changed.
	 */
	public void setControlButtonsVisibility()
	{
		this.activitysSession.getLoggedUser();

		// DATEV export only when enabled in the configuration:
		this.datevReportButton.setEnabled(false);
		// The button starts disabled with a hint text and gets its normal label only when
		// ENABLE_DATEV_EXPORT is true; a disabled view does not pass touches to its
		// OnTouchListener, so the report cannot be started then.
		this.datevReportButton.setText(R.string.time_datev_report_must_be_aktivate);
		if( Constants.ENABLE_DATEV_EXPORT )
		{
			this.datevReportButton.setEnabled(true);
			this.datevReportButton.setText(R.string.time_period_artikel_datev_report_button_name);
		}
	}
	
	private boolean checkSession()
	{ 
		if( activitysSession == null)
		{
			return false;
		}
		if( activitysSession.getLoggedUserName() == null)
		{
			return false;
		}
		if( activitysSession.getLoggedUser() == null)
		{
			return false;
		}
		return true;

	}
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	    Constants.readProperties(getApplicationContext());
	    // The properties are reloaded and this screen is started again instead of reusing the
	    // current views.
	    startOtherActivity(ReportsManagerActivity.class);
	}
	@Override
    protected void onPause() {
    	try
    	{
    		// Holds the UI thread for 501 ms before the pause proceeds; an interrupt is ignored.
    		Thread.sleep(501L);
    	} catch(Exception pause) {}
    	super.onPause(); 
    }
	/**
	 * The back key is ignored; the back control button is the way out.
	 */
	@Override
	public void onBackPressed(){}
}
