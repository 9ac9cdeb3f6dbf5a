/*
 * HMAC-SHA256 signing of Intents with a key kept in LocalStorageManager under "auth_key".
 * attachSignature creates and stores a key on first use and sends it in the Intent, and later
 * signs the current millisecond time. verifySignature mirrors this: with no stored key it adopts
 * the one it receives, otherwise it checks the timestamp age and the signature. Keys are held as
 * uppercase hex, converted with toHex and hexToBytes.
 */
package shelter.core;

import android.content.Intent;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AuthSignature {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    /**
     * Two characters per byte, high nibble first; for example 0xAF gives v=175, 175>>>4=10 gives
     * 'A' and 175&0x0f=15 gives 'F'.
     */
    public static String toHex(byte[] data) {
        final char[] outputBuffer = new char[data.length * 2];

        for (int i = 0; i < data.length; i++) {
            // Masking with 0xff turns the signed byte into 0..255, so the shift indexes within
            // HEX_DIGITS.
            final int v = data[i] & 0xff;
            final int j = i * 2;
            outputBuffer[j] = HEX_DIGITS[v >>> 4];
            outputBuffer[j + 1] = HEX_DIGITS[v & 0x0f];
        }

        return new String(outputBuffer);
    }

    /**
     * Inverse of toHex: "1F" gives (1<<4)+15=31. Strings shorter than two characters return null,
     * and an odd length longer than one fails on the last charAt and is rethrown as a
     * RuntimeException.
     */
    public static byte[] hexToBytes(String hex) {
        try {
            byte[] bs;

            if (hex.length() > 1) {
                bs = new byte[hex.length() / 2];
            } else {
                return null;
            }

            for (int i = 0; i < hex.length(); i += 2) {
                bs[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                        + Character.digit(hex.charAt(i + 1), 16));
            }

            return bs;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] longToBytes(long val) {
        // ByteBuffer writes big-endian by default, so the message is the 8 timestamp bytes, most
        // significant first.
        ByteBuffer bb = ByteBuffer.allocate(Long.BYTES);
        bb.putLong(val);

        return bb.array();
    }

    /**
     * The key must be the hex form produced by toHex; the returned signature is the uppercase hex
     * of the 32-byte HMAC of the big-endian timestamp.
     */
    public static String computeSignature(String key, long timestamp) {
        try {
            SecretKeySpec k = new SecretKeySpec(hexToBytes(key), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(k);

            byte[] msg = longToBytes(timestamp);
            byte[] res = mac.doFinal(msg);

            return toHex(res);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("WTF?");
        }
    }

    public static void attachSignature(Intent i) {
        String key = LocalStorageManager.getInstance().getString("auth_key");
        // First contact: a new 256-bit key is generated, stored and sent in the Intent in place of
        // a signature, so the receiving side can store the same key.
        if (key == null) {
            try {
                KeyGenerator keyGen = KeyGenerator.getInstance("HmacSHA256");
                keyGen.init(256);
                SecretKey secretKey = keyGen.generateKey();

                byte[] bytes = secretKey.getEncoded();
                key = toHex(bytes);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("WTF?");
            }
            LocalStorageManager.getInstance().putString("auth_key", key);
            i.putExtra("auth_key", key);
        } else {
            // Later calls sign the current time in milliseconds, which verifySignature compares
            // against its own clock.
            long stamp = (new Date()).getTime();
            i.putExtra("timestamp", stamp);
            i.putExtra("signature", computeSignature(key, stamp));
        }
    }

    //@return false if the signature is not valid
    public static boolean verifySignature(Intent i) {
        String key = LocalStorageManager.getInstance().getString("auth_key");
        // With no stored key the received key is stored and the call returns true; if the Intent
        // carries none, it returns false.
        if (key == null) {
            if (i.hasExtra("auth_key")) {
                LocalStorageManager.getInstance().putString("auth_key", i.getStringExtra("auth_key"));
            } else return false;
        } else {
            long localTime = (new Date()).getTime();
            long otherTime = i.getLongExtra("timestamp", 0);
            // Example: a timestamp 12,000 ms older than local time passes, since 12000 < 30000,
            // and the HMAC is then compared; one 31,000 ms old returns false.
            if (localTime - otherTime < 30*1000) { // accept timestamps less than 30 seconds old
                String localSign = computeSignature(key, otherTime);
                String otherSign = i.getStringExtra("signature");
                return localSign.equals(otherSign);
            }
            return false;
        }

        return true;
    }

    public static void clearAuthKey(){
        LocalStorageManager.getInstance().remove("auth_key");
    }
}
