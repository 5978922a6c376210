package de.meltadex.mobilegastrolite.commander.util;

/**
 * Reversible light cipher for passwords handed over by the MeltaDex import. Each character becomes
 * three decimal digits: (char + shift) mod 1000, the shift cycling through SHIFTS. So the crypted
 * text is digits only and its length is a multiple of 3, the form UsersModul
 * .updatePasswordsFromLiteCryptUtil looks for before turning it into SHA-256. Characters above
 * 999 do not survive the round trip.
 */
public class LiteCryptUtil {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = LiteCryptUtil.class.getSimpleName();

	private static final int[] SHIFTS = { 17, 331, 73, 509, 241 };

	public static String encryptText(String plainText) {
		if (plainText == null) {
			return null;
		}
		StringBuilder crypted = new StringBuilder();
		for (int i = 0; i < plainText.length(); i++) {
			int value = (plainText.charAt(i) + SHIFTS[i % SHIFTS.length]) % 1000;
			crypted.append(String.format(java.util.Locale.ROOT, "%03d", value));
		}
		return crypted.toString();
	}

	/**
	 * Null when the text is not in this form (null, length not a multiple of 3, not digits).
	 */
	public static String decryptText(String cryptedText) {
		if (cryptedText == null || cryptedText.length() % 3 != 0) {
			return null;
		}
		try {
			StringBuilder plain = new StringBuilder();
			for (int i = 0; i < cryptedText.length() / 3; i++) {
				String digits = cryptedText.substring(i * 3, i * 3 + 3);
				if (!digits.matches("[0-9]{3}")) {
					return null;
				}
				int value = (Integer.parseInt(digits) - SHIFTS[i % SHIFTS.length] + 1000) % 1000;
				plain.append((char) value);
			}
			return plain.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
