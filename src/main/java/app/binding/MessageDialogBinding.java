/*
 * Holds typed references to a message dialog under a ConstraintLayout root. The dialog has a close
 * icon, an image, cancel and ok labels, a message label and a title. bind looks up six children by
 * ID from an inflated root in field order. It returns the binding only when each is found, and
 * otherwise throws an exception naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class MessageDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView picView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns every argument to its field directly, with no checks.
   */
  public MessageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView closeView,
      @NonNull ImageView picView, @NonNull TextView cancelText, @NonNull TextView messageText,
      @NonNull TextView okText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeView = closeView;
    this.picView = picView;
    this.cancelText = cancelText;
    this.messageText = messageText;
    this.okText = okText;
    this.titleText = titleText;
  }

  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A break out of this block skips the return and uses id for the message. For example, if
    // tv_cancel is missing, the error names tv_cancel and tv_message, tv_ok and tv_title are not
    // searched.
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before any child is searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView picView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (picView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MessageDialogBinding((ConstraintLayout) rootView, contentLayout, closeView,
          picView, cancelText, messageText, okText, titleText);
    }
    // Reached only through a break; getResourceName gives the failing ID's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
