/*
 * Holds typed references to the views of an already inflated screen: a back button, a RecyclerView
 * and three text views. bind looks up each child by ID in a fixed order and stops at the first one
 * that is absent. It turns that ID into its resource name for the exception, so a returned binding
 * has no null field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class AddAppListBinding {
  public final ConstraintLayout root;

  public final ImageView backButton;

  public final RecyclerView recyclerView;

  public final TextView addAppText;

  public final TextView noneText;

  public final TextView titleText;

  public AddAppListBinding(ConstraintLayout root, ImageView backButton,
      RecyclerView recyclerView, TextView addAppText, TextView noneText,
      TextView titleText) {
    this.root = root;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.addAppText = addAppText;
    this.noneText = noneText;
    this.titleText = titleText;
  }

  public static AddAppListBinding bind(View rootView) {
    int id;
    // The label lets each failed lookup jump straight to the error path while id still holds the
    // ID that was not found.
    missingId: {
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

      id = R.id.tv_addapp;
      TextView addAppText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addAppText == null) {
        break missingId;
      }

      id = R.id.tv_none;
      TextView noneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noneText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AddAppListBinding((ConstraintLayout) rootView, backButton, recyclerView,
          addAppText, noneText, titleText);
    }
    // Example: if iv_back, recycler_view and tv_addapp resolve but tv_none does not, id is
    // R.id.tv_none here. The message then ends with a name of the form package:id/tv_none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
