/*
 * Holds three integer resource identifiers, each set once in the static initializer.
 */
package ui.widget;

/**
 * Holder for resource IDs.
 */
public final class ResourceIds {
    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;

    static {
        firstId = 2131165351;
        secondId = 2131165669;
        thirdId = 2131165890;
    }
}
