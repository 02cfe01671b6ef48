package trustedtime;

import android.content.Context;

import com.google.android.gms.tasks.Task;

/**
 * Loads the Play services trusted-time client once: task is created on first use under lock and
 * shared by later callers. The client comes from clientFactory.
 */
public final class TrustedTimeLoader {
    public final Context context;
    public final Object lock = new Object();
    public volatile Task<Object> task;
    public final TrustedTimeClientFactory clientFactory = TrustedTimeClientFactory.INSTANCE;

    public TrustedTimeLoader(Context context) {
        this.context = context;
    }
}
