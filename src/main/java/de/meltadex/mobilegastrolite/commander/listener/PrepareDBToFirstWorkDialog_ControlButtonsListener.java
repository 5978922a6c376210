/*
 * After the user confirms in PrepareDBToFirstWorkDialog, clears the sales data so the database can
 * start real work. The steps are: back up the database, save the sales database into the app's
 * files directory, delete composite order items, paid orders, sold products, ZPart payments,
 * storned order items and EC payment transactions, save the cleared state again, copy it into a
 * dedicated backup directory, reset LAST_BONID to "0" and log the action with the logged-in user.
 * The dialog is closed after either NO or OK.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.PrepareDBToFirstWorkDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.CompositeOrderItemModul;
import de.meltadex.mobilegastrolite.commander.modul.ECPaymentTransactionsModul;
import de.meltadex.mobilegastrolite.commander.modul.PaymentModul;
import de.meltadex.mobilegastrolite.commander.modul.ReportsModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.modul.StornedOrderItemsModul;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;

import java.io.File;

@SuppressLint("NewApi") public class PrepareDBToFirstWorkDialog_ControlButtonsListener implements View.OnTouchListener {
    
	private static final String LOG_TAG = "PrepareDBToFirstWorkDialog_ControlButtonsListener";
	private static final boolean PRINT_LOG = false;
	
	public PrepareDBToFirstWorkDialog parentDialog;
	public MainActivity activity;
    
	public PrepareDBToFirstWorkDialog_ControlButtonsListener(MainActivity activity, PrepareDBToFirstWorkDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}
	
	public boolean onTouch(View v, MotionEvent motionEvent) {
		
		if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
				TextView v1 = (TextView)v;	
				
				if(v1.getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG)) 
				{
					parentDialog.dismiss();
				}
				
				// The dialog is closed only after doPrepareDatabaseToFirstWork returns, including
				// when it returns early.
				if(v1.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) 
				{
					// Подготовить БД для начала работы
					doPrepareDatabaseToFirstWork();
					
					// Schließen den Dialog
					parentDialog.dismiss();
				}
			}
			
		
		return false;  
	}
	
	// Подготовить БД для начала работы
	private void doPrepareDatabaseToFirstWork() {
		
		// When getLastPaidOrders returns null, nothing is backed up, deleted or logged.
		if(PaymentModul.getLastPaidOrders() == null) {
			return;
		}
				
		// Создать БэкапБД
		CommunicateModul.backupDatabase();
		
		// Сохранить данные из SalesDB в файловую систему моб. устройства
		CommunicateModul.saveSalesDBToData(this.activity.getFilesDir());
						
    	// All deletes come after the backup and the first save, so the data as it was before
    	// clearing has already been stored.
    	CompositeOrderItemModul.deleteAllCompositeOrderItems();
 	
    	PaymentModul.deleteAllPaidOrders();    	
	    PaymentModul.deleteAllSoldProducts();

	    ReportsModul.deleteAllZPartPayments();	    	    
	    StornedOrderItemsModul.deleteAllStornedOrderItems();	    	    
	    ECPaymentTransactionsModul.deleteAllECPaymentTransactions();
	    
    	// Сохранить очищенные данные из SalesDB в файловую систему моб. устройства
		File fileDir = this.activity.getFilesDir();
		// This second save captures the cleared state, and that state is what gets copied into the
		// backup directory below.
		CommunicateModul.saveSalesDBToData(fileDir);
		
		// Каталог <Programm Dir>/Backup/PrepareDatabaseToFirstWork
		String backUpFileDirPath = Constants.BASE_DIR_PATH + Constants.BACKUP_DIR + File.separator + "PrepareDatabaseToFirstWork";
		// The directory path is BASE_DIR_PATH, then BACKUP_DIR, the platform separator and
		// "PrepareDatabaseToFirstWork", joined in that order.
		File backupFileDir = new File(backUpFileDirPath);
		// Скопировать данные из файловой системы моб. устройства в этот каталог
		CommunicateModul.restoreSalesFilesFromData(fileDir,backupFileDir);
		
		// The bon id counter is reset only if the parameter already exists; when it is missing,
		// none is created.
		SettingsParameter lastBonIDParam = SettingsParameterModul.getSettingsParameterByName("LAST_BONID");
		if(lastBonIDParam != null) {
			lastBonIDParam.setSettingsValue("0"); 
			SettingsParameterModul.saveSettingsParameter(lastBonIDParam);
		}
		
	    // activitysSession must be non-null at this point, because getLoggedUser is called on it
	    // directly; the navigation listener's logout sets it to null.
	    CommunicateModul.saveToLog("", activity.activitysSession.getLoggedUser(), LogUtils.PREPARE_FIRST_DATABASE_ACTION );
	}
	
}
