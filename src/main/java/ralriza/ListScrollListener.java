/*
 * Listens to a ListView's scrolling and tells a ScrollRequirementMixin, on every scroll callback,
 * whether items remain past the visible window.
 */
package ralriza;

import android.widget.AbsListView;
import android.widget.ListView;

public class ListScrollListener implements ScrollRequirementMixin.ScrollDelegate, AbsListView.OnScrollListener {

    public final ScrollRequirementMixin callbacks;
    public final ListView listView;

    public ListScrollListener(ScrollRequirementMixin callbacks, ListView listView) {
        this.callbacks = callbacks;
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // True while the visible window ends before the last item: first 5 with 10 visible of 20
        // gives 15 < 20, so true; first 10 with 10 visible gives 20 < 20, so false.
        final boolean canScroll = firstVisibleItem + visibleItemCount < totalItemCount;
        callbacks.notifyScrollabilityChange(canScroll);
    }
}
