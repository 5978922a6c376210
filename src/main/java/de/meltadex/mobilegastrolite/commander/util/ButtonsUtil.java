/*
 * Static helpers that look up Android Buttons by resource-id names built from a prefix plus a
 * number, fill them from ButtonParameter records, and switch off the buttons that are not needed.
 * The methods can be chained: one of the lookup methods builds an array, setButtonsParameter
 * matches each array index against ButtonParameter ids through getButtonParameterFromListById, and
 * disableUnusedButtons keeps touch listeners only on the first slots. No state is kept between
 * calls; each method works on the array it is given and returns that same array.
 */
package de.meltadex.mobilegastrolite.commander.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import de.meltadex.mobilegastrolite.commander.bean.ButtonParameter;
import de.meltadex.mobilegastrolite.commander.config.Constants;

import java.util.Vector;

public class ButtonsUtil {

    private static final boolean PRINT_LOG = false;

    private static final String LOG_TAG = ButtonsUtil.class.getSimpleName();

    /**
     * Detaches the touch listener, disables the button and hides it as INVISIBLE, so it keeps its
     * layout space; it returns the same instance so calls can be chained.
     */
    public static Button disableButton(Button button) {
        button.setOnTouchListener(null);
        button.setEnabled(false);
        button.setVisibility(View.INVISIBLE);
         return button;
    }

    /**
     * Slots below number_of_buttons receive onTouchListener, and every later slot loses its
     * listener, text and plain tag; a later slot is hidden only when visible is true, and null
     * slots are skipped. Example: six slots with number_of_buttons 4 wire indices 0 to 3 and clear
     * indices 4 and 5.
     */
    public static Button[] disableUnusedButtons(Button[] buttons, int number_of_buttons, View.OnTouchListener onTouchListener, boolean visible) {

        int length = buttons.length;
        for (int i = 0; i < length; i++) {
            if (buttons[i] != null) {
                if (i < number_of_buttons) {
                    buttons[i].setOnTouchListener(onTouchListener);
                } else {
                    buttons[i].setOnTouchListener(null);
                    buttons[i].setText("");
                    buttons[i].setTag(null);

                    if (visible) {
                        buttons[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        return buttons;
    }

    /**
     * Builds each id name as prefix_buttonId plus arrayOfNumbers[i] and resolves it with
     * Resources.getIdentifier in the activity's package, so prefix "btn_" with {"3","7"} looks up
     * "btn_3" and "btn_7". The result always has the input's length. A slot stays null when its
     * lookup throws, for example a ClassCastException when the view is not a Button. Null input
     * gives null.
     */
    public static Button[] getButtonArrayByNumber(
        String arrayOfNumbers[],
        String prefix_buttonId,
        Activity activity
    ) {

        if (arrayOfNumbers == null) return null;

        int size = arrayOfNumbers.length;

        Button[] buttons = new Button[size];

        for (int i = 0; i < size; i++) {
            try {
                String buttonId =  prefix_buttonId + arrayOfNumbers[i];

                buttons[i] = (Button) activity.findViewById(
                        activity.getResources().getIdentifier(buttonId, "id", activity.getPackageName())
                );
            } catch (Exception e) {
            }
        }
        return buttons;
    }

    /**
     * Same lookup as getButtonArrayByNumber, but it searches below the given view and resolves
     * names against the packageName passed in.
     */
    public static Button[] getButtonArrayByNumberFromView(
        String arrayOfNumbers[],
        String prefix_buttonId,
        View view,
        String packageName
    ) {

        if (arrayOfNumbers == null) return null;

        int size = arrayOfNumbers.length;

        Button[] buttons = new Button[size];

        for (int i = 0; i < size; i++) {
            try {
                String buttonId = prefix_buttonId + arrayOfNumbers[i];

                buttons[i] = (Button) view.findViewById(
                    view.getResources().getIdentifier(buttonId, "id", packageName)
                );
            } catch (Exception e) {
            }
        }
        return buttons;
    }

    public static Button[] getButtonArray(
        String arrayOfNumbers[],
        String prefix_buttonId,
        Activity activity
    ) {

        if (arrayOfNumbers == null) return null;

        int size = arrayOfNumbers.length;

        Button[] buttons = new Button[size];

        for (int i = 0; i < size; i++) {
            try {
                // Only the length of arrayOfNumbers is used, and names are numbered from 1, so
                // three entries look up prefix plus "1", "2" and "3".
                String buttonId =  prefix_buttonId + new Integer(i + 1);

                buttons[i] = (Button) activity.findViewById(
                    activity.getResources().getIdentifier(buttonId, "id", activity.getPackageName())
                );
            } catch (Exception e) {
            }
        }
        return buttons;
    }

    public static Button[] setButtonsParameter(Button buttons[], Vector<ButtonParameter> buttonParameterVector) {

        if (buttons == null) return null;

        int number_of_buttons = buttons.length;

        for (int i = 0; i < number_of_buttons; i++) {
            try {
                // Array index i is compared with ButtonParameter.getButtonId, so parameter ids are
                // zero-based slot positions. An exception, including the one a null vector causes,
                // ends the update of that slot only, and the loop moves on.
                ButtonParameter buttonParameter = getButtonParameterFromListById(buttonParameterVector, i);

                if (buttons[i] != null && buttonParameter != null) {
                    buttons[i].setTag(buttonParameter.getButtonTag());
                    buttons[i].setText(buttonParameter.getButtonText());
                    
                    // View.setTag(int, Object) rejects keys that are not application resource ids,
                    // so the keyed tag is stored only with a non-zero resource id and a non-null
                    // value, beside the plain tag set above.
                    if (buttonParameter.getResourceId() != 0 && buttonParameter.getValueTag() != null) {
                        buttons[i].setTag(buttonParameter.getResourceId(), buttonParameter.getValueTag());
                    }

                    // White is applied first so that a button passed in again with a text colour
                    // of COLOR_UNSET does not keep a colour from an earlier call.
                    buttons[i].setTextColor(Color.WHITE);
                    if (buttonParameter.getButtonTextColor() != Constants.COLOR_UNSET) {
                        buttons[i].setTextColor(buttonParameter.getButtonTextColor());
                    }

                    if (buttonParameter.getButtonBackGroundColor() != Constants.COLOR_UNSET) {
                        buttons[i].setBackgroundColor(buttonParameter.getButtonBackGroundColor());
                    }

                    buttons[i].setEnabled(buttonParameter.isButtonEnabled());
                    buttons[i].bringToFront();
                    buttons[i].setFocusableInTouchMode(true);
                }
            } catch (Exception e) {
            }
        }
        return buttons;
    }

    /**
     * Linear search that returns the first non-null entry whose getButtonId equals
     * buttonIdToSearch, or null when none matches. A null vector throws NullPointerException.
     */
    public static ButtonParameter getButtonParameterFromListById(Vector<ButtonParameter> buttonParameterVector, int buttonIdToSearch) {

        ButtonParameter buttonParameterSearched = null;

        for (int i = 0; i < buttonParameterVector.size(); i++) {

            ButtonParameter buttonParameterTmp = buttonParameterVector.get(i);

            if (buttonParameterTmp != null) {

                if (buttonParameterTmp.getButtonId() == buttonIdToSearch) {
                    buttonParameterSearched = buttonParameterTmp;

                    break;
                }
            }
        }
        return buttonParameterSearched;
    }
}
