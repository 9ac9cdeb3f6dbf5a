/*
 * Binds a ConstraintLayout root to its three ImageView and two TextView children. bind looks each
 * one up by resource ID in turn, stops at the first one not found and throws with that ID's
 * resource name; otherwise it casts the root and returns a binding that only stores the five views
 * and the root.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

public final class GoodCommentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGoodcomment;

  @NonNull
  public final ImageView ivInvitefriendgetvip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUploadGoodcommentPic;

  /**
   * The three ImageView parameters and the two TextView parameters share types, so argument order
   * matters: swapping ivGoodcomment and ivInvitefriendgetvip in a call would still compile.
   */
  public GoodCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivGoodcomment, @NonNull ImageView ivInvitefriendgetvip,
      @NonNull TextView tvTitle, @NonNull TextView tvUploadGoodcommentPic) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGoodcomment = ivGoodcomment;
    this.ivInvitefriendgetvip = ivInvitefriendgetvip;
    this.tvTitle = tvTitle;
    this.tvUploadGoodcommentPic = tvUploadGoodcommentPic;
  }

  @NonNull
  public static GoodCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and id is updated before each one, so when several views are
      // missing the exception names the earliest in this order.
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_goodcomment;
      ImageView ivGoodcomment = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGoodcomment == null) {
        break missingId;
      }

      id = R.id.iv_invitefriendgetvip;
      ImageView ivInvitefriendgetvip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInvitefriendgetvip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_goodcomment_pic;
      TextView tvUploadGoodcommentPic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadGoodcommentPic == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed, so a wrong root
      // type surfaces as ClassCastException here.
      return new GoodCommentBinding((ConstraintLayout) rootView, ivClose, ivGoodcomment,
          ivInvitefriendgetvip, tvTitle, tvUploadGoodcommentPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
