/*
 * Adds text colour on top of the text mixin. After the parent constructor has applied any text
 * attribute, it applies an optional ColorStateList attribute to the same view, which getTextColor
 * and setTextColor also reach through getTextView.
 */
package ralriza;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.setupwizardlib.TemplateLayout;

public class TemplateTextColorMixin extends TemplateTextMixin {
    public TemplateTextColorMixin(TemplateLayout template, AttributeSet attrs, int defStyle) {
        super(template, attrs, defStyle);
        final Context context = template.getContext();
        final TypedArray a = context
                .obtainStyledAttributes(attrs, com.android.setupwizardlib.i_2.g, defStyle, 0);
        final ColorStateList textColor = a.getColorStateList(com.android.setupwizardlib.i_2.h);
        // A missing attribute gives null, and the view keeps its inflated colours.
        if (textColor != null) {
            setTextColor(textColor);
        }
        a.recycle();
    }

    public ColorStateList getTextColor() {
        final TextView textView = getTextView();
        if (textView != null) {
            return textView.getTextColors();
        }

        return null;
    }

    public void setTextColor(ColorStateList textColor) {
        final TextView textView = getTextView();
        if (textView != null) {
            textView.setTextColor(textColor);
        }
    }
}
