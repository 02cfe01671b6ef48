// Stand-in for an obfuscated androidx.core helper (served by no registry under this name): the
// permission-rationale question of API 31, handed on to the platform.
package androidx.core.app;

import android.app.Activity;

public final class e_2 {
    private e_2() {
    }

    public static boolean b(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
