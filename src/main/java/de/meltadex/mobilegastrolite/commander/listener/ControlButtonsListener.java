/*
 * Routes touches on the main screen's control buttons by the view's tag. Most tags start another
 * activity through MainActivity.startOtherActivity or show a dialog fragment on the activity's
 * fragment manager. The Z part report tag takes a longer path. First, showZReportDialogProgress
 * lists any tables still open. Then it raises an alert if there is no new sales volume. Only after
 * both checks pass does makeNewZPartPaymentProgress compute, clean up, save and print the payment
 * on a worker thread behind a progress dialog, ending with the result dialog. The progressDialog
 * field is set on the UI thread and dismissed from that worker thread.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.DatesManagerActivity;
import de.meltadex.mobilegastrolite.commander.ECPaymentTypesManagerActivity;
import de.meltadex.mobilegastrolite.commander.ExportImportManagerActivity;
import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.PrintersManagerActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.ReportsManagerActivity;
import de.meltadex.mobilegastrolite.commander.TaxesManagerActivity;
import de.meltadex.mobilegastrolite.commander.UsersManagerActivity;
import de.meltadex.mobilegastrolite.commander.ZReportsManagerActivity;
import de.meltadex.mobilegastrolite.commander.bean.ZPartPayment;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddChangeFirmsDataDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ClearDBDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.FtpSettingsManagerDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.LizenzesManagerDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.OpennedTablesDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.PrepareDBToFirstWorkDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.SettingsManagerDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ZPartPaymentDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.CompositeOrderItemModul;
import de.meltadex.mobilegastrolite.commander.modul.PaymentModul;
import de.meltadex.mobilegastrolite.commander.modul.ReportsModul;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.HashMap;

@SuppressLint("NewApi")
public class ControlButtonsListener implements View.OnTouchListener {

	private static final String LOG_TAG = "ControlButtonsListener";
	private static final boolean PRINT_LOG = false;

	public MainActivity activity;
	/**
	 * Created in makeNewZPartPaymentProgress and dismissed by its worker thread. It is replaced on
	 * each new run.
	 */
	private ProgressDialog progressDialog;

	public ControlButtonsListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		// Only the finger lift is handled. Each matching tag runs its action and returns false, so
		// the touch is never consumed, and a tag that matches none of the constants does nothing.
		// The view must be a TextView with a non-null tag.
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			TextView clickedControlButton = (TextView) view;

			// Add Firms Data Button
			if (clickedControlButton.getTag().toString()
					.equals(Constants.CONTROL_FIRMS_DATA_BUTTON_TAG)) {
				showAddChangeFirmsDataDialog();
				return false;
			}
			// Add Remove Printers Button
			if (clickedControlButton.getTag().toString()
					.equals(Constants.CONTROL_PRINTER_MANAGER_BUTTON_TAG)) {
				showPrintersManagerActivity();
				return false;
			}
			// ZPart Report Button
			if (clickedControlButton.getTag().toString()
					.equals(Constants.CONTROL_ZPART_REPORT_BUTTON_TAG)) {
				showZReportDialogProgress();
				return false;
			}
			// ZPart REports Manager Button
			if (clickedControlButton.getTag().toString()
					.equals(Constants.CONTROL_ZPART_REPORTS_MANAGER_BUTTON_TAG)) {
				showZReportsManagerActivity();
				return false;
			}
			// Clear Database
			if (clickedControlButton.getTag().toString()
					.equals(Constants.CONTROL_CLEAR_DATABASE_BUTTON_TAG)) {
				showClearDBDialog();
				return false;
			}
			// Prepare Database To First
			if (clickedControlButton
					.getTag()
					.toString()
					.equals(Constants.CONTROL_PREPARE_DATABASE_TO_FIRST_WORK_BUTTON_TAG)) {
				showPrepareDBToFirstWorkDialog();
				return false;
			}
			// Edit Settings
			if (clickedControlButton.getTag().toString()
					.equals(Constants.CONTROL_SETTINGS_MANAGER_BUTTON_TAG)) {
				showSettingsManagerDialog();
				return false;
			}

			// Edit FTP-Server
			if (clickedControlButton.getTag().toString()
					.equals(Constants.CONTROL_FTP_SERVER_MANAGER_BUTTON_TAG)) {
				showFtpSettingsManagerDialog();
				return false;
			}

			// Edit User
			if (clickedControlButton.getTag().toString()
					.equals(Constants.CONTROL_USERS_MANAGER_BUTTON_TAG)) {
				showUsersManagerActivity();
				return false;
			}

			// Edit Taxes
			if (clickedControlButton.getTag().toString()
					.equals(Constants.CONTROL_TAXES_MANAGER_BUTTON_TAG)) {
				showTaxesManagerActivity();
				return false;
			}
			// Edit ECPaymentTypes
			if (clickedControlButton.getTag().toString()
					.equals(Constants.CONTROL_ECPAYMENTSTYPES_MANAGER_BUTTON_TAG)) {
				showECPaymentTypesManagerActivity();
				return false;
			}
			// Edit DatesManagerActivity
			if (clickedControlButton.getTag().toString()
					.equals(Constants.CONTROL_DATES_MANAGER_BUTTON_TAG)) {
				showDatesManagerActivity();
				return false;
			}
			// Show LizenzesManagerDialog
			if (clickedControlButton.getTag().toString()
					.equals(Constants.CONTROL_LIZENZES_MANAGER_BUTTON_TAG)) {
				showLizenzesManagerDialog();
				return false;
			}
			// Show ExportImportsManagerActivity
			if (clickedControlButton.getTag().toString()
					.equals(Constants.CONTROL_EXPORT_IMPORT_MANAGER_BUTTON_TAG)) {
				showExportImportManagerActivity();
				return false;
			}
			// Show ReportsManagerActivity
			if (clickedControlButton.getTag().toString()
					.equals(Constants.CONTROL_RAPORTS_MANAGER_BUTTON_TAG)) {
				showReportsManagerActivity();
				return false;
			}

		}
		return false;
	}

	/**
	 * Each show...Activity method passes the target class to MainActivity.startOtherActivity,
	 * which performs the launch.
	 */
	private void showZReportsManagerActivity() {
		activity.startOtherActivity(ZReportsManagerActivity.class);
	}

	private void showDatesManagerActivity() {
		activity.startOtherActivity(DatesManagerActivity.class);
	}

	private void showUsersManagerActivity() {
		activity.startOtherActivity(UsersManagerActivity.class);
	}

	private void showTaxesManagerActivity() {
		activity.startOtherActivity(TaxesManagerActivity.class);
	}

	private void showECPaymentTypesManagerActivity() {
		activity.startOtherActivity(ECPaymentTypesManagerActivity.class);
	}

	private void showPrintersManagerActivity() {
		activity.startOtherActivity(PrintersManagerActivity.class);
	}

	private void showReportsManagerActivity() {
		activity.startOtherActivity(ReportsManagerActivity.class);
	}

	/**
	 * Dialogs are shown as fragments; the second argument is the fragment tag, named after the
	 * dialog class.
	 */
	private void showAddChangeFirmsDataDialog() {
		AddChangeFirmsDataDialog dialog = new AddChangeFirmsDataDialog(activity);
		dialog.show(activity.getFragmentManager(), "AddChangeFirmsDataDialog");
	}

	private void showZReportDialogProgress() {
		// проверяем возможность создания ZPartPayment
		// т.е. все столы с заказами закрыты ?
		boolean zpartPaymentIstOk = false;
		// A non-null, non-empty map means at least one table is still open, so the report is not
		// started and the open tables are listed instead.
		HashMap<String, Float> orderItemsList = null;
		try {
			orderItemsList = CompositeOrderItemModul.getOpenedTablesList();
			if (orderItemsList != null && !orderItemsList.isEmpty()) {
				showOpennedTablesDialog();
				return;
			}
		} catch (Exception ex) {
			// A failed lookup is logged under LOG_TAG, and the report is not started.
			CommunicateModul.appendToLog(ex.toString(), LOG_TAG);
			return;
		}

		// When isNewSalesVolume returns false, an alert is shown and no payment is created.
		zpartPaymentIstOk = PaymentModul.isNewSalesVolume();
		if (!zpartPaymentIstOk) {
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.zpart_payment_ist_empty);
			return;
		}

		// запуск ZPartPayment in Progress
		makeNewZPartPaymentProgress();
	}

	/**
	 * Makes no checks itself. Within this class it is reached only after showZReportDialogProgress
	 * has passed both its checks.
	 */
	public void makeNewZPartPaymentProgress() {

		String title = StringsUtil.getStringFromResource(activity,
				R.string.app_name);
		String message = StringsUtil.getStringFromResource(activity,
				R.string.time_period_zpart_payment_check);
		// The last argument true makes the progress dialog indeterminate. This overload also makes
		// it not cancelable, so it stays until the worker thread dismisses it.
		progressDialog = ProgressDialog.show(activity, title, message, true);

		// Three steps run in order on a background thread: compute the payment, clean the lose
		// tables, then save and print it for the logged-in user. The object returned by saving
		// replaces the computed one before it is shown.
		new Thread() {
			@Override
			public void run() {
				try {
					// расчитать данные для сохранения
					ZPartPayment payment = ReportsModul.makeNewZPartPayment();

					// удалить все lose tables
					CompositeOrderItemModul.cleanLoseTables();

					// speichern und drucken
					payment = ReportsModul.saveAndPrintZPartPayment(payment,
							activity.activitysSession.getLoggedUser());

					showZPartPaymentDialog(payment);
					progressDialog.dismiss();

				} catch (Exception ex) {
					// If any step fails, the failure is logged and the progress dialog is closed
					// so it doesn't stay on screen. No result dialog is shown in that case.
					CommunicateModul.appendToLog(ex.toString(), LOG_TAG);
					progressDialog.dismiss();
				}
			}

		}.start();

	}

	/**
	 * Shows the payment returned by saveAndPrintZPartPayment.
	 */
	private void showZPartPaymentDialog(ZPartPayment payment) {
		// если все ok
		ZPartPaymentDialog dialog = new ZPartPaymentDialog(activity, payment);
		dialog.show(activity.getFragmentManager(), "ZPartPaymentDialog");
	}

	/**
	 * Shown instead of running the report while getOpenedTablesList still finds open tables.
	 */
	private void showOpennedTablesDialog() {
		OpennedTablesDialog dialog = new OpennedTablesDialog(activity);
		dialog.show(activity.getFragmentManager(), "OpennedTablesDialog");
	}

	private void showClearDBDialog() {
		ClearDBDialog dialog = new ClearDBDialog(activity);
		dialog.show(activity.getFragmentManager(), "ClearDBDialog");
	}

	private void showPrepareDBToFirstWorkDialog() {
		PrepareDBToFirstWorkDialog dialog = new PrepareDBToFirstWorkDialog(
				activity);
		dialog.show(activity.getFragmentManager(),
				"PrepareDBToFirstWorkDialog");
	}

	private void showFtpSettingsManagerDialog() {
		FtpSettingsManagerDialog dialog = new FtpSettingsManagerDialog(activity);
		dialog.show(activity.getFragmentManager(), "FtpSettingsManagerDialog");
	}

	private void showSettingsManagerDialog() {
		SettingsManagerDialog dialog = new SettingsManagerDialog(activity);
		dialog.show(activity.getFragmentManager(), "SettingsManagerDialog");
	}

	private void showLizenzesManagerDialog() {
		LizenzesManagerDialog dialog = new LizenzesManagerDialog(activity);
		dialog.show(activity.getFragmentManager(), "LizenzesManagerDialog");
	}

	private void showExportImportManagerActivity() {
		activity.startOtherActivity(ExportImportManagerActivity.class);
	}

}
