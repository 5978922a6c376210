/*
 * Drives the control buttons of the users manager screen. Back opens the dates manager activity,
 * and new and change open user dialogs. Delete removes the user currently selected in
 * activity.formValues, a field the users list click listener sets. After a successful delete, the
 * action is logged against the logged-in user, the form's temporary values are reset and the list
 * is redrawn.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.DatesManagerActivity;
import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.UsersManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.User;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewUserDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeUserDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class UsersManagerActivity_ControlButtonsListener implements
		View.OnTouchListener {
	
	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "UsersManagerActivity_ControlButtonsListener";
	
	public UsersManagerActivity activity; 
	
	public UsersManagerActivity_ControlButtonsListener(UsersManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			TextView button = (TextView) v;
			// Each matched branch returns right after acting, so no later tag comparison runs for
			// the same touch.
			if (button.getTag().toString().equals(Constants.BACK_BOTTON_TAG)){
				showDatesManagerActivity();
				return false;
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_NEW_USER_BUTTON_TAG)){
				showAddNewUserDialog();
				return false;
			}	
			
			// The delete runs only after validation passes; the error alert appears only when the
			// validated delete itself fails.
			if (button.getTag().toString().equals(Constants.CONTROL_DELETE_USER_BUTTON_TAG)){
				if(checkSelectedDeletedUser()){
					boolean result = deleteSelectedUser();
					if(!result){
						StringsUtil.showAlertMessageFromResource(activity, R.string.delete_user_error);						
					}
				}
				return false;
			}	
			
			if (button.getTag().toString().equals(Constants.CONTROL_CHANGE_USER_BUTTON_TAG)){
				// Change needs a selected user; without one, an alert is shown and no dialog
				// opens.
				if(this.activity.formValues.selectedUserItem==null){
					StringsUtil.showAlertMessageFromResource(activity, R.string.change_user_not_selected_item);						
					return false;
				}
				showChangeUserDialog();
			}	
		}	
		return false;
	}

	private void showDatesManagerActivity(){
		activity.startOtherActivity(DatesManagerActivity.class);
	}
	
	private void showMainActivity(){
		activity.startOtherActivity(MainActivity.class);
	}

	private void showAddNewUserDialog(){
		AddNewUserDialog dialog = new AddNewUserDialog(activity);
	    dialog.show(activity.getFragmentManager(), "AddNewUserDialog");
	}
	
	private void showChangeUserDialog(){
		ChangeUserDialog dialog = new ChangeUserDialog(activity);
	    dialog.show(activity.getFragmentManager(), "ChangeUserDialog");
	}
	
	/**
	 * Rejects a delete when nothing is selected, or when the selected login equals exactly "admin"
	 * (case-sensitive). Each case shows its own alert.
	 */
	private boolean checkSelectedDeletedUser(){
		if(activity.formValues.selectedUserItem== null){
			StringsUtil.showAlertMessageFromResource(activity, R.string.delete_user_not_selected_item);
			return false;
		}
		
		if(activity.formValues.selectedUserItem.getLogin().equals("admin")){
			StringsUtil.showAlertMessageFromResource(activity, R.string.delete_user_admin_not_possible);
			return false;			
		}
		
		return true;
	}
	
	/**
	 * Repeats the null check, so a call without a selection returns false instead of throwing.
	 * Returns whatever UsersModul.deleteUser reports.
	 */
	private boolean deleteSelectedUser(){
		boolean isDeleted = false;
		
		User selectedUser = activity.formValues.selectedUserItem; 
		if(selectedUser == null){
			return isDeleted;
		}
		
		isDeleted = UsersModul.deleteUser(selectedUser);
		if(isDeleted){
			// The password is emptied on the in-memory User before its toString text is passed to
			// the log.
			selectedUser.setPassword("");
			CommunicateModul.saveToLog(selectedUser.toString(), activity.activitysSession.getLoggedUser(), LogUtils.DELETE_USER_ACTION);

			// Temporary form values are reset before the users list view is rebuilt.
			activity.formValues.initTempValues();
			activity.showUsersListView();
		}

		return isDeleted;
	}
}
