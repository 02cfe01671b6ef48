package ir.dorravo.notification.di

import android.content.Context
import components.ComponentRegistry

object Context_Provider {
    fun get(): Context {
        // Fails when the core component has not been initialized yet
        ComponentRegistry.coreComponent
        // The qualified call avoids resolving to this same-named object and recursing.
        return ir.dorravo.di.Context_Provider.get()
    }
}
