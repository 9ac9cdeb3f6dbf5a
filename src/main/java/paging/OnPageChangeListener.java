/*
 * Callbacks for page selection, scroll position and scroll-state changes.
 */
package paging;

public interface OnPageChangeListener {
    void onPageScrollStateChanged(int state);
    void onPageScrolled(int position, float positionOffset, int positionOffsetPx);
    void onPageSelected(int position);
}
