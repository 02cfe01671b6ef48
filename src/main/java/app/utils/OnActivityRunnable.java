/*
 * Activity hook that waits for an activity to be attached. It then removes the callback registered
 * under its message key from InAppLifecycleTracker and runs its action at once if the activity's
 * window is already attached. Otherwise it posts the action through WindowUtils to run when the
 * decor view is ready.
 */
package app.utils;

import android.app.Activity;

import app.inapp.ActivityHook;
import app.inapp.InAppLifecycleTracker;

public final class OnActivityRunnable extends ActivityHook {
    public final Runnable action;
    public final InAppLifecycleTracker logger;
    public final String message;

    public OnActivityRunnable(InAppLifecycleTracker inAppLifecycleTracker, String str, Runnable runnable) {
        this.logger = inAppLifecycleTracker;
        this.message = str;
        this.action = runnable;
    }

    @Override
    public final void onActivityAttached(Activity activity) {
        InAppLifecycleTracker.removeCallback(this.message);
        Runnable runnable = this.action;
        if (WindowUtils.isWindowAttached(activity)) {
            runnable.run();
        } else {
            WindowUtils.postWhenDecorReady(activity, runnable);
        }
    }
}
