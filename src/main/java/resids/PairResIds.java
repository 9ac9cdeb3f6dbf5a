/*
 * Holds two compile-time integer constants, FIRST_RES and SECOND_RES, and nothing else.
 */
package resids;

public final class PairResIds {

    public static final int FIRST_RES = 2131034154;
    public static final int SECOND_RES = 2131034155;

}
