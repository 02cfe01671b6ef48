// Stand-in for play-services' internal app-set-id fallback client (served by no registry under
// this name): the executor its fallback work runs on.
package adservices;

import android.content.Context;

import java.util.concurrent.Executors;

public class AdManagerHolder {
    /** The process's one client, made on first use. */
    public static AdManagerHolder instance;

    public Object executor;

    public AdManagerHolder(Context context) {
        this.executor = Executors.newSingleThreadExecutor();
    }
}
