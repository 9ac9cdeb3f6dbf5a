/*
 * Holds typed references to a help center panel under a ConstraintLayout root. The panel has a
 * close icon, four LinearLayoutCompat rows, a questions label and a title. bind looks up these
 * seven children by ID from an inflated root, in field order. It returns the binding only when
 * each one is found, and otherwise throws an exception naming the first absent ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class HelpCenterBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  /**
   * The four row fields are typed LinearLayoutCompat. LinearLayoutCompat does not extend
   * LinearLayout, so a plain LinearLayout under any of these IDs fails the cast in bind.
   */
  @NonNull
  public final LinearLayoutCompat commonQuestionsLayout;

  @NonNull
  public final LinearLayoutCompat newCourseLayout;

  @NonNull
  public final LinearLayoutCompat onlineServiceLayout;

  @NonNull
  public final LinearLayoutCompat submitTicketLayout;

  @NonNull
  public final TextView questionsText;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns each argument to its field directly, without validating it.
   */
  public HelpCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeView,
      @NonNull LinearLayoutCompat commonQuestionsLayout,
      @NonNull LinearLayoutCompat newCourseLayout,
      @NonNull LinearLayoutCompat onlineServiceLayout,
      @NonNull LinearLayoutCompat submitTicketLayout, @NonNull TextView questionsText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.commonQuestionsLayout = commonQuestionsLayout;
    this.newCourseLayout = newCourseLayout;
    this.onlineServiceLayout = onlineServiceLayout;
    this.submitTicketLayout = submitTicketLayout;
    this.questionsText = questionsText;
    this.titleText = titleText;
  }

  @NonNull
  public static HelpCenterBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // IDs are tried in field order. For example, if iv_close and ll_common_questions are present
    // but ll_newercourse is absent, the exception names ll_newercourse and ll_onlinekefu onward
    // are not searched.
    missingId: {
      id = R.id.iv_close;
      ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.ll_common_questions;
      // This cast throws ClassCastException if the view under ll_common_questions exists but is
      // not a LinearLayoutCompat. A null result passes the cast and is caught by the check below.
      LinearLayoutCompat commonQuestionsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (commonQuestionsLayout == null) {
        break missingId;
      }

      id = R.id.ll_newercourse;
      LinearLayoutCompat newCourseLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (newCourseLayout == null) {
        break missingId;
      }

      id = R.id.ll_onlinekefu;
      LinearLayoutCompat onlineServiceLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (onlineServiceLayout == null) {
        break missingId;
      }

      id = R.id.ll_submit_gongdan;
      LinearLayoutCompat submitTicketLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (submitTicketLayout == null) {
        break missingId;
      }

      id = R.id.tv_questions;
      TextView questionsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root of another type throws
      // ClassCastException here instead of the missing-view exception.
      return new HelpCenterBinding((ConstraintLayout) rootView, closeView, commonQuestionsLayout,
          newCourseLayout, onlineServiceLayout, submitTicketLayout, questionsText, titleText);
    }
    // Reached only by a break, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
