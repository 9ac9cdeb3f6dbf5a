/*
 * Binds a ConstraintLayout-rooted dialog layout to a container FrameLayout, two ImageViews iv1 and
 * ivClose, and description and title TextViews. bind searches for the five children in the order
 * fl_container, iv1, iv_close, tv_desc, tv_title. It throws a NullPointerException naming the
 * first one not found and casts the root only once all five are present.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

public final class ImageDialogBinding {
    public final ConstraintLayout root;

    public final FrameLayout flContainer;

    public final ImageView iv1;

    public final ImageView ivClose;

    public final TextView tvDesc;

    public final TextView tvTitle;

    public ImageDialogBinding(ConstraintLayout root, FrameLayout flContainer, ImageView iv1,
            ImageView ivClose, TextView tvDesc, TextView tvTitle) {
        this.root = root;
        this.flContainer = flContainer;
        this.iv1 = iv1;
        this.ivClose = ivClose;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    /**
     * A child found under one of these IDs but of another widget type fails its cast with
     * ClassCastException rather than the missing-view error.
     */
    public static ImageDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContainer != null) {
                id = R.id.iv1;
                ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iv1 != null) {
                    id = R.id.iv_close;
                    ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivClose != null) {
                        id = R.id.tv_desc;
                        TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvDesc != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                return new ImageDialogBinding((ConstraintLayout) rootView, flContainer, iv1, ivClose, tvDesc, tvTitle);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, with fl_container and iv1 present but iv_close absent, id still holds
        // iv_close's ID and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
