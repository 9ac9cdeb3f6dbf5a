package app.res;

/**
 * The dimensions of the navigation bar's items, from the material library.
 */
public class DimenRes {
    public static final int itemDefaultMargin = com.google.android.material.R.dimen.design_bottom_navigation_margin;
}
