/*
 * Holds typed references to an image preview screen under a ConstraintLayout root. The screen has
 * four image views, a LinearLayoutCompat, a timeLenText label and a title. bind looks up seven
 * children by ID from an inflated root in field order. It returns the binding when all are
 * present, and otherwise throws for the first ID it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class ImagePreviewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView cancelView;

  @NonNull
  public final ImageView okView;

  /**
   * This field is bound to R.id.iv_pic but typed LinearLayoutCompat, not ImageView. The view under
   * that ID must be a LinearLayoutCompat, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat picLayout;

  @NonNull
  public final ImageView startView;

  @NonNull
  public final TextView timeLenText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the given references as they are; no argument is checked for null.
   */
  public ImagePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backView,
      @NonNull ImageView cancelView, @NonNull ImageView okView,
      @NonNull LinearLayoutCompat picLayout, @NonNull ImageView startView,
      @NonNull TextView timeLenText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backView = backView;
    this.cancelView = cancelView;
    this.okView = okView;
    this.picLayout = picLayout;
    this.startView = startView;
    this.timeLenText = timeLenText;
    this.titleText = titleText;
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A break leaves the block with id set to the failing ID. For example, if iv_back, iv_cancel
    // and iv_ok are found but iv_pic is missing, the exception names iv_pic and the last three IDs
    // are skipped.
    missingId: {
      id = R.id.iv_back;
      ImageView backView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView cancelView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView okView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (okView == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      LinearLayoutCompat picLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView startView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.tv_timelen;
      TextView timeLenText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeLenText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens only after every lookup, so a non-ConstraintLayout root fails here
      // rather than at the start.
      return new ImagePreviewBinding((ConstraintLayout) rootView, backView, cancelView, okView,
          picLayout, startView, timeLenText, titleText);
    }
    // Builds the error text from the resource name of the ID held in id, not from its raw integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
