/*
 * Binds an inflated invite-rules layout to typed fields. bind looks up each required child view by
 * resource id, stops at the first one it cannot find and reports that id by name, and otherwise
 * passes every view to the constructor. Callers then read views straight off the final fields
 * instead of repeating lookups.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.yq.privacyapp.luban.R;

/**
 * Immutable holder: the class is final and every field is set once in the constructor, so
 * instances come only from bind or a direct constructor call.
 */
public final class InviteRulesBinding {
  /**
   * Root of the bound layout, passed in by bind after casting the view it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flInvitecode;

  @NonNull
  public final FrameLayout flRules;

  @NonNull
  public final FrameLayout flSteps;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView ivVipSlogan;

  @NonNull
  public final LinearLayoutCompat llOthers;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvInvitecode;

  @NonNull
  public final TextView tvInvitecodecontent;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvStep;

  /**
   * Stores each view as given, with no checks; bind is the path that ensures none of them is
   * missing.
   */
  public InviteRulesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flInvitecode,
      @NonNull FrameLayout flRules, @NonNull FrameLayout flSteps, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView ivVipSlogan, @NonNull LinearLayoutCompat llOthers,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scroll,
      @NonNull TextView tvInvitecode, @NonNull TextView tvInvitecodecontent,
      @NonNull TextView tvRules, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.flInvitecode = flInvitecode;
    this.flRules = flRules;
    this.flSteps = flSteps;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivClose = ivClose;
    this.ivVipSlogan = ivVipSlogan;
    this.llOthers = llOthers;
    this.recyclerView = recyclerView;
    this.scroll = scroll;
    this.tvInvitecode = tvInvitecode;
    this.tvInvitecodecontent = tvInvitecodecontent;
    this.tvRules = tvRules;
    this.tvStep = tvStep;
  }

  /**
   * Performs fourteen lookups in a fixed order and stops at the first null. When several views are
   * absent, only the earliest one in this order is named in the exception.
   */
  @NonNull
  public static InviteRulesBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break out of the block it still names the
    // view that was not found.
    int id;
    // Labeled block used as a single exit for every failed lookup; breaking out of it skips the
    // return and reaches the error path.
    missingId: {
      id = R.id.fl_invitecode;
      // findChildViewById returns null when no view with this id is found under the root; the same
      // null check follows each lookup below.
      FrameLayout flInvitecode = ViewBindings.findChildViewById(rootView, id);
      if (flInvitecode == null) {
        break missingId;
      }

      id = R.id.fl_rules;
      FrameLayout flRules = ViewBindings.findChildViewById(rootView, id);
      if (flRules == null) {
        break missingId;
      }

      id = R.id.fl_steps;
      FrameLayout flSteps = ViewBindings.findChildViewById(rootView, id);
      if (flSteps == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_vip_slogan;
      LottieAnimationView ivVipSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivVipSlogan == null) {
        break missingId;
      }

      id = R.id.ll_others;
      LinearLayoutCompat llOthers = ViewBindings.findChildViewById(rootView, id);
      if (llOthers == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_invitecode;
      TextView tvInvitecode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitecode == null) {
        break missingId;
      }

      id = R.id.tv_invitecodecontent;
      TextView tvInvitecodecontent = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitecodecontent == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast requires the root passed in to
      // be a ConstraintLayout, otherwise it throws ClassCastException.
      return new InviteRulesBinding((ConstraintLayout) rootView, flInvitecode, flRules, flSteps,
          iv1, iv2, ivClose, ivVipSlogan, llOthers, recyclerView, scroll, tvInvitecode,
          tvInvitecodecontent, tvRules, tvStep);
    }
    // Turns the numeric id into its full resource name, so an absent tv_step, for example, is
    // reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
