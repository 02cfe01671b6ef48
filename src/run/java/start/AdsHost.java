package start;

import android.app.Application;
import android.content.Context;

/**
 * The host's part for the ads run (issue 5). Before boot: the app runs in its own default process,
 * as on a device, so WorkManager's in-process scheduler runs the mediation's fetch tasks (the
 * ad-network config, the default waterfalls); under Robolectric the application info's process
 * name and the running process's name differ otherwise.
 */
public final class AdsHost {

    private AdsHost() {
    }

    public static String defaultProcess(Context context) {
        context.getApplicationInfo().processName = Application.getProcessName();
        return "process " + Application.getProcessName();
    }
}
