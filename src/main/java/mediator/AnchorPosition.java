/*
 * Six anchor positions, each with an explicit int value equal to its declaration index, from Top
 * at 0 to BottomRight at 5.
 */
package mediator;

public enum AnchorPosition {
    Top(0),
    Bottom(1),
    TopLeft(2),
    TopRight(3),
    BottomLeft(4),
    BottomRight(5);

    public static final PositionCompanion Companion = new PositionCompanion();
    private final int value;

    AnchorPosition(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
