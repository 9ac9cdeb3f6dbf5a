package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class AgreementDialogBinding {
  public final LinearLayoutCompat root;

  /**
   * Refers to the same object as root, because bind assigns both from the one rootView.
   */
  public final LinearLayoutCompat contentLayout;

  public final TextView noteText;

  public final TextView agreeText;

  public final TextView disagreeText;

  public final TextView titleText;

  public AgreementDialogBinding(LinearLayoutCompat root,
      LinearLayoutCompat contentLayout, TextView noteText,
      TextView agreeText, TextView disagreeText, TextView titleText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.noteText = noteText;
    this.agreeText = agreeText;
    this.disagreeText = disagreeText;
    this.titleText = titleText;
  }

  public static AgreementDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // Taken by cast rather than by lookup, because findChildViewById searches only below
      // rootView. A root of another type fails here with a ClassCastException before any child is
      // checked.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;
      id = R.id.et_note;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView agreeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView disagreeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disagreeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AgreementDialogBinding((LinearLayoutCompat) rootView, contentLayout, noteText,
          agreeText, disagreeText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
