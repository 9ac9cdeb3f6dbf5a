/*
 * Exposes view id constants from the generated R class for use by other code.
 */
package app.picker;

import com.yq.privacyapp.luban.R;

public final class ItemIds {
    public static final int actionConfirmId = R.id.action_confirm;
    public static final int normalId = R.id.normal;
    public static final int originalId = R.id.original;
}
