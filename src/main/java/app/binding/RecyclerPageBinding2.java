/*
 * Binds a ConstraintLayout-rooted page with a back ImageView, a RecyclerView and delete, show and
 * title TextViews. bind looks up the five children in the order iv_back, recycler_view, tv_del,
 * tv_show, tv_title and throws a NullPointerException naming the first missing one. It casts the
 * root to ConstraintLayout only after all five are found.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;

public final class RecyclerPageBinding2 {
    public final ConstraintLayout root;

    public final ImageView ivBack;

    /**
     * Cast from the view found under recycler_view; a different widget class there throws
     * ClassCastException.
     */
    public final RecyclerView recyclerView;

    public final TextView tvDel;

    public final TextView tvShow;

    public final TextView tvTitle;

    /**
     * Stores its arguments without null checks; only instances from bind are sure to have every
     * field set.
     */
    public RecyclerPageBinding2(ConstraintLayout root, ImageView ivBack, RecyclerView recyclerView,
            TextView tvDel, TextView tvShow, TextView tvTitle) {
        this.root = root;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.tvDel = tvDel;
        this.tvShow = tvShow;
        this.tvTitle = tvTitle;
    }

    public static RecyclerPageBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.tv_del;
                    TextView tvDel = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvDel != null) {
                        id = R.id.tv_show;
                        TextView tvShow = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvShow != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                return new RecyclerPageBinding2((ConstraintLayout) rootView, ivBack, recyclerView, tvDel, tvShow, tvTitle);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // If recycler_view is the first ID not found, the message names it and the three TextView
        // lookups after it never run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
