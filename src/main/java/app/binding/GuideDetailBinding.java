/*
 * Gathers a screen's root ConstraintLayout, three images and nine text views into one object with
 * final fields. bind searches below the supplied root for each required id in a set order and
 * records the id before every search. The first id that is not found ends the search and becomes a
 * NullPointerException that names its resource. If every id is found, bind builds the object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class GuideDetailBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up first, so if it is absent the error names iv_back, whichever later ids are also
     * missing.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageView ivPic1;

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
     * The argument order must match the return statement in bind; with nine TextView parameters in
     * a row, a mismatch compiles and silently swaps views.
     */
    public GuideDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivPic,
            @NonNull ImageView ivPic1,
            @NonNull TextView tvDesc,
            @NonNull TextView tvFuncPs,
            @NonNull TextView tvOpenAfter,
            @NonNull TextView tvOpenAfterDesc,
            @NonNull TextView tvOpenBefore,
            @NonNull TextView tvOpenBeforeDesc,
            @NonNull TextView tvTitle,
            @NonNull TextView tvTitle1,
            @NonNull TextView tvToset) {
        // These are plain field stores; nothing here checks that the views belong to rootView.
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivPic = ivPic;
        this.ivPic1 = ivPic1;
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

    @NonNull
    public static GuideDetailBinding bind(@NonNull View rootView) {
        // Holds the id being searched; after a break it is the first id, in lookup order, that had
        // no view.
        int id;
        missingId: {
            id = R.id.iv_back;
            // Each result is checked before the next search, so no later id is tried once one is
            // absent.
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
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

            // tv_title and tv_title1 are separate ids, and both must exist.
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

            id = R.id.tv_toset;
            TextView tvToset = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvToset == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a ConstraintLayout passes every
            // lookup and then throws ClassCastException here.
            return new GuideDetailBinding((ConstraintLayout) rootView, ivBack, ivPic, ivPic1,
                    tvDesc, tvFuncPs, tvOpenAfter, tvOpenAfterDesc, tvOpenBefore,
                    tvOpenBeforeDesc, tvTitle, tvTitle1, tvToset);
        }
        // Turns the numeric id back into its resource name so the message is readable; for
        // example, an absent tv_toset gives a message ending in :id/tv_toset.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure comes only as an exception, since bind has no null return, so callers need no
        // null check on the result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
