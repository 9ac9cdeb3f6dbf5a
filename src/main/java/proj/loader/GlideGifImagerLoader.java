package proj.loader;

import android.content.Context;

import com.qiyukf.unicorn.api.UnicornGifImageLoader;

/**
 * The customer-service SDK's GIF loader, kept with the application context like GlideImageLoader.
 */
public class GlideGifImagerLoader implements UnicornGifImageLoader {

    public Context appContext;

    public GlideGifImagerLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }
}
