/*
 * Base adapter for spinner rows. Subclasses supply the count and the items, and getView builds
 * each row. getView inflates the spinner item layout once per recycled view and keeps its TextView
 * in a ViewHolder tag. On every bind it converts the item with the converter, then applies the
 * text color and alignment. skipOffset is stored here for subclasses, which use it to hide one
 * position.
 */
package app.spinner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public abstract class BaseTextAdapter<T> extends BaseAdapter {

    public final SpannableConverter converter;
    /**
     * Position that subclasses leave out of the visible list; it defaults to 0.
     */
    public int skipOffset;
    public int backgroundRes;
    public int textColor;

    public final Alignment alignment;

    public BaseTextAdapter(Context context, int textColor, int backgroundRes,
                           SpannableConverter converter, Alignment alignment) {
        this.converter = converter;
        this.backgroundRes = backgroundRes;
        this.textColor = textColor;
        this.alignment = alignment;
    }

    public abstract T getItemAt(int position);

    public void setSkipOffset(int skipOffset) {
        this.skipOffset = skipOffset;
    }

    /**
     * Sets only horizontal gravity; CENTER uses CENTER_HORIZONTAL rather than full centering.
     */
    public final void applyAlignment(TextView textView) {
        switch (alignment) {
            case START:
                textView.setGravity(Gravity.START);
                break;
            case END:
                textView.setGravity(Gravity.END);
                break;
            case CENTER:
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
        }
    }

    @Override
    public abstract int getCount();

    @Override
    public abstract T getItem(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        TextView textView;
        Context context = parent.getContext();
        // The background is set only when a row is first inflated, so a later change to
        // backgroundRes affects new rows only. Text color and alignment are applied on every bind.
        if (convertView == null) {
            convertView = View.inflate(context, LayoutIds.itemLayout, null);
            textView = convertView.findViewById(IdIds.itemTextId);
            textView.setBackground(ContextCompat.getDrawable(context, backgroundRes));
            viewHolder = new ViewHolder(textView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            textView = viewHolder.textView;
        }

        // Uses getItem, so the subclass's skip mapping decides which item this row shows.
        textView.setText(converter.toSpannable(getItem(position)));

        textView.setTextColor(textColor);

        applyAlignment(textView);

        return convertView;
    }

    public static class ViewHolder {
        public TextView textView;

        public ViewHolder(TextView textView) {
            this.textView = textView;
        }
    }

}
