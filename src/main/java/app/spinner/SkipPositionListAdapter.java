/*
 * List-backed version of the skipping adapter: it shows every list item except the one at
 * skipOffset.
 */
package app.spinner;

import android.content.Context;

import java.util.List;

public class SkipPositionListAdapter<T> extends BaseTextAdapter<T> {
    public final List<T> items;

    public SkipPositionListAdapter(Context context, List<T> items, int textColor,
                                    int backgroundRes, SpannableConverter converter, Alignment alignment) {
        super(context, textColor, backgroundRes, converter, alignment);
        this.items = items;
    }

    @Override
    public T getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size() - 1; // Skip the item at skipOffset
    }

    @Override
    public T getItem(int position) {
        // Example: items X, Y, Z with skipOffset 0. The count is 2, and position 0 returns Y while
        // position 1 returns Z.
        return items.get(position < skipOffset ? position : position + 1); // Skip the item at skipOffset
    }

}
