/*
 * Gives typed access to a ConstraintLayout screen holding one list and an order label. bind checks
 * for both children by id and returns a binding only when both exist; otherwise it throws with the
 * missing id's name. contentLayout is not looked up: it is the root itself.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;

public final class PhotoAlbumBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final RecyclerView recyclerView;

  public PhotoAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView orderText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.orderText = orderText;
  }

  @NonNull
  public static PhotoAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before either lookup. A root that is not a ConstraintLayout throws
      // ClassCastException right away, and both contentLayout and rootView end up holding this
      // same object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The list is searched first, so when both children are absent only recycler_view_bridavan
      // appears in the message.
      id = R.id.recycler_view_bridavan;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView orderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      return new PhotoAlbumBinding((ConstraintLayout) rootView, contentLayout, recyclerView,
          orderText);
    }
    // Only reached through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
