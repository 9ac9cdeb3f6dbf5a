/*
 * Theme attribute ids the picker reads for its popup style and tint.
 */
package app.picker;

import com.yq.privacyapp.luban.R;

public final class PickerAttrs {
    public static final int popupStyle = R.attr.listPopupWindowStyle;
    public static final int tintColor = R.attr.colorPrimary;
}
