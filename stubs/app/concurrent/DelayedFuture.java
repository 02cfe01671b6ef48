// Stand-in: Guava's ListenableScheduledFuture, under the name the app's scheduled-executor copy uses.
package app.concurrent;

import java.util.concurrent.ScheduledFuture;

/** A scheduled future whose result comes from a task future. */
public interface DelayedFuture extends ScheduledFuture {
}
