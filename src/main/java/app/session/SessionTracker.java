/*
 * Holds a session config, null-checked in the constructor, and a mutable active flag that starts
 * false.
 */
package app.session;

import sessionconfig.SessionConfig;

public final class SessionTracker
{
    public final SessionConfig config;
    public boolean active;

    public SessionTracker(final SessionConfig sessionConfig) {
        sessionConfig.getClass();
        this.config = sessionConfig;
    }

}
