package range;

public final class DoubleRange {
    public double start;
    public double endInclusive;

    /**
     * Checks whether this range is empty.
     */
    public boolean isEmpty(){
        // Written as !(start <= endInclusive) so a NaN bound also makes the range empty.
        return !(start <= endInclusive);
    }

    /**
     * Checks whether the specified [other] object is _equal_ to this object.
     * Two object are considered equal, if this object is empty and the [other] object is also empty
     * or if both objects have equal [start] and [endInclusive].
     */
    public boolean equals(Object other){
        // All empty ranges are equal to each other, whatever their bounds.
        return other instanceof DoubleRange && (isEmpty() && ((DoubleRange)other).isEmpty() ||
                start == ((DoubleRange)other).start && endInclusive == ((DoubleRange)other).endInclusive);
    }

    /**
     * Returns the hash code of this object.
     * The hash code is a function of [start] and [endInclusive], or `-1` if this object is empty.
     */
    public int hashCode() {
        // Every empty range hashes to -1, matching equals, which treats them all as one value.
        if (isEmpty()) return -1;
        return (Double.valueOf(start).hashCode() * 31 + Double.valueOf(endInclusive).hashCode());
    }

    public String toString(){
        return start + ".." + endInclusive;
    }
}
