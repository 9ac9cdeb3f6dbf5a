package accessibility;

import android.os.Bundle;
import android.view.View;

/**
 * Handles an accessibility action performed on a view.
 */
public interface AccessibilityActionHandler {
    boolean onSpanClicked(View view, ActionBase action);

    /**
     * Base class for action arguments, carrying an extras bundle.
     */
    abstract class ActionBase {
        public Bundle extras;

        public void setExtras(Bundle extras) {
            this.extras = extras;
        }
    };
    /**
     * These subclasses add no fields. The subclass type alone tells the handler which action it
     * received.
     */
    final class ActionHover extends ActionBase {};
    final class ActionScroll extends ActionBase {};
    final class ActionSelect extends ActionBase {};
    final class ActionFocus extends ActionBase {};
    final class ActionExpand extends ActionBase {};
    final class ActionCollapse extends ActionBase {};
    final class ActionDismiss extends ActionBase {};
}
