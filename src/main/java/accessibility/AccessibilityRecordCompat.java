/*
 * Static helpers that set scroll limits and a virtual-descendant source on an AccessibilityRecord,
 * each forwarding straight to the record's own setter.
 */
package accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordCompat {
    public static void setMaxScrollX(AccessibilityRecord record, int maxScrollX) {
        record.setMaxScrollX(maxScrollX);
    }

    public static void setMaxScrollY(AccessibilityRecord record, int maxScrollY) {
        record.setMaxScrollY(maxScrollY);
    }

    /**
     * virtualDescendantId names a virtual child inside source rather than source itself.
     */
    public static void setSource(AccessibilityRecord record, View source, int virtualDescendantId) {
        record.setSource(source, virtualDescendantId);
    }
}
