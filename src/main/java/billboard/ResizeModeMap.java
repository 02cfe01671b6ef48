/*
 * Lookup table from each BillboardResizeMode ordinal to a case number from 1 to 5, built once when
 * the class loads, for use by switch statements.
 */
package billboard;

public abstract class ResizeModeMap {
    public static final int[] $SwitchMap$billboard$BillboardResizeMode;

    static {
        int[] iArr = new int[BillboardResizeMode.values().length];
        // Each entry is guarded, so a constant missing at run time is skipped; its slot stays 0,
        // like that of any unlisted constant.
        try {
            iArr[BillboardResizeMode.FIXED_WIDTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[BillboardResizeMode.FIXED_HEIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[BillboardResizeMode.ZOOM.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[BillboardResizeMode.FIT.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[BillboardResizeMode.FILL.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        $SwitchMap$billboard$BillboardResizeMode = iArr;
    }
}
