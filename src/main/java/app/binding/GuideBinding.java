package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;

import proj.widget.MyRelativeLayout;
import androidx.viewbinding.ViewBindings;

public final class GuideBinding {
  public final ConstraintLayout root;

  public final ConstraintLayout contentLayout;

  public final FrameLayout adContainer;

  public final ProgressBar progressBar;

  /**
   * Typed as MyRelativeLayout, so bind's cast fails with a ClassCastException if the view under
   * rl_guide is of another class.
   */
  public final MyRelativeLayout guideLayout;

  public final RecyclerView viewPager;

  public GuideBinding(ConstraintLayout root, ConstraintLayout contentLayout,
      FrameLayout adContainer, ProgressBar progressBar,
      MyRelativeLayout guideLayout, RecyclerView viewPager) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.adContainer = adContainer;
    this.progressBar = progressBar;
    this.guideLayout = guideLayout;
    this.viewPager = viewPager;
  }

  public static GuideBinding bind(View rootView) {
    int id;
    missingId: {
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.fl_ad_container;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_guide;
      MyRelativeLayout guideLayout = (MyRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      // The view under ID vp2 is cast to RecyclerView, so the layout must hold a RecyclerView or a
      // subclass of it there.
      id = R.id.vp2;
      RecyclerView viewPager = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast a second time here, and contentLayout already holds the same reference.
      return new GuideBinding((ConstraintLayout) rootView, contentLayout, adContainer, progressBar,
          guideLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
