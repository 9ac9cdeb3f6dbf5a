/*
 * Holds direct references to the views of an inflated invite-code dialog layout, so callers do not
 * need repeated lookups. The static bind searches the given root for each required child in a
 * fixed order and stops at the first one it cannot find. When every child is found, it passes them
 * and the root to the constructor. A missing view becomes a NullPointerException that names that
 * view's resource ID, so a layout that lacks one of these IDs fails when the binding is created.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class InviteCodeDialogBinding {
    /**
     * The view passed to bind itself rather than a child found by ID, so it contains every other
     * view held here.
     */
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout detailLayout;

    public final EditText inviteCodeInput;

    public final ImageView closeImage;

    public final ImageView outdateImage;

    public final TextView bindCodeText;

    public final TextView descText;

    public final TextView inviteText;

    public final TextView messageText;

    public final TextView psText;

    public final TextView titleText;

    /**
     * Stores each argument without checking it; only bind guarantees that none of them is null.
     */
    public InviteCodeDialogBinding(ConstraintLayout rootLayout,
            ConstraintLayout detailLayout, EditText inviteCodeInput,
            ImageView closeImage, ImageView outdateImage,
            TextView bindCodeText, TextView descText, TextView inviteText,
            TextView messageText, TextView psText, TextView titleText) {
        this.rootLayout = rootLayout;
        this.detailLayout = detailLayout;
        this.inviteCodeInput = inviteCodeInput;
        this.closeImage = closeImage;
        this.outdateImage = outdateImage;
        this.bindCodeText = bindCodeText;
        this.descText = descText;
        this.inviteText = inviteText;
        this.messageText = messageText;
        this.psText = psText;
        this.titleText = titleText;
    }

    /**
     * Each step assigns id before its lookup, so on an early exit id still holds the ID that
     * failed. Reaching the return means all ten lookups succeeded.
     */
    public static InviteCodeDialogBinding bind(View rootView) {
        int id;
        // The labeled block gives all failures one exit: any break skips the return and drops to
        // the throw below.
        missingId: {
            id = R.id.csl_detail;
            // findChildViewById returns null when no descendant has this ID. The cast throws
            // ClassCastException instead if a view of another type has it.
            ConstraintLayout detailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.et_invitecode;
            EditText inviteCodeInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (inviteCodeInput == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.iv_outdate;
            ImageView outdateImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (outdateImage == null) {
                break missingId;
            }

            id = R.id.tv_bind_code;
            TextView bindCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bindCodeText == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_invite;
            TextView inviteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inviteText == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.tv_ps;
            TextView psText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (psText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The fixed order decides which error appears: if tv_desc and tv_title are both
            // absent, the message names tv_desc because it is checked first. The root cast here
            // also throws ClassCastException if the root is not a ConstraintLayout.
            return new InviteCodeDialogBinding((ConstraintLayout) rootView, detailLayout,
                    inviteCodeInput, closeImage, outdateImage, bindCodeText, descText, inviteText,
                    messageText, psText, titleText);
        }
        // Java keeps labels in their own namespace, so this local shares the label's name without
        // a clash. getResourceName turns the numeric id into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
