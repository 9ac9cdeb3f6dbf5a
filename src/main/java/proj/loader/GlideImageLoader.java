/*
 * Adapts Glide to the UnicornImageLoader interface and loads an image by URI into a Bitmap. The
 * async path hands the result to an optional listener from a CustomTarget, and the sync path
 * blocks on a Glide future. Both build their request from the application context captured in the
 * constructor.
 */
package proj.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import java.util.concurrent.ExecutionException;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageLoader implements UnicornImageLoader {

    public Context appContext;

    public GlideImageLoader(Context context) {
        // The application context is kept rather than the one passed in, so the loader holds no
        // reference to an Activity and Glide ties its requests to the application's lifecycle.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void loadImage(final String uri, int width, int height, final ImageLoaderListener loadListener) {
        // Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so a size of 0 or below loads the
        // image at its full size on that axis. For example, width 0 and height 300 decode at the
        // original width and a height of 300.
        if (width <= 0) {
            width = Integer.MIN_VALUE;
        }

        if (height <= 0) {
            height = Integer.MIN_VALUE;
        }
        Glide.with(appContext)
                .asBitmap()
                .load(uri)
                .into(new CustomTarget<Bitmap>(width, height) {
                    @Override
                    public void onLoadCleared(Drawable drawable) {

                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The listener is optional. A delivered Bitmap and a failed load are
                        // reported, and the other callbacks do nothing.
                        if (loadListener != null) {
                            loadListener.onLoadComplete(bitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable drawable) {
                        if (loadListener != null) {
                            // The reported exception carries only the URI, not Glide's own failure
                            // cause.
                            loadListener.onLoadFailed(new Exception("image load failed: " + uri));
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable drawable) {

                    }
                });
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        Bitmap bitmap = null;
        try {
            // submit().get() blocks until the decode finishes, so this must not be called on the
            // main thread. The width and height arguments are not used here, so the Bitmap comes
            // back at its original size.
            bitmap = Glide.with(appContext)
                    .asBitmap()
                    .load(uri)
                    .submit()
                    .get();
        } catch (ExecutionException | InterruptedException e) {
            // On a failed load or an interrupt the trace is printed and null is returned.
            e.printStackTrace();
        }
        return bitmap;
    }
}
