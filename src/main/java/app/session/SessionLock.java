/*
 * Creates one LockFactory in the static initializer and shares it through the static lock field.
 */
package app.session;

import factory.LockFactory;

public abstract class SessionLock {
    public static final LockFactory lock;

    static {
        lock = new LockFactory();
    }
}
