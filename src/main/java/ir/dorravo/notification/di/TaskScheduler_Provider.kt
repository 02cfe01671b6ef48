package ir.dorravo.notification.di

import components.ComponentRegistry
import app.metrix.task.WorkScheduler

object TaskScheduler_Provider {
    fun get(): WorkScheduler {
        // Fails when the core component has not been initialized yet
        ComponentRegistry.coreComponent
        // Qualified so the call reaches the core task provider, not this object.
        return ir.dorravo.internal.task.TaskScheduler_Provider.get()
    }
}
