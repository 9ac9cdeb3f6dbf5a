/*
 * Binds a ConstraintLayout-rooted layout to its single tv_version TextView and throws a
 * NullPointerException naming tv_version when that child is not found under the root.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

public final class VersionBinding {
    public final ConstraintLayout root;

    public final TextView tvVersion;

    public VersionBinding(ConstraintLayout root, TextView tvVersion) {
        this.root = root;
        this.tvVersion = tvVersion;
    }

    public static VersionBinding bind(View rootView) {
        // Set once before the block because there is only one lookup, so the error message can
        // only name tv_version.
        int id = R.id.tv_version;
        missingId: {
            TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVersion != null) {
                return new VersionBinding((ConstraintLayout) rootView, tvVersion);
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
