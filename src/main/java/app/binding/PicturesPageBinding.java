/*
 * Binds a picture-list page by finding thirteen required child views under a ConstraintLayout
 * root, among them a RecyclerView, a bottom ConstraintLayout and several text and image views.
 * bind checks each lookup in a fixed order. The id variable records which lookup is being tried,
 * so a failure names the first missing view. The root is cast only at construction, after every
 * child has been found.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;

public final class PicturesPageBinding {
    /**
     * Looked up by the id iv_add but cast to TextView, so the layout must declare that id on a
     * TextView or a subclass of it.
     */
    public final TextView addText;
    public final ImageView backImage;
    /**
     * Found as the child csl_btm, so it is a view distinct from rootView.
     */
    public final ConstraintLayout bottomLayout;
    public final TextView deleteText;
    public final TextView maskedText;
    public final ImageView moreImage;
    public final TextView noneText;
    public final TextView orderText;
    public final RecyclerView picsRecyclerView;
    public final TextView psText;
    public final TextView recoveryText;
    public final ConstraintLayout rootView;
    public final TextView selectAllText;
    public final TextView titleText;

    /**
     * Arguments are positional and mostly TextViews, so a swapped pair still compiles but wires
     * fields to the wrong views; bind must pass them in exactly this order.
     */
    public PicturesPageBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, ImageView imageView, ImageView imageView2, TextView textView2, RecyclerView recyclerView, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        this.rootView = constraintLayout;
        this.bottomLayout = constraintLayout2;
        this.addText = textView;
        this.backImage = imageView;
        this.moreImage = imageView2;
        this.maskedText = textView2;
        this.picsRecyclerView = recyclerView;
        this.deleteText = textView3;
        this.noneText = textView4;
        this.orderText = textView5;
        this.psText = textView6;
        this.recoveryText = textView7;
        this.selectAllText = textView8;
        this.titleText = textView9;
    }

    public static PicturesPageBinding bind(View view) {
        // id always holds the resource id of the lookup in progress; when any lookup returns null,
        // control skips every remaining step and reaches the throw with that id still set.
        int id = R.id.csl_btm;
        // findChildViewById searches the views below the given root and returns null when none has
        // the id; a found view of the wrong class fails the cast with ClassCastException instead.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.csl_btm);
        if (constraintLayout != null) {
            id = R.id.iv_add;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.iv_add);
            if (textView != null) {
                id = R.id.iv_back;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                if (imageView != null) {
                    id = R.id.iv_more;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more);
                    if (imageView2 != null) {
                        id = R.id.masked;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.masked);
                        if (textView2 != null) {
                            id = R.id.recycler_view_pics;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view_pics);
                            if (recyclerView != null) {
                                id = R.id.tv_del;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_del);
                                if (textView3 != null) {
                                    id = R.id.tv_none;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_none);
                                    if (textView4 != null) {
                                        id = R.id.tv_order;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_order);
                                        if (textView5 != null) {
                                            id = R.id.tv_ps;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ps);
                                            if (textView6 != null) {
                                                id = R.id.tv_recovery;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_recovery);
                                                if (textView7 != null) {
                                                    id = R.id.tv_slect_all;
                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_slect_all);
                                                    if (textView8 != null) {
                                                        // tv_title is searched only within this view's
                                                        // subtree, so the same id used in other layouts does
                                                        // not collide here.
                                                        id = R.id.tv_title;
                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                                        if (textView9 != null) {
                                                            // Reached only after all thirteen lookups succeeded;
                                                            // the root cast happens here, so a root that is not
                                                            // a ConstraintLayout surfaces as ClassCastException
                                                            // rather than the missing-view error.
                                                            return new PicturesPageBinding((ConstraintLayout) view, constraintLayout, textView, imageView, imageView2, textView2, recyclerView, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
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
        // For example, if tv_order is absent, id was set to R.id.tv_order just before its lookup,
        // so the message ends with that view's resource name in the package:id/tv_order form.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
