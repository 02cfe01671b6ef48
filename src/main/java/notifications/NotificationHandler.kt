package notifications

import ir.dorravo.notification.messages.downstream.NotificationMessage

/**
 * Handles a notification message for a target: the mapping step that app.messaging.TaskDispatcher
 * (as a ValueMapper) runs through NotificationInitializer.e; the result is the step's value.
 */
fun interface NotificationHandler {
    fun handle(message: NotificationMessage, target: NotificationTarget): Any?
}
