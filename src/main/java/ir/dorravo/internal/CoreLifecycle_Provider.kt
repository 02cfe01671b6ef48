package ir.dorravo.internal

import components.ComponentRegistry
import config.AutomationStateHolder

/** The SDK's lifecycle gates (user id known, SDK ready), made once after the core. */
object CoreLifecycle_Provider {
    private var instance: AutomationStateHolder? = null

    @JvmStatic
    @Synchronized
    fun get(): AutomationStateHolder {
        ComponentRegistry.coreComponent
        return instance ?: AutomationStateHolder().also { instance = it }
    }
}
