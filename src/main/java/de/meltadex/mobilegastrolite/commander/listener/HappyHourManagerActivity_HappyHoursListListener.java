/*
 * Records the happy hour the user tapped: its list index and the matching HappyHour go into
 * formValues, and the row is marked as checked. The adapter position is used directly as the index
 * into formValues.happyHoursItemsList, so that list must have the same order and length as the
 * rows shown.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.HappyHourManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.HappyHour;

public class HappyHourManagerActivity_HappyHoursListListener implements
		AdapterView.OnItemClickListener {
	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = HappyHourManagerActivity_HappyHoursListListener.class.getSimpleName();

	public HappyHourManagerActivity activity;

	public HappyHourManagerActivity_HappyHoursListListener(
			HappyHourManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int selectedHappyHourItemIndex, long id) {
		// The button listener's change and delete actions depend on these two values.
		activity.formValues.selectedHappyHourItemIndex = selectedHappyHourItemIndex;
		HappyHour selectedHappyHourItem = activity.formValues.happyHoursItemsList
				.get(selectedHappyHourItemIndex);
		activity.formValues.selectedHappyHourItem = selectedHappyHourItem;
		activity.happyHoursListView.setItemChecked(
				selectedHappyHourItemIndex, true);
	}

}
