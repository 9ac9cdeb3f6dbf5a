/*
 * Exposes dimension resource ids from the generated R class as constants for list item size and
 * album popup limits.
 */
package app.picker;

import com.yq.privacyapp.luban.R;

public final class DimenIds {
    public static final int listItemSize = R.dimen.list_item_size;
    public static final int albumPopupMaxWidth = R.dimen.zhihu_album_popup_maxwidth;
    public static final int albumPopupMaxHeight = R.dimen.zhihu_album_popup_maxheight;
}
