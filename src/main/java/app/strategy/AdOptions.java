package app.strategy;

/** Marker for the shared stateless strategy instances; callers use it only as a type. */
public interface AdOptions {
}
