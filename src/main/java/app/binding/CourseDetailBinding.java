/*
 * Holds typed references to a course detail layout: nested layouts, two edit fields, a Flow
 * helper, two image views and several text labels. bind takes an already inflated root and looks
 * up eleven children by ID in field order. It builds the binding only when all of them are
 * present; the first absent child stops the search with an exception naming its ID. Callers then
 * read the public final fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class CourseDetailBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final EditText item1Edit;

  @NonNull
  public final EditText item2Edit;

  /**
   * Flow is a ConstraintLayout helper, but it is looked up like any other child and must exist
   * under R.id.flow.
   */
  @NonNull
  public final Flow flow;

  /**
   * This field is bound to R.id.iv_add but typed TextView, so the view under that ID must be a
   * TextView or bind fails on the cast.
   */
  @NonNull
  public final TextView addText;

  @NonNull
  public final ImageView addPicView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView item1Text;

  @NonNull
  public final TextView item2Text;

  @NonNull
  public final TextView item3Text;

  @NonNull
  public final TextView titleText;

  public CourseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout detailLayout,
      @NonNull EditText item1Edit, @NonNull EditText item2Edit, @NonNull Flow flow,
      @NonNull TextView addText, @NonNull ImageView addPicView, @NonNull ImageView backView,
      @NonNull TextView item1Text, @NonNull TextView item2Text, @NonNull TextView item3Text,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.item1Edit = item1Edit;
    this.item2Edit = item2Edit;
    this.flow = flow;
    this.addText = addText;
    this.addPicView = addPicView;
    this.backView = backView;
    this.item1Text = item1Text;
    this.item2Text = item2Text;
    this.item3Text = item3Text;
    this.titleText = titleText;
  }

  @NonNull
  public static CourseDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before the first lookup, so a root of another type throws
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.csl_detail;
      // The cast is applied to a result that may be null, and casting null succeeds in Java. The
      // null check after it therefore still catches a missing view, while a view of the wrong type
      // throws ClassCastException here.
      ConstraintLayout detailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.et_item1;
      EditText item1Edit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item1Edit == null) {
        break missingId;
      }

      id = R.id.et_item2;
      EditText item2Edit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (item2Edit == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.iv_add;
      TextView addText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.iv_add_pic;
      ImageView addPicView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addPicView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.tv_item1;
      TextView item1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (item1Text == null) {
        break missingId;
      }

      id = R.id.tv_item2;
      TextView item2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (item2Text == null) {
        break missingId;
      }

      id = R.id.tv_item3;
      TextView item3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (item3Text == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. The constructor receives the root
      // twice, once as rootView and once as contentLayout.
      return new CourseDetailBinding((ConstraintLayout) rootView, contentLayout, detailLayout,
          item1Edit, item2Edit, flow, addText, addPicView, backView, item1Text, item2Text,
          item3Text, titleText);
    }
    // Reached only through a break, so id is the last ID tried. For example, if et_item2 is
    // missing the search stops there, and the message ends with et_item2's resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
