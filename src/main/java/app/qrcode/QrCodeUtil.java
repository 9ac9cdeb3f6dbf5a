/*
 * Renders text as a QR code bitmap of the requested size, one pixel at a time.
 */
package app.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeUtil {

    /**
     * The QR code of the text, black on white; null when the text can't be encoded.
     */
    public static Bitmap createQrCode(String text, int width, int height) {
        try {
            // Zero or negative sizes and empty text end in IllegalArgumentException, from the
            // writer or from createBitmap, which the catch turns into null; the loops read only
            // width by height cells of the matrix.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
