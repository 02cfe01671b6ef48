package inject;

/** Marker for the scoped providers; callers use it only as a type. */
public interface Provider2 {
}
