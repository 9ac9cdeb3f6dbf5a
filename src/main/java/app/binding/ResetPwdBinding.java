/*
 * Holds typed references to the views of a layout with a ConstraintLayout root: three EditText
 * fields, seven text views, one image and one View with no narrower type. bind looks up each of
 * the twelve below the given root in a fixed order. It returns a complete instance, or throws a
 * NullPointerException carrying the resource name of the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class ResetPwdBinding {
    public final ConstraintLayout rootView;

    public final EditText etAnswer1;

    public final EditText etAnswer2;

    public final EditText etNewpwd;

    /**
     * Typed as TextView though prefixed like the EditText fields: bind casts the views under
     * et_question1 and et_question2 to TextView, so the layout may hold an EditText there
     * (EditText extends TextView), but this class exposes only TextView.
     */
    public final TextView etQuestion1;

    public final TextView etQuestion2;

    public final ImageView ivBack;

    public final TextView tvNewpwd;

    public final TextView tvOk;

    public final TextView tvQuestion1;

    public final TextView tvQuestion2;

    public final TextView tvTitle;

    /**
     * A plain View found under the ID view; bind applies no narrower cast, so any view class is
     * accepted there.
     */
    public final View separator;

    public ResetPwdBinding(ConstraintLayout rootView, EditText etAnswer1, EditText etAnswer2,
            EditText etNewpwd, TextView etQuestion1, TextView etQuestion2, ImageView ivBack,
            TextView tvNewpwd, TextView tvOk, TextView tvQuestion1, TextView tvQuestion2,
            TextView tvTitle, View separator) {
        this.rootView = rootView;
        this.etAnswer1 = etAnswer1;
        this.etAnswer2 = etAnswer2;
        this.etNewpwd = etNewpwd;
        this.etQuestion1 = etQuestion1;
        this.etQuestion2 = etQuestion2;
        this.ivBack = ivBack;
        this.tvNewpwd = tvNewpwd;
        this.tvOk = tvOk;
        this.tvQuestion1 = tvQuestion1;
        this.tvQuestion2 = tvQuestion2;
        this.tvTitle = tvTitle;
        this.separator = separator;
    }

    /**
     * Checks IDs in order from et_answer1 to view and stops at the first absent one, and id is set
     * before each lookup so the error names it. For example, a layout lacking only tv_ok reports
     * tv_ok, and tv_question1 and the later views are never searched.
     */
    public static ResetPwdBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.et_answer1;
            EditText etAnswer1 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etAnswer1 == null) {
                break missingId;
            }

            id = R.id.et_answer2;
            EditText etAnswer2 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etAnswer2 == null) {
                break missingId;
            }

            id = R.id.et_newpwd;
            EditText etNewpwd = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etNewpwd == null) {
                break missingId;
            }

            id = R.id.et_question1;
            TextView etQuestion1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (etQuestion1 == null) {
                break missingId;
            }

            id = R.id.et_question2;
            TextView etQuestion2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (etQuestion2 == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_newpwd;
            TextView tvNewpwd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNewpwd == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_question1;
            TextView tvQuestion1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion1 == null) {
                break missingId;
            }

            id = R.id.tv_question2;
            TextView tvQuestion2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view;
            // findChildViewById is generic, so no cast is needed to assign to View; a missing view
            // still takes the same break path as the typed ones.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The root cast comes last, after all twelve lookups, so a root of the wrong type
            // fails here with a ClassCastException.
            return new ResetPwdBinding((ConstraintLayout) rootView, etAnswer1, etAnswer2, etNewpwd,
                    etQuestion1, etQuestion2, ivBack, tvNewpwd, tvOk, tvQuestion1, tvQuestion2,
                    tvTitle, separator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
