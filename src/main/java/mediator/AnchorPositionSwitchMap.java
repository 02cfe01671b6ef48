/*
 * Maps each AnchorPosition ordinal to a 1-based case number for switch statements, from Top at 1
 * to BottomRight at 6. Any slot that is not assigned stays 0.
 */
package mediator;

public abstract /* synthetic */ class AnchorPositionSwitchMap {
    public static final int[] $SwitchMap$mediator$AnchorPosition;

    static {
        int[] ordinals = new int[AnchorPosition.values().length];
        try {
            // Each assignment is guarded separately. A constant missing at runtime then leaves
            // only its own slot at 0 instead of failing the whole class initialization.
            ordinals[AnchorPosition.Top.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AnchorPosition.Bottom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AnchorPosition.TopLeft.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AnchorPosition.TopRight.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AnchorPosition.BottomLeft.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AnchorPosition.BottomRight.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$mediator$AnchorPosition = ordinals;
    }
}
