/*
 * Implemented by types that expose a name string.
 */
package billboard;

public interface NamedItem {
    String getName();
}
