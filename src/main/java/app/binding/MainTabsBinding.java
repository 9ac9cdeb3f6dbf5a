/*
 * Binds a tabbed main screen, whose root is a ConstraintLayout, to typed fields for a progress
 * bar, four radio buttons, a RadioGroup, a separator view and a ViewPager2. bind looks up the
 * eight children in order and throws a NullPointerException naming the first missing id. getRoot
 * hands back the root stored by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class MainTabsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbMe;

  @NonNull
  public final RadioButton rbTools;

  @NonNull
  public final RadioButton rbVip;

  @NonNull
  public final RadioGroup rgBotm;

  /**
   * Bound from R.id.view1 and kept as a plain View, so a view of any type with that id is
   * accepted.
   */
  @NonNull
  public final View separator;

  /**
   * Bound from R.id.vp2; it must be an androidx ViewPager2 or the cast in bind fails.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public MainTabsBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RadioButton rbHome, @NonNull RadioButton rbMe, @NonNull RadioButton rbTools,
      @NonNull RadioButton rbVip, @NonNull RadioGroup rgBotm, @NonNull View separator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rbHome = rbHome;
    this.rbMe = rbMe;
    this.rbTools = rbTools;
    this.rbVip = rbVip;
    this.rgBotm = rgBotm;
    this.separator = separator;
    this.viewPager = viewPager;
  }

  /**
   * Lookups run in the order progressBar, rb_home, rb_me, rb_tools, rb_vip, rg_botm, view1, vp2;
   * if rb_me and vp2 are both absent, the error names rb_me.
   */
  @NonNull
  public static MainTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rb_home;
      RadioButton rbHome = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rb_me;
      RadioButton rbMe = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbMe == null) {
        break missingId;
      }

      id = R.id.rb_tools;
      RadioButton rbTools = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTools == null) {
        break missingId;
      }

      id = R.id.rb_vip;
      RadioButton rbVip = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbVip == null) {
        break missingId;
      }

      id = R.id.rg_botm;
      RadioGroup rgBotm = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgBotm == null) {
        break missingId;
      }

      id = R.id.view1;
      // No cast is made here, unlike the other lookups, since the field type is View.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainTabsBinding((ConstraintLayout) rootView, progressBar, rbHome, rbMe, rbTools,
          rbVip, rgBotm, separator, viewPager);
    }
    // Converts the failing id to its package:id/entry name so the message says which layout entry
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
