/*
 * Converts strings to numbers and dates without throwing, and rounds floats and doubles. Each
 * parser catches any exception and falls back to a default: 0 for numbers, false for the checks
 * and null for dates. The float helpers accept a comma as the decimal separator and strip leading
 * zeros before parsing. The two rounding helpers use half-even rounding through BigDecimal.
 */
package de.meltadex.mobilegastrolite.commander.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ParserUtils {


	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = ParserUtils.class.getSimpleName();

	
	public static float getFloatFromString(String aStringFloat) {
		
		float wantedReturnFloat = 0f;
		try {

			// Example: "007,5" becomes "007.5", then "7.5" once the leading zeros go, giving 7.5f.
			// ",5" becomes ".5" and then "0.5".
			String local_value = aStringFloat.replace(",", ".");
			
			// A single character such as "0" is kept as is. A string of only zeros, like "00",
			// becomes empty, the substring call throws, and the result is 0.
			if(local_value.length() > 1) {
				local_value = local_value.replaceFirst("0*", "");
			}

			if(local_value.substring(0,1).equals(".")) {
				local_value = "0" + local_value;
			}
			
			wantedReturnFloat = Float.parseFloat(local_value);

		} catch (Exception e) {

		}

		return wantedReturnFloat;
	}	
	

	public static boolean isFloatString(String aStringFloat) {
		
		boolean is_float_string = false;
		
		try {

			// Uses the same normalisation as getFloatFromString, so it returns true for the
			// strings that method parses rather than defaulting.
			String local_value = aStringFloat.replace(",", ".");
			
			if(local_value.length() > 1) {
				local_value = local_value.replaceFirst("0*", "");
			}
			
			if(local_value.substring(0,1).equals(".")) {
				local_value = "0" + local_value;
			}
			
			Float.parseFloat(local_value);
			is_float_string = true;

		} catch (Exception e) {

		}

		return is_float_string;
	}	
	
	public static int getIntFromString(String aStringFloat) {
		
		int wantedReturnInt = 0;
		try {
			
			String local_value = aStringFloat;
			// The "0*" pattern can match an empty prefix, so "-05" keeps its sign and parses to
			// -5, while "007" becomes "7".
			if(local_value.length() > 1) {
				local_value = local_value.replaceFirst("0*", "");
			}			

			wantedReturnInt = Integer.parseInt(local_value);

		} catch (Exception e) {

		}

		return wantedReturnInt;
	}	
	
	public static long getLongFromString(String aLongString) {
		
		long wantedReturnInt = 0;
		try {

			wantedReturnInt = Long.parseLong(aLongString);

		} catch (Exception e) {

		}

		return wantedReturnInt;
	}	

	public static byte getByteFromString(String aByteString) {
		
		byte wantedReturnByte = 0;
		try {
			
			wantedReturnByte = Byte.parseByte(aByteString);

		} catch (Exception e) {

		}

		return wantedReturnByte;
	}	
		
	
	public static boolean isIntString(String aStringInt) {
		
		
		boolean is_int_string = false;
		
		try {

			// Turning a comma into a dot makes an input such as "1,5" fail parseInt, so it reports
			// false.
			String local_value = aStringInt.replace(",", ".");
			
			Integer.parseInt(local_value);
			
			is_int_string = true;

		} catch (Exception e) {

		}

		return is_int_string;
	}	
	
	
	public static float roundFloat(float unrounded, int decimal) {

		// The float is widened to double and converted exactly, so rounding applies to its binary
		// value. HALF_EVEN sends ties to the even digit: with zero decimals, 2.5 gives 2 and 3.5
		// gives 4.
		BigDecimal bigDecimal = new BigDecimal(unrounded);

		BigDecimal round = bigDecimal.setScale(decimal, RoundingMode.HALF_EVEN);

		float result = round.floatValue();
		return result;
	}

	
	public static double roundDouble(double unrounded, int decimal) {
		
		BigDecimal bigDecimal = new BigDecimal(unrounded);
		
		BigDecimal round = bigDecimal.setScale(decimal, RoundingMode.HALF_EVEN);
		
		double result = round.doubleValue();
		return result;
	}	

	public static Calendar parseDateFromString(String dateString, String dateFormat) {

		Calendar cal = new GregorianCalendar();

		try {

			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			java.util.Date timeStamp =  sdf.parse(dateString);
			cal.setTime(timeStamp);

		} catch (Exception e) {
			// Callers must handle null. An unparsable string, a bad pattern or a null input all
			// return null instead of a Calendar.
			cal = null;
		}


		return cal;
	}



}
