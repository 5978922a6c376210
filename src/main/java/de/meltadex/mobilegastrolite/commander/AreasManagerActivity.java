/*
 * Shows the areas held in formValues as a single-choice list and wires the back, new, change and
 * delete buttons to touch listeners. onCreate builds on BaseActivity's setup: it checks the
 * session passed in by the previous screen and, if it is incomplete, shows an alert and starts the
 * login screen, then sets the layout, fills the list and attaches the buttons. A configuration
 * change restarts this screen through startOtherActivity, and the system back key is ignored.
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
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.AreasManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.AreasManagerActivity_AreasListListener;
import de.meltadex.mobilegastrolite.commander.listener.AreasManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

public class AreasManagerActivity extends BaseActivity
{
    private static final String      LOG_TAG                   = "AreasManagerActivity";

    private static final boolean     PRINT_LOG                 = false;

    public Bundle                    bundleSavedInstanceState;

    public ListView                  areasListView;
    public TextView                  messageBox;
    public ArrayList<String>         areasListViewArrayList;

    public Button                    controlBackButton;

    public Button                    controlNewAreaButton;
    public Button                    controlChangeAreaButton;
    public Button                    controlDeleteAreaButton;

    public ImageButton               hideKayboardButton;

    public Button                    okButton;
    public Button                    noButton;

    /**
     * Source of the rows; showAreasListView turns each Area in its areasItemsList vector into one
     * line of text, in vector order.
     */
    public AreasManagerFormValues    formValues                = new AreasManagerFormValues();

    @Override
    protected void onCreate( Bundle bundle )
    {

        super.onCreate( bundleSavedInstanceState );

        // checkSession depends on activitysSession already holding the session that
        // BaseActivity.onCreate read from the intent, so it must follow the super call.
        if ( !checkSession() )
        {
            StringsUtil.showAlertMessage( this, "Session Time Out" );
            startOtherActivity( LoginActivity.class );
        }

        setContentView( R.layout.areas_manager );

        messageBox = findTextViewById( R.id.areasManagerForm_messageBox );

        // The list view is configured before it is filled; showAreasListView looks the same view
        // up again by id and only attaches a new adapter.
        initAreasListView();
        showAreasListView();

        showControllButtons();

    }

    public void showControllButtons()
    {
        controlBackButton = findButtonById( R.id.areasManagerForm_controlBackButton );
        controlBackButton.setTag( Constants.BACK_BOTTON_TAG );
        // The four control buttons each get their own instance of one listener type and differ
        // only in their tag; because findButtonById never returns null, a button missing from a
        // layout variant yields a detached button instead of a crash.
        controlBackButton.setOnTouchListener( new AreasManagerActivity_ControlButtonsListener( this ) );

        controlNewAreaButton = findButtonById( R.id.areasManagerForm_controlNewAreaButton );
        controlNewAreaButton.setTag( Constants.CONTROL_NEW_AREA_BUTTON_TAG );
        controlNewAreaButton.setOnTouchListener( new AreasManagerActivity_ControlButtonsListener( this ) );

        controlChangeAreaButton = findButtonById( R.id.areasManagerForm_controlChangeAreaButton );
        controlChangeAreaButton.setTag( Constants.CONTROL_CHANGE_AREA_BUTTON_TAG );
        controlChangeAreaButton.setOnTouchListener( new AreasManagerActivity_ControlButtonsListener( this ) );

        controlDeleteAreaButton = findButtonById( R.id.areasManagerForm_controlDeleteAreaButton );
        controlDeleteAreaButton.setTag( Constants.CONTROL_DELETE_AREA_BUTTON_TAG );
        controlDeleteAreaButton.setOnTouchListener( new AreasManagerActivity_ControlButtonsListener( this ) );

        hideKayboardButton = findImageButtonById( R.id.areasManagerForm_hideKayboard );
        hideKayboardButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                    // getCurrentFocus is null when no view has focus; the resulting exception is
                    // caught below, so the tap then does nothing.
                    imm.hideSoftInputFromWindow( getCurrentFocus().getWindowToken(), 0 );
                }
                catch ( Exception e )
                {

                }

            }
        } );

        setControlButtonsVisibility();

    }

    public void setControlButtonsVisibility()
    {
    }

    public void initAreasListView()
    {
        areasListView = findListViewById( R.id.areasManagerForm_areasListView );
        areasListView.setOnItemClickListener( new AreasManagerActivity_AreasListListener( this ) );
        // Always-scroll transcript mode moves the list to its last row whenever the adapter's data
        // changes.
        areasListView.setTranscriptMode( ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL );
        areasListView.setStackFromBottom( false );
        areasListView.setChoiceMode( ListView.CHOICE_MODE_SINGLE );

    }

    public void showAreasListView()
    {

        // The row list is rebuilt from scratch on each call, so calling again after formValues
        // changes does not duplicate rows; an empty vector gives an empty list.
        areasListViewArrayList = new ArrayList<String>();

        Vector<Area> areasItemsList = formValues.areasItemsList;

        for ( int i = 0; i < areasItemsList.size(); i++ )
        {

            Area item = areasItemsList.get( i );
            refreshUsersViewByAdd( item );

        }

        areasListView = findListViewById( R.id.areasManagerForm_areasListView );
        areasListView.setAdapter( new ListAdapter(this, android.R.layout.simple_list_item_1, areasListViewArrayList) );
    }

    private void refreshUsersViewByAdd( Area area )
    {

        String itemText = makeAreaItemText( area );

        areasListViewArrayList.add( itemText );

    }

    private String makeAreaItemText( Area area )
    {
        // The template comes from the areas_list_item string resource and is filled with the area
        // name and then its mode.
        String text = StringsUtil.getStringFromResource( this, R.string.areas_list_item );

        String result = StringsUtil.formatString( text, area.getAreaName(), area.getAreaMode() );

        return result;

    }

    /**
     * Prüfen auf bestehende Session.
     * Prüfen ob Session-Bean vorhanden ist
     * und ob in dieser Session-Bean
     * ein nicht nulles User-Objekt gespeichert ist und
     * ein nicht nuller User-Name gespeichert ist.
     * Das wäre dann ein Zeichen, dass der Kellner auf dem Account angemeldet ist.
     * 
     */
    private boolean checkSession()
    {

        // After BaseActivity.onCreate this field is not null, but the checks below also reject a
        // session lacking a logged-in user name or user object.
        if ( activitysSession == null )
        {

            return false;

        }

        if ( activitysSession.getLoggedUserName() == null )
        {

            return false;

        }

        if ( activitysSession.getLoggedUser() == null )
        {

            return false;

        }

        return true;

    }

    @Override
    public void onConfigurationChanged( Configuration newConfig )
    {
        super.onConfigurationChanged( newConfig );

        // Properties are reloaded before the restart so the new copy of this screen, launched with
        // the current session, starts from freshly read values.
        Constants.readProperties( getApplicationContext() );

        startOtherActivity( AreasManagerActivity.class );
    }

    @Override
    protected void onPause()
    {

        try
        {
            // Blocks the calling thread for 501 ms before the pause proceeds.
            Thread.sleep( 501L );
        }
        catch ( Exception e )
        {
            // Do nothing!
        }

        super.onPause();

    }

    /**
     * Not calling super leaves the system back key without effect on this screen.
     */
    @Override
    public void onBackPressed()
    {
    }

}
