/*
 * Yields chars from first toward last in steps of step, ending after it yields last. hasMore
 * starts false when the sign of step points away from last. The iterator ends only when next
 * equals last, so last must be reachable in whole steps. Example: 'a' to 'e' with step 2 yields a,
 * c, e.
 */
package range;

import java.util.NoSuchElementException;

import kotlin.collections.CharIterator;

public final class CharProgressionIterator extends CharIterator {
    public final int step;
    public boolean hasMore;
    public int next;
    public final int last;

    /**
     * Creates CharProgressionIterator for the given range.
     */
    public CharProgressionIterator(char first, char last,  int step){
        this.step = step;
        this.last = (int) last;
        this.hasMore = this.step > 0 ? first <= last : first >= last;
        // For an empty progression next is set to last, so the first nextChar sees value == last
        // with hasMore false and throws.
        this.next = this.hasMore ? (int) first : this.last;

    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public char nextChar() {
        int value = next;
        if (value == last) {
            if (!hasMore) throw new NoSuchElementException();
            hasMore = false;
        } else {
            next += step;
        }

        return (char)value;
    }
}
