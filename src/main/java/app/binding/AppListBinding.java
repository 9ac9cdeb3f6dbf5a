package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class AppListBinding {
  public final ConstraintLayout root;

  public final ImageView backButton;

  public final RecyclerView recyclerView;

  public final TextView addText;

  public final TextView titleText;

  public AppListBinding(ConstraintLayout root, ImageView backButton,
      RecyclerView recyclerView, TextView addText, TextView titleText) {
    this.root = root;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.addText = addText;
    this.titleText = titleText;
  }

  public static AppListBinding bind(View rootView) {
    int id;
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

      id = R.id.tv_add;
      // A view with ID tv_add that is not a TextView causes a ClassCastException rather than the
      // NullPointerException used for absent views.
      TextView addText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout. The lookups above never
      // examine the root itself.
      return new AppListBinding((ConstraintLayout) rootView, backButton, recyclerView, addText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
