/*
 * Shows a screen with two single-choice lists, one of product variant types and one of the
 * variants of the selected type, with back, new, change and delete buttons for each level.
 * onCreate checks the session kept by BaseActivity first and starts LoginActivity if it fails.
 * Otherwise it loads the layout, wires each list's click listener, fills both lists from
 * formValues and then wires the buttons. The listener classes get this activity, and the public
 * fields let them reach the views, the display lists and formValues.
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
import de.meltadex.mobilegastrolite.commander.bean.ProductVariant;
import de.meltadex.mobilegastrolite.commander.bean.ProductVariantsTyp;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.ProductVariantsManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.ProductVariantsManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.listener.ProductVariantsManagerActivity_ProductVariantsListListener;
import de.meltadex.mobilegastrolite.commander.listener.ProductVariantsManagerActivity_ProductVariantsTypsListListener;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

public class ProductVariantsManagerActivity extends BaseActivity{

	private final static String LOG_TAG = "ProductsManagerActivity";
	private final static boolean  PRINT_LOG = false;
	
	public Bundle bundleSavedInstanceState;
	
	/**
	 * Holds the data behind both lists. The show methods read its vectors at call time, so the
	 * vectors must be filled before a show call for their items to appear.
	 */
	public ProductVariantsManagerFormValues formValues = new ProductVariantsManagerFormValues();
		
	/**
	 * Display strings for the type list. Entry i is built from item i of
	 * formValues.productVariantsTypsItemsList, so a clicked row position maps back to the same
	 * index in that vector.
	 */
	public ArrayList<String> productsVariantTypsListViewArrayList;
	/**
	 * Display strings for the variant list, built index for index from
	 * formValues.selectedProductVariantsTypItemsList in the same way.
	 */
	public ArrayList<String> selectedProductVariantsTypVariantsListViewArrayList;

	public ListView productsVariantTypsListView;
	public ListView selectedProductVariantsTypVariantsListView;
	
	public TextView messageBox;

	public Button controlBackButton;
	public Button controlNewProductVariantsTypButton;
	public Button controlChangeProductVariantsTypButton;
	public Button controlDeleteProductVariantsTypButton;
	public Button controlNewProductVariantButton;
	public Button controlChangeProductVariantButton;
	public Button controlDeleteProductVariantButton;

	public Button okButton;
	public Button noButton;

	public ImageButton hideKayboardButton;

    public ProductVariantsManagerActivity()
    {
    	
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(bundleSavedInstanceState);
		
		// The session is checked before setContentView. On failure the alert is shown and the
		// login screen started without this layout being set or any view looked up.
		if( checkSession() == false ){
			StringsUtil.showAlertMessage(this, "Session Time Out");
			startOtherActivity(LoginActivity.class);
			return;
		}

		// This must come before every find call below, since each one looks up a view in this
		// layout.
		setContentView(R.layout.product_variants_manager);

		messageBox = findTextViewById(R.id.productsManagerForm_messageBox);
		
		// Each init call runs before its show call: init attaches the click listener and list
		// modes once, and show binds the data.
		initProductVariantsTypsListView();
		showProductVariantsTypsListView();
		initSelectedProductVariantsTypVariantsListView();
		showSelectedProductVariantsTypVariantsListView();

		// Buttons are wired last, after both lists already hold their data.
		showControllButtons();
	}
	
	public void showControllButtons() {

		controlBackButton = findButtonById(R.id.productsVariantsManagerForm_controlBackButton);	
		// Every control button gets its own listener instance of the same class plus a distinct
		// tag constant, so the tag is the only thing that tells the buttons apart.
		controlBackButton.setTag( Constants.CATEGORIE_BACK_BOTTON_TAG );
		controlBackButton.setOnTouchListener( new ProductVariantsManagerActivity_ControlButtonsListener(this) );

		controlNewProductVariantsTypButton = findButtonById(R.id.productsVariantsManagerForm_controlNewProductVariantsTypButton);	
		controlNewProductVariantsTypButton.setTag( Constants.CONTROL_NEW_PRODUCT_VARIANT_TYP_BUTTON_TAG );
		controlNewProductVariantsTypButton.setOnTouchListener( new ProductVariantsManagerActivity_ControlButtonsListener(this) );
		
		controlChangeProductVariantsTypButton = findButtonById(R.id.productsVariantsManagerForm_controlChangeProductVariantsTypButton);					
		controlChangeProductVariantsTypButton.setTag( Constants.CONTROL_CHANGE_PRODUCT_VARIANT_TYP_BUTTON_TAG );
		controlChangeProductVariantsTypButton.setOnTouchListener( new ProductVariantsManagerActivity_ControlButtonsListener(this) );
		
		controlDeleteProductVariantsTypButton = findButtonById(R.id.productsVariantsManagerForm_controlDeleteProductVariantsTypButton);			
		controlDeleteProductVariantsTypButton.setTag( Constants.CONTROL_DELETE_PRODUCT_VARIANT_TYP_BUTTON_TAG );
		controlDeleteProductVariantsTypButton.setOnTouchListener( new ProductVariantsManagerActivity_ControlButtonsListener(this) );
		
		controlNewProductVariantButton = findButtonById(R.id.productsVariantsManagerForm_controlNewProductVariantButton);					
		controlNewProductVariantButton.setTag( Constants.CONTROL_NEW_PRODUCT_VARIANT_BUTTON_TAG );
		controlNewProductVariantButton.setOnTouchListener( new ProductVariantsManagerActivity_ControlButtonsListener(this) );
		
		controlChangeProductVariantButton = findButtonById(R.id.productsVariantsManagerForm_controlChangeProductVariantButton);			
		controlChangeProductVariantButton.setTag( Constants.CONTROL_CHANGE_PRODUCT_VARIANT_BUTTON_TAG );
		controlChangeProductVariantButton.setOnTouchListener( new ProductVariantsManagerActivity_ControlButtonsListener(this) );
		
		controlDeleteProductVariantButton = findButtonById(R.id.productsVariantsManagerForm_controlDeleteProductVariantButton);					
		controlDeleteProductVariantButton.setTag( Constants.CONTROL_DELETE_PRODUCT_VARIANT_BUTTON_TAG );
		controlDeleteProductVariantButton.setOnTouchListener( new ProductVariantsManagerActivity_ControlButtonsListener(this) );
		
		hideKayboardButton = findImageButtonById(R.id.productsManagerForm_hideKayboard);	
		// Hides the soft keyboard for the focused view. If no view has focus, getCurrentFocus
		// returns null and the resulting exception is swallowed by the empty catch, so the tap
		// does nothing.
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

	public void initProductVariantsTypsListView() {
		
		productsVariantTypsListView = findListViewById(R.id.productsVariantsManagerForm_productsVariantTypsListView);
		productsVariantTypsListView.setOnItemClickListener( new ProductVariantsManagerActivity_ProductVariantsTypsListListener(this));
		// Scrolls to the last row whenever the data changes. Because stackFromBottom is false,
		// rows still fill from the top.
		productsVariantTypsListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		productsVariantTypsListView.setStackFromBottom(false);
		// Single choice mode lets the list keep exactly one checked row.
		productsVariantTypsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}
	
	public void showProductVariantsTypsListView() {
		
		// A new list is created on every call, so calling this again replaces the shown entries
		// instead of appending to them.
		productsVariantTypsListViewArrayList = new ArrayList<String>();
		Vector<ProductVariantsTyp> productVariantsTypsItemsList = this.formValues.productVariantsTypsItemsList;
		
		for ( int i=0; i < productVariantsTypsItemsList.size(); i++) {
			refreshProductVariantsTypsViewByAdd( productVariantsTypsItemsList.get(i) );
		}

		// Looks up the view that init prepared again and binds a new ListAdapter over the fresh
		// strings. The click listener set in init stays attached.
		productsVariantTypsListView = findListViewById(R.id.productsVariantsManagerForm_productsVariantTypsListView);			
		productsVariantTypsListView.setAdapter(
				new ListAdapter( this, android.R.layout.simple_list_item_1, productsVariantTypsListViewArrayList) );
		
	}
	
	private void refreshProductVariantsTypsViewByAdd( ProductVariantsTyp productVariantTyp  ) {
		
		String productVariantsTypItemText =  makeProductVariantsTypItemText( productVariantTyp );
		productsVariantTypsListViewArrayList.add( productVariantsTypItemText );
	}
	
	/**
	 * Fills resource pattern products_variant_typs_list_item with the sort ID and then the name.
	 * It appends " (-)" when isProductVariantTypConsisted is false, so a type with sort ID 2 that
	 * is not consisted shows the formatted text followed by " (-)".
	 */
	private String makeProductVariantsTypItemText( ProductVariantsTyp productVariantTyp) {

		String text = StringsUtil.formatString( 
				StringsUtil.getStringFromResource(this, R.string.products_variant_typs_list_item), 
						productVariantTyp.getProductVariantTypSortID(),
						productVariantTyp.getProductVariantTypName());
		
		if( productVariantTyp.isProductVariantTypConsisted() == false)
			text+= " (-)";
		
		return text;
	}
	
	public void initSelectedProductVariantsTypVariantsListView() {
		selectedProductVariantsTypVariantsListView = findListViewById(R.id.productsVariantsManagerForm_selectedProductVariantsTypVariantsListView);
		selectedProductVariantsTypVariantsListView.setOnItemClickListener( new ProductVariantsManagerActivity_ProductVariantsListListener(this));
		selectedProductVariantsTypVariantsListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		selectedProductVariantsTypVariantsListView.setStackFromBottom(false);
		selectedProductVariantsTypVariantsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}
	
	public void showSelectedProductVariantsTypVariantsListView() {
		
		// Rebuilt from scratch on each call, like the type list, so the variant rows always mirror
		// the current vector.
		selectedProductVariantsTypVariantsListViewArrayList = new ArrayList<String>();
		Vector<ProductVariant> selectedProductVariantsTypItemsList = this.formValues.selectedProductVariantsTypItemsList;
		
		for ( int i=0; i < selectedProductVariantsTypItemsList.size(); i++) {
			refreshProductVariantsTypVariantsViewByAdd( selectedProductVariantsTypItemsList.get(i) );
		}
		
		selectedProductVariantsTypVariantsListView = findListViewById(R.id.productsVariantsManagerForm_selectedProductVariantsTypVariantsListView);			
		selectedProductVariantsTypVariantsListView.setAdapter(
				new ListAdapter( this, android.R.layout.simple_list_item_1, selectedProductVariantsTypVariantsListViewArrayList) );
	}
	
	private void refreshProductVariantsTypVariantsViewByAdd( ProductVariant productVariant ) {
		
		String productVariantItemText =  makeProductVariantsTypVariantsItemText( productVariant );
		selectedProductVariantsTypVariantsListViewArrayList.add( productVariantItemText );
	}
	
	/**
	 * Uses the same scheme as the type rows, with products_variant_list_item, the variant's sort
	 * ID and name, and the " (-)" marker when isProductVariantConsisted is false.
	 */
	private String makeProductVariantsTypVariantsItemText( ProductVariant productVariant ) {
		
		String text = StringsUtil.formatString( 
				StringsUtil.getStringFromResource(this, R.string.products_variant_list_item), 
						productVariant.getProductVariantSortID(),
						productVariant.getProductVariantName());
		
		if( productVariant.isProductVariantConsisted() == false)
			text+= " (-)";
		
		return text;
	}
	
	public void setControlButtonsVisibility(){
	}		
	
	/**
	 * Returns true only when the session from BaseActivity, its logged user name and its logged
	 * user are all non-null. The checks run in that order, so a null session never has its getters
	 * called.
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
        // Constants are re-read from the application context before this activity is started
        // again, so the new instance builds its layout with the reloaded values.
        Constants.readProperties( this.getApplicationContext() );
            		   
        // make new Activity with new Rotation
        startOtherActivity(ProductVariantsManagerActivity.class);
    }
    
	/**
	 * Blocks the calling thread for 501 ms before the superclass pause runs. An interruption is
	 * ignored and the pause still completes.
	 */
	protected void onPause () {
		try {
			Thread.sleep(501);
		} catch (Exception e) {
		}
		super.onPause();
	}
	
	/**
	 * The empty body makes the system back key do nothing, so leaving this screen goes through the
	 * back control button and its listener.
	 */
	@Override
	public void onBackPressed() {
		// empty on backpressed !!!
	}
}
