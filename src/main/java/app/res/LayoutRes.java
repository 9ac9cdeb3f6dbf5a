package app.res;

/**
 * The layout of a navigation bar item, from the material library.
 */
public class LayoutRes {
    public static final int itemLayout = com.google.android.material.R.layout.design_bottom_navigation_item;
}
