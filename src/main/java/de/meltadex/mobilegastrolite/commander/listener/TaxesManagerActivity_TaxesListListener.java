/*
 * Records the tapped row of the taxes list as the current selection and marks it checked. The
 * taxes button listener reads this selection for change and delete.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.TaxesManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.Tax;

public class TaxesManagerActivity_TaxesListListener implements AdapterView.OnItemClickListener {

	private static final String LOG_TAG = "TaxesManagerActivity_TaxesListListener";

	private static final boolean PRINT_LOG = false;

	public TaxesManagerActivity activity;

	public TaxesManagerActivity_TaxesListListener(TaxesManagerActivity theActivity) {
		activity = theActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int selectedTaxItemIndex, long id) {

		activity.formValues.selectedTaxItemIndex = selectedTaxItemIndex;
		// The tax is looked up in taxesItemsList by the clicked position, so that list must match
		// the rows currently shown.
		Tax selectedTax = activity.formValues.taxesItemsList.get(selectedTaxItemIndex);
		activity.formValues.selectedTaxItem = selectedTax;

		activity.taxesListView.setItemChecked(selectedTaxItemIndex, true);
	}

}
