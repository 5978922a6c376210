/*
 * Runs an import from a remote server into local storage, started from the import dialog. On OK,
 * checkConnect validates the entered server address, probes it through
 * DBImportModul.checkRESTServerConnection and builds the in-memory database with makeMemoryDB. It
 * then requires each of the six static ALL_DB_ collections that makeMemoryDB fills to be
 * non-empty, and only then does importFromMeltaDex save that memory database and rework user
 * passwords. These static collections are state shared with DBImportModul, so makeMemoryDB must
 * run before the checks and before saveMemoryDB.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.BaseActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dbimport.modul.DBImportModul;
import de.meltadex.mobilegastrolite.commander.dialogs.MeltadexDBImportDialog;
import de.meltadex.mobilegastrolite.commander.modul.UsersModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

@SuppressLint("NewApi")
public class MeltaDexDBImportDialog_ControlButtonsListener implements View.OnTouchListener{

	private final static String LOG_TAG = MeltaDexDBImportDialog_ControlButtonsListener.class.getSimpleName();
	private final static boolean PRINT_LOG = false;
	
	public BaseActivity activity = null;
	public MeltadexDBImportDialog parentDialog = null;

    public static final String blitzConnectUrl = "https://cloud-sync.example";
	
    public MeltaDexDBImportDialog_ControlButtonsListener(BaseActivity activity, MeltadexDBImportDialog parentDialog) {
    	this.activity = activity;
    	this.parentDialog = parentDialog;
    }

	/**
	 * Only ACTION_UP triggers cancel or import, and false is returned so the event is not
	 * consumed.
	 */
	public boolean onTouch(View v, MotionEvent m) {
		if (m.getAction() == MotionEvent.ACTION_UP) {
			TextView tv = (TextView)v;
			if (tv.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();
			} else if (tv.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doImport();
			}
		}
		return false;
	} // end method onTouch
    
	
	private void doImport() {
		boolean connectOk = checkConnect();
		
		if (connectOk == true) {
			importFromMeltaDex();
		}
	}
    
    
	/**
	 * An empty address, an unreachable server and a failed build all show the same server address
	 * error, so the alert does not tell these cases apart.
	 */
	private boolean checkConnect() {
		String serverIP = parentDialog.serverIP.getEditableText().toString();

		if (serverIP == null  ||  serverIP.trim().equals("") == true) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.meltadex_db_serverip_false_error);
			return false;
		}

		boolean serverOk = DBImportModul.checkRESTServerConnection(serverIP);
		if (serverOk == false) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.meltadex_db_serverip_false_error);
			return false;
		}
		
		try {
			// a failure while building the memory DB shows an alert and returns false.
			DBImportModul.makeMemoryDB(serverIP);
		} catch (Exception e) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.meltadex_db_serverip_false_error);
			return false;
		}
		
		// Each collection is checked in turn, in the order taxes, categories, products, areas,
		// levels and level details. The first one that is null or empty stops the import with its
		// own message.
		if (DBImportModul.ALL_DB_TAXES == null  || DBImportModul.ALL_DB_TAXES.size() == 0) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.meltadex_db_no_taxes_error);
			return false;
		}
		if (DBImportModul.ALL_DB_CATEGORIES == null  || DBImportModul.ALL_DB_CATEGORIES.size() == 0) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.meltadex_db_no_categories_error);
			return false;
		}
		if (DBImportModul.ALL_DB_PRODUCTS == null  || DBImportModul.ALL_DB_PRODUCTS.size() == 0) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.meltadex_db_no_products_error);
			return false;
		}

		if (DBImportModul.ALL_DB_AREAS == null  || DBImportModul.ALL_DB_AREAS.size() == 0) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.meltadex_db_no_areas_error);
			return false;
		}
		if (DBImportModul.ALL_DB_LEVELS == null  || DBImportModul.ALL_DB_LEVELS.size() == 0) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.meltadex_db_no_levels_error);
			return false;
		}
				
		// Level details that are missing or empty are reported with the no-tables message.
		if (DBImportModul.ALL_DB_LEVELS_DETAILS == null  || DBImportModul.ALL_DB_LEVELS_DETAILS.size() == 0) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.meltadex_db_no_tables_error);
			return false;
		}

		return true;
	}


	private void importFromMeltaDex() {
		
		// Saves what makeMemoryDB built, then calls updatePasswordsFromLiteCryptUtil. The dialog
		// stays open afterwards and shows the success text in its info box.
		DBImportModul.saveMemoryDB();
		UsersModul.updatePasswordsFromLiteCryptUtil();
		
		String successTitle = StringsUtil.getStringFromResource(activity, R.string.meltadex_db_import_success_message);
		parentDialog.infoBox.setText(successTitle);				
	}
	
	
}
