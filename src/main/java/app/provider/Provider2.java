package app.provider;

/** Marker for ad event listeners; callers use it only as a type. */
public interface Provider2 {
}
