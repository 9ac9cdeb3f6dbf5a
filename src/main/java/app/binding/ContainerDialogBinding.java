/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout: a FrameLayout
 * container, two images and two text views. The static bind method looks up each child below a
 * given root by resource ID, in a fixed order. It either returns a fully populated instance or
 * throws, naming the first ID it could not find. The constructor only stores what it is given,
 * with no lookups or null checks.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class ContainerDialogBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout flContainer;

    public final ImageView iv1;

    public final ImageView ivClose;

    public final TextView tvDesc;

    public final TextView tvTitle;

    public ContainerDialogBinding(ConstraintLayout rootView, FrameLayout flContainer,
            ImageView iv1, ImageView ivClose, TextView tvDesc, TextView tvTitle) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.iv1 = iv1;
        this.ivClose = ivClose;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    /**
     * Walks the required IDs in order, and each step writes its ID into id before the lookup, so a
     * break out of the labeled block leaves id naming the view that failed. The root is cast only
     * on success. A root of the wrong type therefore surfaces as a ClassCastException after all
     * five children have been found.
     */
    public static ContainerDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.iv1;
            ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ContainerDialogBinding((ConstraintLayout) rootView, flContainer, iv1, ivClose,
                    tvDesc, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
