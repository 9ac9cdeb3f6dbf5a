/*
 * Yields longs from first toward last in steps of step, ending after it yields last. hasMore
 * starts false when the sign of step points away from last. Iteration ends only when next equals
 * last, so last must be reachable in whole steps. Example: 0 to 9 with step 3 yields 0, 3, 6, 9.
 */
package range;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongProgressionIterator extends LongIterator {
    public final long step;
    public boolean hasMore;
    public long next;
    public final long last;

    /**
     * Creates LongProgressionIterator for the given range.
     */
    public LongProgressionIterator(long first, long last, long step){
        this.step = step;
        this.last = last;
        this.hasMore = this.step > 0L ? first <= last : first >= last;
        // When empty, next is set to last, so the first nextLong sees value == last with hasMore
        // false and throws.
        this.next = this.hasMore ? first : this.last;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        if (value == this.last) {
            if (!this.hasMore) throw new NoSuchElementException();
            this.hasMore = false;
        } else {
            this.next += this.step;
        }

        return value;
    }


}
