/*
 * Gives typed access to a ConstraintLayout-rooted screen holding a back ImageView, two
 * LinearLayoutCompat rows, eight TextViews tv_icon1 to tv_icon8, a title TextView and one plain
 * View. The static bind method looks up all 13 children in a fixed order. It stops at the first
 * lookup that returns null and throws a NullPointerException naming that ID. When every lookup
 * succeeds, it casts the root and hands everything to the constructor, which copies the references
 * into public final fields.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

public final class IconListBinding {
    /**
     * The cast to ConstraintLayout happens only after all 13 lookups succeed, so a wrong root type
     * surfaces as ClassCastException only for an otherwise complete layout.
     */
    public final ConstraintLayout root;

    public final ImageView ivBack;

    public final LinearLayoutCompat llLine1;

    public final LinearLayoutCompat llLine2;

    /**
     * tvIcon1 to tvIcon8 map one to one to IDs tv_icon1 to tv_icon8, looked up in ascending order.
     */
    public final TextView tvIcon1;

    public final TextView tvIcon2;

    public final TextView tvIcon3;

    public final TextView tvIcon4;

    public final TextView tvIcon5;

    public final TextView tvIcon6;

    public final TextView tvIcon7;

    public final TextView tvIcon8;

    public final TextView tvTitle;

    public final View view;

    /**
     * Performs no null checks; non-null fields are guaranteed only when the instance comes from
     * bind.
     */
    public IconListBinding(ConstraintLayout root, ImageView ivBack,
            LinearLayoutCompat llLine1, LinearLayoutCompat llLine2, TextView tvIcon1,
            TextView tvIcon2, TextView tvIcon3, TextView tvIcon4, TextView tvIcon5,
            TextView tvIcon6, TextView tvIcon7, TextView tvIcon8, TextView tvTitle, View view) {
        this.root = root;
        this.ivBack = ivBack;
        this.llLine1 = llLine1;
        this.llLine2 = llLine2;
        this.tvIcon1 = tvIcon1;
        this.tvIcon2 = tvIcon2;
        this.tvIcon3 = tvIcon3;
        this.tvIcon4 = tvIcon4;
        this.tvIcon5 = tvIcon5;
        this.tvIcon6 = tvIcon6;
        this.tvIcon7 = tvIcon7;
        this.tvIcon8 = tvIcon8;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    /**
     * Requires rootView to be the root of the matching layout. Each found view is cast to its
     * field's type, so a child with the right ID but a different widget class throws
     * ClassCastException instead of the missing-view error.
     */
    public static IconListBinding bind(View rootView) {
        // Set just before each lookup, so it holds the ID of the failed lookup when control
        // reaches the throw.
        int id;
        missingId: {
            // Order matters for error reporting: if ll_line2 and tv_icon5 are both missing, only
            // ll_line2 is named because the tv_icon5 lookup never runs.
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack != null) {
                id = R.id.ll_line1;
                LinearLayoutCompat llLine1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                if (llLine1 != null) {
                    id = R.id.ll_line2;
                    LinearLayoutCompat llLine2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                    if (llLine2 != null) {
                        id = R.id.tv_icon1;
                        TextView tvIcon1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvIcon1 != null) {
                            id = R.id.tv_icon2;
                            TextView tvIcon2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvIcon2 != null) {
                                id = R.id.tv_icon3;
                                TextView tvIcon3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvIcon3 != null) {
                                    id = R.id.tv_icon4;
                                    TextView tvIcon4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvIcon4 != null) {
                                        id = R.id.tv_icon5;
                                        TextView tvIcon5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvIcon5 != null) {
                                            id = R.id.tv_icon6;
                                            TextView tvIcon6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvIcon6 != null) {
                                                id = R.id.tv_icon7;
                                                TextView tvIcon7 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvIcon7 != null) {
                                                    id = R.id.tv_icon8;
                                                    TextView tvIcon8 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvIcon8 != null) {
                                                        id = R.id.tv_title;
                                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvTitle != null) {
                                                            id = R.id.view;
                                                            View view = ViewBindings.findChildViewById(rootView, id);
                                                            if (view != null) {
                                                                return new IconListBinding((ConstraintLayout) rootView, ivBack, llLine1, llLine2, tvIcon1, tvIcon2, tvIcon3, tvIcon4, tvIcon5, tvIcon6, tvIcon7, tvIcon8, tvTitle, view);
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
            // Reached only after some lookup returned null.
            break missingId;
        }
        // getResourceName gives the full resource name for id; for example, the message ends in
        // id/tv_title when only the title is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
