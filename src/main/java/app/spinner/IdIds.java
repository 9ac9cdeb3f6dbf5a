/*
 * The id of the spinner row's TextView, assigned in a static block.
 */
package app.spinner;

import com.yq.privacyapp.luban.R;

public final class IdIds {

    public static final int itemTextId ;

    static {

        itemTextId = R.id.spinner_item_text;
    }
}
