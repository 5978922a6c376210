/*
 * Shows the printers held in formValues as one formatted text line per PrinterDriver and wires up
 * the screen's control buttons. onCreate checks the session first. If the check fails, it shows an
 * alert and sends the user to login without inflating the layout. Otherwise it inflates the
 * layout, sets up the list view, fills it and attaches the buttons, in that order, because each
 * step looks up views from the inflated layout. Item clicks and button touches are handled by
 * separate listener classes that receive this activity.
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
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.PrintersManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.PrintersManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.listener.PrintersManagerActivity_PrintersListListener;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

public class PrintersManagerActivity extends BaseActivity
{
	public Bundle bundleSavedInstanceState;
	private static final String LOG_TAG = "PrinterManagerActivity";
	private static final boolean PRINT_LOG = false;

	/**
	 * showPrinterListView reads printersItemsList from here; an empty vector gives an empty list.
	 */
	public PrintersManagerFormValues formValues = new PrintersManagerFormValues();

	public TextView messageBox;
	public Button okButton;
	public Button noButton;
	public Button customerDisplayButton;
	public Button controlBackButton;
	public Button controlChangePrinterButton;
	public Button controlNewPrinterButton;
	public Button controlDeletePrinterButton;
	public ImageButton hideKayboardButton;
	public ListView printerListView;
	/**
	 * Display strings for the list adapter, one per printer, in the same order as
	 * formValues.printersItemsList; each showPrinterListView call replaces this list with a new
	 * one.
	 */
	public ArrayList<String> printerListViewArrayList;

	@Override
	protected void onCreate(Bundle aSavedInstanceState)
	{
		super.onCreate(bundleSavedInstanceState);

		// When the session check fails the method returns before setContentView, so on this path
		// no view field is ever assigned.
		if (!checkSession())
		{
			StringsUtil.showAlertMessage(this, "Session Time Out");
			// --- start login activity ---
			startOtherActivity(LoginActivity.class);
			return;
		}

		setContentView(R.layout.printers_manager);
		messageBox = findTextViewById(R.id.printersManagerForm_messageBox);

		// --- prepare printer list ---
		initPrinterListView();

		// ----- fill printers list in table view ------
		showPrinterListView();

		// ----- prepare and show control buttons ----
		showControllButtons();

	}

	public void showControllButtons()
	{
		customerDisplayButton = findButtonById(R.id.printersManagerForm_customerDisplayButton);
		// Each control button gets its own tag constant and a new listener instance bound to this
		// activity; the back button uses the shared CATEGORIE_BACK_BOTTON_TAG constant.
		customerDisplayButton.setTag(Constants.CUSTOMER_DISPLAY_BOTTON_TAG);
		customerDisplayButton.setOnTouchListener(new PrintersManagerActivity_ControlButtonsListener(this));

		controlBackButton = findButtonById(R.id.printersManagerForm_controlBackButton);
		controlBackButton.setTag(Constants.CATEGORIE_BACK_BOTTON_TAG);
		controlBackButton.setOnTouchListener(new PrintersManagerActivity_ControlButtonsListener(this));

		controlChangePrinterButton = findButtonById(R.id.printersManagerForm_controlChangePrinterButton);
		controlChangePrinterButton.setTag(Constants.CONTROL_CHANGE_PRINTER_BUTTON_TAG);
		controlChangePrinterButton.setOnTouchListener(new PrintersManagerActivity_ControlButtonsListener(this));

		controlNewPrinterButton = findButtonById(R.id.printersManagerForm_controlNewPrinterButton);
		controlNewPrinterButton.setTag(Constants.CONTROL_NEW_PRINTER_BUTTON_TAG);
		controlNewPrinterButton.setOnTouchListener(new PrintersManagerActivity_ControlButtonsListener(this));

		controlDeletePrinterButton = findButtonById(R.id.printersManagerForm_controlDeletePrinterButton);
		controlDeletePrinterButton.setTag(Constants.CONTROL_DELETE_PRINTER_BUTTON_TAG);
		controlDeletePrinterButton.setOnTouchListener(new PrintersManagerActivity_ControlButtonsListener(this));

		hideKayboardButton = findImageButtonById(R.id.printersManagerForm_hideKayboard);
		hideKayboardButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// If no view has focus, getCurrentFocus returns null; the resulting exception is
				// swallowed and the tap does nothing.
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

		// Runs only after every button field has been assigned, so visibility logic placed there
		// can rely on them.
		setControlButtonsVisibility();

	}

	public void initPrinterListView()
	{
		printerListView = findListViewById(R.id.printersManagerForm_printersListView);

		// The item click listener receives this activity, so it can reach the public fields such
		// as formValues and printerListViewArrayList.
		printerListView.setOnItemClickListener(new PrintersManagerActivity_PrintersListListener(this));

		// Always-scroll transcript mode scrolls to the newest item whenever the adapter data
		// changes, while stackFromBottom false still fills items from the top.
		printerListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		printerListView.setStackFromBottom(false);

		// --- enable select of list items ---
		printerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	public void showPrinterListView()
	{
		printerListViewArrayList = new ArrayList<String>();
		Vector<PrinterDriver> printersItemsList = formValues.printersItemsList;
		// Each element becomes one display line through refreshPrinterViewByAdd, so list positions
		// match vector indices.
		for (int i = 0; i < printersItemsList.size(); i++)
		{
			refreshPrinterViewByAdd(printersItemsList.get(i));
		}
		// Looks up the same list view again and installs a new ListAdapter over the rebuilt
		// strings; the click listener and modes set in initPrinterListView stay on the view.
		printerListView = findListViewById(R.id.printersManagerForm_printersListView);
		printerListView.setAdapter(new ListAdapter(this, android.R.layout.simple_list_item_1, printerListViewArrayList));
	}

	/**
	 * @param aPrinter
	 */
	private void refreshPrinterViewByAdd(PrinterDriver aPrinter)
	{
		String item = makePrinterItemText(aPrinter);
		printerListViewArrayList.add(item);
	}

	/**
	 * @param aPrinter
	 * @return
	 */
	private String makePrinterItemText(PrinterDriver aPrinter)
	{
		// The printer_list_item template is filled with id, name, server IP and port in that
		// order, so its placeholders must follow the same order.
		String item = StringsUtil.formatString(StringsUtil.getStringFromResource(this, R.string.printer_list_item), aPrinter
				.getPrinterId(), aPrinter.getPrinterName(), aPrinter.getPrinterServerIP(), aPrinter.getPrinterPort());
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
		// it returns true only when all three are present.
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
		startOtherActivity(PrintersManagerActivity.class);
	}

	@Override
	protected void onPause()
	{
		// short delay before the activity is paused
		try
		{
			// Blocks the calling thread for 501 ms before super.onPause; an interruption is
			// swallowed and the pause still completes.
			Thread.sleep(501L);
		}
		catch (Exception e)
		{
		}
		super.onPause();
	}

	/**
	 * Does not call super, so the system back key has no effect on this screen.
	 */
	public void onBackPressed()
	{
		// back key is disabled
	}

	/**
	 * Hook called at the end of showControllButtons; with its empty body every button keeps the
	 * visibility given by the layout.
	 */
	public void setControlButtonsVisibility()
	{

	}

}
