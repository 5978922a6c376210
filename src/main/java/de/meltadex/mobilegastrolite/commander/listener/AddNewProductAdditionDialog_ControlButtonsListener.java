/*
 * Handles the touch releases of the add-product-addition dialog's Cancel and OK buttons, told
 * apart by view tag. OK validates the form, builds a ProductAddition from its fields, saves it,
 * reloads the activity's addition list and closes the dialog; Cancel only closes it. Validation
 * shows its own alerts, so the save path stays silent when the form is rejected.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductsAdditionsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.bean.ProductAddition;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductAdditionDialog;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductAdditionModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

/*
 * Kontroll Buttons für Add New ProductAddition Dialog
 */
@SuppressLint("NewApi")
public class AddNewProductAdditionDialog_ControlButtonsListener implements
		View.OnTouchListener {

	private static final String LOG_TAG = "AddNewProductAdditionDialog_ControlButtonsListener";

	// Konfiguration
	private static final boolean PRINT_LOG = false;

	// Parent activity...
	public ProductsAdditionsManagerActivity activity;

	// Parent Dialog...
	public AddNewProductAdditionDialog parentDialog;

	//
	// Konstruktor...
	//
	public AddNewProductAdditionDialog_ControlButtonsListener(
			ProductsAdditionsManagerActivity activity,
			AddNewProductAdditionDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	/**
	 * Acts only on ACTION_UP and returns false so the event stays unconsumed; the view must be a
	 * TextView with a non-null tag, and unknown tags do nothing.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent e) {

		if (e.getAction() == MotionEvent.ACTION_UP) {

			TextView tb = (TextView) v;

			// Cancel Button
			if (tb.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();

			}
			// OK Button
			else if (tb.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doSaveNewProductAddition();
			}
		}

		return false;
	}

	//
	// Neue Zusatzprodukte speichern
	//
	private void doSaveNewProductAddition() {

		// Bisherige Daten prüfen...
		if (checkProductAdditionsInput()) {

			// Reached only after checkProductAdditionsInput passed, so the prices and sort id are
			// known to parse. A failed save still leads to reloading the list and closing the
			// dialog, with the error alert shown over the activity.
			ProductAddition pa = createProductAdditionFromForm();

			// Neue Produktzusätze speichern.
			if (!ProductAdditionModul.saveProductAddition(pa)) {
				StringsUtil.showAlertMessageFromResource(activity,
						R.string.add_product_addition_save_error);
			}

			activity.formValues.productsAdditionsItemsList = ProductAdditionModul
					.getAllProductAdditions();
			activity.showProductsAdditionsListView();

			// Dialog schliessen.
			parentDialog.dismiss();
		}
	}

	//
	// Die Eingabenwerte überprüfen...
	//
	private boolean checkProductAdditionsInput() {

		// At most one alert is shown per call: either the duplicate-name message, which returns at
		// once and skips the remaining checks, or the generic invalid-values message at the end.
		boolean isFormOk = true;

		String productAdditionName = parentDialog.productAdditionName
				.getEditableText().toString();
		// Prüfen, ob...
		if ((productAdditionName == null)
				|| (productAdditionName.equals(""))) {
			isFormOk = false;
		}

		// Prüfe auf schon existierende Produktzusätze mit gleichem Namen...
		if ((isFormOk == true)
				&& (ProductAdditionModul.getProductAdditionByName(productAdditionName) != null)) {
			// The duplicate lookup runs only when the name is non-empty, and uses the name as
			// typed, without trimming.
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.add_new_product_addition_name_allredy_exist);
			return false;
		}

		// Each of the four prices must pass ParserUtils.isFloatString; all four are checked even
		// after one fails, yet only one generic alert results.
		String productPrice = parentDialog.productAdditionPrice1
				.getEditableText().toString();
		// Prüfen, ob...
		if ((productPrice == null) || (!ParserUtils.isFloatString(productPrice))) {
			isFormOk = false;
		}

		productPrice = parentDialog.productAdditionPrice2.getEditableText()
				.toString();
		// Prüfen, ob...
		if ((productPrice == null) || (!ParserUtils.isFloatString(productPrice))) {
			isFormOk = false;
		}
		productPrice = parentDialog.productAdditionPrice3.getEditableText()
				.toString();
		// Prüfen, ob...
		if ((productPrice == null) || (!ParserUtils.isFloatString(productPrice))) {
			isFormOk = false;
		}
		productPrice = parentDialog.productAdditionPrice4.getEditableText()
				.toString();
		// Prüfen, ob...
		if ((productPrice == null) || (!ParserUtils.isFloatString(productPrice))) {
			isFormOk = false;
		}

		String sortId = parentDialog.productAdditionSortID.getEditableText()
				.toString();
		// Prüfen, ob...
		if (!ParserUtils.isIntString(sortId)) {
			isFormOk = false;
		}

		if (isFormOk == false) {
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.add_new_product_addition_false_values);
		}

		return isFormOk;
	}

	//
	// Das ProductAddition-Objekt anhand der Formular-Daten erzeugen...
	//
	private ProductAddition createProductAdditionFromForm() {

		ProductAddition pa = new ProductAddition();

		pa.setProductAdditionName(parentDialog.productAdditionName
				.getEditableText().toString());
		pa.setProductAdditionKitchenName(parentDialog.productAdditionKitchenName
				.getEditableText().toString());

		// The color spinner position indexes R.array.colors_array directly, so the spinner must
		// list the colors in that array's order and must have a selection, since position -1 is no
		// valid index.
		int colorId = parentDialog.productAdditionColorsList
				.getSelectedItemPosition();
		String pc[] = activity.getResources().getStringArray(R.array.colors_array);
		pa.setProductAdditionColor(pc[colorId]);

		pa.setProductAdditionPrice1(ParserUtils.getFloatFromString(parentDialog.productAdditionPrice1
				.getEditableText().toString()));
		pa.setProductAdditionPrice2(ParserUtils.getFloatFromString(parentDialog.productAdditionPrice2
				.getEditableText().toString()));
		pa.setProductAdditionPrice3(ParserUtils.getFloatFromString(parentDialog.productAdditionPrice3
				.getEditableText().toString()));
		pa.setProductAdditionPrice4(ParserUtils.getFloatFromString(parentDialog.productAdditionPrice4
				.getEditableText().toString()));

		pa.setProductAdditionConsisted(parentDialog.productAdditionConsisted
				.isChecked());
		pa.setProductAdditionSortID(ParserUtils.getIntFromString(parentDialog.productAdditionSortID
				.getEditableText().toString()));

		// In welchem Betriebsmodus der Produktzusatz verfügbar ist...
		int position = parentDialog.productAdditionModesList
				.getSelectedItemPosition();
		// The mode position is mapped back through AreasModul.getAllAreaNamesArray(), so the
		// spinner must list areas in that order; e.g. position 2 takes the third name, looks up
		// its Area and stores its mode. With no selection (-1) or no matching area, no mode is set
		// and the new object keeps its default.
		Area area = position < 0 ? null : AreasModul.getAreaByName(AreasModul.getAllAreaNamesArray()[position]);
		if (area != null) {
			pa.setProductAdditionMode(area.getAreaMode());
		}

		return pa;
	}

}
