/*
 * Keeps a lazily created singleton that is held only weakly, and checks that small maps of string
 * keys and values stay within size limits.
 */
package ir.tapsell.sdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class InstanceHolder {

    public static WeakReference instance = null;

    public static InstanceHolder getInstance() {
        // Lock-free fast path. If the garbage collector has cleared the weak reference, the slow
        // path below creates a fresh instance.
        var _instance = instance == null ? null : (InstanceHolder) instance.get();

        if (_instance instanceof InstanceHolder) {
            return _instance;
        } else {
            // Checking again under the class lock means that two threads which both found the
            // reference empty still create only one instance.
            synchronized(InstanceHolder.class){

                var _instance_ = instance == null ? null : (InstanceHolder) instance.get();

                if (!(_instance_ instanceof InstanceHolder)) {
                    _instance_ = new InstanceHolder();
                    instance = new WeakReference(_instance_);
                }

                return _instance_;
            }
        }
    }

    /**
     * A null map is accepted. Otherwise it may hold at most 5 entries, each with a non-null key of
     * up to 30 characters and a non-null value of up to 142 (128 + 14) characters; a 6-entry map
     * returns false before any entry is examined.
     */
    public static boolean isValidMap(HashMap map) {
        if (map == null) return true;
        if (map.size() > 5) return false;

        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // A key or value that is not a String throws ClassCastException instead of returning
            // false.
            if (entry.getKey() == null || ((String) entry.getKey()).length() > 30 || entry.getValue() == null || ((String) entry.getValue()).length() > 128 + 14 ) {
                return false;
            }
        }
        return true;
    }
}
