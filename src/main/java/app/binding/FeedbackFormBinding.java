/*
 * Collects the views of one form layout into a single holder: three EditTexts, three image slots,
 * a RadioGroup and three RadioButtons, two container layouts, a close icon and seven TextViews.
 * bind checks twenty required ids in a fixed order, stops at the first one absent under the root
 * and reports it through a NullPointerException. Only when all are found does it cast the root to
 * ConstraintLayout and call the constructor, which just stores each reference in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class FeedbackFormBinding {
    /**
     * The rootView handed to bind itself, not a looked-up child; it is never searched for by id.
     */
    public final ConstraintLayout root;
    public final EditText etAppname;
    public final EditText etFeedback;
    public final EditText etMobile;
    public final ImageView img1;
    public final ImageView img2;
    public final ImageView img3;
    public final ImageView ivClose;
    /**
     * Declared as LinearLayoutCompat while llPics is a plain LinearLayout; each cast in bind must
     * match the class used in the layout, or it throws ClassCastException.
     */
    public final LinearLayoutCompat llAppname;
    public final LinearLayout llPics;
    public final RadioButton rbFuncErr;
    public final RadioButton rbOther;
    public final RadioButton rbYouhua;
    public final RadioGroup rgTypes;
    public final TextView tvAppname;
    public final TextView tvFeedbacktype;
    public final TextView tvMobile;
    public final TextView tvQuestiondesc;
    public final TextView tvSubmit;
    public final TextView tvTitle;
    public final TextView tvUpload;

    /**
     * Takes the views positionally in field order; since many share a type (three EditTexts, seven
     * TextViews), swapping two arguments still compiles, so keep bind's argument list aligned with
     * this one. No null checks are made.
     */
    public FeedbackFormBinding(
            ConstraintLayout root,
            EditText etAppname,
            EditText etFeedback,
            EditText etMobile,
            ImageView img1,
            ImageView img2,
            ImageView img3,
            ImageView ivClose,
            LinearLayoutCompat llAppname,
            LinearLayout llPics,
            RadioButton rbFuncErr,
            RadioButton rbOther,
            RadioButton rbYouhua,
            RadioGroup rgTypes,
            TextView tvAppname,
            TextView tvFeedbacktype,
            TextView tvMobile,
            TextView tvQuestiondesc,
            TextView tvSubmit,
            TextView tvTitle,
            TextView tvUpload
    ) {
        this.root = root;
        this.etAppname = etAppname;
        this.etFeedback = etFeedback;
        this.etMobile = etMobile;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.ivClose = ivClose;
        this.llAppname = llAppname;
        this.llPics = llPics;
        this.rbFuncErr = rbFuncErr;
        this.rbOther = rbOther;
        this.rbYouhua = rbYouhua;
        this.rgTypes = rgTypes;
        this.tvAppname = tvAppname;
        this.tvFeedbacktype = tvFeedbacktype;
        this.tvMobile = tvMobile;
        this.tvQuestiondesc = tvQuestiondesc;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
        this.tvUpload = tvUpload;
    }

    /**
     * Precondition: rootView is the inflated form with a ConstraintLayout at its root; that cast
     * happens only at the return, after all twenty lookups.
     */
    public static FeedbackFormBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id already
        // set to the missing view's id.
        missingId: {
            id = R.id.et_appname;
            EditText etAppname = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etAppname == null) break missingId;

            id = R.id.et_feedback;
            EditText etFeedback = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etFeedback == null) break missingId;

            id = R.id.et_mobile;
            EditText etMobile = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) break missingId;

            id = R.id.img_1;
            ImageView img1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) break missingId;

            id = R.id.img_2;
            ImageView img2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) break missingId;

            // A layout holding only img_1 and img_2 fails on this lookup, so bind never returns a
            // partly filled holder.
            id = R.id.img_3;
            ImageView img3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) break missingId;

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;

            id = R.id.ll_appname;
            LinearLayoutCompat llAppname = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llAppname == null) break missingId;

            id = R.id.ll_pics;
            LinearLayout llPics = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPics == null) break missingId;

            // The radio buttons are found by their own ids, before rgTypes is looked up; any one
            // of them missing aborts the bind.
            id = R.id.rb_func_err;
            RadioButton rbFuncErr = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbFuncErr == null) break missingId;

            id = R.id.rb_other;
            RadioButton rbOther = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbOther == null) break missingId;

            id = R.id.rb_youhua;
            RadioButton rbYouhua = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbYouhua == null) break missingId;

            id = R.id.rg_types;
            RadioGroup rgTypes = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (rgTypes == null) break missingId;

            id = R.id.tv_appname;
            TextView tvAppname = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAppname == null) break missingId;

            id = R.id.tv_feedbacktype;
            TextView tvFeedbacktype = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbacktype == null) break missingId;

            id = R.id.tv_mobile;
            TextView tvMobile = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMobile == null) break missingId;

            id = R.id.tv_questiondesc;
            TextView tvQuestiondesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestiondesc == null) break missingId;

            id = R.id.tv_submit;
            TextView tvSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) break missingId;

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;

            id = R.id.tv_upload;
            TextView tvUpload = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUpload == null) break missingId;

            // Reached only when all twenty lookups returned non-null, so every field of the result
            // is non-null.
            return new FeedbackFormBinding(
                    (ConstraintLayout) rootView,
                    etAppname,
                    etFeedback,
                    etMobile,
                    img1,
                    img2,
                    img3,
                    ivClose,
                    llAppname,
                    llPics,
                    rbFuncErr,
                    rbOther,
                    rbYouhua,
                    rgTypes,
                    tvAppname,
                    tvFeedbacktype,
                    tvMobile,
                    tvQuestiondesc,
                    tvSubmit,
                    tvTitle,
                    tvUpload
            );
        }
        // getResourceName gives a string such as package:id/et_mobile, so a missing et_mobile
        // yields "Missing required view with ID: package:id/et_mobile".
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
