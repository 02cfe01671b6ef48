// Stand-in for an obfuscated androidx.core view helper (served by no registry under this name): the per-view property map, and the
// unhandled-key dispatch handed on to ViewCompat.
package androidx.core.view;

import android.view.KeyEvent;
import android.view.View;

import java.util.WeakHashMap;

public final class s0_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private s0_2() {
    }

    /** Offers the key event to the view's unhandled-key listeners before the hierarchy sees it. */
    public static boolean b(View view, KeyEvent event) {
        return ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(view, event);
    }
}
