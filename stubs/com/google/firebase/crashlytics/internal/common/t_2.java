/*
 * Stand-in for the crash reporter's settings call (firebase-crashlytics internals, no artifact in the
 * build): kind 4 asks the settings service for the app's crash-report settings. The service is not
 * rebuilt, so no settings JSON comes back (null), and the cached settings stay as they are.
 */
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Callable;

public final class t_2 implements Callable<Object> {
    public final Object owner;
    public final int kind;

    public t_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return null;
    }
}
