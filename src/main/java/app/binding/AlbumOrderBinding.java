/*
 * Holds typed references to the views of one layout: bind casts the given root to
 * ConstraintLayout, looks up the RecyclerView and TextView children by resource ID, and either
 * returns a binding over all of them or throws naming the first ID it could not find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;

public final class AlbumOrderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csl;

  @NonNull
  public final RecyclerView recyclerViewBridavan;

  @NonNull
  public final TextView tvOrder;

  public AlbumOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csl, @NonNull RecyclerView recyclerViewBridavan,
      @NonNull TextView tvOrder) {
    this.rootView = rootView;
    // csl is the same object as rootView when built by bind, since bind passes the cast root for
    // both.
    this.csl = csl;
    this.recyclerViewBridavan = recyclerViewBridavan;
    this.tvOrder = tvOrder;
  }

  @NonNull
  public static AlbumOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before any ID is checked.
      ConstraintLayout csl = (ConstraintLayout) rootView;

      id = R.id.recycler_view_bridavan;
      RecyclerView recyclerViewBridavan = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBridavan == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      return new AlbumOrderBinding(csl, csl, recyclerViewBridavan, tvOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
