package app.picker;

/**
 * The label of the picker's confirmation dialog button.
 */
public class DialogIds {
    public static final int positiveButton = android.R.string.ok;
}
