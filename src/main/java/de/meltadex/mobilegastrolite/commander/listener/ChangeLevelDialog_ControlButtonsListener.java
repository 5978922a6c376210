/*
 * Handles finger-up touches on the Cancel and OK buttons of the level edit dialog. Cancel closes
 * the dialog. OK checks the name, sort index, selected users and price deviation, then builds a
 * Level from the form and the activity's selected level and saves it through LevelsModul. It then
 * reloads the activity's level list, redraws it and closes the dialog. Logins chosen in the
 * multi-select user list are turned into user ids via UsersModul, and the spinner positions for
 * color and mode are mapped to array entries. The activity's formValues is shared: the selected
 * level is read from it and the refreshed list is written back.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.LevelsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.bean.Level;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeLevelDialog;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.LevelsModul;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

/* обрабатываем нажатия на кнопки управления диалога уровня */
@SuppressLint("NewApi")
public class ChangeLevelDialog_ControlButtonsListener implements View.OnTouchListener {

    private static final String LOG_TAG = ChangeLevelDialog_ControlButtonsListener.class.getSimpleName();
    private static final boolean PRINT_LOG = false;

    /**
     * Both references are set once in the constructor and used on every touch.
     */
    public LevelsManagerActivity activity;        //тут хранится вся форма
    public ChangeLevelDialog parentDialog; //диалог для ввода данных уровня


    /**
     * content = тут хранится вся форма
     * dialog = диалог для ввода данных уровня
     */
    public ChangeLevelDialog_ControlButtonsListener(LevelsManagerActivity content, ChangeLevelDialog dialog) {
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

        // Work happens only on finger-up; every path returns false, so the event is never consumed
        // here.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            // The view must be a TextView with a non-null tag, because the tag is read with
            // toString() without a check.
            TextView tv = (TextView) view;

            if (tv.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {

                // кнопки Cancel !
                this.parentDialog.dismiss();
                return false;

            } else if (tv.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {

                // кнопки OK !
                doSaveLevel();
            }
        }

        return false;
    } // onTouch


    /**
     * Validation comes first so that createLevelFromForm can parse the sort index and price
     * deviation without checking them again.
     */
    private void doSaveLevel() {

        // проверяем ввод данных
        if (!checkLevelsInput()) {
            StringsUtil.showAlertMessageFromResource(
                    this.activity,
                    R.string.change_level_false_values);
            return;
        }

        // создаем объект Level из данных формы
        Level createdLevel = createLevelFromForm();

        // сохраняем данные
        boolean saveLevelOK = LevelsModul.saveLevel(createdLevel);

        // A failed save only shows an alert; the list is still reloaded and the dialog still
        // closes below.
        if (!saveLevelOK) {

            // диалог: ошибка при сохраннии данных
            StringsUtil.showAlertMessageFromResource(this.activity, R.string.change_level_save_error);
        }


        // обновляем список уровней
        activity.formValues.levelsItemsList = LevelsModul.getAllLevels();

        // показываем список уровней
        activity.showLevelsListView();

        parentDialog.dismiss();
    }


    private boolean checkLevelsInput() {

        // Level Name
        String levelName = this.parentDialog.levelName.getEditableText().toString();
        // The name is not trimmed here, so a name made only of spaces passes this check.
        if (levelName == null || levelName.equals("")) {
            return false;
        }

        // Sort id -> MUSS IntNumber sein!
        String levelSortID = this.parentDialog.levelSortID.getEditableText().toString();
        // The sort index must be a whole number; it is parsed again when the level is built.
        if (!ParserUtils.isIntString(levelSortID)) {
            return false;
        }

        // Level Users
        String levelUsers = this.parentDialog.levelUsersList.getSelectedItemsAsString();
        if (levelUsers == null || levelUsers.trim().equals("")) {
            return false;
        }

        // wenn kein User vorhanden -> Fehler!
        String[] userLoginsArray = levelUsers.split(Constants.STRING_ARRAYS_SEPARATER);
        // A non-blank string made only of separators splits to an empty array, which is rejected
        // here.
        if (userLoginsArray == null || userLoginsArray.length == 0) return false;

        // Level Price Deviation
        String priceDeviation = this.parentDialog.levelPriceDeviation.getEditableText().toString();
        if (!ParserUtils.isIntString(priceDeviation)) {
            return false;
        }
        int priceDeviationInt = ParserUtils.getIntFromString(priceDeviation);
        // Only a lower bound applies: -100 passes, -101 fails, and any positive value such as 250
        // is accepted.
        if (priceDeviationInt < (-100)) {
            return false;
        }

        return true;
    }


    /**
     * Call this only after checkLevelsInput has passed: it parses the sort index and price
     * deviation without checking them, and it splits the user string without a null check.
     */
    private Level createLevelFromForm() {

        Level level = new Level();

        // берем данные формы

        // level ID
        Level itemFromForm = activity.formValues.selectedLevelItem;
        // When an existing level is edited, its id and the tax mode, image name and image mode,
        // which this form does not set, are carried over. With no selected item, these setters are
        // not called.
        if (itemFromForm != null) {
            level.setLevelId(itemFromForm.getLevelId());
            level.setLevelTaxMode(itemFromForm.getLevelTaxMode());
            level.setLevelImageName(itemFromForm.getLevelImageName());
            level.setLevelImageMode(itemFromForm.getLevelImageMode());
        }

        // level Name
        level.setLevelName(this.parentDialog.levelName.getEditableText().toString());

        // Level Color
        int levelColorItem = parentDialog.levelColorsList.getSelectedItemPosition();
        // The color spinner position indexes colors_array directly, so the spinner and this
        // resource must share their order: position 2 stores the third color string.
        level.setLevelColor(activity.getResources().getStringArray(R.array.colors_array)[levelColorItem]);

        // sort id -> MUSS!
        String sortID = this.parentDialog.levelSortID.getEditableText().toString();
        level.setLevelSortIndex(ParserUtils.getIntFromString(sortID));

        // level Text
        level.setLevelText(this.parentDialog.levelText.getEditableText().toString());

        // level Personal: zunächst alle Users
        String[] emptyPersonal = UsersModul.getAllUsersIDStringArray();
        // All user ids are set first as a fallback; they remain only if the login-to-id lookup
        // below returns null.
        level.setLevelPersonal(emptyPersonal);

        // Level Mode
        int areaItem = parentDialog.levelModeList.getSelectedItemPosition();
        String[] areaArray = AreasModul.getAllAreaNamesArray();
        // The mode spinner position picks an area name, which is then looked up to get its mode;
        // if no area has that name, the level mode is left unset.
        String selectedArea = areaArray[areaItem];
        Area calculatedArea = AreasModul.getAreaByName(selectedArea);
        if (calculatedArea != null) {
            level.setLevelMode(calculatedArea.getAreaMode());
        }

        // Level Personal
        String personalString = this.parentDialog.levelUsersList.getSelectedItemsAsString();
        // Splits with the same separator used in validation, then maps the logins to user ids.
        String[] personalArray = personalString.split(Constants.STRING_ARRAYS_SEPARATER);
        String[] usersIDArray = UsersModul.getUsersIDArrayFromUsersLoginArray(personalArray);
        if (usersIDArray != null) {
            level.setLevelPersonal(usersIDArray);
        }

        // Preisaufschlag
        String priceDeviation = this.parentDialog.levelPriceDeviation.getEditableText().toString();
        int priceDeviationInt = ParserUtils.getIntFromString(priceDeviation);
        level.setLevelPriceDeviation(priceDeviationInt);

        // OutHouse as Default
        boolean outHouseAsDefault = this.parentDialog.levelSetOutHouseAsDefault.isChecked();
        // The three checkboxes are copied as they are, with no validation.
        level.setOutOfHouseAsDefault(outHouseAsDefault);

        // showCustomerDialogByNewTable
        boolean showCustomerDialogByNewTable = this.parentDialog.levelShowCustomerDialogByNewTable.isChecked();
        level.setShowCustomerDialogByNewTable(showCustomerDialogByNewTable);

        // printSaldoListAfterBon
        boolean printSaldoListAfterBon = this.parentDialog.levelPrintSaldoAfterBon.isChecked();
        level.setPrintSaldoListAfterBon(printSaldoListAfterBon);

        return level;
    }


}
