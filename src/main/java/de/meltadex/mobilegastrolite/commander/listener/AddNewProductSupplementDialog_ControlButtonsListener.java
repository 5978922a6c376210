/*
 * Handles the touch releases of the add-supplement dialog's Cancel and OK buttons, told apart by
 * view tag. OK validates the name and sort id, builds a ProductSupplement from the form, saves it,
 * reloads the activity's supplement list and closes the dialog. The category choice depends on the
 * dialog's selectedAreaModeId, set by its area spinner listener, and the lookup here resolves the
 * category position against the category names for that stored mode.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.ProductSupplementsManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.ProductSupplement;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewProductSupplementDialog;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductSupplementModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

/*
 * Kontroll Buttons für Add New ProductSupplement Dialog
 */
@SuppressLint("NewApi")
public class AddNewProductSupplementDialog_ControlButtonsListener implements
		View.OnTouchListener {

	private static final String LOG_TAG = "AddNewProductSupplementDialog_ControlButtonsListener";

	// Konfiguration
	private static final boolean PRINT_LOG = false;

	// Parent activity...
	public ProductSupplementsManagerActivity activity;

	// Parent Dialog...
	public AddNewProductSupplementDialog parentDialog;

	//
	// Konstruktor...
	//
	public AddNewProductSupplementDialog_ControlButtonsListener(
			ProductSupplementsManagerActivity activity,
			AddNewProductSupplementDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	/**
	 * Acts only on ACTION_UP and returns false, leaving the event unconsumed; the view must be a
	 * TextView with a non-null tag, and other tags do nothing.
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
				doSaveNewProductSupplement();
			}
		}

		return false;
	}

	//
	// Neue Zusatzprodukte speichern
	//
	private void doSaveNewProductSupplement() {

		// Bisherige Daten prüfen...
		if (!checkProductSupplementsInput()) {
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.add_new_product_supplement_false_values);
		}

		else {
			// A failed save shows an alert, but the list is still reloaded from
			// ProductSupplementModul and the dialog still closed.
			ProductSupplement ps = createProductSupplementFromForm();

			// Neue Produktzusätze speichern.
			if (!ProductSupplementModul.saveProductSupplement(ps))
				StringsUtil.showAlertMessageFromResource(activity,
						R.string.add_product_supplement_save_error);

			activity.formValues.productSupplementsItemsList = ProductSupplementModul
					.getAllProductSupplements();
			activity.showProductSupplementsListView();

			// Dialog schliessen.
			parentDialog.dismiss();
		}
	}

	//
	// Die Eingabenwerte überprüfen...
	//
	private boolean checkProductSupplementsInput() {

		// Only the name (non-empty, untrimmed) and the sort id (integer) are validated; color,
		// mode and category come from spinners and are not checked here.
		boolean isFormOk = true;

		String ProductSupplementName = parentDialog.productSupplementName
				.getEditableText().toString();
		// Prüfen, ob...
		if ((ProductSupplementName == null)
				|| (ProductSupplementName.equals(""))) {
			isFormOk = false;
		}

		String sortId = parentDialog.productSupplementSortID
				.getEditableText().toString();
		// Prüfen, ob...
		if (!ParserUtils.isIntString(sortId)) {
			isFormOk = false;
		}

		return isFormOk;
	}

	//
	// Das Product Supplement-Objekt anhand der Formular-Daten erzeugen...
	//
	private ProductSupplement createProductSupplementFromForm() {

		ProductSupplement ps = new ProductSupplement();

		ps.setProductSupplementName(parentDialog.productSupplementName
				.getEditableText().toString());
		ps.setProductSupplementKitchenName(parentDialog.productSupplementKitchenName
				.getEditableText().toString());

		// The color position indexes R.array.colors_array directly, so the spinner must follow
		// that array's order and have a selection.
		int colorId = parentDialog.productSupplementColorsList.getSelectedItemPosition();
		String pc[] = activity.getResources().getStringArray(R.array.colors_array);
		ps.setProductSupplementColor(pc[colorId]);

		ps.setProductSupplementConsisted(parentDialog.productSupplementConsisted
				.isChecked());
		ps.setProductSupplementSortId(ParserUtils.getIntFromString(parentDialog.productSupplementSortID.getEditableText()
				.toString()));

		// In welchem Betriebsmodus der Produktzusatz verfügbar ist...
		int position = parentDialog.productSupplementModesList.getSelectedItemPosition();
		// Mode position -1 or an unknown area leaves the supplement's mode unset; otherwise the
		// position is mapped through AreasModul.getAllAreaNamesArray(), which the spinner must
		// mirror.
		Area area = position < 0 ? null : AreasModul.getAreaByName(AreasModul.getAllAreaNamesArray()[position]);
		if (area != null) {
			ps.setProductSupplementModeId(area.getAreaMode());
		}

		// Charakter der Zutaten
		position = parentDialog.productSupplementCategoriesList.getSelectedItemPosition();
		// The names array is rebuilt for the stored selectedAreaModeId so that the category
		// position maps to the same name the spinner shows; e.g. position 1 picks the second
		// category name of that mode and stores its id. With no selection or no matching category,
		// no category id is set.
		String[] categoriesNamesArrayFromCategoriesByAreaModeID = CategoriesModul
				.getCategoriesNamesArrayFromCategoriesByAreaModeID(parentDialog.selectedAreaModeId);
		Categorie productSupplementCategorie = (position < 0) ? null : CategoriesModul
				.getCategorieByName(categoriesNamesArrayFromCategoriesByAreaModeID[position]);
		if (productSupplementCategorie!=null) {
			ps.setProductSupplementCategorieId(productSupplementCategorie.getCategorieId());			
		}

		return ps;
	}

}
