/*
 * Navigation bar item view that supplies its own margin dimension and item layout resource ids to
 * the Material base class and changes how its height is measured.
 */
package app.nav;

import android.content.Context;
import android.view.View;

import app.res.DimenRes;
import app.res.LayoutRes;

import com.google.android.material.navigation.NavigationBarItemView;

public final class NavigationBarMenu extends NavigationBarItemView {
    public NavigationBarMenu(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return DimenRes.itemDefaultMargin;
    }

    @Override
    public int getItemLayoutResId() {
        return LayoutRes.itemLayout;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int i = View.MeasureSpec.getMode(heightMeasureSpec);
        // UNSPECIFIED height: take at least the size that was asked for
        if (i == 0) {
            i = View.MeasureSpec.getSize(heightMeasureSpec);
            // The height becomes the larger of the measured height and the spec size, while the
            // measured width and its state stay as they are. For example, a measured height of 48
            // with a spec size of 56 gives 56. With an UNSPECIFIED spec, resolveSizeAndState
            // returns that size unchanged.
            int j = Math.max(getMeasuredHeight(), i);
            i = getMeasuredWidthAndState();
            setMeasuredDimension(i, View.resolveSizeAndState(j, heightMeasureSpec, 0));
        }
    }
}
