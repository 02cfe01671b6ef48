/*
 * Holds the segmented semaphore's shared settings, a spin-cycle limit and the segment size, each
 * read through SystemProps under a named property. It also holds four distinct named marker
 * instances; CANCELLED is the one a segment writes into a cancelled slot.
 */
package app.concurrency.semaphore;

import com.google.firebase.crashlytics.internal.common.b0_2;

import concurrent.SystemProps;

public abstract class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = SystemProps.intProperty(100, 12,
            "kotlinx.coroutines.semaphore.maxSpinCycles");
    public static final b0_2 PERMIT = new b0_2("PERMIT", 4);
    public static final b0_2 TAKEN = new b0_2("TAKEN", 4);
    public static final b0_2 BROKEN = new b0_2("BROKEN", 4);
    public static final b0_2 CANCELLED = new b0_2("CANCELLED", 4);
    // Number of slots in each semaphore segment
    public static final int SEGMENT_SIZE = SystemProps.intProperty(16, 12,
            "kotlinx.coroutines.semaphore.segmentSize");
}
