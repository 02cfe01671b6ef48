/*
 * Two shared instances, first and second, told apart only by reference.
 */
package billboard;

public final class DefaultAction implements TapsellMarker {
    public static final DefaultAction first = new DefaultAction();
    public static final DefaultAction second = new DefaultAction();
}
