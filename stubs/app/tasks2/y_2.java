package app.tasks2;

import android.util.Log;

/** Stand-in: WorkManager's obfuscated logger (d: the shared instance; a: debug, g: warning), writing to logcat. */
public final class y_2 {
    private static final y_2 INSTANCE = new y_2();

    private y_2() {
    }

    public static y_2 d() {
        return INSTANCE;
    }

    public void a(String tag, String message) {
        Log.d(tag, message);
    }

    public void g(String tag, String message) {
        Log.w(tag, message);
    }
}
