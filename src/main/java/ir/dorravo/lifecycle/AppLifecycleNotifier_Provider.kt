package ir.dorravo.lifecycle

import components.ComponentRegistry

/** The application foreground and background notifier. */
object AppLifecycleNotifier_Provider {
    @JvmStatic
    fun get(): AppLifecycleNotifier = ComponentRegistry.coreComponent.appLifecycle
}
