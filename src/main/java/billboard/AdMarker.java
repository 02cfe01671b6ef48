/*
 * Empty marker interface; it declares no methods or constants.
 */
package billboard;

public interface AdMarker {
}
