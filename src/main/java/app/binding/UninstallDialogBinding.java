/*
 * Holds typed references to the views of a layout with a ConstraintLayout root: two images, a
 * RelativeLayout and five text views. bind finds each one below the given root in a fixed order
 * and builds the instance with the root stored twice, as rootView and as layout. At the first
 * missing ID it throws with that ID's resource name instead.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class UninstallDialogBinding {
    public final ConstraintLayout rootView;

    /**
     * Set from the same root as rootView in bind, so both fields refer to one object unless the
     * constructor is called directly with different values.
     */
    public final ConstraintLayout layout;

    public final ImageView ivClose;

    public final ImageView ivPic;

    /**
     * Declared as RelativeLayout, so bind's cast fails if the layout puts another container class
     * under rl_uninstall.
     */
    public final RelativeLayout rlUninstall;

    public final TextView tvAutoHide;

    public final TextView tvDesc;

    public final TextView tvFuncPs;

    public final TextView tvName;

    public final TextView tvUninstall;

    public UninstallDialogBinding(ConstraintLayout rootView, ConstraintLayout layout,
            ImageView ivClose, ImageView ivPic, RelativeLayout rlUninstall, TextView tvAutoHide,
            TextView tvDesc, TextView tvFuncPs, TextView tvName, TextView tvUninstall) {
        this.rootView = rootView;
        this.layout = layout;
        this.ivClose = ivClose;
        this.ivPic = ivPic;
        this.rlUninstall = rlUninstall;
        this.tvAutoHide = tvAutoHide;
        this.tvDesc = tvDesc;
        this.tvFuncPs = tvFuncPs;
        this.tvName = tvName;
        this.tvUninstall = tvUninstall;
    }

    /**
     * Casts the root first, so a root that is not a ConstraintLayout throws a ClassCastException
     * before any lookup. Then eight IDs are checked in order. For instance, if tv_desc and tv_name
     * are both missing, the search stops at tv_desc, the fifth, and only it is reported.
     */
    public static UninstallDialogBinding bind(View rootView) {
        int id;
        missingId: {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.rl_uninstall;
            RelativeLayout rlUninstall = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlUninstall == null) {
                break missingId;
            }

            id = R.id.tv_auto_hide;
            TextView tvAutoHide = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAutoHide == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_func_ps;
            TextView tvFuncPs = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFuncPs == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_uninstall;
            TextView tvUninstall = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUninstall == null) {
                break missingId;
            }

            return new UninstallDialogBinding(constraintLayout, constraintLayout, ivClose,
                    ivPic, rlUninstall, tvAutoHide, tvDesc, tvFuncPs, tvName, tvUninstall);
        }
        // id still holds the ID assigned before the failed lookup, and getResourceName renders it
        // as package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
