package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class FeedbackBinding2 {
  public final ConstraintLayout root;

  public final EditText feedbackInput;

  public final EditText telInput;

  public final ImageView backButton;

  public final TextView psText;

  public final TextView submitButton;

  public final TextView titleText;

  public final TextView title1Text;

  public final TextView title2Text;

  /**
   * Kept as a plain View, so a view of any class under ID view satisfies bind.
   */
  public final View divider;

  public FeedbackBinding2(ConstraintLayout root, EditText feedbackInput,
      EditText telInput, ImageView backButton, TextView psText,
      TextView submitButton, TextView titleText, TextView title1Text,
      TextView title2Text, View divider) {
    this.root = root;
    this.feedbackInput = feedbackInput;
    this.telInput = telInput;
    this.backButton = backButton;
    this.psText = psText;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.title1Text = title1Text;
    this.title2Text = title2Text;
    this.divider = divider;
  }

  public static FeedbackBinding2 bind(View rootView) {
    int id;
    missingId: {
      // The inputs are checked first. If et_feedback is absent, no later check runs, and the
      // message names et_feedback even when other views are missing too.
      id = R.id.et_feedback;
      EditText feedbackInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.et_tel;
      EditText telInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (telInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv_ps;
      TextView psText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (psText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView title1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title1Text == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView title2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title2Text == null) {
        break missingId;
      }

      id = R.id.view;
      // This lookup has no cast, unlike the others, so this step can fail only by the view being
      // absent, never by a ClassCastException.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new FeedbackBinding2((ConstraintLayout) rootView, feedbackInput, telInput, backButton,
          psText, submitButton, titleText, title1Text, title2Text, divider);
    }
    // Every value assigned to id comes from R.id, so the error names an entry such as
    // package:id/tv_title2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
