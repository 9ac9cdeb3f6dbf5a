/*
 * Draws a placeholder loading image with a fixed "Loading... 0%" caption, or only the overlay
 * drawable once one is set. The constructor reads the image size with a bounds-only decode and
 * sizes both the placeholder and this drawable to it. draw() uses that size to place the caption.
 */
package app.loading;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.res.DrawableIds;

public class LoadingDrawable extends BitmapDrawable {
    public Drawable loadingDrawable;
    public Drawable overlayDrawable;
    public int imageWidth;
    public int imageHeight;
    public Context context;

    public LoadingDrawable(Context context) {
        super();
        this.context = context;
        Resources resources = context.getResources();
        int resId = DrawableIds.loadingImage;
        loadingDrawable = resources.getDrawable(resId);

        //计算图片的宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating the bitmap's
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(this.context.getResources(), resId, options);
        imageWidth = options.outWidth;
        imageHeight = options.outHeight;

        loadingDrawable.setBounds(0, 0, imageWidth, imageHeight);
        setBounds(new Rect(0, 0, imageWidth, imageHeight));
    }

    /**
     * The overlay is drawn with whatever bounds it already has; this method does not resize it.
     */
    public void setOverlayDrawable(Drawable drawable) {
        this.overlayDrawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable draw;
        boolean isDrawLoadingText = false;
        if (overlayDrawable == null) {
            isDrawLoadingText = true;
            draw = loadingDrawable;
        } else {
            draw = overlayDrawable;
        }
        if (draw != null) {
            draw.draw(canvas);
            if (isDrawLoadingText) {
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                int textSize = 30;
                paint.setTextSize(textSize);
                Rect rect = new Rect();
                String text = "Loading... 0%";
                paint.getTextBounds(text, 0, text.length(), rect);

                //计算字体的距离
                float speak = 0;
                // Centres the caption horizontally: an image width of 300 and a text width of 180
                // give x = 60, and a caption wider than the image starts at 0.
                if (rect.width() < imageWidth)
                    speak = (imageWidth - rect.width()) / 2.0f;

                //计算字体所在的高度
                float hight = 0;
                // The baseline sits at half the image height by integer division, so a height of
                // 201 gives 100; it stays 0 when the text is taller than the image.
                if (rect.height() < imageHeight)
                    hight = imageHeight / 2;
                canvas.drawText(text, 0, text.length(), speak, hight, paint);
            }
        }
    }

}
