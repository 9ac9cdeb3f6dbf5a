/*
 * Holds typed references to a payment-method picker under a ConstraintLayout root. It has a close
 * icon, a LinearLayout, a RadioGroup with four RadioButton fields, and three text labels. bind
 * looks up ten children by ID from an inflated root in field order. It returns the binding when
 * all are present, and otherwise throws naming the first missing ID. getRoot returns the root
 * ConstraintLayout that bind stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class PayWayBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final LinearLayout payWayLayout;

  /**
   * Each RadioButton field is found by its own ID with findChildViewById. bind does not check
   * whether a button actually sits inside payWayGroup.
   */
  @NonNull
  public final RadioButton aliPayButton;

  @NonNull
  public final RadioButton aliScanPayButton;

  @NonNull
  public final RadioButton wxPayButton;

  @NonNull
  public final RadioButton wxScanPayButton;

  /**
   * The group is looked up after the four buttons, so a missing button is reported before a
   * missing group.
   */
  @NonNull
  public final RadioGroup payWayGroup;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView payWayText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the references exactly as passed; none are checked for null here.
   */
  public PayWayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeView,
      @NonNull LinearLayout payWayLayout, @NonNull RadioButton aliPayButton,
      @NonNull RadioButton aliScanPayButton, @NonNull RadioButton wxPayButton,
      @NonNull RadioButton wxScanPayButton, @NonNull RadioGroup payWayGroup,
      @NonNull TextView payText, @NonNull TextView payWayText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.payWayLayout = payWayLayout;
    this.aliPayButton = aliPayButton;
    this.aliScanPayButton = aliScanPayButton;
    this.wxPayButton = wxPayButton;
    this.wxScanPayButton = wxScanPayButton;
    this.payWayGroup = payWayGroup;
    this.payText = payText;
    this.payWayText = payWayText;
    this.titleText = titleText;
  }

  /**
   * Returns the stored root reference without performing any lookup.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayWayBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups follow field order. For example, if rb_wx_scan_pay and rg_pay_way are both missing,
    // the exception names rb_wx_scan_pay, because the search stops at the first null result.
    missingId: {
      id = R.id.iv_close;
      ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.ll_pay_way;
      // This field is typed LinearLayout, so the view under ll_pay_way must be a LinearLayout or a
      // subclass of it, or the cast throws.
      LinearLayout payWayLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (payWayLayout == null) {
        break missingId;
      }

      id = R.id.rb_ali_pay;
      RadioButton aliPayButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (aliPayButton == null) {
        break missingId;
      }

      id = R.id.rb_ali_scan_pay;
      RadioButton aliScanPayButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (aliScanPayButton == null) {
        break missingId;
      }

      id = R.id.rb_wx_pay;
      RadioButton wxPayButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (wxPayButton == null) {
        break missingId;
      }

      id = R.id.rb_wx_scan_pay;
      RadioButton wxScanPayButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (wxScanPayButton == null) {
        break missingId;
      }

      id = R.id.rg_pay_way;
      RadioGroup payWayGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (payWayGroup == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView payText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView payWayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payWayText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups succeed, so a root of another type fails
      // with ClassCastException at this point.
      return new PayWayBinding((ConstraintLayout) rootView, closeView, payWayLayout, aliPayButton,
          aliScanPayButton, wxPayButton, wxScanPayButton, payWayGroup, payText, payWayText,
          titleText);
    }
    // id still holds the ID whose lookup returned null; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
