/*
 * Forwards Android activity lifecycle callbacks to one InAppLifecycleTracker and keeps its
 * currentActivity pointing at the foreground activity. Resume stores the activity, notifies
 * message managers and activity hooks, and attaches one layout listener per message. Pause, stop
 * and destroy clear currentActivity only when the event's activity is the current one. Every
 * handler except start ends with logCurrentActivity, and the tracker's messages, callbacks and
 * layoutListeners maps are static and shared.
 */
package app.bridge2;

import android.app.Activity;
import android.view.ViewTreeObserver;

import app.inapp.ActivityHook;
import app.inapp.InAppLifecycleTracker;
import app.inapp.InAppMessageLayoutListener;
import app.inapp.InAppMessageManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ActivityLifecycleListener extends ir.dorravo.lifecycle.a_2 {

    /**
     * Set once in the constructor, and every handler reads and writes tracker state through it.
     */
    public final InAppLifecycleTracker tracker;

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
        InAppLifecycleTracker inAppLifecycleTracker = tracker;
        inAppLifecycleTracker.getClass();

        // Drops all recorded layout listeners, not only this activity's, before the
        // current-activity check, and the next resume records a fresh set.
        InAppLifecycleTracker.layoutListeners.clear();
        // Compares by identity, so destroying an activity that is not current leaves
        // currentActivity untouched.
        if (activity == inAppLifecycleTracker.currentActivity) {
            inAppLifecycleTracker.currentActivity = null;
        }

        inAppLifecycleTracker.logCurrentActivity();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
        InAppLifecycleTracker inAppLifecycleTracker = tracker;
        inAppLifecycleTracker.getClass();
        // Only the current activity is cleared: if B resumed before A pauses, A's pause leaves B
        // as current.
        if (activity == inAppLifecycleTracker.currentActivity) {
            inAppLifecycleTracker.currentActivity = null;
        }

        inAppLifecycleTracker.logCurrentActivity();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
        InAppLifecycleTracker inAppLifecycleTracker = tracker;
        inAppLifecycleTracker.getClass();

        // Message managers get onActivityAvailable only when going from no activity to one, so
        // resuming B while A is still current just swaps the reference.
        if (inAppLifecycleTracker.currentActivity == null) {
            inAppLifecycleTracker.currentActivity = activity;
            for (Map.Entry<String, InAppMessageManager> element : InAppLifecycleTracker.messages.entrySet()) {
                element.getValue().onActivityAvailable();
            }
        } else {
            inAppLifecycleTracker.currentActivity = activity;
        }

        // Each hook receives the activity that was just stored as current.
        for (Map.Entry<String, ActivityHook> element2 : InAppLifecycleTracker.callbacks.entrySet()) {
            ActivityHook value2 = element2.getValue();
            Activity curr = inAppLifecycleTracker.currentActivity;
            curr.getClass();
            value2.onActivityAttached(curr);
        }

        // Failures while reaching the decor view or registering listeners are printed and
        // swallowed, so logging below still runs, and listeners added before the failure stay
        // registered.
        try {
            Activity curr2 = inAppLifecycleTracker.currentActivity;
            curr2.getClass();
            ViewTreeObserver viewTreeObserver = curr2.getWindow().getDecorView().getViewTreeObserver();
            for (Map.Entry<String, InAppMessageManager> element3 : InAppLifecycleTracker.messages.entrySet()) {
                InAppMessageManager value3 = element3.getValue();
                String key3 = element3.getKey();
                key3.getClass();
                InAppMessageLayoutListener listener = new InAppMessageLayoutListener(inAppLifecycleTracker, value3, key3);
                viewTreeObserver.addOnGlobalLayoutListener(listener);
                ConcurrentHashMap layoutMap = InAppLifecycleTracker.layoutListeners;
                String key4 = element3.getKey();
                key4.getClass();
                // put replaces any listener already recorded under the same message key.
                layoutMap.put(key4, listener);
            }
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }

        inAppLifecycleTracker.logCurrentActivity();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Start does nothing beyond the null checks, because currentActivity is set only on
        // resume.
        activity.getClass();
        InAppLifecycleTracker inAppLifecycleTracker = tracker;
        inAppLifecycleTracker.getClass();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
        InAppLifecycleTracker inAppLifecycleTracker = tracker;
        inAppLifecycleTracker.getClass();
        if (activity == inAppLifecycleTracker.currentActivity) {
            inAppLifecycleTracker.currentActivity = null;
        }

        // Hooks are told about the stopped activity itself, even when it was not the current one.
        for (Map.Entry<String, ActivityHook> element : InAppLifecycleTracker.callbacks.entrySet()) {
            element.getValue().onActivityDetached(activity);
        }

        inAppLifecycleTracker.logCurrentActivity();
    }

    /**
     * A null tracker fails at getClass with NullPointerException.
     */
    public ActivityLifecycleListener(InAppLifecycleTracker inAppLifecycleTracker) {
        super();
        inAppLifecycleTracker.getClass();
        tracker = inAppLifecycleTracker;
    }
}
