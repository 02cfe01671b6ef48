/*
 * Holds the session config, the stored session state, the task scheduler and the preference store.
 * It loads the persisted activity flow from the settings store under "user_session_flow". Three
 * separate state subjects carry session start, activity state and session stop events. Getters
 * expose the scheduler, the preference store and the activity-state subject.
 */
package app.session;

import app.mediation.MoshiPreferenceStore;
import app.mediation.PersistentList;
import app.mediation.SettingsStore;

import app.rx2.StateSubject;

import ir.tapsell.mediation.session.SessionActivity;

import scheduler.TaskScheduler;

import sessionconfig.SessionConfig;

public final class SessionManager {
    public final SessionConfig config;
    public final MoshiPreferenceStore flowFactory;
    public final PersistentList<SessionActivity> sessionFlow;
    public final StateSubject startSubject;
    public final StateSubject activityStateSubject;
    public final SessionState storage;
    public final StateSubject sessionStopSubject;
    public final TaskScheduler clock;

    public SessionManager(SessionConfig sessionConfig, SessionState sessionState, TaskScheduler taskScheduler, MoshiPreferenceStore flowFactory, SettingsStore settingsStore)
    {
        // A null config, state or settings store fails fast here; the scheduler and preference
        // store are stored unchecked.
        sessionConfig.getClass();
        sessionState.getClass();
        settingsStore.getClass();
        this.config = sessionConfig;
        this.storage = sessionState;
        this.clock = taskScheduler;
        this.flowFactory = flowFactory;
        // The flow is read as a cached list of SessionActivity under this key, so any other writer
        // must use the same key and type.
        this.sessionFlow = SettingsStore.getCached(settingsStore, "user_session_flow", SessionActivity.class);
        // Session start, activity state and session stop each get their own subject, so subscribers
        // of one never see events of another.
        this.startSubject = new StateSubject();
        this.activityStateSubject = new StateSubject();
        this.sessionStopSubject = new StateSubject();
    }

    /** Whether an activity of the app is resumed (true) or paused (false). */
    public final StateSubject getActivityStateSubject() {
        return this.activityStateSubject;
    }

    public final StateSubject<Boolean> getSessionSubject() {
        return this.activityStateSubject;
    }

    public final TaskScheduler getTaskScheduler() {
        return this.clock;
    }

    public final MoshiPreferenceStore getSettings() {
        return this.flowFactory;
    }
}
