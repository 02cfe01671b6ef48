// Stand-in: Guava's AbstractFuture.Failure (a failed future's value), under the name the app's future copies use.
package app.concurrent;

/** A future's value when its task threw. */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        exception.getClass();
        this.exception = exception;
    }
}
