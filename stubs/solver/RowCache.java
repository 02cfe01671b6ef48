// Stand-in: constraintlayout's solver Cache, under the name the app's copy uses.
package solver;

/** The rows that a layout solver's variables are kept in. */
public final class RowCache {
}
