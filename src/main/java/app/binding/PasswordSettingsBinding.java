/*
 * Binds a settings layout made of three ImageViews and ten TextViews under a ConstraintLayout
 * root. bind resolves the thirteen required ids in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Otherwise it casts the root and passes all views to the
 * constructor, which stores them in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class PasswordSettingsBinding {
    /**
     * The rootView passed to bind itself, cast rather than looked up by id.
     */
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivPic;
    public final ImageView ivPic1;
    public final TextView tvChangepwd;
    public final TextView tvClearpwd;
    public final TextView tvDesc;
    public final TextView tvFuncPs;
    public final TextView tvOpenAfter;
    public final TextView tvOpenAfterDesc;
    public final TextView tvOpenBefore;
    public final TextView tvOpenBeforeDesc;
    public final TextView tvSetpwd;
    public final TextView tvTitle;

    /**
     * Stores references as given with no null checks; only instances built by bind are guaranteed
     * to have every view present.
     */
    public PasswordSettingsBinding(
            ConstraintLayout root,
            ImageView ivBack,
            ImageView ivPic,
            ImageView ivPic1,
            TextView tvChangepwd,
            TextView tvClearpwd,
            TextView tvDesc,
            TextView tvFuncPs,
            TextView tvOpenAfter,
            TextView tvOpenAfterDesc,
            TextView tvOpenBefore,
            TextView tvOpenBeforeDesc,
            TextView tvSetpwd,
            TextView tvTitle
    ) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivPic = ivPic;
        this.ivPic1 = ivPic1;
        this.tvChangepwd = tvChangepwd;
        this.tvClearpwd = tvClearpwd;
        this.tvDesc = tvDesc;
        this.tvFuncPs = tvFuncPs;
        this.tvOpenAfter = tvOpenAfter;
        this.tvOpenAfterDesc = tvOpenAfterDesc;
        this.tvOpenBefore = tvOpenBefore;
        this.tvOpenBeforeDesc = tvOpenBeforeDesc;
        this.tvSetpwd = tvSetpwd;
        this.tvTitle = tvTitle;
    }

    /**
     * rootView must be a ConstraintLayout; the cast runs only after all thirteen lookups, so a
     * wrong type surfaces as ClassCastException at the return.
     */
    public static PasswordSettingsBinding bind(View rootView) {
        int id;
        // Any null lookup breaks out of this block with id still holding the id that failed,
        // skipping the constructor.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;

            id = R.id.iv_pic;
            ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) break missingId;

            id = R.id.iv_pic1;
            ImageView ivPic1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPic1 == null) break missingId;

            id = R.id.tv_changepwd;
            TextView tvChangepwd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChangepwd == null) break missingId;

            id = R.id.tv_clearpwd;
            TextView tvClearpwd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClearpwd == null) break missingId;

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) break missingId;

            id = R.id.tv_func_ps;
            TextView tvFuncPs = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFuncPs == null) break missingId;

            // Each of tv_open_after and tv_open_before is checked before its _desc partner, so
            // when both of a pair are missing, the first one is reported.
            id = R.id.tv_open_after;
            TextView tvOpenAfter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOpenAfter == null) break missingId;

            id = R.id.tv_open_after_desc;
            TextView tvOpenAfterDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOpenAfterDesc == null) break missingId;

            id = R.id.tv_open_before;
            TextView tvOpenBefore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOpenBefore == null) break missingId;

            id = R.id.tv_open_before_desc;
            TextView tvOpenBeforeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOpenBeforeDesc == null) break missingId;

            id = R.id.tv_setpwd;
            TextView tvSetpwd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSetpwd == null) break missingId;

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;

            // Reached only when all thirteen lookups found a view, so no field of the result is
            // null.
            return new PasswordSettingsBinding(
                    (ConstraintLayout) rootView,
                    ivBack,
                    ivPic,
                    ivPic1,
                    tvChangepwd,
                    tvClearpwd,
                    tvDesc,
                    tvFuncPs,
                    tvOpenAfter,
                    tvOpenAfterDesc,
                    tvOpenBefore,
                    tvOpenBeforeDesc,
                    tvSetpwd,
                    tvTitle
            );
        }
        // getResourceName yields a name such as package:id/tv_setpwd, giving "Missing required
        // view with ID: package:id/tv_setpwd" when that view is absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
