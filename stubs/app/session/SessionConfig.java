// Stand-in: the crash reporter's Settings.SessionData (custom exception events a session keeps), under the name app.settings.Settings holds.
package app.session;

/** The session part of the crash-report settings: how many custom exception events one session keeps. */
public final class SessionConfig {
    public final int maxCustomExceptionEvents;

    public SessionConfig(int maxCustomExceptionEvents) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
}
