package ir.dorravo.notification.di

import components.ComponentRegistry
import ir.dorravo.lifecycle.AppLifecycleNotifier

object AppLifecycleNotifier_Provider {
    fun get(): AppLifecycleNotifier {
        // Fails when the lifecycle component has not been initialized yet
        ComponentRegistry.lifecycleComponent
        // The fully qualified name reaches the lifecycle module's provider rather than recursing
        // into this object.
        return ir.dorravo.lifecycle.AppLifecycleNotifier_Provider.get()
    }
}
