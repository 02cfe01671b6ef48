package com.google.firebase.messaging;

import java.util.concurrent.Callable;

import notification2.NotificationController;

/**
 * A task whose body the kind picks. Kind 7 (app.bridge2.NotificationMapper): the scheduled
 * notification message stored under the wrapper id (arg) in the controller (target), or null
 * when none is.
 */
public final class g_2 implements Callable<Object> {
    public final Object target;
    public final int kind;
    public final Object arg;

    public g_2(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Object call() {
        if (kind == 7) {
            return ((NotificationController) target).scheduledMessage((String) arg);
        }
        throw new IllegalArgumentException("No task of kind " + kind);
    }
}
