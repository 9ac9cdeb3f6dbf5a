/*
 * Wraps a ConstraintLayout root with no child lookups; bind rejects a null root with a
 * NullPointerException whose message is "rootView", then casts the root and stores it in both
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/** 简单绑定，无控件
 */
public final class SimpleRootBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  public SimpleRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  public static SimpleRootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other View type throws ClassCastException here.
    ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

    return new SimpleRootBinding((ConstraintLayout) rootView, layoutRoot);
  }

}
