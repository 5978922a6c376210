/*
 * Shows an editing form for a level in an AlertDialog built on the owning LevelsManagerActivity.
 * onCreateDialog raises the soft keyboard, inflates the layout and fills it in a fixed order: text
 * fields and check boxes, the color spinner, the mode spinner and the multi-select user list, then
 * the cancel and save buttons. Every step reads the same activity.formValues.selectedLevelItem.
 * When it is null, the inputs keep their layout defaults and the user list keeps its default pick.
 * The buttons share the ChangeLevelDialog_ControlButtonsListener class, built with the activity
 * and this dialog, and are told apart only by their tags.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import de.meltadex.mobilegastrolite.commander.LevelsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.adapter.ColorsSpinnerArrayAdapter;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.bean.Level;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ChangeLevelDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;
import de.meltadex.mobilegastrolite.views.MultiSelectionSpinner;

@SuppressLint({"ValidFragment", "NewApi"})
public class ChangeLevelDialog extends BaseDialog {
    private final static String LOG_TAG = "ChangeLevelDialog";
    private final static boolean PRINT_LOG = false;
    public View changeLevelDialogForm;
    public TextView messageBox;
    // Owning activity, which supplies the window, the inflater and formValues holding the level
    // being edited.
    private LevelsManagerActivity activity;

    // конструктор класса
    @SuppressLint("ValidFragment")
    public ChangeLevelDialog(LevelsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The soft input mode is applied to the activity's window, not to the dialog's own window.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        changeLevelDialogForm = activity.getLayoutInflater().inflate(
                getLayoutResourceID(activity,
                        R.layout.change_level_dialog), null);

        messageBox = (TextView) findTextViewById(changeLevelDialogForm, R.id.changeLevelDialogForm_messageBox);

        // инициализация элементов диалоговой формы
        initInputsElements();
        // заполнить весь список цветов для зон/уровней
        showLevelColorsList();
        // заполнить выпадающий список зон/уровней
        showLevelModesList();
        // показать пользователей, которые будут привязаны к уровню
        showLevelUsersList();

        // показать кнопки управления диалоговой формы
        showControllButtons();

        // The form is attached to the builder only after every input, list and button on it has
        // been set up.
        builder.setView(changeLevelDialogForm);

        return builder.create();
    }

    public Button noButton;
    public Button saveButton;

    public void showControllButtons() {
        // Each button gets its own listener instance; the tag constant is what differs between the
        // two.
        noButton = (Button) findButtonById(changeLevelDialogForm, R.id.changeLevelDialogForm_keyboardNOButton);
        // установить тег для кнопки - чтобы закрыть
        noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
        noButton.setOnTouchListener(new ChangeLevelDialog_ControlButtonsListener(activity, this));
        saveButton = (Button) findButtonById(changeLevelDialogForm, R.id.changeLevelDialogForm_keyboardSaveButton);
        // установить тег для кнопки - чтобы записать
        saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
        saveButton.setOnTouchListener(new ChangeLevelDialog_ControlButtonsListener(activity, this));
    }

    public EditText levelName;

    // инициализация элементов формы диалога
    private void initInputsElements() {
        // All seven inputs are looked up before the early return, so the fields are assigned even
        // when no level is selected.
        levelName = (EditText) findEditTextById(changeLevelDialogForm,
                R.id.changeLevelDialogForm_levelName);
        levelSortID = (EditText) findEditTextById(changeLevelDialogForm,
                R.id.changeLevelDialogForm_levelSortID);
        levelText = (EditText) findEditTextById(changeLevelDialogForm,
                R.id.changeLevelDialogForm_levelText);
        levelPriceDeviation = (EditText) findEditTextById(
                changeLevelDialogForm,
                R.id.changeLevelDialogForm_levelPriceDeviation);
        levelSetOutHouseAsDefault = (CheckBox) findCheckBoxById(
                changeLevelDialogForm,
                R.id.changeLevelDialogForm_levelSetOutHouseAsDefault);
        levelShowCustomerDialogByNewTable = (CheckBox) findCheckBoxById(
                changeLevelDialogForm,
                R.id.changeLevelDialogForm_levelShowCustomerDialogByNewTable);
        levelPrintSaldoAfterBon = (CheckBox) findCheckBoxById(
                changeLevelDialogForm,
                R.id.changeLevelDialogForm_levelPrintSaldoAfterBon);
        Level selectedLevelItem = activity.formValues.selectedLevelItem;
        // Without a selected level, the text fields and check boxes keep whatever the layout sets.
        if (selectedLevelItem == null) {
            return;
        }

        levelName.setText(selectedLevelItem.getLevelName());
        // Values are turned into text by concatenating with an empty string, so a sort index of 3
        // shows as "3".
        levelSortID.setText("" + selectedLevelItem.getLevelSortIndex());
        levelText.setText(selectedLevelItem.getLevelText());
        levelPriceDeviation.setText("" + selectedLevelItem.getLevelPriceDeviation());
        levelSetOutHouseAsDefault.setChecked(selectedLevelItem.isOutOfHouseAsDefault());
        levelShowCustomerDialogByNewTable.setChecked(selectedLevelItem.isShowCustomerDialogByNewTable());
        levelPrintSaldoAfterBon.setChecked(selectedLevelItem.isPrintSaldoListAfterBon());
    }

    public Spinner levelColorsList;

    // Fills the color spinner with the colors_array entries through ColorsSpinnerArrayAdapter,
    // using the colors_spinner_dropdown_item row layout and the item height from
    // Constants.COLORS_SPINNER_ITEMS_HEIGHT.
    public void showLevelColorsList() {
        levelColorsList = (Spinner) changeLevelDialogForm
                .findViewById(R.id.changeLevelDialogForm_levelColor);

        String[] colorsListArray = getResources().getStringArray(
                R.array.colors_array);

        ArrayAdapter levelColorsListAdapter = new ColorsSpinnerArrayAdapter(
                activity
                        .getApplicationContext(),
                R.id.changeLevelDialogForm_levelColor, colorsListArray,
                Constants.COLORS_SPINNER_ITEMS_HEIGHT);

        levelColorsListAdapter.setDropDownViewResource(
                R.layout.colors_spinner_dropdown_item);
        levelColorsList.setAdapter(levelColorsListAdapter);
        Level selectedLevelItem = activity.formValues.selectedLevelItem;
        String selectedLevelColorName = "";
        if (selectedLevelItem != null) {
            // The stored color is matched as text against colors_array, so it is found only when
            // its string form equals an entry exactly; with no level or no match, the position is
            // StringsUtil.getIndexOfString's no-match result.
            selectedLevelColorName = "" + selectedLevelItem.getLevelColor();
        }

        levelColorsListAdapter = (ArrayAdapter) levelColorsList.getAdapter();
        int selIndex = StringsUtil.getIndexOfString(colorsListArray,
                selectedLevelColorName);
        levelColorsList.setSelection(selIndex);
    }

    public Spinner levelModeList;

    // заполнение выпадающего списка с режимами
    public void showLevelModesList() {
        levelModeList = (Spinner) changeLevelDialogForm
                .findViewById(R.id.changeLevelDialogForm_levelModeList);

        // получить массив со зонами
        String[] areasArray = AreasModul.getAllAreaNamesArray();
        int resourceID = getLayoutResourceID(activity,
                R.layout.add_level_spinner_dropdown_modes_item);
        ArrayAdapter allAreaAdapter = new ArrayAdapter(activity
                .getApplicationContext(), resourceID, areasArray);

        allAreaAdapter
                .setDropDownViewResource(resourceID);
        levelModeList.setAdapter(allAreaAdapter);
        Level selectedLevelItem = activity.formValues.selectedLevelItem;
        String selectedAreaName = "";
        if (selectedLevelItem != null) {
            Area area = AreasModul.getAreaByMode(selectedLevelItem
                    .getLevelMode());
            if (area != null) {
                selectedAreaName = area.getAreaName();
            }
        }

        allAreaAdapter = (ArrayAdapter) levelModeList.getAdapter(); // get
        // spinner's
        // adapter
        int selIndex = StringsUtil.getIndexOfString(areasArray, selectedAreaName);
        levelModeList.setSelection(selIndex);
    }

    public MultiSelectionSpinner levelUsersList;

    // Fills the multi-select user list with user logins and checks the users whose IDs appear in
    // the level's personal list. Logins are shown but IDs are compared, so the two UsersModul
    // arrays must line up index for index, and the ID array must be no longer than the login
    // array, which sizes selIndexArray.
    public void showLevelUsersList() {
        levelUsersList = (MultiSelectionSpinner) changeLevelDialogForm
                .findViewById(R.id.changeLevelDialogForm_levelUserList);

        String[] usersLoginStringArray = UsersModul.getAllUsersLoginStringArray();
        String[] usersIDStringArray = UsersModul.getAllUsersIDStringArray();
        levelUsersList.setItems(usersLoginStringArray);
        // standardmäßig den Benutzer "admin" auswählen, sonst den ersten
        int defaultIndexOfAdminUser = StringsUtil.getIndexOfString(usersLoginStringArray,
                "admin");
        if (defaultIndexOfAdminUser != Constants.NO_FIND_INDEX) {
            levelUsersList.setSelection(new int[]{defaultIndexOfAdminUser});
        } else {
            defaultIndexOfAdminUser = 0;
            levelUsersList.setSelection(new int[]{0});
        }
        Level selectedLevelItem = activity.formValues.selectedLevelItem;
        String[] selectedLevelPersonals;
        if (selectedLevelItem != null) {
            selectedLevelPersonals = selectedLevelItem.getLevelPersonal();
        } else {
            return;
        }

        int[] selIndexArray = new int[usersLoginStringArray.length];
        int selCount = 0;
        // For each user ID the level's entries are scanned with spaces trimmed on both sides, and
        // null IDs or entries are skipped. The break keeps a user index from being added twice
        // when an ID is listed more than once. Example: IDs {"1", "2", "3"} and entries {" 3",
        // "1"} give cnt 0 matching "1" and cnt 2 matching " 3", so selIndexArray starts 0, 2 and
        // selCount is 2.
        for (int cnt = 0; cnt < usersIDStringArray.length; cnt++) {
            String item = usersIDStringArray[cnt];
            if (item != null) {
                for (int i = 0; i < selectedLevelPersonals.length; i++) {
                    String tableName = selectedLevelPersonals[i];
                    if (tableName != null) {
                        if ((item.trim()).equals(tableName.trim())) {
                            selIndexArray[selCount++] = cnt;
                            break;
                        }
                    }
                }
            }
        }
        // Only the first selCount slots hold matches, so the array is cut to that length; with no
        // match, an empty array is passed in place of the admin default.
        levelUsersList.setSelection(Arrays.copyOf(selIndexArray, selCount));
    }

    // These inputs are assigned in initInputsElements and, like the other view fields, stay null
    // until onCreateDialog has run.
    public EditText levelText;

    public EditText levelSortID;

    public EditText levelPriceDeviation;

    public CheckBox levelSetOutHouseAsDefault;

    public CheckBox levelShowCustomerDialogByNewTable;

    public CheckBox levelPrintSaldoAfterBon;
}
