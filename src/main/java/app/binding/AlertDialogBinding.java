/*
 * Gives typed access to the views of a dialog layout: a title, a message, and cancel and confirm
 * labels inside a ConstraintLayout root. bind walks the four children in a fixed order and builds
 * the instance only when each one is found. Otherwise it throws with the name of the first view
 * that is absent. Once an instance exists, callers can use its fields without null checks.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

public final class AlertDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  public AlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight past the return to the throw. id
    // keeps the value of the lookup that failed.
    missingId: {
      // contentLayout is the root itself, not a child lookup, so contentLayout and rootView end up
      // as the same object. The cast runs before any search, so a root of another type throws
      // ClassCastException at once.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The order of these steps decides which id is reported when several views are absent. With
      // both tv_cancel and tv_title missing, only tv_cancel is named.
      id = R.id.tv_cancel;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AlertDialogBinding((ConstraintLayout) rootView, contentLayout, cancelText,
          confirmText, messageText, titleText);
    }
    // The message combines the fixed prefix with the readable resource name of the failing id, not
    // its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
