/*
 * Four constants naming the possible outcomes of a fill; their declaration order sets their
 * ordinals.
 */
package mediator.request;

public enum FillState {
    FILLED,
    FAILED,
    LATE_FILL,
    UNREACHED
}
