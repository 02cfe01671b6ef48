/*
 * Empty class used as the type of AnchorPosition's static Companion instance.
 */
package mediator;

public final class PositionCompanion {
}
