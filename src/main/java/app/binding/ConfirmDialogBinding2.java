/*
 * Binds a RelativeLayout-rooted dialog layout to typed fields for a flag ImageView and title,
 * message, confirm and cancel TextViews. bind casts the root first, then looks up five children in
 * the order iv_flag, tv_cancel, tv_confirm, tv_message, tv_title. It throws a NullPointerException
 * naming the first ID not found.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq.privacyapp.luban.R;

public final class ConfirmDialogBinding2 {
    public final RelativeLayout root;

    /**
     * Same object as root, because bind passes its cast rootView for both arguments.
     */
    public final RelativeLayout layout;

    public final ImageView ivFlag;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    public final TextView tvMessage;

    public final TextView tvTitle;

    public ConfirmDialogBinding2(RelativeLayout root, RelativeLayout layout, ImageView ivFlag,
            TextView tvCancel, TextView tvConfirm, TextView tvMessage, TextView tvTitle) {
        this.root = root;
        this.layout = layout;
        this.ivFlag = ivFlag;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    public static ConfirmDialogBinding2 bind(View rootView) {
        // Casting before any lookup means a root that is not a RelativeLayout fails with
        // ClassCastException at once, before any child is searched.
        RelativeLayout layout = (RelativeLayout) rootView;
        int id;
        missingId: {
            id = R.id.iv_flag;
            ImageView ivFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFlag != null) {
                id = R.id.tv_cancel;
                TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvCancel != null) {
                    id = R.id.tv_confirm;
                    TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvConfirm != null) {
                        id = R.id.tv_message;
                        TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvMessage != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                return new ConfirmDialogBinding2(layout, layout, ivFlag, tvCancel, tvConfirm, tvMessage, tvTitle);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id names the lookup that returned null. For example, it names tv_confirm if iv_flag and
        // tv_cancel were found but tv_confirm was not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
