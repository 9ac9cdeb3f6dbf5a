package app.res;

import com.yq.privacyapp.luban.R;

/**
 * The image that LoadingDrawable shows while loading.
 */
public class DrawableIds {
    public static final int loadingImage = R.drawable.placeholder_icon;
}
