/*
 * Binds a layout with a root ConstraintLayout, three images, a switch and ten text views, all of
 * which must be present. bind looks each id up beneath the given root in a fixed order and keeps
 * the last-tried id in a shared local. The first null jumps out of the labelled block to one
 * exception path, which reports that id's resource name. On success every found view goes to the
 * constructor, and the final fields keep those references from then on.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class FloatPermissionBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageView ivPic1;

    /**
     * Found under the id switch_fastswitch, so the field name and the id do not match.
     */
    @NonNull
    public final SwitchCompat fastSwitch;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDesc1;

    @NonNull
    public final TextView tvFuncPs;

    @NonNull
    public final TextView tvGrantFloat;

    @NonNull
    public final TextView tvOpenAfter;

    @NonNull
    public final TextView tvOpenAfterDesc;

    @NonNull
    public final TextView tvOpenBefore;

    @NonNull
    public final TextView tvOpenBeforeDesc;

    @NonNull
    public final TextView tvOpenFlating;

    @NonNull
    public final TextView tvTitle;

    public FloatPermissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivPic,
            @NonNull ImageView ivPic1,
            @NonNull SwitchCompat fastSwitch,
            @NonNull TextView tvDesc,
            @NonNull TextView tvDesc1,
            @NonNull TextView tvFuncPs,
            @NonNull TextView tvGrantFloat,
            @NonNull TextView tvOpenAfter,
            @NonNull TextView tvOpenAfterDesc,
            @NonNull TextView tvOpenBefore,
            @NonNull TextView tvOpenBeforeDesc,
            @NonNull TextView tvOpenFlating,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivPic = ivPic;
        this.ivPic1 = ivPic1;
        this.fastSwitch = fastSwitch;
        this.tvDesc = tvDesc;
        this.tvDesc1 = tvDesc1;
        this.tvFuncPs = tvFuncPs;
        this.tvGrantFloat = tvGrantFloat;
        this.tvOpenAfter = tvOpenAfter;
        this.tvOpenAfterDesc = tvOpenAfterDesc;
        this.tvOpenBefore = tvOpenBefore;
        this.tvOpenBeforeDesc = tvOpenBeforeDesc;
        this.tvOpenFlating = tvOpenFlating;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FloatPermissionBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the exception code after it can still read the id
        // of the lookup that failed.
        int id;
        // The labelled block works as a jump: break missingId skips the remaining lookups and the
        // return and lands on the exception lines.
        missingId: {
            id = R.id.iv_close;
            // If a view has this id but is not an ImageView, this line throws ClassCastException
            // instead of reaching the missing-view path.
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.iv_pic1;
            ImageView ivPic1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPic1 == null) {
                break missingId;
            }

            id = R.id.switch_fastswitch;
            // Cast to SwitchCompat, so a plain framework Switch under this id would fail the cast.
            SwitchCompat fastSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (fastSwitch == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_desc1;
            TextView tvDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_func_ps;
            TextView tvFuncPs = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFuncPs == null) {
                break missingId;
            }

            id = R.id.tv_grant_float;
            TextView tvGrantFloat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGrantFloat == null) {
                break missingId;
            }

            id = R.id.tv_open_after;
            TextView tvOpenAfter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOpenAfter == null) {
                break missingId;
            }

            id = R.id.tv_open_after_desc;
            TextView tvOpenAfterDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOpenAfterDesc == null) {
                break missingId;
            }

            id = R.id.tv_open_before;
            TextView tvOpenBefore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOpenBefore == null) {
                break missingId;
            }

            id = R.id.tv_open_before_desc;
            TextView tvOpenBeforeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOpenBeforeDesc == null) {
                break missingId;
            }

            id = R.id.tv_open_flating;
            TextView tvOpenFlating = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOpenFlating == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast only after all fourteen lookups succeed, so a missing child is
            // reported even when the root's type is also wrong.
            return new FloatPermissionBinding((ConstraintLayout) rootView, ivClose, ivPic, ivPic1,
                    fastSwitch, tvDesc, tvDesc1, tvFuncPs, tvGrantFloat, tvOpenAfter,
                    tvOpenAfterDesc, tvOpenBefore, tvOpenBeforeDesc, tvOpenFlating, tvTitle);
        }
        // getResourceName gives the package:type/entry form, so a missing title yields a message
        // ending in :id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws NullPointerException rather than returning null, so callers never get a
        // partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
