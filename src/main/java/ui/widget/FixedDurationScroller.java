package ui.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * A Scroller implementation which can have a fixed duration
 */
public class FixedDurationScroller extends Scroller {
    /**
     * Milliseconds used by every scroll, whichever overload is called; a change applies only to
     * scrolls started afterwards.
     */
    public int duration = 800;
    public FixedDurationScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Routes the default-duration overload through the fixed duration too.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is ignored in favour of the fixed one
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
