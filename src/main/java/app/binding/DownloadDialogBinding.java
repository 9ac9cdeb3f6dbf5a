/*
 * Collects typed references to the views of a layout with a ConstraintLayout root: an image, a
 * progress bar and five text views. bind looks up each one below the given root in a fixed order
 * and builds the instance, or throws naming the first missing ID. The extra layout field is filled
 * with the root itself, so when built through bind it and rootView are the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class DownloadDialogBinding {
    public final ConstraintLayout rootView;

    /**
     * The same object as rootView when created by bind; only a direct constructor call can make
     * the two differ.
     */
    public final ConstraintLayout layout;

    public final ImageView ivPic;

    public final ProgressBar pbDownloadPercent;

    public final TextView tvCancel;

    public final TextView tvDesc;

    public final TextView tvOk;

    public final TextView tvPercent;

    public final TextView tvTitle;

    public DownloadDialogBinding(ConstraintLayout rootView, ConstraintLayout layout,
            ImageView ivPic, ProgressBar pbDownloadPercent, TextView tvCancel, TextView tvDesc,
            TextView tvOk, TextView tvPercent, TextView tvTitle) {
        this.rootView = rootView;
        this.layout = layout;
        this.ivPic = ivPic;
        this.pbDownloadPercent = pbDownloadPercent;
        this.tvCancel = tvCancel;
        this.tvDesc = tvDesc;
        this.tvOk = tvOk;
        this.tvPercent = tvPercent;
        this.tvTitle = tvTitle;
    }

    /**
     * Casts the root before any lookup, so a root of another type fails with a ClassCastException
     * before any child is searched. Each step sets id before its lookup, so after a break id still
     * names the missing view. For example, if tv_ok is absent after iv_pic, pb_download_percent,
     * tv_cancel and tv_desc were found, the exception names tv_ok's resource.
     */
    public static DownloadDialogBinding bind(View rootView) {
        int id;
        missingId: {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.iv_pic;
            ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.pb_download_percent;
            ProgressBar pbDownloadPercent = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbDownloadPercent == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_percent;
            TextView tvPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DownloadDialogBinding(constraintLayout, constraintLayout, ivPic,
                    pbDownloadPercent, tvCancel, tvDesc, tvOk, tvPercent, tvTitle);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name so the
        // message is readable; the NullPointerException reports a layout that lacks a required
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
