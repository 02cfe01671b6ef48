/*
 * Table from BillboardScaleType ordinals to case numbers: FIT_XY 1, FIT_CENTER 2, CENTER_CROP 3; a
 * constant that is absent at run time or unlisted reads 0.
 */
package billboard;

public abstract class ScaleTypeMap {
    public static final int[] $SwitchMap$billboard$BillboardScaleType;

    static {
        // The array is sized by the enum's length, so every ordinal is a valid index.
        int[] iArr = new int[BillboardScaleType.values().length];
        try {
            iArr[BillboardScaleType.FIT_XY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[BillboardScaleType.FIT_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[BillboardScaleType.CENTER_CROP.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$billboard$BillboardScaleType = iArr;
    }
}
