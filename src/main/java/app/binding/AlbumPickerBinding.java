/*
 * Gives typed access to the child views of a screen whose root is a ConstraintLayout: a back
 * image, an add label, a title label and a list. A caller inflates the layout, passes its root
 * view to bind, and gets back an instance whose fields are filled in. Code can then read those
 * fields instead of searching the view tree each time. bind either returns an instance with all
 * four children found or throws, so a constructed binding never has a null field.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;

public final class AlbumPickerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  public AlbumPickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addText,
      @NonNull ImageView backButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addText = addText;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  public static AlbumPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. A null result breaks out of this labelled
    // block and skips the return, so id still holds the view that was not found. Lookups run top
    // to bottom and stop at the first missing view.
    missingId: {
      id = R.id.iv_add;
      // The cast throws ClassCastException if a view with this id exists but is not a TextView.
      // That is a different failure from the missing-view path below.
      TextView addText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast here, only after all children are found. A root that is not a
      // ConstraintLayout therefore fails last, with ClassCastException.
      return new AlbumPickerBinding((ConstraintLayout) rootView, addText, backButton, recyclerView,
          titleText);
    }
    // Only reached through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing back image yields a message ending in the iv_back entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
