/*
 * Binds a ConstraintLayout root to seven children, found by resource ID in one pass: an ImageView,
 * a LinearLayoutCompat, a CheckBox and four TextViews. The first absent ID ends the pass and is
 * reported by resource name in a NullPointerException; otherwise the root is cast and all views go
 * to the constructor in declaration order.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

public final class PrivacyDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llPrivacy;

  @NonNull
  public final TextView tvLogoff;

  @NonNull
  public final TextView tvPri;

  /**
   * tvPro1 is typed CheckBox, so the view at tv_pro1 must be a CheckBox or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final CheckBox tvPro1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserprotocal;

  /**
   * Four parameters share the TextView type, so their positions in a call must match this
   * declaration or the fields silently point at the wrong views.
   */
  public PrivacyDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayoutCompat llPrivacy, @NonNull TextView tvLogoff, @NonNull TextView tvPri,
      @NonNull CheckBox tvPro1, @NonNull TextView tvTitle, @NonNull TextView tvUserprotocal) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llPrivacy = llPrivacy;
    this.tvLogoff = tvLogoff;
    this.tvPri = tvPri;
    this.tvPro1 = tvPro1;
    this.tvTitle = tvTitle;
    this.tvUserprotocal = tvUserprotocal;
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so the break leaves the ID of the view that failed, and the code
    // after the block can name it.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayoutCompat llPrivacy = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_logoff;
      TextView tvLogoff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogoff == null) {
        break missingId;
      }

      id = R.id.tv_pri;
      TextView tvPri = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPri == null) {
        break missingId;
      }

      id = R.id.tv_pro1;
      CheckBox tvPro1 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (tvPro1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_userprotocal;
      TextView tvUserprotocal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserprotocal == null) {
        break missingId;
      }

      return new PrivacyDialogBinding((ConstraintLayout) rootView, ivClose, llPrivacy, tvLogoff,
          tvPri, tvPro1, tvTitle, tvUserprotocal);
    }
    // getResourceName throws Resources.NotFoundException for an ID these resources do not define,
    // which would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
