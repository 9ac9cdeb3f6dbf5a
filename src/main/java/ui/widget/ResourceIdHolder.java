package ui.widget;

/**
 * Holder for a resource ID.
 */
public final class ResourceIdHolder {
    /**
     * Raw resource ID, valid only for the resource table it matches.
     */
    public static final int mainId;

    static {
        mainId = 2131427423;
    }
}
