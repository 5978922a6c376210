/*
 * Navigation hub for the manager screens. On ACTION_UP the touched view's tag is compared, in
 * order, with each button constant, and the first match starts the matching activity through
 * activity.startOtherActivity. Back leads to MainActivity. A tag that matches none of the
 * constants does nothing. Every path returns false.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.AreasManagerActivity;
import de.meltadex.mobilegastrolite.commander.CategoriesManagerActivity;
import de.meltadex.mobilegastrolite.commander.CustomersManagerActivity;
import de.meltadex.mobilegastrolite.commander.DatesManagerActivity;
import de.meltadex.mobilegastrolite.commander.HappyHourManagerActivity;
import de.meltadex.mobilegastrolite.commander.LevelsManagerActivity;
import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.ProductSupplementsManagerActivity;
import de.meltadex.mobilegastrolite.commander.ProductsAdditionsManagerActivity;
import de.meltadex.mobilegastrolite.commander.ProductsManagerActivity;
import de.meltadex.mobilegastrolite.commander.TablesManagerActivity;
import de.meltadex.mobilegastrolite.commander.UsersManagerActivity;
import de.meltadex.mobilegastrolite.commander.config.Constants;

@SuppressLint("NewApi")
public class DatesManagerActivity_ControlButtonsListener implements View.OnTouchListener 
{
	private final static String LOG_TAG = "ControlButtonsListener"; 
	private final static boolean PRINT_LOG = false;
	
	

	/**
	 * The activity that performs every screen switch requested here.
	 */
	public DatesManagerActivity activity; 

	
	
	
	public DatesManagerActivity_ControlButtonsListener(DatesManagerActivity activity)
	{
		super();

		this.activity = activity;
		
	}

	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		 int Action = event.getAction();

	      // Only finger-up events navigate, so a single tap starts at most one activity.
	      if( Action == MotionEvent.ACTION_UP )
		  {
	    	  // Each view using this listener must be a TextView with a tag, or the cast or
	    	  // toString() throws.
	    	  TextView keySymbol = (TextView)v;
	    		
			  // Back returns at once, which skips the remaining comparisons.
			  if(keySymbol.getTag().toString().equals(Constants.BACK_BOTTON_TAG))
			  {
				  showMainActivity();
				  return false;
			  }
	    	  
	    	  // Each branch below follows the same pattern: match one button tag, start one
	    	  // manager screen, and return.
	    	  if(keySymbol.getTag().toString().equals(Constants.CONTROL_USERS_MANAGER_BUTTON_TAG))
			  {
				  showUsersManagerActivity();
				  return false;
			  }
	    	  

	    	  if(keySymbol.getTag().toString().equals(Constants.CONTROL_PRODUCTS_MANAGER_BUTTON_TAG))
			  {
				  showProductsManagerActivity();
				  return false;
			  }
	    	  
	    	  if(keySymbol.getTag().toString().equals(Constants.CONTROL_CATEGORIES_MANAGER_BUTTON_TAG))
			  {
				  showCategoriesManagerActivity();
				  return false;
			  }

	    	  if(keySymbol.getTag().toString().equals(Constants.CONTROL_LEVELS_MANAGER_BUTTON_TAG))
			  {
				  showLevelsManagerActivity();
				  return false;
			  }

	    	  if(keySymbol.getTag().toString().equals(Constants.CONTROL_TABLES_MANAGER_BUTTON_TAG))
			  {
				  showTablesManagerActivity();
				  return false;
			  }
			  
	    	  if(keySymbol.getTag().toString().equals(Constants.CONTROL_PRODUCT_SUPPLEMENTS_MANAGER_BUTTON_TAG))
			  {
				  showProductSupplementsManagerActivity();
				  return false;
			  }

	    	  if(keySymbol.getTag().toString().equals(Constants.CONTROL_PRODUCT_ADDITIONS_MANAGER_BUTTON_TAG))
			  {
				  showProductsAdditionsManagerActivity();
				  return false;
			  }
	    	  
	    	  if(keySymbol.getTag().toString().equals(Constants.CONTROL_HAPPYHOUR_MANAGER_BUTTON_TAG))
			  {
				  showHappyHourManagerActivity();
				  return false;
			  }
	    	  
	    	  if(keySymbol.getTag().toString().equals(Constants.CONTROL_AREAS_MANAGER_BUTTON_TAG))
			  {
				  showAreasManagerActivity();
				  return false;
			  }
	    	  
	    	  if(keySymbol.getTag().toString().equals(Constants.CONTROL_CUSTOMERS_MANAGER_BUTTON_TAG))
			  {
				  // The last branch has no return of its own and falls through to the shared
				  // return false.
				  showCustomersManagerActivity();
				  
			  }
	    	  
		  }
		  
		// False is returned for every event, so Android still treats the touch as not consumed.
		return false;
	}
		

	
	
	
	
	/**
	 * Each helper below is a one-line wrapper that passes the target activity class to
	 * startOtherActivity, which does the actual switch.
	 */
	private void showMainActivity()
	{
		activity.startOtherActivity(MainActivity.class);
	}
	
	private void showUsersManagerActivity()
	{
		activity.startOtherActivity(UsersManagerActivity.class);
	}

	private void showProductsManagerActivity()
	{
		activity.startOtherActivity(ProductsManagerActivity.class);
	}
	
	private void showCategoriesManagerActivity()
	{
		activity.startOtherActivity(CategoriesManagerActivity.class);
	}

	/**
	 * This and the following helpers are public, so other classes holding this listener can
	 * trigger the same navigation.
	 */
	public void showLevelsManagerActivity()
	{
		activity.startOtherActivity(LevelsManagerActivity.class);
	}
	
	public void showTablesManagerActivity()
	{
		activity.startOtherActivity(TablesManagerActivity.class);
	}
	
	public void showProductSupplementsManagerActivity()
	{
		activity.startOtherActivity(ProductSupplementsManagerActivity.class);
	}

	public void showProductsAdditionsManagerActivity()
	{
		activity.startOtherActivity(ProductsAdditionsManagerActivity.class);
	}
	
	public void showHappyHourManagerActivity()
	{
		activity.startOtherActivity(HappyHourManagerActivity.class);
	}
	
	
	public void showAreasManagerActivity()
	{
		activity.startOtherActivity(AreasManagerActivity.class);
	}
	
	/**
	 * Opens the customers screen, whose own listener leads back here through its back button.
	 */
	public void showCustomersManagerActivity()
	{
		activity.startOtherActivity(CustomersManagerActivity.class);
	}
	
}
