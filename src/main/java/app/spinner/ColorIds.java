/*
 * Color resource ids for spinner text and accent, assigned once in a static block.
 */
package app.spinner;

import com.yq.privacyapp.luban.R;

public final class ColorIds {

    public static final int colorText;
    public static final int colorAccent;

    static {

        colorText = R.color.tp_1_0;
        colorAccent = R.color.tp_2_0;
    }
}
