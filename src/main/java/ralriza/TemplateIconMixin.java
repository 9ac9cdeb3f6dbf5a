/*
 * Controls the icon image of a template layout. The constructor applies an optional icon resource
 * from the styled attributes, and every getter and setter goes through getIconView, so each call
 * does nothing, or returns null, when that method yields null. Visibility follows the icon: a null
 * drawable or a zero resource id sets the view to GONE, anything else to VISIBLE.
 */
package ralriza;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.android.setupwizardlib.TemplateLayout;

public class TemplateIconMixin implements TemplateMixin {
    public final TemplateLayout layout;

    public TemplateIconMixin(TemplateLayout template, AttributeSet attrs, int defStyle) {
        layout = template;

        final Context context = template.getContext();
        final TypedArray a =
                context.obtainStyledAttributes(attrs, com.android.setupwizardlib.i_2.D, defStyle, 0);

        // A result of 0 means no icon attribute was given, and the view is left as inflated.
        final int iconRes = a.getResourceId(com.android.setupwizardlib.i_2.E, 0);
        if (iconRes != 0) {
            setIconResource(iconRes);
        }

        // Recycling hands the TypedArray back, so it has to come after the last read from it.
        a.recycle();
    }

    public Drawable getIcon() {
        final ImageView iconView = getIconView();
        if (iconView != null) {
            return iconView.getDrawable();
        }

        return null;
    }

    public void setIcon(Drawable icon) {
        final ImageView iconView = getIconView();
        if (iconView != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        }
    }

    public void setIconResource(int iconResId) {
        final ImageView iconView = getIconView();
        if (iconView != null) {
            iconView.setImageResource(iconResId);
            iconView.setVisibility(iconResId != 0 ? View.VISIBLE : View.GONE);
        }
    }

    public ImageView getIconView() {
        return (ImageView) layout.e(com.android.setupwizardlib.f_2.k);
    }
}
