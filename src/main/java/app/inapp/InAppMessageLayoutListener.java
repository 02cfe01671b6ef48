/*
 * Waits for the soft keyboard to disappear and then removes a displayed in-app message. Each
 * layout pass first requires a registered NotificationInjector, then checks keyboard visibility on
 * the lifecycle provider's current activity. Once no keyboard is visible, it unregisters itself
 * from the tracker's current decor view, drops its key from the tracker's shared listener and
 * message maps, and asks the manager to dismiss.
 */
package app.inapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import app.notification.NotificationInjector;
import app.utils.WindowUtils;
import config.ComponentLocator;
import ir.dorravo.notification.inapp.InAppMessageLifecycle_Provider;
import ir.dorravo.notification.internal.NotificationException;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class InAppMessageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InAppLifecycleTracker owner;

    public final InAppMessageManager callback;

    public final String key;

    public InAppMessageLayoutListener(
            InAppLifecycleTracker owner, InAppMessageManager callback, String key
    ) {
        Objects.requireNonNull(owner);
        this.owner = owner;
        Objects.requireNonNull(callback);
        this.callback = callback;
        Objects.requireNonNull(key);
        this.key = key;
    }

    @Override
    public final void onGlobalLayout() {
        try {
            if (ComponentLocator.get(NotificationInjector.class) == null) {
                throw new NotificationException("Component not found");
            }
            Activity currentActivity =
                    InAppMessageLifecycle_Provider.INSTANCE.get().currentActivity;
            WeakReference<Activity> activityRef =
                    new WeakReference<>(currentActivity);
            // While the keyboard shows, nothing is changed, so the listener stays attached and is
            // checked again on the next layout pass.
            if (!WindowUtils.isKeyboardVisible(activityRef)) {
                Activity ownerActivity = owner.currentActivity;
                if (ownerActivity != null) {
                    Window window = ownerActivity.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
                            if (viewTreeObserver != null) {
                                // Unregistering before dismissal keeps later layout passes from
                                // repeating the teardown; when there is no owner activity, window
                                // or decor view, this step is skipped.
                                viewTreeObserver.removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                }
                InAppLifecycleTracker.layoutListeners.remove(key);
                InAppLifecycleTracker.messages.remove(key);
                this.callback.dismiss();
            }
        } catch (Throwable thrown) {
            // Any failure, including the missing component, propagates out of the callback as the
            // original throwable, unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
