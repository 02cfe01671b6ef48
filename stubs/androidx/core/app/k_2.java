// Stand-in for an obfuscated androidx.core app-ops helper for API 29+ (served by no registry under this name): hands each call on to
// the platform.
package androidx.core.app;

import android.app.AppOpsManager;
import android.content.Context;

public final class k_2 {
    private k_2() {
    }

    public static AppOpsManager c(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static int a(AppOpsManager appOps, String op, int uid, String packageName) {
        return appOps.checkOpNoThrow(op, uid, packageName);
    }

    public static String b(Context context) {
        return context.getOpPackageName();
    }
}
