/*
 * Exposes the eleven required views of a detail layout as final typed fields on a ConstraintLayout
 * root. They include a nested ConstraintLayout, a FrameLayout, a constraint Flow helper, images
 * and text. bind searches for each id in a set order; at the first null result it leaves the
 * labelled block so the saved id can be named in a NullPointerException. When all are found, it
 * casts the root and builds the holder.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class ItemDetailBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslDetail;

  @NonNull
  public final FrameLayout flCover;

  /**
   * A ConstraintLayout Flow helper, which is itself a View with an id, so it is found by the same
   * id search as the other children.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * A separate view from tvTitle, bound from R.id.tv_title1. If the two layout entries shared one
   * id, both lookups would return the same first match.
   */
  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvWeek;

  /**
   * Performs no lookups or checks; bind is the path that ensures each argument was found.
   */
  public ItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslDetail, @NonNull FrameLayout flCover, @NonNull Flow flow,
      @NonNull ImageView ivBack, @NonNull ImageView ivEdit, @NonNull ImageView ivPic,
      @NonNull TextView tvDatetime, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.cslDetail = cslDetail;
    this.flCover = flCover;
    this.flow = flow;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivPic = ivPic;
    this.tvDatetime = tvDatetime;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvWeek = tvWeek;
  }

  /**
   * A child whose id exists but whose type differs, such as a non-Flow view with id flow, throws
   * ClassCastException at that lookup before later ids are checked.
   */
  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.csl_detail;
      ConstraintLayout cslDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cslDetail == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout flCover = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_datetime;
      TextView tvDatetime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails only once all eleven
      // children are found.
      return new ItemDetailBinding((ConstraintLayout) rootView, cslDetail, flCover, flow, ivBack,
          ivEdit, ivPic, tvDatetime, tvDesc, tvTitle, tvTitle1, tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
