/*
 * Shows a scrollable list of open tables with their running totals, plus a print button and a
 * close button. onCreateDialog inflates the form and loads the table map once into
 * opennedTablesMap. It then calls initOpennedTablesView, which sets the font and the text built by
 * getOpennedTablesString. Because getOpennedTablesString reads the field rather than fetching the
 * map again, the map must be loaded before the view is initialised. Both buttons share one
 * listener class and are told apart by their tags.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.OpennedTablesDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.CompositeOrderItemModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.HashMap;

@SuppressLint({"ValidFragment", "NewApi"})
public class OpennedTablesDialog extends BaseDialog {
    private final static boolean PRINT_LOG = false;
    private static final String LOG_TAG = "OpennedTablesDialog";

    public Button printButton;
    public Button noButton;
    public TextView messageBox;
    public TextView opennedTablesView;
    public View opennedTablesDialogForm;

    // Snapshot taken at dialog creation, mapping a table-number string to that table's sum; it is
    // not refreshed while the dialog is open.
    public HashMap<String, Float> opennedTablesMap;

    private MainActivity activity;

    @SuppressLint("ValidFragment")
    public OpennedTablesDialog(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();

        opennedTablesDialogForm = inflater.inflate(getLayoutResourceID(activity, R.layout.opennedtables_dialog),
                null);

        messageBox = findTextViewById(opennedTablesDialogForm,
                R.id.opennedTablesDialogForm_messageBox);

        opennedTablesView = findTextViewById(opennedTablesDialogForm,
                R.id.opennedTablesDialogForm_opennedTablesView);

        // Lets the TextView scroll on its own when the list is taller than the visible area.
        opennedTablesView.setMovementMethod(new ScrollingMovementMethod());

        // Must stay before initOpennedTablesView, which reads this field to build the text.
        opennedTablesMap = CompositeOrderItemModul.getOpenedTablesList();

        // setup elements
        initOpennedTablesView();
        showControllButtons();

        builder.setView(opennedTablesDialogForm);
        return builder.create();
    }

    // ////////////////////////////////////////////////////////////////////
    //
    // INIT opennedTablesView
    //
    // ////////////////////////////////////////////////////////////////////

    public void initOpennedTablesView() {

        // The typeface is loaded from assets anew on every call.
        Typeface font = Typeface.createFromAsset(activity.getAssets(),
                "fonts/meltadex_suite_light_bd.ttf");
        opennedTablesView.setTypeface(font);

        String totalListString = getOpennedTablesString();

        opennedTablesView.setText(totalListString);

    }

    // ////////////////////////////////////////////////////////////////////
    //
    // showControllButtons
    //
    // ////////////////////////////////////////////////////////////////////
    public void showControllButtons() {
        // The print button uses the layout id zPartPaymentButton and the Z-results tag, so its
        // action follows that tag and not its field name.
        printButton = findButtonById(opennedTablesDialogForm,
                R.id.opennedTablesDialogForm_zPartPaymentButton);
        noButton = findButtonById(opennedTablesDialogForm,
                R.id.opennedTablesDialogForm_keyboardNOButton);

        printButton.setTag(Constants.CONTROL_ZRESULTS_BOTTON_TAG);
        noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);

        printButton.setOnTouchListener(new OpennedTablesDialog_ControlButtonsListener(
                activity, this));
        noButton.setOnTouchListener(new OpennedTablesDialog_ControlButtonsListener(
                activity, this));

    }

    // ////////////////////////////////////////////////////////////////////
    //
    // getOpennedTablesString
    //
    // ////////////////////////////////////////////////////////////////////

    public String getOpennedTablesString() {

        // Builds one line per table from a resource format string that receives the table number
        // and the sum, then appends a space and the configured currency. For example, with a
        // format of "%s: %.2f", table "5" with 12.5 and currency "EUR" gives "5: 12.50 EUR"
        // followed by a newline. A null or empty map gives "".
        HashMap<String, Float> opennedTableList = opennedTablesMap;
        String currency = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_CURRENCY_NAME_SETTINGS_NAME);

        String formatString = StringsUtil.getStringFromResource(activity, R.string.openned_tables_list_item);
        String tablesListString = "";


        if ((opennedTableList != null) && (!opennedTableList.isEmpty())) {


            // HashMap iteration order is unspecified, so the tables are not listed in numeric or
            // insertion order.
            for (String tableNumber : opennedTableList.keySet()) {

                float sumOfTable = opennedTableList.get(tableNumber);

                String formatedDate = String.format(formatString, tableNumber, sumOfTable) + " " + currency;

                tablesListString += formatedDate
                        + "\n";

            }

        }


        return tablesListString;
    }

}
