/*
 * Shows a product manager screen that, after a session check, lists categories and the products of
 * the selected category as formatted text rows, and wires a row of touch-driven control buttons.
 * Both lists are built from the vectors in the formValues container. Each show method turns every
 * bean in its vector into a resource-formatted string, collects the strings in a fresh ArrayList
 * and gives the list view a new ListAdapter. Item clicks and button touches go to separate
 * listener objects, each of which receives this activity. The layout must be set before any
 * lookup, and each init method runs before its matching show method.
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
import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.ProductsManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.ProductsManagerActivity_CategorieProductsListListener;
import de.meltadex.mobilegastrolite.commander.listener.ProductsManagerActivity_CategoriesListListener;
import de.meltadex.mobilegastrolite.commander.listener.ProductsManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

public class ProductsManagerActivity extends BaseActivity 
{
    private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = ProductsManagerActivity.class.getSimpleName();

    public Bundle bundleSavedInstanceState;

    /**
     * Holds the category and product vectors the two lists are built from; it is created along
     * with the activity object, so it already exists when onCreate reads it.
     */
    public ProductsManagerFormValues formValues = new ProductsManagerFormValues();

	/**
	 * Display strings for the categories list, one per entry of formValues.categoriesItemsList and
	 * in the same order, so a row position also indexes that vector.
	 */
	public ArrayList<String> categoriesListViewArrayList;
    public ListView categoriesListView;

	/**
	 * Display strings for the products list, one per entry of
	 * formValues.selectedCategorieProductItemsList and in the same order, so a row position also
	 * indexes that vector.
	 */
	public ArrayList<String> selectedCategorieProductsListViewArrayList;
    public ListView selectedCategorieProductsListView;

    public Button controlChangeCategorieProductButton;
    public Button controlNewCategorieProductButton;
    public Button controlClearProductsConsistedButton;
    public Button controlOtherProductsSettingsButton;
    public Button controlDeleteProductButton;

    public Button controlBackButton;
        
    public TextView messageBox;
    public Button okButton;
    public Button noButton;

    public ImageButton hideKayboardButton;

	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(bundleSavedInstanceState);

		// Without a session holding both a user name and a user, the screen is not built: an alert
		// is shown, LoginActivity is started, and onCreate returns before setContentView, so none
		// of the view fields get assigned.
		if(!checkSession())
		{
			StringsUtil.showAlertMessage(this, "Session Time Out");
		    startOtherActivity( LoginActivity.class );
		    return;
		}
		// The layout has to be in place before the lookups below, because findViewById returns
		// null for views that are not yet inflated.
		this.setContentView(R.layout.products_manager);
		messageBox = (TextView) findTextViewById(R.id.productsManagerForm_messageBox);

// INIT:
		initCategoriesListView();
		// Listener and list modes are set once in the init method; the show method fills the rows
		// and can be called again to refresh them.
		showCategoriesListView();

		initSelectedCategorieProductsListView();
		showSelectedCategorieProductsListView();

		showControllButtons();
    }

	/**
	 * Looks up each control button, tags it with its Constants value and attaches a new
	 * ControlButtonsListener; all buttons get the same listener type with this activity, so the
	 * tag is what tells them apart.
	 */
	public void showControllButtons()
	{
		controlBackButton = findButtonById( R.id.productsManagerForm_controlBackButton);
		controlBackButton.setTag(Constants.CATEGORIE_BACK_BOTTON_TAG);
		controlBackButton.setOnTouchListener( new ProductsManagerActivity_ControlButtonsListener(this));

		controlOtherProductsSettingsButton = findButtonById( R.id.productsManagerForm_controlOtherProductsSettingsButton);
		controlOtherProductsSettingsButton.setTag(Constants.CONTROL_OTHER_PRODUCTS_SETTINGS_BUTTON_TAG);
		controlOtherProductsSettingsButton.setOnTouchListener( new ProductsManagerActivity_ControlButtonsListener(this));

		controlClearProductsConsistedButton = findButtonById( R.id.productsManagerForm_controlClearProductsConsistedButton);
		controlClearProductsConsistedButton.setTag(Constants.CONTROL_CLEAR_PRODUCTS_CONSISTED_BUTTON_TAG);
		controlClearProductsConsistedButton.setOnTouchListener( new ProductsManagerActivity_ControlButtonsListener(this));

		controlChangeCategorieProductButton = findButtonById( R.id.productsManagerForm_controlChangeCategorieProductButton);
		controlChangeCategorieProductButton.setTag(Constants.CONTROL_CHANGE_CATEGORIE_PRODUCT_BUTTON_TAG);
		controlChangeCategorieProductButton.setOnTouchListener( new ProductsManagerActivity_ControlButtonsListener(this));

		controlNewCategorieProductButton = findButtonById( R.id.productsManagerForm_controlNewCategorieProductButton);
		controlNewCategorieProductButton.setTag(Constants.CONTROL_NEW_CATEGORIE_PRODUCT_BUTTON_TAG);
		controlNewCategorieProductButton.setOnTouchListener( new ProductsManagerActivity_ControlButtonsListener(this));

		controlDeleteProductButton = findButtonById( R.id.productsManagerForm_controlDeleteCategorieProductButton);
		controlDeleteProductButton.setTag(Constants.CONTROL_DELETE_CATEGORIE_PRODUCT_BUTTON_TAG);
		controlDeleteProductButton.setOnTouchListener( new ProductsManagerActivity_ControlButtonsListener(this));

		// "hide kayboard" button:
		hideKayboardButton = findImageButtonById(R.id.productsManagerForm_hideKayboard);
		// Hides the soft keyboard for the focused view's window; if nothing has focus,
		// getCurrentFocus returns null and the resulting exception is caught and ignored, so the
		// tap does nothing.
		hideKayboardButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				}
				catch(Exception e) {}
			}
		});
		
		setControlButtonsVisibility();
	}
	

	public void setControlButtonsVisibility()
	{
	}

//******************************************************************************************************************************************************
// CATEGORIE LIST VIEW:
//******************************************************************************************************************************************************
	public void initCategoriesListView()
	{
		categoriesListView = (ListView)findListViewById(R.id.productsManagerForm_categoriesListView);
		categoriesListView.setOnItemClickListener( new ProductsManagerActivity_CategoriesListListener(this));
		// ALWAYS_SCROLL makes the list jump to its last row whenever its data changes; single
		// choice mode keeps at most one row checked.
		categoriesListView.setTranscriptMode( ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		categoriesListView.setStackFromBottom(false);
		categoriesListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}	
	/**
	 * Rebuilds the category rows from scratch: a new ArrayList replaces the old one, so repeated
	 * calls refresh rather than append, and an empty vector gives an empty list.
	 */
	public void showCategoriesListView()
	{
		// CATEGORIE ITEMS REFRESHING:
		categoriesListViewArrayList = new ArrayList<String>();

		// categories:
		Categorie categorieItem = null;
		Vector<Categorie> itemsList = this.formValues.categoriesItemsList;
		for( int i =0;( i < itemsList.size()); i++)
		{
			categorieItem = itemsList.get(i);
			refreshCategoriesViewByAdd(categorieItem);
		}

		// The view is looked up again and gets a new adapter over the fresh ArrayList; the click
		// listener and modes set in initCategoriesListView stay on the view.
		categoriesListView = (ListView)findListViewById(R.id.productsManagerForm_categoriesListView);
		ListAdapter listAdapter = new ListAdapter(this, android.R.layout.simple_list_item_1,categoriesListViewArrayList);
       	categoriesListView.setAdapter(listAdapter);
	}
    private void refreshCategoriesViewByAdd(Categorie categorieItem )
    {
		String formatedString = makeCategorieItemText(categorieItem);
    	categoriesListViewArrayList.add(formatedString);
    }
    private String makeCategorieItemText(Categorie categorieItem)
    {
		// The categories_list_item resource is the row pattern, and the category name is its only
		// argument.
		String itemName = StringsUtil.getStringFromResource(this, R.string.categories_list_item );
		String formatedString = StringsUtil.formatString(itemName, categorieItem.getCategorieName() );    	
		return formatedString;
    }

	
//******************************************************************************************************************************************************
// CATEGORIES PRODUCTS LIST VIEW:
//******************************************************************************************************************************************************
	public void initSelectedCategorieProductsListView()
	{
		selectedCategorieProductsListView = (ListView)findListViewById(R.id.productsManagerForm_selectedCategorieProductsListView);
		selectedCategorieProductsListView.setOnItemClickListener( new ProductsManagerActivity_CategorieProductsListListener(this));
		selectedCategorieProductsListView.setTranscriptMode( ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		selectedCategorieProductsListView.setStackFromBottom(false);
		selectedCategorieProductsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}	
	/**
	 * Same rebuild as showCategoriesListView, but over selectedCategorieProductItemsList; the rows
	 * only follow changes to that vector when this method runs again.
	 */
	public void showSelectedCategorieProductsListView()
	{
		// PRODUCT ITEMS REFRESHING:
		selectedCategorieProductsListViewArrayList = new ArrayList<String>();

		Product categorieProductItem = null;
		Vector<Product> itemsList = this.formValues.selectedCategorieProductItemsList;
		for( int i =0;( i < itemsList.size()); i++)
		{
			categorieProductItem = itemsList.get(i);
			refreshCategorieProductsViewByAdd(categorieProductItem);
		}

		selectedCategorieProductsListView = (ListView)findListViewById(R.id.productsManagerForm_selectedCategorieProductsListView);
		ListAdapter listAdapter = new ListAdapter(this, android.R.layout.simple_list_item_1,selectedCategorieProductsListViewArrayList);
       	selectedCategorieProductsListView.setAdapter(listAdapter);
	}
    private void refreshCategorieProductsViewByAdd(Product categorieProductItem )
    {
		String formatedString = makeCategorieProductsItemText(categorieProductItem);
    	selectedCategorieProductsListViewArrayList.add(formatedString);
    }
    private String makeCategorieProductsItemText(Product categorieProductItem)
    {
		// The currency name is read from the settings once per row, so a changed setting shows up
		// the next time the list is rebuilt.
		String currencyPart = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);
		
		String itemName = StringsUtil.getStringFromResource(this, R.string.products_list_item );
		// Values fill the products_list_item pattern in this order: PLU, price, currency, tax,
		// name; the pattern's placeholders must expect that order.
		String formatedString = StringsUtil.formatString(
				itemName, 
				categorieProductItem.getPLU(), 
				categorieProductItem.getProductPrice(), 
				currencyPart,
				categorieProductItem.getProductTax(),
				categorieProductItem.getProductName() );    	
    	return formatedString;
    }







	/**
	 * True only when a session exists and has both a logged user name and a logged user; any null
	 * fails the check.
	 */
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
	    // Instead of adapting the current views, the properties are reread and this screen is
	    // started again through startOtherActivity.
	    Constants.readProperties(getApplicationContext());
	    startOtherActivity(ProductsManagerActivity.class);
	}
	@Override
    protected void onPause() {
    	try
    	{
    		// Blocks the calling thread, which for lifecycle callbacks is the UI thread, for 501
    		// ms before the pause proceeds; an interrupt is swallowed and the pause goes on.
    		Thread.sleep(501L);
    	} catch(Exception pause) {}
    	super.onPause(); 
    }
	/**
	 * The back key is ignored, so leaving this screen depends on the control buttons.
	 */
	@Override
	public void onBackPressed(){}
}
