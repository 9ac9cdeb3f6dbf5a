/*
 * Holds typed references to the views of a layout with a ConstraintLayout root: an image, a
 * RecyclerView, a SurfaceView and three text views. bind finds each one below the given root in a
 * fixed order and returns a complete instance, or throws naming the first ID it could not find.
 */
package app.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class VideoPreviewBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivBack;

    public final RecyclerView recyclerView;

    /**
     * Found under the ID surfaceview. bind does not touch its surface; it only stores the
     * reference.
     */
    public final SurfaceView surfaceView;

    public final TextView tvDel;

    public final TextView tvShow;

    public final TextView tvTitle;

    public VideoPreviewBinding(ConstraintLayout rootView, ImageView ivBack,
            RecyclerView recyclerView, SurfaceView surfaceView, TextView tvDel, TextView tvShow,
            TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.surfaceView = surfaceView;
        this.tvDel = tvDel;
        this.tvShow = tvShow;
        this.tvTitle = tvTitle;
    }

    /**
     * Each lookup first stores its ID in id, so a break leaves the missing view's ID there. For
     * example, a layout without tv_show fails after iv_back, recycler_view, surfaceview and tv_del
     * were found. The root is cast only at the return, after all six lookups, so a wrong root type
     * fails there with a ClassCastException.
     */
    public static VideoPreviewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.surfaceview;
            SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.tv_del;
            TextView tvDel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDel == null) {
                break missingId;
            }

            id = R.id.tv_show;
            TextView tvShow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShow == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new VideoPreviewBinding((ConstraintLayout) rootView, ivBack, recyclerView,
                    surfaceView, tvDel, tvShow, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
