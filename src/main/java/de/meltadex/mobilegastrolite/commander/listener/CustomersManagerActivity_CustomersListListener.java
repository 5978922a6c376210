/*
 * Records which customer row was tapped. It stores the position and the Customer at that position
 * in activity.formValues and marks the row as checked. The control buttons listener reads
 * selectedCustomerItem for change and delete.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.CustomersManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.Customer;

public class CustomersManagerActivity_CustomersListListener implements AdapterView.OnItemClickListener 
{
	private final static String LOG_TAG = "CustomersManagerActivity_CustomersListListener"; 
	private final static boolean PRINT_LOG = false;
	
	public CustomersManagerActivity activity; 
	

	

	
	
	public CustomersManagerActivity_CustomersListListener(CustomersManagerActivity activity)
	{
		super();

		this.activity = activity;
	}

	

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		activity.formValues.selectedCustomerItemIndex = position;
		
		// The position must be a valid index into customersItemsList, so that list must match the
		// rows the adapter shows. Otherwise get throws IndexOutOfBoundsException.
		final Customer selectedItemObject = activity.formValues.customersItemsList.get(position);
		
		activity.formValues.selectedCustomerItem = selectedItemObject;
		
		// set Checked Item:
		activity.customersListView.setItemChecked(position, true);

		
	}
	
}
