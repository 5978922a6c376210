/*
 * Reacts to touches on the control buttons of the firm-data dialog and tells them apart by their
 * tags. Cancel closes the dialog. OK stores each form field as a settings parameter and logs the
 * change under the logged-in user. It then builds receipt header and footer text from the
 * non-blank fields, writes each text to two template files and closes the dialog. onTouch returns
 * false on every path, so the touch is never consumed.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.SettingsParameter;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dialogs.AddChangeFirmsDataDialog;
import de.meltadex.mobilegastrolite.commander.modul.CommunicateModul;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.FileUtil;
import de.meltadex.mobilegastrolite.commander.util.LogUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.io.File;

@SuppressLint("NewApi")
public class AddChangeFirmsDataDialog_ControlButtonsListener implements
		View.OnTouchListener {

	private static final String LOG_TAG = AddChangeFirmsDataDialog_ControlButtonsListener.class
			.getSimpleName();
	private static final boolean PRINT_LOG = false;
	
	/**
	 * Both are set once in the constructor. The activity supplies the session user and string
	 * resources, and the dialog supplies the form fields and is dismissed.
	 */
	public MainActivity activity;
	public AddChangeFirmsDataDialog parentDialog;

	public AddChangeFirmsDataDialog_ControlButtonsListener(MainActivity activity,
			AddChangeFirmsDataDialog parentDialog) {
		super();
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Only the finger-up phase acts, so a tap triggers its action once instead of also on down
		// and move events.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The listener must be attached only to TextView buttons that have a non-null tag,
			// because the tag's string value selects the action.
			TextView keyboardKnopf = (TextView) v;
			if (keyboardKnopf.getTag().toString()
					.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				parentDialog.dismiss();
				return false;
			}
			if (keyboardKnopf.getTag().toString()
					.equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				// The save reads the dialog's fields, so it runs before the dialog is dismissed.
				doSaveFirmsData();
				parentDialog.dismiss();
			}
		}
		return false;

	}
	
	/**
	 * Each step re-reads the same form fields. Settings are stored first, then the header and
	 * footer template files are written.
	 */
	private void doSaveFirmsData() {
		saveToConfig();
		createHeaderTemplateFromForm();
		createFooterTemplateFromForm();
	}

	/**
	 * Every field is saved under its own settings key exactly as typed, untrimmed and even when
	 * empty.
	 */
	private void saveToConfig() {
		
		String firmsNameString = parentDialog.firmsName.getEditableText().toString();
		SettingsParameterModul.saveSettingsParameter(new SettingsParameter(Constants.CONFIG_FIRMS_NAME_SETTINGS_NAME, firmsNameString));
		
		String firmsPersonNameString = parentDialog.firmsPersonName.getEditableText().toString();
		SettingsParameterModul.saveSettingsParameter(new SettingsParameter(Constants.CONFIG_FIRMS_PERSON_NAME_SETTINGS_NAME, firmsPersonNameString));
		
		String firmsStreetString = parentDialog.firmsStreet.getEditableText().toString();
		SettingsParameterModul.saveSettingsParameter(new SettingsParameter(Constants.CONFIG_FIRMS_STREET_SETTINGS_NAME, firmsStreetString));

		String firmsZIPString = parentDialog.firmsZIP.getEditableText().toString();
		SettingsParameterModul.saveSettingsParameter(new SettingsParameter(Constants.CONFIG_FIRMS_ZIP_SETTINGS_NAME, firmsZIPString));
		
		String firmsCityString = parentDialog.firmsCity.getEditableText().toString();
		SettingsParameterModul.saveSettingsParameter(new SettingsParameter(Constants.CONFIG_FIRMS_CITY_SETTINGS_NAME, firmsCityString));

		String firmsTaxNumberString = parentDialog.firmsTaxNumber.getEditableText().toString();
		SettingsParameterModul.saveSettingsParameter(new SettingsParameter(Constants.CONFIG_FIRMS_TAX_NUMBER_SETTINGS_NAME, firmsTaxNumberString));

		String firmsTelefonString = parentDialog.firmsTelefon.getEditableText().toString();
		SettingsParameterModul.saveSettingsParameter(new SettingsParameter(Constants.CONFIG_FIRMS_TELEFON_SETTINGS_NAME, firmsTelefonString));
		
		String firmsEmailString = parentDialog.firmsEmail.getEditableText().toString();
		SettingsParameterModul.saveSettingsParameter(new SettingsParameter(Constants.CONFIG_FIRMS_EMAIL_SETTINGS_NAME, firmsEmailString));
		
		String bonFooterString = parentDialog.bonFooter.getEditableText().toString();
		SettingsParameterModul.saveSettingsParameter(new SettingsParameter(Constants.CONFIG_BON_FOOTER_SETTINGS_NAME, bonFooterString));
		
		// The log entry lists every firm field but leaves out the footer text.
		CommunicateModul.saveToLog("firmsName="+firmsNameString+","+
						"firmsPersonName="+firmsPersonNameString+", "+
						"firmsTaxNumber="+firmsTaxNumberString+", "+
						"firmsStreet="+firmsStreetString+", "+
						"firmsZIP="+firmsZIPString+", "+
						"firmsCity="+firmsCityString+", "+
						"firmsTelefon="+firmsTelefonString+", "+
						"firmsEmail="+firmsEmailString, 
						activity.activitysSession.getLoggedUser(),
						LogUtils.CHANGE_FIRMSDATA_ACTION);
		
	}

	/**
	 * Adds one trimmed line for each non-blank field, in the order name, person, street, ZIP with
	 * city, tax number, phone and email. Blank fields add no line.
	 */
	private void createHeaderTemplateFromForm() {
		
		String headerTemplateString=new String();
		
		String firmsNameString = parentDialog.firmsName.getEditableText().toString();
		if(firmsNameString!=null && !firmsNameString.trim().equals("")) {
			headerTemplateString=headerTemplateString+firmsNameString.trim()+Constants.LINE_END;
		}
		
		String firmsPersonNameString = parentDialog.firmsPersonName.getEditableText().toString();
		if(firmsPersonNameString!=null && !firmsPersonNameString.trim().equals("")) {
			headerTemplateString=headerTemplateString+firmsPersonNameString.trim()+Constants.LINE_END;
		}
		
		String firmsStreetString = parentDialog.firmsStreet.getEditableText().toString();
		if(firmsStreetString!=null && !firmsStreetString.trim().equals("")) {
			headerTemplateString=headerTemplateString+firmsStreetString.trim()+Constants.LINE_END;
		}
		
		String firmsZIPString = parentDialog.firmsZIP.getEditableText().toString();
		String firmsCityString = parentDialog.firmsCity.getEditableText().toString();
		// ZIP and city share one line and are dropped together if either is blank. For example,
		// ZIP "12345 " and city " Town" give "12345 Town" followed by LINE_END, but an empty city
		// drops the whole line.
		if(firmsZIPString!=null && !firmsZIPString.trim().equals("") && 
		   firmsCityString!=null && !firmsCityString.trim().equals("")) {
			headerTemplateString=headerTemplateString+firmsZIPString.trim()+" "+firmsCityString.trim()+Constants.LINE_END;
		}
		
		String firmsTaxNumberString = parentDialog.firmsTaxNumber.getEditableText().toString();
		// The label is fetched every time but is only used when a tax number was entered, where it
		// prefixes the number.
		String taxNumberText = StringsUtil.getStringFromResource(activity, R.string.firms_tax_number_bon_label);
		if(firmsTaxNumberString!=null && !firmsTaxNumberString.trim().equals("")) {
			headerTemplateString=headerTemplateString+taxNumberText+" "+firmsTaxNumberString.trim()+Constants.LINE_END;
		}
		
		String firmsTelefonString = parentDialog.firmsTelefon.getEditableText().toString();
		if(firmsTelefonString!=null && !firmsTelefonString.trim().equals("")) {
			headerTemplateString=headerTemplateString+firmsTelefonString.trim()+Constants.LINE_END;
		}
		
		String firmsEmailString = parentDialog.firmsEmail.getEditableText().toString();
		if(firmsEmailString!=null && !firmsEmailString.trim().equals("")) {
			headerTemplateString=headerTemplateString+firmsEmailString.trim()+Constants.LINE_END;
		}

		// The whole header goes through StringsUtil.setSpicialChars once, so both files below
		// receive the same converted text.
		headerTemplateString=StringsUtil.setSpicialChars(headerTemplateString);
		
		//Save to Bon-specific location :
		String bonHeaderSaveLocationPathDir=Constants.BASE_DIR_PATH+Constants.SETTINGS_DIR+Constants.TEMPLATE_DIR+File.separator;  
		String salesHeaderFilePath=bonHeaderSaveLocationPathDir+Constants.BON_HEADER_TEMPLATE_FILE_NAME;
		FileUtil.saveContentToFile(salesHeaderFilePath, headerTemplateString);
		
		//Save to business-receipt-specific location :
		String businessReceiptHeaderSaveLocationPathDir=Constants.BASE_DIR_PATH+Constants.SETTINGS_DIR+Constants.TEMPLATE_DIR+File.separator;  
		// The directory is built the same way as the bon path and only the file name differs, so
		// the same header is written to two files in one template directory.
		String businessReceiptHeaderFilePath=businessReceiptHeaderSaveLocationPathDir+Constants.BUSINESS_RECEIPT_HEADER_TEMPLATE_FILE_NAME;
		FileUtil.saveContentToFile(businessReceiptHeaderFilePath, headerTemplateString);
	}

	/**
	 * The footer is at most one line: the trimmed footer text plus LINE_END. When the footer is
	 * blank the text stays empty, yet it is still converted and written to both footer files,
	 * replacing their previous content.
	 */
	private void createFooterTemplateFromForm() {
		
		String footerTemplateString=new String();
		
		String bonFooterString = parentDialog.bonFooter.getEditableText().toString();
		if(bonFooterString!=null && !bonFooterString.trim().equals("")) {
			footerTemplateString=footerTemplateString+bonFooterString.trim()+Constants.LINE_END;
		}

		footerTemplateString=StringsUtil.setSpicialChars(footerTemplateString);
		
		//Save to Bon-specific location :
		String bonFooterSaveLocationPathDir=Constants.BASE_DIR_PATH+Constants.SETTINGS_DIR+Constants.TEMPLATE_DIR+File.separator;  
		String salesFooterFilePath=bonFooterSaveLocationPathDir+Constants.BON_FOOTER_TEMPLATE_FILE_NAME;
		FileUtil.saveContentToFile(salesFooterFilePath, footerTemplateString);
		
		//Save to business-receipt-specific location :
		String businessReceiptFooterSaveLocationPathDir=Constants.BASE_DIR_PATH+Constants.SETTINGS_DIR+Constants.TEMPLATE_DIR+File.separator;  
		String businessReceiptFooterFilePath=businessReceiptFooterSaveLocationPathDir+Constants.BUSINESS_RECEIPT_FOOTER_TEMPLATE_FILE_NAME;
		FileUtil.saveContentToFile(businessReceiptFooterFilePath, footerTemplateString);

		}

}
