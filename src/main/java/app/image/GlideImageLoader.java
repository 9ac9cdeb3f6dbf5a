/*
 * Glide-backed image engine for the Matisse picker. Full images are resized to the requested width
 * and height, fitted inside the view and loaded at high priority. Thumbnails are decoded as
 * bitmaps into a square of the given size, center-cropped, and show the placeholder while loading.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/*
    Glide 图片加载类
 */
public class GlideImageLoader implements ImageEngine {

    @Override
    public void loadGifImage(Context context, int width, int height, ImageView imageView, Uri fileUri) {
        // asGif keeps the animation, which the thumbnail path drops.
        Glide.with(context)
                .asGif()
                .load(fileUri)
                .apply(new RequestOptions().override(width, height)
                        .priority(Priority.HIGH).fitCenter())
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int size, Drawable placeholder, ImageView imageView, Uri fileUri) {
        // asBitmap decodes a GIF as a still image, so the thumbnail does not animate.
        Glide.with(context)
                .asBitmap()
                .load(fileUri)
                .apply(new RequestOptions().override(size, size)
                        .placeholder(placeholder).centerCrop())
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int width, int height, ImageView imageView, Uri fileUri) {
        Glide.with(context)
                .load(fileUri)
                .apply(new RequestOptions().override(width, height)
                        .priority(Priority.HIGH).fitCenter())
                .into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int size, Drawable placeholder, ImageView imageView, Uri fileUri) {
        Glide.with(context)
                .asBitmap()
                .load(fileUri)
                .apply(new RequestOptions().override(size, size)
                        .placeholder(placeholder).centerCrop())
                .into(imageView);
    }
}
