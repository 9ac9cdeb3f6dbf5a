/*
 * Binds a video item layout to typed fields, where the ConstraintLayout root also serves as
 * contentLayout. Eight required children cover a FrameLayout, three images, two RelativeLayouts
 * and two TextViews. bind finds them in order, stops at the first missing id and throws a
 * NullPointerException naming it; otherwise the constructor stores the views as passed.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class VideoItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is set by casting the root, not by an id search.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  /**
   * A RelativeLayout bound from rl_del. A view with this id, or with rl_rename, that is not a
   * RelativeLayout makes bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlDel;

  @NonNull
  public final RelativeLayout rlRename;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  public VideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout flCover,
      @NonNull ImageView ivClose, @NonNull ImageView ivCover, @NonNull ImageView ivPlay,
      @NonNull RelativeLayout rlDel, @NonNull RelativeLayout rlRename, @NonNull TextView tvName,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.flCover = flCover;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.rlDel = rlDel;
    this.rlRename = rlRename;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  /**
   * The eight lookups run in the order fl_cover, iv_close, iv_cover, iv_play, rl_del, rl_rename,
   * tv_name, tv_num. If iv_play is absent, only iv_play is reported, even when later ids are
   * missing too.
   */
  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before the lookups, so a root of the wrong type fails before any child
      // is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.fl_cover;
      FrameLayout flCover = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RelativeLayout rlDel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDel == null) {
        break missingId;
      }

      id = R.id.rl_rename;
      RelativeLayout rlRename = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRename == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new VideoItemBinding((ConstraintLayout) rootView, contentLayout, flCover, ivClose,
          ivCover, ivPlay, rlDel, rlRename, tvName, tvNum);
    }
    // Runs only after a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
