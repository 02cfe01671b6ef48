// Stand-in for an obfuscated androidx.core helper (served by no registry under this name): the
// permission-rationale question of API 32 and later, handed on to the platform.
package androidx.core.app;

import android.app.Activity;

public final class f {
    private f() {
    }

    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
