/*
 * A semaphore segment keeps SEGMENT_SIZE slots in an AtomicReferenceArray and reports that size as
 * its slot count. On cancellation it stores the CANCELLED marker in the given slot and then tells
 * the base Segment that a slot was cleaned.
 */
package app.concurrency.semaphore;

import com.google.firebase.crashlytics.internal.common.b0_2;

import concurrent.Segment;

import context.ElementContext;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends Segment {
    /**
     * Every slot starts as null, and the length is fixed when the segment is built.
     */
    public final AtomicReferenceArray slots = new AtomicReferenceArray<>(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public final int slotCount() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void onCancellation(int index, ElementContext context) {
        // mark the slot as cancelled
        b0_2 c = SemaphoreConstants.CANCELLED;
        // The index must be within 0 to SEGMENT_SIZE - 1, or the array throws
        // IndexOutOfBoundsException.
        this.slots.set(index, c);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + "]";
    }
}
