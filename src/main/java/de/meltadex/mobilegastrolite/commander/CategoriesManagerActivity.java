/*
 * Lists the categories from formValues and attaches back, change, new and delete control buttons,
 * each tagged with its own constant. onCreate relies on BaseActivity having read the session from
 * the intent; with no logged-in user it shows a time-out alert and launches the login screen, then
 * goes on to set the layout, fill the list and wire the buttons. A configuration change rereads
 * properties and starts this screen anew with the same session.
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
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.CategoriesManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.CategoriesManagerActivity_CategoriesListListener;
import de.meltadex.mobilegastrolite.commander.listener.CategoriesManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

public class CategoriesManagerActivity extends BaseActivity
{
    private static final String      LOG_TAG                   = "CategoriesManagerActivity";

    private static final boolean     PRINT_LOG                 = false;

    public Bundle                    bundleSavedInstanceState;

    public ListView                  categoriesListView;
    public TextView                  messageBox;
    public ArrayList<String>         categoriesListViewArrayList;

    public Button                    controlBackButton;

    public Button                    controlNewCategorieButton;
    public Button                    controlChangeCategorieButton;
    public Button                    controlDeleteButton;

    public ImageButton               hideKayboardButton;

    public Button                    okButton;
    public Button                    noButton;

    /**
     * Holds the categoriesItemsList vector; each Categorie becomes one row, in vector order.
     */
    public CategoriesManagerFormValues    formValues                = new CategoriesManagerFormValues();

    @Override
    protected void onCreate( Bundle bundle )
    {

        super.onCreate( bundleSavedInstanceState );

        // Only meaningful after super.onCreate, which fills activitysSession from the intent's
        // "Session" extra.
        if ( !checkSession() )
        {
            StringsUtil.showAlertMessage( this, "Session Time Out" );
            startOtherActivity( LoginActivity.class );
        }

        setContentView( R.layout.categories_manager );

        messageBox = findTextViewById( R.id.categoriesManagerForm_messageBox );

        initCategoriesListView();
        showCategoriesListView();

        showControllButtons();

    }

    public void showControllButtons()
    {
        // All four buttons get separate instances of the same listener class and differ only in
        // the tag set just before; findButtonById returns a detached button when an id is absent,
        // so none of these calls fails on null.
        controlBackButton = findButtonById( R.id.categoriesManagerForm_controlBackButton );
        controlBackButton.setTag( Constants.CATEGORIE_BACK_BOTTON_TAG );
        controlBackButton.setOnTouchListener( new CategoriesManagerActivity_ControlButtonsListener( this ) );

        controlChangeCategorieButton = findButtonById( R.id.categoriesManagerForm_controlChangeCategorieButton );
        controlChangeCategorieButton.setTag( Constants.CONTROL_CHANGE_CATEGORIE_BUTTON_TAG );
        controlChangeCategorieButton.setOnTouchListener( new CategoriesManagerActivity_ControlButtonsListener( this ) );

        controlNewCategorieButton = findButtonById( R.id.categoriesManagerForm_controlNewCategorieButton );
        controlNewCategorieButton.setTag( Constants.CONTROL_NEW_CATEGORIE_BUTTON_TAG );
        controlNewCategorieButton.setOnTouchListener( new CategoriesManagerActivity_ControlButtonsListener( this ) );

        // The delete button is looked up by the controlDeleteCategorieProductButton id but tagged
        // with the category delete constant.
        controlDeleteButton = findButtonById( R.id.categoriesManagerForm_controlDeleteCategorieProductButton );
        controlDeleteButton.setTag( Constants.CONTROL_DELETE_CATEGORIE_BUTTON_TAG );
        controlDeleteButton.setOnTouchListener( new CategoriesManagerActivity_ControlButtonsListener( this ) );

        hideKayboardButton = findImageButtonById( R.id.categoriesManagerForm_hideKayboard );
        hideKayboardButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                    // With no focused view getCurrentFocus returns null; the empty catch absorbs
                    // the exception, so the tap is silently ignored.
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

    public void initCategoriesListView()
    {
        categoriesListView = findListViewById( R.id.categoriesManagerForm_categoriesListView );
        categoriesListView.setOnItemClickListener( new CategoriesManagerActivity_CategoriesListListener( this ) );
        // Keeps the list scrolled to its newest row whenever the data changes; single choice mode
        // keeps at most one row checked.
        categoriesListView.setTranscriptMode( ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL );
        categoriesListView.setStackFromBottom( false );
        categoriesListView.setChoiceMode( ListView.CHOICE_MODE_SINGLE );

    }

    public void showCategoriesListView()
    {

        // A new list is made on every call, so refreshing never stacks old rows on top of new
        // ones; with an empty vector the adapter gets an empty list.
        categoriesListViewArrayList = new ArrayList<String>();

        Vector<Categorie> categoriesItemsList = formValues.categoriesItemsList;

        for ( int i = 0; i < categoriesItemsList.size(); i++ )
        {

            Categorie item = categoriesItemsList.get( i );
            refreshCategoriesViewByAdd( item );

        }

        // Returns the same view that initCategoriesListView configured, so its listener and modes
        // stay in place under the new adapter.
        categoriesListView = findListViewById( R.id.categoriesManagerForm_categoriesListView );
        categoriesListView.setAdapter( new ListAdapter(this, android.R.layout.simple_list_item_1, categoriesListViewArrayList) );
    }

    private void refreshCategoriesViewByAdd( Categorie categorie )
    {

        String itemText = makeCategorieItemText( categorie );

        categoriesListViewArrayList.add( itemText );

    }

    private String makeCategorieItemText( Categorie categorie )
    {
        // Unlike the areas screen, the template receives only the category name.
        String text = StringsUtil.getStringFromResource( this, R.string.categories_list_item );

        String result = StringsUtil.formatString( text, categorie.getCategorieName() );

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

        if ( activitysSession == null )
        {

            return false;

        }

        // Both the name and the user object must be set; a default session created by BaseActivity
        // when the intent carried none is checked the same way.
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

        // Properties are reread before the restart so the new instance starts from fresh values;
        // startOtherActivity also finishes this instance.
        Constants.readProperties( getApplicationContext() );

        startOtherActivity( CategoriesManagerActivity.class );
    }

    @Override
    protected void onPause()
    {

        try
        {
            // Holds the calling thread for 501 ms before the normal pause handling runs.
            Thread.sleep( 501L );
        }
        catch ( Exception e )
        {
            // Do nothing!
        }

        super.onPause();

    }

    /**
     * Omitting super makes the hardware back key do nothing here.
     */
    @Override
    public void onBackPressed()
    {
    }

}
