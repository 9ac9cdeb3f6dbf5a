/*
 * Returns the template's navigation bar, or null when layout.e for f_2.l returns null or another
 * view type; it keeps no state besides the layout.
 */
package ralriza;

import android.view.View;

import com.android.setupwizardlib.TemplateLayout;
import com.android.setupwizardlib.view.NavigationBar;

/**
 * Gives access to the template's navigation bar.
 */
public class TemplateNavigationMixin implements TemplateMixin  {
    public final TemplateLayout layout;

    public TemplateNavigationMixin(TemplateLayout template) {
        layout = template;
    }

    public NavigationBar getNavigationBar() {
        final View navigationBar = layout.e(com.android.setupwizardlib.f_2.l);
        if (navigationBar instanceof NavigationBar) {
            return (NavigationBar) navigationBar;
        }

        return null;
    }
}
