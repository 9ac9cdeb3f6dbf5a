/*
 * Each byte becomes two hex digits, high nibble first, and decode reads the text back two
 * characters at a time.
 */
package codec;

import java.nio.charset.StandardCharsets;

/**
 * Lower-case hexadecimal text for bytes, and back.
 */
public class HexCodec {

    public static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask after the shift drops the sign bits that a negative byte carries, so 0xAB
            // gives 'a' and then 'b'.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    public static String encode(String text) {
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decode(String hex) {
        // An odd length loses its last character, and a pair that is not hex throws
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
