/*
 * Holds typed references to a feedback form under a RelativeLayout root. The form has seven radio
 * buttons, two edit fields, three image views, a close icon, a divider and three text labels. bind
 * checks seventeen children in field order and only then casts the root and builds the binding.
 * The first lookup that returns null stops the process with an exception naming that ID.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class FeedbackBinding {
  /**
   * The root is a RelativeLayout, and bind casts it only after every lookup succeeds. A root of
   * another type therefore passes all seventeen lookups and only then fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This field and checkBox1 to checkBox6 are typed RadioButton. The layout must hold a
   * RadioButton under each of checkbox_0 to checkbox_6, or the matching cast throws.
   */
  @NonNull
  public final RadioButton checkBox0;

  @NonNull
  public final RadioButton checkBox1;

  @NonNull
  public final RadioButton checkBox2;

  @NonNull
  public final RadioButton checkBox3;

  @NonNull
  public final RadioButton checkBox4;

  @NonNull
  public final RadioButton checkBox5;

  @NonNull
  public final RadioButton checkBox6;

  /**
   * feedEdit and phoneEdit come from ed_feed and ed_phone, and both must be EditText instances.
   */
  @NonNull
  public final EditText feedEdit;

  @NonNull
  public final EditText phoneEdit;

  /**
   * The three image fields map to img_1, img_2 and img_3 in that order. Each ID is required, so a
   * layout showing fewer image slots fails bind.
   */
  @NonNull
  public final ImageView picView1;

  @NonNull
  public final ImageView picView2;

  @NonNull
  public final ImageView picView3;

  @NonNull
  public final ImageView closeView;

  /**
   * This field is kept as a plain View, so any widget type under R.id.line is accepted without a
   * cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView titleText;

  public FeedbackBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton checkBox0,
      @NonNull RadioButton checkBox1, @NonNull RadioButton checkBox2,
      @NonNull RadioButton checkBox3, @NonNull RadioButton checkBox4,
      @NonNull RadioButton checkBox5, @NonNull RadioButton checkBox6, @NonNull EditText feedEdit,
      @NonNull EditText phoneEdit, @NonNull ImageView picView1, @NonNull ImageView picView2,
      @NonNull ImageView picView3, @NonNull ImageView closeView, @NonNull View dividerView,
      @NonNull TextView hintText, @NonNull TextView submitText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkBox0 = checkBox0;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.feedEdit = feedEdit;
    this.phoneEdit = phoneEdit;
    this.picView1 = picView1;
    this.picView2 = picView2;
    this.picView3 = picView3;
    this.closeView = closeView;
    this.dividerView = dividerView;
    this.hintText = hintText;
    this.submitText = submitText;
    this.titleText = titleText;
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order. For example, if checkbox_0 to checkbox_6 are present but
      // ed_feed is absent, the block breaks at ed_feed and the remaining nine IDs are never
      // searched.
      id = R.id.checkbox_0;
      RadioButton checkBox0 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (checkBox0 == null) {
        break missingId;
      }

      id = R.id.checkbox_1;
      RadioButton checkBox1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.checkbox_2;
      RadioButton checkBox2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.checkbox_3;
      RadioButton checkBox3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.checkbox_4;
      RadioButton checkBox4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = R.id.checkbox_5;
      RadioButton checkBox5 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (checkBox5 == null) {
        break missingId;
      }

      id = R.id.checkbox_6;
      RadioButton checkBox6 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (checkBox6 == null) {
        break missingId;
      }

      id = R.id.ed_feed;
      EditText feedEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (feedEdit == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText phoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView picView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (picView1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView picView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (picView2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView picView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (picView3 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.line;
      // There is no cast at this step, so only a missing view can make it fail.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens only here, after all seventeen lookups have passed their null
      // checks.
      return new FeedbackBinding((RelativeLayout) rootView, checkBox0, checkBox1, checkBox2,
          checkBox3, checkBox4, checkBox5, checkBox6, feedEdit, phoneEdit, picView1, picView2,
          picView3, closeView, dividerView, hintText, submitText, titleText);
    }
    // id holds the ID that broke the block, and getResourceName turns it into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
