/*
 * Shows, hides and tints a progress bar that may begin as an uninflated ViewStub. Showing inflates
 * the stub if the bar is not found yet. Hiding never inflates and does nothing when no bar exists.
 * The tint is kept in a field so that a bar inflated later still receives it.
 */
package ralriza;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import com.android.setupwizardlib.TemplateLayout;

public class TemplateProgressMixin implements TemplateMixin {
    public final TemplateLayout layout;
    /**
     * Kept even when no bar exists yet, so that getOrInflateProgressBar can apply it after
     * inflating.
     */
    public ColorStateList tintList;

    public TemplateProgressMixin(TemplateLayout template) {
        layout = template;
    }

    public ColorStateList getTintList() {
        return tintList;
    }

    public void setTintList(ColorStateList tintList) {
        this.tintList = tintList;
        final ProgressBar progressBar = findProgressBar();
        if (progressBar != null) {
            progressBar.setIndeterminateTintList(tintList);
            progressBar.setProgressBackgroundTintList(tintList);
        }
    }

    public void setProgressVisible(boolean shown) {
        final ProgressBar progressBar;
        if (shown) {
            progressBar = getOrInflateProgressBar();
            if (progressBar == null) {
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar = findProgressBar();
            if (progressBar == null) {
                return;
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    public boolean isProgressVisible() {
        // Reads the view without inflating anything, so an uninflated stub reports false.
        View progressBar = layout.e(com.android.setupwizardlib.f_2.m);
        return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
    }

    public final ProgressBar getOrInflateProgressBar() {
        ProgressBar progressBar = findProgressBar();
        if (progressBar == null) {
            // If the progress bar isn't found, inflate it
            final ViewStub stub = (ViewStub) layout.e(com.android.setupwizardlib.f_2.n);
            if (stub != null) {
                stub.inflate();
            }

            // Apply the stored tint to the newly inflated progress bar.
            setTintList(tintList);
        }
        return findProgressBar();
    }

    public ProgressBar findProgressBar() {
        return (ProgressBar) layout.e(com.android.setupwizardlib.f_2.m);
    }
}
