/*
 * Turns an item into the Spannable text that a spinner row displays.
 */
package app.spinner;

import android.text.Spannable;

public interface SpannableConverter<T> {
    Spannable toSpannable(T item);
}
