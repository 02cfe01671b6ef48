/*
 * Callback base for Activity attach events; the default detach handler only null-checks its
 * argument.
 */
package app.inapp;

import android.app.Activity;

import java.util.Objects;

public abstract class ActivityHook {
    public abstract void onActivityAttached(Activity activity);


    public void onActivityDetached(Activity activity) {
        Objects.requireNonNull(activity);
    }
}
