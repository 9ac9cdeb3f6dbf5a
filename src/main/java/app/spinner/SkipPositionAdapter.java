/*
 * Wraps another ListAdapter and shows all of its items except the one at skipOffset. getItemAt
 * reads the wrapped adapter with no skipping.
 */
package app.spinner;

import android.content.Context;
import android.widget.ListAdapter;

public class SkipPositionAdapter extends BaseTextAdapter {

    public final ListAdapter adapter;

    public SkipPositionAdapter(Context context, ListAdapter adapter, int textColor,
                                int backgroundRes, SpannableConverter converter, Alignment alignment) {
        super(context, textColor, backgroundRes, converter, alignment);
        this.adapter = adapter;
    }

    @Override
    public Object getItemAt(int position) {
        return adapter.getItem(position);
    }

    @Override
    public int getCount() {
        return adapter.getCount() - 1; // Skip the item at skipOffset
    }

    @Override
    public Object getItem(int position) {
        // Example: the wrapped adapter has A, B, C, D and skipOffset is 1. The count is 3, and
        // positions 0, 1, 2 map to A, C, D.
        return adapter.getItem(position < skipOffset ? position : position + 1); // Skip the item at skipOffset
    }

}
