package filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.filter.Filter;

import java.io.File;

/**
 * Accepts images of at least the given width and height and at most the given size in bytes.
 */
public class ImageSelectConfig extends Filter {

    public final int minWidth;
    public final int minHeight;
    public final int maxSize;

    public ImageSelectConfig(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public boolean accept(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new File(path).length() <= maxSize && options.outWidth >= minWidth && options.outHeight >= minHeight;
    }
}
