// Stand-in for material's bottom sheet behavior under its obfuscated member names (material is
// not a dependency): the bottom gesture inset (j) and the update of its peek height (I).
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public int j;
    public int peekHeight;
    public int minPeekHeight;

    public void I() {
        peekHeight = Math.max(minPeekHeight, j);
    }
}
