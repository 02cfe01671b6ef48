// Stand-in for an obfuscated androidx.core helper (served by no registry under this name): the
// permission calls of API 23 and later, handed on to the platform.
package androidx.core.app;

import android.app.Activity;

public final class d_2 {
    private d_2() {
    }

    public static void b(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean c(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
