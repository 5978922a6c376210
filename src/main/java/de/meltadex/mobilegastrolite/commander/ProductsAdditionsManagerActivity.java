/*
 * Shows a screen with one single-choice list of product additions, plus back, new, change and
 * delete buttons. onCreate checks the session from BaseActivity and starts LoginActivity on
 * failure. Otherwise it loads the layout, attaches the list's click listener, fills the list from
 * formValues and wires the buttons. The listeners get this activity and use its public fields to
 * reach the view, the display strings and formValues.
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
import de.meltadex.mobilegastrolite.commander.bean.ProductAddition;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.ProductsAdditionManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.ProductsAdditionsManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.listener.ProductsAdditionsManagerActivity_ProductAdditionsListListener;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

public class ProductsAdditionsManagerActivity extends BaseActivity{


	private final static String LOG_TAG = ProductsAdditionsManagerActivity.class.getSimpleName();
	private final static boolean  PRINT_LOG = false;
	
	public Bundle bundleSavedInstanceState;
	
	/**
	 * Source of the list rows. showProductsAdditionsListView reads its productsAdditionsItemsList
	 * vector each time it runs.
	 */
	public ProductsAdditionManagerFormValues formValues = new ProductsAdditionManagerFormValues();
		
	/**
	 * Row strings, where entry i is built from item i of the additions vector, so a row position
	 * indexes that vector directly.
	 */
	public ArrayList<String> productsAdditionsListViewArrayList;
	
	public ListView productsAdditionsListView;
	
	public TextView messageBox;


	public Button controlBackButton;
	public Button controlNewProductAdditionButton;
	public Button controlChangeProductAdditionButton;
	public Button controlDeleteButton;
	
	public ImageButton hideKayboardButton;

	public ProductsAdditionsManagerActivity()
    {
    	
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(bundleSavedInstanceState);
		// When the session check fails, the method returns before any layout or view is set up,
		// and only the alert and the login start take effect.
		if( checkSession() == false ){
			StringsUtil.showAlertMessage(this, "Session Time Out");
			startOtherActivity(LoginActivity.class);
			return;
		}
		
		// This has to come before the find calls, which search this layout.
		setContentView(R.layout.products_additions_manager);

		messageBox = findTextViewById(R.id.productsAdditionsManagerForm_messageBox);
		
		initProductsAdditionsListView();
		// Runs after init, so the listener and modes are in place before data is bound.
		showProductsAdditionsListView();

		showControllButtons();
	}
	
	public void showControllButtons() {

		controlBackButton = findButtonById(R.id.productsAdditionsManagerForm_controlBackButton);	
		// Each button gets its own listener instance but a distinct tag, so the tag is what the
		// shared listener class can tell the buttons apart by.
		controlBackButton.setTag( Constants.CATEGORIE_BACK_BOTTON_TAG );
		controlBackButton.setOnTouchListener( new ProductsAdditionsManagerActivity_ControlButtonsListener(this) );
		
		controlChangeProductAdditionButton = findButtonById(R.id.productsAdditionsManagerForm_controlChangeProductAdditionButton);			
		controlChangeProductAdditionButton.setTag( Constants.CONTROL_CHANGE_PRODUCT_ADDITION_BUTTON_TAG );
		controlChangeProductAdditionButton.setOnTouchListener( new ProductsAdditionsManagerActivity_ControlButtonsListener(this) );
		
		controlNewProductAdditionButton = findButtonById(R.id.productsAdditionsManagerForm_controlNewProductAdditionButton);					
		controlNewProductAdditionButton.setTag( Constants.CONTROL_NEW_PRODUCT_ADDITION_BUTTON_TAG );
		controlNewProductAdditionButton.setOnTouchListener( new ProductsAdditionsManagerActivity_ControlButtonsListener(this) );
		
		controlDeleteButton = findButtonById(R.id.productsAdditionsManagerForm_controlDeleteProductAdditionProductButton);					
		controlDeleteButton.setTag( Constants.CONTROL_DELETE_PRODUCT_ADDITION_BUTTON_TAG );
		controlDeleteButton.setOnTouchListener( new ProductsAdditionsManagerActivity_ControlButtonsListener(this) );
		
		hideKayboardButton = findImageButtonById(R.id.productsAdditionsManagerForm_hideKayboard);	
		// When nothing has focus, getCurrentFocus returns null, and the exception that follows is
		// swallowed, so the tap has no effect.
		hideKayboardButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
				try {
					InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);	
					
				} catch (Exception e) {
				}				
			}
		} );
		
		setControlButtonsVisibility();

	}
	
	public void initProductsAdditionsListView() {
		
		productsAdditionsListView = findListViewById(R.id.productsAdditionsManagerForm_productsAdditionsListView);
		productsAdditionsListView.setOnItemClickListener( new ProductsAdditionsManagerActivity_ProductAdditionsListListener(this));
		// Scrolls to the last row whenever the data changes, with rows filled from the top.
		productsAdditionsListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		productsAdditionsListView.setStackFromBottom(false);
		productsAdditionsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}
	
	public void showProductsAdditionsListView() {
		
		// The display list is reset before the null check, so it is empty even when the method
		// returns early.
		productsAdditionsListViewArrayList = new ArrayList<String>();
		Vector<ProductAddition> productsAdditionsItemsList = this.formValues.productsAdditionsItemsList;
		
		// With a null vector no adapter is set, so on first creation the list shows no rows.
		if( productsAdditionsItemsList == null )
			return;
		
		for ( int i=0; i < productsAdditionsItemsList.size(); i++) {
			refreshProductsAdditionsViewByAdd( productsAdditionsItemsList.get(i) );
		}

		productsAdditionsListView = findListViewById(R.id.productsAdditionsManagerForm_productsAdditionsListView);			
		productsAdditionsListView.setAdapter(
				new ListAdapter( this, android.R.layout.simple_list_item_1, productsAdditionsListViewArrayList) );
	}
	
	private void refreshProductsAdditionsViewByAdd( ProductAddition productAddition ) {
		
		String productAdditionItemText =  makeProductAdditionItemText( productAddition );
		
		productsAdditionsListViewArrayList.add( productAdditionItemText );
		
	}
	
	/**
	 * Only the addition name fills the products_additions_list_item pattern. Unlike the variant
	 * screen, there is no sort ID and no " (-)" marker.
	 */
	private String makeProductAdditionItemText( ProductAddition productAddition) {

		String text = StringsUtil.formatString( 
				StringsUtil.getStringFromResource(this, R.string.products_additions_list_item), 
						productAddition.getProductAdditionName() );
		return text;
	}
	
	public void setControlButtonsVisibility(){
		
	}		
	
	/**
	 * True only if the session, its logged user name and its logged user are all non-null, checked
	 * in that order.
	 */
	private boolean checkSession(){
		if( this.activitysSession == null )
			return false;
		if( this.activitysSession.getLoggedUserName() == null )
			return false;
		if( this.activitysSession.getLoggedUser() == null )
			return false;
		else
			return true;
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        
        // change Constants...
        super.onConfigurationChanged(newConfig);
        // Constants are reloaded before a fresh instance of this screen is started.
        Constants.readProperties( this.getApplicationContext() );
            		   
        // make new Activity with new Rotation
        startOtherActivity(ProductsAdditionsManagerActivity.class);
    }
    
	/**
	 * Waits 501 ms on the calling thread before the superclass pause. Any exception from the sleep
	 * is ignored.
	 */
	protected void onPause () {
		try {
			Thread.sleep(501);
		} catch (Exception e) {
		}
		super.onPause();
	}
	
	/**
	 * The back key is deliberately ignored, so only the back control button leaves this screen.
	 */
	@Override
	public void onBackPressed() {
		// empty on backpressed !!!
	}
	
}
