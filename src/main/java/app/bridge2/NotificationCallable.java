/*
 * Defers a NotificationInitializer call on a BadgeCounter until call() runs, with variant choosing
 * the method, and its result or NotificationException passes straight to the caller.
 */
package app.bridge2;

import ir.dorravo.notification.NotificationInitializer;
import ir.dorravo.notification.internal.NotificationException;

import java.util.concurrent.Callable;

import notification2.BadgeCounter;

public final class NotificationCallable implements Callable<Object> {

    public final int variant;
    public final BadgeCounter payload;

    @Override
    public final Object call() throws NotificationException {
        // Only 0 selects the first branch, and every other value, negatives included, takes the
        // default.
        switch (variant) {
            case 0:
                return NotificationInitializer.i(payload);
            default:
                return NotificationInitializer.b(payload);
        }
    }

    public NotificationCallable(BadgeCounter badgeCounter, int variant) {
        this.variant = variant;
        payload = badgeCounter;
    }
}
