// Stand-in for an obfuscated androidx.core helper (served by no registry under this name):
// whether notifications are enabled, handed on to the platform manager.
package androidx.core.app;

import android.app.NotificationManager;

public final class o0_2 {
    private o0_2() {
    }

    public static boolean a(NotificationManager manager) {
        return manager != null && manager.areNotificationsEnabled();
    }
}
