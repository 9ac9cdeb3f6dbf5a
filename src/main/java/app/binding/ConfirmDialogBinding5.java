/*
 * Holds typed references to a dialog layout's root and its three text views, so callers reach them
 * without their own lookups. The static bind method checks the required ids in order and either
 * builds the holder or stops at the first absent id and throws.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class ConfirmDialogBinding5 {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the cast root for both parameters;
     * it is not a separate child view.
     */
    @NonNull
    public final ConstraintLayout containerView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    public ConfirmDialogBinding5(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerView,
            @NonNull TextView tvConfirm,
            @NonNull TextView tvMessage,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.tvConfirm = tvConfirm;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ConfirmDialogBinding5 bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException, not with the missing-view exception.
        ConstraintLayout container = (ConstraintLayout) rootView;
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it names the view that was
            // absent.
            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ConfirmDialogBinding5(container, container, tvConfirm, tvMessage, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
