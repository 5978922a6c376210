/*
 * Encrypts text with Blowfish and carries the ciphertext as a string of digits and letters, and
 * computes hex SHA-1 and salted SHA-256 digests. encryptText runs encrypt and then bytesToString,
 * which writes each cipher byte as a four-character group; decryptText reverses this with
 * stringToBytes and then decrypt. On any exception the two crypt methods return null and the
 * digest methods return "", so callers must check the result. The key, the plaintext and the
 * decrypted text use the platform default charset.
 */
package de.meltadex.mobilegastrolite.commander.util;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class CryptUtil {

    private static final boolean PRINT_LOG = false;

    private final static String LOG_TAG = CryptUtil.class.getSimpleName();

    /**
     * Each byte takes exactly this many characters in the encoded string, and stringToBytes splits
     * groups on this width.
     */
    private static final int LENGTH_PRO_BYTE        = 4;
    
    private static final String ALGORITM            = "Blowfish";
    private static final String CHAR_MINUS          = "f";
    
    private static final String CHAR_000             = "def";
    private static final String CHAR_00             = "bc";
    private static final String CHAR_0             = "a";

    public static String encryptText(String plainText, String key) {
        String cryptedTest = null;
        
        try {
        
            byte[] encryptedBytes = encrypt(key, plainText);
            cryptedTest = bytesToString(encryptedBytes);
            
        } catch (Exception e) {
        }
        return cryptedTest;
    }

    public static String decryptText(String encrypted_text, String key) {

        String decryptedText = null;

        try {
            
            byte[] bytes = stringToBytes(encrypted_text);
            decryptedText = decrypt(key, bytes);

        } catch (Exception e) {
        }
        return decryptedText;
    }
    
    /**
     * Cipher.getInstance with only the algorithm name uses the provider's default mode and
     * padding, and decrypt asks for the same name so it can read the result.
     */
    private static byte[] encrypt(String key, String clear) throws GeneralSecurityException {
        SecretKeySpec skeyspec=new SecretKeySpec(key.getBytes(),"Blowfish");
        Cipher cipher=Cipher.getInstance("Blowfish");
        cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
        byte[] encrypted=cipher.doFinal(clear.getBytes());

        return encrypted;
    }

    private static String decrypt(String key, byte[] encrypted) throws GeneralSecurityException {
        SecretKeySpec skeyspec=new SecretKeySpec(key.getBytes(),ALGORITM);
        Cipher cipher=Cipher.getInstance(ALGORITM);
        cipher.init(Cipher.DECRYPT_MODE, skeyspec);

        byte[] decrypted=cipher.doFinal(encrypted);

        return new String(decrypted);
    }

    private static byte[] stringToBytes(String text) {
        if (text == null) return null;

        // Jeweils 4 Zeichen ergeben ein Byte
        int length = text.length() / LENGTH_PRO_BYTE;
        byte[] bytearray = new byte[length];

        for (int i = 0; i < length; i++) {
            int start = i * LENGTH_PRO_BYTE;
            int end = (start + LENGTH_PRO_BYTE);

            String tmp = text.substring(start, end);

            // Prefixes are stripped longest first, and the minus marker is mapped last because the
            // "def" prefix itself contains an f. Example: "bcf5" loses "bc", leaving "f5", which
            // becomes "-5" and parses to -5.
            tmp = tmp.replace(CHAR_000, "");
            tmp = tmp.replace(CHAR_00, "");
            tmp = tmp.replace(CHAR_0, "");
            tmp = tmp.replace(CHAR_MINUS, "-");
            
            // A group that does not parse as a byte throws NumberFormatException, which
            // decryptText turns into null; characters after the last full group are dropped by the
            // integer division above.
            bytearray[i] = Byte.parseByte(tmp);
        }
        
        return bytearray;
    }

    private static String bytesToString(byte[] bytesToEncrypt) {
        if (bytesToEncrypt == null) return null;
        
        String cryptedText = "";
        
        // Jedes Byte wird als Dezimalzahl auf 4 Zeichen gebracht:
        // "def" vor einstelligen, "bc" vor zweistelligen und "a" vor dreistelligen Zahlen,
        // "f" ersetzt das Minuszeichen.
        int length = bytesToEncrypt.length;
        for (int i = 0; i < length; i++) {
            // Example: -5 becomes "-5", then "f5", which has length 2 and gets "bc" to make
            // "bcf5"; 7 gives "def7", and -128 already has four characters as "f128".
            String tmp = "" + bytesToEncrypt[i];

            tmp = tmp.replace("-", CHAR_MINUS);
            
            int tmpLength = tmp.length();
            
            switch (tmpLength) {
                case 1: tmp = CHAR_000 + tmp;
                    break;
                case 2: tmp = CHAR_00 + tmp;
                    break;
                case 3: tmp = CHAR_0 + tmp;
                    break;
                case 4:
                    break;
            }
            // Byte values run from -128 to 127, so the string always has one to four characters
            // and every byte is appended.
            if (tmpLength == 1 || tmpLength == 2 || tmpLength == 3 || tmpLength == 4) {
                cryptedText += tmp;
            }
        }
        
        return cryptedText;
    }
    
    /**
     * Returns the lowercase hex SHA-1 of the UTF-8 bytes, 40 characters, or "" when hashing fails,
     * for example on null text.
     */
    public static String SHA1(String text) {

        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-1");
            byte[] sha1hash;
            md.update(text.getBytes("UTF-8"));
            sha1hash = md.digest();

            return new String(Hex.encodeHex(sha1hash));

        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Appends the fixed salt to the password before hashing and returns 64 uppercase hex
     * characters, unlike the lowercase output of SHA1; it returns "" on failure.
     */
    public static String SHA256(String password) {

        String salt = "GaStroAndroiD";
        
        try {
            String text = password + salt;

            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] sha1hash;
            md.update(text.getBytes("UTF-8"));
            sha1hash = md.digest();

            return new String(Hex.encodeHex(sha1hash)).toUpperCase();

        } catch (Exception e) {
        }

        return "";
    }
}
