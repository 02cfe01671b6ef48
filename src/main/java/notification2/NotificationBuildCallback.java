/*
 * Acts as a step callback while building a notification for one message. As a supplier it either
 * lists the message's image URLs or yields a deferred sound download, and as a consumer it records
 * a failure. The kind field is fixed at construction and picks the branch that apply takes; the
 * two-argument constructor always selects the sound branch.
 */
package notification2;

import collections.ArrayUtils;

import functions.Consumer;
import functions.Supplier;

import ir.dorravo.notification.messages.downstream.NotificationMessage;
import ir.dorravo.notification.push.NotificationBuildException;

import results.CallableResult;
import results.EmptyResult;
import results.ResultWrapper;

import utils.ImageUtils;

public final class NotificationBuildCallback implements Supplier, Consumer {

    // 0: sound download step, 1: collects the message's image sources
    public final int kind;
    public final NotificationMessage message;
    public final NotificationController handler;

    public NotificationBuildCallback(NotificationController handler, NotificationMessage message) {
        kind = 0;
        this.handler = handler;
        this.message = message;
    }

    public NotificationBuildCallback(NotificationMessage message, NotificationController handler, int kind) {
        this.kind = kind;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public Object apply(Object o) {
        NotificationMessage msg = message;
        switch (kind) {
            case 1: {
                String backgroundImage = msg.backgroundImage;
                // Returns five entries in a fixed order, and any of them may be null. Only the
                // background image is resolved against the controller's context; the other URLs
                // are passed through as given.
                return ArrayUtils.toList(new String[] {
                        msg.iconUrl,
                        msg.bigIconUrl,
                        msg.imageUrl,
                        backgroundImage == null ? null : ImageUtils.resolveUrl(handler.context, backgroundImage),
                        msg.dialogIconUrl
                });
            }
            default: {
                // Without a sound URL there is nothing to download, so an empty result stands in
                // for the step.
                if (msg.soundUrl == null) {
                    return EmptyResult.INSTANCE;
                }
                // This ScheduleNotificationTask constructor sets kind 1, so the wrapped callable
                // downloads the sound rather than scheduling an alarm.
                return new ResultWrapper(new CallableResult(new ScheduleNotificationTask(handler, msg)), 1);
            }
        }
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        NotificationMessage msg = message;
        // A NotificationBuildException is neither counted nor reported here. Any other throwable
        // is counted against UNKNOWN and reported as FAILED.
        if (!(throwable instanceof NotificationBuildException)) {
            handler.errorStats.countStepFailure(msg, NotificationElement.UNKNOWN);
            handler.statusReporter.reportStatus(msg, NotificationStatus.FAILED);
        }
    }
}
