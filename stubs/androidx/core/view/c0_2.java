// Stand-in for an obfuscated androidx.core view helper (served by no registry under this name):
// whether a view fits the system windows, and an invalidate on the next animation frame, handed on
// to the platform.
package androidx.core.view;

import android.view.View;

public final class c0_2 {
    private c0_2() {
    }

    public static boolean b(View view) {
        return view.getFitsSystemWindows();
    }

    public static void k(View view) {
        view.postInvalidateOnAnimation();
    }
}
