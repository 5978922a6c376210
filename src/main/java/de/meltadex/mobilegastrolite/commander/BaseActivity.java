/*
 * Common base for the app's screens: onCreate fills shared static values (application context,
 * density-independent screen size, base directory, properties and config), stores the device's
 * Android ID as a settings parameter and then loads the session passed in by the previous screen.
 * The find...ById helpers never return null, substituting a detached empty view when an id is
 * missing or has another type, and setContentView prefers a variant layout whose name ends in
 * Constants.LAYOUT_PREFIX. startOtherActivity hands the session to the next screen under the
 * "Session" extra, which readSessionFromIntent reads back.
 */
package de.meltadex.mobilegastrolite.commander;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.bean.ActivitysSession;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;

public class BaseActivity extends Activity
{
    private static final String LOG_TAG     = "BaseActivity";

    private static final boolean PRINT_LOG = false;

    public Bundle                bundleSavedInstanceState;

    /**
     * Session shared between screens; onCreate replaces it with the one from the intent, or keeps
     * a new object when none is there.
     */
    public ActivitysSession      activitysSession;

    public boolean               checkSystemOK  = true;
    public boolean               checkLizensOK  = true;

    @Override
    protected void onCreate( Bundle bundleSavedInstanceState )
    {

        this.bundleSavedInstanceState = bundleSavedInstanceState;

        if ( this.bundleSavedInstanceState == null )
        {

            // Subclasses reading this field therefore always see a Bundle, and super.onCreate
            // receives the same non-null object.
            this.bundleSavedInstanceState = new Bundle();

        }
        
        super.onCreate( this.bundleSavedInstanceState );

        activitysSession = new ActivitysSession();

        Constants.APPLICATION_CONTEXT = getApplicationContext();

        DisplayMetrics metricsDisplay = DevicesUtil.getMetricsDisplay( this );

        // Sizes are converted to 160-dpi units; for example a 1080-pixel-wide screen with xdpi 420
        // gives 1080 * 160 / 420 = 411. The test looks only at xdpi, while the height uses ydpi.
        if ( ( int ) metricsDisplay.xdpi != 160 )
        {

            Constants.DEVICE_WIDTH = ( int ) ( metricsDisplay.widthPixels * 160 / metricsDisplay.xdpi );
            Constants.DEVICE_HIGHT = ( int ) ( metricsDisplay.heightPixels * 160 / metricsDisplay.ydpi );

        }
        else
        {

            Constants.DEVICE_WIDTH = metricsDisplay.widthPixels;
            Constants.DEVICE_HIGHT = metricsDisplay.heightPixels;

        }

        // requestWindowFeature must run before any content view is set, which is why it sits here
        // ahead of the subclasses' setContentView calls.
        requestWindowFeature( Window.FEATURE_NO_TITLE );

        Constants.BASE_DIR_PATH = FileUtil.findDir( Constants.SYSTEM_MOUNT_DIR, Constants.APP_CONFIG_DIR_NAME );

        String androidDeviceId = Settings.Secure.getString( getContentResolver(), Settings.Secure.ANDROID_ID );

        SettingsParameter settingsParameter = new SettingsParameter( "ANDROID_DEVICE_ID", androidDeviceId );

        SettingsParameterModul.updateSettingsParameter( settingsParameter );

        Constants.readProperties( this );
        Config.readConfig( this );

        // Runs last, replacing the default session created above with the one from the intent.
        readSessionFromIntent();

    }


    @Override
    public void setContentView( int topLayoutId )
    {
        Resources localResources = getApplicationContext().getResources();

        String resName = localResources.getResourceEntryName( topLayoutId );

        // The constant is appended to the resource name, so layout areas_manager is looked up as
        // areas_manager followed by that constant; getIdentifier returns 0 when no such layout
        // exists, and the original id is then kept.
        String localResName = resName + Constants.LAYOUT_PREFIX;

        int localResId = localResources.getIdentifier( localResName, "layout", getPackageName() );

        if ( localResId != 0 )
        {

            topLayoutId = localResId;

        }

        super.setContentView( topLayoutId );

    }

    /**
     * @param id
     * @return Es wird eine View des richtigen Typs geliefert.
     * Falls die View nicht gefunden wurde, wird eine leere
     * View des passenden Typs geliefert.
     */
    public TextView findTextViewById( int id )
    {

        TextView view = null;

        // A ClassCastException, thrown when the id belongs to another kind of view, is handled
        // like a missing view.
        try
        {

            view = ( TextView ) findViewById( id );

        }
        catch ( Exception e )
        {

            view = null;

        }

        if ( view == null )
        {

            // The fallback is built with the application context and attached to no layout, so
            // changes to it never show on screen.
            view = new TextView( this.getApplicationContext() );

        }

        return view;

    }

    /**
     * @param id
     * @return Es wird eine View des richtigen Typs geliefert.
     * Falls die View nicht gefunden wurde, wird eine leere
     * View des passenden Typs geliefert.
     */
    public ListView findListViewById( int id )
    {

        ListView view = null;

        try
        {

            view = ( ListView ) findViewById( id );

        }
        catch ( Exception e )
        {

            view = null;

        }

        if ( view == null )
        {

            view = new ListView( this.getApplicationContext() );

        }

        return view;

    }
    
    
    public EditText findEditTextById( int id )
    {

        EditText view = null;

        try
        {

            view = ( EditText ) findViewById( id );

        }
        catch ( Exception e )
        {

            view = null;

        }

        if ( view == null )
        {

            view = new EditText( this.getApplicationContext() );

        }

        // Applied to found and fallback views alike, so every EditText obtained here shows a Done
        // action on the keyboard.
        view.setImeOptions( EditorInfo.IME_ACTION_DONE );

        return view;

    }

 

    public CheckBox findCheckBoxById( int id )
    {

        CheckBox view = null;

        try
        {

            view = ( CheckBox ) findViewById( id );

        }
        catch ( Exception e )
        {

            view = null;

        }

        if ( view == null )
        {

            view = new CheckBox( this.getApplicationContext() );

        }

        return view;

    }

    /**
     * @param id
     * @return Es wird eine View des richtigen Typs geliefert.
     * Falls die View nicht gefunden wurde, wird eine leere
     * View des passenden Typs geliefert.
     */
    public Button findButtonById( int id )
    {

        Button view = null;

        try
        {

            view = ( Button ) findViewById( id );

        }
        catch ( Exception e )
        {

            view = null;

        }

        if ( view == null )
        {

            view = new Button( this.getApplicationContext() );

        }

        return view;

    }

    public ImageButton findImageButtonById( int id )
    {

        ImageButton view = null;

        try
        {

            view = ( ImageButton ) findViewById( id );

        }
        catch ( Exception e )
        {

            view = null;

        }

        if ( view == null )
        {

            view = new ImageButton( this.getApplicationContext() );

        }

        return view;

    }
    
    private void readSessionFromIntent()
    {

        try
        {

            Intent intent = getIntent();

            Bundle bundle = intent.getExtras();

            // Missing extras make bundle null and the NullPointerException is swallowed below,
            // leaving the session created in onCreate; a missing key returns null, which is
            // replaced.
            activitysSession = ( ActivitysSession ) bundle.getSerializable( "Session" );

            if ( activitysSession == null )
            {

                activitysSession = new ActivitysSession();

            }

        }
        catch ( Exception e )
        {

        }

    }

    public void startOtherActivity( Class activityClass )
    {

        Intent intent = new Intent( this, activityClass );

        // The key must match the one readSessionFromIntent reads.
        intent.putExtra( "Session", activitysSession );

        // NEW_TASK with CLEAR_TASK removes the task's existing activities, so the started screen
        // becomes its only one; finish then ends this one as well.
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK );

        startActivity( intent );

        finish();

    }

     public void Exit()
    {

         finish();

         // After finishing, the whole application process is killed.
         android.os.Process.killProcess( android.os.Process.myPid() );

         System.exit( 0 );

    }

}
