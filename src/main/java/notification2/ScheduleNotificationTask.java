/*
 * Runs one of two deferred notification jobs as a Callable, chosen by the kind fixed at
 * construction. The (message, handler) constructor sets 0 and the (handler, message) constructor
 * sets 1, so argument order decides the behaviour. Kind 0 serializes the message to JSON and sets
 * an alarm that delivers it to ScheduledNotificationReceiver at its scheduled time, then logs the
 * schedule. Kind 1 asks the controller's sound downloader to fetch soundUrl. Both kinds return
 * Unit.INSTANCE.
 */
package notification2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import ir.dorravo.notification.messages.downstream.NotificationMessage;
import ir.dorravo.notification.push.ScheduledNotificationReceiver;

import java.util.Calendar;
import java.util.concurrent.Callable;

import app.util3.SdkHelper;

import app.logging.Logger2;

import kotlin.Pair;
import kotlin.Unit;

public final class ScheduleNotificationTask implements Callable {
    // 0: schedules an alarm that delivers the message, 1: downloads the message's sound
    public final int kind;
    public final NotificationMessage message;
    public final NotificationController handler;

    public ScheduleNotificationTask(NotificationMessage message, NotificationController handler) {
        this.kind = 0;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                NotificationMessage msg = message;
                NotificationController h = handler;
                // The wrapper id's hash becomes the PendingIntent request code, so two schedules
                // for the same message id use the same code.
                String wrapperId = SdkHelper.getWrapperId(msg.messageId);
                Context ctx = h.context;
                Object service = ctx.getSystemService("alarm");
                // If the alarm service is absent or of another type, no alarm is set below, yet
                // the schedule event is still logged.
                AlarmManager alarmManager = (AlarmManager) (service instanceof AlarmManager ? service : null);
                Intent intent = new Intent(ctx, ScheduledNotificationReceiver.class);
                h.serializer.getClass();
                // The whole message travels as a JSON string extra named message, so the receiver
                // must decode it with a matching NotificationMessage adapter.
                intent.putExtra("message", h.serializer.moshi.adapter(NotificationMessage.class).toJson(msg));
                PendingIntent pi = PendingIntent.getBroadcast(ctx, wrapperId.hashCode(),intent,0b1100000000000000000000000000);
                Calendar cal = Calendar.getInstance();
                // Throws NullPointerException when scheduledTime is null, before any alarm is set.
                msg.scheduledTime.getClass();
                cal.setTime(msg.scheduledTime);
                if (alarmManager != null) {
                    alarmManager.set(0, cal.getTimeInMillis(), pi);
                }
                Logger2.AnalyticsLogger.logEvent(
                        "Notification",
                        "Notification has been scheduled",
                        new Pair[] {
                            new Pair("Wrapper Id", wrapperId),
                            new Pair("Time", String.valueOf(cal.getTime()))
                        }
                );
                break;
            }
            default: {
                NotificationMessage msg = message;
                // NotificationBuildCallback creates this kind only after checking that soundUrl is
                // not null.
                handler.soundDownloader.download(msg.soundUrl);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ScheduleNotificationTask(NotificationController handler, NotificationMessage message) {
        this.kind = 1;
        this.handler = handler;
        this.message = message;
    }

}
