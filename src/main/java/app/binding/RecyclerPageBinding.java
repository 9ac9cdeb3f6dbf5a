/*
 * Binds a page made of a ConstraintLayout root holding one required RecyclerView with id
 * recycler_view, and exposes both through fields and getRoot.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;

public final class RecyclerPageBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;

    public RecyclerPageBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RecyclerPageBinding bind(View view) {
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
        // Only one child is required, so no id tracking is needed: a null result throws naming
        // recycler_view directly.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler_view)));
        }
        // The root is cast only after the child has been found.
        return new RecyclerPageBinding((ConstraintLayout) view, recyclerView);
    }
}
