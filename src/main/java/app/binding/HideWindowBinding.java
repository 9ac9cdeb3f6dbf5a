/*
 * Gives typed access to the thirteen children of a ConstraintLayout screen. These are a close
 * image, two picture images, a progress bar, a SwitchCompat and eight labels covering a title,
 * descriptions, a note and before/after text. bind searches the root for each id in turn and
 * builds the binding only if all thirteen are found. If any is absent it throws, naming the first
 * missing id. getRoot returns the same root that was passed to bind, so the caller can hand it to
 * whatever displays the screen.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

public final class HideWindowBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView funcPsText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView openAfterDescText;

  @NonNull
  public final TextView openAfterText;

  @NonNull
  public final TextView openBeforeDescText;

  @NonNull
  public final TextView openBeforeText;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final TextView secondDescText;

  @NonNull
  public final ImageView secondPicImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SwitchCompat windowHideSwitch;

  /**
   * Parameters are grouped by widget type: images, then the progress bar and switch, then labels.
   * This does not follow the order in which the fields are declared. bind passes arguments in this
   * same order, so swapping two parameters of the same type would still compile but wire each
   * field to the wrong view.
   */
  public HideWindowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull ImageView picImage, @NonNull ImageView secondPicImage,
      @NonNull ProgressBar progressBar, @NonNull SwitchCompat windowHideSwitch,
      @NonNull TextView descText, @NonNull TextView secondDescText, @NonNull TextView funcPsText,
      @NonNull TextView openAfterText, @NonNull TextView openAfterDescText,
      @NonNull TextView openBeforeText, @NonNull TextView openBeforeDescText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.picImage = picImage;
    this.secondPicImage = secondPicImage;
    this.progressBar = progressBar;
    this.windowHideSwitch = windowHideSwitch;
    this.descText = descText;
    this.secondDescText = secondDescText;
    this.funcPsText = funcPsText;
    this.openAfterText = openAfterText;
    this.openAfterDescText = openAfterDescText;
    this.openBeforeText = openBeforeText;
    this.openBeforeDescText = openBeforeDescText;
    this.titleText = titleText;
  }

  @NonNull
  public static HideWindowBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step below jumps past the return to the throw, with id still set to the
    // lookup that failed. Steps run in order, so with iv_pic and tv_title both absent, only iv_pic
    // is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView picImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.iv_pic1;
      ImageView secondPicImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondPicImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switch_windowhide;
      // The cast requires the view under switch_windowhide to be a SwitchCompat. A plain Switch or
      // any other type there throws ClassCastException, not the missing-view error.
      SwitchCompat windowHideSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (windowHideSwitch == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView secondDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondDescText == null) {
        break missingId;
      }

      id = R.id.tv_func_ps;
      TextView funcPsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (funcPsText == null) {
        break missingId;
      }

      id = R.id.tv_open_after;
      TextView openAfterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openAfterText == null) {
        break missingId;
      }

      id = R.id.tv_open_after_desc;
      TextView openAfterDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openAfterDescText == null) {
        break missingId;
      }

      id = R.id.tv_open_before;
      TextView openBeforeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openBeforeText == null) {
        break missingId;
      }

      id = R.id.tv_open_before_desc;
      TextView openBeforeDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openBeforeDescText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all thirteen lookups succeed. A wrong root
      // type surfaces last, as ClassCastException. Argument order must match the constructor's
      // grouped parameter list.
      return new HideWindowBinding((ConstraintLayout) rootView, closeButton, picImage,
          secondPicImage, progressBar, windowHideSwitch, descText, secondDescText, funcPsText,
          openAfterText, openAfterDescText, openBeforeText, openBeforeDescText, titleText);
    }
    // Only reached through a break. The resource name makes the message readable, giving the entry
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root passed to bind; no lookup happens here.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
