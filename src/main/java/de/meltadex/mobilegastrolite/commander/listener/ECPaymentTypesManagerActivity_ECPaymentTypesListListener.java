/*
 * Records which EC payment type row was tapped. It stores the position and the ECPaymentType at
 * that position in activity.formValues, where the control buttons listener reads it for change and
 * delete. It then marks that position as checked in activity.categoriesListView.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.ECPaymentTypesManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.ECPaymentType;

public class ECPaymentTypesManagerActivity_ECPaymentTypesListListener implements AdapterView.OnItemClickListener 
{
	private final static String LOG_TAG = "ECPaymentTypesManagerActivity_ECPaymentTypesListListener"; 
	private final static boolean PRINT_LOG = false;
	
	/**
	 * The activity whose formValues receive the selection.
	 */
	public ECPaymentTypesManagerActivity activity; 
	

	

	
	
	public ECPaymentTypesManagerActivity_ECPaymentTypesListListener(ECPaymentTypesManagerActivity activity)
	{
		super();

		this.activity = activity;
	}

	

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// The index is stored before the item so that both selection fields describe the same row.
		activity.formValues.selectedECPaymentTypeItemIndex = position;
		
		// The position must be a valid index into ecPaymentTypesItemsList, so that list must match
		// the rows being shown. Otherwise get throws IndexOutOfBoundsException.
		final ECPaymentType selectedItemObject = activity.formValues.ecPaymentTypesItemsList.get(position);
		
		activity.formValues.selectedECPaymentTypeItem = selectedItemObject;
		
		// set Checked Item:
		activity.categoriesListView.setItemChecked(position, true);

	}
	
}
