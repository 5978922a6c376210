/*
 * Shows an editing form for an EC payment type inside an AlertDialog built on the owning
 * ECPaymentTypesManagerActivity. onCreateDialog raises the activity's soft keyboard, inflates the
 * layout and finds the message box. It then fills the name field from the activity's
 * formValues.selectedECPaymentTypeItem and wires the cancel and save buttons to listeners that
 * hold both the activity and this dialog. The public view fields stay null until onCreateDialog
 * has run, because each one is assigned from the freshly inflated form.
 */
package de.meltadex.mobilegastrolite.commander.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ECPaymentTypesManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.ECPaymentType;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.listener.ChangeECPaymentTypeDialog_ControlButtonsListener;

@SuppressLint({"ValidFragment", "NewApi"})
public class ChangeECPaymentTypeDialog extends BaseDialog {
    private final static String LOG_TAG = "ChangeECPaymentTypeDialog";
    private final static boolean PRINT_LOG = false;
    public View changeECPaymentTypeDialogForm;
    public TextView messageBox;
    // Owning activity, which supplies the window, the layout inflater and the currently selected
    // item; it is set once in the constructor.
    private ECPaymentTypesManagerActivity activity;

    // конструктор класса
    @SuppressLint("ValidFragment")
    public ChangeECPaymentTypeDialog(ECPaymentTypesManagerActivity activity) {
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
        changeECPaymentTypeDialogForm = activity.getLayoutInflater().inflate(
                getLayoutResourceID(activity,
                        R.layout.change_ec_payment_type_dialog), null);

        messageBox = (TextView) findTextViewById(changeECPaymentTypeDialogForm, R.id.changeECPaymentTypeDialogForm_messageBox);

        // инициализация элементов диалоговой формы
        initInputsElements();

        // показать кнопки управления диалоговой формы
        showControllButtons();

        builder.setView(changeECPaymentTypeDialogForm);

        // The builder gets no title and no builder buttons, so the only controls are the ones
        // inside the inflated layout.
        return builder.create();
    }

    public Button noButton;
    public Button saveButton;

    public void showControllButtons() {
        // Both buttons use the same listener class, each with its own instance; the tag set on
        // each button is the only thing that differs between the two registrations.
        noButton = (Button) findButtonById(changeECPaymentTypeDialogForm, R.id.changeECPaymentTypeDialogForm_keyboardNOButton);
        // установить тег для кнопки - чтобы закрыть
        noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
        noButton.setOnTouchListener(new ChangeECPaymentTypeDialog_ControlButtonsListener(activity, this));
        saveButton = (Button) findButtonById(changeECPaymentTypeDialogForm, R.id.changeECPaymentTypeDialogForm_keyboardSaveButton);
        // установить тег для кнопки - чтобы записать
        saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
        saveButton.setOnTouchListener(new ChangeECPaymentTypeDialog_ControlButtonsListener(activity, this));
    }

    public EditText ecPaymentTypeName;

    // инициализация элементов формы диалога
    private void initInputsElements() {
        // When no item is selected, the name field keeps whatever the layout defines; otherwise it
        // shows the item's current name.
        ECPaymentType selectedECPaymentTypeItem = activity.formValues.selectedECPaymentTypeItem;
        ecPaymentTypeName = (EditText) findEditTextById(changeECPaymentTypeDialogForm,
                R.id.changeECPaymentTypeDialogForm_ECPaymentTypeName);
        if (selectedECPaymentTypeItem != null) {
            ecPaymentTypeName.setText(selectedECPaymentTypeItem.getECPaymentTypeName());
        }
    }
}
