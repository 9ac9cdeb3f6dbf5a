/*
 * The spinner row layout resource id, assigned in a static block.
 */
package app.spinner;

import com.yq.privacyapp.luban.R;

public final class LayoutIds {

    public static final int itemLayout ;

    static {

        itemLayout = R.layout.spinner_item;
    }
}
