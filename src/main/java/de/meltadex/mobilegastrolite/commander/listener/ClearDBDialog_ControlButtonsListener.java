/*
 * Handles the buttons of the clear-database dialog. On release, No closes the dialog. OK backs up
 * the database, runs the delete calls in doClearDatabase, writes a log entry for the logged-in
 * user and then closes the dialog.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.ClearDBDialog;
import de.meltadex.mobilegastrolite.commander.modul.AreasModul;
import de.meltadex.mobilegastrolite.commander.modul.CategoriesModul;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.CompositeOrderItemModul;
import de.meltadex.mobilegastrolite.commander.modul.HappyHoursModul;
import de.meltadex.mobilegastrolite.commander.modul.LevelsDetailModul;
import de.meltadex.mobilegastrolite.commander.modul.LevelsModul;
import de.meltadex.mobilegastrolite.commander.modul.PrintersInCategorieModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductAdditionModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductSupplementModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductVariantsTypsModul;
import de.meltadex.mobilegastrolite.commander.modul.ProductsModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;

@SuppressLint("NewApi")
public class ClearDBDialog_ControlButtonsListener implements View.OnTouchListener {

	private static final String LOG_TAG = "ClearDBDialog_ControlButtonsListener";
	private static final boolean PRINT_LOG = false;

	public MainActivity activity;
	public ClearDBDialog parentDialog;

	public ClearDBDialog_ControlButtonsListener(MainActivity activity,
			ClearDBDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		// Only the finger lift acts, and returning false leaves the touch unconsumed. The two tag
		// checks are separate ifs. The view must be a TextView with a non-null tag.
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			TextView textView = (TextView) view;
			if (textView.getTag().toString()
					.equals(Constants.KEYBOARD_NO_BOTTON_TAG)) {
				parentDialog.dismiss();
			}
			if (textView.getTag().toString()
					.equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doClearDatabase();
				// The dialog is dismissed only after all deletion calls have returned on the UI
				// thread.
				parentDialog.dismiss();
			}
		}
		return false;
	}

	private void doClearDatabase() {

		// The backup runs first, so a copy is taken before any delete call.
		CommunicateModul.backupDatabase();

		AreasModul.deleteAllAreas();
		LevelsModul.deleteAllLevels();
		LevelsDetailModul.deleteAllLevelDetails();
		CategoriesModul.deleteAllCategories();
		ProductsModul.deleteAllProducts();
		ProductSupplementModul.deleteAllProductSupplements();
		ProductAdditionModul.deleteAllProductAdditions();
		HappyHoursModul.deleteAllHappyHours();
		PrintersInCategorieModul.deleteAllPrintersInCategories();
		CompositeOrderItemModul.deleteAllCompositeOrderItems();
		
		// Variant types, variants, their category links and the variants in each type are cleared
		// by four separate calls on one module.
		ProductVariantsTypsModul.deleteAllProductVariantsTyps();
		ProductVariantsTypsModul.deleteAllProductVariant();
		ProductVariantsTypsModul.deleteAllProductVariantsTypInCategorie();
		ProductVariantsTypsModul.deleteAllProductVariantsInTyp();

		// log
		CommunicateModul.saveToLog("", this.activity.activitysSession
				.getLoggedUser(), LogUtils.CLEAR_DATABASE_ACTION);

	}
}
