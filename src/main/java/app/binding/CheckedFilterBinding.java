/*
 * Holds typed references to the views of a ConstraintLayout-rooted screen with six
 * CheckedTextViews, ten TextViews tv0 to tv9, four LinearLayoutCompat rows, a back ImageView,
 * title and delete TextViews and one plain View. The static bind method is the way in. It looks up
 * each child by resource ID in a fixed order and stops at the first lookup that returns null. If
 * all lookups succeed, it passes all 24 children plus the cast root to the constructor. The
 * constructor copies its arguments into public final fields, so a binding from bind has no null
 * field and its fields never change.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

/**
 * Instances share the view objects of the bound tree, so changes made through a field show on the
 * views themselves.
 */
public final class CheckedFilterBinding {
    /**
     * bind casts its argument to ConstraintLayout only when it builds the result, so a root of
     * another type fails with ClassCastException only after all 24 child lookups have succeeded.
     */
    public final ConstraintLayout root;

    /**
     * ctv1 through ctv6 hold the CheckedTextViews with IDs ctv1 to ctv6, looked up in that order
     * before any other child.
     */
    public final CheckedTextView ctv1;

    public final CheckedTextView ctv2;

    public final CheckedTextView ctv3;

    public final CheckedTextView ctv4;

    public final CheckedTextView ctv5;

    public final CheckedTextView ctv6;

    public final ImageView ivBack;

    /**
     * llLine1 to llLine4 map one to one to IDs ll_line1 to ll_line4.
     */
    public final LinearLayoutCompat llLine1;

    public final LinearLayoutCompat llLine2;

    public final LinearLayoutCompat llLine3;

    public final LinearLayoutCompat llLine4;

    /**
     * tv0 to tv9 map one to one to IDs tv0 to tv9.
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

    public final TextView tvDel;

    public final TextView tvTitle;

    /**
     * Typed as plain View, so bind takes it without a cast and any widget with ID view satisfies
     * the lookup.
     */
    public final View view;

    /**
     * Copies each argument into its field without checking for null. Only bind guarantees non-null
     * values, so direct callers must supply every view themselves.
     */
    public CheckedFilterBinding(ConstraintLayout root, CheckedTextView ctv1, CheckedTextView ctv2,
            CheckedTextView ctv3, CheckedTextView ctv4, CheckedTextView ctv5,
            CheckedTextView ctv6, ImageView ivBack, LinearLayoutCompat llLine1,
            LinearLayoutCompat llLine2, LinearLayoutCompat llLine3, LinearLayoutCompat llLine4,
            TextView tv0, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5,
            TextView tv6, TextView tv7, TextView tv8, TextView tv9, TextView tvDel,
            TextView tvTitle, View view) {
        this.root = root;
        this.ctv1 = ctv1;
        this.ctv2 = ctv2;
        this.ctv3 = ctv3;
        this.ctv4 = ctv4;
        this.ctv5 = ctv5;
        this.ctv6 = ctv6;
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
        this.tvTitle = tvTitle;
        this.view = view;
    }

    /**
     * Resolves every required child under rootView and throws rather than return a partial
     * binding; rootView must be the root of the matching layout and a ConstraintLayout. Each found
     * view is cast to its field's type, so a child with the right ID but a different class throws
     * ClassCastException at that step instead of the missing-view error.
     */
    public static CheckedFilterBinding bind(View rootView) {
        // id is reassigned just before each lookup, so when a lookup returns null it still holds
        // that lookup's ID for the error message.
        int id;
        // The labeled block funnels every failed null check to one throw: once a check fails, none
        // of the deeper ifs run and control leaves through the break at the bottom.
        missingId: {
            // Lookups run in the order ctv1 to ctv6, iv_back, ll_line1 to ll_line4, tv0 to tv9,
            // tv_del, tv_title, view. Only the first missing ID is reported: if both iv_back and
            // tv3 are absent, the exception names iv_back and tv3 is never searched.
            id = R.id.ctv1;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when no view has this ID.
            CheckedTextView ctv1 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (ctv1 != null) {
                id = R.id.ctv2;
                CheckedTextView ctv2 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
                if (ctv2 != null) {
                    id = R.id.ctv3;
                    CheckedTextView ctv3 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
                    if (ctv3 != null) {
                        id = R.id.ctv4;
                        CheckedTextView ctv4 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
                        if (ctv4 != null) {
                            id = R.id.ctv5;
                            CheckedTextView ctv5 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
                            if (ctv5 != null) {
                                id = R.id.ctv6;
                                CheckedTextView ctv6 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
                                if (ctv6 != null) {
                                    id = R.id.iv_back;
                                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivBack != null) {
                                        id = R.id.ll_line1;
                                        LinearLayoutCompat llLine1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                        if (llLine1 != null) {
                                            id = R.id.ll_line2;
                                            LinearLayoutCompat llLine2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                            if (llLine2 != null) {
                                                id = R.id.ll_line3;
                                                LinearLayoutCompat llLine3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                if (llLine3 != null) {
                                                    id = R.id.ll_line4;
                                                    LinearLayoutCompat llLine4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                    if (llLine4 != null) {
                                                        // tv0 to tv9 are checked in ascending order; a
                                                        // layout missing only tv9 still passes nine of these
                                                        // lookups before failing.
                                                        id = R.id.tv0;
                                                        TextView tv0 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tv0 != null) {
                                                            id = R.id.tv1;
                                                            TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tv1 != null) {
                                                                id = R.id.tv2;
                                                                TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tv2 != null) {
                                                                    id = R.id.tv3;
                                                                    TextView tv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tv3 != null) {
                                                                        id = R.id.tv4;
                                                                        TextView tv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tv4 != null) {
                                                                            id = R.id.tv5;
                                                                            TextView tv5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tv5 != null) {
                                                                                id = R.id.tv6;
                                                                                TextView tv6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tv6 != null) {
                                                                                    id = R.id.tv7;
                                                                                    TextView tv7 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tv7 != null) {
                                                                                        id = R.id.tv8;
                                                                                        TextView tv8 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tv8 != null) {
                                                                                            id = R.id.tv9;
                                                                                            TextView tv9 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tv9 != null) {
                                                                                                id = R.id.tv_del;
                                                                                                TextView tvDel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvDel != null) {
                                                                                                    id = R.id.tv_title;
                                                                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvTitle != null) {
                                                                                                        // Last lookup; no cast is needed because the field
                                                                                                        // is declared as View.
                                                                                                        id = R.id.view;
                                                                                                        View view = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (view != null) {
                                                                                                            // Reached only when all 24 lookups returned
                                                                                                            // non-null, so the binding holds no null field; the
                                                                                                            // root cast here is the only check of rootView's
                                                                                                            // type.
                                                                                                            return new CheckedFilterBinding((ConstraintLayout) rootView, ctv1, ctv2, ctv3, ctv4, ctv5, ctv6, ivBack, llLine1, llLine2, llLine3, llLine4, tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvDel, tvTitle, view);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a null check above failed; leaving the block leads straight to the
            // throw with id still set to the missing ID.
            break missingId;
        }
        // getResourceName turns the numeric id into its full resource name, so a missing tv_del
        // gives a message ending in id/tv_del. If id is not a known resource, getResourceName
        // throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
