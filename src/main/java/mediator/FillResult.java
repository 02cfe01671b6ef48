/*
 * The two outcomes of an ad fill: FILLED or FAILURE.
 */
package mediator;

public enum FillResult {
    FILLED,
    FAILURE
}
