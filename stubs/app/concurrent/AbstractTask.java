// Stand-in: Guava's AbstractFuture.TrustedFuture (a future that its own task completes), under the name the app's future copies use.
package app.concurrent;

/** A future that its own task completes. */
public abstract class AbstractTask extends AbstractTaskFuture {
}
