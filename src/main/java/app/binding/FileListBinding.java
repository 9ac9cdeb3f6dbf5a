/*
 * Gathers typed references to the views of a layout with a ConstraintLayout root: two images, a
 * RecyclerView and three text views. bind looks up each child below the given root in a fixed
 * order and stops at the first absent one. It stores the cast root in both rootView and layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class FileListBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout layout;

    public final ImageView ivEdit;

    /**
     * Declared as TextView despite its prefix: bind casts the view with ID iv_none to TextView, so
     * an ImageView under that ID would throw a ClassCastException.
     */
    public final TextView ivNone;

    public final ImageView ivPlay;

    public final RecyclerView recyclerView;

    public final TextView tvFile;

    public final TextView tvTitle;

    public FileListBinding(ConstraintLayout rootView, ConstraintLayout layout, ImageView ivEdit,
            TextView ivNone, ImageView ivPlay, RecyclerView recyclerView, TextView tvFile,
            TextView tvTitle) {
        this.rootView = rootView;
        this.layout = layout;
        this.ivEdit = ivEdit;
        this.ivNone = ivNone;
        this.ivPlay = ivPlay;
        this.recyclerView = recyclerView;
        this.tvFile = tvFile;
        this.tvTitle = tvTitle;
    }

    /**
     * The root cast comes first, so a wrong root type fails before any search. The six children
     * are then found in a fixed order, and the first absent one stops the search, leaving its ID
     * in id for the error message; e.g. a layout missing recycler_view reports it after iv_edit,
     * iv_none and iv_play succeeded.
     */
    public static FileListBinding bind(View rootView) {
        int id;
        missingId: {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.iv_edit;
            ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_none;
            TextView ivNone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivNone == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_file;
            TextView tvFile = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFile == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView and layout both receive the same cast root.
            return new FileListBinding(constraintLayout, constraintLayout, ivEdit,
                    ivNone, ivPlay, recyclerView, tvFile, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
