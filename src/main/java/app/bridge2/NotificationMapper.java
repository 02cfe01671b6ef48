/*
 * Applies a function bound to a NotificationController, chosen by variant: 0 passes a
 * NotificationMessage to NotificationInitializer, and any other value builds a wrapped source from
 * a String.
 */
package app.bridge2;

import functions.Supplier;

import ir.dorravo.notification.NotificationInitializer;
import ir.dorravo.notification.messages.downstream.NotificationMessage;

import notification2.NotificationController;

import app.rx.CallableSource;
import sources.WrappedSource;

public final class NotificationMapper implements Supplier {

    public final int variant;
    public final NotificationController source;

    @Override
    public final Object apply(Object p0) {
        switch (variant) {
            case 0:
                {
                    // The argument must be a NotificationMessage, otherwise a ClassCastException
                    // is thrown.
                    return NotificationInitializer.d((NotificationMessage) p0, source);
                }
            default:
                {
                    String func = (String) p0;
                    // A null string fails here with NullPointerException, before any task or
                    // source is built.
                    func.getClass();
                    com.google.firebase.messaging.g_2 task = new com.google.firebase.messaging.g_2(source, 7, func);
                    CallableSource callableSource = new CallableSource(task);
                    return new WrappedSource(callableSource, 1);
                }
        }
    }

    public NotificationMapper(NotificationController notificationController, int variant) {
        this.variant = variant;
        source = notificationController;
    }
}
