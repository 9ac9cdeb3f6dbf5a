package res;

import com.yq.privacyapp.luban.R;

/**
 * The drawable that ShapeDrawables shapes.
 */
public class DrawableRes {
    public static final int shape = R.drawable.shape_base;
}
