/*
 * Binds a list layout whose root is a ConstraintLayout to typed fields. bind looks up each
 * required child by resource id and casts it, then either builds the holder or throws naming the
 * first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class AlbumListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself into this field instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerViewBridavan;

  @NonNull
  public final TextView tvOrder;

  public AlbumListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerViewBridavan,
      @NonNull TextView tvOrder) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerViewBridavan = recyclerViewBridavan;
    this.tvOrder = tvOrder;
  }

  /**
   * Throws ClassCastException if the root or a found child has another view type, and
   * NullPointerException if a child id is absent.
   */
  @NonNull
  public static AlbumListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_view_bridavan;
      RecyclerView recyclerViewBridavan = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBridavan == null) {
        break missingId;
      }

      // Checked after the list, so if both are absent only recycler_view_bridavan is reported.
      id = R.id.tv_order;
      TextView tvOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      return new AlbumListBinding((ConstraintLayout) rootView, contentLayout,
          recyclerViewBridavan, tvOrder);
    }
    // id still holds the last id tried, which is the one whose lookup returned null; a missing
    // R.id.tv_order yields a name ending in id/tv_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
