/*
 * Binds a dialog layout whose root is a RelativeLayout: bind looks up four required TextViews by
 * id and builds the holder, or throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class ConfirmDialogBinding3 {
    public final RelativeLayout root;
    /**
     * Always the same object as root when built by bind, since both come from casting rootView.
     */
    public final RelativeLayout container;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvMessage;
    public final TextView tvTitle;

    public ConfirmDialogBinding3(
            RelativeLayout rootView,
            RelativeLayout container,
            TextView tvCancel,
            TextView tvConfirm,
            TextView tvMessage,
            TextView tvTitle
    ) {
        this.root = rootView;
        this.container = container;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    public static ConfirmDialogBinding3 bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException even when every child is present.
        RelativeLayout container = (RelativeLayout) rootView;
        int id;
        // id is updated ahead of each lookup so that, after a break, it identifies the missing
        // view; lookups stop at the first null.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) break missingId;

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) break missingId;

            id = R.id.tv_message;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) break missingId;

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;

            return new ConfirmDialogBinding3(
                    (RelativeLayout) rootView,
                    container,
                    tvCancel,
                    tvConfirm,
                    tvMessage,
                    tvTitle
            );
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
