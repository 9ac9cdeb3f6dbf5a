/*
 * Holds the thirteen required children of a guide layout under a ConstraintLayout root in final
 * typed fields. bind runs a fixed sequence of id lookups, and each step assigns id before
 * searching. When a search returns null, control leaves the labelled block and the stored id names
 * the missing view in the thrown NullPointerException. Only when all thirteen are found is the
 * root cast and the constructor called; getRoot then returns that same root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class FloatWindowGuideBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPic1;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The layout view must be a SwitchCompat or a subclass of it; a platform Switch with this id
   * would fail the cast in bind.
   */
  @NonNull
  public final SwitchCompat switchWindowhide;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvFuncPs;

  @NonNull
  public final TextView tvOpenAfter;

  @NonNull
  public final TextView tvOpenAfterDesc;

  @NonNull
  public final TextView tvOpenBefore;

  @NonNull
  public final TextView tvOpenBeforeDesc;

  @NonNull
  public final TextView tvTitle;

  public FloatWindowGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivPic, @NonNull ImageView ivPic1, @NonNull ProgressBar progressBar,
      @NonNull SwitchCompat switchWindowhide, @NonNull TextView tvDesc, @NonNull TextView tvDesc1,
      @NonNull TextView tvFuncPs, @NonNull TextView tvOpenAfter, @NonNull TextView tvOpenAfterDesc,
      @NonNull TextView tvOpenBefore, @NonNull TextView tvOpenBeforeDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.ivPic1 = ivPic1;
    this.progressBar = progressBar;
    this.switchWindowhide = switchWindowhide;
    this.tvDesc = tvDesc;
    this.tvDesc1 = tvDesc1;
    this.tvFuncPs = tvFuncPs;
    this.tvOpenAfter = tvOpenAfter;
    this.tvOpenAfterDesc = tvOpenAfterDesc;
    this.tvOpenBefore = tvOpenBefore;
    this.tvOpenBeforeDesc = tvOpenBeforeDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FloatWindowGuideBinding bind(@NonNull View rootView) {
    // Holds the id under test. It must be assigned before each lookup because the code after the
    // block reads it to build the error.
    int id;
    // Leaving this labelled block with break skips the return, so control reaches the throw only
    // when some lookup failed.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_pic1;
      ImageView ivPic1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic1 == null) {
        break missingId;
      }

      // Uses the camel-case id progressBar, so an error raised here ends in id/progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switch_windowhide;
      SwitchCompat switchWindowhide = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchWindowhide == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_func_ps;
      TextView tvFuncPs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFuncPs == null) {
        break missingId;
      }

      id = R.id.tv_open_after;
      TextView tvOpenAfter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAfter == null) {
        break missingId;
      }

      id = R.id.tv_open_after_desc;
      TextView tvOpenAfterDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAfterDesc == null) {
        break missingId;
      }

      id = R.id.tv_open_before;
      TextView tvOpenBefore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBefore == null) {
        break missingId;
      }

      id = R.id.tv_open_before_desc;
      TextView tvOpenBeforeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBeforeDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FloatWindowGuideBinding((ConstraintLayout) rootView, ivClose, ivPic, ivPic1,
          progressBar, switchWindowhide, tvDesc, tvDesc1, tvFuncPs, tvOpenAfter, tvOpenAfterDesc,
          tvOpenBefore, tvOpenBeforeDesc, tvTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string; a missing tv_func_ps
    // gives a message ending in id/tv_func_ps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the ConstraintLayout passed in as rootView; it makes no copy and does no lookup.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
