/*
 * Stand-in: kotlinx-coroutines' internal Segment (a block of slots in a waiter queue) under the
 * name the semaphore copy extends; called members only. It counts the slots whose waiters were
 * cancelled and cleaned; once all are, the segment holds no live waiter.
 */
package concurrent;

import context.ElementContext;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class Segment {
    public final long id;
    public final Segment prev;
    /** Cleaned slots in the low 16 bits, pointers to this segment above them. */
    private final AtomicInteger cleanedAndPointers;

    public Segment(long id, Segment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.cleanedAndPointers = new AtomicInteger(pointers << 16);
    }

    /** How many slots the segment has. */
    public abstract int slotCount();

    /** The waiter in the given slot was cancelled. */
    public abstract void onCancellation(int index, ElementContext context);

    /** Counts one more cleaned slot. */
    public final void onSlotCleaned() {
        cleanedAndPointers.incrementAndGet();
    }

    /** Every slot is cleaned and no pointer refers to the segment. */
    public final boolean isRemoved() {
        return cleanedAndPointers.get() == slotCount();
    }
}
