package app.concurrent;

/** A future that its own task completes. */
public abstract class AbstractTask extends AbstractTaskFuture {
}
