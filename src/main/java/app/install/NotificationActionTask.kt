/*
 * Handles a user's response to a posted notification, reading the action and an optional button id
 * from the extras bundle. With mode 0 it only clears: a button click cancels the notification and
 * closes system dialogs. Any other mode reports the response. A click or dismissal becomes a
 * TrackNotification event queued on the reporter's tracker, the message's interaction record is
 * updated or removed, and the stored badge count is lowered. Any other action is only logged as a
 * warning, with no event and no badge change.
 */
package app.install

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.metrix.logging.AnalyticsLogger
import app.time.DurationFormatter.currentTime
import inapp.adapter.DeliveryPolicy
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.messaging.TrackNotification
import ir.dorravo.notification.push.NotificationActionService
import java.util.concurrent.Callable

/**
 * mode 0 selects the cancel-only path and every other value selects the reporting path; message
 * supplies the id, tag and badge state used by both.
 */
class NotificationActionTask(val extras: Bundle, val service: NotificationActionService, val message: NotificationMessage, val mode: Int) : Callable<Unit> {

    override fun call() {
        when (mode) {
            0 -> {
                val responseButtonId = extras.getString("response_action")
                // A button_id key that is present but maps to null still yields "" rather than
                // null, so the response is treated as a button click even with an empty id.
                val buttonId =
                    if (extras.containsKey("button_id")) extras.getString("button_id", "")
                    else null
                val notificationManager = service.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Plain notification clicks and dismissals do nothing in mode 0; only a click that
                // carries a button id cancels.
                if (responseButtonId == "clicked" && buttonId != null) {
                    // The cancel id is the tag's hash, or the message id's hash when the tag is
                    // null or blank, e.g. tag "" falls back to messageId.hashCode().
                    notificationManager.cancel(if (message.tag.isNullOrBlank()) message.messageId.hashCode() else message.tag.hashCode())
                    val closeDialog = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                    // ACTION_CLOSE_SYSTEM_DIALOGS asks the system to close open system dialogs
                    // such as the notification shade after the button press.
                    service.context.sendBroadcast(closeDialog)
                }
            }
            else -> {
                // Without a badge state on the message, each click or dismissal lowers the badge
                // by one.
                val badgeDecreaseCount = message.badgeState ?: 1
                val responseButtonId = extras.getString("response_action")
                val buttonId =
                    if (extras.containsKey("button_id")) extras.getString("button_id", "")
                    else null
                when (responseButtonId) {
                    "clicked" -> {
                        val store = service.notificationInteractionReporter
                        val settings = store.settings
                        // fails early if the context has not been initialized
                        service.context
                        val messageId = message.messageId
                        AnalyticsLogger.debug("Notification", "Notification Action", "Sending notification clicked event to server", "Message Id" to messageId, if (buttonId != null) "Button Id" to buttonId else null)

                        // stats is null when no interaction was stored for this id; the event is
                        // then sent without a publish time.
                        val stats = store.getInteraction(messageId)
                        // Any button id, even "", makes this a BtnClick event; otherwise it is
                        // NotifClick.
                        val name = if (buttonId != null) "BtnClick" else "NotifClick"
                        val attributes = mutableMapOf<String, String>()

                        if (buttonId != null) {
                            attributes["responseButtonId"] = buttonId
                        }

                        stats?.apply {
                            // The publish time is sent as milliseconds in a string, and the
                            // attribute is left out when no publish time was recorded.
                            publishTime?.let { attributes["notificationPublishTime"] = it.toMillis().toString() }
                        }
                        val event = TrackNotification(name, messageId, attributes)

                        store.tracker.source.insert(event, DeliveryPolicy.WHENEVER, false)
                        // copy keeps the existing publish and APK download times and only sets
                        // clickTime; with no stored record, a new one holds just the click time.
                        store.interactions[messageId] = stats?.copy(clickTime = currentTime()) ?: InteractionStats(messageId, clickTime = currentTime())

                        // Worked example: badgeCount 2 with badgeState 5 gives -3, which the next
                        // line clamps to 0; with badgeState null it gives 1.
                        settings.badgeCount = settings.badgeCount - badgeDecreaseCount
                        if (settings.badgeCount < 0) settings.badgeCount = 0
                        settings.badgeCount
                    }
                    "dismissed" -> {
                        val store = service.notificationInteractionReporter
                        val settings = store.settings
                        // fails early if the context has not been initialized
                        service.context
                        val messageId = message.messageId
                        AnalyticsLogger.debug("Notification", "Notification Action", "Sending notification dismissed event to server", "Message Id" to messageId)

                        val stats = store.getInteraction(messageId)
                        val attributes = mutableMapOf<String, String>()
                        stats?.apply {
                            publishTime?.let { attributes["notificationPublishTime"] = it.toMillis().toString() }
                        }
                        val event = TrackNotification("NotifDismiss", messageId, attributes)

                        store.tracker.source.insert(event, DeliveryPolicy.WHENEVER, false)
                        // A dismissed message's record is removed instead of updated, so no click
                        // time is stored for it.
                        store.interactions.remove(messageId)
                        settings.badgeCount = settings.badgeCount - badgeDecreaseCount
                        if (settings.badgeCount < 0) settings.badgeCount = 0
                        settings.badgeCount
                    }
                    else -> AnalyticsLogger.warn("Notification", "Notification Action", "Invalid notification action received in Action Service: " + "$responseButtonId")
                }
            }
        }
    }
}
