/*
 * Holds direct references to the views of one layout so callers need no repeated id lookups. bind
 * is the entry point: it finds each required child under the given root by its id, in a fixed
 * order, and passes them with the root to the constructor. The first id that is not found ends the
 * search and is reported through a NullPointerException naming that resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class AboutAppBinding {
    public final ConstraintLayout root;
    public final ImageView ivClose;
    public final TextView tvAppname;
    public final TextView tvPrivayprotocal;
    public final TextView tvTitle;
    public final TextView tvUserprotocal;
    public final TextView tvVersion;

    /**
     * Keeps each reference as passed, with no null checks; only objects built by bind are sure to
     * hold every view.
     */
    public AboutAppBinding(
            ConstraintLayout root,
            ImageView ivClose,
            TextView tvAppname,
            TextView tvPrivayprotocal,
            TextView tvTitle,
            TextView tvUserprotocal,
            TextView tvVersion
    ) {
        this.root = root;
        this.ivClose = ivClose;
        this.tvAppname = tvAppname;
        this.tvPrivayprotocal = tvPrivayprotocal;
        this.tvTitle = tvTitle;
        this.tvUserprotocal = tvUserprotocal;
        this.tvVersion = tvVersion;
    }

    /**
     * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException,
     * and that happens only after all six lookups succeed.
     */
    public static AboutAppBinding bind(View rootView) {
        int id;
        // Each step writes id before its lookup, so after a break id still holds the view that was
        // missing. If both tv_title and tv_version are absent, tv_title is checked first and is
        // the one reported.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;

            id = R.id.tv_appname;
            TextView tvAppname = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAppname == null) break missingId;

            id = R.id.tv_privayprotocal;
            TextView tvPrivayprotocal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrivayprotocal == null) break missingId;

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;

            id = R.id.tv_userprotocal;
            TextView tvUserprotocal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserprotocal == null) break missingId;

            id = R.id.tv_version;
            TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) break missingId;

            return new AboutAppBinding(
                    (ConstraintLayout) rootView,
                    ivClose,
                    tvAppname,
                    tvPrivayprotocal,
                    tvTitle,
                    tvUserprotocal,
                    tvVersion
            );
        }
        // Reached only through a break; getResourceName turns the int id into a name such as
        // package:id/tv_appname for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
