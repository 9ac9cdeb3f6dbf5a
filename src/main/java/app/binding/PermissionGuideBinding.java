/*
 * Collects a root ConstraintLayout, three images, a progress bar and nine text views into final
 * public fields, and adds a getter for the root. bind resolves thirteen required ids under the
 * given root one at a time, using a shared id local and a labelled block. Any null breaks out to
 * code that turns the pending id into a resource name and throws. Only a complete set reaches the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class PermissionGuideBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageView ivPic1;

    /**
     * Comes from the id progressBar, the only camel-case id among the lookups here.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvFuncPs;

    @NonNull
    public final TextView tvOpenAfter;

    @NonNull
    public final TextView tvOpenAfterDesc;

    @NonNull
    public final TextView tvOpenBefore;

    @NonNull
    public final TextView tvOpenBeforeDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvToset;

    /**
     * bind passes the views positionally in this same sequence; reordering one list without the
     * other still compiles but binds views of the same type to the wrong fields.
     */
    public PermissionGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivPic,
            @NonNull ImageView ivPic1,
            @NonNull ProgressBar progressBar,
            @NonNull TextView tvDesc,
            @NonNull TextView tvFuncPs,
            @NonNull TextView tvOpenAfter,
            @NonNull TextView tvOpenAfterDesc,
            @NonNull TextView tvOpenBefore,
            @NonNull TextView tvOpenBeforeDesc,
            @NonNull TextView tvTitle,
            @NonNull TextView tvTitle1,
            @NonNull TextView tvToset) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivPic = ivPic;
        this.ivPic1 = ivPic1;
        this.progressBar = progressBar;
        this.tvDesc = tvDesc;
        this.tvFuncPs = tvFuncPs;
        this.tvOpenAfter = tvOpenAfter;
        this.tvOpenAfterDesc = tvOpenAfterDesc;
        this.tvOpenBefore = tvOpenBefore;
        this.tvOpenBeforeDesc = tvOpenBeforeDesc;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
        this.tvToset = tvToset;
    }

    /**
     * Returns the same object as the public rootView field; it reads that field and does no new
     * lookup.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static PermissionGuideBinding bind(@NonNull View rootView) {
        // Holds the last id attempted; it is read only on the failure path, to name the view that
        // could not be found.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            // Null means no view with iv_back was found below rootView; the break leaves id set to
            // iv_back for the message.
            if (ivBack == null) {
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

            id = R.id.progressBar;
            // Cast to ProgressBar, so a view of another class under this id throws
            // ClassCastException rather than the missing-view error.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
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

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title1;
            TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            // Checked last, so it is reported only when every earlier id was found.
            id = R.id.tv_toset;
            TextView tvToset = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvToset == null) {
                break missingId;
            }

            // All thirteen children are non-null here; rootView is cast only now, so a wrong root
            // type shows up after the lookups succeed.
            return new PermissionGuideBinding((ConstraintLayout) rootView, ivBack, ivPic, ivPic1,
                    progressBar, tvDesc, tvFuncPs, tvOpenAfter, tvOpenAfterDesc, tvOpenBefore,
                    tvOpenBeforeDesc, tvTitle, tvTitle1, tvToset);
        }
        // Looks up the resource name of the failing id; for example, a missing progressBar gives a
        // name ending in :id/progressBar, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // String.concat joins the prefix and the name, and the thrown NullPointerException
        // propagates to whoever called bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
