/*
 * Returns a single InAppMessageRepository, creating it with no arguments on the first get and
 * caching it in instance for later calls.
 */
package ir.dorravo.notification.inapp

import app.inapp.InAppMessageRepository
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicLong

object TaskController_Provider {
    private var instance: InAppMessageRepository? = null

    fun get() = instance ?: InAppMessageRepository().also {
        ConcurrentLinkedQueue<Any>()
        AtomicLong()
        instance = it
    }
}
