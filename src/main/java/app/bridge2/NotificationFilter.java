/*
 * Binds a BadgeCounter so NotificationInitializer methods can serve as a Supplier and a Predicate,
 * with variant choosing which method apply calls.
 */
package app.bridge2;

import functions.Predicate;
import functions.Supplier;

import ir.dorravo.notification.NotificationInitializer;
import ir.dorravo.notification.messages.downstream.NotificationMessage;

import notification2.BadgeCounter;

public final class NotificationFilter implements Supplier, Predicate {

    public final int variant;
    public final BadgeCounter payload;

    @Override
    public Object apply(Object p0) {
        switch (variant) {
            case 0:
                // The argument must be a Boolean or null, and any other type throws
                // ClassCastException.
                return NotificationInitializer.g(payload, (Boolean) p0);
            default:
                return NotificationInitializer.a(payload, (Boolean) p0);
        }
    }

    @Override
    public boolean test(Object p0) {
        // test ignores variant and requires a NotificationMessage argument.
        return NotificationInitializer.j(payload, (NotificationMessage) p0);
    }

    public NotificationFilter(BadgeCounter badgeCounter, int variant) {
        this.variant = variant;
        payload = badgeCounter;
    }
}
