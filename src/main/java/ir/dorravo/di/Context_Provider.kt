package ir.dorravo.di

import android.content.Context
import components.ComponentRegistry

/** The application context, from the core component. */
object Context_Provider {
    @JvmStatic
    fun get(): Context = ComponentRegistry.coreComponent.context
}
