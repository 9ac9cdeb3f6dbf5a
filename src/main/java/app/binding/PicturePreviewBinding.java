package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class PicturePreviewBinding {
  public final ConstraintLayout root;

  /**
   * A child ConstraintLayout found under csl_btm. It is distinct from root because the lookup
   * searches only below rootView.
   */
  public final ConstraintLayout bottomLayout;

  /**
   * bind casts the view under iv_add to TextView, so an ImageView under that ID would throw a
   * ClassCastException.
   */
  public final TextView addText;

  public final ImageView backButton;

  public final ImageView moreButton;

  public final TextView maskedText;

  public final RecyclerView picturesRecycler;

  public final TextView deleteText;

  public final TextView noneText;

  public final TextView orderText;

  public final TextView psText;

  public final TextView recoveryText;

  public final TextView selectAllText;

  public final TextView titleText;

  public PicturePreviewBinding(ConstraintLayout root,
      ConstraintLayout bottomLayout, TextView addText,
      ImageView backButton, ImageView moreButton, TextView maskedText,
      RecyclerView picturesRecycler, TextView deleteText,
      TextView noneText, TextView orderText, TextView psText,
      TextView recoveryText, TextView selectAllText, TextView titleText) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.addText = addText;
    this.backButton = backButton;
    this.moreButton = moreButton;
    this.maskedText = maskedText;
    this.picturesRecycler = picturesRecycler;
    this.deleteText = deleteText;
    this.noneText = noneText;
    this.orderText = orderText;
    this.psText = psText;
    this.recoveryText = recoveryText;
    this.selectAllText = selectAllText;
    this.titleText = titleText;
  }

  public static PicturePreviewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.csl_btm;
      // This is the first lookup, so if csl_btm is absent none of the twelve later IDs are
      // checked.
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_add;
      TextView addText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.masked;
      // The masked view is cast to TextView, so any other type there ends bind with a
      // ClassCastException instead of the missing-view message.
      TextView maskedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maskedText == null) {
        break missingId;
      }

      id = R.id.recycler_view_pics;
      RecyclerView picturesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (picturesRecycler == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView deleteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_none;
      TextView noneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noneText == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView orderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      // tv_ps is looked up after tv_order. The order of these checks, not position in the layout,
      // decides which absent view gets named.
      id = R.id.tv_ps;
      TextView psText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (psText == null) {
        break missingId;
      }

      id = R.id.tv_recovery;
      TextView recoveryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recoveryText == null) {
        break missingId;
      }

      id = R.id.tv_slect_all;
      TextView selectAllText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Fourteen references go to the constructor, with rootView cast first. The arguments must
      // follow the parameter order, because many share the TextView type and a swap would compile
      // but mix up fields.
      return new PicturePreviewBinding((ConstraintLayout) rootView, bottomLayout, addText,
          backButton, moreButton, maskedText, picturesRecycler, deleteText, noneText, orderText,
          psText, recoveryText, selectAllText, titleText);
    }
    // Example: a layout lacking both tv_recovery and tv_title stops at tv_recovery, so the message
    // names only that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
