package de.meltadex.mobilegastrolite.commander.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.ZReportsManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;

public class ZReportsManagerActivity_ZReportsListListener implements AdapterView.OnItemClickListener {

	/**
	 * TAG for log messages.
	 */
	private static final String LOG_TAG = "ZReportsManagerActivity_ZReportsListListener";
	private static final boolean PRINT_LOG = false;

	public ZReportsManagerActivity activity;

	/**
	 * Konstruktoren. Nimmt der Übergabe die entsprechende Activity
	 * - die "OwnerActivity" - entgegen und setzt diese Referenz damit alle
	 * relevanten Instanzvariable aufgerufen werden können.
	 * 
	 * @param activity - die "OwnerActivity"
	 */
	public ZReportsManagerActivity_ZReportsListListener( ZReportsManagerActivity activity ) {

		super();
		this.activity = activity;

	} // end of ZReportsManagerActivity_ZReportsListListener

	/** 
	 * Callback-Methode die beim Auswählen eines Item aus der Z-Reports-ListView aufgerufen wird.
	 * 
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 * 
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		activity.formValues.selectedZReportItemIndex = position;
		ZPartPayment selectedPrinter = activity.formValues.zReportsItemsList.get( position );
		activity.formValues.selectedZReportItem = selectedPrinter;
		activity.zreportsListView.setItemChecked(position, true);

	} // end of onItemClick

} // end of class ZReportsManagerActivity_ZReportsListListener
