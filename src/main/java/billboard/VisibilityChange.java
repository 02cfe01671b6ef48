/*
 * Two states for something appearing or disappearing.
 */
package billboard;

public enum VisibilityChange {
    APPEARED,
    DISAPPEARED;

}
