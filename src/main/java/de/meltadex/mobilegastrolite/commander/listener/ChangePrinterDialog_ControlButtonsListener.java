/*
 * Handles finger-up touches on the print-test, Cancel and OK buttons of the printer edit dialog.
 * Print test sends a test page using the dialog's current connection and format fields. Cancel
 * closes the dialog. OK validates the fields, including that no other printer already has the
 * name. It then clones the activity's selected printer, overwrites the clone with the form values
 * and saves it through PrinterDriversModul. Only after a successful save are the default-printer
 * settings optionally written, the activity's printer list reloaded and redrawn, and the dialog
 * closed. The activity's formValues is shared: the selected printer is read from it and the
 * refreshed list is written back.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.PrintersManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangePrinterDialog;
import de.meltadex.mobilegastrolite.commander.modul.PrintModul;
import de.meltadex.mobilegastrolite.commander.modul.PrinterDriversModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

/* обрабатываем нажатия на кнопки управления диалога принтера */
@SuppressLint("NewApi")
public class ChangePrinterDialog_ControlButtonsListener implements View.OnTouchListener {

    private static final String LOG_TAG = ChangePrinterDialog_ControlButtonsListener.class.getSimpleName();
    private static final boolean PRINT_LOG = false;

    /**
     * Both references are set once in the constructor and read on every touch.
     */
    public PrintersManagerActivity activity;        //тут хранится вся форма
    public ChangePrinterDialog parentDialog; //диалог для ввода данных принтера


    /**
     * content = тут хранится вся форма
     * dialog = диалог для ввода данных принтера
     */
    public ChangePrinterDialog_ControlButtonsListener(PrintersManagerActivity content, ChangePrinterDialog dialog) {
        this.activity = content;
        this.parentDialog = dialog;
    }


    /**
     * view = нажатая клавиша
     * event = событие-нажатие (MotionEvent)
     * работает по ACTION_UP
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Work happens only on finger-up, so each tap triggers a test print or a save once; every
        // path returns false, leaving the event unconsumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            // Every view carrying this listener must be a TextView with a non-null tag, since the
            // tag is read with toString() without a check.
            TextView tv = (TextView) view;

            // Tags are compared in order; a tag matching none of the three constants does nothing.
            if (tv.getTag().toString().equals(Constants.PRINT_TEST_SITE_BOTTON_TAG)) {

                // кнопки print test site !
                doPrintTestSite();
                return false;

            } else if (tv.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {

                // кнопки Cancel !
                this.parentDialog.dismiss();
                return false;

            } else if (tv.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {

                // кнопки OK !
                doSavePrinterDriver();
            }
        }

        return false;
    } // onTouch


    private void doCashBoxTest() {

        PrintModul.openCashbox(
                this.parentDialog.printerNetAddress.getEditableText().toString(),
                ParserUtils.getIntFromString(this.parentDialog.printerPort.getEditableText().toString())
        );
    }


    /**
     * Uses the form's current values before any validation or save, together with the selected
     * printer item. The address is passed untrimmed, and the four integer fields are parsed
     * straight from their text.
     */
    private void doPrintTestSite() {

        PrintModul.printTestSiteForSelectedPrinter(
                this.parentDialog.printerNetAddress.getEditableText().toString(),
                ParserUtils.getIntFromString(this.parentDialog.printerPort.getEditableText().toString()),
                ParserUtils.getIntFromString(this.parentDialog.printerLineSpacingCount.getEditableText().toString()),
                ParserUtils.getIntFromString(this.parentDialog.printerCharsProLinesCount.getEditableText().toString()),
                ParserUtils.getIntFromString(this.parentDialog.printerCharSetTable.getEditableText().toString()),
                this.parentDialog.printerUseESCPOSCommands.isChecked(),
                activity.formValues.selectedPrinterItem);
    }


    /**
     * Validation comes before cloning, and the default-printer settings are written only after the
     * driver itself has been saved successfully.
     */
    private void doSavePrinterDriver() {

        // проверяем ввод данных
        if (!checkPrinterDriverInput()) {
            StringsUtil.showAlertMessageFromResource(
                    this.activity,
                    R.string.change_printer_false_values);
            return;
        }

        // создаем объект PrinterDriver из данных формы
        PrinterDriver createdPrinterDriver = createPrinterDriverFromForm();

        // сохраняем данные
        boolean saveProductOK = PrinterDriversModul.savePrinterDriver(createdPrinterDriver);

        // A failed save shows an alert and keeps the dialog open; nothing else is written.
        if (!saveProductOK) {

            // диалог: ошибка при сохраннии данных
            StringsUtil.showAlertMessageFromResource(this.activity, R.string.change_printer_save_error);
            return;
        }

        // также записываем принтер как default в настройки
        if (parentDialog.printerIsDefaultSetting.isChecked()) {
            doSaveDefaultPrinterToConfig(createdPrinterDriver);
        }

        // обновляем список принтеров
        activity.formValues.printersItemsList = PrinterDriversModul.getAllPrinterDrivers();

        // показываем список принтеров
        activity.showPrinterListView();

        parentDialog.dismiss();
    }


    private boolean checkPrinterDriverInput() {

        // selectedPrinterItem must not be null: its id is read whenever a name match exists, and
        // createPrinterDriverFromForm clones it unconditionally.
        PrinterDriver selectedItemFromList = activity.formValues.selectedPrinterItem;

        // printerName
        String printerName = this.parentDialog.printerName.getEditableText().toString();
        // The empty check uses the untrimmed text, so a name of only spaces passes here; the
        // lookup and the stored value use the trimmed name.
        if (printerName == null || printerName.equals("")) {
            return false;
        }

        // A name is rejected only if a different printer holds it. If the match has the same id,
        // the printer being edited kept its own name and passes. Example: editing id 3 named "Bar"
        // with the name unchanged passes; renaming it to a name held by id 5 fails.
        PrinterDriver printerDriver = PrinterDriversModul.getPrinterDriverByName(printerName.trim());
        if (printerDriver != null && printerDriver.getPrinterId() != selectedItemFromList.getPrinterId()) {
            return false;
        }

        // printerNetAddress
        String printerNetAddress = this.parentDialog.printerNetAddress.getEditableText().toString();
        // The address must not be empty, but its format is not checked.
        if (printerNetAddress == null || printerNetAddress.equals("")) {
            return false;
        }

        // printerPort
        String printerPort = this.parentDialog.printerPort.getEditableText().toString();
        // Port, chars per line, line spacing and charset table must each be a non-empty whole
        // number; no value range is checked.
        if (printerPort == null || printerPort.equals("") || !ParserUtils.isIntString(printerPort)) {
            return false;
        }

        // charsProLinesCount
        String charsProLinesCount = this.parentDialog.printerCharsProLinesCount.getEditableText().toString();
        if (charsProLinesCount == null || charsProLinesCount.equals("") || !ParserUtils.isIntString(charsProLinesCount)) {
            return false;
        }

        // lineSpacingCount
        String lineSpacingCount = this.parentDialog.printerLineSpacingCount.getEditableText().toString();
        if (lineSpacingCount == null || lineSpacingCount.equals("") || !ParserUtils.isIntString(lineSpacingCount)) {
            return false;
        }

        // CharSetTable
        String charSetTable = this.parentDialog.printerCharSetTable.getEditableText().toString();
        if (charSetTable == null || charSetTable.equals("") || !ParserUtils.isIntString(charSetTable)) {
            return false;
        }

        return true;
    }


    /**
     * Starts from a clone of the selected printer, so its id and any fields this form does not set
     * carry over into the saved driver.
     */
    private PrinterDriver createPrinterDriverFromForm() {

        PrinterDriver printerDriver = activity.formValues.selectedPrinterItem.clone();

        String printerName = this.parentDialog.printerName.getEditableText().toString();
        // Name and address are stored trimmed, matching the trimmed name used in the uniqueness check.
        if (printerName != null)  printerName = printerName.trim();
        printerDriver.setPrinterName(printerName);

        String printerNetAddress = this.parentDialog.printerNetAddress.getEditableText().toString();
        if (printerNetAddress != null)  printerNetAddress = printerNetAddress.trim();
        printerDriver.setPrinterServerIP(printerNetAddress);

        String printerPort = this.parentDialog.printerPort.getEditableText().toString();
        // The integer fields are parsed without checks, which relies on checkPrinterDriverInput
        // having accepted them.
        printerDriver.setPrinterPort(ParserUtils.getIntFromString(printerPort));

        String charsProLinesCount = this.parentDialog.printerCharsProLinesCount.getEditableText().toString();
        printerDriver.setPrinterCharCountProLine(ParserUtils.getIntFromString(charsProLinesCount));

        String lineSpacingCount = this.parentDialog.printerLineSpacingCount.getEditableText().toString();
        printerDriver.setPrinterLineSpacing(ParserUtils.getIntFromString(lineSpacingCount));

        String charSetTable = this.parentDialog.printerCharSetTable.getEditableText().toString();
        printerDriver.setCharSetTable(ParserUtils.getIntFromString(charSetTable));

        // The three command fields are not validated. Each raw text is wrapped in a
        // SettingsParameter under a fixed name and converted to a byte array by
        // getSettingsByteArrayValues, using the shared array separator.
        String charSetTableCommand = this.parentDialog.printerCharSetTableCommand.getEditableText().toString();
        SettingsParameter setCharSetSettingsParameter = new SettingsParameter("set_charset_command", charSetTableCommand);
        byte [] setCharsetCommandArray = setCharSetSettingsParameter.getSettingsByteArrayValues(Constants.STRING_ARRAYS_SEPARATER);
        printerDriver.setSetCharsetCommand(setCharsetCommandArray);

        String cutPaperCommand = this.parentDialog.printerCutPaperCommand.getEditableText().toString();
        SettingsParameter cutPaperSettingsParameter = new SettingsParameter("cut_paper_command", cutPaperCommand);
        byte [] cutPaperCommandArray = cutPaperSettingsParameter.getSettingsByteArrayValues(Constants.STRING_ARRAYS_SEPARATER);
        printerDriver.setCutParerCommand(cutPaperCommandArray);

        String openCashDriveCommand = this.parentDialog.printerOpenCashDriveCommand.getEditableText().toString();
        SettingsParameter openCashDriveSettingsParameter = new SettingsParameter("open_cash_drive_command", openCashDriveCommand);
        byte [] openCachDriveCommandArray = openCashDriveSettingsParameter.getSettingsByteArrayValues(Constants.STRING_ARRAYS_SEPARATER);
        printerDriver.setOpenCashBoxCommand(openCachDriveCommandArray);

        boolean useESCPOSCommands = this.parentDialog.printerUseESCPOSCommands.isChecked();
        // The ESC/POS checkbox is copied as is; the test print reads the same checkbox directly.
        printerDriver.setUseESCPOS(useESCPOSCommands);

        return printerDriver;
    }


    /**
     * Writes three settings (default printer id, port and server IP), each as the string form of
     * the driver's value; a null driver writes nothing. Example: port 9100 is stored as "9100".
     */
    private void doSaveDefaultPrinterToConfig(PrinterDriver printerDriver) {

        if (printerDriver == null) return;

        // The id comes from the clone of the selected item, as it was before the save call.
        SettingsParameter defaultPrinterSettingsParameter = new SettingsParameter(
                Constants.CONFIG_DEFAULT_PRINTER_ID_SETTINGS_NAME,
                "" + printerDriver.getPrinterId());

        SettingsParameterModul.saveSettingsParameter(defaultPrinterSettingsParameter);

        SettingsParameter defaultPrinterPortSettingsParameter = new SettingsParameter(
                Constants.CONFIG_DEFAULT_PRINT_SERVER_PORT_SETTINGS_NAME,
                "" + printerDriver.getPrinterPort());

        SettingsParameterModul.saveSettingsParameter(defaultPrinterPortSettingsParameter);

        SettingsParameter defaultPrinterIPSettingsParameter = new SettingsParameter(
                Constants.CONFIG_DEFAULT_PRINT_SERVER_IP_SETTINGS_NAME,
                "" + printerDriver.getPrinterServerIP());

        SettingsParameterModul.saveSettingsParameter(defaultPrinterIPSettingsParameter);
    }


}
