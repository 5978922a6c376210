/*
 * Base class for the app's dialog fragments. It resolves a layout resource to an optional variant
 * and offers typed view lookups that never return null. Subclasses inflate their form through
 * getLayoutResourceID and then fetch each widget with the find...ById helpers. Code that fills or
 * reads the form can therefore call methods on the result without null checks. A lookup that
 * misses, or that finds a view of another type, gets a new detached widget of the requested type;
 * it takes writes but is not on screen.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.config.Constants;

@SuppressLint({"ValidFragment", "NewApi" })
public class BaseDialog extends DialogFragment
{
	private static final String LOG_TAG = "BaseDialog";
	// Logging switch. With false, every log call below is skipped, including the extra
	// getResourceEntryName lookup inside the second one.
	private static final boolean PRINT_LOG = false;
	

	// Returns the prefixed layout variant if the package has one, otherwise the given layout.
	public int getLayoutResourceID(Activity activity, int resourceID) {

    	if (PRINT_LOG) android.util.Log.d(LOG_TAG, "getLayoutResourceID: resourceID: " + resourceID);
    	if (PRINT_LOG) android.util.Log.d(LOG_TAG, "getLayoutResourceID: resourceID: " + activity.getApplicationContext().getResources().getResourceEntryName(resourceID));    	

		// Keeps the id passed in so it can be returned unchanged when no variant exists.
		int tempResourceID =  resourceID;
		Resources resources = activity.getApplicationContext().getResources();
		String resourceEntryNameStr = resources.getResourceEntryName(resourceID);
		// The variant name is the original entry name with Constants.LAYOUT_PREFIX appended at its
		// end, so change_area_dialog is looked up as change_area_dialog followed by that constant.
		String newResourceEntryNameStr = resourceEntryNameStr + Constants.LAYOUT_PREFIX;
		String packageName = activity.getPackageName();
    	if (PRINT_LOG) android.util.Log.d(LOG_TAG, "getLayoutResourceID: packageName: " + packageName);    	
    	if (PRINT_LOG) android.util.Log.d(LOG_TAG, "getLayoutResourceID: newResourceEntryNameStr: " + newResourceEntryNameStr);    	
		// getIdentifier returns 0 when the app package has no layout of that name, and that 0
		// selects the fallback below.
		int newResourceID = resources.getIdentifier(newResourceEntryNameStr, "layout", packageName);
    	if (PRINT_LOG) android.util.Log.d(LOG_TAG, "getLayoutResourceID: newResourceID: " + newResourceID);    	
    	
		if (newResourceID == 0){
			return tempResourceID;	
		}
		else
		{
			return newResourceID;	
		}
	}

	
    public CheckBox findCheckBoxById(View currentView, int id){

    	CheckBox ct = null;
    	try
    	{
       	// findViewById yields null for an id not in the form. A view of another class makes the
       	// cast throw ClassCastException, which is caught and also leaves ct null.
       	ct = (CheckBox)  currentView.findViewById(id);
    	} catch (Exception e)
    	{
    	}	
    	if (ct == null)
    	{
    		// The fallback widget is built on the form's context but never added to the layout, so
    		// text or listeners set on it do not show.
    		ct = new CheckBox(currentView.getContext());
    	}
		return ct;
	}
    
    public TextView findTextViewById(View currentView, int id){

    	TextView ct = null;
    	try
    	{
       	ct = (TextView)  currentView.findViewById(id);
    	} catch (Exception e)
    	{
    	}	
    	if (ct == null)
    	{
    		ct = new TextView(currentView.getContext());
    	}
		return ct;
	}
    
    public EditText findEditTextById(View currentView, int id){

    	EditText ct = null;
    	try
    	{
       	ct = (EditText)  currentView.findViewById(id);
    	} catch (Exception e)
    	{
    	}	
    	if (ct == null)
    	{
    		ct = new EditText(currentView.getContext());
    	}
    	// Applied to found and fallback fields alike, so the soft keyboard offers a Done action.
    	ct.setImeOptions(EditorInfo.IME_ACTION_DONE);
		return ct;
	}

    public Button findButtonById(View currentView, int id){

    	Button ct = null;
    	try
    	{
       	ct = (Button)  currentView.findViewById(id);
    	} catch (Exception e)
    	{
    	}	
    	if (ct == null)
    	{
    		ct = new Button(currentView.getContext());
    	}

		return ct;
	}

    public ListView findListViewById(View currentView, int id){

    	ListView ct = null;
    	try
    	{
       	ct = (ListView)  currentView.findViewById(id);
    	} catch (Exception e)
    	{
    	}	
    	if (ct == null)
    	{
    		ct = new ListView(currentView.getContext());
    	}
    	return ct;
	}

    public Spinner findSpinnerViewById(View currentView, int id){

    	Spinner ct = null;
    	try
    	{
       	ct = (Spinner)  currentView.findViewById(id);
    	} catch (Exception e)
    	{
    	}	
    	if (ct == null)
    	{
    		ct = new Spinner(currentView.getContext());
    	}
    	return ct;
	}


	
	
}
