/*
 * Records a tapped user as the selection. It stores the position and the matching entry of
 * formValues.usersItemsList on the activity, then marks that row checked. The position indexes
 * usersItemsList directly, so that list must hold the rows in the order the list view shows them.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.UsersManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.User;

public class UsersManagerActivity_UsersListListener implements AdapterView.OnItemClickListener {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "UsersManagerActivity_UsersListListener";

	public UsersManagerActivity activity; 
	
	public UsersManagerActivity_UsersListListener(UsersManagerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View itemClicked,
			int position, long id) {
		activity.formValues.selectedUserItemIndex = position; 
		User item = activity.formValues.usersItemsList.get(position);
		
		activity.formValues.selectedUserItem = item;

		activity.usersListView.setItemChecked(position, true);
	}

}
