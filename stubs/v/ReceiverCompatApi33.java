// Stand-in for androidx.core's internal receiver registration of API 33 (served by no registry
// under this name): the flags are passed, handed on to the platform.
package v;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public final class ReceiverCompatApi33 {
    private ReceiverCompatApi33() {
    }

    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission,
                                  Handler handler, int flags) {
        return context.registerReceiver(receiver, filter, permission, handler, flags);
    }
}
