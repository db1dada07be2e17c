/*
 * Turns bytes into lowercase hex text, two characters per byte.
 */
package request;

public final class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bytes) {
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking after the shift drops the sign bits, so byte -1 gives "ff".
            hex[i * 2] = DIGITS[(bytes[i] >> 4) & 0xf];
            hex[i * 2 + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(hex);
    }
}
