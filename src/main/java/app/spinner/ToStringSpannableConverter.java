/*
 * Wraps the item's toString() in a SpannableString with no spans; a null item throws
 * NullPointerException.
 */
package app.spinner;

import android.text.Spannable;
import android.text.SpannableString;

public class ToStringSpannableConverter implements SpannableConverter {
    @Override
    public Spannable toSpannable(Object item) {
        return new SpannableString(item.toString());
    }
}
