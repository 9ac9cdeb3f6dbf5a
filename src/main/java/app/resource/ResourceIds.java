/*
 * Holds one integer resource identifier, assigned in a static initializer.
 */
package app.resource;

public final class ResourceIds {

    public static final int resId;

    static {
        resId = 2131165293;
    }
}
