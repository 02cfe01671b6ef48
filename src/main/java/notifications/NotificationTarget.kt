package notifications

/** What a [NotificationHandler] handles a notification message for (TaskDispatcher's ValueMapper role). */
interface NotificationTarget
