/*
 * Horizontal text alignment choices, each with an integer id. fromId returns CENTER for any
 * unknown id, for example 7.
 */
package app.spinner;

public enum Alignment {
    START(0),
    END(1),
    CENTER(2);

    public final int id;

    Alignment(int id) {
        this.id = id;
    }

    public static Alignment fromId(int id) {
        for (Alignment alignment : values()) {
            if (alignment.id == id) return alignment;
        }
        return CENTER;
    }
}
