/*
 * Holds one compile-time integer constant, TEXT_RES, and no other members.
 */
package resids;

public final class TextResIds {

    public static final int TEXT_RES = 2131820826;

}
