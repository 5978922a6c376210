/*
 * Lists the ProductSupplement entries held in formValues and wires up the screen's control
 * buttons. Each entry is shown as its name filled into a resource template, followed by its area
 * and, if one is set, its category in parentheses. onCreate checks the session first. If the check
 * fails, it shows an alert and sends the user to login without inflating the layout. Otherwise it
 * inflates the layout, sets up the list view, fills it and attaches the buttons, in that order,
 * because each step uses views from the inflated layout. AreasModul and CategoriesModul are
 * queried for every list line, and clicks and touches go to separate listener classes that receive
 * this activity.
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
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.ProductSupplement;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.ProductSupplementsManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.ProductSupplementsManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.listener.ProductSupplementsManagerActivity_ProductSupplementsListListener;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

public class ProductSupplementsManagerActivity extends BaseActivity
{
	public Bundle bundleSavedInstanceState;
	private static final String LOG_TAG = "ProductSuplemmentsManagerActivity";
	private static final boolean PRINT_LOG = false;

	/**
	 * showProductSupplementsListView reads productSupplementsItemsList from here; an empty vector
	 * gives an empty list.
	 */
	public ProductSupplementsManagerFormValues formValues = new ProductSupplementsManagerFormValues();

	public TextView messageBox;
	public Button okButton;
	public Button noButton;
	public Button controlBackButton;
	public Button controlChangeProductSupplementButton;
	public Button controlNewProductSupplementButton;
	public Button controlDeleteButton;
	public Button productVariantsButton;
	public ImageButton hideKayboardButton;
	public ListView productSupplementsListView;
	/**
	 * Display strings for the adapter, one per supplement, in vector order; each
	 * showProductSupplementsListView call replaces this list with a new one.
	 */
	public ArrayList<String> productSupplementsListViewArrayList;

	@Override
	protected void onCreate(Bundle aSavedInstanceState)
	{
		super.onCreate(bundleSavedInstanceState);

		// When the session check fails the method returns before setContentView, so on this path
		// none of the view fields are assigned.
		if (!checkSession())
		{
			StringsUtil.showAlertMessage(this, "Session Time Out");
			// --- start login activity ---
			startOtherActivity(LoginActivity.class);
			return;
		}

		setContentView(R.layout.product_supplements_manager);
		messageBox = findTextViewById(R.id.productSupplementsManagerForm_messageBox);

		// --- prepare product supplements list ---
		initProductSupplementsListView();

		// ----- fill product supplements list in table view ------
		showProductSupplementsListView();

		// ----- prepare and show control buttons ----
		showControllButtons();

	}

	public void showControllButtons()
	{
		controlBackButton = findButtonById(R.id.productSupplementsManagerForm_controlBackButton);
		// Every control button gets a distinct tag constant and its own listener instance bound to
		// this activity; the back button reuses CATEGORIE_BACK_BOTTON_TAG.
		controlBackButton.setTag(Constants.CATEGORIE_BACK_BOTTON_TAG);
		controlBackButton.setOnTouchListener(new ProductSupplementsManagerActivity_ControlButtonsListener(this));

		controlChangeProductSupplementButton = findButtonById(R.id.productSupplementsManagerForm_controlChangeProductSupplementsButton);
		controlChangeProductSupplementButton.setTag(Constants.CONTROL_CHANGE_PRODUCT_SUPPLEMENT_BUTTON_TAG);
		controlChangeProductSupplementButton.setOnTouchListener(new ProductSupplementsManagerActivity_ControlButtonsListener(this));

		controlNewProductSupplementButton = findButtonById(R.id.productSupplementsManagerForm_controlNewProductSupplementsButton);
		controlNewProductSupplementButton.setTag(Constants.CONTROL_NEW_PRODUCT_SUPPLEMENT_BUTTON_TAG);
		controlNewProductSupplementButton.setOnTouchListener(new ProductSupplementsManagerActivity_ControlButtonsListener(this));

		controlDeleteButton = findButtonById(R.id.productSupplementsManagerForm_controlDeleteProductSupplementsProductButton);
		controlDeleteButton.setTag(Constants.CONTROL_DELETE_PRODUCT_SUPPLEMENT_BUTTON_TAG);
		controlDeleteButton.setOnTouchListener(new ProductSupplementsManagerActivity_ControlButtonsListener(this));

		// The variants button is wired the same way as the other control buttons, using
		// CONTROL_PRODUCT_VARIANTS_MANAGER_BUTTON_TAG as its tag.
		productVariantsButton = findButtonById(R.id.productSupplementsManagerForm_productVariantsButton);
		productVariantsButton.setTag(Constants.CONTROL_PRODUCT_VARIANTS_MANAGER_BUTTON_TAG);
		productVariantsButton.setOnTouchListener(new ProductSupplementsManagerActivity_ControlButtonsListener(this));

		hideKayboardButton = findImageButtonById(R.id.productSupplementsManagerForm_hideKayboard);
		hideKayboardButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// If no view has focus, getCurrentFocus returns null; the exception is swallowed
				// and the tap does nothing.
				try
				{
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.RESULT_UNCHANGED_SHOWN);
				}
				catch (Exception e)
				{
				}
			}
		});

		// Runs after all button fields are set, so visibility logic placed in that method can rely
		// on them.
		setControlButtonsVisibility();
	}

	public void initProductSupplementsListView()
	{
		productSupplementsListView = findListViewById(R.id.productSupplementsManagerForm_productSupplementsListView);

		productSupplementsListView
				.setOnItemClickListener(new ProductSupplementsManagerActivity_ProductSupplementsListListener(this));

		// Always-scroll transcript mode jumps to the newest item when the data changes, while
		// stackFromBottom false keeps items filling from the top.
		productSupplementsListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		productSupplementsListView.setStackFromBottom(false);

		// --- enable select of list items ---
		productSupplementsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	public void showProductSupplementsListView()
	{
		productSupplementsListViewArrayList = new ArrayList<String>();
		Vector<ProductSupplement> productSupplementsItemsList = formValues.productSupplementsItemsList;
		// Each supplement becomes one display line, so list positions match vector indices for the
		// item click listener.
		for (int i = 0; i < productSupplementsItemsList.size(); i++)
		{
			refreshProductSupplementsViewByAdd(productSupplementsItemsList.get(i));
		}
		// Looks up the same list view again and sets a new ListAdapter over the rebuilt strings;
		// the click listener and modes set earlier stay on the view.
		productSupplementsListView = findListViewById(R.id.productSupplementsManagerForm_productSupplementsListView);
		productSupplementsListView.setAdapter(new ListAdapter(this, android.R.layout.simple_list_item_1,
				productSupplementsListViewArrayList));
	}

	/**
	 * @param aProductSupplement
	 */
	private void refreshProductSupplementsViewByAdd(ProductSupplement aProductSupplement)
	{
		String item = makeProductSupplementItemText(aProductSupplement);
		productSupplementsListViewArrayList.add(item);
	}

	/**
	 * @param aProductSupplement
	 * @return
	 */
	private String makeProductSupplementItemText(ProductSupplement aProductSupplement)
	{
		// Stays empty when AreasModul finds no area for the supplement's mode id, so the suffix
		// then starts as " (".
		String areaName = "";
		Area area = AreasModul.getAreaByMode(aProductSupplement.getProductSupplementModeId());
		if(area != null)
			areaName = area.getAreaName();
		String moreInfo = " ("+areaName; 
		// A category id of 0 means no category, and an id with no matching category also adds
		// nothing. For example, area "Bar" with category "Drinks" gives " (Bar:Drinks)", while no
		// area and id 0 gives " ()".
		if(aProductSupplement.getProductSupplementCategorieId() != 0)
		{
			Categorie categorie = CategoriesModul.getCategorieById(aProductSupplement.getProductSupplementCategorieId());
			if(categorie != null)
			{
				moreInfo += ":"+categorie.getCategorieName();
			}
		}
		moreInfo += ")"; 
		
		// Only the supplement name goes through the product_supplements_list_item template; the
		// area and category suffix is appended after formatting.
		String item = StringsUtil.formatString(
				StringsUtil.getStringFromResource(this,
					R.string.product_supplements_list_item),
					aProductSupplement.getProductSupplementName()
					)+moreInfo; 
		return item;
	}

	/**
	 * @return
	 */
	private boolean checkSession()
	{
		// --- check Session params ---
		boolean result = true;

		// Returns false as soon as the session, its logged user name or its logged user is null;
		// true only when all three exist.
		if (activitysSession == null)
		{
			return false;
		}
		if (activitysSession.getLoggedUserName() == null)
		{
			return false;
		}
		if (activitysSession.getLoggedUser() == null)
		{
			return false;
		}
		return result;
	}

	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Rereads the constants, then hands this activity's own class to startOtherActivity
		// instead of adjusting the current layout.
		Constants.readProperties(getApplicationContext());
		startOtherActivity(ProductSupplementsManagerActivity.class);
	}

	@Override
	protected void onPause()
	{
		// short delay before the activity is paused
		try
		{
			// Blocks the calling thread for 501 ms before super.onPause; an interruption is
			// ignored and the pause still completes.
			Thread.sleep(501L);
		}
		catch (Exception e)
		{
		}
		super.onPause();
	}

	/**
	 * Does not call super, so the system back key does nothing on this screen.
	 */
	public void onBackPressed()
	{
		// back key is disabled
	}

	/**
	 * Hook called last in showControllButtons; with its empty body all buttons keep their layout
	 * visibility.
	 */
	public void setControlButtonsVisibility()
	{
	}

}
