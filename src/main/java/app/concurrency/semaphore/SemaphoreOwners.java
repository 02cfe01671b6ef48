/*
 * Holds NO_OWNER, a named marker instance for the no-owner state.
 */
package app.concurrency.semaphore;

import com.google.firebase.crashlytics.internal.common.b0_2;

public abstract class SemaphoreOwners {

    public static final b0_2 NO_OWNER = new b0_2("NO_OWNER", 4);
}
