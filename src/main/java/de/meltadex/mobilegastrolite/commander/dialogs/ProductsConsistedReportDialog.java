/*
 * Shows the products report as scrollable text in a custom font, with buttons to print it, save it
 * as CSV or close it. onCreateDialog inflates the form and finds the message box and the report
 * view. It then enables scrolling and calls initProductsConsistedReportView, which sets the font
 * and the text returned by ReportsModul. Finally showControllButtons wires the three buttons to
 * separate instances of one listener class, told apart by their tags. The report text is produced
 * once when the dialog is created and is not rebuilt while it stays open.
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

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.ReportsManagerActivity;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ProductsConsistedReportDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.ReportsModul;

@SuppressLint({"ValidFragment", "NewApi"})
public class ProductsConsistedReportDialog extends BaseDialog {
    private final static boolean PRINT_LOG = false;
    private static final String LOG_TAG = "XPartPaymentDialog";

    // All three buttons are public so code holding the dialog can reach them.
    public Button printButton;
    public Button saveCSVButton;
    public Button noButton;
    public TextView messageBox;
    public TextView productsConsistedReportView;
    public View productConsistedReportDialogForm;

    // Typed to ReportsManagerActivity, so this dialog is built from the reports screen and passes
    // that activity to each listener.
    private ReportsManagerActivity activity;

    @SuppressLint("ValidFragment")
    public ProductsConsistedReportDialog(ReportsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();

        productConsistedReportDialogForm = inflater.inflate(getLayoutResourceID(activity, R.layout.products_consisted_report_dialog),
                null);

        messageBox = findTextViewById(productConsistedReportDialogForm,
                R.id.productConsistedReportDialogForm_messageBox);

        productsConsistedReportView = findTextViewById(productConsistedReportDialogForm,
                R.id.productConsistedReportDialogForm_productConsistedReport);

        // Without this movement method a long report would be cut off at the TextView's height.
        productsConsistedReportView.setMovementMethod(new ScrollingMovementMethod());

        // setup elements
        initProductsConsistedReportView();
        // Buttons are wired only after the report text is set.
        showControllButtons();

        builder.setView(productConsistedReportDialogForm);
        return builder.create();
    }

    // ////////////////////////////////////////////////////////////////////
    //
    // INIT productsConsistedView
    //
    // ////////////////////////////////////////////////////////////////////

    public void initProductsConsistedReportView() {

        // Loads the typeface from assets on each call; the same font file is used by the open
        // tables dialog.
        Typeface font = Typeface.createFromAsset(activity.getAssets(),
                "fonts/meltadex_suite_light_bd.ttf");
        productsConsistedReportView.setTypeface(font);

        // The full report string comes straight from ReportsModul; this dialog adds no formatting
        // of its own.
        productsConsistedReportView.setText(ReportsModul.getProductsConsistedReportString());

    }

    // ////////////////////////////////////////////////////////////////////
    //
    // showControllButtons
    //
    // ////////////////////////////////////////////////////////////////////
    public void showControllButtons() {
        printButton = findButtonById(productConsistedReportDialogForm,
                R.id.productConsistedReportDialogForm_keyboardPrintButton);

        // The print and CSV buttons carry report-specific tags, while close uses the shared cancel
        // tag.
        printButton.setTag(Constants.CONTROL_PRINT_PRODUCTS_CONSISTED_REPORT_BOTTON_TAG);
        printButton.setOnTouchListener(new ProductsConsistedReportDialog_ControlButtonsListener(
                activity, this));

        noButton = findButtonById(productConsistedReportDialogForm,
                R.id.productConsistedReportDialogForm_keyboardNOButton);
        noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
        noButton.setOnTouchListener(new ProductsConsistedReportDialog_ControlButtonsListener(
                activity, this));

        saveCSVButton = findButtonById(productConsistedReportDialogForm,
                R.id.productConsistedReportDialogForm_saveCSVButton);
        // Like the other buttons, save-as-CSV gets its own listener instance, which picks the CSV
        // action from this tag.
        saveCSVButton.setTag(Constants.SAVE_AS_CSV_PRODUCTS_CONSISTED_REPORT_BOTTON_TAG);
        saveCSVButton.setOnTouchListener(new ProductsConsistedReportDialog_ControlButtonsListener(
                activity, this));
    }

}
