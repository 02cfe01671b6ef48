/*
 * Listens to activity lifecycle events and acts only on pause and resume. For each of those it
 * hands a new action, carrying this object and the activity, to the computation executor, so the
 * work runs off the lifecycle callback. Every other callback only enforces non-null arguments. The
 * held SessionConfig reaches the actions through the this reference they receive.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.mediation.ExecutorHelpers;

import sessionconfig.SessionConfig;

public final class SessionActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final SessionConfig config;

    public SessionActivityCallbacks(final SessionConfig config) {
        config.getClass();
        this.config = config;
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
        // getClass() only rejects a null activity; no other work happens on create.
        activity.getClass();
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        activity.getClass();
        // Pause and resume use different action classes, and each event gets a fresh instance.
        ExecutorHelpers.executeComputation(new ActivityPauseStateAction(this, activity));
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        activity.getClass();
        ExecutorHelpers.executeComputation(new ActivityStateAction(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
        activity.getClass();
        // The bundle must also be non-null here, unlike in onActivityCreated, where it is not
        // checked.
        bundle.getClass();
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        activity.getClass();
    }
}
