/*
 * Exposes the picker's theme style resource id as a constant.
 */
package app.picker;

import com.yq.privacyapp.luban.R;

public final class StyleIds {
    public static final int styleId = R.style.zhihu_Matisse;
}
