package solver;

/** The rows that a layout solver's variables are kept in. */
public final class RowCache {
}
