// Stand-in for an obfuscated androidx.core class (served by no registry under this name): the
// notification-manager compat, holding the platform manager (a).
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public final class p0_2 {
    public final NotificationManager a;

    public p0_2(Context context) {
        this.a = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
