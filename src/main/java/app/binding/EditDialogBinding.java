/*
 * Holds typed references to an edit dialog: a close icon, cancel and confirm labels, an input
 * field and a title, all under a ConstraintLayout root. bind looks up five children by ID from an
 * inflated root in field order. It returns the binding when all five exist, and otherwise throws
 * for the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class EditDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is not a separate child view. bind reuses the root itself, so dialogLayout and rootView
   * refer to the same ConstraintLayout when the binding is built through bind.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final EditText messageEdit;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns each argument to its field without any checks.
   */
  public EditDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLayout, @NonNull ImageView closeView,
      @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull EditText messageEdit,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.closeView = closeView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.messageEdit = messageEdit;
    this.titleText = titleText;
  }

  @NonNull
  public static EditDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A break jumps past the return to the error path. For example, if iv_close is found but
    // tv_cancel is missing, the error names tv_cancel and the later three IDs are never searched.
    missingId: {
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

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
      // tv_message is looked up as an EditText, so the view under that ID must be an EditText or a
      // subclass of it, or this cast throws ClassCastException.
      EditText messageEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new EditDialogBinding((ConstraintLayout) rootView, dialogLayout, closeView, cancelText,
          confirmText, messageEdit, titleText);
    }
    // getResourceName converts the int ID into its package:type/entry name, so the message shows a
    // readable ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
