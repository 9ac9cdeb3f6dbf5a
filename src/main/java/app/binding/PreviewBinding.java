/*
 * Gives typed access to a preview screen's views under a ConstraintLayout root: a back image, a
 * title, a list, and an operation row with cancel, ok and preview labels. bind looks each child up
 * by id in a fixed order and returns a binding only when all seven are present. If any lookup
 * returns null it throws, naming the first missing id. Callers can read the fields directly
 * afterwards, since none can be null.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;

public final class PreviewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayoutCompat operationLayout;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters come in the order the views are looked up in bind, not the order the fields are
   * declared. Four of them are TextViews, so swapping any two would compile and silently exchange
   * those views.
   */
  public PreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayoutCompat operationLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView cancelText, @NonNull TextView okText, @NonNull TextView previewText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.operationLayout = operationLayout;
    this.recyclerView = recyclerView;
    this.cancelText = cancelText;
    this.okText = okText;
    this.previewText = previewText;
    this.titleText = titleText;
  }

  @NonNull
  public static PreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw below while id still holds the searched id. A
    // successful pass falls through to the return.
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      // The view under ll_operation must be a LinearLayoutCompat. A different container type with
      // that id throws ClassCastException rather than the missing-view message.
      LinearLayoutCompat operationLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The labels are searched only after the back image, operation row and list are found. If
      // iv_back is absent, none of the later ids are checked at all.
      id = R.id.tv_cancel;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView previewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found. A root of another type therefore
      // fails last, with ClassCastException.
      return new PreviewBinding((ConstraintLayout) rootView, backButton, operationLayout,
          recyclerView, cancelText, okText, previewText, titleText);
    }
    // getResourceName maps the numeric id back to its resource name. An absent tv_ok, for example,
    // yields a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
