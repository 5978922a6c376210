/*
 * Records which printer row the user tapped: stores the position and the matching PrinterDriver in
 * the activity's formValues, where the control-button listener reads them for change and delete,
 * then marks the row checked.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.mobilegastrolite.commander.PrintersManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;

/*
PrintersManagerActivity_PrintersListListener
Listener für die Druckerliste
*/
public class PrintersManagerActivity_PrintersListListener implements AdapterView.OnItemClickListener {

    private static final String LOG_TAG = PrintersManagerActivity_PrintersListListener.class.getSimpleName();
    private static final boolean PRINT_LOG = false;
    public PrintersManagerActivity activity;

    public PrintersManagerActivity_PrintersListListener(PrintersManagerActivity f) {
        activity = f;
    }

    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

        activity.formValues.selectedPrinterItemIndex = position;
        // The adapter position indexes printersItemsList directly, so that list must hold the rows
        // in the adapter's display order.
        PrinterDriver currentClickedPrinter = activity.formValues.printersItemsList.get(position);
        activity.formValues.selectedPrinterItem = currentClickedPrinter;
        activity.printerListView.setItemChecked(position, true);

    }

}
