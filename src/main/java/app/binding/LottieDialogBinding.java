/*
 * Binds a ConstraintLayout-rooted dialog layout with a close ImageView, a LottieAnimationView, two
 * description TextViews, an OK TextView and a title. bind casts the root first, then looks up six
 * children in the order iv_close, iv_pic, tv_desc, tv_desc1, tv_ok, tv_title. It throws a
 * NullPointerException naming the first missing ID; on success, the constructor stores all
 * references in public final fields.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.yq.privacyapp.luban.R;

public final class LottieDialogBinding {
    public final ConstraintLayout root;

    /**
     * Same object as root: bind passes its one cast root view for both arguments.
     */
    public final ConstraintLayout layout;

    public final ImageView ivClose;

    /**
     * bind casts the iv_pic view to LottieAnimationView, so a plain ImageView under that ID throws
     * ClassCastException.
     */
    public final LottieAnimationView ivPic;

    public final TextView tvDesc;

    public final TextView tvDesc1;

    public final TextView tvOk;

    public final TextView tvTitle;

    public LottieDialogBinding(ConstraintLayout root, ConstraintLayout layout, ImageView ivClose,
            LottieAnimationView ivPic, TextView tvDesc, TextView tvDesc1, TextView tvOk,
            TextView tvTitle) {
        this.root = root;
        this.layout = layout;
        this.ivClose = ivClose;
        this.ivPic = ivPic;
        this.tvDesc = tvDesc;
        this.tvDesc1 = tvDesc1;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    public static LottieDialogBinding bind(View rootView) {
        // The cast comes before any lookup, so a root of another type fails immediately rather
        // than after six searches.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose != null) {
                id = R.id.iv_pic;
                LottieAnimationView ivPic = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                if (ivPic != null) {
                    id = R.id.tv_desc;
                    TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvDesc != null) {
                        id = R.id.tv_desc1;
                        TextView tvDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvDesc1 != null) {
                            id = R.id.tv_ok;
                            TextView tvOk = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvOk != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    return new LottieDialogBinding(layout, layout, ivClose, ivPic, tvDesc, tvDesc1, tvOk, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id names the failed lookup, for example tv_desc1 when tv_desc was found but tv_desc1 was
        // not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
