package app.time;

/** The wall clock, in epoch milliseconds. */
public interface Clock {
    long currentTimeMillis();
}
