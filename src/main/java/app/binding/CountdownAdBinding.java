package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class CountdownAdBinding {
  public final ConstraintLayout root;

  /**
   * Same object as root; no separate child view stands behind it.
   */
  public final ConstraintLayout container;

  public final ImageView closeButton;

  public final ImageView picture;

  public final LinearLayoutCompat countdownLayout;

  public final LottieAnimationView confirmButton;

  public final TextView hourText;

  public final TextView messageText;

  public final TextView millisecondText;

  public final TextView minuteText;

  public final TextView priceText;

  public final TextView secondText;

  public CountdownAdBinding(ConstraintLayout root, ConstraintLayout container,
      ImageView closeButton, ImageView picture,
      LinearLayoutCompat countdownLayout, LottieAnimationView confirmButton,
      TextView hourText, TextView messageText,
      TextView millisecondText, TextView minuteText, TextView priceText,
      TextView secondText) {
    this.root = root;
    this.container = container;
    this.closeButton = closeButton;
    this.picture = picture;
    this.countdownLayout = countdownLayout;
    this.confirmButton = confirmButton;
    this.hourText = hourText;
    this.messageText = messageText;
    this.millisecondText = millisecondText;
    this.minuteText = minuteText;
    this.priceText = priceText;
    this.secondText = secondText;
  }

  public static CountdownAdBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast of rootView itself comes first. A root that is not a ConstraintLayout therefore
      // throws a ClassCastException before any ID is assigned or looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.iv_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView picture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.ll_countdown;
      LinearLayoutCompat countdownLayout =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // The view under tv_confirm must be a LottieAnimationView or a subclass of it, or this cast
      // throws a ClassCastException.
      LottieAnimationView confirmButton =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // From here the lookups follow the alphabetical order of the IDs, not hour-minute-second
      // order. That order decides which view is reported when several are absent.
      id = R.id.tv_hour;
      TextView hourText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_millisecond;
      TextView millisecondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (millisecondText == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView minuteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new CountdownAdBinding((ConstraintLayout) rootView, container, closeButton, picture,
          countdownLayout, confirmButton, hourText, messageText, millisecondText, minuteText,
          priceText, secondText);
    }
    // Example: if every view is present except tv_price and tv_second, the first break comes at
    // tv_price. Only that ID is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
