/*
 * Reads the work scheduler from the core component on every call; this object keeps no state of
 * its own.
 */
package ir.dorravo.internal.task

import app.metrix.task.WorkScheduler
import components.ComponentRegistry

/** The SDK's background work scheduler. */
object TaskScheduler_Provider {
    @JvmStatic
    fun get(): WorkScheduler = ComponentRegistry.coreComponent.taskScheduler
}
