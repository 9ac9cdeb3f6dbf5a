package range;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public class RangesKt extends RangesBase{
    /**
     * Returns the larger of two values.
     */
    public static final long maxLong(long a, long b) {
        return a < b ? b : a;
    }

    /**
     * Returns the larger of two values.
     */
    public static final int maxInt(int a, int b) {
        return a < b ? b : a;
    }

    /**
     * Returns the smaller of two values.
     */
    public static final long minLong(long a, long b) {
        return a > b ? b : a;
    }

    /**
     * Returns the smaller of two values.
     */
    public static final int minInt(int a, int b) {
        return a > b ? b : a;
    }

    /**
     * Ensures that this value lies between [minimumValue] and [maximumValue].
     */
    public static final int coerceIn(int value, int minimumValue, int maximumValue) {
        // An inverted range, such as min 10 with max 0, throws rather than picking a bound.
        if (minimumValue > maximumValue) {
            String message = "Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".";
            throw new IllegalArgumentException(message.toString());
        } else {
            // coerceIn(15, 0, 10) gives 10, and coerceIn(-3, 0, 10) gives 0.
            return value < minimumValue ? minimumValue : (value > maximumValue ? maximumValue : value);
        }
    }

    /**
     * Returns a progression from this value down to the specified [to] value with the step -1.
     * The [to] value needs to be smaller than this value to have progression in decreasing order.
     * The resulting progression is empty, if empty progression is specified with `from` and `to`.
     */
    public static final IntProgression downTo(int from, int to) {
        // downTo(3, 1) yields 3, 2, 1, while downTo(1, 3) is empty.
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }

    /**
     * Returns a range from this value up to but excluding the specified [to] value.
     * If the [to] value is less than or equal to `this` value, then the returned range is empty.
     */
    public static final IntRange until(int from, int to) {
        // to - 1 would overflow when to is Integer.MIN_VALUE, so that case returns the empty
        // range. until(0, 3) is 0..2.
        return to <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange(from, to - 1);
    }
}
