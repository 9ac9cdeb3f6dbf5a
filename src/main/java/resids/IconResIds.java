/*
 * Holds one compile-time integer constant, ICON_RES, and no other members.
 */
package resids;

public final class IconResIds {

    public static final int ICON_RES = 2130903220;

}
