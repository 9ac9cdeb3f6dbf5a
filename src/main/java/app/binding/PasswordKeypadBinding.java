/*
 * Binds a keypad layout: four CheckedTextViews, ten digit TextViews tv0 to tv9, four row layouts,
 * two ImageViews and two labels, all under a ConstraintLayout root. bind looks up the twenty-two
 * required ids in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. When every lookup succeeds, it casts the root and passes all
 * views to the constructor, which stores them in final fields for callers to read directly.
 */
package app.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class PasswordKeypadBinding {
    public final ConstraintLayout root;
    /**
     * Four CheckedTextViews, each able to carry a checked state, bound separately from the digit
     * keys.
     */
    public final CheckedTextView ctv1;
    public final CheckedTextView ctv2;
    public final CheckedTextView ctv3;
    public final CheckedTextView ctv4;
    public final ImageView ivBack;
    public final LinearLayoutCompat llLine1;
    public final LinearLayoutCompat llLine2;
    public final LinearLayoutCompat llLine3;
    public final LinearLayoutCompat llLine4;
    /**
     * One field per digit and no array, so looping over the keys means listing all ten fields.
     */
    public final TextView tv0;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv3;
    public final TextView tv4;
    public final TextView tv5;
    public final TextView tv6;
    public final TextView tv7;
    public final TextView tv8;
    public final TextView tv9;
    /**
     * Holds an ImageView despite the tv prefix; its declared type, not its name, decides which
     * methods callers can use.
     */
    public final ImageView tvDel;
    public final TextView tvDesc;
    public final TextView tvTitle;

    /**
     * Stores all twenty-three references positionally with no null checks; the ten digit TextViews
     * share one type, so a swapped argument would compile and wire the wrong key.
     */
    public PasswordKeypadBinding(
            ConstraintLayout root,
            CheckedTextView ctv1,
            CheckedTextView ctv2,
            CheckedTextView ctv3,
            CheckedTextView ctv4,
            ImageView ivBack,
            LinearLayoutCompat llLine1,
            LinearLayoutCompat llLine2,
            LinearLayoutCompat llLine3,
            LinearLayoutCompat llLine4,
            TextView tv0,
            TextView tv1,
            TextView tv2,
            TextView tv3,
            TextView tv4,
            TextView tv5,
            TextView tv6,
            TextView tv7,
            TextView tv8,
            TextView tv9,
            ImageView tvDel,
            TextView tvDesc,
            TextView tvTitle
    ) {
        this.root = root;
        this.ctv1 = ctv1;
        this.ctv2 = ctv2;
        this.ctv3 = ctv3;
        this.ctv4 = ctv4;
        this.ivBack = ivBack;
        this.llLine1 = llLine1;
        this.llLine2 = llLine2;
        this.llLine3 = llLine3;
        this.llLine4 = llLine4;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
        this.tv9 = tv9;
        this.tvDel = tvDel;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    /**
     * Requires a ConstraintLayout root; the cast happens only in the return, so a wrong root type
     * shows up as ClassCastException after every lookup has succeeded.
     */
    public static PasswordKeypadBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in field order; id is set first each time so the error path can name the
            // one that was missing.
            id = R.id.ctv1;
            CheckedTextView ctv1 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (ctv1 == null) break missingId;

            id = R.id.ctv2;
            CheckedTextView ctv2 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (ctv2 == null) break missingId;

            id = R.id.ctv3;
            CheckedTextView ctv3 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (ctv3 == null) break missingId;

            id = R.id.ctv4;
            CheckedTextView ctv4 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (ctv4 == null) break missingId;

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;

            id = R.id.ll_line1;
            LinearLayoutCompat llLine1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llLine1 == null) break missingId;

            id = R.id.ll_line2;
            LinearLayoutCompat llLine2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llLine2 == null) break missingId;

            id = R.id.ll_line3;
            LinearLayoutCompat llLine3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llLine3 == null) break missingId;

            id = R.id.ll_line4;
            LinearLayoutCompat llLine4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llLine4 == null) break missingId;

            // Digits are checked from tv0 upward; with tv3 and tv7 both absent, tv3 is reported
            // and tv7 is never searched.
            id = R.id.tv0;
            TextView tv0 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv0 == null) break missingId;

            id = R.id.tv1;
            TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) break missingId;

            id = R.id.tv2;
            TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) break missingId;

            id = R.id.tv3;
            TextView tv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) break missingId;

            id = R.id.tv4;
            TextView tv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv4 == null) break missingId;

            id = R.id.tv5;
            TextView tv5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv5 == null) break missingId;

            id = R.id.tv6;
            TextView tv6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv6 == null) break missingId;

            id = R.id.tv7;
            TextView tv7 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv7 == null) break missingId;

            id = R.id.tv8;
            TextView tv8 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv8 == null) break missingId;

            id = R.id.tv9;
            TextView tv9 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv9 == null) break missingId;

            // Cast to ImageView to match the tvDel field; a TextView under tv_del in the layout
            // would throw ClassCastException here.
            id = R.id.tv_del;
            ImageView tvDel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvDel == null) break missingId;

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) break missingId;

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;

            // Every argument is non-null at this point, so callers of bind may use any field
            // without checks.
            return new PasswordKeypadBinding(
                    (ConstraintLayout) rootView,
                    ctv1,
                    ctv2,
                    ctv3,
                    ctv4,
                    ivBack,
                    llLine1,
                    llLine2,
                    llLine3,
                    llLine4,
                    tv0,
                    tv1,
                    tv2,
                    tv3,
                    tv4,
                    tv5,
                    tv6,
                    tv7,
                    tv8,
                    tv9,
                    tvDel,
                    tvDesc,
                    tvTitle
            );
        }
        // Reached only by a break; turns the int id into its resource name, for example
        // package:id/tv_del, for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
