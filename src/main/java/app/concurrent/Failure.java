package app.concurrent;

/** A future's value when its task threw. */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        exception.getClass();
        this.exception = exception;
    }
}
