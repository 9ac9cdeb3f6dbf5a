/*
 * Binds the string-list dialog layout: bind looks up the cancel text, the item container and the
 * view_selected view by id and stores them in final fields. If any of the three is absent it
 * throws a NullPointerException naming that id, so a binding never holds a null field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.yq.privacyapp.luban.R;

/**
 * Binding of dialog_stringlist: the rows of itemContainer, the marker beside the chosen one and cancel.
 */
public final class StringListBinding {
    public final ConstraintLayout rootView;
    public final TextView cancelView;
    public final ConstraintLayout itemContainer;
    /**
     * Filled from view_selected despite its name; bind applies no cast to it.
     */
    public final View bottomView;

    public StringListBinding(ConstraintLayout rootView, TextView cancelView, ConstraintLayout itemContainer, View bottomView) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.itemContainer = itemContainer;
        this.bottomView = bottomView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A null lookup breaks out of the labelled block with id still holding the failed view's id,
     * which the code after the block puts into the error message.
     */
    public static StringListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_cancel;
            TextView cancelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) break missingId;

            id = R.id.csl_items;
            ConstraintLayout itemContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) break missingId;

            id = R.id.view_selected;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) break missingId;

            return new StringListBinding((ConstraintLayout) rootView, cancelView, itemContainer, bottomView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
