/*
 * Builds a two-list screen for levels and their tables: one list shows each Level held in
 * formValues, the other each LevelDetail of the selected level, both turned into formatted strings
 * and shown through a ListAdapter. onCreate first checks the session inherited from BaseActivity.
 * If the session is incomplete, it shows an alert and hands control to the login screen before any
 * layout is set. Otherwise each list is configured and then filled, and the control buttons get
 * tags and touch listeners. Item clicks and button touches go to listener classes that receive
 * this activity, alongside its public fields and show methods.
 */
package de.meltadex.mobilegastrolite.commander;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.adapter.ListAdapter;
import de.meltadex.mobilegastrolite.commander.bean.Level;
import de.meltadex.mobilegastrolite.commander.bean.LevelDetail;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.TablesManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.TablesManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.listener.TablesManagerActivity_LevelsDetailsListListener;
import de.meltadex.mobilegastrolite.commander.listener.TablesManagerActivity_LevelsListListener;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Untermenu: <br>
 * Grafische Oberfläche für das Tabellen-Management.
 */

public class TablesManagerActivity extends BaseActivity {

	private static final String LOG_TAG = "TablesManagerActivity";
	private static final boolean PRINT_LOG = true;

	public Bundle bundleSavedInstanceState;

	/**
	 * Holds the levelsItemsList and selectedLevelDetailItemsList vectors that the show methods
	 * turn into rows; rows are rebuilt from these vectors on every show call.
	 */
	public TablesManagerFormValues formValues = new TablesManagerFormValues();

	public TextView messageBox;
	public ImageButton hideKayboardButton;
	public Button controlNewLevelTableButton;
	public Button controlDeleteTableButton;
	public Button controlChangeLevelTableButton;
	public Button controlBackButton;
	public Button okButton;
	public Button noButton;

	public ListView levelsListView;
	/**
	 * Display strings behind the levels adapter, one per Level in vector order, replaced by a
	 * fresh list on each showLevelsListView call.
	 */
	public ArrayList<String> levelsListViewArrayList;

	public ListView selectedLevelTablesListView;
	/**
	 * Display strings behind the tables adapter, one per LevelDetail in vector order, replaced on
	 * each showSelectedLevelTablesListView call.
	 */
	public ArrayList<String> selectedLevelTablesListViewArrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(bundleSavedInstanceState);
		// An incomplete session ends creation here, before setContentView, so none of the view
		// lookups below run.
		if (!checkSession()) {
			StringsUtil
					.showAlertMessage(TablesManagerActivity.this, "Session Time Out");
			startOtherActivity(LoginActivity.class);
			return;
		}
		setContentView(R.layout.tables_manager);
		messageBox = (TextView) findTextViewById(R.id.productsManagerForm_messageBox);

		// Each list is configured before it is filled; the show methods only build rows and attach
		// a new adapter.
		initLevelsListView();
		showLevelsListView();

		initSelectedLevelTablesListView();
		showSelectedLevelTablesListView();


		showControllButtons();
	}

	public void showControllButtons() {

		controlBackButton = (Button) findButtonById(R.id.tablesManagerForm_controlBackButton);
		// All four control buttons use the same listener class and differ only by their tag
		// constant, which is the value that tells them apart on a touch.
		controlBackButton.setTag(Constants.CATEGORIE_BACK_BOTTON_TAG);
		controlBackButton.setOnTouchListener(new TablesManagerActivity_ControlButtonsListener(
				this));

		controlChangeLevelTableButton = (Button)
				findButtonById(R.id.tablesManagerForm_controlChangelevelTableButton);
		controlChangeLevelTableButton.setTag(Constants.CONTROL_CHANGE_TABLE_BUTTON_TAG);
		controlChangeLevelTableButton.setOnTouchListener(new TablesManagerActivity_ControlButtonsListener(this));

		controlNewLevelTableButton = (Button) findButtonById(R.id.tablesManagerForm_controlNewlevelTableButton);
		controlNewLevelTableButton.setTag(Constants.CONTROL_NEW_TABLE_BUTTON_TAG);
		controlNewLevelTableButton.setOnTouchListener(new TablesManagerActivity_ControlButtonsListener(
				this));

		controlDeleteTableButton = (Button)
				findButtonById(R.id.tablesManagerForm_controlDeletelevelTableButton);
		controlDeleteTableButton.setTag(Constants.CONTROL_DELETE_TABLE_BUTTON_TAG);
		controlDeleteTableButton.setOnTouchListener(new TablesManagerActivity_ControlButtonsListener(
				this));

		hideKayboardButton = (ImageButton) findImageButtonById(R.id.tablesManagerForm_hideKayboard);
		// Hides the soft keyboard for the focused view; getCurrentFocus returns null when nothing
		// has focus, and that exception, like any other here, is caught and ignored, so the tap
		// then does nothing.
		hideKayboardButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					((InputMethodManager) getSystemService("input_method"))
							.hideSoftInputFromWindow(
									TablesManagerActivity.this.getCurrentFocus()
											.getWindowToken(), 0);
				} catch (Exception e) {
				}
			}
		});

		setControlButtonsVisibility();
	}

	public void setControlButtonsVisibility(){

	}

	public void initLevelsListView() {
		levelsListView = (ListView) findListViewById(R.id.tablesManagerForm_levelsListView);
		levelsListView
				.setOnItemClickListener(new TablesManagerActivity_LevelsListListener(this));

		// Always-scroll transcript mode moves the list to its last row whenever the adapter data
		// changes, while rows still stack from the top; single-choice mode keeps at most one row
		// checked.
		levelsListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		levelsListView.setStackFromBottom(false);
		levelsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	public void showLevelsListView() {
		// Starting from a new list makes repeated calls replace the rows instead of appending
		// duplicates; an empty vector gives an adapter with no rows.
		levelsListViewArrayList = new ArrayList<>();
		Vector<Level> levelsItemsList = formValues.levelsItemsList;
		for (int i = 0; i < levelsItemsList.size(); i++) {
			refreshLevelsViewByAdd((Level) levelsItemsList.get(i));
		}
		// The view is looked up again by id instead of being taken from the field, so the adapter
		// is set on the layout's list view even if the field was never set.
		levelsListView = (ListView) findListViewById(R.id.tablesManagerForm_levelsListView);
		levelsListView.setAdapter(new ListAdapter(this,
				android.R.layout.simple_list_item_1, levelsListViewArrayList));
	}

	private void refreshLevelsViewByAdd(Level newItemOfList) {
		String newOrderItemText = makeLevelItemText(newItemOfList);
		levelsListViewArrayList.add(newOrderItemText);
	}

	private String makeLevelItemText(Level newOrderItem) {
		// Fills the levels_list_item resource pattern with three arguments, the last always empty;
		// a level named A with text B gives the arguments A, B and an empty string.
		return StringsUtil.formatString(StringsUtil
						.getStringFromResource(this, R.string.levels_list_item),
				new Object[]{newOrderItem.getLevelName(), newOrderItem.getLevelText(), ""});
	}

	public void initSelectedLevelTablesListView() {
		selectedLevelTablesListView = (ListView) findListViewById(R.id.tablesManagerForm_selectedlevelTablesListView);
		selectedLevelTablesListView
				.setOnItemClickListener(new TablesManagerActivity_LevelsDetailsListListener(this));

		selectedLevelTablesListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		selectedLevelTablesListView.setStackFromBottom(false);
		selectedLevelTablesListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	public void showSelectedLevelTablesListView() {
		// Same rebuild as for levels: a fresh list, one row per LevelDetail, and no rows for an
		// empty vector.
		selectedLevelTablesListViewArrayList = new ArrayList<>();
		Vector<LevelDetail> selectedLevelsItemsList = formValues.selectedLevelDetailItemsList;
		for (int i = 0; i < selectedLevelsItemsList.size(); i++) {
			refreshLevelTablesViewByAdd((LevelDetail) selectedLevelsItemsList.get(i));
		}
		selectedLevelTablesListView = (ListView) findListViewById(R.id.tablesManagerForm_selectedlevelTablesListView);
		selectedLevelTablesListView.setAdapter(new ListAdapter(this,
				android.R.layout.simple_list_item_1, selectedLevelTablesListViewArrayList));
	}

	private void refreshLevelTablesViewByAdd(LevelDetail newItemOfSelectedLevelsList) {
		String newOrderItemText = makeLevelTablesItemText(newItemOfSelectedLevelsList);
		selectedLevelTablesListViewArrayList.add(newOrderItemText);
	}

	private String makeLevelTablesItemText(LevelDetail newOrderItem) {

		// Concatenating with an empty string turns the numeric sort id into text, so a sort id of
		// 3 becomes the argument "3" ahead of the detail name.
		return StringsUtil.formatString(StringsUtil
						.getStringFromResource(this, R.string.level_tables_list_item),
				new Object[]{""+ newOrderItem.getSortId(), newOrderItem.getLevelDetailName()});
	}


	/**
	 * Each check runs only when the object before it is non-null: a missing session, user name or
	 * user each yields false, and only a session with both set yields true.
	 */
	private boolean checkSession() {
		boolean result = true;
		if (activitysSession == null) {
			result = false;
		} else {
			if (activitysSession.getLoggedUserName() == null) {
				result = false;
			} else if (activitysSession.getLoggedUser() == null) {
				result = false;
			}
		}

		return result;
	}

	/**
	 * Returning without calling super skips the default back handling, so the system back key
	 * leaves this screen open.
	 */
	@Override
	public void onBackPressed() {
		// Back button deactivated
		return;
	}

	/**
	 * On a configuration change the properties are read again through Constants, and this
	 * activity's own class is passed to startOtherActivity.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Constants.readProperties(getApplicationContext());
		startOtherActivity(TablesManagerActivity.class);
	}

	/**
	 * Blocks the calling thread for 501 milliseconds before the superclass pause runs; an
	 * interrupt during the wait is swallowed and the pause goes on.
	 */
	@Override
	protected void onPause() {
		try {
			Thread.sleep(501L);
		} catch (Exception localException) {
		}
		super.onPause();
	}

}
