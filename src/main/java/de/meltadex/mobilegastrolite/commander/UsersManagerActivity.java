/*
 * Lists the users from formValues as formatted name and login rows and wires the new, change,
 * delete and back control buttons to one touch-listener class. It also wires a keyboard-hide
 * button. onCreate checks the session inherited from BaseActivity. It then configures the list,
 * fills it through a ListAdapter and sets up the buttons. Row clicks and button touches are
 * handled by listener classes that are given this activity.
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
import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.container.UsersManagerFormValues;
import de.meltadex.mobilegastrolite.commander.listener.UsersManagerActivity_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.listener.UsersManagerActivity_UsersListListener;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Untermenu: <br>
 * Grafische Oberfläche für das Waiter-Management.
 */
public class UsersManagerActivity extends BaseActivity {

	private static final String LOG_TAG = "UsersManagerActivity";
	private static final boolean PRINT_LOG = false;

	public Bundle bundleSavedInstanceState;

	/**
	 * Supplies usersItemsList, the vector that showUsersListView turns into rows.
	 */
	public UsersManagerFormValues formValues = new UsersManagerFormValues();

	public TextView messageBox;
	public ImageButton hideKayboardButton;
	public Button controlNewUserButton;
	public Button controlDeleteButton;
	public Button controlChangeUserButton;
	public Button controlBackButton;
	public Button okButton;
	public Button noButton;

	public ListView usersListView;
	/**
	 * Row strings for the users adapter, one per User in vector order, replaced by a new list on
	 * each show call.
	 */
	public ArrayList<String> usersListViewArrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(bundleSavedInstanceState);
		// When the session lacks a user name or user, an alert is shown and LoginActivity is
		// passed to startOtherActivity; the method does not return here, so the layout setup below
		// runs in either case.
		if (!checkSession()) {
			StringsUtil
					.showAlertMessage(UsersManagerActivity.this, "Session Time Out");
			startOtherActivity(LoginActivity.class);
		}
		setContentView(R.layout.users_manager);
		messageBox = (TextView) findTextViewById(R.id.usersManagerForm_messageBox);
		initUsersListView();
		showUsersListView();
		showControllButtons();

	}

	public void showControllButtons() {
		// The back, change, new and delete buttons all get the same listener class, told apart
		// only by their tag constants.
		controlBackButton = (Button) findButtonById(R.id.usersManagerForm_controlBackButton);
		controlBackButton.setTag(Constants.BACK_BOTTON_TAG);
		controlBackButton.setOnTouchListener(new UsersManagerActivity_ControlButtonsListener(
				this));
		controlChangeUserButton = (Button) findButtonById(R.id.usersManagerForm_controlChangeUserButton);
		controlChangeUserButton.setTag(Constants.CONTROL_CHANGE_USER_BUTTON_TAG);
		controlChangeUserButton
				.setOnTouchListener(new UsersManagerActivity_ControlButtonsListener(
						this));
		controlNewUserButton = (Button) findButtonById(R.id.usersManagerForm_controlNewUserButton);
		controlNewUserButton.setTag(Constants.CONTROL_NEW_USER_BUTTON_TAG);
		controlNewUserButton
				.setOnTouchListener(new UsersManagerActivity_ControlButtonsListener(
						this));
		controlDeleteButton = (Button) findButtonById(R.id.usersManagerForm_controlDeleteUserProductButton);
		controlDeleteButton.setTag(Constants.CONTROL_DELETE_USER_BUTTON_TAG);
		controlDeleteButton
				.setOnTouchListener(new UsersManagerActivity_ControlButtonsListener(
						this));
		hideKayboardButton = (ImageButton) findImageButtonById(R.id.usersManagerForm_hideKayboard);
		// Hides the soft keyboard for the focused view; a null from getCurrentFocus, or any other
		// exception, is caught and ignored.
		hideKayboardButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					((InputMethodManager) getSystemService("input_method"))
							.hideSoftInputFromWindow(
									UsersManagerActivity.this.getCurrentFocus()
											.getWindowToken(), 0);
				} catch (Exception localException) {
				}
			}
		});
		setControlButtonsVisibility();
	}

	public void setControlButtonsVisibility() {

	}

	public void initUsersListView() {
		usersListView = (ListView) findListViewById(R.id.usersManagerForm_usersListView);
		usersListView
				.setOnItemClickListener(new UsersManagerActivity_UsersListListener(this));

		// The list scrolls to its last row on data changes, stacks rows from the top and lets one
		// row be checked at a time.
		usersListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		usersListView.setStackFromBottom(false);
		usersListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	public void showUsersListView() {
		// Rebuilding into a new list means a refresh replaces rows instead of adding duplicates;
		// an empty vector leaves the list blank.
		usersListViewArrayList = new ArrayList<>();
		Vector<User> usersItemsList = formValues.usersItemsList;
		for (int i = 0; i < usersItemsList.size(); i++) {
			refreshUsersViewByAdd((User) usersItemsList.get(i));
		}
		// Looks the view up again by id, so the adapter is set on the layout's list view
		// regardless of the field.
		usersListView = (ListView) findListViewById(R.id.usersManagerForm_usersListView);
		usersListView.setAdapter(new ListAdapter(this,
				android.R.layout.simple_list_item_1, usersListViewArrayList));
	}

	private void refreshUsersViewByAdd(User newItemOfList) {
		String newOrderItemText = makeUserItemText(newItemOfList);
		usersListViewArrayList.add(newOrderItemText);
	}

	private String makeUserItemText(User newOrderItem) {
		// Fills the users_list_item pattern with the name and the login, in that order.
		return StringsUtil.formatString(StringsUtil.getStringFromResource(this,
				                        R.string.users_list_item),
										new Object[] { newOrderItem.getName(), newOrderItem.getLogin() });
	}

	/**
	 * Yields false at the first null among session, user name and user, checking them in that
	 * order, and true only when all three are present.
	 */
	private boolean checkSession() {
		boolean result = true;
		if (this.activitysSession == null) {
			result = false;
		} else if (this.activitysSession.getLoggedUserName() == null) {
			result = false;
		} else if (this.activitysSession.getLoggedUser() == null) {
			result = false;
		}
		return result;
	}

	/**
	 * Skipping super leaves the default back action unused, so the system back key does nothing
	 * here.
	 */
	public void onBackPressed() {
		// Back button deactivated
		return;
	}

	/**
	 * Re-reads the properties through Constants and passes this activity's class to
	 * startOtherActivity on any configuration change.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Constants.readProperties(getApplicationContext());
		startOtherActivity(UsersManagerActivity.class);
	}

	/**
	 * Sleeps 501 milliseconds on the calling thread before the superclass pause; an interrupt is
	 * swallowed.
	 */
	protected void onPause() {
		try {
			Thread.sleep(501L);
		} catch (Exception localException) {
		}
		super.onPause();
	}

}
