package app.config

import app.notification.NotificationInjector
import config.ComponentLocator
import ir.dorravo.notification.internal.NotificationException

/** Fails with NotificationException when the notification component is not registered. */
object ComponentCheck {
    @JvmStatic
    fun ensureReady() {
        ComponentLocator.getComponent(NotificationInjector::class.java) ?: throw NotificationException("Component not found")
    }
}
