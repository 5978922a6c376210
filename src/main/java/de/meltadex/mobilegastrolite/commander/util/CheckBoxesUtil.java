/*
 * Static helpers that find Android CheckBoxes by id names made of a prefix and a number, apply
 * CheckBoxParameter settings to them, and detach or hide the ones beyond a given count. The lookup
 * methods return arrays whose positions act as ids: setCheckBoxesParameter asks
 * getCheckBoxParameterFromListById for the parameter whose id equals each array index, and
 * disableUnusedCheckBoxs then wires or clears listeners by index. The class keeps no state; each
 * method changes and returns the array it receives.
 */
package de.meltadex.mobilegastrolite.commander.util;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import de.meltadex.mobilegastrolite.commander.bean.CheckBoxParameter;
import de.meltadex.mobilegastrolite.commander.config.Constants;

import java.util.Vector;

public class CheckBoxesUtil {

    private static final boolean PRINT_LOG = false;

    private static final String LOG_TAG = "CheckBoxsUtil";

    /**
     * Removes the touch listener, disables the box and makes it INVISIBLE, so it still takes up
     * layout space; the same object is returned for chaining.
     */
    public static CheckBox disableCheckBox(CheckBox checkBox) {
        checkBox.setOnTouchListener(null);
        checkBox.setEnabled(false);
        checkBox.setVisibility(View.INVISIBLE);
         return checkBox;
    }

    /**
     * Indices below number_of_buttons get onTouchListener, and all others lose listener, text and
     * plain tag and are hidden only when visible is true; null entries are left alone. With five
     * boxes and number_of_buttons 2, indices 0 and 1 are wired and indices 2 to 4 are cleared.
     */
    public static CheckBox[] disableUnusedCheckBoxs(CheckBox[] checkBox, int number_of_buttons, View.OnTouchListener onTouchListener, boolean visible) {

        int length = checkBox.length;
        for (int i = 0; i < length; i++) {
            if (checkBox[i] != null) {
                if (i < number_of_buttons) {
                    checkBox[i].setOnTouchListener(onTouchListener);
                } else {
                    checkBox[i].setOnTouchListener(null);
                    checkBox[i].setText("");
                    checkBox[i].setTag(null);

                    if (visible) {
                        checkBox[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        return checkBox;
    }

    /**
     * Each name is prefix_buttonId plus the matching string from arrayOfNumbers, resolved through
     * getIdentifier in the activity's package, so "cb_" with {"1","4"} searches "cb_1" and "cb_4".
     * The array has the input's length, and a slot whose lookup throws, such as a cast failure on
     * a non-CheckBox view, stays null. A null input returns null.
     */
    public static CheckBox[] getCheckBoxArrayByNumber(
        String arrayOfNumbers[],
        String prefix_buttonId,
        Activity activity
    ) {

        if (arrayOfNumbers == null) return null;

        int size = arrayOfNumbers.length;

        CheckBox[] checkBoxs = new CheckBox[size];

        for (int i = 0; i < size; i++) {
            try {
                String buttonId =  prefix_buttonId + arrayOfNumbers[i];

                checkBoxs[i] = (CheckBox) activity.findViewById(
                        activity.getResources().getIdentifier(buttonId, "id", activity.getPackageName())
                );
            } catch (Exception e) {
            }
        }
        return checkBoxs;
    }

    /**
     * Works like getCheckBoxArrayByNumber but searches the given view's hierarchy and resolves
     * names in the supplied packageName.
     */
    public static CheckBox[] getCheckBoxArrayByNumberFromView(
        String arrayOfNumbers[],
        String prefix_buttonId,
        View view,
        String packageName
    ) {

        if (arrayOfNumbers == null) return null;

        int size = arrayOfNumbers.length;

        CheckBox[] checkBoxs = new CheckBox[size];

        for (int i = 0; i < size; i++) {
            try {
                String buttonId = prefix_buttonId + arrayOfNumbers[i];

                checkBoxs[i] = (CheckBox) view.findViewById(
                    view.getResources().getIdentifier(buttonId, "id", packageName)
                );
            } catch (Exception e) {
            }
        }
        return checkBoxs;
    }

    public static CheckBox[] getCheckBoxArray(
        String arrayOfNumbers[],
        String prefix_buttonId,
        Activity activity
    ) {

        if (arrayOfNumbers == null) return null;

        int size = arrayOfNumbers.length;

        CheckBox[] checkBoxs = new CheckBox[size];

        for (int i = 0; i < size; i++) {
            try {
                // The strings in arrayOfNumbers are ignored and only their count matters; names
                // run from prefix plus "1" up to prefix plus the count.
                String buttonId =  prefix_buttonId + new Integer(i + 1);

                checkBoxs[i] = (CheckBox) activity.findViewById(
                    activity.getResources().getIdentifier(buttonId, "id", activity.getPackageName())
                );
            } catch (Exception e) {
            }
        }
        return checkBoxs;
    }

    public static CheckBox[] setCheckBoxesParameter(CheckBox checkBoxs[], Vector<CheckBoxParameter> checkBoxParameterVector) {

        if (checkBoxs == null) return null;

        int number_of_buttons = checkBoxs.length;

        for (int i = 0; i < number_of_buttons; i++) {
            try {
                // The lookup uses the zero-based array index as the CheckBoxParameter id. Any
                // exception, such as one from a null vector, stops only the current box, which may
                // then be partly updated.
                CheckBoxParameter checkBoxParameter = getCheckBoxParameterFromListById(checkBoxParameterVector, i);

                if (checkBoxs[i] != null && checkBoxParameter != null) {
                    checkBoxs[i].setTag(checkBoxParameter.getCheckBoxTag());
                    checkBoxs[i].setText(checkBoxParameter.getCheckBoxText());
                    
                    // A keyed tag needs a non-zero application resource id, because
                    // View.setTag(int, Object) throws for other keys; it is stored next to the
                    // plain tag.
                    if (checkBoxParameter.getResourceId() != 0 && checkBoxParameter.getValueTag() != null) {
                        checkBoxs[i].setTag(checkBoxParameter.getResourceId(), checkBoxParameter.getValueTag());
                    }

                    // Only the background colour is changed, and only when it is not COLOR_UNSET;
                    // the text colour is left as it is.
                    if (checkBoxParameter.getCheckBoxBackGroundColor() != Constants.COLOR_UNSET) {
                        checkBoxs[i].setBackgroundColor(checkBoxParameter.getCheckBoxBackGroundColor());
                    }

                    checkBoxs[i].setEnabled(checkBoxParameter.isCheckBoxEnabled());
                    checkBoxs[i].bringToFront();
                    checkBoxs[i].setFocusableInTouchMode(true);
                }
            } catch (Exception e) {
            }
        }
        return checkBoxs;
    }

    /**
     * Returns the first non-null CheckBoxParameter whose getCheckBoxId equals buttonIdToSearch, or
     * null if there is none; it throws NullPointerException on a null vector.
     */
    public static CheckBoxParameter getCheckBoxParameterFromListById(Vector<CheckBoxParameter> checkBoxParameterVector, int buttonIdToSearch) {

        CheckBoxParameter checkBoxParameterSearched = null;

        for (int i = 0; i < checkBoxParameterVector.size(); i++) {

            CheckBoxParameter checkBoxParameterTmp = checkBoxParameterVector.get(i);

            if (checkBoxParameterTmp != null) {

                if (checkBoxParameterTmp.getCheckBoxId() == buttonIdToSearch) {
                    checkBoxParameterSearched = checkBoxParameterTmp;

                    break;
                }
            }
        }
        return checkBoxParameterSearched;
    }
}
