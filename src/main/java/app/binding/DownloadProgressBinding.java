/*
 * Binds a download-progress layout whose root is a ConstraintLayout holding a progress bar and two
 * text views. bind casts the root first, then looks up each required child in turn. It either
 * returns a binding holding them all or throws naming the first child it could not find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

public final class DownloadProgressBinding {
    public final TextView cancelText;
    public final ConstraintLayout container;
    public final ProgressBar pbDownloadPercent;
    public final TextView percentText;
    /**
     * container and rootView hold the same object, since bind passes the cast root for both.
     */
    public final ConstraintLayout rootView;

    public DownloadProgressBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ProgressBar progressBar, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.pbDownloadPercent = progressBar;
        this.cancelText = textView;
        this.percentText = textView2;
    }

    public static DownloadProgressBinding bind(View view) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when every child exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.pb_download_percent;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pb_download_percent);
        if (progressBar != null) {
            id = R.id.tv_cancel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
            if (textView != null) {
                id = R.id.tv_percent;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_percent);
                if (textView2 != null) {
                    return new DownloadProgressBinding(constraintLayout, constraintLayout, progressBar, textView, textView2);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
