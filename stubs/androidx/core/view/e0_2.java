// Stand-in for an obfuscated androidx.core view helper (served by no registry under this name): hands on to ViewCompat.
package androidx.core.view;

import android.view.View;

public final class e0_2 {
    private e0_2() {
    }

    /** Whether the view is attached to a window. */
    public static boolean b(View view) {
        return ViewCompat.isAttachedToWindow(view);
    }
}
