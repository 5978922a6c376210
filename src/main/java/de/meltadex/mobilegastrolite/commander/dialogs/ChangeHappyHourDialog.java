/*
 * Shows an editing form for a happy hour entry in an AlertDialog built on the owning
 * HappyHourManagerActivity. onCreateDialog raises the soft keyboard, inflates the layout and fills
 * it with five text fields for start time, end time and discount, plus a weekday spinner and a
 * category spinner. Each input is preset from the activity's formValues.selectedHappyHourItem when
 * one is set. Both spinner setups are reached through initInputsElements, so they run after the
 * text fields are found and before the buttons are wired. The cancel and save buttons share the
 * ChangeHappyHourDialog_ControlButtonsListener class, built with the activity and this dialog, and
 * are told apart by their tags.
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.HappyHourManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.HappyHour;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ChangeHappyHourDialog_ControlButtonsListener;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint({"ValidFragment", "NewApi"})
public class ChangeHappyHourDialog extends BaseDialog {
    private final static String LOG_TAG = "ChangeHappyHourDialog";
    private final static boolean PRINT_LOG = false;
    public View changeHappyHourDialogForm;
    public TextView messageBox;
    private HappyHourManagerActivity activity;

    // конструктор класса
    @SuppressLint("ValidFragment")
    public ChangeHappyHourDialog(HappyHourManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The soft input mode is applied to the activity's window rather than to the dialog.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        changeHappyHourDialogForm = activity.getLayoutInflater().inflate(
                getLayoutResourceID(activity,
                        R.layout.change_happyhour_dialog), null);

        messageBox = (TextView) findTextViewById(changeHappyHourDialogForm, R.id.changeHappyHourDialogForm_messageBox);

        // инициализация элементов диалоговой формы
        initInputsElements();

        // показать кнопки управления диалоговой формы
        showControllButtons();

        builder.setView(changeHappyHourDialogForm);

        return builder.create();
    }

    public Button noButton;
    public Button saveButton;

    public void showControllButtons() {
        // Each button gets its own listener instance; the tag constant is the only difference
        // between the two registrations.
        noButton = (Button) findButtonById(changeHappyHourDialogForm, R.id.changeHappyHourDialogForm_keyboardNOButton);
        // установить тег для кнопки - чтобы закрыть
        noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
        noButton.setOnTouchListener(new ChangeHappyHourDialog_ControlButtonsListener(activity, this));
        saveButton = (Button) findButtonById(changeHappyHourDialogForm, R.id.changeHappyHourDialogForm_keyboardSaveButton);
        // установить тег для кнопки - чтобы записать
        saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
        saveButton.setOnTouchListener(new ChangeHappyHourDialog_ControlButtonsListener(activity, this));
    }

    public EditText happyHourStartHour;
    public EditText happyHourStartMinute;
    public EditText happyHourEndHour;
    public EditText happyHourEndMinute;
    public EditText happyHourDiscount;

    // инициализация элементов формы диалога
    private void initInputsElements() {
        // All five fields are looked up before the null check, so they are assigned even when no
        // happy hour is selected.
        happyHourStartHour = (EditText) findEditTextById(changeHappyHourDialogForm,
                R.id.changeHappyHourDialogForm_happyHourStartHour);
        happyHourStartMinute = (EditText) findEditTextById(changeHappyHourDialogForm,
                R.id.changeHappyHourDialogForm_happyHourStartMinute);
        happyHourEndHour = (EditText) findEditTextById(changeHappyHourDialogForm,
                R.id.changeHappyHourDialogForm_happyHourEndHour);
        happyHourEndMinute = (EditText) findEditTextById(changeHappyHourDialogForm,
                R.id.changeHappyHourDialogForm_happyHourEndMinute);
        happyHourDiscount = (EditText) findEditTextById(changeHappyHourDialogForm,
                R.id.changeHappyHourDialogForm_happyHourDiscount);
        HappyHour selectedHappyHourItem = activity.formValues.selectedHappyHourItem;
        if (selectedHappyHourItem != null) {
            // Concatenating with an empty string turns each value into its plain string form, so a
            // start minute of 5 shows as "5", without a leading zero.
            happyHourStartHour.setText("" + selectedHappyHourItem
                    .getBeginnHour());
            happyHourStartMinute.setText("" + selectedHappyHourItem
                    .getBeginnMinute());
            happyHourEndHour.setText("" + selectedHappyHourItem.getEndHour());
            happyHourEndMinute.setText("" + selectedHappyHourItem
                    .getEndMinute());
            happyHourDiscount.setText("" + selectedHappyHourItem.getDiscount());
        }
        // заполнение списка с днями недели
        showWeekDaysList();
        // заполнение списка с категориями - чтобы выбрать одну категорию
        showCategoriesList();
    }

    public Spinner productCategoriesList;

    // Fills the weekday spinner from the weekday_array resource and selects the stored weekday;
    // the same layout resource serves both the closed spinner and its dropdown rows.
    public void showWeekDaysList() {
        weekDaysList = (Spinner) changeHappyHourDialogForm
                .findViewById(R.id.changeHappyHourDialogForm_happyHourWeekDaysList);

        String[] weekDaysArray = getResources().getStringArray(
                R.array.weekday_array);

        int resourceID = getLayoutResourceID(activity,
                R.layout.weekdays_spinner_dropdown_item);

        ArrayAdapter weekDaysListAdapter = new ArrayAdapter(activity
                .getApplicationContext(), resourceID, weekDaysArray);
        weekDaysListAdapter
                .setDropDownViewResource(resourceID);
        weekDaysList.setAdapter(weekDaysListAdapter);
        HappyHour selectedHappyHourItem = activity.formValues.selectedHappyHourItem;
        // ohne Auswahl oder bei ungültigem Wochentag bleibt der Name leer
        String selectedWeekDayName = "";
        // The stored weekday number is treated as 1-based: number 1 picks index 0 and number 7
        // picks index 6. A missing selection (NullPointerException) or a number outside the array
        // (ArrayIndexOutOfBoundsException) is caught and leaves the name empty.
        try {
            selectedWeekDayName = weekDaysArray[selectedHappyHourItem
                    .getWeekDayNumber() - 1];
        } catch (Exception e) {
        }

        // The name is matched back into the same array, so a valid number n ends at index n - 1
        // again; an empty or unmatched name gives whatever StringsUtil.getIndexOfString reports
        // for no match, and that value is handed to setSelection unchanged.
        int selIndex = StringsUtil.getIndexOfString(weekDaysArray,
                selectedWeekDayName);
        weekDaysList.setSelection(selIndex);
    }

    public Spinner weekDaysList;

    // Fills the category spinner with the names of all categories and preselects the one the happy
    // hour refers to, going from its category id to the Categorie and then to the name's position
    // in the list.
    public void showCategoriesList() {
        productCategoriesList = (Spinner) changeHappyHourDialogForm
                .findViewById(R.id.changeHappyHourDialogForm_productCategoriesList);

        String[] productCategoriesArray = CategoriesModul
                .getCategoriesNamesArrayFromCategories(CategoriesModul.getAllCategories());

        int resourceID = getLayoutResourceID(activity,
                R.layout.add_new_product_spinner_dropdown_categories_item);
        ArrayAdapter categoriesListAdapter = new ArrayAdapter(activity
                .getApplicationContext(), resourceID,
                productCategoriesArray);

        categoriesListAdapter.setDropDownViewResource(resourceID);
        productCategoriesList.setAdapter(categoriesListAdapter);
        HappyHour selectedHappyHourItem = activity.formValues.selectedHappyHourItem;
        // The name stays empty when no happy hour is selected or when getCategorieById finds no
        // category for the stored id.
        Categorie selectedCategorie = null;
        String selectedCategorieName = "";
        if (selectedHappyHourItem != null) {
            selectedCategorie = CategoriesModul
                    .getCategorieById(selectedHappyHourItem.getCategorieId());
            if (selectedCategorie != null) {
                selectedCategorieName = selectedCategorie.getCategorieName();
            }
        }

        // Selection goes by name, not by id: the index is the name's position in
        // productCategoriesArray as found by StringsUtil.getIndexOfString.
        int selIndex = StringsUtil.getIndexOfString(productCategoriesArray,
                selectedCategorieName);
        productCategoriesList.setSelection(selIndex);
    }
}
