// Stand-in for an obfuscated androidx.core internal (served by no registry under this name): the per-view state of unhandled-key
// dispatch, which AppUtils fills and reads itself.
package androidx.core.view;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class r0_2 {
    /** The views that have unhandled-key listeners. */
    public static final ArrayList d = new ArrayList();

    /** Views that took part in the last dispatch. */
    public WeakHashMap a;
    /** Key codes captured on key-down, with the view that captured each. */
    public SparseArray<WeakReference<android.view.View>> b;
    /** The last event seen, so each event is handled once. */
    public WeakReference c;
}
