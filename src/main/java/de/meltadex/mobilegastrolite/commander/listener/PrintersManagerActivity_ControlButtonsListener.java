/*
 * Handles touch releases on the printer manager's control buttons and picks an action from each
 * button's tag: open the customer display dialog, return to the main activity, or start the add,
 * change or delete flow for printers. Change and delete read the selection that the printer list
 * listener stores in activity.formValues, and show an alert instead when nothing is selected.
 * Delete is also refused while any category still references the printer. A successful delete
 * resets the form values and redraws the printer list.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.PrintersManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.bean.PrintersInCategorie;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewPrinterDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangePrinterDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.CustomerDisplayDialog;
import de.meltadex.mobilegastrolite.commander.modul.PrinterDriversModul;
import de.meltadex.mobilegastrolite.commander.modul.PrintersInCategorieModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

/*
PrintersManagerActivity_ControlButtonsListener
Button Listener
 */
@SuppressLint("NewApi")
public class PrintersManagerActivity_ControlButtonsListener implements View.OnTouchListener {

    private static final String LOG_TAG = PrintersManagerActivity_ControlButtonsListener.class.getSimpleName();
    private static final boolean PRINT_LOG = false;
    /**
     * Owning screen. Its formValues carries the current printer selection shared with the list
     * listener, and it supplies navigation and the list redraw.
     */
    public PrintersManagerActivity activity;

    public PrintersManagerActivity_ControlButtonsListener(PrintersManagerActivity f) {
        activity = f;
    }

    /**
     * Acts only on ACTION_UP, so a button fires when the finger lifts. Every path returns false,
     * so the touch is not reported as consumed and the view's own onTouchEvent still runs.
     */
    public boolean onTouch(View v, MotionEvent event) {

        int action = 0;

        action = event.getAction();

        switch (action) {

            case MotionEvent.ACTION_UP:

                TextView textView = null;
                // Precondition: every view registered with this listener is a TextView with a
                // non-null tag, otherwise the cast or toString throws.
                textView = (TextView) v;
                String button_action = "";
                button_action = textView.getTag().toString();

                if (button_action.equals(Constants.CUSTOMER_DISPLAY_BOTTON_TAG)) {
                    showCustomerDisplayDialog();
                    return false;
                }

                if (button_action.equals(Constants.CATEGORIE_BACK_BOTTON_TAG)) {
                    showMainActivity();
                    return false;
                }

                if (button_action.equals(Constants.CONTROL_NEW_PRINTER_BUTTON_TAG)) {
                    showAddNewPrinterDialog();
                    return false;
                }

                if (button_action.equals(Constants.CONTROL_CHANGE_PRINTER_BUTTON_TAG)) {

                    if (activity.formValues.selectedPrinterItem == null) {
                        StringsUtil.showAlertMessageFromResource(activity, R.string.change_printer_not_selected_item);
                        return false;
                    }

                    showChangePrinterDialog();
                    return false;
                }

                if (button_action.equals(Constants.CONTROL_DELETE_PRINTER_BUTTON_TAG)) {

                    if (activity.formValues.selectedPrinterItem == null) {
                        StringsUtil.showAlertMessageFromResource(activity, R.string.delete_printer_not_selected_item);
                        return false;
                    }

                    Vector<PrintersInCategorie> usedCategoriesList = null;
                    // A printer with any category assignment is kept. For example, two matching
                    // PrintersInCategorie rows give size 2, so the in-use alert shows and nothing
                    // is deleted. A null result counts as not in use.
                    usedCategoriesList = PrintersInCategorieModul.getAllPrintersInCategoriesByPrintersId(activity.formValues.selectedPrinterItem.getPrinterId());
                    if ((usedCategoriesList != null) && (usedCategoriesList.size() > 0)) {
                        StringsUtil.showAlertMessageFromResource(activity, R.string.delete_printer_in_use_by_categories);
                        return false;
                    }

                    boolean isSelectedPrinterDeleted = false;
                    isSelectedPrinterDeleted = deleteSelectedPrinter();
                    // A successful delete shows no message; the refreshed list is the only
                    // feedback.
                    if (!isSelectedPrinterDeleted) {
                        StringsUtil.showAlertMessageFromResource(activity, R.string.delete_printer_error);
                        return false;
                    }

                    return false;
                }
                break;
        }
        return false;
    }

    private void showMainActivity() {
        activity.startOtherActivity(MainActivity.class);
    }

    private void showCustomerDisplayDialog() {
        CustomerDisplayDialog customerDisplayDialog = new CustomerDisplayDialog(this.activity);
        customerDisplayDialog.show(activity.getFragmentManager(), "CustomerDisplayDialog");
    }

    private void showAddNewPrinterDialog() {
        AddNewPrinterDialog newPrinterDialog = new AddNewPrinterDialog(this.activity);
        newPrinterDialog.show(activity.getFragmentManager(), "AddNewPrinterDialog");
    }

    private void showChangePrinterDialog() {
        ChangePrinterDialog changePrinterDialog = new ChangePrinterDialog(this.activity);
        changePrinterDialog.show(activity.getFragmentManager(), "showChangePrinterDialog");
    }

    /**
     * Deletes through PrinterDriversModul. Only when that reports success are the temporary form
     * values reset and the list redrawn, so a failed delete leaves the selection and list as they
     * were. Returns the module's result, and a null selection yields false without any storage
     * call.
     */
    private boolean deleteSelectedPrinter() {

        PrinterDriver currentPrinterItem = activity.formValues.selectedPrinterItem;
        if (currentPrinterItem == null) {
            return false;
        }

        boolean isSelectedPrinterDeleted = false;
        isSelectedPrinterDeleted = PrinterDriversModul.deletePrinterDriver(currentPrinterItem);

        if (isSelectedPrinterDeleted) {
            activity.formValues.initTempValues();
            activity.showPrinterListView();
        }

        return isSelectedPrinterDeleted;
    }

}
