/*
 * Yields ints from first toward last in steps of step, ending after it yields last. hasMore starts
 * false when the sign of step points away from last. Iteration ends only when next equals last, so
 * last must be reachable in whole steps. Example: 10 down to 4 with step -3 yields 10, 7, 4.
 */
package range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public boolean hasMore;
    public int next;
    public final int last;

    /**
     * Creates IntProgressionIterator for the given range.
     */
    public IntProgressionIterator(int first, int last, int step){
        this.step = step;
        this.last = last;
        this.hasMore = this.step > 0 ? first <= last : first >= last;
        // When empty, next is set to last, so the first nextInt sees value == last with hasMore
        // false and throws.
        this.next = this.hasMore ? first : this.last;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public int nextInt() {
        int value = next;
        if (value == last) {
            if (!hasMore) throw new NoSuchElementException();
            hasMore = false;
        } else {
            next += step;
        }

        return value;
    }
}
