/*
 * Small and large padding dimension resource ids, assigned once in a static block.
 */
package app.spinner;

import com.yq.privacyapp.luban.R;

public final class DimenIds {

    public static final int paddingSmall;
    public static final int paddingLarge;

    static {
        paddingSmall = R.dimen.padding_small;
        paddingLarge = R.dimen.padding_large;
    }
}
