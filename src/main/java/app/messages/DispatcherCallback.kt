package app.messages

import app.container.DependencyHolder
import app.logging.Logger2
import app.transport.BackendResponse as ConfigChange
import ir.dorravo.notification.messages.downstream.CancelNotificationMessage
import ir.dorravo.notification.messages.downstream.InAppMessage
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.messages.downstream.UpdateConfigMessage
import messaging.RawDownstreamMessage
import notification2.NotificationStatus

/**
 * What the message router does with a downstream message, picked by kind: 1 logs every message
 * received; 2 applies a config update; 3 and 5 show a notification message (types 1 and 30); 7
 * cancels a notification; 9 shows an in-app message. Kinds 4 and 6 report a notification message
 * that could not be parsed (when its id can be read), 8 and 0 log an unparsable cancel or in-app
 * message.
 */
class DispatcherCallback(private val dispatcher: DependencyHolder, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> Logger2.instance.debug("Messaging", "Downstream message received", "Message" to (value as RawDownstreamMessage).toString())
            2 -> {
                val message = value as UpdateConfigMessage
                for ((key, newValue) in message.updateValues) dispatcher.repository.store.accept(ConfigChange(0, key, newValue))
                for (key in message.removeValues) dispatcher.repository.store.accept(ConfigChange(1, key, null))
                Logger2.instance.info("Messaging", "Config update received", "Updated" to message.updateValues.keys, "Removed" to message.removeValues)
            }
            3, 5 -> dispatcher.locator.handleMessage(value as NotificationMessage)
            4, 6 -> {
                val messageId = (value as Map<*, *>)["message_id"] as? String
                if (messageId != null) dispatcher.session.reportStatusById(messageId, NotificationStatus.PARSE_FAILED)
            }
            7 -> dispatcher.locator.cancel((value as CancelNotificationMessage).id)
            9 -> dispatcher.cache.addMessage(value as InAppMessage)
            else -> Logger2.instance.warn("Messaging", "Invalid downstream message ignored", "Message" to value.toString())
        }
    }
}
