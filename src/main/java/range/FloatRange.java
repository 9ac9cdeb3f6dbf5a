package range;

/**
 * A range of values of type `Float`.
 */
public final class FloatRange {
    public float start;
    public float endInclusive;

    /**
     * Checks whether this range is empty.
     */
    public boolean isEmpty(){
        // The negated comparison makes a NaN in either bound count as empty.
        return !(start <= endInclusive);
    }

    /**
     * Checks whether the specified [other] object is _equal_ to this object.
     * Two object are considered equal, if this object is empty and the [other] object is also empty
     * or if both objects have equal [start] and [endInclusive].
     */
    public boolean equals(Object other){
        // Any two empty ranges compare equal; for example, 5..1 equals 2..0.
        return other instanceof FloatRange && (isEmpty() && ((FloatRange)other).isEmpty() ||
                start == ((FloatRange)other).start && endInclusive == ((FloatRange)other).endInclusive);
    }

    /**
     * Returns the hash code of this object.
     * The hash code is a function of [start] and [endInclusive], or `-1` if this object is empty.
     */
    public int hashCode() {
        // Returning -1 for all empty ranges keeps hashCode consistent with equals.
        if (isEmpty()) return -1;
        return (Float.valueOf(start).hashCode() * 31 + Float.valueOf(endInclusive).hashCode());
    }

    public String toString(){
        return start + ".." + endInclusive;
    }
}
