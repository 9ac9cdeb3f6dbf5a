/*
 * Reads and writes the text of the TextView returned by layout.e for f_2.p. The constructor
 * applies an optional text attribute. Each accessor does nothing, or returns null, when
 * getTextView yields null.
 */
package ralriza;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.setupwizardlib.TemplateLayout;

public class TemplateTextMixin implements TemplateMixin {
    public final TemplateLayout layout;

    public TemplateTextMixin(TemplateLayout template, AttributeSet attrs, int defStyle) {
        layout = template;
        final Context context = template.getContext();
        final TypedArray a =
                context.obtainStyledAttributes(attrs, com.android.setupwizardlib.i_2.z, defStyle, 0);
        // getText keeps any styling. A null result means the attribute was not set, and the view's
        // text is left as it is.
        final CharSequence text = a.getText(com.android.setupwizardlib.i_2.A);
        if (text != null) {
            setText(text);
        }
        a.recycle();
    }

    public CharSequence getText() {
        final TextView textView = getTextView();
        if (textView != null) {
            return textView.getText();
        }

        return null;
    }

    public void setText(CharSequence text) {
        final TextView textView = getTextView();
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setTextResId(int textResId) {
        final TextView textView = getTextView();
        if (textView != null) {
            textView.setText(textResId);
        }
    }

    /**
     * Evaluated on every access with no caching, so an override in a subclass redirects every read
     * and write.
     */
    public TextView getTextView() {
        return (TextView) layout.e(com.android.setupwizardlib.f_2.p);
    }
}
