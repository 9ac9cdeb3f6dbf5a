/*
 * Exposes resource ids from the generated R class as constants, so other code can refer to them
 * here.
 */
package app.picker;

import com.yq.privacyapp.luban.R;

public final class ColorIds {
    public static final int bottomToolbarDividerColor = R.color.zhihu_bottom_toolbar_divider;
    public static final int grey700Color = R.color.zhihu_grey_700;
    public static final int grey800Color = R.color.zhihu_grey_800;
    public static final int firstId = R.dimen.list_item_size;
}
