/*
 * Encodes a Bitmap as PNG bytes in memory and optionally recycles the source afterwards.
 */
package wechat;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    public static byte[] compressToPngBytes(Bitmap source, boolean recycle) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        source.compress(Bitmap.CompressFormat.PNG, 100, stream);
        if (recycle) {
            // Recycling happens only after compressing, since a recycled bitmap can no longer be
            // read.
            source.recycle();
        }
        byte[] byteArray = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArray;
    }
}
