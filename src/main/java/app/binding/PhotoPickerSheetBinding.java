/*
 * Binds a sheet layout with a ConstraintLayout root: a close ImageView, an operation row, two
 * RelativeLayout entries and four TextViews. bind casts the root up front, looks up eight required
 * ids in order, and either returns a filled holder or throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class PhotoPickerSheetBinding {
    public final ConstraintLayout root;
    /**
     * Same object as root when built by bind, because both come from casting rootView.
     */
    public final ConstraintLayout container;
    public final ImageView ivClose;
    public final LinearLayoutCompat llOperation;
    public final RelativeLayout rlAlbum;
    public final RelativeLayout rlCamera;
    public final TextView tvCamera;
    public final TextView tvCancel;
    public final TextView tvPic;
    public final TextView tvTitle;

    public PhotoPickerSheetBinding(
            ConstraintLayout rootView,
            ConstraintLayout container,
            ImageView ivClose,
            LinearLayoutCompat llOperation,
            RelativeLayout rlAlbum,
            RelativeLayout rlCamera,
            TextView tvCamera,
            TextView tvCancel,
            TextView tvPic,
            TextView tvTitle
    ) {
        this.root = rootView;
        this.container = container;
        this.ivClose = ivClose;
        this.llOperation = llOperation;
        this.rlAlbum = rlAlbum;
        this.rlCamera = rlCamera;
        this.tvCamera = tvCamera;
        this.tvCancel = tvCancel;
        this.tvPic = tvPic;
        this.tvTitle = tvTitle;
    }

    public static PhotoPickerSheetBinding bind(View rootView) {
        // Cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any child is searched.
        ConstraintLayout container = (ConstraintLayout) rootView;
        int id;
        missingId: {
            // Writing id before each lookup keeps it pointing at the view being searched, which
            // the error path reports after a break.
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;

            id = R.id.ll_operation;
            LinearLayoutCompat llOperation = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llOperation == null) break missingId;

            id = R.id.rl_album;
            RelativeLayout rlAlbum = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlAlbum == null) break missingId;

            // rl_album is checked before rl_camera; if both are missing, only rl_album is
            // reported.
            id = R.id.rl_camera;
            RelativeLayout rlCamera = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCamera == null) break missingId;

            id = R.id.tv_camera;
            TextView tvCamera = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCamera == null) break missingId;

            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) break missingId;

            id = R.id.tv_pic;
            TextView tvPic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPic == null) break missingId;

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;

            return new PhotoPickerSheetBinding(
                    (ConstraintLayout) rootView,
                    container,
                    ivClose,
                    llOperation,
                    rlAlbum,
                    rlCamera,
                    tvCamera,
                    tvCancel,
                    tvPic,
                    tvTitle
            );
        }
        // For example, a layout without tv_pic ends here with a message naming package:id/tv_pic.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
