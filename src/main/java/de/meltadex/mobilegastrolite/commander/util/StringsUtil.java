/*
 * Helps with fixed-width text, template and XML escaping, resource lookup and formatting, CSV
 * output of byte arrays, and error feedback through a toast plus a sound. Several helpers chain
 * together: cutString pads with getCopyString, and the resource variants of showAlertMessage load
 * the text and then call showAlertMessage. Both alert paths end in playErrorSound. Most helpers
 * return a fallback value instead of throwing, such as an empty string when formatting fails.
 * replaceSpicialChars and setSpicialChars convert between German umlaut characters and their HTML
 * entities, and between the template line-end marker and the platform line separator.
 */
package de.meltadex.mobilegastrolite.commander.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class StringsUtil {
	
	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = StringsUtil.class.getSimpleName();
	
	/**
	 * Cut the String to aLength and fill with blanks
	 * 
	 * @param aString
	 * @param aLength
	 * @return
	 */
	public static String cutString(String aString, int aLength) {

		if (aString == null) {
			return "";
		}

		// Trimming comes first, so "  ab " with length 4 yields "ab  " and "abcdef" with length 4
		// yields "abcd".
		aString = aString.trim();
		String cutted_string = "";
		if (aString.length() > aLength) {
			cutted_string = aString.substring(0, aLength);
		} else if (aString.length() < aLength) {
			int copies_length = aLength - aString.length();
			cutted_string = aString
					+ StringsUtil.getCopyString(" ",
							copies_length);
		} else {
			cutted_string = aString;
		}

		return cutted_string;
	}

	public static String leftSubStringToRightString(String aLeftString,
			String aRightString) {

		try {

			if (aLeftString != null && aRightString != null) {
				
				// Returns the part before the first occurrence, so "abc;def" with ";" gives "abc".
				// An empty right string matches at index 0 and yields "". Null inputs or no match
				// return the left string unchanged.
				int end_pos = aLeftString.indexOf(aRightString);

				if (end_pos != Constants.NO_FIND_INDEX) {
					aLeftString = aLeftString.substring(0, end_pos);
				}

			}

		} catch (Exception e) {
		}

		return aLeftString;
	}

	public static String replaceSpicialChars(String aIn) {

		// The search strings are backslash escape sequences written out as text, not the
		// characters themselves. Both these and the HTML entities below become real umlauts.
		aIn = aIn.replace("\\u00e4", "ä"); // kleines ä
		aIn = aIn.replace("\\u00c4", "Ä"); // großes Ä

		aIn = aIn.replace("\\u00f6", "ö"); // kleines ö
		aIn = aIn.replace("\\u00d6", "Ö"); // großes Ö

		aIn = aIn.replace("\\u00fc", "ü"); // kleines ü
		aIn = aIn.replace("\\u00dc", "Ü"); // großes Ü

		aIn = aIn.replace("\\u00df", "ß"); // scharfes s

		aIn = aIn.replace("&auml;", "ä"); // kleines ä
		aIn = aIn.replace("&Auml;", "Ä"); // großes Ä
		
		aIn = aIn.replace("&ouml;", "ö"); // kleines ö
		aIn = aIn.replace("&Ouml;", "Ö"); // großes Ö

		aIn = aIn.replace("&uuml;", "ü"); // kleines ü
		aIn = aIn.replace("&Uuml;", "Ü"); // großes Ü

		aIn = aIn.replace("&szlig;", "ß"); // scharfes s

		// Template line-end markers become the platform line separator; setSpicialChars does the
		// reverse.
		aIn = aIn.replace(Constants.TEMPLATE_LINE_END,
				System.getProperty("line.separator"));

		return aIn;
	}
	
	/**
	 * Spells umlauts out in ASCII instead of as entities, so "Größe" becomes "Groesse".
	 */
	public static String replaceUmlauts(String aIn) {

		aIn = aIn.replace("ä", "ae"); // kleines ä
		aIn = aIn.replace("Ä", "Ae"); // großes Ä

		aIn = aIn.replace("ö", "oe"); // kleines ö
		aIn = aIn.replace("Ö", "Oe"); // großes Ö

		aIn = aIn.replace("ü", "ue"); // kleines ü
		aIn = aIn.replace("Ü", "Ue"); // großes Ü

		aIn = aIn.replace("ß", "ss"); // scharfes s

		return aIn;
	}	
	

	/**
	 * Writes only HTML entities; it never produces the backslash escape forms that
	 * replaceSpicialChars also accepts.
	 */
	public static String setSpicialChars(String aIn) {

		aIn = aIn.replace("ä", "&auml;"); // kleines ä
		aIn = aIn.replace("Ä", "&Auml;"); // großes Ä

		aIn = aIn.replace("ö", "&ouml;"); // kleines ö
		aIn = aIn.replace("Ö", "&Ouml;"); // großes Ö

		aIn = aIn.replace("ü", "&uuml;"); // kleines ü
		aIn = aIn.replace("Ü", "&Uuml;"); // großes Ü

		aIn = aIn.replace("ß", "&szlig;"); // scharfes s

		aIn = aIn.replace(System.getProperty("line.separator"),
				Constants.TEMPLATE_LINE_END);

		return aIn;
	}
	
	public static String setXMLSpicialChars(String aIn) {
		
		// Only the ampersand is escaped, so an entity made by setSpicialChars becomes "&amp;auml;"
		// if passed through here afterwards.
		aIn = aIn.replace("&", "&amp;");

		return aIn;
	}	
	
	
	public static String getNormirtColorString(String aColorString) {
		
		if(aColorString != null) {
			// Below the minimum length, every "#" is removed and a single one is put in front, so
			// "ff0000" becomes "#ff0000". Longer strings and null are returned as given,
			// untrimmed.
			if(aColorString.length() < Constants.MIN_STRING_COLOR_LENGTH) {
				aColorString = "#" + aColorString.trim().replace("#", "");
			}
		}

		return aColorString;
	}	

	public static String getFormatedString(Activity aActivity,
			int aStringResourceCode, String[] aParms) {

		// At most five parameters are supported, because more makes arraycopy throw. Unfilled
		// slots stay null, which String.format prints as "null" if the format refers to them.
		String[] filled_parms = new String[5];
		
		System.arraycopy(aParms, 0, filled_parms, 0, aParms.length);
		

		return StringsUtil.formatString(aActivity.getResources().getString(
				aStringResourceCode), filled_parms[0], filled_parms[1],
				filled_parms[2], filled_parms[3], filled_parms[4]);
	}

	public static String formatString(String aFormatString, Object... aParmsList) {

		String rec_str = "";

		try {
			// A bad pattern or an argument of the wrong type yields an empty string.
			rec_str = String.format(aFormatString, aParmsList);
		} catch (Exception e) {
		}

		return rec_str;

	}

	public static String getCopyString(String aCopy, int aCopyCount) {

		if (aCopy == null) {
			return null;
		}

		String local_double_string = "";
		// A zero or negative count gives an empty string.
		for (int i = 0; i < aCopyCount; i++) {
			local_double_string += (aCopy);
		}

		return local_double_string;
	}

	public static String getStringFromResource(Activity aActivity,
			int aStringResourceCode) {

		return aActivity.getResources().getString(aStringResourceCode);
	}

	public static String getStringFromResource(Context aContext,
			int aStringResourceCode) {

		return aContext.getResources().getString(aStringResourceCode);
	}

	public static void showAlertMessage(Context aContext, String aMessage) {

		
		try {
			// The cast selects the Activity overload. If the context is not an Activity, or that
			// path throws, a plain TextView toast with the same placement is shown instead.
			showAlertMessage((Activity)aContext, aMessage);
		} catch (Exception e) {

			Toast local_popup_message = new Toast(aContext);

			int yOffset = 120;

			local_popup_message.setGravity(Gravity.TOP | Gravity.CENTER,
					0, yOffset);

			TextView text_view = new TextView(aContext);
			text_view.setText(aMessage);

			text_view.setTextSize(Constants.MESSAGE_TEXT_SIZE);

			text_view.setBackgroundColor(Color.DKGRAY);
			text_view.setTextColor(Color.RED);

			local_popup_message.setView(text_view);

			local_popup_message.setDuration(Toast.LENGTH_LONG);
			local_popup_message.show();
			
			playErrorSound();			
		}

	}

	public static void showAlertMessageFromResource(Context aContext,
			int aResourceCode) {

		showAlertMessage(aContext, aContext.getResources().getString(
				aResourceCode));
	}

	public static void showAlertMessage(Activity aActivity, String aMessage) {

		Toast toast = new Toast(aActivity.getApplicationContext());
		
		int yOffset = 120;
		
		// Places the toast 120 pixels below the top edge, centred horizontally.
		toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, yOffset);
		
		LayoutInflater inflater = aActivity.getLayoutInflater();
		// The toast view comes from the toast layout, and the message goes into its text view. The
		// error sound plays after the toast is shown.
		View layout = inflater.inflate(R.layout.toast,
		     (ViewGroup) aActivity.findViewById(R.id.toastLayoutContainer));
		final TextView text = (TextView) layout.findViewById(R.id.toastLayoutContainer_messageText);
		text.setText(aMessage);
		text.setText(aMessage);
		text.setTextSize(Constants.MESSAGE_TEXT_SIZE);
		
		toast.setView(layout);
		
		toast.setDuration(Toast.LENGTH_LONG);
		
		toast.show();				
		
		playErrorSound();
	}
	
	

	public static void showAlertMessageFromResource(Activity aActivity,
			int aResourceCode) {

		showAlertMessage(aActivity, StringsUtil.getStringFromResource(
				aActivity, aResourceCode));
	}

	public static int getIndexOfString(String[] aStringsArray, String aString) {
		int returnInt = Constants.NO_FIND_INDEX;

		if (aString != null && aStringsArray != null) {
			aString = aString.trim();
			// Both sides are trimmed before comparing and the first match wins; array elements
			// must be non-null. NO_FIND_INDEX is returned when nothing matches or an argument is
			// null.
			for (int i = 0; i < aStringsArray.length; i++) {

				if (aStringsArray[i].trim().equals(aString)) {
					returnInt = i;
					break;
				}
			}
		}

		return returnInt;
	}

	public static String[] getNumbersStringArray(int aMinValue, int aMaxValue) {

		String[] returnArray = null;

		// The range is inclusive: (3, 5) gives {"3","4","5"}. A max of min - 1 gives an empty
		// array, and anything lower makes the size negative and throws.
		int numbers_count = aMaxValue - aMinValue + 1;
		returnArray = new String[numbers_count];

		for (int i = 0; i < numbers_count; i++) {
			returnArray[i] = "" + (i + aMinValue);
		}

		return returnArray;
	}

	public static String getByteArrayAsCSVString(byte[] aByteArray) {

		String csv_byte_array_string = "";
		if (aByteArray == null) {
			return "";
		}
		int arrays_length = aByteArray.length;

		for (int i = 0; i < arrays_length; i++) {

			csv_byte_array_string += aByteArray[i];

			// The separator goes only between elements, so {1, -2, 3} becomes 1, separator, -2,
			// separator, 3, written as signed decimals.
			if (i < arrays_length - 1) {
				csv_byte_array_string += Constants.STRING_ARRAYS_SEPARATER;
			}
		}

		return csv_byte_array_string;
	}
	
	public static String getFormatedTimeNowString() {
		
		String now_string = "";
		
		GregorianCalendar cal = new GregorianCalendar();
		// Formats the current time with the database date-time pattern from Config.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				Config.DB_DATETIME_FORMAT);
		now_string = dateFormat.format(cal.getTime());	
		
		return now_string;
	}

	public static String getCSVFromByteArray(byte[] aByteArray,
			String aCSVArraySeparator) {

		String csv_byte_array_string = "";
		if (aByteArray == null) {
			return "";
		}
		int arrays_length = aByteArray.length;

		for (int i = 0; i < arrays_length; i++) {

			csv_byte_array_string += aByteArray[i];

			// Here the separator follows every element, including the last, unless the array has
			// exactly one. With ";", {1, 2} gives "1;2;" and {7} gives "7".
			if (aByteArray.length != 1) {
				csv_byte_array_string += aCSVArraySeparator;
			}
		}

		return csv_byte_array_string;
	}

	public static void playErrorSound() {

		try {
			// Needs Constants.APPLICATION_CONTEXT to be set. If create returns null, the resulting
			// exception is swallowed and no sound plays.
			MediaPlayer error_sound_player = MediaPlayer.create(
					Constants.APPLICATION_CONTEXT, R.raw.error_sound);

			// A new player is created for each call, and releasing it in the completion listener
			// frees it once playback ends.
			error_sound_player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			error_sound_player.start();
		} catch (Exception e) {

		}
	}

}
