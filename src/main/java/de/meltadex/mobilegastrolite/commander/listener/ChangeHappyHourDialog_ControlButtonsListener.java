/*
 * Handles finger-up touches on the Cancel and OK buttons of the Happy Hour edit dialog. Cancel
 * only closes the dialog. OK first validates the dialog's five text fields, then builds a
 * HappyHour from them plus the selected category and weekday, and saves it through
 * HappyHoursModul. After any save attempt, the activity's stored list is reloaded from
 * HappyHoursModul, its list view is redrawn and the dialog is closed. The listener shares the
 * activity's formValues: it reads the selected Happy Hour's id from it and writes the refreshed
 * list back to it.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.HappyHourManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.HappyHour;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeHappyHourDialog;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.HappyHoursModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

/* обрабатываем нажатия на кнопки управления диалога Happy Hour */
@SuppressLint("NewApi")
public class ChangeHappyHourDialog_ControlButtonsListener implements View.OnTouchListener {

    private static final String LOG_TAG = ChangeHappyHourDialog_ControlButtonsListener.class.getSimpleName();
    private static final boolean PRINT_LOG = false;

    /**
     * Both references are set once in the constructor and used on every touch.
     */
    public HappyHourManagerActivity activity;        //тут хранится вся форма
    public ChangeHappyHourDialog parentDialog; //диалог для ввода данных Happy Hour


    /**
     * content = тут хранится вся форма
     * dialog = диалог для ввода данных Happy Hour
     */
    public ChangeHappyHourDialog_ControlButtonsListener(HappyHourManagerActivity content, ChangeHappyHourDialog dialog) {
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

        // Work is done only on the finger-up action, so one tap runs a button's action once; down
        // and move events fall through.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            // Every view this listener is attached to must be a TextView carrying a tag, since the
            // tag is read with toString() without a null check.
            TextView tv = (TextView) view;

            if (tv.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {

                // кнопки Cancel !
                this.parentDialog.dismiss();
                return false;

            } else if (tv.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {

                // кнопки OK !
                doSaveChangeHappyHour();
            }
        }

        // Returning false on every path leaves the event unconsumed, so other handlers on the view
        // still receive it.
        return false;
    } // onTouch


    /**
     * Validation runs before building, so createHappyHourFromForm only parses fields that have
     * already passed the checks.
     */
    private void doSaveChangeHappyHour() {

        // проверяем ввод данных
        if (!checkHappyHoursInput()) {
            StringsUtil.showAlertMessageFromResource(
                    this.activity,
                    R.string.change_happyhour_false_values);
            return;
        }

        // создаем объект HappyHour из данных формы
        HappyHour createdHappyHour = createHappyHourFromForm();

        // сохраняем данные
        boolean saveOK = HappyHoursModul.saveHappyHour(createdHappyHour);

        // A failed save only shows an alert; the list is still reloaded and the dialog is still
        // closed below.
        if (!saveOK) {

            // диалог: ошибка при сохраннии данных
            StringsUtil.showAlertMessageFromResource(this.activity, R.string.change_happyhour_save_error);
        }


        // обновляем список Happy Hours
        activity.formValues.happyHoursItemsList = HappyHoursModul.getAllHappyHours();

        // показываем список Happy Hours
        activity.showHappyHoursListView();

        parentDialog.dismiss();
    }


    /**
     * Every field must pass before anything is built. Start and end are compared in minutes of the
     * day: 18:30 to 18:10 and 19:00 to 18:00 are rejected, so a window across midnight cannot be entered.
     */
    private boolean checkHappyHoursInput() {

        // Start Hour
        String startHour = this.parentDialog.happyHourStartHour.getEditableText().toString();
        if (!checkHappyHoursHour(startHour)) {
            return false;
        }

        // Start Minute
        String startMinute = this.parentDialog.happyHourStartMinute.getEditableText().toString();
        if (!checkHappyHoursMinute(startMinute)) {
            return false;
        }

        // End Hour
        String endHour = this.parentDialog.happyHourEndHour.getEditableText().toString();
        if (!checkHappyHoursHour(endHour)) {
            return false;
        }

        // End Minute
        String endMinute = this.parentDialog.happyHourEndMinute.getEditableText().toString();
        if (!checkHappyHoursMinute(endMinute)) {
            return false;
        }

        // Discount
        String discount = this.parentDialog.happyHourDiscount.getEditableText().toString();
        // The discount must parse as a float and lie in (0, 100]: 0 and 150 are rejected, while
        // 100 and 12.5 pass.
        if (!ParserUtils.isFloatString(discount)) {
            return false;
        }
        float discountFloat = ParserUtils.getFloatFromString(discount);
        if (discountFloat <= 0 || discountFloat > 100) {
            return false;
        }

        // Equal times pass, because only start > end is rejected: 18:00 to 18:00 gives 1080 for
        // both and is accepted.
        int startHourInt = ParserUtils.getIntFromString(startHour) * 60 + ParserUtils.getIntFromString(startMinute);
        int endHourInt = ParserUtils.getIntFromString(endHour) * 60 + ParserUtils.getIntFromString(endMinute);
        if (startHourInt > endHourInt) {
            return false;
        }

        return true;
    }

    /**
     * Accepts only whole numbers from 0 to 23; "24" or "ab" returns false.
     */
    private boolean checkHappyHoursHour(final String hour) {
        if (!ParserUtils.isIntString(hour)) {
            return false;
        }
        int hourSide = ParserUtils.getIntFromString(hour);
        if (hourSide < 0 || hourSide > 23) {
            return false;
        }
        return true;
    }

    /**
     * Accepts only whole numbers from 0 to 59; "60" returns false.
     */
    private boolean checkHappyHoursMinute(final String minute) {
        if (!ParserUtils.isIntString(minute)) {
            return false;
        }
        int minuteSide = ParserUtils.getIntFromString(minute);
        if (minuteSide < 0 || minuteSide > 59) {
            return false;
        }
        return true;
    }


    /**
     * Reads and parses the same fields a second time instead of reusing the checked values, so
     * call it only after checkHappyHoursInput has returned true. The id is kept from the selected
     * item, so the save targets that Happy Hour.
     */
    private HappyHour createHappyHourFromForm() {

        HappyHour happyHour = new HappyHour();

        // берем данные формы

        // Happy Hour Id beibehalten
        happyHour.setId(activity.formValues.selectedHappyHourItem.getId());

        // Start Hour
        String startHour = this.parentDialog.happyHourStartHour.getEditableText().toString();
        happyHour.setBeginnHour(ParserUtils.getIntFromString(startHour));

        // Start Minute
        String startMinute = this.parentDialog.happyHourStartMinute.getEditableText().toString();
        happyHour.setBeginnMinute(ParserUtils.getIntFromString(startMinute));

        // End Hour
        String endHour = this.parentDialog.happyHourEndHour.getEditableText().toString();
        happyHour.setEndHour(ParserUtils.getIntFromString(endHour));

        // End Minute
        String endMinute = this.parentDialog.happyHourEndMinute.getEditableText().toString();
        happyHour.setEndMinute(ParserUtils.getIntFromString(endMinute));

        // Discount
        String discount = this.parentDialog.happyHourDiscount.getEditableText().toString();
        happyHour.setDiscount(ParserUtils.getFloatFromString(discount));


        // Categories als CategoryId

        Vector<Categorie> categorieVector = CategoriesModul.getAllCategories();
        String[] categorieNames = CategoriesModul.getCategoriesNamesArrayFromCategories(categorieVector);
        int selectedCategoryItem = -1;
        // The spinner position indexes categorieVector directly, so the spinner must list
        // categories in the order getAllCategories returns them. With no selection (position -1),
        // get throws; the exception is swallowed and setCategorieId is not called.
        try {
        selectedCategoryItem = parentDialog.productCategoriesList.getSelectedItemPosition();
        happyHour.setCategorieId((categorieVector.get(selectedCategoryItem)).getCategorieId());
        } catch (Exception e) {
        }


        // WeekDayNumber

        String[] weekDays = activity.getResources().getStringArray(R.array.weekday_array);
        int selectedWeekDay = parentDialog.weekDaysList.getSelectedItemPosition();
        // Spinner positions are zero-based while weekday numbers start at 1: position 0 stores 1
        // and position 6 stores 7.
        int weekDayNumber = selectedWeekDay + 1;
        happyHour.setWeekDayNumber(weekDayNumber);

        return happyHour;
    }


}
